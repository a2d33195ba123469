/*
 * Implements the meeting-detail model as stateless request builders: every method starts a fresh
 * RestClient builder, sets a path relative to appServer (mostly under v2/appServer/eMeeting),
 * optionally attaches a parameter map or a fastjson-serialized body, and returns the builder's
 * Observable<String> without parsing it. The class keeps no fields, so calls share no state and
 * need no order; the only outside value read is the application-wide companyModelType in
 * getMeetingDetail. Optional inputs are filtered before sending: numeric ids, times and statuses
 * go in only when positive, lists only when non-empty, and text only when it has non-whitespace
 * characters.
 */
package com.almetec.jy.jycreative.mvp.model

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.MeetingDetailContract
import io.reactivex.Observable

class MeetingDetailModel : MeetingDetailContract.Model {


    /**
     * Uses the unversioned appServer/comment base, the same one replyComment posts to, rather than
     * the v2 eMeeting paths used elsewhere.
     */
    override fun deleteComment(id: Long): Observable<String> {
        return RestClient.create()
                .url("appServer/comment/$id")
                .build()
                .delete()
    }

    /**
     * Same path as getProviderProblemReasonDetail; only the HTTP verb (delete versus get) decides
     * whether the reason is removed or read.
     */
    override fun deleteProblemReason(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/supplier/reason/$id")
                .build()
                .delete()
    }

    /**
     * All four values are always put in the map with no positive-value check, so a zero status or
     * operateType is sent as zero rather than left out.
     */
    override fun dealWithTheProblem(id: Long, operateType: Int, status: Int, supplierProblemId: Long): Observable<String> {
        val params = HashMap<String, Any>()
        params["id"] = id
        params["operateType"] = operateType
        params["status"] = status
        params["supplierProblemId"] = supplierProblemId
        return RestClient.create()
                .url("v2/appServer/eMeeting/supplier/problem/review")
                .params(params)
                .build()
                .putRow()
    }

    override fun getProviderProblemReasonDetail(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/supplier/reason/$id")
                .build()
                .get()
    }

    /**
     * Like the neighbouring detail getters, the id is placed only in the path and no parameter map
     * is attached.
     */
    override fun getProviderProblemDetail(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/supplier/problem/$id")
                .build()
                .get()
    }

    override fun getSubjectDetail(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/subject/$id")
                .build()
                .get()
    }

    override fun getTaskDetail(taskId: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/task/$taskId")
                .build()
                .get()
    }

    /**
     * The path is chosen on every call from the application's current companyModelType: when it
     * equals 36 the supplier path replaces the meeting path, e.g. id 7 gives
     * v2/appServer/eMeeting/supplier/7 instead of v2/appServer/eMeeting/meeting/7.
     */
    override fun getMeetingDetail(id: Long): Observable<String> {
        var url = "v2/appServer/eMeeting/meeting/$id"
        if (MyApplication.getMyApplication().companyModelType == 36) {
            url = "v2/appServer/eMeeting/supplier/$id"
        }
        return RestClient.create()
                .url(url)
                .build()
                .get()
    }

    //发布会议
    override fun releaseMeeting(meetingBean: MeetingBean?): Observable<String> {
        // The whole bean is serialized by fastjson and sent as the raw body, so every field the
        // bean exposes is sent, not a chosen subset.
        val content = JSON.toJSONString(meetingBean)
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/confirm")
                .raw(content)
                .build()
                .putRow()
    }

