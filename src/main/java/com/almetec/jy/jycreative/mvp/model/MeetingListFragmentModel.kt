/*
 * Builds the HTTP requests for the meeting list screens. Each method fills a new HashMap of query
 * parameters, picks a v2/appServer/eMeeting path and hands both to a new RestClient. It returns
 * the Observable<String> from get() for reads or from putRow() for changes. Nothing is kept
 * between calls: the methods that send companyModelsId read it from MyApplication at call time,
 * except getTaskList and getProviderProblems, which take it as an argument. getMeetingList and
 * meetAttendUser pick their path from a numeric fragment type, and getMeetingListParams leaves out
 * filters that are unset.
 */
package com.almetec.jy.jycreative.mvp.model

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.MeetAttendUserBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.MeetingListFragmentContract
import io.reactivex.Observable

/**
 * Has no fields, so calls never share a parameter map or a client and can run one after another or
 * side by side.
 */
class MeetingListFragmentModel:MeetingListFragmentContract.Model {
    /**
     * Sends only the company scope and no page number, unlike meetInviteUsers, which is paged and
     * scoped to one meeting.
     */
    override fun getAllUsersApplyAttendMeeting(): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["companyModelsId"]= MyApplication.getMyApplication().getCompanyModelsId()
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/invite/all").params(hashMap).build().get()
    }

    /**
     * Scopes the request by meeting rather than by company: the key is emeetingId, and
     * companyModelsId is not sent.
     */
    override fun meetInviteUsers(page: Int, meetingId: Long): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["page"]=page
        hashMap["emeetingId"]=meetingId
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/invite").params(hashMap).build().get()
    }

    /**
     * Records the user's agreement, so the request ends in putRow(). The meeting id goes as a
     * parameter, not in the path.
     */
    override fun acceptAttendMeeting(meetingId: Long): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["emeetingId"]=meetingId
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/attendAgree").params(hashMap).build().putRow()
    }

    /**
     * Combines paging with the company scope read from MyApplication on every call.
     */
    override fun getMeetingInvitationList(page: Int): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["page"]=page
        hashMap["companyModelsId"]= MyApplication.getMyApplication().getCompanyModelsId()
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/attend/invite").params(hashMap).build().get()
    }

    /**
     * fragmentType picks the path: 10 uses .../meeting, 11 uses .../meeting/ccList and 12 uses
     * .../meeting/createList. All three share one filter map from getMeetingListParams. For
     * example, type 11 with page 2 and every filter unset sends only page=2 and companyModelsId to
     * .../meeting/ccList.
     */
    override fun getMeetingList(fragmentType: Int,page: Int,content:String?, emeetingOfficeId: Long, emeetingTypeId: Long,
                                startTime: Long, endTime: Long, status: Int ): Observable<String> {
        val restClient =RestClient.create()
        when(fragmentType){
            10 ->{
                restClient.url("v2/appServer/eMeeting/meeting").params(getMeetingListParams(page,content, emeetingOfficeId, emeetingTypeId, startTime, endTime, status))
            }
            11 ->{
                restClient.url("v2/appServer/eMeeting/meeting/ccList").params(getMeetingListParams(page,content, emeetingOfficeId, emeetingTypeId, startTime, endTime, status))
            }
            12 ->{
                restClient.url("v2/appServer/eMeeting/meeting/createList").params(getMeetingListParams(page,content, emeetingOfficeId, emeetingTypeId, startTime, endTime, status))
            }
        }
        return  restClient.build().get()
    }

    /**
     * The path here is attend/invite/count, while attendUserCount uses invite/count, so the two
     * counts come from different paths under the same company scope.
     */
    override fun meetingInviteCount(): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["companyModelsId"]= MyApplication.getMyApplication().getCompanyModelsId()
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/attend/invite/count").params(hashMap).build().get()
    }

    /**
     * Same company-only parameter as the other count calls, on the pendingConfirm/count path.
     */
    override fun startMeetingCount(): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["companyModelsId"]= MyApplication.getMyApplication().getCompanyModelsId()
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/pendingConfirm/count").params(hashMap).build().get()
    }

    override fun attendUserCount(): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["companyModelsId"]= MyApplication.getMyApplication().getCompanyModelsId()
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/invite/count").params(hashMap).build().get()
    }

    /**
     * listType, listStatus and companyModelsId go into the path, not the query. For example,
     * listType "a", listStatus 2 and companyModelsId 5 give
     * v2/appServer/eMeeting/task/type/a/status/2/companyModel/5, with page and filters as
     * parameters.
     */
    override fun getTaskList(page: Int, listType: String, listStatus: Int, companyModelsId: Long, content: String?,
                             startTime: Long,endTime: Long,isOverdue:Boolean): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["page"]=page
        // Null, empty or whitespace-only content is left out. Otherwise the text is sent
        // untrimmed, so " x " goes as " x ".
        if (content!=null&&content.trim().isNotEmpty()){
            hashMap["content"]=content
        }
        // A time of 0 or below counts as unset and is not sent, so the request carries only the
        // bounds that were given.
        if (startTime>0){
            hashMap["startTime"]=startTime
        }
        if (endTime>0){
            hashMap["endTime"]=endTime
        }

        // Sent on every call, false included, unlike the optional filters above.
        hashMap["isOverdue"]=isOverdue

        val params = "task/type/$listType/status/$listStatus/companyModel/$companyModelsId"
        return RestClient.create().url("v2/appServer/eMeeting/$params").params(hashMap).build().get()
    }

    /**
     * Same filtering rules as getTaskList, but the time keys are startTimeLong and endTimeLong,
     * and type and companyModelsId go as query parameters rather than path segments.
     */
    override fun getProviderProblems(page: Int, listType: String, companyModelsId: Long, content: String?,
                                     startTime: Long, endTime: Long): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["page"]=page
        if (content!=null&&content.trim().isNotEmpty()){
            hashMap["content"]=content
        }
        if (startTime>0){
            hashMap["startTimeLong"]=startTime
        }
        if (endTime>0){
            hashMap["endTimeLong"]=endTime
        }
        hashMap["type"]=listType
        hashMap["companyModelsId"]=companyModelsId
        return RestClient.create().url("v2/appServer/eMeeting/supplier").params(hashMap).build().get()
    }

    /**
     * The meeting id goes in the path, and the user list is sent as the raw body, serialized by
     * fastjson into a JSON array. No query parameters are set.
     */
    override fun meetAttendNotice(meetingId: Long, users: List<MeetAttendUserBean>): Observable<String> {
        return  RestClient.create().url("v2/appServer/eMeeting/meetingUser/attend/notice/emeeting/$meetingId")
            .raw(JSON.toJSONString(users)).build().putRow()
    }

    /**
     * Takes the invite's own id under the key "id", not a meeting id.
     */
    override fun agreeMeetingInvite(id: Long): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["id"]=id
        return  RestClient.create().url("v2/appServer/eMeeting/meeting/invite/agree").params(hashMap).build().putRow()
    }

    /**
     * status is a path segment, so each status value hits its own subject/status/{status} path.
     */
    override fun subjectList(status: Int): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["companyModelsId"]= MyApplication.getMyApplication().getCompanyModelsId()
        return  RestClient.create().url("v2/appServer/eMeeting/subject/status/$status").params(hashMap).build().get()
    }

    /**
     * Only emeetingId is sent, and the path depends on fragmentType and the meeting's status. Type
     * 27 always asks for agreeUsers. For types 24, 25 and 26, status 1 picks agreeUsers,
     * pendingUsers or disAgreeUsers. Any other status picks signed, signLate or notSign. For
     * example, type 25 with status 3 requests .../meetingUser/user/signLate.
     */
    override fun meetAttendUser(fragmentType:Int,meetingBean:MeetingBean,meetingId: Long): Observable<String> {
        val hashMap=HashMap<String,Any>()
        hashMap["emeetingId"]=meetingId
        val restClient =RestClient.create().params(hashMap)
        when(fragmentType){
            27 ->{
                restClient.url("v2/appServer/eMeeting/meetingUser/agreeUsers")
            }
            24 ->{
                // Only status 1 selects the attendance-reply list. Every other status, including
                // 0, falls through to the sign-in list.
                when(meetingBean.status){
                    1 ->{
                        restClient.url("v2/appServer/eMeeting/meetingUser/agreeUsers")
                    }
                     else -> {
                         restClient.url("v2/appServer/eMeeting/meetingUser/user/signed")
                     }
                }
            }
            25 ->{
                when(meetingBean.status){
                    1 ->{
                        restClient.url("v2/appServer/eMeeting/meetingUser/pendingUsers")
                    }
                    else ->{
                        restClient.url("v2/appServer/eMeeting/meetingUser/user/signLate")
                    }
                }
            }
            26 ->{
                when(meetingBean.status){
                    1 ->{
                        restClient.url("v2/appServer/eMeeting/meetingUser/disAgreeUsers")
                    }
                    else -> {
                        restClient.url("v2/appServer/eMeeting/meetingUser/user/notSign")
                    }
                }
            }
        }
        return  restClient.build().get()
    }


    /**
     * Builds the shared filter map for getMeetingList. page and companyModelsId are always
     * present, and any office id, type id, time or status of 0 or below is left out. For example,
     * status 0 and emeetingTypeId 7 send emeetingTypeId=7 and no status key.
     */
    private fun getMeetingListParams(page: Int,content:String?, emeetingOfficeId: Long, emeetingTypeId: Long,
                                     startTime: Long, endTime: Long, status: Int):HashMap<String,Any>{
        val hashMap=HashMap<String,Any>()
        hashMap["page"]=page
        hashMap["companyModelsId"]= MyApplication.getMyApplication().getCompanyModelsId()
        if (content!=null&&content.trim().isNotEmpty()){
            hashMap["content"]=content
        }
        if (emeetingOfficeId>0){
            hashMap["emeetingOfficeId"]=emeetingOfficeId
        }
        if (emeetingTypeId>0){
            hashMap["emeetingTypeId"]=emeetingTypeId
        }
        if (startTime>0){
            hashMap["startTime"]=startTime
        }
        if (endTime>0){
            hashMap["endTime"]=endTime
        }
        if (status>0){
            hashMap["status"]=status
        }
        return hashMap
    }

    /**
     * type is fixed to "bind", and only the page number varies between calls.
     */
    override fun getCastPannelMeeting(page: Int): Observable<String> {
        val hashMap = HashMap<String, Any>()
        hashMap["page"] = page
        hashMap["type"] = "bind"
        return RestClient.create().url("v2/appServer/eMeeting/meeting/qrChooseMeetings")
                .params(hashMap).build().get()
    }
}
