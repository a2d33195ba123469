/*
 * Builds request parameters for meeting subjects, agenda tasks, action plans, meeting notes,
 * attachments and meeting types, and sends them through the RestClient builder, returning each
 * response as an Observable<String>. Each method fills a fresh HashMap, passes it to params(),
 * then calls build() and one verb: get() for lookups, postRow() for creation, putRow() for edits
 * and delete() for removals keyed by an id in the path. No state is kept between calls, and the
 * company and company-model ids come either from the arguments or from the MyApplication singleton
 * at call time. Create methods mostly drop ids that are zero or negative, while edit methods send
 * most ids as given. Nothing here subscribes or chooses a scheduler, so the caller owns both.
 */
package com.almetec.jy.jycreative.mvp.model

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.MeetingCreateActivityContract
import io.reactivex.Observable
import java.util.HashMap

/**
 * The class has no fields, so the methods do not depend on each other or on any call order.
 */
class MeetingCreateActivityModel : MeetingCreateActivityContract.Model {
    /**
     *获取主题配置
     *
     * @param subjectId
     * @return
     */
    override fun getSubjectConfig(subjectId: Long): Observable<String> {
        // The map's value type is non-null Any, and subjectId is boxed to a Long when stored.
        val params = HashMap<String, Any>()
        params["subjectId"] = subjectId
        return RestClient.create().url("v2/appServer/eMeeting/subjectConfig")
            .params(params).build().get()
    }

    /**
     * 发布议程
     *
     * @param companyId
     * @param companyModelsId
     * @param emeetingId
     * @param parentId
     * @param content
     * @param emeetingAgendaDetailStoreId
     * @param images
     * @param expectEndDate
     * @param userId
     * @param assistants
     * @param ccUsers
     * @param checkUserId
     * @return
     */
    override fun createTask(
        companyId: Long, companyModelsId: Long, emeetingId: Long, parentId: Long, content: String, emeetingAgendaDetailStoreId: Long,
        images: List<ResourceUploadBean?>?, expectEndDate: Long, userId: Long, assistants: List<Employee?>?,
        ccUsers: List<Employee?>?, checkUserId: Long
    ): Observable<String> {
        // Values are Any? so that nullable lists such as images, assistants and ccUsers can be
        // stored even when the caller passes null.
        val params = HashMap<String, Any?>()
        params["companyId"] = companyId
        params["companyModelsId"] = companyModelsId
        params["emeetingId"] = emeetingId
        // A value of 0 or below means "no parent", so the key is left out rather than sent as 0;
        // for example parentId = 0 gives no "parentId" entry, while parentId = 42 gives "parentId"
        // -> 42.
        if (parentId > 0) {
            params["parentId"] = parentId
        }
        params["content"] = content
        // The agenda store id is optional here and follows the same positive-only rule as
        // parentId.
        if (emeetingAgendaDetailStoreId > 0) {
            params["emeetingAgendaDetailStoreId"] = emeetingAgendaDetailStoreId
        }
        // Unlike the ids, the images key is always put, with a null value when the caller passes
        // null.
        params["images"] = images
        // A deadline of 0 or below is treated as "none chosen" and is not sent.
        if (expectEndDate > 0) {
            params["expectEndDate"] = expectEndDate
        }
        if (userId > 0) {
            params["userId"] = userId
        }
        // assistants and ccUsers are always present in the map, possibly as null values.
        params["assistants"] = assistants
        params["ccUsers"] = ccUsers
        if (checkUserId > 0) {
            params["checkUserId"] = checkUserId
        }
        // Creation uses POST on the task path; editTask and editInitiatives PUT to the same path,
        // and createInitiatives POSTs to it too.
        return RestClient.create().url("v2/appServer/eMeeting/task")
            .params(params).build().postRow()
    }