    /**
     * The id is read from the bean and placed in the path; this is the same path pattern that
     * MeetingEditModel.deleteMeeting sends a delete to.
     */
    override fun cancelMeeting(meetingBean: MeetingBean?): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/${meetingBean?.id}")
                .build()
                .delete()
    }

    /**
     * Uses put with no body; the id in the path is the only input, and cancelTaskUp sends the
     * matching dropup request.
     */
    override fun taskUp(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/task/up/$id")
                .build()
                .put()
    }

    override fun cancelTaskUp(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/task/dropup/$id")
                .build()
                .put()
    }

    override fun activeTask(taskBean: MeetingTaskBean?): Observable<String> {
        // The task bean is serialized in full as the raw body; hangTask builds its request the
        // same way and differs only in the path.
        val content = JSON.toJSONString(taskBean)
        return RestClient.create()
                .url("v2/appServer/eMeeting/task/active")
                .raw(content)
                .build()
                .putRow()
    }

    override fun hangTask(taskBean: MeetingTaskBean?): Observable<String> {
        val content = JSON.toJSONString(taskBean)
        return RestClient.create()
                .url("v2/appServer/eMeeting/task/hang")
                .raw(content)
                .build()
                .putRow()
    }

    /**
     * The id is appended by string concatenation, which gives the same path a template would.
     */
    override fun getMeetingTaskRecords(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/task/taskReviews/task/" + id)
                .build()
                .get()
    }

    override fun replyComment(objectType: Int,
                              objectId: Long,
                              targetUserId: Long,
                              resources: MutableList<ResourceUploadBean>?,
                              commentReminders: MutableList<Employee>?,
                              content: String?): Observable<String> {
        // Only objectType and objectId are always sent; every other key is left out when it has no
        // meaningful value, so the server sees an absent key rather than a zero, null or empty
        // one.
        val params = HashMap<String, Any>()
        params["objectType"] = objectType
        params["objectId"] = objectId
        // A targetUserId of zero or less means there is no reply target, so the key is omitted.
        if (targetUserId > 0L) {
            params["targetUserId"] = targetUserId
        }
        if (resources != null && resources.size > 0) {
            params["resources"] = resources
        }
        if (commentReminders != null && commentReminders.size > 0) {
            params["commentReminders"] = commentReminders
        }
        // The trim predicate strips characters up to and including the space, so content like "
        // \n" is dropped, while " hi " is sent untrimmed with its spaces.
        if (content != null && content.trim { it <= ' ' }.isNotEmpty()) {
            params["content"] = content
        }
        return RestClient.create()
                .url("appServer/comment")
                .params(params)
                .build()
                .postRow()
    }

    override fun getSubjectMeetingList(page: Int, id: Long, content: String?, emeetingOfficeId: Long,
                                       emeetingTypeId: Long, startTime: Long, endTime: Long, status: Int): Observable<String> {
        // id and page are always sent; each filter is omitted when zero or negative, so passing 0
        // for status, office, type or a time means that filter is not applied, e.g. startTime 0
        // with endTime 1000 sends only endTime.
        val params = HashMap<String, Any>()
        params["id"] = id
        params["page"] = page
        if (content != null && content.trim { it <= ' ' }.isNotEmpty()) {
            params["content"] = content
        }
        if (emeetingOfficeId > 0L) {
            params["emeetingOfficeId"] = emeetingOfficeId
        }
        if (emeetingTypeId > 0L) {
            params["emeetingTypeId"] = emeetingTypeId
        }
        if (startTime > 0L) {
            params["startTime"] = startTime
        }
        if (endTime > 0L) {
            params["endTime"] = endTime
        }
        if (status > 0) {
            params["status"] = status
        }
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/subjectEmeetingList")
                .params(params)
                .build()
                .get()
    }

    override fun getLegacyTaskFromSubject(page: Int, subjectId: Long, startTime: Long,
                                          endTime: Long, isOverdue: Boolean, status: Int): Observable<String> {
        val params = HashMap<String, Any>()
        params["subjectId"] = subjectId
        params["page"] = page
        // isOverdue is always sent, even when false, unlike status and the times, which are
        // omitted at zero or below.
        params["isOverdue"] = isOverdue
        if (startTime > 0L) {
            params["startTime"] = startTime
        }
        if (endTime > 0L) {
            params["endTime"] = endTime
        }
        if (status > 0) {
            params["status"] = status
        }
        return RestClient.create()
                .url("v2/appServer/eMeeting/task/legacyTasks")
                .params(params)
                .build()
                .get()
    }

    /**
     * completeMeeting, closeMeeting, startMeeting and completeMeetingPrepare all send a bodiless
     * put whose only input is the id in the path; the path segment alone picks the action.
     */
    override fun completeMeeting(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/complete/$id")
                .build()
                .put()
    }

    override fun closeMeeting(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/close/$id")
                .build()
                .put()
    }

    override fun startMeeting(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/start/$id")
                .build()
                .put()
    }

    override fun deleteAttachment(meetingId: Long, id: Long): Observable<String> {
        // Both ids go in the parameter map instead of the path, and the meeting id goes under the
        // key emeetingId.
        val params = HashMap<String, Any>()
        params["emeetingId"] = meetingId
        params["id"] = id
        return RestClient.create()
                .url("v2/appServer/eMeeting/attachment")
                .params(params)
                .build()
                .delete()
    }

    override fun deleteMeetingSummary(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/note/$id")
                .build()
                .delete()
    }

    override fun completeMeetingPrepare(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/prepare/$id")
                .build()
                .put()
    }

    override fun deleteSubject(id: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/subject/$id")
                .build()
                .delete()
    }

    override fun agreeAttendMeeting(meetingId: Long): Observable<String> {
        // The meeting id goes in a single-key map under emeetingId and is sent with putRow rather
        // than in the path.
        val params = HashMap<String, Any>()
        params["emeetingId"] = meetingId
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/attendAgree")
                .params(params)
                .build()
                .putRow()
    }

    override fun saveKpiCount(agendaDetailStoreDatas: List<AgendaDetailBean>?): Observable<String> {
        // The list is serialized by fastjson as one JSON array and sent as the raw body in a
        // single request.
        val raw = JSON.toJSONString(agendaDetailStoreDatas)
        return RestClient.create()
                .url("v2/appServer/eMeeting/agenda/kpiRealCount")
                .raw(raw)
                .build()
                .putRow()
    }

    /**
     * Both the meeting id and the score go in the path, e.g. 12 and 4 give meeting/12/score/4; the
     * score is not range-checked here.
     */
    override fun rateMeeting(emeetingId: Long, score: Int): Observable<String> {
        return RestClient
                .create()
                .url("v2/appServer/eMeeting/meeting/$emeetingId/score/$score")
                .build()
                .put()
    }

    override fun getAttendUsers(meetingId: Long): Observable<String> {
        return RestClient
                .create()
                .url("v2/appServer/eMeeting/meetingUser/attendUsers/$meetingId")
                .build()
                .get()
    }

    /**
     * Uses the same meetingId as getAttendUsers, but asks the agenda endpoint rather than the
     * meetingUser endpoint.
     */
    override fun getAgendaDetails(meetingId: Long): Observable<String> {
        return RestClient
                .create()
                .url("v2/appServer/eMeeting/agenda/meeting/$meetingId")
                .build()
                .get()
    }
}
