/*
 * Builds request parameters for the app's server endpoints and hands each request to the OkClient
 * singleton, together with a path constant and an HTTP verb. An instance holds one Context and one
 * OnNetRequest, both fixed at construction, and each request method passes those two objects to
 * OkClient unchanged. Optional arguments are filtered before they reach the map. Many ids use -1
 * to mean "not set", while companyModelsId and several other filters are sent only when positive,
 * and text is usually trimmed and skipped when null or empty. A few values come from MyApplication
 * at call time rather than from arguments, and several paths are shared, so the verb alone
 * separates create from resubmit, or read from delete. The server root is read afresh from
 * getBASEURL on each request.
 */
package com.almetec.jy.jycreative.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.CheckListDetailBean;
import com.almetec.jy.jycreative.bean.CheckListParentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.bean.RootCauseBean;
import com.almetec.jy.jycreative.bean.TagRelationBean;
import com.almetec.jy.jycreative.constant.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields are assigned only in the constructors, and each method builds a new map for its
 * request, so two calls on the same instance never share a parameter map. The methods return
 * nothing; the onNetRequest given at construction is the only object of this class passed along
 * with each request.
 */
public class Api {

    /**
     * Passed as the first argument of every OkClient call this instance makes. It is never
     * reassigned after the constructor.
     */
    private Context context;
    /**
     * Handed unchanged to every OkClient call. In the one-argument constructor it also supplies
     * the context.
     */
    private OnNetRequest onNetRequest;
    /**
     * Each path constant is passed to OkClient as its own argument, next to the root from
     * getBASEURL. Some paths start with v2/ and some do not; the prefix is part of the string and
     * is sent exactly as written.
     */
    public static final String COMPANY = "v2/appServer/baseInfo/company";//公司信息
    /**
     * Holds the same string as CHECKLIST_DETAIL and ADD_AUDIT_LIST. getChecklist reads the list
     * with query parameters, getChecklistDetail passes an id through get2, and addAuditCheckList
     * posts a new record, so the OkClient method chosen decides the action.
     */
    public static final String GET_CHECKLIST = "appServer/checklist";//get check list
    private static final String HAVEDEAL = "appServer/advise/processedAdvises";//获取已处理建议列表
    /**
     * Same text as ADVISE and CANCEL_ADVISE. adviseNew posts here, getAdviseDetail reads one
     * record through get2, and deleteAdvise sends a delete with the id in a map. Changing one of
     * these strings therefore moves only the calls that name that constant.
     */
    private static final String ADVISE_NEW = "appServer/advise";//新建建议
    public static final String CHECKLIST_DETAIL = "appServer/checklist";//获取check list详情
    public static final String GET_ALL_MODEL_RED = "appServer/message/redCounts";//获取各核心模块未读红点
    public static final String AREA = "v2/appServer/baseInfo/area/companyModelsArea";
    private static final String COMPANY_ADVISE = "appServer/advise/companyAdvises"; //ICIRCLE建议列表,质量工程审核建议列表
    public static final String GRANT_POINT = "appServer/advise/companyAuditAdvise";//ICIRCLE审核发积分
    public static final String ASSIGN_QUALITY = "appServer/quality/assignQuality";//质量监控人分配工程师
    public static final String TECHNICIAN_CONFIRM = "appServer/quality/technicianConfirm";//技术员确认问题
    public static final String CHARGE_DEPARTMENTS = "appServer/advise/chargeDepartments";//获取责任部门
    public static final String QUALITY_GRANT_POINT = "appServer/quality/pointCheck";//质量工程积分审核
    public static final String GET_QUALITY_TECHNICIAN = "appServer/quality/qualityUsers";//获取质量技术员列表(主要供监控人用)
    public static final String QUALITY_REFUSE = "appServer/quality/refuse";//质量主管驳回专家诊断
    public static final String SUPPORT_DEPT = "appServer/quality/supportQuality";//申请支持
    public static final String SHENHE_QUALITY = "appServer/quality/shenheQuality";//工程师申请审核
    public static final String CHECK_QUALITY = "appServer/quality/checkQuality";//质量审核与加积分
    public static final String TECHNICIAN_CLOSE = "appServer/quality/handleQuality";//技术员结题
    public static final String CANCEL_QUALITY = "appServer/quality/dropAdvise";//监控人删除建议
    /**
     * The andonOee paths back reportException, the confirm, handle, check, refuse and transfer
     * calls, and the three task searches near the end of the class. Most of those calls add the
     * companyModelsId read from MyApplication at the moment of the call.
     */
    private static final String COMMON_ANDON_REPORT_EXPECTION = "v2/appServer/andonOee/andon/reportExpection";
    private static final String COMMON_ANDON_ERROR_TYPE = "v2/appServer/andonOee/andonType/appAndon";
    private static final String COMMON_ANDON_UNFINISHED_TASK = "v2/appServer/andonOee/andon/searchUnfinishedAndonTask";
    private static final String COMMON_ANDON_FINISHED_TASK = "v2/appServer/andonOee/andon/searchFinishedAndonTask";
    private static final String COMMON_ANDON_TASK = "v2/appServer/andonOee/andon/searchAndonTask";
    /**
     * Sits under baseInfo rather than andonOee, but getWorkStation queries it with the same
     * MyApplication companyModelsId that the andon calls use.
     */
    private static final String COMMON_ANDON_GET_WORK_STATION = "v2/appServer/baseInfo/area/chooseAreas";
    private static final String SEARCH_ANDON_TYPE_PERSON = "v2/appServer/andonOee/andon/searchAndonTypePerson";
    private static final String COMMON_ANDON_HANDLE_EXCEPTION = "v2/appServer/andonOee/andon/exception/handle";
    private static final String COMMON_ANDON_CHECK_EXCEPTION = "v2/appServer/andonOee/andon/exception/check";
    private static final String COMMON_ANDON_REFUSE_CHECK_EXCEPTION = "v2/appServer/andonOee/andon/exception/refuse";
    private static final String COMMON_ANDON_TRANSFER_EXCEPTION = "v2/appServer/andonOee/andon/exception/transfer";
    private static final String COMMON_ANDON_CONFIRM_EXCEPTION = "v2/appServer/andonOee/andon/exception/confirm";
    /**
     * Not used on its own: revokeException appends a query string holding the id and a sourceType,
     * then sends a delete to the result.
     */
    private static final String COMMON_ANDON_EXCEPTION_REVOKE = "v2/appServer/andonOee/andon/exception";
    private static final String COMMON_ANDON_ERROR_TYPES = "v2/appServer/andonOee/andonType/searchAndon";
    /**
     * getWxShareToken sends a put here with the current company model, an object id and a fixed
     * objectType taken from Constant.
     */
    private static final String SHARE_TOKEN = "v2/appServer/baseInfo/wxApplet/shareToken";
    private static final String INDEX_MODELS = "v2/appServer/baseInfo/companyModels/indexModelsV2";
    /**
     * Same string as EWO_DETAIL. getEWOList sends filter parameters to it, while getEwoDetail
     * passes a single id through get2.
     */
    private static final String EWO_LIST = "appServer/ewo";
    public static final String GET_CHECK_ITEM = "appServer/baseInfo/area/adviseType";
    private static final String EWO_DOING = "appServer/ewo/process";
    private static final String EWO_FINISH = "appServer/ewo/processed";
    private static final String EWO_DEAL = "appServer/ewo/agree";
    private static final String EWO_DISAGREE = "appServer/ewo/disagree";
    private static final String EWO_DETAIL = "appServer/ewo";
    /**
     * Shared by getQkList, which sends filter parameters, and getQkDetail, which passes the id
     * through get2.
     */
    private static final String QK = "appServer/qk";
    private static final String USERINFO = "v2/appServer/baseInfo/user";
    public static final String ACTION = "appServer/action";
    /**
     * Same value as QE_DETAIL. getQeList queries it with filters and getQeDetail passes an id
     * through get2.
     */
    private static final String QE = "appServer/qe";
    private static final String QE_DETAIL = "appServer/qe";
    private static final String QK_DISAGREE = "appServer/qk/disagree";
    /**
     * Target of both submitQkForm, which sends the whole form, and qkAgree, which sends only an id
     * and optional content. Both use put.
     */
    private static final String QK_FORM = "appServer/qk/agree";
    private static final String QK_SAVE = "appServer/qk/save";
    private static final String COMBINE_ACCOUNT = "v2/appServer/baseInfo/account/combine";//合并账号
    private static final String OUT_SIDEERS = "v2/appServer/baseInfo/user/outSiderTree";//获取外部人员列表
    /**
     * Target of both qeSubmit and qeShenHe. The two calls differ only in the keys they place in
     * the map.
     */
    private static final String QE_AGREE = "appServer/qe/agree";
    private static final String QE_PROCESS = "appServer/qe/process";
    private static final String QE_PROCESSED = "appServer/qe/processed";
    private static final String QE_SAVE = "appServer/qe/save";
    private static final String QE_DISAGREE = "appServer/qe/disagree";
    public static final String QK_PROCESSED = "appServer/qk/processed";
    private static final String QK_COMPLETE = "appServer/qk/completeQks";
    private static final String QK_COMBINE = "appServer/qk/combine";
    private static final String QK_EWO_TYPE = "appServer/cremerAndon/claimTypes";
    private static final String QK_PROCESS = "appServer/qk/process";
    private static final String LPA_FORM_TYPE = "appServer/lpa/chooseLpaType";
    private static final String LPA_COLUMNS_BY_AREA = "appServer/lpa/checkColumnsByArea";
    /**
     * Shared by getLpaHomeList and getLpaDetail. The same text is also written out as a literal
     * path in lpaHealthCreate's post, so editing this constant does not move that call.
     */
    private static final String LPA = "appServer/lpa";
    private static final String CONFIG = "appServer/lpa/lpaConfig";
    /**
     * Holds the same path as GET_ANDON_EXCEPTION_TYPE. getCremerAndonTypes and
     * getAndonExceptionTypes both send a parameterless get to it.
     */
    private static final String ANDON_TYPES = "appServer/cremerAndon/cremerTypes";
    private static final String LPA_COLUMNS_BY_PLAN = "appServer/lpa/checkColumnsByPlan";
    private static final String LPA_MINE = "appServer/lpa/myCreateList";
    private static final String LPA_PROCESS_LIST = "appServer/lpa/processList";
    private static final String LPA_PROCESSED_LIST = "appServer/lpa/processedList";
    private static final String LPA_PLAN_DETAIL = "appServer/lpa/lpaPlan";
    /**
     * Same string as USER_EDIT_INFO. getUserEditList queries it by department, and getUserEditInfo
     * passes a single id through get2.
     */
    private static final String USER_EDIT_LIST = "appServer/userEdit";
    private static final String USER_ADD = "appServer/userEdit/addUser";
    private static final String USER_UPDATE = "appServer/userEdit/updateUser";
    private static final String USER_EDIT_INFO = "appServer/userEdit";
    private static final String USER_EDIT_DROP = "appServer/userEdit/drop";
    private static final String GET_PROJECT_LIST = "appServer/lpa/chooseProject";
    private static final String MESSAGE_LIST_TASK = "appServer/message/pendingMessages";
    private static final String LPA_DROP = "appServer/lpa/drop";
    private static final String LPA_DROP_PASS = "appServer/lpa/dropAudit";
    private static final String LPA_DROP_REFUSED = "appServer/lpa/refuse";
    private static final String LPA_DROP_PROCESS = "appServer/lpa/processDetail";
    private static final String LPA_DROP_DROP = "appServer/lpa/dropDrop";
    private static final String APPLY_USE = "appServer/applyUser";
    private static final String WX_BIND = "v2/appServer/baseInfo/wxApplet/bind";//绑定微信信息
    private static final String WX_UNBIND = "v2/appServer/baseInfo/wxApplet/disbind";//解绑微信信息
    private static final String WX_LOGIN = "v2/appServer/baseInfo/wxApplet/loginV2";//微信登录
    /**
     * Used with all four verbs. eMeetingCreateGroup posts, eMeetingUpdateGroup puts,
     * eMeetingGetGroup reads, and eMeetingDeleteGroup deletes with a slash and the id appended.
     */
    private static final String E_MEETING_GROUP_EDIT = "appServer/emeetingUser";
    /**
     * eMeetingAtComment sends its commentId and user id array here with a get, not a post.
     */
    private static final String E_READ_COMMENT = "appServer/comment/remind";
    private static final String E_MEETING_SEARCH_USERS = "appServer/user/matchUsers";//搜索一级部门有关的员工
    private static final String E_MEETING_DEPARTMENT_EMPS = "appServer/user/departmentusers";//批量获取一级部门人员

    /**
     * Same text as ZC_EXCEPTION_DETAIL. zcExceptionList sends filters to it, and zcExceptionDetail
     * passes the exception id through get2.
     */
    private static final String ZC_EXCEPTION = "appServer/zcAndon/exception";
    private static final String ZC_EXCEPTION_REPORT = "appServer/zcAndon/exception/report";
    private static final String ZC_EXCEPTION_TYPE = "appServer/zcAndon/exceptionType";//工程师选类别时需要
    private static final String ZC_TASK = "appServer/zcAndon/exception/pending";
    private static final String ZC_EXCEPTION_DETAIL = "appServer/zcAndon/exception";
    public static final String QRQC_ADD_DESCRIBE = "appServer/qrqc/addContent";//添加描述性问题
    public static final String QRQC_GRANT_POINT = "appServer/qrqc/pointCheck";//QRQC审核发积分

    //获取异常类型
    private static final String GET_ANDON_EXCEPTION_TYPE = "appServer/cremerAndon/cremerTypes";
    //获取所有客退
    private static final String CREMER_ANDON_GET_ALL_EXCEPTIONS = "appServer/cremerAndon/getAndonCremerExceptions";
    //获取工位
    private static final String GET_ANDON_STATIONS = "appServer/cremerAndon/cremerStations";
    //获取需要处理
    private static final String GET_ANDON_NEED_TO_HANDLE_TASK = "appServer/cremerAndon/needHandleTask";
    //获取已处理的
    private static final String GET_ANDON_HAS_HANDLE_TASK = "appServer/cremerAndon/handledTask";
    //获取Andon详情
    private static final String GET_ANDON_EXCEPTION_DETAIL = "appServer/cremerAndon";
    private static final String ANDON_SCAN = "appServer/scanning";
    public static final String ANDON_TRANSFER = "appServer/cremerAndon/taskTransfer";
    private static final String ZC_EXCEPTION_HANDLE = "appServer/zcAndon/exception/handle";
    private static final String ZC_EXCEPTION_CHECK = "appServer/zcAndon/exception/check";
    private static final String ZC_SEARCH_ANDON_WORK_ORDER = "appServer/zcAndon/zcAndons";//搜索综测工单号
    private static final String ZC_EXCEPTION_CONFIRM = "appServer/zcAndon/exception/confirm";//确认异常
    /**
     * Its text differs from ZC_EXCEPTION. zcExceptionRevoke deletes against exactly this string
     * followed by a slash and the id.
     */
    private static final String ZC_REVOKE_EXCEPTION = "appServer/zcAndon/excetion";//撤销异常
    public static final String QRQC_EMPLOYEE = "appServer/qrqc/QRQCToOpearte";//创建QRQC到个人
    public static final String QRQC_DEPT = "appServer/qrqc/QRQCToDepartment";//创建QRQC到部门
    public static final String QRQC_CHECK_NO_EMP = "appServer/qrqc/check";//QRQC不分配给人直接审核
    public static final String QRQC_HANDLER = "appServer/qrqc/handle";//QRQC处理者开始处理
    public static final String QRQC_DROP = "appServer/qrqc/drop";//QRQC监控人删除
    public static final String QRQC_REFUSED = "appServer/qrqc/refuse";//QRQC工程师驳回专家诊断
    public static final String QRQC_ASSIGN = "appServer/qrqc/assign";
    public static final String QRQC_CHECK = "appServer/qrqc/checkToContent";
    public static final String QRQC_TRANSFER_DEPT = "appServer/qrqc/transfer";