    /**
     * 编辑议程
     *
     * @param companyId
     * @param companyModelsId
     * @param emeetingId
     * @param createUserId
     * @param id
     * @param content
     * @param emeetingAgendaDetailStoreId
     * @param images
     * @param expectEndDate
     * @param userId
     * @param assistants
     * @param ccUsers
     * @param checkUserId
     * @return
     */
    override fun editTask(
        companyId: Long, companyModelsId: Long, emeetingId: Long, createUserId: Long, id: Long, content: String,
        emeetingAgendaDetailStoreId: Long, images: List<ResourceUploadBean?>?, expectEndDate: Long, userId: Long,
        assistants: List<Employee?>?, ccUsers: List<Employee?>?, checkUserId: Long
    ): Observable<String> {
        // Unlike createTask, this sends createUserId, id, the agenda store id and expectEndDate
        // without any positive check; only userId and checkUserId are filtered.
        val params = HashMap<String, Any?>()
        params["companyId"] = companyId
        params["companyModelsId"] = companyModelsId
        params["emeetingId"] = emeetingId
        params["createUserId"] = createUserId
        params["id"] = id
        params["content"] = content
        params["emeetingAgendaDetailStoreId"] = emeetingAgendaDetailStoreId
        params["images"] = images
        // A deadline of 0 is sent here as a literal 0, whereas createTask would leave the key out.
        params["expectEndDate"] = expectEndDate
        if (userId > 0) {
            params["userId"] = userId
        }
        params["assistants"] = assistants
        params["ccUsers"] = ccUsers
        if (checkUserId > 0) {
            params["checkUserId"] = checkUserId
        }
        // The task being edited is named by the "id" entry in the parameters, not by the path.
        return RestClient.create().url("v2/appServer/eMeeting/task")
            .params(params).build().putRow()
    }

    /**
     * 创建主题
     *
     * @param userId
     * @param name
     * @param users
     * @return
     */
    override fun createSubject(userId: Long, name: String, users: List<Employee?>?): Observable<String> {
        val params: MutableMap<String, Any?> = HashMap()
        // Company ids are read from the MyApplication singleton when the call runs, so they
        // reflect whatever company is current at that moment.
        params["companyId"] = MyApplication.getMyApplication().companyId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["userId"] = userId
        params["name"] = name
        // users is stored even when null, so the key is always present.
        params["users"] = users
        return RestClient.create().url("v2/appServer/eMeeting/subject")
            .params(params).build().postRow()
    }

    /**
     * 创建主题
     * @param userId 主持人id 必填
     * @param subjectId 主题id 非必填
     * @param subjectName 主题名 必填
     * @param employees 参与人员 必填
     * @param emeetingOfficeId 所属办事处id 非必填
     * @param emeetingOfficeName 所属办事处name 必填
     * @param emeetingTypeId 组织类型id 非必填
     * @param recordUserId 记录人id 非必填
     * @return
     */
    override fun createSubject(
        userId: Long?,
        subjectId: Long?,
        subjectName: String?,
        employees: List<Employee?>?,
        emeetingOfficeId: Long?,
        emeetingOfficeName: String?,
        emeetingTypeId: Long?,
        recordUserId: Long?
    ): Observable<String> {
        // This overload accepts nullable arguments and stores userId, id, name and users as given,
        // nulls included.
        val params: MutableMap<String, Any?> = HashMap()
        params["companyId"] = MyApplication.getMyApplication().companyId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["userId"] = userId
        // The subject id goes under the "id" key; a null subjectId leaves a null value there.
        params["id"] = subjectId
        params["name"] = subjectName
        params["users"] = employees
        // Null and 0 are treated alike and both become an explicit null value; for example
        // emeetingOfficeId = 0L gives "emeetingOfficeId" -> null, while 7L gives 7. The key stays
        // in the map, unlike createTask, which removes unset ids.
        if (emeetingOfficeId != null && emeetingOfficeId != 0L) {
            params["emeetingOfficeId"] = emeetingOfficeId
        } else {
            params["emeetingOfficeId"] = null
        }
        // The office name is passed through unchanged, with no null or empty check.
        params["emeetingOfficeName"] = emeetingOfficeName
        if (emeetingTypeId != null && emeetingTypeId != 0L) {
            params["emeetingTypeId"] = emeetingTypeId
        } else {
            params["emeetingTypeId"] = null
        }
        // The recorder id follows the same null-or-zero-to-null rule as the office and type ids.
        if (recordUserId != null && recordUserId != 0L) {
            params["recordUserId"] = recordUserId
        } else {
            params["recordUserId"] = null
        }
        // Both createSubject overloads POST to the same subject path and differ only in which keys
        // they fill.
        return RestClient.create().url("v2/appServer/eMeeting/subject").params(params).build()
            .postRow()
    }

    /**
     * 编辑主题
     *
     * @param userId
     * @param id
     * @param name
     * @param users
     * @return
     */
    override fun editSubject(userId: Long, id: Long, name: String, users: List<Employee?>?): Observable<String> {
        // Editing sends the same keys as the first createSubject plus "id", and uses PUT instead
        // of POST.
        val params: MutableMap<String, Any?> = HashMap()
        params["companyId"] = MyApplication.getMyApplication().companyId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["userId"] = userId
        params["id"] = id
        params["name"] = name
        params["users"] = users
        return RestClient.create().url("v2/appServer/eMeeting/subject")
            .params(params).build().putRow()
    }

