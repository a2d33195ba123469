/*
 * Builds the requests behind the meeting edit screen: createMeeting and updateMeeting turn many
 * form values into one parameter map, and the remaining methods send single-path lookups or
 * deletes. Both builders filter values the same way, leaving out non-positive ids and times and
 * blank content, while list fields are always present and fall back to empty lists. Each builder
 * picks its path from the application's companyModelType and differs in verb, postRow for create
 * and putRow for update. No state is kept between calls.
 */
package com.almetec.jy.jycreative.mvp.model

import android.text.TextUtils
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.MeetingPrepareBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.MeetingEditContract
import io.reactivex.Observable

class MeetingEditModel : MeetingEditContract.Model {


    override fun createMeeting(companyId: Long, modelType: Int, companyModelsId: Long, title: String,
                               startDate: Long, endDate: Long, needOffice: Boolean, emeetingOfficeId: Long,
                               officeName: String, content: String?, users: MutableList<Employee>?,
                               emeetingSubjectId: Long, emeetingTypeId: Long,
                               images: MutableList<ResourceUploadBean>?,
                               attachments: MutableList<ResourceUploadBean>?,
                               meetingPrepares: MutableList<MeetingPrepareBean>?, isSecret: Boolean,
                               emeetingAgendaId: Long, agendaDetailDatas: MutableList<AgendaDetailBean>?): Observable<String> {
        // The map allows null values because agendaDetailDatas is stored even when the caller
        // passes null.
        val params = HashMap<String, Any?>()
        params["companyId"] = companyId
        params["modelType"] = modelType
        params["companyModelsId"] = companyModelsId
        params["title"] = title//标题
        if (startDate > 0L) {
            params["startDate"] = startDate
        }
        if (endDate > 0L) {
            params["endDate"] = endDate
        }
        params["needOffice"] = needOffice
        // A positive office id takes precedence: officeName is sent only when there is no id and
        // the name is non-empty, e.g. id 5 with name "A" sends only emeetingOfficeId.
        if (emeetingOfficeId > 0L) {
            params["emeetingOfficeId"] = emeetingOfficeId
        } else if (!TextUtils.isEmpty(officeName)) {
            params["officeName"] = officeName
        }
        // The trim predicate removes characters up to and including the space, so whitespace-only
        // content is omitted, while real content is sent untrimmed.
        if (content != null && content.trim { it <= ' ' }.isNotEmpty()) {
            params["content"] = content
        }
        // Null or empty lists are replaced by a new empty list, so users, images, attachments and
        // meetingPrepares always reach the server as a key, never as a missing one.
        params["users"] = if (users != null && users.size > 0) users else ArrayList<Employee>()
        if (emeetingSubjectId > 0L) {
            params["emeetingSubjectId"] = emeetingSubjectId
        }
        if (emeetingTypeId > 0L) {
            params["emeetingTypeId"] = emeetingTypeId
        }
        params["images"] = if (images != null && images.size > 0) images else ArrayList<ResourceUploadBean>()
        params["attachments"] = if (attachments != null && attachments.size > 0) attachments else ArrayList<ResourceUploadBean>()
        params["meetingPrepares"] = if (meetingPrepares != null && meetingPrepares.size > 0) meetingPrepares else ArrayList<MeetingPrepareBean>()
        params["isSecret"] = isSecret
        if (emeetingAgendaId > 0L) {
            params["emeetingAgendaId"] = emeetingAgendaId
        }

        // Unlike the other lists this has no empty-list fallback, so a null argument goes into the
        // map as a null value.
        params["agendaDetailDatas"] = (agendaDetailDatas)



        // When companyModelType equals 36 the supplier path is used, matching the rule in
        // MeetingDetailModel.getMeetingDetail.
        var url = "v2/appServer/eMeeting/meeting"
        if (MyApplication.getMyApplication().companyModelType == 36) {
            url = "v2/appServer/eMeeting/supplier/meeting"
        }
        return RestClient.create()
                .url(url)
                .params(params)
                .build()
                .postRow()
    }

    override fun updateMeeting(id: Long, userId: Long, companyId: Long, modelType: Int, companyModelsId: Long,
                               title: String, startDate: Long, endDate: Long, needOffice: Boolean,
                               emeetingOfficeId: Long, officeName: String, content: String?,
                               users: MutableList<Employee>?, emeetingSubjectId: Long,
                               emeetingTypeId: Long, images: MutableList<ResourceUploadBean>?,
                               attachments: MutableList<ResourceUploadBean>?,
                               meetingPrepares: MutableList<MeetingPrepareBean>?, isSecret: Boolean,
                               emeetingAgendaId: Long, agendaDetailDatas: MutableList<AgendaDetailBean>?): Observable<String> {
        val params = HashMap<String, Any?>()
        params["companyId"] = companyId
        // id and userId are added only when positive, so a zero id sends no id key at all.
        if (id > 0L) {
            params["id"] = id
        }
        if (userId > 0L) {
            params["userId"] = userId
        }
        params["modelType"] = modelType
        params["companyModelsId"] = companyModelsId
        params["title"] = title//标题
        if (startDate > 0L) {
            params["startDate"] = startDate
        }
        if (endDate > 0L) {
            params["endDate"] = endDate
        }
        params["needOffice"] = needOffice
        if (emeetingOfficeId > 0L) {
            params["emeetingOfficeId"] = emeetingOfficeId
        }
        // Unlike createMeeting, officeName is always sent here, even together with a positive
        // emeetingOfficeId.
        params["officeName"] = officeName
        if (content != null && content.trim { it <= ' ' }.isNotEmpty()) {
            params["content"] = content
        }
        params["users"] = if (users != null && users.size > 0) users else ArrayList<Employee>()
        if (emeetingSubjectId > 0L) {
            params["emeetingSubjectId"] = emeetingSubjectId
        }
        if (emeetingTypeId > 0L) {
            params["emeetingTypeId"] = emeetingTypeId
        }
        params["images"] = if (images != null && images.size > 0) images else ArrayList<ResourceUploadBean>()
        params["attachments"] = if (attachments != null && attachments.size > 0) attachments else ArrayList<ResourceUploadBean>()
        params["meetingPrepares"] = if (meetingPrepares != null && meetingPrepares.size > 0) meetingPrepares else ArrayList<MeetingPrepareBean>()
        params["isSecret"] = isSecret
        if (emeetingAgendaId > 0L) {
            params["emeetingAgendaId"] = emeetingAgendaId
        }
        params["agendaDetailDatas"] = (agendaDetailDatas)

        var url = "v2/appServer/eMeeting/meeting"
        if (MyApplication.getMyApplication().companyModelType == 36) {
            url = "v2/appServer/eMeeting/supplier/meeting"
        }
        // Same path rule as createMeeting; the verb, putRow here versus postRow there, is what
        // separates update from create.
        return RestClient.create()
                .url(url)
                .params(params)
                .build()
                .putRow()
    }

    /**
     * The subject id goes only in the path, with no parameter map attached.
     */
    override fun getLevelMeetingInfo(subjectId: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/agenda/levelSubmit/$subjectId")
                .build()
                .get()
    }

    override fun deleteMeeting(meetingId: Long): Observable<String> {
        return RestClient.create()
                .url("v2/appServer/eMeeting/meeting/$meetingId")
                .build()
                .delete()
    }

    override fun selectMeetingType(): Observable<String> {
        val params = HashMap<String, Any>()
        // companyModelsId is read from the application at call time rather than passed in, as it
        // is for createMeeting.
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        return RestClient.create()
                .url("v2/appServer/eMeeting/type")
                .params(params)
                .build()
                .get()
    }

}