    private static final String ZC_START_PROCESS = "appServer/zcAndon/process/start";//开始流程
    private static final String ZC_USER_PROCESS = "appServer/zcAndon/userProcesses";//用于校验流程单号是否正确用户当前可以申请的流程
    private static final String ZC_WORK_ORDER_PROCESS = "appServer/zcAndon/process";
    private static final String ZC_EXCEPTION_USER = "appServer/zcAndon/exception/user";
    private static final String ZC_WORK_ORDER_OUTLINE = "appServer/zcAndon/process/count";//综测工单首页三位置数量详情
    private static final String COMMENT_GENERAL = "appServer/comment";//通用评论接口
    private static final String ZC_COMPLETE_PROCESS = "appServer/zcAndon/process/complete";//中测工单结束任务
    private static final String ZC_PAUSE_PROCESS = "appServer/zcAndon/process/pause";//中测工单暂停任务
    private static final String ZC_CONTINUE_PROCESS = "appServer/zcAndon/process/continue";//中测工单继续任务
    private static final String ZC_Andon = "appServer/zcAndon";//中测工单根据工单号获取中测工单
    private static final String ANDON_TYPE_DETAIL = "v2/appServer/andonOee/andon/searchAndonTypeDetail";
    public static final String ADDITIONAL = "appServer/adviseAdditional";
    /**
     * Same path as ORDER_CALCEL. exchangeGoods posts a goodsId here, while orderCancel sends a put
     * with an id, so only the verb and the key separate the two requests.
     */
    private static final String EXCHANGE = "appServer/goods/exchangeGoods";
    private static final String ANNOUNCEMENT_DETAIL = "appServer/message/announcement";
    private static final String GET_ANNOUNCEMRNT = "appServer/message/announcements";
    private static final String STORE_INFO = "v2/appServer/baseInfo/thirdStore";//获取门店信息
    private static final String REPORT = "appServer/report";//获取各核心模块今日待处理等报表
    private static final String THIRD_STORE = "appServer/thirdStore/storelogin";//第三方接口登录
    /**
     * Unlike the other paths this one is not final, so code in this class could reassign it.
     * areaRank reads whatever value it holds when the call is made.
     */
    private static String AREA_RANK = "appServer/report/areaAdviseAndPoint";
    private static final String ADVISE_SHENHE = "appServer/advise/shenheAdvise";
    private static final String ADVISE_SUPPORT = "appServer/advise/shenheAdviseWithSupport";
    private static final String ADVISE_TRANSFER = "appServer/advise/transferAdvise";
    private static final String ADVISE_REJECTED = "appServer/advise/refuse";
    private static final String ADVISE_DEAL = "appServer/advise/dealAdvise";
    private static final String ADVISE_CHECK = "appServer/advise/checkAdvise";
    private static final String ADVISE_MONEY = "appServer/advise/moneyCheckAdvise";
    private static final String DEAL_TRANSFER = "appServer/advise/transferDealAdvise";//提案转交处理核对
    private static final String ZC_ANDON_EXCEPTION_TYPES = "appServer/zcAndon/chooseExceptionTypes";
    private static final String ZC_ANDON_TRANSFER = "appServer/zcAndon/exception/transfer";
    private static final String ZC_ANDON_EXCEPTIONS = "appServer/zcAndon/exceptions";
    public static final String ACTION_AUDIT = "appServer/action/audit";
    private static final String APP_UPDATE = "appServer/version";//app更新版本

    //登录
    private static final String LOGIN = "v2/appServer/baseInfo/account/appLogin";
    private static final String LOGIN_OUT = "appServer/logout";//退出登录
    public static final String DEPARTMENT_TREE = "v2/appServer/baseInfo/department/tree";
    public static final String LANGUAGE = "appServer/language";//获取语言
    private static final String UPDATE_PASSWORD = "appServer/user/password";//用户修改密码
    private static final String PASSWORD_CONFIG = "v2/appServer/baseInfo/passwordConfig";//获取密码规则
    /**
     * Ends with a slash because getAdviseTypes appends the numeric id directly. For example, id 7
     * becomes v2/appServer/baseInfo/type/7.
     */
    public static final String ADVISE_TYPES = "v2/appServer/baseInfo/type/";

    //get man power of underling
    private static final String EMPLOYEE = "appServer/user/departmentChild";
    private static final String ADVISE = "appServer/advise";//上传建议
    public static final String QUALITY = "appServer/quality";
    public static final String LABEL = "appServer/action/tag";//行为类型标签
    public static final String ADD_AUDIT_LIST = "appServer/checklist";
    public static final String BBO = "appServer/bbo";
    private static final String BBO_AREA = "appServer/report/bbo/area";
    private static final String BBO_USER = "appServer/report/bbo/user";
    private static final String BBO_TYPE = "appServer/bbo/bboType";
    public static final String CLASS_RUN = "appServer/classRun";//班次
    /**
     * Same text as RESUBMIT_RANDOM_REVIEW. addRandomReview posts to it and onResubmitRandomReview
     * puts to it, so the verb alone separates a new review from a resubmitted one.
     */
    public static final String ADD_RANDOM_REVIEW = "appServer/advise/randomCheck";
    //Server Query Permission
    private static final String USER_PERMISSION = "v2/appServer/baseInfo/rolePermission/userPermission";
    public static final String RESUBMIT_BBO = "appServer/advise/bbo";
    private static final String ZAN = "appServer/advise/likes";//赞
    private static final String ZAN_CANCLE = "appServer/advise/unLikes";//取消赞
    private static final String COMMENT = "appServer/advise/comment";//评论

    private static final String TODEAL = "appServer/advise/processAdvises";//获取待我处理列表
    private static final String MYSUGGESTION = "appServer/advise/myCreateAdvises";//获取我发起的
    private static final String POINT = "appServer/point/userPointDetailList";//获取积分详情列表
    private static final String GOODS = "appServer/goods/goodsList";//获取可兑换的商品列表
    private static final String ORDER = "appServer/exchangeOrder/orders";//获取兑换记录

    private static final String ORDER_CALCEL = "appServer/goods/exchangeGoods";//兑换记录取消

    private static final String USER_DEL = "appServer/userEdit/deleteUser";//删除用户

    private static final String FEEDBACK = "appServer/feedback";
    private static final String RANK = "appServer/report/adviseAndPoint";//排行榜

    private static final String RANK_DEPT = "appServer/report/deparmentAdviseAndPoint";//分部门排行榜
    private static final String RESUBMIT_ADVISE = "appServer/advise/reSubmit";//重新提交建议
    public static final String RESUBMIT_ACTION = "appServer/action/resubmit";
    private static final String CANCEL_ADVISE = "appServer/advise";//删除建议
    private static final String DELMSG = "appServer/message";//删除消息
    private static final String MESSAGE = "appServer/message/messages";//消息列表

    private static final String REFRESH = "v2/appServer/baseInfo/account/refreshV2";//刷新通道
    public static final String RESUBMIT_QUALITY = "appServer/quality/resubmit";
    public static final String RESUBMIT_REVIEW = "appServer/advise/normalCheck";
    public static final String RESUBMIT_RANDOM_REVIEW = "appServer/advise/randomCheck";
    /**
     * Ends with a slash, and deleteAccountUser passes the id as a separate string with no leading
     * slash. For id 42, the suffix argument is just 42.
     */
    private static final String DELETE_ACCOUNT_USER = "v2/appServer/baseInfo/account/accountUser/";
    public static final String GET_ANNOUNCEMENT = "appServer/message/announcementTypes";
    private static final String ACCOUNT_USERS = "v2/appServer/baseInfo/user/accountUsers";//账号切换

    private static final String FAST_SUBMIT = "appServer/quickAdvise";
    private static final String FAST_RESBUMIT = "appServer/quickAdvise/reSubmit";
    private static final String FAST_SHENHE = "appServer/quickAdvise/shenhe";
    /**
     * Ends with a slash so getPointConfig can append the type directly. For example, type 3 gives
     * v2/appServer/baseInfo/pointConfig/3.
     */
    public static final String POINT_CONFIG = "v2/appServer/baseInfo/pointConfig/";

    /**
     * Stores both arguments without checking them. A null context or callback is therefore passed
     * as it is to every later OkClient call.
     */
    public Api(Context c, OnNetRequest onNetRequest) {
        this.context = c;
        this.onNetRequest = onNetRequest;
    }

    /**
     * Requests are sent with the context the onNetRequest was made with.
     */
    public Api(OnNetRequest onNetRequest) {
        // A null onNetRequest throws NullPointerException while this argument is evaluated, before
        // either field is assigned.
        this(onNetRequest.mContext, onNetRequest);
    }

    //用户登录
    public void login(String name, String passport, String pwd, String token, int mobileType) {
        // Sends the name argument under companyName, together with passport, password, push token
        // and mobileType. None of these values is null-checked or trimmed, so a null becomes a
        // null map value and spaces stay part of the credentials.
        Map<String, Object> param = new HashMap<>();
        param.put("companyName", name);
        param.put("password", pwd);
        param.put("passport", passport);
        param.put("pushToken", token);
        param.put("mobileType", mobileType);
        OkClient.getInstance().post(context, getBASEURL(), LOGIN, param, onNetRequest);
    }

    //退出登录
    public void loginOut() {
        // Uses the post overload that takes no parameter map, so the request carries only the
        // path.
        OkClient.getInstance().post(context, getBASEURL(), LOGIN_OUT, onNetRequest);
    }

    //获取部分层级员工
    public void getDepartmentChild(long departmentId) {
        // Puts the department id without a sentinel check, so 0 or -1 reaches the server
        // unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("departmentId", departmentId);
        OkClient.getInstance().get(context, getBASEURL(), EMPLOYEE, params, onNetRequest);
    }