    /**
     * 编辑主题
     * @param userId 主持人id 必填
     * @param subjectId 主题id 非必填
     * @param subjectName 主题名 必填
     * @param employees 参与人员 必填
     * @param emeetingOfficeId 所属办事处id 非必填
     * @param emeetingOfficeName 所属办事处name 必填
     * @param emeetingTypeId 组织类型id 非必填
     * @param recordUserId 记录人id 非必填
     * @return
     */
    override fun editSubject(
        userId: Long?,
        subjectId: Long?,
        subjectName: String?,
        employees: List<Employee?>?,
        emeetingOfficeId: Long?,
        emeetingOfficeName: String?,
        emeetingTypeId: Long?,
        recordUserId: Long?
    ): Observable<String> {
        // The map is built exactly as in the nullable createSubject overload, so the two stay in
        // step only if they are changed together.
        val params: MutableMap<String, Any?> = HashMap()
        params["companyId"] = MyApplication.getMyApplication().companyId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["userId"] = userId
        params["id"] = subjectId
        params["name"] = subjectName
        params["users"] = employees
        // Null or 0 becomes an explicit null value, as in the create overload.
        if (emeetingOfficeId != null && emeetingOfficeId != 0L) {
            params["emeetingOfficeId"] = emeetingOfficeId
        } else {
            params["emeetingOfficeId"] = null
        }
        params["emeetingOfficeName"] = emeetingOfficeName
        if (emeetingTypeId != null && emeetingTypeId != 0L) {
            params["emeetingTypeId"] = emeetingTypeId
        } else {
            params["emeetingTypeId"] = null
        }
        if (recordUserId != null && recordUserId != 0L) {
            params["recordUserId"] = recordUserId
        } else {
            params["recordUserId"] = null
        }
        // PUT on the subject path; the subject is identified by the "id" entry.
        return RestClient.create().url("v2/appServer/eMeeting/subject").params(params).build()
            .putRow()
    }

    /**
     * 发布会议纪要
     *
     * @param emeetingId
     * @param content
     * @param images
     * @param emeetingAgendaDetailStoreId
     * @param idx
     * @return
     */
    override fun createMeetingSummary(emeetingId: Long, content: String, images: List<ResourceUploadBean?>?, emeetingAgendaDetailStoreId: Long, idx: Int): Observable<String> {
        // The meeting id is sent as "emeetingId", the key the task methods also use.
        val params = HashMap<String, Any?>()
        params["emeetingId"] = emeetingId
        params["content"] = content
        params["images"] = images
        // The agenda store id is sent only when positive; idx is sent in every case, including 0.
        if (emeetingAgendaDetailStoreId > 0) {
            params["emeetingAgendaDetailStoreId"] = emeetingAgendaDetailStoreId
        }
        params["idx"] = idx
        return RestClient.create().url("v2/appServer/eMeeting/note")
            .params(params).build().postRow()
    }

    /**
     * 编辑会议纪要
     *
     * @param id
     * @param emeetingId
     * @param content
     * @param images
     * @param emeetingAgendaDetailStoreId
     * @param idx
     * @return
     */
    override fun updateMeetingSummary(id: Long, emeetingId: Long, content: String, images: List<ResourceUploadBean?>?, emeetingAgendaDetailStoreId: Long, idx: Int): Observable<String> {
        // Unlike createMeetingSummary, the update sends every argument unfiltered, so a store id
        // of 0 is sent as 0.
        val params = HashMap<String, Any?>()
        params["id"] = id
        params["emeetingId"] = emeetingId
        params["content"] = content
        params["images"] = images
        params["emeetingAgendaDetailStoreId"] = emeetingAgendaDetailStoreId
        params["idx"] = idx
        // POST and PUT share the note path; the note is named by the "id" entry.
        return RestClient.create().url("v2/appServer/eMeeting/note")
            .params(params).build().putRow()
    }

    /**
     * 上传文件
     *
     * @param meetingId
     * @param attachments
     * @return
     */
    override fun uploadMeetingAttachments(meetingId: Long, attachments: List<ResourceUploadBean?>?): Observable<String> {
        val params = HashMap<String, Any?>()
        // meetingId is sent under the "emeetingId" key, matching the other meeting requests.
        params["emeetingId"] = meetingId
        params["attachments"] = attachments
        return RestClient.create().url("v2/appServer/eMeeting/attachment")
            .params(params).build().postRow()
    }

