/*
 * Builds one request for each meeting, agenda, task, subject, rule and record-writer operation and
 * hands it to the shared OkClient singleton. That client sends it under the base URL and reports
 * the outcome to the OnNetRequest given at construction. No method returns a result, so every
 * reply from one instance arrives through that single callback. Query and body fields are gathered
 * in a HashMap, and optional filters are added only when they carry a value, so the server sees
 * absent keys rather than zeros or blanks.
 */
package com.almetec.jy.jycreative.api;

import android.content.Context;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.bean.AgendaDetailBean;
import com.almetec.jy.jycreative.bean.EmeetingSubjectConfigRule;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingApi {
    /**
     * Joined to the server root in getBASEURL, so every request that uses the base URL goes under
     * this prefix.
     */
    private static final String URL_PRE = "v2/appServer/eMeeting";
    private static final String MEETING = "/meeting";
    private static final String MEET_AGENDA = "/agenda";
    private static final String MEET_OFFICE = "/office";
    private static final String MEET_TYPES = "/type";
    private static final String MEET_AGREE = "/meeting/attendAgree";
    private static final String MEET_DISAGREE = "/meeting/attendDisagree";
    private static final String MEET_INVITE_AGREE = "/meeting/invite/agree";
    private static final String MEET_INVITE_DISAGREE = "/meeting/invite/disagree";
    private static final String MEET_CC = "/meeting/cc";
    private static final String MEET_INVITE = "/meeting/invite";
    private static final String TASK = "/task";
    /**
     * The four task action paths are built from TASK, so changing TASK moves all of them.
     */
    private static final String TASK_AGREE = TASK + "/agree";
    private static final String TASK_TRANSFER = TASK + "/transfer";
    private static final String TASK_UPDATE = TASK + "/updateProcess";
    private static final String TASK_DISAGREE = TASK + "/refuse";
    private static final String SUBJECT_LIST = "/subject/status";
    private static final String SUBJECT_MEET_LIST = "/meeting/subjectEmeetingList";
    private static final String MEETING_CREATE_LIST = MEETING + "/createList";
    private static final String MEETING_CONFIRMLIST = MEETING + "/confirmList";
    private static final String MEETING_CC_LIST = MEETING + "/ccList";
    private static final String MEETING_ATTEND_USERS = "/meetingUser/attendUsers";
    private static final String MEETING_RECORD_MANAGER = "/meetingUser/meeting";
    private static final String MEETNG_AGENDA_DETAILS = MEET_AGENDA + "/meeting";
    /**
     * Ends with a slash because deleteMeeting passes the bare meeting id as the next argument,
     * without a slash of its own.
     */
    private static final String DELETE_MEETING = MEETING + "/";
    private static final String CONFIRM_MEETING = MEETING + "/confirm";
    private static final String SAVE_KPI_COUNT = MEET_AGENDA + "/kpiRealCount";
    private static final String ADD_RULE = "/subjectConfig/rule";
    private static final String SUBJECT_CONFIG = "/subjectConfig";
    private Context context;
    private OnNetRequest onNetRequest;
    /**
     * Holds the context and callback used by every request on this instance.
     */
    public MeetingApi(Context context, OnNetRequest onNetRequest){
        this.context = context;
        this.onNetRequest = onNetRequest;
    }

    //会面会议列表，通用接口
    public void meetingDefaultList(int page, long companyModelsId, String content, long emeetingOfficeId, long emeetingTypeId,
                                   long startTime, long endTime, int status){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("page", page);
        submitM.put("companyModelsId", companyModelsId);
        // Page and companyModelsId are always sent. Content is sent only when it is non-null and
        // not blank after trimming, and ids, times and status only when above zero. For example,
        // content "  " with status 0 sends just page and companyModelsId.
        if (content != null && !content.trim().isEmpty())submitM.put("content", content);
        if (emeetingOfficeId > 0)submitM.put("emeetingOfficeId", emeetingOfficeId);
        if (emeetingTypeId > 0)submitM.put("emeetingTypeId", emeetingTypeId);
        if (startTime > 0)submitM.put("startTime", startTime);
        if (endTime > 0)submitM.put("endTime", endTime);
        if (status > 0)submitM.put("status", status);
        OkClient.getInstance().get(context, getBASEURL(), MEETING, submitM, onNetRequest);
    }

    public void meetingCcList(int page, long companyModelsId, String content, long emeetingOfficeId, long emeetingTypeId,
                              long startTime, long endTime, int status){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("page", page);
        submitM.put("companyModelsId", companyModelsId);
        if (content != null && !content.trim().isEmpty())submitM.put("content", content);
        if (emeetingOfficeId > 0)submitM.put("emeetingOfficeId", emeetingOfficeId);
        if (emeetingTypeId > 0)submitM.put("emeetingTypeId", emeetingTypeId);
        if (startTime > 0)submitM.put("startTime", startTime);
        if (endTime > 0)submitM.put("endTime", endTime);
        if (status > 0)submitM.put("status", status);
        OkClient.getInstance().get(context, getBASEURL(), MEETING_CC_LIST, submitM, onNetRequest);
    }

    public void meetingCreateList(int page, long companyModelsId, String content, long emeetingOfficeId, long emeetingTypeId,
                                  long startTime, long endTime, int status){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("page", page);
        submitM.put("companyModelsId", companyModelsId);
        if (content != null && !content.trim().isEmpty())submitM.put("content", content);
        if (emeetingOfficeId > 0)submitM.put("emeetingOfficeId", emeetingOfficeId);
        if (emeetingTypeId > 0)submitM.put("emeetingTypeId", emeetingTypeId);
        if (startTime > 0)submitM.put("startTime", startTime);
        if (endTime > 0)submitM.put("endTime", endTime);
        if (status > 0)submitM.put("status", status);
        OkClient.getInstance().get(context, getBASEURL(), MEETING_CREATE_LIST, submitM, onNetRequest);
    }

    public void meetingDetail(long id){
        // get2 takes the id as an extra path argument instead of a query map; the id string here
        // has no leading slash.
        OkClient.getInstance().get2(context, getBASEURL(), MEETING, id + "", onNetRequest);
    }

    public void getScanCode(String url, String Type, String code) {
        // Uses the caller's url and an empty path instead of the base URL, so the scan request can
        // go to any host.
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("type", Type);
        submitM.put("code", code);
        OkClient.getInstance().get(context, url, "", submitM, onNetRequest);
    }

    //抄送
    public void meetCc(long emeetingId, List<Long> userIds){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("emeetingId", emeetingId);
        // The user id list is placed in the body as one list value.
        submitM.put("userIds", userIds);
        OkClient.getInstance().put(context, getBASEURL(), MEET_CC, submitM, onNetRequest);
    }

    //创建议程
    public void meetCreateAgenda(long companyModelsId, String name, List<AgendaDetailBean> agendaDetailDatas){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("companyModelsId", companyModelsId);
        submitM.put("name", name);
        submitM.put("agendaDetailDatas", agendaDetailDatas);
        // Create uses POST on the agenda path, while meetUpdateAgenda uses PUT on the same path.
        OkClient.getInstance().post(context, getBASEURL(), MEET_AGENDA, submitM, onNetRequest);
    }

    //更新议程
    public void meetUpdateAgenda(long id, long companyModelsId, long companyId, long userId, String name, List<AgendaDetailBean> agendaDetailDatas){
        Map<String, Object> submitM = new HashMap<>();
        // Update also sends the record id and the owning company and user ids alongside the name
        // and details.
        submitM.put("id", id);
        submitM.put("companyModelsId", companyModelsId);
        submitM.put("companyId", companyId);
        submitM.put("userId", userId);
        submitM.put("name", name);
        submitM.put("agendaDetailDatas", agendaDetailDatas);
        OkClient.getInstance().put(context, getBASEURL(), MEET_AGENDA, submitM, onNetRequest);
    }

    public void meetDeleteAgenda(long id){
        // The id is passed with a leading slash as the extra path part.
        OkClient.getInstance().delete(context, getBASEURL(), MEET_AGENDA, "/" + id, onNetRequest);
    }

    public void meetAgendas(long companyModelsId){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("companyModelsId", companyModelsId);
        OkClient.getInstance().get(context, getBASEURL(), MEET_AGENDA, submitM, onNetRequest);
    }

    public void meetAgendaDetail(long id){
        OkClient.getInstance().get2(context, getBASEURL(), MEET_AGENDA, id + "", onNetRequest);
    }

    //会议室
    public void meetRooms(){
        // Uses the overload without a parameter map, so no query fields are sent.
        OkClient.getInstance().get(context, getBASEURL(), MEET_OFFICE, onNetRequest);
    }

    //会议类型
    public void meetTypes(long companyModelsId){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("companyModelsId", companyModelsId);
        OkClient.getInstance().get(context, getBASEURL(), MEET_TYPES, submitM, onNetRequest);
    }

    public void meetAgree(long emeetingId){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("emeetingId", emeetingId);
        OkClient.getInstance().put(context, getBASEURL(), MEET_AGREE, submitM, onNetRequest);
    }

    public void meetDisagree(long emeetingId, String attendContent){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("emeetingId", emeetingId);
        submitM.put("content", attendContent);
        OkClient.getInstance().put(context, getBASEURL(), MEET_DISAGREE, submitM, onNetRequest);
    }

    //同意邀请
    public void meetInviteAgree(long id){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("id", id);
        OkClient.getInstance().put(context, getBASEURL(), MEET_INVITE_AGREE, submitM, onNetRequest);
    }

    //拒绝邀请
    public void meetInviteDisagree(long id, String concent){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("id", id);
        submitM.put("content", concent);
        OkClient.getInstance().put(context, getBASEURL(), MEET_INVITE_DISAGREE, submitM, onNetRequest);
    }

    //邀请
    public void meetInviteUser(long emeetingId, long userId) {
        // Both ids travel only in the path built here; no body map is sent.
        OkClient.getInstance().put(context, getBASEURL(), MEET_INVITE, "/emeeting/" + emeetingId + "/user/" + userId, onNetRequest);
    }

    //任务详情
    public void taskDetail(long id){
        OkClient.getInstance().get2(context, getBASEURL(), TASK, id + "", onNetRequest);
    }

    /**
     * 任务列表
     * @param content  内容
     * @param isOverdue 是否超时
     */
    public void taskList(int page, String type, int status, long companyModelsId, String content, long startTime, long endTime,
                         boolean isOverdue){
        // Type, status and company model id are path segments. For example, type "a", status 2 and
        // companyModelsId 7 give /task/type/a/status/2/companyModel/7. A null type becomes the
        // text "null" through string concatenation.
        String path = TASK + "/type" + "/" + type + "/status/"+ status +"/companyModel/" + companyModelsId;
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("page", page);
        if (content != null && !content.trim().isEmpty())submitM.put("content", content);
        if (startTime > 0)submitM.put("startTime", startTime);
        if (endTime > 0)submitM.put("endTime", endTime);
        // isOverdue is always sent, even when false, unlike the optional filters above it.
        submitM.put("isOverdue", isOverdue);
        OkClient.getInstance().get(context, getBASEURL(), path, submitM, onNetRequest);
    }

    //转移任务
    public void taskTransfer(long emeetingTaskId, long targetUserId, String content){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("emeetingTaskId", emeetingTaskId);
        submitM.put("targetUserId", targetUserId);
        submitM.put("content", content);
        OkClient.getInstance().put(context, getBASEURL(), TASK_TRANSFER, submitM, onNetRequest);
    }

    //更新任务进度
    public void taskUpdate(long emeetingTaskId, int taskProcess, String content, List<FileEntity> resources){
        FileEntity fileEntity;
        // Clears the local File of each resource before the list goes into the body, so only the
        // other FileEntity fields are sent. The caller's objects are changed in place, and
        // resources must not be null because size() is called on it.
        for (int i = 0; i < resources.size(); i++) {
            fileEntity = resources.get(i);
            if (fileEntity.getFile() != null){
                fileEntity.setFile(null);
            }
        }
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("emeetingTaskId", emeetingTaskId);
        submitM.put("taskProcess", taskProcess);
        submitM.put("content", content);
        submitM.put("resources", resources);
        OkClient.getInstance().put(context, getBASEURL(), TASK_UPDATE, submitM, onNetRequest);
    }

    //同意任务
    public void taskAgree(long emeetingTaskId, String content){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("emeetingTaskId", emeetingTaskId);
        submitM.put("content", content);
        OkClient.getInstance().put(context, getBASEURL(), TASK_AGREE, submitM, onNetRequest);
    }

    //拒绝任务
    public void tasDisagree(long emeetingTaskId, String content){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("emeetingTaskId", emeetingTaskId);
        submitM.put("content", content);
        OkClient.getInstance().put(context, getBASEURL(), TASK_DISAGREE, submitM, onNetRequest);
    }

    //参与人
    public void attendUsers(long id){
        // The id is passed with a leading slash as the extra path part.
        OkClient.getInstance().get2(context, getBASEURL(), MEETING_ATTEND_USERS, "/" + id, onNetRequest);
    }

    //会议议程详情
    public void meetingAgendaDetails(long id){
        OkClient.getInstance().get2(context, getBASEURL(), MEETNG_AGENDA_DETAILS, "/" + id, onNetRequest);
    }

    //获取记录管理人
    public void getRecordManager(MeetingBean meetingBean) {
    long emeetingId = meetingBean.getId();
        // The meeting id and /writer together form the extra path part handed to get2.
        OkClient.getInstance().get2(context, getBASEURL(), MEETING_RECORD_MANAGER, emeetingId + "/writer", onNetRequest);
    }

    //添加记录管理人
    public void addRecordManager(MeetingBean meetingBean, Employee employee, long signDate){
        long emeetingId = meetingBean.getId();
        Map<String, Object> submitM = new HashMap<>();
        // Copies the employee's fields into the body. authDate is the device's current time at the
        // call, while signDate comes from the caller.
        submitM.put("accountId", employee.accountId);
        submitM.put("authDate", new Date());
        submitM.put("departmentName", employee.getDepartmentName());
        submitM.put("headUrl", employee.headUrl);
        submitM.put("name", employee.name);
        submitM.put("signDate", signDate);
        submitM.put("status", employee.status);
        submitM.put("type", employee.type);
        submitM.put("userId", employee.id);
        OkClient.getInstance().post(context, getBASEURL(), MEETING_RECORD_MANAGER + "/" + emeetingId + "/writer", submitM, onNetRequest);
    }

    //删除记录管理人
    public void deleteRecordManager(MeetingBean meetingBean, Employee employee){
        long id = meetingBean.getId();
        // Path is the record-manager path with a trailing slash, followed by the meeting id,
        // /writer/ and the employee's id.
        OkClient.getInstance().delete(context, getBASEURL(), MEETING_RECORD_MANAGER + "/", id + "/writer/" + employee.id, onNetRequest);
    }
    //更新记录管理人
    public void updateRecordManager(MeetingBean meetingBean, Employee employee){
        long id = meetingBean.getId();
        // The Employee object itself is the body rather than a map of its fields.
        OkClient.getInstance().put(context, getBASEURL(), MEETING_RECORD_MANAGER + "/" + id +"/writer", employee, onNetRequest);
    }

    public void getMeetingConfirmList(int page) {
        Map<String, Object> submitM = new HashMap<>();
        // The company model id is read from the application singleton rather than taken from the
        // caller.
        submitM.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        submitM.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), MEETING_CONFIRMLIST, submitM, onNetRequest);
    }

    public void confirmMeeting(MeetingBean meetingBean) {
        // The whole MeetingBean is sent as the body.
        OkClient.getInstance().put(context,  getBASEURL(), CONFIRM_MEETING, meetingBean, onNetRequest);
    }

    public void deleteMeeting(MeetingBean meetingBean){
        // The meeting id is appended as text after the slash ending DELETE_MEETING.
        OkClient.getInstance().delete(context, getBASEURL(),DELETE_MEETING, String.valueOf(meetingBean.getId()), onNetRequest);
    }

    public void saveKpiCount(List<AgendaDetailBean> agendaDetails) {
        // The agenda detail list itself is the body, sent in one PUT.
        OkClient.getInstance().put(context, getBASEURL() , SAVE_KPI_COUNT, agendaDetails, onNetRequest);
    }

    public void addRule(EmeetingSubjectConfigRule emeetingSubjectConfigRule) {
        // Adding uses PUT on the rule path with the rule object as the body; deleteRule uses
        // DELETE on the same path.
        OkClient.getInstance().put(context, getBASEURL(), ADD_RULE, emeetingSubjectConfigRule,  onNetRequest);
    }

    public void getSubjectConfig(long subjectId) {
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("subjectId", subjectId);
        OkClient.getInstance().get(context, getBASEURL(), SUBJECT_CONFIG, submitM, onNetRequest);
    }

    public void deleteRule(long id) {
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("id", id);
        // The rule id is sent as a parameter map, not as a path segment.
        OkClient.getInstance().delete(context,  getBASEURL(), ADD_RULE,submitM, onNetRequest);
    }



    //待定标题列表
    public void subjectList(int status, long companyModelsId){
        Map<String, Object> submitM = new HashMap<>();
        submitM.put("companyModelsId", companyModelsId);
        // Status becomes a path segment, while companyModelsId is sent as a query field.
        OkClient.getInstance().get(context, getBASEURL(), SUBJECT_LIST + "/" +status, submitM, onNetRequest);
    }

    //待定标题会议列表，通用接口
    public void subjectMeetList(int page, long subjectId, String content, long emeetingOfficeId, long emeetingTypeId,
                                long startTime, long endTime, int status){
        Map<String, Object> submitM = new HashMap<>();
        // The subject id is sent under the key id, and no companyModelsId is sent. The remaining
        // filters follow the same rules as meetingDefaultList.
        submitM.put("id", subjectId);
        submitM.put("page", page);

        if (content != null && !content.trim().isEmpty())submitM.put("content", content);
        if (emeetingOfficeId > 0)submitM.put("emeetingOfficeId", emeetingOfficeId);
        if (emeetingTypeId > 0)submitM.put("emeetingTypeId", emeetingTypeId);
        if (startTime > 0)submitM.put("startTime", startTime);
        if (endTime > 0)submitM.put("endTime", endTime);
        if (status > 0)submitM.put("status", status);
        OkClient.getInstance().get(context, getBASEURL(), SUBJECT_MEET_LIST, submitM, onNetRequest);
    }

    //更新会议评分
    public void meetScore(long id, int score){
        // The id and score are path segments, and no body map is sent.
        OkClient.getInstance().put(context, getBASEURL(), MEETING, "/" + id + "/score/" + score, onNetRequest);
    }

    private static String getBASEURL(){
        // Reads the server root from the jy.server system property, falling back to a built-in
        // root when it is unset. The root must end with a slash, since URL_PRE has no leading one.
        return System.getProperty("jy.server", "https://api.meeting.example/") + URL_PRE;
    }
}
