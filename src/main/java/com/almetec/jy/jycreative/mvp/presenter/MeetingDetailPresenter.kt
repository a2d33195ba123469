/*
 * Drives the meeting, subject, task and provider-problem detail screens. Each method asks mModel
 * for one server operation, runs it on the IO scheduler, moves its results to the Android main
 * thread and hands them to mView. Every chain shows a loading indicator when subscribed and hides
 * it in doFinally, so the indicator clears on success, on error or on disposal; loaders that
 * receive a SwipeRefreshLayout also toggle its spinner. Replies are JSON strings that fastjson
 * parses into beans. Most write operations discard the reply and only call mView.refreshDetail,
 * and failures are left to ErrorHandleSubscriber with the shared handler from ErrorHandlerHelper.
 */
package com.almetec.jy.jycreative.mvp.presenter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingSubjectBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MeetingDetailContract
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * mModel, mView and mContext come from the MeetingDetailContract.Presenter base and are
 * dereferenced directly, so they must be attached before any method here is called.
 */
class MeetingDetailPresenter : MeetingDetailContract.Presenter() {

    /**
     * Loads one subject by id. When a refresh layout is given, its spinner runs from subscription
     * until doFinally, and the whole body maps to a single MeetingSubjectBean.
     */
    override fun getSubjectDetail(refreshLayout: SwipeRefreshLayout?, id: Long) {
        // subscribeOn puts the model request on the IO pool, and observeOn delivers onNext,
        // onError and the doFinally action on the main thread, where mView and the refresh layout
        // are touched.
        mModel.getSubjectDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe runs on the thread that calls subscribe, before the request
                    // starts, so the indicator appears at once.
                    mView.showLoading("")
                    refreshLayout?.isRefreshing = true
                }
                .doFinally {
                    // Runs after onNext/onError or on disposal, so neither the indicator nor the
                    // spinner stays on after a failed request.
                    mView.stopLoading()
                    refreshLayout?.isRefreshing = false
                }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(responseBody: String) {
                        val bean = JSON.parseObject(responseBody, MeetingSubjectBean::class.java)
                        mView.getSubjectDetailSuccess(bean)
                    }
                })
    }

    /**
     * Follows the same flow as getSubjectDetail, keyed by task id, and produces a MeetingTaskBean.
     */
    override fun getTaskDetail(refreshLayout: SwipeRefreshLayout?, taskId: Long) {
        mModel.getTaskDetail(taskId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                refreshLayout?.isRefreshing = true
            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    val bean = JSON.parseObject(responseBody, MeetingTaskBean::class.java)
                    mView.getTaskDetailSuccess(bean)
                }
            })
    }

    /**
     * Loads the meeting itself with the same spinner handling and passes the parsed MeetingBean
     * straight to the view.
     */
    override fun getMeetingDetail(refreshLayout: SwipeRefreshLayout?, id: Long) {
        mModel.getMeetingDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                refreshLayout?.isRefreshing = true
            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    val bean = JSON.parseObject(responseBody, MeetingBean::class.java)
                    mView.getMeetingDetailSuccess(bean)
                }
            })
    }

    /**
     * Publishes the given meeting. The server reply is ignored, and on success the same
     * meetingBean instance, possibly null, goes back to the view.
     */
    override fun releaseMeeting(meetingBean: MeetingBean?) {
        mModel.releaseMeeting(meetingBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Write calls take no refresh layout, so only the loading indicator is toggled.
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {

                override fun onNext(result: String) {
                    mView.releaseMeetingSuccess(meetingBean)
                }
            })
    }


    /**
     * Success is handled by CancelMeetingSubscriber, which closes the current activity and posts a
     * pending-meeting event instead of calling mView.
     */
    override fun cancelMeeting(meetingBean: MeetingBean?) {
        mModel.cancelMeeting(meetingBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(CancelMeetingSubscriber(ErrorHandlerHelper.getInstance().getErrorHandler()))
    }

    /**
     * Only the task id is sent. The caller's bean, not the reply, is passed to taskUpSuccess.
     */
    override fun taskUp(taskBean: MeetingTaskBean) {
        mModel.taskUp(taskBean.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    mView.taskUpSuccess(taskBean)
                }
            })
    }

    /**
     * Mirrors taskUp: it sends the id and, on success, reports the same bean to
     * cancelTaskUpSuccess.
     */
    override fun cancelTaskUp(taskBean: MeetingTaskBean) {
        mModel.cancelTaskUp(taskBean.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    mView.cancelTaskUpSuccess(taskBean)
                }
            })
    }

    /**
     * Unlike taskUp, the whole nullable bean goes to the model, and the bean, not the response, is
     * reported back on success.
     */
    override fun activeTask(taskBean: MeetingTaskBean?) {
        mModel.activeTask(taskBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    mView.activeTaskSuccess(taskBean)
                }
            })
    }

    /**
     * Has the same shape as activeTask and ends in hangTaskSuccess with the original bean.
     */
    override fun hangTask(taskBean: MeetingTaskBean?) {
        mModel.hangTask(taskBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {

                    mView.hangTaskSuccess(taskBean)
                }
            })
    }


    /**
     * Loads review records for the given id. No refresh layout is involved, so only the loading
     * indicator shows.
     */
    override fun getMeetingTaskRecords(id: Long) {
        mModel.getMeetingTaskRecords(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    // The body here is a top-level JSON array, not an object with a list field as
                    // in the paged loaders below.
                    val list = JSON.parseArray(responseBody, MeetingTaskReviewBean::class.java)
                    (mView as MeetingDetailContract.View).getMeetingTaskRecordsSuccess(list)
                }
            })
    }

    /**
     * Posts a reply with optional attachments and reminded employees. All arguments go to the
     * model unchanged, and success only triggers replyCommentSuccess, without the reply body.
     */
    override fun replyComment(objectType: Int, objectId: Long, targetUserId: Long, resources: List<ResourceUploadBean>?, commentReminders: List<Employee>?, content: String?) {
        mModel.replyComment(objectType, objectId, targetUserId, resources, commentReminders, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.replyCommentSuccess()
                }
            })
    }

    /**
     * Paged meeting list for a subject, filtered by office, type, time range and status. The page
     * and filter values go to the model, while loadType never leaves this side and is handed back
     * to the view with the list.
     */
    override fun getSubjectMeetingList(refreshLayout: SwipeRefreshLayout?,loadType:Int, page: Int, id: Long, content: String?, emeetingOfficeId: Long, emeetingTypeId: Long, startTime: Long, endTime: Long, status: Int) {
        mModel.getSubjectMeetingList(page, id, content, emeetingOfficeId, emeetingTypeId, startTime, endTime, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                // Unlike the detail loaders, this switches the spinner off rather than on at
                // subscription, so only the loading indicator shows during the request.
                refreshLayout?.isRefreshing = false

            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    // The body is a JSON object, and only its list field is read; any paging flag
                    // in it is not passed on here.
                    val jsonObject = JSON.parseObject(responseBody)
                    // getString turns the list field back into JSON text, which parseArray then
                    // maps into MeetingBean items.
                    val list = JSON.parseArray(jsonObject.getString("list"), MeetingBean::class.java)
                    (mView as MeetingDetailContract.View).getSubjectMeetingListSuccess(loadType,list)
                }
            })
    }

    /**
     * Paged task list for a subject, filtered by time range, overdue flag and status. Unlike
     * getSubjectMeetingList, it also reports whether another page exists.
     */
    override fun getLegacyTaskFromSubject(refreshLayout: SwipeRefreshLayout?, page: Int, subjectId: Long, startTime: Long, endTime: Long, isOverdue: Boolean, status: Int) {
        mModel.getLegacyTaskFromSubject(page, subjectId, startTime, endTime, isOverdue, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                // The spinner is switched off at subscription here too, as in
                // getSubjectMeetingList.
                refreshLayout?.isRefreshing = false

            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    val jsonObject = JSON.parseObject(responseBody)
                    // getBooleanValue yields false when the key is missing. For example,
                    // {"hasNextPage":true,"list":[{..},{..}]} gives true and two MeetingTaskBean
                    // items.
                    val hasNextPage = jsonObject.getBooleanValue("hasNextPage")
                    val list = JSON.parseArray(jsonObject.getString("list"), MeetingTaskBean::class.java)
                    (mView as MeetingDetailContract.View).getLegacyTaskFromSubjectSuccess(hasNextPage,list)
                }
            })
    }

    /**
     * Completing, closing and starting a meeting, deleting attachments, summaries and comments,
     * finishing preparation, agreeing to attend and rating all discard the reply. They only call
     * refreshDetail on success, and the view decides what to reload.
     */
    override fun completeMeeting(id: Long) {

        mModel.completeMeeting(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * Closes the meeting by id and then calls refreshDetail, like completeMeeting.
     */
    override fun closeMeeting(id: Long) {
        mModel.closeMeeting(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * Starts the meeting by id, with the same success path as completeMeeting.
     */
    override fun startMeeting(id: Long) {
        mModel.startMeeting(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * Both the meeting id and the attachment id are sent, and success leads to refreshDetail.
     */
    override fun deleteAttachment(meetingId: Long, id: Long) {
       mModel.deleteAttachment(meetingId, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * Deletes a summary by id with no confirmation step, unlike deleteProblemReason.
     */
    override fun deleteMeetingSummary(id: Long) {
        mModel.deleteMeetingSummary(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * Deletes a comment by id and then calls refreshDetail, with no confirmation here.
     */
    override fun deleteComment(id: Long) {
        mModel.deleteComment(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })

    }

    /**
     * Marks preparation as done for the id and then calls refreshDetail.
     */
    override fun completeMeetingPrepare(id: Long) {
        mModel.completeMeetingPrepare(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * Success goes to DeleteSubjectSubscriber, which finishes the current activity and posts a
     * filter event instead of refreshing this view.
     */
    override fun deleteSubject(id: Long) {
        mModel.deleteSubject(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(DeleteSubjectSubscriber(ErrorHandlerHelper.getInstance().getErrorHandler()))
    }

    /**
     * Records attendance consent for the meeting and then calls refreshDetail.
     */
    override fun agreeAttendMeeting(meetingId: Long) {
        mModel.agreeAttendMeeting(meetingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * The agenda entries are sent as given. SaveKpiCountSubscriber has an empty onNext, so on
     * success the view gets no callback and only the loading indicator is cleared.
     */
    override fun saveKpiCount(agendaDetailStoreDatas: List<AgendaDetailBean>?) {
        mModel.saveKpiCount(agendaDetailStoreDatas)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(SaveKpiCountSubscriber(ErrorHandlerHelper.getInstance().getErrorHandler()))
    }

    /**
     * The score is passed to the model unchanged, with no range check on this side.
     */
    override fun rateMeeting(emeetingId: Long, score: Int) {
        mModel.rateMeeting(emeetingId,score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.refreshDetail()
                }
            })
    }

    /**
     * Fetches a meeting's attendees. type and taskBean are not sent; the closure captures them and
     * passes them to getAttendUsersSuccess with the parsed Employee list.
     */
    override fun getAttendUsers(refreshLayout:SwipeRefreshLayout?,meetingId: Long, type:Int, taskBean: MeetingTaskBean) {
        mModel.getAttendUsers(meetingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                refreshLayout?.isRefreshing =true
            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    val lists = JSON.parseArray(responseBody, Employee::class.java)
                    (mView as MeetingDetailContract.View).getAttendUsersSuccess(type,taskBean,lists)
                }
            })
    }

    /**
     * Only meetingId goes to the server. taskBean and employees are captured and returned with the
     * parsed AgendaDetailBean list, so the view receives all three together.
     */
    override fun getAgendaDetails(refreshLayout: SwipeRefreshLayout?, meetingId: Long, taskBean: MeetingTaskBean?, employees: List<Employee>?) {
        mModel.getAgendaDetails(meetingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                refreshLayout?.isRefreshing =true
            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    val lists = JSON.parseArray(responseBody, AgendaDetailBean::class.java)
                    (mView as MeetingDetailContract.View).getAgendaDetailsSuccess(taskBean,employees,lists)
                }
            })
    }

    /**
     * Asks for confirmation first. The request is built inside the dialog callback, so nothing is
     * sent until that callback runs, and the three dialog texts come from LanguageV2Util.
     */
    override fun deleteProblemReason(id: Long) {
        DialogHelper.buildDialogConfirm(mContext,
            LanguageV2Util.getText("删除确定"),
            LanguageV2Util.getText("确定"),
            LanguageV2Util.getText("取消")){
            dialog, which ->
            mModel.deleteProblemReason(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView.showLoading("")
                }
                .doFinally {
                    mView.stopLoading()
                }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(responseBody: String) {
                        // Success finishes whichever activity AppManager reports as current, then
                        // posts an EventFilterBean wrapping code 53 to subscribers on the default
                        // EventBus.
                        AppManager.getAppManager().currentActivity().finish()
                        EventBus.getDefault().post(
                            EventFilterBean(
                                EventBusEMeetingBean(53)
                            )
                        )

                    }
                })
        }.show()
    }

    /**
     * The provider problem detail is parsed as a MeetingTaskBean, the same bean type used for task
     * details.
     */
    override fun getProviderProblemDetail(refreshLayout: SwipeRefreshLayout?, id: Long) {
        mModel.getProviderProblemDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                refreshLayout?.isRefreshing =true
            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    val bean = JSON.parseObject(responseBody,MeetingTaskBean::class.java)
                    mView.getProviderProblemDetailSuccess(bean)
                }
            })
    }

    /**
     * Loads one reason record as a ProviderProblemReasonBean, with the same spinner handling as
     * the other detail loaders.
     */
    override fun getProviderProblemReasonDetail(refreshLayout: SwipeRefreshLayout?, id: Long) {
        mModel.getProviderProblemReasonDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
                refreshLayout?.isRefreshing =true
            }
            .doFinally {
                mView.stopLoading()
                refreshLayout?.isRefreshing = false
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    val bean = JSON.parseObject(responseBody,ProviderProblemReasonBean::class.java)
                    mView.getProviderProblemReasonDetailSuccess(bean)
                }
            })
    }

    /**
     * All four values go to the model unchanged. The reply is discarded, and
     * dealWithTheProblemSuccess receives no data.
     */
    override fun dealWithTheProblem(id: Long, operateType: Int, status: Int, supplierProblemId: Long) {
        mModel.dealWithTheProblem(id,operateType,status,supplierProblemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showLoading("")
            }
            .doFinally {
                mView.stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(responseBody: String) {
                    mView.dealWithTheProblemSuccess()
                }
            })
    }
}