    /**
     * 删除会议
     *
     * @param id
     * @return
     */
    override fun deleteMeeting(id: Long): Observable<String> {
        // The id is interpolated into the path and no parameter map is built; for example id = 15
        // requests "v2/appServer/eMeeting/meeting/15".
        return RestClient.create().url("v2/appServer/eMeeting/meeting/$id").build().delete()
    }

    /**
     * 删除议程
     *
     * @param id
     * @return
     */
    override fun deleteTask(id: Long): Observable<String> {
        // Same path-keyed delete as deleteMeeting, on the task path.
        return RestClient.create().url("v2/appServer/eMeeting/task/$id").build().delete()
    }

    /**
     * 获取会议type
     */
    override fun getMeetingTypes(): Observable<String> {
        val params = HashMap<String, Any>()
        // Only the company-model id from the application is sent to filter the types.
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        return RestClient.create().url("v2/appServer/eMeeting/type")
            .params(params).build().get()
    }

    /**
     * 发布行动计划
     *
     * @param companyId
     * @param companyModelsId
     * @param emeetingId
     * @param parentId
     * @param content
     * @param emeetingAgendaDetailStoreId
     * @param images
     * @param expectEndDate
     * @param userId
     * @param assistants
     * @param ccUsers
     * @param checkUserId
     * @param supplierReasonId
     * @return
     */
    override fun createInitiatives(
        companyId: Long, companyModelsId: Long, emeetingId: Long, parentId: Long, content: String?,
        emeetingAgendaDetailStoreId: Long, images: List<ResourceUploadBean?>?, expectEndDate: Long, userId: Long,
        assistants: List<Employee?>?, ccUsers: List<Employee?>?, checkUserId: Long,supplierReasonId:Long
    ): Observable<String> {
        // Builds the same keys with the same positive-only rules as createTask; content may be
        // null here and is stored as given.
        val params = HashMap<String, Any?>()
        params["companyId"] = companyId
        params["companyModelsId"] = companyModelsId
        params["emeetingId"] = emeetingId
        if (parentId > 0) {
            params["parentId"] = parentId
        }
        params["content"] = content
        if (emeetingAgendaDetailStoreId > 0) {
            params["emeetingAgendaDetailStoreId"] = emeetingAgendaDetailStoreId
        }
        params["images"] = images
        if (expectEndDate > 0) {
            params["expectEndDate"] = expectEndDate
        }
        if (userId > 0) {
            params["userId"] = userId
        }
        params["assistants"] = assistants
        params["ccUsers"] = ccUsers
        if (checkUserId > 0) {
            params["checkUserId"] = checkUserId
        }
        // The supplierReasonId argument is stored under the "supplierProblemId" key and is always
        // sent, including when it is 0 or below.
        params["supplierProblemId"] = supplierReasonId
        // Action plans are POSTed to the same task path as createTask, so the server tells them
        // apart only by the parameters.
        return RestClient.create().url("v2/appServer/eMeeting/task")
                .params(params).build().postRow()
    }

    /**
     * 编辑行动计划
     *
     * @param companyId
     * @param companyModelsId
     * @param emeetingId
     * @param createUserId
     * @param id
     * @param content
     * @param emeetingAgendaDetailStoreId
     * @param images
     * @param expectEndDate
     * @param userId
     * @param assistants
     * @param ccUsers
     * @param checkUserId
     * @return
     */
    override fun editInitiatives(
        companyId: Long, companyModelsId: Long, emeetingId: Long, createUserId: Long, id: Long, content: String?,
        emeetingAgendaDetailStoreId: Long, images: List<ResourceUploadBean?>?, expectEndDate: Long, userId: Long,
        assistants: List<Employee?>?, ccUsers: List<Employee?>?, checkUserId: Long
    ): Observable<String> {
        // Same keys and filtering as editTask, except content may be null and no supplier key is
        // added.
        val params = HashMap<String, Any?>()
        params["companyId"] = companyId
        params["companyModelsId"] = companyModelsId
        params["emeetingId"] = emeetingId
        params["createUserId"] = createUserId
        params["id"] = id
        params["content"] = content
        params["emeetingAgendaDetailStoreId"] = emeetingAgendaDetailStoreId
        params["images"] = images
        params["expectEndDate"] = expectEndDate
        if (userId > 0) {
            params["userId"] = userId
        }
        params["assistants"] = assistants
        params["ccUsers"] = ccUsers
        if (checkUserId > 0) {
            params["checkUserId"] = checkUserId
        }
        // PUT on the shared task path, with the record named by the "id" entry.
        return RestClient.create().url("v2/appServer/eMeeting/task")
            .params(params).build().putRow()
    }
}
