/*
 * Contract for the meeting detail screen and the items shown on it: meetings, subjects, tasks,
 * provider problems and their reasons, attendees and comments. Each Model call returns an
 * Observable of the raw String response. The View receives beans through success callbacks, and
 * has a no-argument refreshDetail. Most loading methods take a SwipeRefreshLayout, which gives the
 * presenter the calling view's pull-to-refresh widget. Several Presenter methods take a
 * MeetingTaskBean where the Model takes only an id, and the matching View callback receives a
 * MeetingTaskBean.
 */
package com.almetec.jy.jycreative.mvp.contract;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almetec.jy.jycreative.bean.AgendaDetailBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean;
import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MeetingDetailContract {
    interface Model extends BaseModel {

        Observable<String> getMeetingDetail(long meetingId);

        /**
         * cancelMeeting and releaseMeeting take the whole MeetingBean rather than its id.
         */
        Observable<String> cancelMeeting(MeetingBean meetingDetail);

        Observable<String> startMeeting(long meetingId);

        Observable<String> deleteMeetingSummary(long id);

        Observable<String> deleteAttachment(long attachmentId, long meetingId);

        Observable<String> deleteComment(long id);

        Observable<String> rateMeeting(long meetingId, int rate);

        Observable<String> releaseMeeting(MeetingBean meetingDetail);

        Observable<String> agreeAttendMeeting(long meetingId);

        /**
         * TYPE and CZ are passed as they stand; this call takes a page number but no page size.
         */
        Observable<String> getSubjectMeetingList(int page,long subjectId, String subject, long createTime, long meetingFinished, long employeeId, long TYPE, int CZ);

        Observable<String> getAgendaDetails(long meetingId);

        Observable<String> deleteProblemReason(long id);

        Observable<String> dealWithTheProblem(long id, int outerHandleType, int curSubHandleStatus, long subjectId);

        Observable<String> saveKpiCount(List<AgendaDetailBean> agendas);

        Observable<String> getProviderProblemDetail(long problemId);

        Observable<String> getProviderProblemReasonDetail(long id);

        Observable<String> getSubjectDetail(long subjectId);

        Observable<String> deleteSubject(long id);

        Observable<String> getAttendUsers(long meetingId);

        Observable<String> getTaskDetail(long id);

        Observable<String> replyComment(int sourceType, long sourceId, long meetingId, List<ResourceUploadBean> filePaths, List<Employee> atUsers, String content);

        Observable<String> closeMeeting(long id);

        Observable<String> getMeetingTaskRecords(long id);

        Observable<String> cancelTaskUp(long id);

        Observable<String> taskUp(long id);

        Observable<String> hangTask(MeetingTaskBean task);

        /**
         * The isAsc flag has a matching boolean order argument in getLegacyTaskFromSubjectSuccess.
         */
        Observable<String> getLegacyTaskFromSubject(int page,long subjectId, long subjectType, long agendaType, boolean isAsc, int CZ);

        Observable<String> activeTask(MeetingTaskBean task);

        Observable<String> completeMeetingPrepare(long id);

        Observable<String> completeMeeting(long id);
    }

    interface View extends BaseView {

        void getMeetingDetailSuccess(MeetingBean meetingDetail);

        void releaseMeetingSuccess(MeetingBean meetingDetail);

        /**
         * Receives the page number together with the meeting list.
         */
        void getSubjectMeetingListSuccess(int page,List<MeetingBean> meetingList);

        /**
         * Carries a MeetingTaskBean and an Employee list matching the task and members parameters
         * of Presenter.getAgendaDetails, plus the agenda detail list.
         */
        void getAgendaDetailsSuccess(MeetingTaskBean agendasBean, List<Employee> members, List<AgendaDetailBean> agendaDetail);

        void dealWithTheProblemSuccess();

        void getProviderProblemDetailSuccess(MeetingTaskBean agendasBean);

        void getProviderProblemReasonDetailSuccess(ProviderProblemReasonBean reasonBean);

        void getSubjectDetailSuccess(MeetingSubjectBean meetingDetail);

        /**
         * type and task match the extra parameters of Presenter.getAttendUsers, which
         * Model.getAttendUsers does not take.
         */
        void getAttendUsersSuccess(int type,MeetingTaskBean task, List<Employee> list);

        void refreshDetail();

        void getTaskDetailSuccess(MeetingTaskBean taskDetail);

        void replyCommentSuccess();

        void getMeetingTaskRecordsSuccess(List<MeetingTaskReviewBean> reviewBeanList);

        void cancelTaskUpSuccess(MeetingTaskBean task);

        void getLegacyTaskFromSubjectSuccess(boolean order, List<MeetingTaskBean> list);

        void activeTaskSuccess(MeetingTaskBean task);

        void hangTaskSuccess(MeetingTaskBean task);

        void taskUpSuccess(MeetingTaskBean task);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMeetingDetail(SwipeRefreshLayout refreshLayout,long meetingId);

        public abstract void cancelMeeting(MeetingBean meetingDetail);

        public abstract void startMeeting(long meetingId);

        public abstract void deleteMeetingSummary(long id);

        public abstract void deleteAttachment(long attachmentId, long meetingId);

        public abstract void deleteComment(long id);

        public abstract void completeMeeting(long id);

        public abstract void rateMeeting(long meetingId, int rate);


        public abstract void releaseMeeting(MeetingBean meetingDetail);

        public abstract void agreeAttendMeeting(long meetingId);

        /**
         * countPerPage has no counterpart in Model.getSubjectMeetingList, which takes page but no
         * page size.
         */
        public abstract void getSubjectMeetingList(SwipeRefreshLayout refreshLayout,int page,int countPerPage,long subjectId, String subject, long createTime, long meetingFinished, long employeeId, long TYPE, int CZ);

        /**
         * task and members are not part of the Model request, which takes only meetingId.
         */
        public abstract void getAgendaDetails(SwipeRefreshLayout refreshLayout,long meetingId, MeetingTaskBean task, List<Employee> members);

        public abstract void deleteProblemReason(long id);

        public abstract void dealWithTheProblem(long id, int outerHandleType, int curSubHandleStatus, long subjectId);

        public abstract void saveKpiCount(List<AgendaDetailBean> agendas);

        public abstract void getProviderProblemDetail(SwipeRefreshLayout refreshLayout,long problemId);

        public abstract void getProviderProblemReasonDetail(SwipeRefreshLayout refreshLayout,long reasonId);

        public abstract void getSubjectDetail(SwipeRefreshLayout refreshLayout,long subjectId);

        public abstract void deleteSubject(long id);

        /**
         * Named subjectId here but meetingId in Model.getAttendUsers.
         */
        public abstract void getAttendUsers(SwipeRefreshLayout refreshLayout,long subjectId, int type, MeetingTaskBean task);

        public abstract void getTaskDetail(SwipeRefreshLayout refreshLayout,long id);

        /**
         * type and id are named sourceType and sourceId in Model.replyComment.
         */
        public abstract void replyComment(int type, long id, long meetingId, List<ResourceUploadBean> filePaths, List<Employee> atUsers, String content);

        public abstract void closeMeeting(long id);

        public abstract void getMeetingTaskRecords(long id);

        /**
         * cancelTaskUp, taskUp, hangTask and activeTask all take the MeetingTaskBean. The Model's
         * cancelTaskUp and taskUp need only a long id, and each matching View callback receives a
         * MeetingTaskBean.
         */
        public abstract void cancelTaskUp(MeetingTaskBean task);

        public abstract void getLegacyTaskFromSubject(SwipeRefreshLayout refreshLayout,int page,long subjectId, long subjectType, long agendaType, boolean isAsc, int CZ);

        public abstract void hangTask(MeetingTaskBean task);

        public abstract void taskUp(MeetingTaskBean task);

        public abstract void activeTask(MeetingTaskBean task);

        /**
         * Model.completeMeetingPrepare and completeMeeting both take a single long id.
         */
        public abstract void completeMeetingPrepare(long id);
    }
}
