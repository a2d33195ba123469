/*
 * Contract for the meeting list fragment, which pages through subjects, meetings, tasks, provider
 * problems, invitations, cast-panel meetings and attendance requests. Presenter methods take the
 * EasyRecyclerView showing the list, sometimes a MeetingListAdapter, and an int CZ. Model methods
 * take a page number and filters and return the raw String response as an Observable. The View
 * receives subject and attendee lists, the next page number and several counts.
 */
package com.almetec.jy.jycreative.mvp.contract;

import com.almetec.jy.jycreative.adapter.MeetingListAdapter;
import com.almetec.jy.jycreative.bean.MeetAttendUserBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MeetingListFragmentContract {
    interface Model extends BaseModel {
        Observable<String> subjectList(int page);

        Observable<String> meetingInviteCount();

        Observable<String> startMeetingCount();

        Observable<String> meetInviteUsers(int page,long id);

        /**
         * This is the only Model paging call here with a countPerPage. The keyword and the long
         * and int values filter the list.
         */
        Observable<String> getMeetingList(int page,int countPerPage,String keyword, long meetTimeBegin, long meetTimeEnd, long leaderId, long typeId, int meetIsFinish);

        Observable<String> getTaskList(int page,String keyword, int status, long subjectId, String createOrder, long agendaCreator, long meetingId, boolean mine);

        Observable<String> getProviderProblems(int page,String keyword, long user_id, String create_order, long provider_id, long category_id);

        Observable<String> getMeetingInvitationList(int i);

        Observable<String> agreeMeetingInvite(long id);

        Observable<String> getCastPannelMeeting(int page);

        /**
         * Takes the whole MeetingBean and a user id, while Presenter.meetAttendUser passes only a
         * meetingId.
         */
        Observable<String> meetAttendUser(int i,MeetingBean meeting,long userid);

        Observable<String> acceptAttendMeeting(long id);

        Observable<String> attendUserCount();

        Observable<String> getAllUsersApplyAttendMeeting();

        /**
         * recievers is the list of attendee beans for the meeting given by meetingId.
         */
        Observable<String> meetAttendNotice(long meetingId, List<MeetAttendUserBean> recievers);
    }

    interface View extends BaseView {
        void updateSubjectList(List<MeetingSubjectBean> data);

        /**
         * Receives the next page number rather than the items themselves.
         */
        void updateMeetList(int nextPage);

        void updateMeetingInviteCount(int i);

        void updateStartMeetingCount(int i);

        void agreeMeetingInviteSuccess();

        void updateAttendUserCount(int i);

        void updateAttendUsers(List<MeetAttendUserBean> data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void subjectList(EasyRecyclerView easyRecyclerView);

        /**
         * Besides the list view, takes employeeId and CZ; Model.meetInviteUsers takes a page and a
         * long id.
         */
        public abstract void meetInviteUsers(EasyRecyclerView recyclerView,long employeeId,int CZ);

        public abstract void taskList(EasyRecyclerView recyclerView,MeetingListAdapter adapter,int CZ);

        public abstract void getMeetingList(EasyRecyclerView recyclerView,int CZ);

        public abstract void getProviderProblems(EasyRecyclerView recyclerView,MeetingListAdapter adapter, int CZ);

        public abstract void getMeetingInvitationList(EasyRecyclerView recyclerView, int CZ);

        public abstract void agreeMeetingInvite(long meetingId);

        public abstract void startMeetingCount();

        public abstract void getCastPannelMeeting(EasyRecyclerView recyclerView, int CZ);

        public abstract void meetAttendUser(EasyRecyclerView recyclerView,long meetingId);

        public abstract void acceptAttendMeeting(EasyRecyclerView recyclerView,long meetingId);

        public abstract void attendUserCount();

        public abstract void getAllUsersApplyAttendMeeting(EasyRecyclerView recyclerView, int CZ);

        /**
         * Receives the adapter and the item's MeetingBean, and has no Model counterpart in this
         * contract.
         */
        public abstract void onAlert(MeetingListAdapter meetingListAdapter, MeetingBean item);
    }
}