    //上传建议
    public void adviseNew(int modelType, long proposerId, String title, long targetAdviseTypeId, String contentPre, String expectReason,
                          List<String> resources, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long companyModelsId) {
        // modelType and proposerId are always present. Text fields and ids are added only when
        // they carry a value, and the result is posted to the same path that getAdviseDetail later
        // reads.
        Map<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        param.put("proposerId", proposerId);
        // The check trims before testing for emptiness, so a title of only spaces is dropped
        // rather than sent as an empty string. contentPre and expectReason below follow the same
        // rule.
        if (title != null && !title.trim().isEmpty()) {
            param.put("title", title.trim());
        }
        // Only -1 counts as absent here, so a targetAdviseTypeId of 0 is still sent. The four area
        // ids below follow the same -1 rule.
        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }
        if (contentPre != null && !contentPre.trim().isEmpty()) {
            param.put("contentPre", contentPre.trim());
        }
        if (expectReason != null && !expectReason.trim().isEmpty()) {
            param.put("expectReason", expectReason.trim());
        }
        // Put without a check, so the resources key is present even when the list is null, stored
        // as a null value.
        param.put("resources", resources);
        if (areaId != -1) {
            param.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            param.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            param.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            param.put("areaDeviceId", areaDeviceId);
        }
        // Unlike the ids above, companyModelsId is tested with greater-than-zero, so both 0 and -1
        // leave the key out.
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), ADVISE_NEW, param, onNetRequest);
    }

    //获取公司建议列表
    public void getCompanyAdvise(int modelType, int page, long adviseStartDateLong, long adviseEndDateLong, Integer[] status, Long[] areaIds, long adviseTypeId,
                                 long departmentId, String content, int overDue, long defectModeId, long projectId, long companyModelsId) {
        // Collects the filters for the company advise list. The long filters use -1 for "not set",
        // companyModelsId must be positive, and the two arrays go into the map as Java arrays.
        HashMap<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        // Page is converted to a String here, so 3 becomes "3". Most other list calls in this
        // class put the int itself.
        params.put("page", "" + page);
        if (adviseStartDateLong != -1) {
            params.put("adviseStartDateLong", adviseStartDateLong);
        }
        if (adviseEndDateLong != -1) {
            params.put("adviseEndDateLong", adviseEndDateLong);
        }
        // Any non-null array is sent, even an empty one; only null leaves status or areaIds out.
        if (status != null) {
            params.put("status", status);
        }
        if (areaIds != null) {
            params.put("areaIds", areaIds);
        }
        if (adviseTypeId != -1) {
            params.put("adviseTypeId", adviseTypeId);
        }
        if (departmentId != -1) {
            params.put("departmentId", departmentId);
        }
        // Content is trimmed, but it is sent even when trimming leaves an empty string; only null
        // is skipped.
        if (content != null) {
            params.put("content", content.trim());
        }
        if (overDue != -1) {
            params.put("overDue", overDue);
        }
        if (defectModeId != -1) {
            params.put("defectModeId", defectModeId);
        }
        if (projectId != -1) {
            params.put("projectId", projectId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), COMPANY_ADVISE, params, onNetRequest);
    }

    //建议详情
    public void getAdviseDetail(String id) {
        // The id string goes to get2 as its own argument rather than in a map. Single-record reads
        // throughout this class use this form.
        OkClient.getInstance().get2(context, getBASEURL(), ADVISE, id, onNetRequest);
    }

    //转交审核
    public void adviseShehe(long adviseId, long userId, Date expectData, String content) {
        Map<String, Object> param = new HashMap<>();
        // adviseId and userId are sent as decimal strings, so 15 becomes "15". transferAdvise
        // below sends its ids as numbers instead.
        param.put("adviseId", "" + adviseId);
        param.put("userId", "" + userId);
        // The Date is put without a null check, so a null expectData is stored as a null value.
        // The content below is trimmed whenever it is non-null, even if that empties it.
        param.put("expectDate", expectData);
        if (content != null) {
            param.put("content", content.trim());
        }

        OkClient.getInstance().put(context, getBASEURL(), ADVISE_SHENHE, param, onNetRequest);
    }

    //申请支持
    public void supportAdvise(long adviseId, long supportDepartmentId, String content, long expectDate) {
        // Sends expectDate as a long, not a Date as adviseShehe does, and sends both ids as
        // strings. Content is trimmed whenever it is non-null, so whitespace arrives as an empty
        // string.
        Map<String, Object> param = new HashMap<>();
        param.put("adviseId", "" + adviseId);
        param.put("supportDepartmentId", "" + supportDepartmentId);
        if (content != null) {
            param.put("content", content.trim());
        }
        param.put("expectDate", expectDate);
        OkClient.getInstance().put(context, getBASEURL(), ADVISE_SUPPORT, param, onNetRequest);
    }

    //转交传递
    public void transferAdvise(long adviseId, long transferDepartId, String content) {
        Map<String, Object> param = new HashMap<>();
        param.put("adviseId", adviseId);
        param.put("transferDepartId", transferDepartId);
        // The emptiness test runs before trimming, so "  " passes it and is sent as an empty
        // string. Only null or "" is skipped.
        if (content != null && !content.isEmpty()) {
            param.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), ADVISE_TRANSFER, param, onNetRequest);
    }

    //驳回
    public void rejectedAdvise(long adviseId, int refuseType, String content) {
        // refuseType is sent as an int with no range check here. Content is skipped when it is
        // null or only whitespace, because the test trims first.
        Map<String, Object> param = new HashMap<>();
        param.put("adviseId", adviseId);
        param.put("refuseType", refuseType);
        if (content != null && !content.trim().isEmpty()) {
            param.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), ADVISE_REJECTED, param, onNetRequest);
    }

    //同意,处理
    public void dealAdvise(long adviseId, double prospectiveEarnings, List<String> resources, String content) {
        // prospectiveEarnings and resources are always put, so a null resources list still appears
        // as a key with a null value. Only content is optional, and it must contain something
        // other than whitespace.
        Map<String, Object> param = new HashMap<>();
        param.put("adviseId", adviseId);
        param.put("prospectiveEarnings", prospectiveEarnings);
        param.put("resources", resources);
        if (content != null && !content.trim().isEmpty()) {
            param.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), ADVISE_DEAL, param, onNetRequest);
    }

    //建议审核
    public void checkAdvise(long adviseId, List<AdviseIntegralsBean> adviseIntegrals, String content, double prospectiveEarnings) {
        // Sends the AdviseIntegralsBean list as given, null included, together with
        // prospectiveEarnings. Content is trimmed whenever it is non-null.
        Map<String, Object> param = new HashMap<>();
        param.put("adviseId", adviseId);
        param.put("adviseIntegrals", adviseIntegrals);
        if (content != null) {
            param.put("content", content.trim());
        }
        param.put("prospectiveEarnings", prospectiveEarnings);
        OkClient.getInstance().put(context, getBASEURL(), ADVISE_CHECK, param, onNetRequest);
    }

    //积分审核
    public void momeyCheckAdvise(long adviseId, double prospectiveEarnings, List<AdviseIntegralsBean> adviseIntegrals, String content) {
        // Uses the same keys and null rules as checkAdvise, but sends them to ADVISE_MONEY.
        Map<String, Object> param = new HashMap<>();
        param.put("adviseId", adviseId);
        param.put("prospectiveEarnings", prospectiveEarnings);
        param.put("adviseIntegrals", adviseIntegrals);
        if (content != null) {
            param.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), ADVISE_MONEY, param, onNetRequest);
    }

    //重新提交起案
    public void reSubmit(int modelType, long id, long proposerId, String title, long targetAdviseTypeId, String contentPre
            , String expectReason, List<String> resources, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long companyModelsId) {
        // Mirrors adviseNew with an added id and a put to RESUBMIT_ADVISE. Here, though, title,
        // contentPre and expectReason are only null-checked, so a title of spaces is trimmed and
        // sent as an empty string instead of being dropped.
        Map<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        param.put("id", id);
        param.put("proposerId", proposerId);
        if (title != null) {
            param.put("title", title.trim());
        }
        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }
        if (contentPre != null) {
            param.put("contentPre", contentPre.trim());
        }
        if (expectReason != null) {
            param.put("expectReason", expectReason.trim());
        }
        param.put("resources", resources);
        if (areaId != -1) {
            param.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            param.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            param.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            param.put("areaDeviceId", areaDeviceId);
        }
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().put(context, getBASEURL(), RESUBMIT_ADVISE, param, onNetRequest);
    }

    //删除建议
    public void deleteAdvise(long adviseId) {
        // Sends the id in a map with a delete. eMeetingDeleteGroup and zcExceptionRevoke put their
        // ids into the path argument instead.
        Map<String, Object> param = new HashMap<>();
        param.put("adviseId", adviseId);
        OkClient.getInstance().delete(context, getBASEURL(), CANCEL_ADVISE, param, onNetRequest);
    }

    //评论建议
    public void comment(String content, long adviseId) {
        // Posts a comment on an advise. This two-argument form sends no companyModelsId, unlike
        // the comment overload further down that posts to COMMENT_GENERAL.
        Map<String, Object> params = new HashMap<>();
        if (content != null) {
            params.put("content", content.trim());
        }
        params.put("adviseId", adviseId);
        OkClient.getInstance().post(context, getBASEURL(), COMMENT, params, onNetRequest);
    }

    /**
     * Posts the adviseId to ZAN. cancelZan reverses it with a delete on a separate path.
     */
    public void zan(long adviseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        OkClient.getInstance().post(context, getBASEURL(), ZAN, params, onNetRequest);
    }

    /**
     * Sends a delete to ZAN_CANCLE with the id in a map, not a delete to the ZAN path.
     */
    public void cancelZan(long adviseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        OkClient.getInstance().delete(context, getBASEURL(), ZAN_CANCLE, params, onNetRequest);
    }

    //获取待我处理列表
    public void toDeal(Integer page, int modelType, long companyModelsId) {
        // page is an Integer, so a null page is put as a null value. companyModelsId is sent only
        // when positive.
        HashMap<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        params.put("page", page);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), TODEAL, params, onNetRequest);
    }

    //已处理列表
    public void haveDeal(Integer page, int modelType, long companyModelsId) {
        // Sends the same three parameters as toDeal, but to HAVEDEAL. Insertion order has no
        // effect on a HashMap, so the key order differing from toDeal changes nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("modelType", modelType);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), HAVEDEAL, params, onNetRequest);
    }

    //积分明细
    public void getPoint(int page) {
        // Takes a single page parameter; this call supports no filters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), POINT, params, onNetRequest);
    }

    //商品列表
    public void getGoods(int page) {
        // Sends only the page; the goods list is not narrowed by company model here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);

        OkClient.getInstance().get(context, getBASEURL(), GOODS, params, onNetRequest);
    }

    //商品兑换
    public void exchangeGoods(long goodsId) {
        // Posts the goods id to the same path that orderCancel sends its put to.
        Map<String, Object> param = new HashMap<>();
        param.put("goodsId", goodsId);
        OkClient.getInstance().post(context, getBASEURL(), EXCHANGE, param, onNetRequest);
    }

    //获取兑换列表
    public void getOrder(Integer page) {
        // page is boxed, so a null page is stored as a null value rather than omitted.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), ORDER, params, onNetRequest);
    }

    //订单取消
    public void orderCancel(long id) {
        // The order id goes under the key id, through a put on the exchange path.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        OkClient.getInstance().put(context, getBASEURL(), ORDER_CALCEL, param, onNetRequest);
    }

    //修改密码
    public void updatePassword(String oldPwd, String newPwd) {
        // Both passwords are sent untrimmed and without null checks, so any surrounding spaces
        // stay part of the password.
        Map<String, Object> param = new HashMap<>();
        param.put("oldPassword", oldPwd);
        param.put("password", newPwd);
        OkClient.getInstance().put(context, getBASEURL(), UPDATE_PASSWORD, param, onNetRequest);
    }

    //获取密码规则
    public void getPasswordConfig() {
        // Uses the get overload that takes no parameter map.
        OkClient.getInstance().get(context, getBASEURL(), PASSWORD_CONFIG, onNetRequest);
    }

    //获取用户信息
    public void getUserInfo() {
        // Sends a parameterless get; the user is not named in the request.
        OkClient.getInstance().get(context, getBASEURL(), USERINFO, onNetRequest);
    }

    //获取门店信息
    public void getStoreInfo() {
        // Sends a parameterless get to STORE_INFO.
        OkClient.getInstance().get(context, getBASEURL(), STORE_INFO, onNetRequest);
    }

    //修改用户信息
    public void updateUserInfo(String headUrl, String name, String tel) {
        // Only non-null fields are added to the map. name and tel are trimmed, but headUrl is sent
        // exactly as given.
        Map<String, Object> param = new HashMap<>();
        if (headUrl != null) {
            param.put("headUrl", headUrl);
            // Writes the head URL to the Android log at error level whenever one is sent.
            Log.e("headUrl ===== >>>>", headUrl);
        }
        if (name != null) {
            param.put("name", name.trim());
        }

        if (tel != null) {
            param.put("tel", tel.trim());
        }

        // The path here is a string literal, not one of the constants above.
        OkClient.getInstance().put(context, getBASEURL(), "appServer/user", param, onNetRequest);
    }

    //获取排行榜
    public void rank(int modelType, int countSort, int pointSort, int dateRange, int page, int userType, long companyModelsId) {
        // countSort, pointSort, dateRange and userType use -1 for "not set". page is always sent,
        // and companyModelsId only when positive.
        HashMap<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        if (countSort != -1) {
            params.put("countSort", countSort);
        }
        if (pointSort != -1) {
            params.put("pointSort", pointSort);
        }
        if (dateRange != -1) {
            params.put("dateRange", dateRange);
        }
        if (userType != -1) {
            params.put("userType", userType);
        }
        params.put("page", page);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), RANK, params, onNetRequest);
    }

    //获取消息列表
    public void getMessageList(int page) {
        // Sends a single page value to MESSAGE.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), MESSAGE, params, onNetRequest);
    }

    //根据id删除消息
    public void delMessage(long id) {
        // Deletes a message by id, with the id placed in the map rather than in the path.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        OkClient.getInstance().delete(context, getBASEURL(), DELMSG, param, onNetRequest);
    }

    //意见反馈
    public void feedback(String content) {
        // Posts only content, so a null content sends an empty map.
        Map<String, Object> param = new HashMap<>();
        if (content != null) {
            param.put("content", content.trim());
        }

        OkClient.getInstance().post(context, getBASEURL(), FEEDBACK, param, onNetRequest);
    }

    //刷新通道
    public void refresh(String pushToken,int mobileType) {
        // Sends the push token and mobileType with a get, whereas login posts them. Neither value
        // is checked.
        HashMap<String, Object> param = new HashMap<>();
        param.put("pushToken", pushToken);
        param.put("mobileType",mobileType);
        OkClient.getInstance().get(context, getBASEURL(), REFRESH, param, onNetRequest);
    }

    //获取各核心模块索引
    public void getIndexModels(long companyId) {
        // Puts the companyId as given, with no positive check.
        HashMap<String, Object> param = new HashMap<>();
        param.put("companyId", companyId);
        OkClient.getInstance().get(context, getBASEURL(), INDEX_MODELS, param, onNetRequest);
    }

    //Server Query Permission
    public void getUserPermission() {
        // Passes an explicit null map to the four-argument get. Other parameterless reads in this
        // class use the three-argument overload instead.
        OkClient.getInstance().get(context, getBASEURL(), USER_PERMISSION, null, onNetRequest);
    }

    //获取部门树
    public void getDepartment() {
        // Sends a parameterless get for the department tree.
        OkClient.getInstance().get(context, getBASEURL(), DEPARTMENT_TREE, onNetRequest);
    }

    //获取当前工厂的area
    public void getAreas() {
        // companyModelsId is read from MyApplication when the call is made, not passed in, so it
        // follows whatever company model the application holds at that moment.
        Map<String, Object> param = new HashMap<>();
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        OkClient.getInstance().get(context, getBASEURL(), AREA, param, onNetRequest);
    }

    //获取建议分类
    public void getAdviseTypes(long targetAdviseTypeId) {
        // Appends the id to ADVISE_TYPES by string concatenation. A negative id would keep its
        // minus sign, so -1 gives type/-1.
        OkClient.getInstance().get(context, getBASEURL(), ADVISE_TYPES + targetAdviseTypeId, onNetRequest);
    }

    //获取公司信息
    public void getCompanyInfo() {
        // Sends a parameterless get for the company record.
        OkClient.getInstance().get(context, getBASEURL(), COMPANY, onNetRequest);
    }

    //获取单个类型type积分配置
    public void getPointConfig(long type) {
        // Appends the type to POINT_CONFIG by string concatenation, so the type becomes the last
        // path segment.
        OkClient.getInstance().get(context, getBASEURL(), POINT_CONFIG + type, onNetRequest);
    }

    //获取我发起的建议
    public void getMySuggestion(int page, int modelType, long companyModelsId) {
        // page and modelType are always sent; companyModelsId only when positive.
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("modelType", modelType);
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), MYSUGGESTION, param, onNetRequest);
    }

    //分部门排行榜(parentId需要逐级解析,一级字段为-1)
    public void rankDept(int modelType, int page, long parentId, int sortType, int dateRange, long companyModelsId) {
        // parentId, sortType and dateRange use -1 for "not set", while companyModelsId needs a
        // positive value.
        HashMap<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        param.put("page", page);
        if (parentId != -1) {
            param.put("parentId", parentId);
        }
        if (sortType != -1) {
            param.put("sortType", sortType);
        }
        if (dateRange != -1) {
            param.put("dateRange", dateRange);
        }
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), RANK_DEPT, param, onNetRequest);
    }

    //快速审核
    public void fastShenhe(String content, long id, List<AdviseIntegralsBean> adviseIntegrals, double prospectiveEarnings) {
        // content is trimmed whenever it is non-null. adviseIntegrals and prospectiveEarnings are
        // always put, so a null integral list still appears as a key.
        Map<String, Object> param = new HashMap<>();
        if (content != null) {
            param.put("content", content.trim());
        }
        param.put("id", id);
        param.put("adviseIntegrals", adviseIntegrals);
        param.put("prospectiveEarnings", prospectiveEarnings);//预计提升收益
        OkClient.getInstance().put(context, getBASEURL(), FAST_SHENHE, param, onNetRequest);
    }

    //快速起案
    public void fastSubmit(int modelType, long targetAdviseTypeId, long areaId,
                           String title, String content, String expectResult,
                           List<String> resources, float prospectiveEarnings,
                           List<AdviseIntegralsBean> adviseIntegrals, long proposerId, long companyModelsId) {
        // Carries resources, earnings and integrals in the same post as the advise text.
        // targetAdviseTypeId and areaId use -1 for "not set", and the text fields are trimmed
        // whenever they are non-null.
        Map<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }
        if (areaId != -1) {
            param.put("areaId", areaId);
        }

        if (title != null) {
            param.put("title", title.trim());
        }
        if (content != null) {
            param.put("content", content.trim());
        }
        if (expectResult != null) {
            param.put("expectResult", expectResult.trim());
        }

        if (resources != null) {
            param.put("resources", resources);
        }
        // The float is compared exactly with -1, so only -1.0f is skipped; a value such as -0.5f
        // is still sent.
        if (prospectiveEarnings != -1) {
            param.put("prospectiveEarnings", prospectiveEarnings);
        }

        if (adviseIntegrals != null) {
            param.put("adviseIntegrals", adviseIntegrals);
        }
        param.put("proposerId", proposerId);
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), FAST_SUBMIT, param, onNetRequest);
    }

    //快速起案重新提交
    public void fastResubmit(int modelType, long id, long targetAdviseTypeId, long areaId,
                             String title, String content, String expectResult,
                             List<String> resources, float prospectiveEarnings,
                             List<AdviseIntegralsBean> adviseIntegrals, long proposerId, long companyModelsId) {
        // Applies the same rules as fastSubmit plus the record id, and sends the result with a put
        // to FAST_RESBUMIT.
        Map<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        param.put("id", id);
        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }

        if (areaId != -1) {
            param.put("areaId", areaId);
        }

        if (title != null) {
            param.put("title", title.trim());
        }
        if (content != null) {
            param.put("content", content.trim());
        }
        if (expectResult != null) {
            param.put("expectResult", expectResult.trim());
        }
        if (resources != null) {
            param.put("resources", resources);
        }
        if (prospectiveEarnings != -1) {
            param.put("prospectiveEarnings", prospectiveEarnings);
        }
        if (adviseIntegrals != null) {
            param.put("adviseIntegrals", adviseIntegrals);
        }
        param.put("proposerId", proposerId);
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().put(context, getBASEURL(), FAST_RESBUMIT, param, onNetRequest);
    }

    //获取公告列表
    public void getAnnouncement(int page) {
        // Sends only the page to the announcement list path.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), GET_ANNOUNCEMRNT, params, onNetRequest);
    }

    //获取公告详情
    public void announcementDetail(long id) {
        // Converts the long id to a string for get2, so 9 becomes "9".
        OkClient.getInstance().get2(context, getBASEURL(), ANNOUNCEMENT_DETAIL, "" + id, onNetRequest);
    }

    //第三方是否有门店账号的判断和登录
    public void loginThirdStore(int type, int storeType) {
        // Both ints are sent as given with a get; no sentinel filtering applies.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("storeType", storeType);
        OkClient.getInstance().get(context, getBASEURL(), THIRD_STORE, params, onNetRequest);
    }

    //根据模块获取报表
    public void getReport(int modelType, long companyModelsId) {
        // modelType is always sent; companyModelsId only when positive.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), REPORT, params, onNetRequest);
    }

    //处理转交
    public void dealTransfer(long adviseId, long userId, String content) {
        // Content passes the isEmpty test before it is trimmed, so a note of only spaces is sent
        // as an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("userId", userId);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), DEAL_TRANSFER, params, onNetRequest);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, but a whitespace-only content still
     * passes and is trimmed to "". The exception id goes under id and the user under
     * transferUserId.
     */
    public void zcAndonTransfer(long userId, long exceptionId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("transferUserId", userId);
        params.put("id", exceptionId);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), ZC_ANDON_TRANSFER, params, onNetRequest);
    }

    //分区域排行榜
    public void areaRank(int page,int sortType, int dateRange) {
        // Reads AREA_RANK at call time. sortType and dateRange use -1 for "not set", and no
        // companyModelsId is sent.
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        if (sortType != -1) {
            param.put("sortType", sortType);
        }
        if (dateRange != -1) {
            param.put("dateRange", dateRange);
        }
        OkClient.getInstance().get(context, getBASEURL(), AREA_RANK, param, onNetRequest);
    }

    /**
     * Puts the integral list unconditionally, null included. Content is sent only when it is
     * non-empty before trimming.
     */
    public void grantPoint(long adviseId, List<AdviseIntegralsBean> adviseIntegrals, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);//建议id
        params.put("adviseIntegrals", adviseIntegrals);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), GRANT_POINT, params, onNetRequest);
    }

    /**
     * bboTypeId, isOk, adviseTypeId, isTo3i and departmentId are always sent, even when the ids
     * are 0 or -1. The area ids use the -1 rule, and companyModelsId must be positive.
     */
    public void addBbo(int modelType, String content, String contentPre, String contentAfter, long bboTypeId,
                       boolean isOk, long adviseTypeId, List<String> resources,
                       boolean isTo3i, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long departmentId,
                       long companyModelsId) {
        Map<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        // content and contentPre are sent whenever they are non-null, even if trimming empties
        // them. contentAfter must also be non-empty before trimming to be sent.
        if (content != null) {
            param.put("content", content.trim());
        }
        if (contentPre != null) {
            param.put("contentPre", contentPre.trim());
        }
        if (contentAfter != null && !contentAfter.isEmpty()) {
            param.put("contentAfter", contentAfter.trim());
        }
        param.put("bboTypeId", bboTypeId);
        param.put("isOk", isOk);
        param.put("adviseTypeId", adviseTypeId);
        // An empty resources list is treated like null and leaves the key out.
        if (resources != null && resources.size() > 0) {
            param.put("resources", resources);
        }
        param.put("isTo3i", isTo3i);
        if (areaId != -1) {
            param.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            param.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            param.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            param.put("areaDeviceId", areaDeviceId);
        }
        param.put("departmentId", departmentId);
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), BBO, param, onNetRequest);
    }

    /**
     * The two dates must be positive to be sent, and the ids use -1 for "not set". companyModelsId
     * is always put, so a 0 or -1 reaches the server unchanged.
     */
    public void getBboList(int page, long userId, long departmentId, long adviseTypeId, long bboTypeId, int isOk,
                           long startDateLong, long endDateLong, String content, long companyModelsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (userId != -1) {
            params.put("userId", userId);
        }
        if (departmentId != -1) {
            params.put("departmentId", departmentId);
        }
        if (adviseTypeId != -1) {
            params.put("adviseTypeId", adviseTypeId);
        }
        if (bboTypeId != -1) {
            params.put("bboTypeId", bboTypeId);
        }
        if (isOk != -1) {
            params.put("isOk", isOk);
        }
        if (startDateLong > 0) {
            params.put("startDateLong", startDateLong);
        }
        if (endDateLong > 0) {
            params.put("endDateLong", endDateLong);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        params.put("companyModelsId", companyModelsId);
        OkClient.getInstance().get(context, getBASEURL(), BBO, params, onNetRequest);
    }

    /**
     * Sends a parameterless get for the announcement type list.
     */
    public void getAnnouncementType() {
        OkClient.getInstance().get(context, getBASEURL(), GET_ANNOUNCEMENT, onNetRequest);
    }

    //获取追加建议列表
    public void setGetAdditionalList(int adviseId) {
        // The int argument is sent under the key type, not adviseId.
        Map<String, Object> params = new HashMap<>();
        params.put("type", adviseId);
        OkClient.getInstance().get(context, getBASEURL(), ADDITIONAL, params, onNetRequest);
    }

    //新建质量工程
    public void newQuality(int modelType, long proposerId, String title, String contentPre, List<String> resources, long targetAdviseTypeId,
                           String expectReason, long projectId, long areaId, long areaLineId, long areaStationId, long areaDeviceId,
                           long targetDepartmentId, long companyModelsId) {
        // targetAdviseTypeId, projectId and targetDepartmentId are always sent as given. resources
        // is added only when non-empty, whereas resubmitQuality sends it even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        params.put("proposerId", proposerId);
        if (title != null) {
            params.put("title", title.trim());
        }
        if (contentPre != null) {
            params.put("contentPre", contentPre.trim());
        }
        params.put("targetAdviseTypeId", targetAdviseTypeId);
        params.put("projectId", projectId);
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }
        if (expectReason != null && !expectReason.isEmpty()) {
            params.put("expectReason", expectReason.trim());
        }
        if (areaId != -1) {
            params.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            params.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            params.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            params.put("areaDeviceId", areaDeviceId);
        }
        params.put("targetDepartmentId", targetDepartmentId);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), QUALITY, params, onNetRequest);
    }

    /**
     * Puts the same fields as newQuality plus id, sent to RESUBMIT_QUALITY. Here resources is put
     * unconditionally, so a null list arrives as a null value.
     */
    public void resubmitQuality(long id, long proposerId, int modelType, String title, String contentPre, List<String> resources,
                                long targetAdviseTypeId, String expectReason, long projectId, long areaId, long areaLineId,
                                long areaStationId, long areaDeviceId, long targetDepartmentId, long companyModelsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("proposerId", proposerId);
        params.put("modelType", modelType);
        if (title != null) {
            params.put("title", title.trim());
        }
        if (contentPre != null) {
            params.put("contentPre", contentPre.trim());
        }
        params.put("resources", resources);
        params.put("targetAdviseTypeId", targetAdviseTypeId);
        if (expectReason != null && !expectReason.isEmpty()) {
            params.put("expectReason", expectReason.trim());
        }
        params.put("projectId", projectId);
        if (areaId != -1) {
            params.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            params.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            params.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            params.put("areaDeviceId", areaDeviceId);
        }
        params.put("targetDepartmentId", targetDepartmentId);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().put(context, getBASEURL(), RESUBMIT_QUALITY, params, onNetRequest);
    }

    //监控人提交
    public void monitorSubmit(long qualityTechnicianId, long adviseId) {
        // Both ids are sent as given, with no sentinel check.
        Map<String, Object> params = new HashMap<>();
        params.put("qualityTechnicianId", qualityTechnicianId);
        params.put("adviseId", adviseId);
        OkClient.getInstance().put(context, getBASEURL(), ASSIGN_QUALITY, params, onNetRequest);
    }

    //监控人删除
    public void dropQuality(long adviseId) {
        // Removal is requested with a put to CANCEL_QUALITY, not with a delete.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        OkClient.getInstance().put(context, getBASEURL(), CANCEL_QUALITY, params, onNetRequest);
    }

    //工程师驳回专家诊断
    public void qualityRefuse(long adviseId, String content) {
        // content is trimmed whenever it is non-null, so whitespace becomes an empty string that
        // is still sent.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        if (content != null) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QUALITY_REFUSE, params, onNetRequest);
    }

    //技术员确认缺陷模式
    public void technicianConfirm(long adviseId, long defectModeId, String content) {
        // defectModeId is always sent. Content needs to be non-empty before trimming.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("defectModeId", defectModeId);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), TECHNICIAN_CONFIRM, params, onNetRequest);
    }

    //技术员结题
    public void technicianClose(long adviseId, long defectModeId, String content, List<String> resources) {
        // Both technicianClose overloads target TECHNICIAN_CLOSE. This one adds defectModeId,
        // which is always sent.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("defectModeId", defectModeId);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }
        OkClient.getInstance().put(context, getBASEURL(), TECHNICIAN_CLOSE, params, onNetRequest);
    }

    /**
     * Leaves defectModeId out entirely, so the request carries no defectModeId key at all.
     */
    public void technicianClose(long adviseId, String content, List<String> resources) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }
        OkClient.getInstance().put(context, getBASEURL(), TECHNICIAN_CLOSE, params, onNetRequest);
    }

    //申请支持
    public void engineerToSupportDept(long adviseId, long departmentId, Date expectDate, String content) {
        // The Date is put without a null check, unlike the qrqc calls, which skip a null
        // expectDate.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("departmentId", departmentId);//被支持部门
        params.put("expectDate", expectDate);//期望完成时间
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());//申请支持内容
        }
        OkClient.getInstance().put(context, getBASEURL(), SUPPORT_DEPT, params, onNetRequest);
    }

    //工程师申请审核
    public void qualityShenhe(long adviseId, long handleUserId, Date expectDate, String content) {
        // handleUserId and expectDate are always sent. Content is sent only when it is non-empty
        // before trimming.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("handleUserId", handleUserId);
        params.put("expectDate", expectDate);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), SHENHE_QUALITY, params, onNetRequest);
    }

    //质量主管积分审核
    public void checkQuality(long adviseId, List<AdviseIntegralsBean> adviseIntegrals, String content) {
        // A null integral list leaves the key out here, whereas checkAdvise stores it as a null
        // value.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        if (adviseIntegrals != null) {
            params.put("adviseIntegrals", adviseIntegrals);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), CHECK_QUALITY, params, onNetRequest);
    }

    //质量工程师积分审核
    public void grantPointQuality(long adviseId, List<AdviseIntegralsBean> adviseIntegrals, String content) {
        // Same rules as checkQuality, but sent to QUALITY_GRANT_POINT.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);//建议id
        if (adviseIntegrals != null) {
            params.put("adviseIntegrals", adviseIntegrals);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QUALITY_GRANT_POINT, params, onNetRequest);
    }

    /**
     * Sends a parameterless get to CLASS_RUN.
     */
    public void getClassRun() {
        OkClient.getInstance().get(context, getBASEURL(), CLASS_RUN, onNetRequest);
    }

    /**
     * classRunId and the area ids use -1 for "not set", and departmentId is always sent. The
     * checklist details are sent as given whenever non-null, including an empty list.
     */
    public void addAuditCheckList(long classRunId, int modelType, List<CheckListDetailBean> checkListDetails, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long departmentId, long companyModelsId) {
        Map<String, Object> params = new HashMap<>();
        if (classRunId != -1) {
            params.put("classRunId", classRunId);
        }
        params.put("modelType", modelType);
        if (checkListDetails != null) {
            params.put("checkListDetails", checkListDetails);
        }
        if (areaId != -1) {
            params.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            params.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            params.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            params.put("areaDeviceId", areaDeviceId);
        }
        params.put("departmentId", departmentId);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), ADD_AUDIT_LIST, params, onNetRequest);
    }

    public void addQrqcEmp(int modelType, long proposerId, long targetAdviseTypeId, String contentPre, long operateId, List<String> resources,
                           Date expectDate, String expectReason, String title, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long companyModelsId) {
        // Posts a QRQC that carries an operateId. resubmitAddQrqcEmp sends the same fields plus id
        // with a put to the same path.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        params.put("proposerId", proposerId);
        params.put("targetAdviseTypeId", targetAdviseTypeId);
        if (contentPre != null) {
            params.put("contentPre", contentPre.trim());
        }
        params.put("operateId", operateId);
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }
        // A null expectDate is left out; null is the only way this method skips the date.
        if (expectDate != null) {
            params.put("expectDate", expectDate);
        }
        if (expectReason != null && !expectReason.isEmpty()) {
            params.put("expectReason", expectReason.trim());
        }
        if (title != null) {
            params.put("title", title.trim());
        }
        if (areaId != -1) {
            params.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            params.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            params.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            params.put("areaDeviceId", areaDeviceId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), QRQC_EMPLOYEE, params, onNetRequest);
    }

    public void addQrqcDept(int modelType, long proposerId, String title, long targetAdviseTypeId,
                            long supportDepartmentId, String contentPre, List<String> resources, String expectReason,
                            Date expectDate, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long companyModelsId) {
        // Posts a QRQC that carries a supportDepartmentId to QRQC_DEPT. resubmitAddQrqcDept reuses
        // this path with a put and an id.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        params.put("proposerId", proposerId);
        if (title != null) {
            params.put("title", title.trim());
        }
        params.put("targetAdviseTypeId", targetAdviseTypeId);
        params.put("supportDepartmentId", supportDepartmentId);
        if (contentPre != null) {
            params.put("contentPre", contentPre.trim());
        }
        if (expectReason != null && !expectReason.isEmpty()) {
            params.put("expectReason", expectReason.trim());
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }

        if (expectDate != null) {
            params.put("expectDate", expectDate);
        }
        if (areaId != -1) {
            params.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            params.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            params.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            params.put("areaDeviceId", areaDeviceId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), QRQC_DEPT, params, onNetRequest);
    }

    /**
     * The argument is sent under adviseId, with a put rather than a delete.
     */
    public void dropQrqc(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", id);
        OkClient.getInstance().put(context, getBASEURL(), QRQC_DROP, params, onNetRequest);
    }

    public void resubmitAddQrqcEmp(long id, int modelType, long proposerId, long targetAdviseTypeId, String contentPre, long operateId, List<String> resources,
                                   Date expectDate, String expectReason, String title, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long companyModelsId) {
        // Only the put verb, not a different path, separates this resubmission from addQrqcEmp.
        // Each key and null rule matches that method, with id added.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("modelType", modelType);
        params.put("proposerId", proposerId);
        params.put("targetAdviseTypeId", targetAdviseTypeId);
        if (contentPre != null) {
            params.put("contentPre", contentPre.trim());
        }
        params.put("operateId", operateId);
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }

        if (expectDate != null) {
            params.put("expectDate", expectDate);
        }
        if (expectReason != null && !expectReason.isEmpty()) {
            params.put("expectReason", expectReason.trim());
        }
        if (title != null) {
            params.put("title", title.trim());
        }
        if (areaId != -1) {
            params.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            params.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            params.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            params.put("areaDeviceId", areaDeviceId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_EMPLOYEE, params, onNetRequest);
    }

    public void resubmitAddQrqcDept(long id, int modelType, long proposerId, String title, long targetAdviseTypeId,
                                    long supportDepartmentId, String contentPre, List<String> resources, String expectReason,
                                    Date expectDate, long areaId, long areaLineId, long areaStationId, long areaDeviceId, long companyModelsId) {
        // Same keys and rules as addQrqcDept, plus id, sent with a put to the same QRQC_DEPT path.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("modelType", modelType);
        params.put("proposerId", proposerId);
        if (title != null) {
            params.put("title", title.trim());
        }
        params.put("targetAdviseTypeId", targetAdviseTypeId);
        params.put("supportDepartmentId", supportDepartmentId);
        if (contentPre != null) {
            params.put("contentPre", contentPre.trim());
        }
        if (expectReason != null && !expectReason.isEmpty()) {
            params.put("expectReason", expectReason.trim());
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }
        if (expectDate != null) {
            params.put("expectDate", expectDate);
        }
        if (areaId != -1) {
            params.put("areaId", areaId);
        }
        if (areaLineId != -1) {
            params.put("areaLineId", areaLineId);
        }
        if (areaStationId != -1) {
            params.put("areaStationId", areaStationId);
        }
        if (areaDeviceId != -1) {
            params.put("areaDeviceId", areaDeviceId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_DEPT, params, onNetRequest);
    }

    //qrqc工程师驳回专家诊断
    public void refusedQrqc(long id, String content) {
        // content is trimmed whenever it is non-null, so a blank note is still sent, as "".
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", id);
        if (content != null) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_REFUSED, params, onNetRequest);
    }

    //qrqc监控人分配工程师
    public void assignQrqc(long adviseId, long userId, Date expectDate, String content) {
        // userId is always sent. expectDate is skipped when null, and content when it is empty
        // before trimming.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("userId", userId);
        if (expectDate != null) {
            params.put("expectDate", expectDate);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_ASSIGN, params, onNetRequest);
    }

    //qrqc 执行者开始处理
    public void handlerQrqc(long adviseId, double prospectiveEarnings, String content, List<String> resources, String rootCause) {
        // prospectiveEarnings is always sent. rootCause, like content, must be non-empty before
        // trimming.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("prospectiveEarnings", prospectiveEarnings);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }
        if (rootCause != null && !rootCause.isEmpty()) {
            params.put("rootCause", rootCause.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_HANDLER, params, onNetRequest);
    }

    //qrqc转交部门
    public void transferDeptQrqc(long adviseId, long departmentId, Date expectDate, String content) {
        // departmentId is always sent. A null expectDate and an empty content are both left out.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("departmentId", departmentId);
        if (expectDate != null) {
            params.put("expectDate", expectDate);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_TRANSFER_DEPT, params, onNetRequest);
    }

    //qrqc经理审核
    public void checkQrqc(long adviseId, long userId, double prospectiveEarnings, List<AdviseIntegralsBean> adviseIntegrals, String content, String rootCause) {
        // userId and prospectiveEarnings are always sent, and the integrals only when non-null.
        // content and rootCause follow the non-empty rule.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("userId", userId);
        params.put("prospectiveEarnings", prospectiveEarnings);
        if (adviseIntegrals != null) {
            params.put("adviseIntegrals", adviseIntegrals);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        if (rootCause != null && !rootCause.isEmpty()) {
            params.put("rootCause", rootCause.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_CHECK, params, onNetRequest);
    }

    //qrqc不分配给人直接审核
    public void chechNoEmpQrqc(long adviseId, double prospectiveEarnings, List<AdviseIntegralsBean> adviseIntegrals, String content, String rootCause) {
        // Same as checkQrqc without a userId, sent to QRQC_CHECK_NO_EMP.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("prospectiveEarnings", prospectiveEarnings);
        if (adviseIntegrals != null) {
            params.put("adviseIntegrals", adviseIntegrals);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        if (rootCause != null && !rootCause.isEmpty()) {
            params.put("rootCause", rootCause.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_CHECK_NO_EMP, params, onNetRequest);
    }

    //qrqc添加描述性问题
    public void addDescribe(long adviseId, List<AdviseIntegralsBean> adviseIntegralsBeans, String standard, String extension, String improvement, String opl) {
        // The integral list is sent unconditionally. Each of the four text fields is sent only
        // when it is non-empty before trimming.
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);
        params.put("adviseIntegrals", adviseIntegralsBeans);
        if (standard != null && !standard.isEmpty()) {
            params.put("standard", standard.trim());
        }
        if (extension != null && !extension.isEmpty()) {
            params.put("extension", extension.trim());
        }
        if (improvement != null && !improvement.isEmpty()) {
            params.put("improvement", improvement.trim());
        }
        if (opl != null && !opl.isEmpty()) {
            params.put("opl", opl.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_ADD_DESCRIBE, params, onNetRequest);
    }

    /**
     * Same rules as grantPointQuality, but sent to QRQC_GRANT_POINT.
     */
    public void grantPointQrqc(long adviseId, List<AdviseIntegralsBean> adviseIntegrals, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviseId", adviseId);//建议id
        if (adviseIntegrals != null) {
            params.put("adviseIntegrals", adviseIntegrals);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QRQC_GRANT_POINT, params, onNetRequest);
    }

    /**
     * The first argument, named status, is sent under the key modelType.
     */
    public void getChecklist(int status, int page, long companyModelsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", status);
        params.put("page", page);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), GET_CHECKLIST, params, onNetRequest);
    }

    /**
     * Converts the long id to a string for get2.
     */
    public void getChecklistDetail(long id) {
        OkClient.getInstance().get2(context, getBASEURL(), CHECKLIST_DETAIL, "" + id, onNetRequest);
    }

    public void addRandomReview(int modelType, long proposerId, String title, long target
            , long classRun, String contentPre, String reason, List<String> resources, Date expectDate, long areaId, long lineId, long staionId, long deviceId, long department, long companyModelsId) {
        // Several parameter names differ from their keys. target becomes targetAdviseTypeId,
        // classRun becomes classRunId and reason becomes expectReason. lineId, staionId and
        // deviceId become the area keys, and department becomes targetDepartmentId, which is
        // always sent.
        Map<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        param.put("proposerId", proposerId);
        if (title != null) {
            param.put("title", title.trim());
        }
        if (contentPre != null) {
            param.put("contentPre", contentPre.trim());
        }
        if (target != -1) {
            param.put("targetAdviseTypeId", target);

        }

        if (classRun != -1) {
            param.put("classRunId", classRun);
        }

        if (reason != null && !reason.isEmpty()) {
            param.put("expectReason", reason.trim());
        }

        // Any non-null list is sent, including an empty one.
        if (resources != null) {
            param.put("resources", resources);
        }

        if (expectDate != null) {
            param.put("expectDate", expectDate);
        }

        if (areaId != -1) {
            param.put("areaId", areaId);
        }

        if (lineId != -1) {
            param.put("areaLineId", lineId);
        }

        if (staionId != -1) {
            param.put("areaStationId", staionId);
        }

        if (deviceId != -1) {
            param.put("areaDeviceId", deviceId);
        }
        param.put("targetDepartmentId", department);
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), ADD_RANDOM_REVIEW, param, onNetRequest);
    }

    public void onResubmitRandomReview(long id, int modelType, long proposerId, String title, long targetAdviseTypeId
            , long classRunId, String contentPre, String expectReason, List<String> resources, Date expectDate, long areaId, long areaLineId
            , long areaStationId, long areaDeviceId, long targetDepartmentId, long companyModelsId) {
        // Puts the same fields as addRandomReview plus id, to the same path that method posts to.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("modelType", modelType);
        param.put("proposerId", proposerId);
        if (title != null) {
            param.put("title", title.trim());
        }
        if (contentPre != null) {
            param.put("contentPre", contentPre.trim());
        }
        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);

        }

        if (classRunId != -1) {
            param.put("classRunId", classRunId);
        }

        if (expectReason != null && !expectReason.isEmpty()) {
            param.put("expectReason", expectReason.trim());
        }

        if (resources != null) {
            param.put("resources", resources);
        }

        if (expectDate != null) {
            param.put("expectDate", expectDate);
        }

        if (areaId != -1) {
            param.put("areaId", areaId);
        }

        if (areaLineId != -1) {
            param.put("areaLineId", areaLineId);
        }

        if (areaStationId != -1) {
            param.put("areaStationId", areaStationId);
        }

        if (areaDeviceId != -1) {
            param.put("areaDeviceId", areaDeviceId);
        }
        param.put("targetDepartmentId", targetDepartmentId);
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().put(context, getBASEURL(), ADD_RANDOM_REVIEW, param, onNetRequest);
    }

    /**
     * modelType is always sent; companyModelsId only when positive.
     */
    public void getChargeDepartments(int modelType, long companyModelsId) {
        Map<String, Object> param = new HashMap<>();
        param.put("modelType", modelType);
        if (companyModelsId > 0) {
            param.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), CHARGE_DEPARTMENTS, param, onNetRequest);
    }

    public void onResubmitReview(long id, long targetAdviseTypeId, String title, String contentPre,
                                 String expectReason, List<String> resources) {
        // Sends only the id, the type, the text and the resources. The text fields are trimmed
        // whenever they are non-null, so they may arrive empty.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }
        if (title != null) {
            param.put("title", title.trim());
        }
        if (contentPre != null) {
            param.put("contentPre", contentPre.trim());
        }
        if (expectReason != null) {
            param.put("expectReason", expectReason.trim());
        }
        if (resources != null) {
            param.put("resources", resources);
        }
        OkClient.getInstance().put(context, getBASEURL(), RESUBMIT_REVIEW, param, onNetRequest);

    }

    public void onResubmitBbo(long id, long targetAdviseTypeId, String title, String contentPre,
                              String expectReason, List<String> resources) {
        // Identical keys and rules to onResubmitReview, but sent with a put to RESUBMIT_BBO.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }
        if (title != null) {
            param.put("title", title.trim());
        }
        if (contentPre != null) {
            param.put("contentPre", contentPre.trim());
        }
        if (expectReason != null) {
            param.put("expectReason", expectReason.trim());
        }
        if (resources != null) {
            param.put("resources", resources);
        }
        OkClient.getInstance().put(context, getBASEURL(), RESUBMIT_BBO, param, onNetRequest);
    }

    //获取语言下拉列表
    public void getLanguages() {
        // Sends a parameterless get for the language list.
        OkClient.getInstance().get(context, getBASEURL(), LANGUAGE, onNetRequest);
    }

    //获取所有模块未读-红点
    public void getAllModelRedCount() {
        // Sends a parameterless get to GET_ALL_MODEL_RED.
        OkClient.getInstance().get(context, getBASEURL(), GET_ALL_MODEL_RED, onNetRequest);
    }

    /////////////////////////////////////////////////Wechat Applet Function Modle/////////////////////////////////////////////
    //获取微信分享令牌
    public void getWxShareToken(long objectId) {
        // The company model id is read from MyApplication and sent under companyModelId, singular,
        // unlike the companyModelsId key used elsewhere in this class.
        Map<String, Object> params = new HashMap<>();
        params.put("companyModelId", MyApplication.getMyApplication().getCompanyModelsId());
        params.put("objectId", objectId);
        params.put("objectType", Constant.SHARE_MEETING);//根据会议模块的需求来的
        OkClient.getInstance().put(context, getBASEURL(), SHARE_TOKEN, params, onNetRequest);
    }

    /**
     * 获取行为类型标签
     *
     * @param companyModelsId
     */
    public void getBehaviourTypeLabel(long companyModelsId) {
        // companyModelsId is sent as given, with no positive check.
        Map<String, Object> params = new HashMap<>();
        params.put("companyModelsId", companyModelsId);
        OkClient.getInstance().get(context, getBASEURL(), LABEL, params, onNetRequest);
    }

    public void submitBehaviour(long targetAdviseTypeId, long areaId, String title, String content, String expectResult, List<String> resources,
                                long adviseId, float prospectiveEarnings, List<AdviseIntegralsBean> adviseIntegrals, long proposerId,
                                int mAdviseType, List<TagRelationBean> tags, long companyModelsId) {
        // Posts to ACTION. proposerId, prospectiveEarnings, adviseType and companyModelsId are
        // always sent, and the rest only when set.
        Map<String, Object> param = new HashMap<>();

        param.put("proposerId", proposerId);
        if (title != null) {
            param.put("title", title.trim());
        }
        if (content != null) {
            param.put("content", content.trim());
        }

        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }

        if (areaId != -1) {
            param.put("areaId", areaId);
        }

        if (expectResult != null && !expectResult.isEmpty()) {
            param.put("expectResult", expectResult.trim());
        }

        if (resources != null) {
            param.put("resources", resources);
        }

        // The argument named adviseId is sent under targetDepartmentId, and skipped when it is -1.
        if (adviseId != -1) {
            param.put("targetDepartmentId", adviseId);
        }

        param.put("prospectiveEarnings", prospectiveEarnings);

        if (adviseIntegrals != null) {
            param.put("adviseIntegrals", adviseIntegrals);
        }

        // mAdviseType is always sent under adviseType. The tags go under adviseTagRelations when
        // the list is non-null.
        param.put("adviseType", mAdviseType);

        if (tags != null) {
            param.put("adviseTagRelations", tags);
        }
        param.put("companyModelsId", companyModelsId);
        OkClient.getInstance().post(context, getBASEURL(), ACTION, param, onNetRequest);
    }

    /**
     * The opinion is sent under content and the points under prospectiveEarnings. The integral
     * list and companyModelsId are put without checks.
     */
    public void actionAudit(long actionId, String opinion, double points, List<AdviseIntegralsBean> adviseIntegrals, long companyModelsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", actionId);
        if (opinion != null) {
            params.put("content", opinion.trim());
        }
        params.put("prospectiveEarnings", points);
        params.put("adviseIntegrals", adviseIntegrals);
        params.put("companyModelsId", companyModelsId);
        OkClient.getInstance().put(context, getBASEURL(), ACTION_AUDIT, params, onNetRequest);
    }

    public void resubmitAction(long id, long targetAdviseTypeId, long areaId, String title, String content, String expectResult, List<String> resources,
                               long adviseId, float prospectiveEarnings, List<AdviseIntegralsBean> adviseIntegrals, long proposerId,
                               int mAdviseType, List<TagRelationBean> tags, long companyModelsId) {
        // Uses the same mapping as submitBehaviour, including adviseId under targetDepartmentId,
        // plus the record id, sent with a put to RESUBMIT_ACTION.
        Map<String, Object> param = new HashMap<>();

        param.put("id", id);
        param.put("proposerId", proposerId);
        if (title != null) {
            param.put("title", title.trim());
        }
        if (content != null) {
            param.put("content", content.trim());
        }

        if (targetAdviseTypeId != -1) {
            param.put("targetAdviseTypeId", targetAdviseTypeId);
        }

        if (areaId != -1) {
            param.put("areaId", areaId);
        }

        if (expectResult != null && !expectResult.isEmpty()) {
            param.put("expectResult", expectResult.trim());
        }

        if (resources != null) {
            param.put("resources", resources);
        }

        if (adviseId != -1) {
            param.put("targetDepartmentId", adviseId);
        }

        param.put("prospectiveEarnings", prospectiveEarnings);

        if (adviseIntegrals != null) {
            param.put("adviseIntegrals", adviseIntegrals);
        }

        param.put("adviseType", mAdviseType);

        if (tags != null) {
            param.put("adviseTagRelations", tags);//标签
        }
        param.put("companyModelsId", companyModelsId);

        OkClient.getInstance().put(context, getBASEURL(), RESUBMIT_ACTION, param, onNetRequest);
    }

    /**
     * 根据modelType获取检查项, areaId不大于0时不传, 取通用的
     *
     * @param modelType
     * @param areaId
     */
    public void getCheckItemByAreaIdAndModelType(int modelType, long areaId, long companyModelsId) {
        // modelType is always sent; companyModelsId, like areaId, only when positive.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        if (areaId > 0) {
            params.put("areaId", areaId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), GET_CHECK_ITEM, params, onNetRequest);
    }

    /***************************************************************************************************************************
     *                                                                                                                          *
     *                                             MES                                                                          *
     *                                                                                                                          *
     ****************************************************************************************************************************/

    /**
     * 获取质量工程师
     */
    public void setGetQualityTechnician() {
        // Sends a parameterless get to GET_QUALITY_TECHNICIAN.
        OkClient.getInstance().get(context, getBASEURL(), GET_QUALITY_TECHNICIAN, onNetRequest);
    }

    /**
     * stationIds and candonTypeIds go under andonStationIds and andonTypeIds. Each array is sent
     * only when it has at least one element, and the times only when positive.
     */
    public void cremerAndonGetAllExceptions(int page, long startTimeLong, long endTimeLong, Long[] stationIds,
                                            Long[] candonTypeIds, Integer[] statuses, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        if (startTimeLong > 0) {
            params.put("startTimeLong", startTimeLong);
        }

        if (endTimeLong > 0) {
            params.put("endTimeLong", endTimeLong);
        }

        if (stationIds != null && stationIds.length > 0) {
            params.put("andonStationIds", stationIds);
        }

        if (candonTypeIds != null && candonTypeIds.length > 0) {
            params.put("andonTypeIds", candonTypeIds);
        }

        if (statuses != null && statuses.length > 0) {
            params.put("statuses", statuses);
        }

        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().get(context, getBASEURL(), CREMER_ANDON_GET_ALL_EXCEPTIONS, params, onNetRequest);
    }

    /**
     * The id string goes to get2 unchanged.
     */
    public void getAndonExceptionDetail(String id) {
        OkClient.getInstance().get2(context, getBASEURL(), GET_ANDON_EXCEPTION_DETAIL, id, onNetRequest);
    }

    /**
     * Sends only the page value.
     */
    public void getAndonToHandlerTask(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), GET_ANDON_NEED_TO_HANDLE_TASK, params, onNetRequest);
    }

    /**
     * Sends only the page value, to GET_ANDON_HAS_HANDLE_TASK.
     */
    public void getAndonHasHandleTask(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), GET_ANDON_HAS_HANDLE_TASK, params, onNetRequest);
    }

    /**
     * Reads the same path as getCremerAndonTypes.
     */
    public void getAndonExceptionTypes() {
        OkClient.getInstance().get(context, getBASEURL(), GET_ANDON_EXCEPTION_TYPE, onNetRequest);
    }

    /**
     * Sends a parameterless get for the station list.
     */
    public void getAndonStations() {
        OkClient.getInstance().get(context, getBASEURL(), GET_ANDON_STATIONS, onNetRequest);
    }

    /**
     * Posts the scanned code as given, without trimming or a null check.
     */
    public void finishScan(String qrCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("qrCode", qrCode);
        OkClient.getInstance().post(context, getBASEURL(), ANDON_SCAN, param, onNetRequest);
    }

    /**
     * @param id 所有的异常id;
     */
    public void andonTransfer(long transferUserId, long typeId, long id, String content) {
        // transferUserId and typeId may each be -1 to leave them out, so a caller can send either,
        // both or neither. id is always sent, and content is trimmed whenever it is non-null.
        Map<String, Object> param = new HashMap<>();
        if (-1 != transferUserId) {
            param.put("transferUserId", transferUserId);
        }

        if (-1 != typeId) {
            param.put("andonTypeId", typeId);
        }

        param.put("id", id);
        if (content != null) {
            param.put("content", content.trim());
        }

        OkClient.getInstance().put(context, getBASEURL(), ANDON_TRANSFER, param, onNetRequest);
    }

    /**
     * Sends a parameterless get to ANDON_TYPES.
     */
    public void getCremerAndonTypes() {
        OkClient.getInstance().get(context, getBASEURL(), ANDON_TYPES, onNetRequest);
    }

    /**
     * The keys here are startTime and endTime, not startTimeLong as in
     * cremerAndonGetAllExceptions. Both are sent only when positive, and each array needs at least
     * one element.
     */
    public void getEWOList(int page, long startTime, long endTime, Long[] stationIds, Long[] candonTypeIds, Integer[] statuses,
                           String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        if (startTime > 0) {
            params.put("startTime", startTime);
        }

        if (endTime > 0) {
            params.put("endTime", endTime);
        }

        if (stationIds != null && stationIds.length > 0) {
            params.put("andonStationIds", stationIds);
        }

        if (candonTypeIds != null && candonTypeIds.length > 0) {
            params.put("andonTypeIds", candonTypeIds);
        }

        if (statuses != null && statuses.length > 0) {
            params.put("statuses", statuses);
        }

        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().get(context, getBASEURL(), EWO_LIST, params, onNetRequest);
    }

    //进行中
    public void getEWODoing(int page) {
        // Sends only the page, to EWO_DOING.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), EWO_DOING, params, onNetRequest);
    }

    //已完成
    public void getEWOFinish(int page) {
        // Sends only the page, to EWO_FINISH.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), EWO_FINISH, params, onNetRequest);
    }

    //同意申请
    public void ewoAgree(long id, String content) {
        // Content is sent only when it is non-empty before trimming.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), EWO_DEAL, params, onNetRequest);
    }

    //驳回申请
    public void ewoDisagree(long id, String content) {
        // Same shape as ewoAgree, sent to EWO_DISAGREE.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), EWO_DISAGREE, params, onNetRequest);
    }

    /**
     * id is a boxed Long, so "" + id turns a null id into the text null.
     */
    public void getEwoDetail(Long id) {
        OkClient.getInstance().get2(context, getBASEURL(), EWO_DETAIL, "" + id, onNetRequest);
    }

    //获取品质管理问题列表
    public void getQkList(int page, long startTime, long endTime, Long[] andonStationIds, Long[] candonTypeIds,
                          String content, Integer[] statuses) {
        // Uses the same filter rules as getEWOList, with the status filter added after content.
        // Each array needs at least one element.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        if (startTime > 0) {
            params.put("startTime", startTime);
        }

        if (endTime > 0) {
            params.put("endTime", endTime);
        }

        if (andonStationIds != null && andonStationIds.length > 0) {
            params.put("andonStationIds", andonStationIds);
        }

        if (candonTypeIds != null && candonTypeIds.length > 0) {
            params.put("andonTypeIds", candonTypeIds);
        }

        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }

        //添加关于状态的筛选功能
        if (statuses != null && statuses.length > 0) {
            params.put("statuses", statuses);
        }
        OkClient.getInstance().get(context, getBASEURL(), QK, params, onNetRequest);
    }

    //提交品质管理拟定表单
    public void submitQkForm(long id, long assistantId, String problemDescription, List<String> resources, List<RootCauseBean> rootCauses,
                             String action, long responsiblePersonId, Date finishDate) {
        // Renames fields to their server keys: problemDescription goes under problemContent and
        // action under actionContent. assistantId and responsiblePersonId must be positive, and
        // the lists must be non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (assistantId > 0) {
            params.put("assistantId", assistantId);
        }
        if (problemDescription != null && !problemDescription.isEmpty()) {
            params.put("problemContent", problemDescription.trim());
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }

        if (rootCauses != null && rootCauses.size() > 0) {
            params.put("rootCauses", rootCauses);
        }

        if (action != null && !action.isEmpty()) {
            params.put("actionContent", action.trim());
        }

        if (responsiblePersonId > 0) {
            params.put("responsiblePersonId", responsiblePersonId);
        }

        if (finishDate != null) {
            params.put("finishDate", finishDate);
        }
        OkClient.getInstance().put(context, getBASEURL(), QK_FORM, params, onNetRequest);
    }

    //品管添加表单暂存
    public void qkSave(long id, long assistantId, String problemDescription, List<String> resources, List<RootCauseBean> rootCauses,
                       String action, long responsiblePersonId, Date finishDate) {
        // Takes the same arguments and applies the same rules as submitQkForm, but puts to
        // QK_SAVE.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (assistantId > 0) {
            params.put("assistantId", assistantId);
        }
        if (problemDescription != null && !problemDescription.isEmpty()) {
            params.put("problemContent", problemDescription.trim());
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }

        if (rootCauses != null && rootCauses.size() > 0) {
            params.put("rootCauses", rootCauses);
        }

        if (action != null && !action.isEmpty()) {
            params.put("actionContent", action.trim());
        }

        if (responsiblePersonId > 0) {
            params.put("responsiblePersonId", responsiblePersonId);
        }

        if (finishDate != null) {
            params.put("finishDate", finishDate);
        }
        OkClient.getInstance().put(context, getBASEURL(), QK_SAVE, params, onNetRequest);
    }

    /**
     * "" + id turns a null Long into the text null.
     */
    public void getQkDetail(Long id) {
        OkClient.getInstance().get2(context, getBASEURL(), QK, "" + id, onNetRequest);
    }

    /**
     * Sends only the page, to QK_PROCESS.
     */
    public void getQkToDeal(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), QK_PROCESS, params, onNetRequest);
    }

    /**
     * Sends only the page, to QK_PROCESSED.
     */
    public void getQkHaveDeal(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), QK_PROCESSED, params, onNetRequest);
    }

    /**
     * Sends only the id and an optional content to the QK_FORM path that submitQkForm also uses.
     */
    public void qkAgree(long id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QK_FORM, params, onNetRequest);
    }

    /**
     * Content is sent only when it is non-empty before trimming.
     */
    public void qkRefuse(long id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QK_DISAGREE, params, onNetRequest);
    }

    //获取已关闭的QK列表
    public void getQkComplete(int page, Long[] andonStationIds, long startTime, long endTime, String content, Long[] andonTypeIds) {
        // The argument order differs from getQkList: the stations come before the times, and the
        // type ids come last.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (andonStationIds != null && andonStationIds.length > 0) {
            params.put("andonStationIds", andonStationIds);
        }

        if (startTime > 0) {
            params.put("startTime", startTime);
        }

        if (endTime > 0) {
            params.put("endTime", endTime);
        }

        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }

        if (andonTypeIds != null && andonTypeIds.length > 0) {
            params.put("andonTypeIds", andonTypeIds);
        }

        OkClient.getInstance().get(context, getBASEURL(), QK_COMPLETE, params, onNetRequest);
    }

    //QK并单,targetId合并到id中
    public void qkCombine(long id, long targetId) {
        // Both ids are sent as given, with no checks.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("targetId", targetId);
        OkClient.getInstance().put(context, getBASEURL(), QK_COMBINE, params, onNetRequest);
    }

    //获取Claim类型,type不大于0时不传
    public void getQkEwoType(int type) {
        // type must be positive; 0 or a negative type sends an empty map.
        Map<String, Object> params = new HashMap<>();

        if (type > 0) {
            params.put("type", type);
        }
        OkClient.getInstance().get(context, getBASEURL(), QK_EWO_TYPE, params, onNetRequest);

    }

    //获取品质工程列表
    public void getQeList(int page, int modelType, long startTime, long endTime, Long[] stationIds,
                          Long[] candonTypeIds, Integer[] statuses, String content, long companyModelsId) {
        // modelType is always sent. The arrays, the times and companyModelsId are sent only when
        // non-empty or positive.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("modelType", modelType);

        if (stationIds != null && stationIds.length > 0) {
            params.put("andonStationIds", stationIds);
        }

        if (startTime > 0) {
            params.put("startTime", startTime);
        }

        if (endTime > 0) {
            params.put("endTime", endTime);
        }

        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }

        if (candonTypeIds != null && candonTypeIds.length > 0) {
            params.put("andonTypeIds", candonTypeIds);
        }

        if (statuses != null && statuses.length > 0) {
            params.put("statuses", statuses);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), QE, params, onNetRequest);
    }

    /**
     * Sends only the page, to QE_PROCESS.
     */
    public void getQeToDoing(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), QE_PROCESS, params, onNetRequest);
    }

    /**
     * Sends only the page, to QE_PROCESSED.
     */
    public void getQeHaveDeal(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), QE_PROCESSED, params, onNetRequest);
    }

    /**
     * Converts the long id to a string for get2.
     */
    public void getQeDetail(long id) {
        OkClient.getInstance().get2(context, getBASEURL(), QE_DETAIL, "" + id, onNetRequest);

    }

    /**
     * problemDescription goes under problemContent. This call shares QE_AGREE with qeShenHe.
     */
    public void qeSubmit(long id, String problemDescription, List<String> resources) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (problemDescription != null && !problemDescription.isEmpty()) {
            params.put("problemContent", problemDescription.trim());//问题描述
        }
        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);//附件
        }
        OkClient.getInstance().put(context, getBASEURL(), QE_AGREE, params, onNetRequest);
    }

    /**
     * shenheId is sent under operateId, and only when positive.
     */
    public void qeShenHe(long id, long shenheId, Date expectDate, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (shenheId > 0) {
            params.put("operateId", shenheId);
        }

        if (expectDate != null) {
            params.put("expectDate", expectDate);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QE_AGREE, params, onNetRequest);
    }

    /**
     * Same keys as qeSubmit, but sent to QE_SAVE.
     */
    public void qeSave(long id, String problemDescription, List<String> resources) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        if (problemDescription != null && !problemDescription.isEmpty()) {
            params.put("problemContent", problemDescription.trim());
        }

        if (resources != null && resources.size() > 0) {
            params.put("resources", resources);
        }
        OkClient.getInstance().put(context, getBASEURL(), QE_SAVE, params, onNetRequest);
    }

    /**
     * Content is sent only when it is non-empty before trimming.
     */
    public void qeDisagree(long id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), QE_DISAGREE, params, onNetRequest);
    }

    /**
     * LPA表单类型获取
     */
    public void getLpaFormType(int modelType, long companyModelsId) {
        // modelType is always sent; companyModelsId only when positive.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), LPA_FORM_TYPE, params, onNetRequest);
    }

    /**
     * 根据area获取LPA检查项
     *
     * @param areaId
     */
    public void getLpaColumnsByArea(int modelType, long areaId, long lpaFormId, long projectId, long companyModelsId) {
        // lpaFormId is sent under lpaTypeId. modelType is always sent, and each id only when
        // positive.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        if (areaId > 0) {
            params.put("areaId", areaId);
        }
        if (lpaFormId > 0) {
            params.put("lpaTypeId", lpaFormId);
        }
        if (projectId > 0) {
            params.put("projectId", projectId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), LPA_COLUMNS_BY_AREA, params, onNetRequest);
    }

    /**
     * 根据planListId获取对应的lpa表单
     */
    public void getLpaColumnsByPlan(int modelType, long planListId1, long lpaPlanId, long projectId, long companyModelsId) {
        // planListId1 is sent under planListId. modelType is always sent, and each id only when
        // positive.
        Map<String, Object> params = new HashMap<>();

        if (planListId1 > 0) {
            params.put("planListId", planListId1);
        }
        params.put("modelType", modelType);
        if (lpaPlanId > 0) {
            params.put("lpaPlanId", lpaPlanId);
        }
        if (projectId > 0) {
            params.put("projectId", projectId);
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), LPA_COLUMNS_BY_PLAN, params, onNetRequest);
    }

    /**
     * Lpa创建, 检查结果为OK的项不转3i
     *
     * @param lpaPlanId 不大于0时不传
     */
    public void lpaCreate(long lpaTypeId, long areaId, int modelType, long classRunId, long departmentId,
                          long lpaPlanId, List<CheckListParentBean> checkListParents, long projectId, long companyModelsId) {
        // Each id needs a positive value to be sent; modelType is always sent.
        Map<String, Object> params = new HashMap<>();

        if (lpaTypeId > 0) {
            params.put("lpaTypeId", lpaTypeId);
        }

        if (areaId > 0) {
            params.put("areaId", areaId);
        }
        params.put("modelType", modelType);
        if (classRunId > 0) {
            params.put("classRunId", classRunId);
        }
        if (departmentId > 0) {
            params.put("departmentId", departmentId);
        }
        if (lpaPlanId > 0) {
            params.put("lpaPlanId", lpaPlanId);
        }

        if (checkListParents != null && checkListParents.size() > 0) {
            // Changes the caller's CheckListDetailBean objects in place, and that same list is
            // then put in the map, so the caller sees isTo3i cleared after the call.
            for (CheckListParentBean checkListParent : checkListParents) {
                if (checkListParent.getCheckListDetails() != null) {
                    for (CheckListDetailBean checkListDetail : checkListParent.getCheckListDetails()) {
                        // getIsOk is tested for null first, so a detail with no result keeps its
                        // isTo3i; a FALSE result keeps it as well.
                        if (checkListDetail.getIsOk() != null && checkListDetail.getIsOk()) {
                            checkListDetail.setIsTo3i(false);
                        }
                    }
                }
            }

            // The list goes under adviseParentTypes, and only when it holds at least one parent.
            params.put("adviseParentTypes", checkListParents);
        }

        if (projectId > 0) {
            params.put("projectId", projectId);
        }

        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        // Posted to a literal path rather than to the LPA constant.
        OkClient.getInstance().post(context, getBASEURL(), "appServer/lpa/V2", params, onNetRequest);
    }

    /**
     * 健康专用LPA创建
     */
    public void lpaHealthCreate(long lpaFormId, long areaId, int modelType, long classRunId, long departmentId, long lpaPlanId,
                                List<CheckListParentBean> checkListParents, long projectId, long companyModelsId) {
        // Applies the same isOk-driven change and the same key rules as lpaCreate, but posts to
        // appServer/lpa instead.
        Map<String, Object> params = new HashMap<>();
        if (lpaFormId > 0) {
            params.put("lpaTypeId", lpaFormId);
        }
        if (areaId > 0) {
            params.put("areaId", areaId);
        }
        params.put("modelType", modelType);
        if (classRunId > 0) {
            params.put("classRunId", classRunId);
        }
        if (departmentId > 0) {
            params.put("departmentId", departmentId);
        }
        if (lpaPlanId > 0) {
            params.put("lpaPlanId", lpaPlanId);
        }

        if (checkListParents != null && checkListParents.size() > 0) {
            for (CheckListParentBean checkListParent : checkListParents) {
                if (checkListParent.getCheckListDetails() != null) {
                    for (CheckListDetailBean checkListDetail : checkListParent.getCheckListDetails()) {
                        if (checkListDetail.getIsOk() != null && checkListDetail.getIsOk()) {
                            checkListDetail.setIsTo3i(false);
                        }
                    }
                }
            }

            params.put("adviseParentTypes", checkListParents);
        }

        if (projectId > 0) {
            params.put("projectId", projectId);
        }

        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().post(context, getBASEURL(), "appServer/lpa", params, onNetRequest);
    }

    /**
     * Lpa动态配置
     *
     * @param modelType
     */
    public void getConfig(int modelType, long companyModelsId) {
        // modelType is always sent; companyModelsId only when positive.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", modelType);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }

        OkClient.getInstance().get(context, getBASEURL(), CONFIG, params, onNetRequest);
    }

    //lpa首页
    public void getLpaHomeList(int page, int modelType, long startTime, long endTime, Long[] lpaFormIds,
                               Long[] classIds, Long[] areaIds, long departmentId, String content, long companyModelsId, int isOk
            , long lpaplanId, long healthId) {
        // Several filters are renamed: lpaFormIds to lpaTypeIds, classIds to classRunIds,
        // lpaplanId to lpaListId and healthId to healthyReportId.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("modelType", modelType);
        if (startTime > 0) {
            params.put("startTime", startTime);
        }
        if (endTime > 0) {
            params.put("endTime", endTime);
        }
        if (lpaFormIds != null && lpaFormIds.length > 0) {
            params.put("lpaTypeIds", lpaFormIds);
        }
        if (classIds != null && classIds.length > 0) {
            params.put("classRunIds", classIds);
        }
        if (areaIds != null && areaIds.length > 0) {
            params.put("areaIds", areaIds);
        }
        if (departmentId > 0) {
            params.put("departmentId", departmentId);
        }
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }

        // isOk is sent only when positive, so 0 and negative values both mean "no filter".
        if (isOk > 0) {
            params.put("isOk",isOk);
        }
        if (lpaplanId > 0) {
            params.put("lpaListId",lpaplanId);
        }
        if (healthId > 0) {
            params.put("healthyReportId",healthId);
        }

        OkClient.getInstance().get(context, getBASEURL(), LPA, params, onNetRequest);
    }


    //我的发起
    public void getLpaMine(int page, int modelType, long companyModelsId) {
        // page and modelType are always sent; companyModelsId only when positive.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("modelType", modelType);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), LPA_MINE, params, onNetRequest);
    }

    //lpa详情
    public void getLpaDetail(long id) {
        // Converts the long id to a string for get2 on the LPA path.
        OkClient.getInstance().get2(context, getBASEURL(), LPA, "" + id, onNetRequest);
    }

    //待我处理列表
    public void getLpaProcessList(int page, int modelType, long companyModelsId) {
        // Same parameter rules as getLpaMine, sent to LPA_PROCESS_LIST.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("modelType", modelType);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), LPA_PROCESS_LIST, params, onNetRequest);
    }

    //已处理列表
    public void getLpaProcessedList(int page, int modelType, long companyModelsId) {
        // Same parameter rules as getLpaMine, sent to LPA_PROCESSED_LIST.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("modelType", modelType);
        if (companyModelsId > 0) {
            params.put("companyModelsId", companyModelsId);
        }
        OkClient.getInstance().get(context, getBASEURL(), LPA_PROCESSED_LIST, params, onNetRequest);
    }

    //lpa计划详情
    public void getLpaPlanDetail(long id) {
        // Converts the plan id to a string for get2.
        OkClient.getInstance().get2(context, getBASEURL(), LPA_PLAN_DETAIL, "" + id, onNetRequest);
    }

    /**
     * 获取用户编辑列表, 按部门搜索
     *
     * @param departmentId
     */
    public void getUserEditList(long departmentId) {
        // A non-positive departmentId sends an empty map.
        Map<String, Object> params = new HashMap<>();
        if (departmentId > 0) {
            params.put("departmentId", departmentId);
        }
        OkClient.getInstance().get(context, getBASEURL(), USER_EDIT_LIST, params, onNetRequest);
    }

    //用户添加
    public void userAdd(String passport, String psw, String no, String name, String identity, String tel, String email,
                        long areaId, long departmentId) {
        // Each field is sent only when non-empty. The test runs before trimming, so
        // whitespace-only input is sent as an empty string.
        Map<String, Object> params = new HashMap<>();
        if (passport != null && !passport.isEmpty()) {
            params.put("passport", passport.trim());
        }

        if (no != null && !no.isEmpty()) {
            params.put("no", no.trim());
        }

        // The password is sent untrimmed, unlike the other fields.
        if (psw != null && !psw.isEmpty()) {
            params.put("password", psw);
        }

        if (areaId > 0) {
            params.put("areaId", areaId);
        }

        if (departmentId > 0) {
            params.put("departmentId", departmentId);
        }

        if (email != null && !email.isEmpty()) {
            params.put("email", email.trim());
        }

        if (identity != null && !identity.isEmpty()) {
            params.put("identity", identity.trim());
        }

        if (name != null && !name.isEmpty()) {
            params.put("name", name.trim());
        }

        if (tel != null && !tel.isEmpty()) {
            params.put("tel", tel.trim());
        }

        OkClient.getInstance().post(context, getBASEURL(), USER_ADD, params, onNetRequest);
    }

    /**
     * Sends the id under userId with a put to USER_DEL, while userEditDrop sends id with a put to
     * its own path.
     */
    public void userDel(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", id);
        OkClient.getInstance().put(context, getBASEURL(), USER_DEL, params, onNetRequest);
    }

    /**
     * Same rules as userAdd, without passport or password, and with the target user's id under
     * userId.
     */
    public void userUpdate(long id, String no, String name, String tel, String identity, String email,
                           long areaId, long departmentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", id);
        if (no != null && !no.isEmpty()) {
            params.put("no", no.trim());
        }

        if (areaId > 0) {
            params.put("areaId", areaId);
        }

        if (departmentId > 0) {
            params.put("departmentId", departmentId);
        }

        if (email != null && !email.isEmpty()) {
            params.put("email", email.trim());
        }

        if (identity != null && !identity.isEmpty()) {
            params.put("identity", identity.trim());
        }

        if (name != null && !name.isEmpty()) {
            params.put("name", name.trim());
        }

        if (tel != null && !tel.isEmpty()) {
            params.put("tel", tel.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), USER_UPDATE, params, onNetRequest);
    }

    /**
     * Converts the id to a string for get2.
     */
    public void getUserEditInfo(long id) {
        OkClient.getInstance().get2(context, getBASEURL(), USER_EDIT_INFO, "" + id, onNetRequest);
    }

    /**
     * Sends a put with the id, not a delete.
     */
    public void userEditDrop(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkClient.getInstance().put(context, getBASEURL(), USER_EDIT_DROP, params, onNetRequest);
    }

    /**
     * Sends a parameterless get for the project list.
     */
    public void getProjectList() {
        OkClient.getInstance().get(context, getBASEURL(), GET_PROJECT_LIST, onNetRequest);
    }

    //获取首页待办事项
    public void getMessageListTask(int page) {
        // Sends only the page, to MESSAGE_LIST_TASK.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), MESSAGE_LIST_TASK, params, onNetRequest);
    }

    /**
     * Content is sent only when it is non-empty before trimming.
     */
    public void lpaDrop(long id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), LPA_DROP, params, onNetRequest);
    }

    /**
     * Sends only the id, to LPA_DROP_PASS.
     */
    public void lpaDropPass(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkClient.getInstance().put(context, getBASEURL(), LPA_DROP_PASS, params, onNetRequest);
    }

    /**
     * Same shape as lpaDrop, sent to LPA_DROP_REFUSED.
     */
    public void lpaDropRefused(long id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (content != null && !content.isEmpty()) {
            params.put("content", content.trim());
        }
        OkClient.getInstance().put(context, getBASEURL(), LPA_DROP_REFUSED, params, onNetRequest);
    }

    /**
     * Converts the id to a string for get2.
     */
    public void getLpaDropProcess(long id) {
        OkClient.getInstance().get2(context, getBASEURL(), LPA_DROP_PROCESS, "" + id, onNetRequest);
    }

    /**
     * Sends only the id, to LPA_DROP_DROP.
     */
    public void lpaDropDrop(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkClient.getInstance().put(context, getBASEURL(), LPA_DROP_DROP, params, onNetRequest);
    }


    //申请使用
    public void applyUse(String name, String company, String tel, String position) {
        // All four values are put without checks or trimming, so nulls become null values.
        Map<String, Object> params = new HashMap<>();

        params.put("name", name);
        params.put("companyName", company);
        params.put("tel", tel);
        params.put("position", position);

        OkClient.getInstance().post(context, getBASEURL(), APPLY_USE, params, onNetRequest);
    }

    /*****************************************************************************************************************************
     *                                            Wechat Bind Module
     ****************************************************************************************************************************/
    //微信绑定
    public void getWxBind(String code) {
        // isFromWeb is fixed to false, and the code is sent as given with a put.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("isFromWeb", false);
        OkClient.getInstance().put(context, getBASEURL(), WX_BIND, params, onNetRequest);
    }

    //微信解绑
    public void wxUnbind() {
        // Sends an empty map with a put.
        HashMap<String, Object> params = new HashMap<>();
        OkClient.getInstance().put(context, getBASEURL(), WX_UNBIND, params, onNetRequest);
    }

    //微信登录
    public void wxLogin(String code, String pushToken, int mobileType) {
        // Uses get, and fixes isFromWeb to false as getWxBind does.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("pushToken", pushToken);
        params.put("mobileType", mobileType);
        params.put("isFromWeb", false);
        OkClient.getInstance().get(context, getBASEURL(), WX_LOGIN, params, onNetRequest);
    }

    /*****************************************************************************************************************************
     *                                                                                                                          *
     *                                                E-Meeting                                                                  *
     *                                                                                                                          *
     ****************************************************************************************************************************/

    /**
     * 告诉接口,目前这个评论@了那些人
     *
     * @param commentId
     * @param longs
     */
    public void eMeetingAtComment(long commentId, Long[] longs) {
        // Sends the id array under userIds with a get. A null array is put as a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("userIds", longs);
        OkClient.getInstance().get(context, getBASEURL(), E_READ_COMMENT, params, onNetRequest);
    }

    /*****************************************************************************************************************************
     *                                                                                                                          *
     *                                                E-Meeting Group Module                                                     *
     *                                                                                                                          *
     ****************************************************************************************************************************/
    public void eMeetingCreateGroup(String name, List<Employee> groupUsers) {
        // The name and the Employee list are put without checks.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("groupUsers", groupUsers);
        OkClient.getInstance().post(context, getBASEURL(), E_MEETING_GROUP_EDIT, params, onNetRequest);
    }

    /**
     * Builds the suffix as a slash plus the id, so 12 becomes /12, and passes it as the path
     * argument of the delete.
     */
    public void eMeetingDeleteGroup(long id) {
        OkClient.getInstance().delete(context, getBASEURL(), E_MEETING_GROUP_EDIT, "/" + id, onNetRequest);
    }

    /**
     * Sends the id, the name and the Employee list with a put to the same path used for creating
     * groups.
     */
    public void eMeetingUpdateGroup(long groupId, String groupName, List<Employee> employees) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        params.put("name", groupName);
        params.put("groupUsers", employees);
        OkClient.getInstance().put(context, getBASEURL(), E_MEETING_GROUP_EDIT, params, onNetRequest);
    }

    /**
     * Sends a parameterless get to the group path.
     */
    public void eMeetingGetGroup() {
        OkClient.getInstance().get(context, getBASEURL(), E_MEETING_GROUP_EDIT, onNetRequest);
    }

    /**
     * The search text is sent untrimmed and without a null check.
     */
    public void eMeetingSearch(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        OkClient.getInstance().get(context, getBASEURL(), E_MEETING_SEARCH_USERS, params, onNetRequest);
    }

    /**
     * The department id array is put as given, null included.
     */
    public void eMeetingDepartmentUsers(Long[] departmentIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("departmentIds", departmentIds);
        OkClient.getInstance().get(context, getBASEURL(), E_MEETING_DEPARTMENT_EMPS, params, onNetRequest);
    }

    /*****************************************************************************************************************************
     *                                                                                                                          *
     *                                                ZC Andon Scope Module                                                     *
     *                                                                                                                          *
     ****************************************************************************************************************************/

    /**
     * 中测工单异常列表
     *
     * @param page
     */
    public void zcExceptionList(int page, long departmentId,
                                long
                                        zcUserId,
                                String code, long startTime, long endTime, int status, long typeId) {
        // Each filter is sent only when positive or non-blank. status and typeId also need to be
        // above 0.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (departmentId > 0) {
            params.put("departmentId", departmentId);
        }
        if (zcUserId > 0) {
            // The zcUserId argument is sent under responseDepartmentId.
            params.put("responseDepartmentId", zcUserId);
        }
        // The blank test trims the code, but the untrimmed code is what gets sent.
        if (code != null && !code.trim().isEmpty()) {
            params.put("content", code);
        }

        if (startTime > 0) {
            params.put("startTime", startTime);
        }
        if (endTime > 0) {
            params.put("endTime", endTime);
        }

        if (status > 0) {
            params.put("status", status);
        }
        if (typeId > 0) {
            params.put("zcExceptionTypeId", typeId);
        }

        OkClient.getInstance().get(context, getBASEURL(), ZC_EXCEPTION, params, onNetRequest);
    }

    /**
     * Sends a parameterless get to ZC_ANDON_EXCEPTION_TYPES.
     */
    public void getZcAndonExceptionTypes() {
        OkClient.getInstance().get(context, getBASEURL(), ZC_ANDON_EXCEPTION_TYPES, onNetRequest);
    }

    /**
     * Sends only the page, to ZC_TASK.
     */
    public void zcTaskList(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), ZC_TASK, params, onNetRequest);
    }

    /**
     * @param projectName
     * @param processId   任务类型Id
     * @param zcAndonId   喊线单号id
     */
    public void zcStartProcess(String no, String projectName, Long productTypeId, String projectType, long processId, long zcAndonId) {
        // All six values are sent without checks. productTypeId is a boxed Long and may be null.
        Map<String, Object> params = new HashMap<>();
        params.put("no", no);
        params.put("projectName", projectName);
        params.put("productTypeId", productTypeId);
        params.put("projectType", projectType);
        params.put("processId", processId);
        params.put("zcAndonId", zcAndonId);
        OkClient.getInstance().post(context, getBASEURL(), ZC_START_PROCESS, params, onNetRequest);
    }

    /**
     * The number is sent untrimmed as no.
     */
    public void zcAndonByNo(String no) {
        Map<String, Object> params = new HashMap<>();
        params.put("no", no);
        OkClient.getInstance().get(context, getBASEURL(), ZC_Andon, params, onNetRequest);
    }

    //当前用户根据产品类型可以做的中测工单流程列表
    public void zcUserProcess(long productTypeid) {
        // The product type id is sent as given.
        Map<String, Object> params = new HashMap<>();
        params.put("productTypeId", productTypeid);
        OkClient.getInstance().get(context, getBASEURL(), ZC_USER_PROCESS, params, onNetRequest);
    }

    /**
     * Sends only the page, to ZC_WORK_ORDER_PROCESS.
     */
    public void zcWorkOrdersProcess(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkClient.getInstance().get(context, getBASEURL(), ZC_WORK_ORDER_PROCESS, params, onNetRequest);
    }

    //上报中测异常, groupId和userId不大于0时不传
    public void zcReportException(long zcAndonProcessId,
                                  long zcExceptionParentTypeId, long typeId, long groupId, long userId, String content,
                                  List<ResourceUploadBean> picResources, List<ResourceUploadBean> attachmentResources) {
        // The three ids are always sent, while groupId and userId depend on being positive.
        // content and both resource lists are put without checks.
        Map<String, Object> params = new HashMap<>();
        params.put("zcAndonProcessId", zcAndonProcessId);
        params.put("zcExceptionParentTypeId", zcExceptionParentTypeId);
        params.put("zcExceptionTypeId", typeId);
        if (groupId > 0) {
            params.put("userGroupId", groupId);
        }
        if (userId > 0) {
            params.put("responseUserId", userId);
        }

        params.put("content", content);
        params.put("picResources", picResources);
        params.put("attachmentResources", attachmentResources);
        OkClient.getInstance().post(context, getBASEURL(), ZC_EXCEPTION_REPORT, params, onNetRequest);
    }


    /**
     * @param processId zcAndon流程Id
     * @param productId 产品类型
     * @param parentId  父异常
     */
    public void zcExceptionTypes(long processId, long productId, long parentId) {
        // productId goes under zcProductId, and all three values are sent even when 0.
        Map<String, Object> params = new HashMap<>();
        params.put("processId", processId);
        params.put("zcProductId", productId);
        params.put("parentId", parentId);
        OkClient.getInstance().get(context, getBASEURL(), ZC_EXCEPTION_TYPE, params, onNetRequest);
    }

    /**
     * @param typeId          异常类别id
     * @param zcAndonProcessId 中测工单流程单号Id
     */
    public void zcExceptionUser(long typeId, long zcAndonProcessId) {
        // typeId goes under exceptionTypeId.
        Map<String, Object> params = new HashMap<>();
        params.put("exceptionTypeId", typeId);
        params.put("zcAndonProcessId", zcAndonProcessId);
        OkClient.getInstance().get(context, getBASEURL(), ZC_EXCEPTION_USER, params, onNetRequest);
    }

    /**
     * Converts the exception id to a string for get2.
     */
    public void zcExceptionDetail(long exceptionId) {
        OkClient.getInstance().get2(context, getBASEURL(), ZC_EXCEPTION_DETAIL, "" + exceptionId, onNetRequest);
    }

    //获取综测工单详情内容;
    public void zcWorkOrderOutline(long processId) {
        // A non-positive processId sends an empty map.
        Map<String, Object> params = new HashMap<>();
        if (processId > 0) {
            params.put("id", processId);
        }

        OkClient.getInstance().get(context, getBASEURL(), ZC_WORK_ORDER_OUTLINE, params, onNetRequest);
    }

    /**
     * 综测通用评论接口
     *
     * @param targetUserId     回复人id
     */
    public void comment(int typeId, long objectId, long targetUserId, List<ResourceUploadBean> picLinks,
                        List<Employee> commentReminders, String content) {
        // modelType and companyModelsId are read from MyApplication at call time, and typeId is
        // sent as objectType.
        Map<String, Object> params = new HashMap<>();
        params.put("modelType", MyApplication.getMyApplication().getCompanyModelType());
        params.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        params.put("objectType", typeId);
        params.put("objectId", objectId);
        if (targetUserId > 0) {
            params.put("targetUserId", targetUserId);
        }

        if (picLinks != null && picLinks.size() > 0) {
            params.put("resources", picLinks);
        }

        if (commentReminders != null && commentReminders.size() > 0) {
            params.put("commentReminders", commentReminders);
        }

        // The blank check trims the content, but the content is sent untrimmed.
        if (content != null && !content.trim().isEmpty()) {
            params.put("content", content);
        }
        OkClient.getInstance().post(context, getBASEURL(), COMMENT_GENERAL, params, onNetRequest);
    }

    /**
     * Appends a slash and the id to ZC_REVOKE_EXCEPTION's text, and passes the result as the path
     * argument of the delete.
     */
    public void zcExceptionRevoke(long exceptionId) {
        OkClient.getInstance().delete(context, getBASEURL(), ZC_REVOKE_EXCEPTION, "/" + exceptionId, onNetRequest);
    }

    /**
     * The exception id goes under the key id.
     */
    public void zcExceptionConfirm(long excetionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", excetionId); //exceptionId
        OkClient.getInstance().put(context, getBASEURL(), ZC_EXCEPTION_CONFIRM, params, onNetRequest);
    }

    public void zcExceptionHandle(long id, String content, List<ResourceUploadBean> picResources,
                                  List<ResourceUploadBean> attachmentResources) {
        // content and both lists are put without null checks.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        params.put("picResources", picResources);
        params.put("attachmentResources", attachmentResources);
        OkClient.getInstance().put(context, getBASEURL(), ZC_EXCEPTION_HANDLE, params, onNetRequest);
    }

    /**
     * Sends content unchecked and untrimmed.
     */
    public void zcExceptionCheck(long id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        OkClient.getInstance().put(context, getBASEURL(), ZC_EXCEPTION_CHECK, params, onNetRequest);
    }


    /**
     * Sends the search text untrimmed and without a null check.
     */
    public void zcSearchWorkOrder(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        OkClient.getInstance().get(context, getBASEURL(), ZC_SEARCH_ANDON_WORK_ORDER, params, onNetRequest);
    }

    /**
     * 暂停中测流程
     */
    public void zcPauseProcess(long zcProcessId) {
        // zcPauseProcess, zcContinueProcess and zcCompleteProcess each put a single id to their
        // own path.
        Map<String, Object> params = new HashMap<>();
        params.put("id", zcProcessId);
        OkClient.getInstance().put(context, getBASEURL(), ZC_PAUSE_PROCESS, params, onNetRequest);
    }

    /**
     * 重新启动中测流程
     */
    public void zcContinueProcess(long zcProcessId) {
        // Same single-id put, sent to ZC_CONTINUE_PROCESS.
        Map<String, Object> params = new HashMap<>();
        params.put("id", zcProcessId);
        OkClient.getInstance().put(context, getBASEURL(), ZC_CONTINUE_PROCESS, params, onNetRequest);
    }

    /**
     * 完成中测流程
     */
    public void zcCompleteProcess(long zcProcessId) {
        // Same single-id put, sent to ZC_COMPLETE_PROCESS.
        Map<String, Object> params = new HashMap<>();
        params.put("id", zcProcessId);
        OkClient.getInstance().put(context, getBASEURL(), ZC_COMPLETE_PROCESS, params, onNetRequest);
    }

    /**
     * @param page
     * @param zcAndonProcessId 中测工单Id
     * @param exceptionTypeId  异常类型id
     */
    public void zcAndonExceptions(int page, long zcAndonProcessId, long exceptionTypeId) {
        // All three values are sent, even when 0.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("zcAndonProcessId", zcAndonProcessId);
        params.put("exceptionTypeId", exceptionTypeId);
        OkClient.getInstance().get(context, getBASEURL(), ZC_ANDON_EXCEPTIONS, params, onNetRequest);
    }

    /**
     * companyModelsId is always sent. sortType and areaId are sent only when positive, so 0 means
     * "no choice" here, not -1.
     */
    public void bboArea(int page, int modelType, long companyModelsId, String yearMonth, int sortType, long areaId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("modelType", modelType);
        params.put("companyModelsId", companyModelsId);
        if (yearMonth != null && !yearMonth.trim().isEmpty()) {
            params.put("yearMonth", yearMonth);
        }
        if (sortType > 0) {
            params.put("sortType", sortType);
        }
        if (areaId > 0) {
            params.put("areaId", areaId);
        }

        OkClient.getInstance().get(context, getBASEURL(), BBO_AREA, params, onNetRequest);
    }

    /**
     * Same rules as bboArea without areaId, sent to BBO_USER.
     */
    public void bboUser(int page, int modelType, long companyModelsId, String yearMonth, int sortType) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        params.put("modelType", modelType);

        params.put("companyModelsId", companyModelsId);

        if (yearMonth != null && !yearMonth.trim().isEmpty()) {
            params.put("yearMonth", yearMonth);
        }
        if (sortType > 0) {
            params.put("sortType", sortType);
        }

        OkClient.getInstance().get(context, getBASEURL(), BBO_USER, params, onNetRequest);

    }

    /**
     * companyModelsId is sent as given.
     */
    public void bboTypes(long companyModelsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyModelsId", companyModelsId);
        OkClient.getInstance().get(context, getBASEURL(), BBO_TYPE, params, onNetRequest);
    }

    /**
     * Sends the fixed type value 2 with every version check.
     */
    public void getAppVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        OkClient.getInstance().get(context, getBASEURL(), APP_UPDATE, params, onNetRequest);
    }

    //获取账号列表
    public void getAccountUsers() {
        // Sends a parameterless get to ACCOUNT_USERS.
        OkClient.getInstance().get(context, getBASEURL(), ACCOUNT_USERS, onNetRequest);
    }

    //合并账号
    public void combineAccount(String companyName, String userName, String password) {
        // The userName argument is sent under passport, next to companyName and password, and all
        // three are sent untrimmed.
        Map<String, Object> params = new HashMap<>();
        params.put("companyName", companyName);
        params.put("passport", userName);
        params.put("password", password);
        OkClient.getInstance().put(context, getBASEURL(), COMBINE_ACCOUNT, params, onNetRequest);
    }

    //删除账号
    public void deleteAccountUser(long id) {
        // Passes the id as a plain string suffix after DELETE_ACCOUNT_USER's trailing slash.
        OkClient.getInstance().delete(context, getBASEURL(), DELETE_ACCOUNT_USER, "" + id, onNetRequest);
    }

    //获取外部人员列表
    public void getOutSiders() {
        // Sends a parameterless get to OUT_SIDEERS.
        OkClient.getInstance().get(context, getBASEURL(), OUT_SIDEERS, onNetRequest);
    }

    //获取一级异常类别
    public void getCommonAndonErrorTypeList() {
        // companyModelsId comes from MyApplication at call time.
        Map<String, Object> param = new HashMap<>();
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        OkClient.getInstance().get(context, getBASEURL(), COMMON_ANDON_ERROR_TYPES, param, onNetRequest);
    }

    /**
     * The stationId argument is sent under areaId, always, even when it is 0 or -1.
     */
    public void getCommonAndonErrorType(long stationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        param.put("areaId", stationId);
        OkClient.getInstance().get(context, getBASEURL(), COMMON_ANDON_ERROR_TYPE, param, onNetRequest);
    }

    //未完成
    public void searchUnfinishedAndonTask(int page, Long typeId, Long responseDepartmentId, Long reportDepartmentId,
                                          Long fromTimeLong, Long endTimeLong, Integer[] status, String workOrderNo, Long stationId) {
        // The boxed filters are sent only when non-null. responseDepartmentId is sent as
        // confirmDepartmentId and fromTimeLong as startTimeLong, while stationId is sent as areaId
        // only when above 0.
        Map<String, Object> param = new HashMap<>();
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        param.put("page", page);

        if (typeId != null) {
            param.put("andonTypeId", typeId);
        }

        if (responseDepartmentId != null) {
            param.put("confirmDepartmentId", responseDepartmentId);
        }

        if (reportDepartmentId != null) {
            param.put("reportDepartmentId", reportDepartmentId);
        }

        if (endTimeLong != null) {
            param.put("endTimeLong", endTimeLong);
        }

        if (fromTimeLong != null) {
            param.put("startTimeLong", fromTimeLong);
        }

        if (stationId != null && stationId > 0) {
            param.put("areaId", stationId);
        }

        if (workOrderNo != null) {
            param.put("workOrderNo", workOrderNo);
        }

        // Joins the statuses with commas and then drops the final comma. {1, 3} becomes "1,3", an
        // empty array becomes "", and a null element appears as the text null.
        if (status != null) {
            StringBuilder sb = new StringBuilder();
            for (Integer s : status) {
                sb.append(s).append(",");
            }

            String statusStr = sb.toString();
            // TextUtils.isEmpty accepts the StringBuilder as a CharSequence, so the substring runs
            // only when at least one status was appended.
            if (!TextUtils.isEmpty(sb)) {
                statusStr = statusStr.substring(0, statusStr.length() - 1);
            }
            param.put("status", statusStr);
        }
        OkClient.getInstance().get(context, getBASEURL(), COMMON_ANDON_UNFINISHED_TASK, param, onNetRequest);
    }

    //已完成
    public void searchFinishedAndonTask(int page, Long typeId, Long responseDepartmentId, Long reportDepartmentId,
                                        Long fromTimeLong, Long endTimeLong, Integer[] status, String workOrderNo, Long stationId) {
        // Builds the same parameters as searchUnfinishedAndonTask, status string included, and
        // sends them to COMMON_ANDON_FINISHED_TASK.
        Map<String, Object> param = new HashMap<>();
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        param.put("page", page);

        if (typeId != null) {
            param.put("andonTypeId", typeId);
        }

        if (responseDepartmentId != null) {
            param.put("confirmDepartmentId", responseDepartmentId);
        }

        if (reportDepartmentId != null) {
            param.put("reportDepartmentId", reportDepartmentId);
        }

        if (endTimeLong != null) {
            param.put("endTimeLong", endTimeLong);
        }

        if (fromTimeLong != null) {
            param.put("startTimeLong", fromTimeLong);
        }

        if (workOrderNo != null) {
            param.put("workOrderNo", workOrderNo);
        }

        if (stationId != null && stationId > 0) {
            param.put("areaId", stationId);
        }

        if (status != null) {
            StringBuilder sb = new StringBuilder();
            for (Integer s : status) {
                sb.append(s).append(",");
            }

            String statusStr = sb.toString();
            if (!TextUtils.isEmpty(sb)) {
                statusStr = statusStr.substring(0, statusStr.length() - 1);
            }
            param.put("status", statusStr);
        }

        OkClient.getInstance().get(context, getBASEURL(), COMMON_ANDON_FINISHED_TASK, param, onNetRequest);
    }

    public void searchAndonTask(int page, Long typeId, Long responseDepartmentId, Long reportDepartmentId,
                                Long fromTimeLong, Long endTimeLong, Integer[] status, String workOrderNo, Long stationId) {
        // Same filters and status joining as the two search methods above, sent to
        // COMMON_ANDON_TASK.
        Map<String, Object> param = new HashMap<>();
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        param.put("page", page);
        if (typeId != null) {
            param.put("andonTypeId", typeId);
        }

        if (responseDepartmentId != null) {
            param.put("confirmDepartmentId", responseDepartmentId);
        }

        if (reportDepartmentId != null) {
            param.put("reportDepartmentId", reportDepartmentId);
        }

        if (endTimeLong != null) {
            param.put("endTimeLong", endTimeLong);
        }

        if (stationId != null && stationId > 0) {
            param.put("areaId", stationId);
        }

        if (fromTimeLong != null) {
            param.put("startTimeLong", fromTimeLong);
        }

        if (workOrderNo != null) {
            param.put("workOrderNo", workOrderNo);
        }

        if (status != null) {
            StringBuilder sb = new StringBuilder();
            for (Integer s : status) {
                sb.append(s).append(",");
            }

            String statusStr = sb.toString();
            if (!TextUtils.isEmpty(sb)) {
                statusStr = statusStr.substring(0, statusStr.length() - 1);
            }

            param.put("status", statusStr);
        }

        OkClient.getInstance().get(context, getBASEURL(), COMMON_ANDON_TASK, param, onNetRequest);
    }

    //上报异常
    public void reportException(Long workStationId, String workOrderNo, long exceptionTypeId, String content,
                                List<ResourceUploadBean> picResources, List<Employee> employees) {
        // Collects each employee's id field into users. A null employees list throws
        // NullPointerException before the map is built.
        List<Long> users = new ArrayList<>();
        for (Employee e : employees) {
            users.add(e.id);
        }

        Map<String, Object> param = new HashMap<>();
        // Each andonOee exception call here sends sourceType 1; revokeException carries it in its
        // query string.
        param.put("sourceType", 1);
        // workStationId is a boxed Long put without a check, so a null is sent as a null value.
        param.put("stationId", workStationId);

        if (!TextUtils.isEmpty(workOrderNo)) {
            param.put("workOrderNo", workOrderNo);
        }

        param.put("andonTypeId", exceptionTypeId);
        param.put("content", content);

        // The reporter comes from MyApplication's getUserId_2, not from an argument.
        param.put("reportUserId", MyApplication.getMyApplication().getUserId_2());
        param.put("picResources", picResources);
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        param.put("users", users);
        OkClient.getInstance().post(context, getBASEURL(), COMMON_ANDON_REPORT_EXPECTION, param, onNetRequest);

    }

    //获取工位
    public void getWorkStation() {
        // companyModelsId comes from MyApplication at call time.
        Map<String, Object> param = new HashMap<>();
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        OkClient.getInstance().get(context, getBASEURL(), COMMON_ANDON_GET_WORK_STATION, param, onNetRequest);
    }

    //搜索异常类型人员
    public void searchAndonTypePerson(long typeId) {
        // The type id goes under andonTypeId with no companyModelsId.
        Map<String, Object> param = new HashMap<>();
        param.put("andonTypeId", typeId);
        OkClient.getInstance().get(context, getBASEURL(), SEARCH_ANDON_TYPE_PERSON, param, onNetRequest);
    }

    //获取异常类型详情
    public void searchAndonTypeDetail(long id) {
        // The id argument is sent under andonId.
        Map<String, Object> param = new HashMap<>();
        param.put("andonId", id);
        OkClient.getInstance().get(context, getBASEURL(), ANDON_TYPE_DETAIL, param, onNetRequest);
    }

    //作废异常别名撤销异常
    public void revokeException(long id) {
        // Builds a query suffix, so id 5 gives ?id=5&sourceType=1, and passes it as the path
        // argument of the delete.
        OkClient.getInstance().delete(context, getBASEURL(), COMMON_ANDON_EXCEPTION_REVOKE, "?id=" + id +
                "&sourceType=1", onNetRequest);
    }

    //确认异常
    public void confirmException(long taskId, long typeId, String content, List<ResourceUploadBean> picResources) {
        // confirmException, handleException, checkException and refuseCheckException build
        // identical maps and differ only in their path. None of them checks content or
        // picResources for null.
        Map<String, Object> param = new HashMap<>();
        param.put("sourceType", 1);
        param.put("id", taskId);
        param.put("andonTypeId", typeId);
        param.put("content", content);
        param.put("picResources", picResources);
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        OkClient.getInstance().put(context, getBASEURL(), COMMON_ANDON_CONFIRM_EXCEPTION, param, onNetRequest);
    }

    //处理异常
    public void handleException(long taskId, long typeId, String content, List<ResourceUploadBean> picResources) {
        // Same map as confirmException, sent to COMMON_ANDON_HANDLE_EXCEPTION.
        Map<String, Object> param = new HashMap<>();
        param.put("sourceType", 1);
        param.put("id", taskId);
        param.put("andonTypeId", typeId);
        param.put("content", content);
        param.put("picResources", picResources);
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        OkClient.getInstance().put(context, getBASEURL(), COMMON_ANDON_HANDLE_EXCEPTION, param, onNetRequest);
    }

    //审核异常
    public void checkException(long taskId, long typeId, String content, List<ResourceUploadBean> picResources) {
        // Same map as confirmException, sent to COMMON_ANDON_CHECK_EXCEPTION.
        Map<String, Object> param = new HashMap<>();
        param.put("sourceType", 1);
        param.put("id", taskId);
        param.put("andonTypeId", typeId);
        param.put("content", content);
        param.put("picResources", picResources);
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        OkClient.getInstance().put(context, getBASEURL(), COMMON_ANDON_CHECK_EXCEPTION, param, onNetRequest);
    }

    //驳回并审核异常
    public void refuseCheckException(long taskId, long typeId, String content, List<ResourceUploadBean> picResources) {
        // Same map as confirmException, sent to COMMON_ANDON_REFUSE_CHECK_EXCEPTION.
        Map<String, Object> param = new HashMap<>();
        param.put("sourceType", 1);
        param.put("id", taskId);
        param.put("andonTypeId", typeId);
        param.put("content", content);
        param.put("picResources", picResources);
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        OkClient.getInstance().put(context, getBASEURL(), COMMON_ANDON_REFUSE_CHECK_EXCEPTION, param,
                onNetRequest);
    }

    //异常转交
    public void transferException(long taskId, long typeId, String content,
                                  List<ResourceUploadBean> picResources, ArrayList<Employee> employees) {
        // users.get(0) below needs at least one employee; an empty list throws
        // IndexOutOfBoundsException, and no request is sent.
        List<Long> users = new ArrayList<>();
        for (Employee e : employees) {
            users.add(e.id);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("sourceType", 1);
        param.put("id", taskId);
        param.put("andonTypeId", typeId);
        param.put("content", content);
        param.put("picResources", picResources);
        param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        param.put("users", users);
        // The first employee in the list becomes transferUserId, while the whole list is also sent
        // as users.
        param.put("transferUserId", users.get(0));
        OkClient.getInstance().put(context, getBASEURL(), COMMON_ANDON_TRANSFER_EXCEPTION, param, onNetRequest);
    }

    /**
     * Reads the jy.server system property on each call and falls back to a built-in root when the
     * property is unset, so setting the property at runtime affects every later request.
     */
    private static String getBASEURL() {
        return System.getProperty("jy.server", "https://api.factory.example/");
    }
}
