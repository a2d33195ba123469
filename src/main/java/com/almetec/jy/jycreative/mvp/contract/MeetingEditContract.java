/*
 * Contract for creating, updating and deleting a meeting, choosing its type and reading
 * level-meeting info. createMeeting carries nineteen arguments covering the meeting fields,
 * participants, two attachment lists, preparation items and agendas. updateMeeting takes those
 * same arguments with the meeting id and agendaType in front. Model calls return the server's raw
 * String response as an Observable, and the View adds no methods to BaseView.
 */
package com.almetec.jy.jycreative.mvp.contract;

import com.almetec.jy.jycreative.bean.AgendaDetailBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.MeetingPrepareBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MeetingEditContract {
    interface Model extends BaseModel {

        /**
         * Matches Presenter.updateMeeting argument for argument, though there the first is named
         * meetingId. Many neighbouring parameters share a type, such as startTime and endTime or
         * createList and uploadList, so a swapped pair would still compile.
         */
        Observable<String> updateMeeting(
                long id,
                long agendaType,
                long subjectId,
                int isManInfo,
                long typeId,
                String title,
                long startTime,
                long endTime,
                boolean allDay,
                long locationId,
                String address,
                String desc,
                List<Employee> participants,
                long leaderId,
                long recodeId,
                List<ResourceUploadBean> createList,
                List<ResourceUploadBean> uploadList,
                List<MeetingPrepareBean> prepareBeans,
                boolean isRepeat,
                long periodic,
                List<AgendaDetailBean> agendas
        );

        Observable<String> deleteMeeting(long id);

        Observable<String> selectMeetingType();

        /**
         * Identical to updateMeeting without id and agendaType. createList and uploadList are two
         * separate lists of the same type.
         */
        Observable<String> createMeeting(
                long subjectId,
                int isManInfo,
                long typeId,
                String title,
                long startTime,
                long endTime,
                boolean allDay,
                long locationId,
                String address,
                String desc,
                List<Employee> participants,
                long leaderId,
                long recodeId,
                List<ResourceUploadBean> createList,
                List<ResourceUploadBean> uploadList,
                List<MeetingPrepareBean> prepareBeans,
                boolean isRepeat,
                long periodic,
                List<AgendaDetailBean> agendas
        );

        /**
         * Takes meetingId, while Presenter.getLevelMeetingInfo names its argument subjectId.
         */
        Observable<String> getLevelMeetingInfo(long meetingId);
    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void updateMeeting(
                long meetingId,
                long agendaType,
                long subjectId,
                int isManInfo,
                long typeId,
                String title,
                long startTime,
                long endTime,
                boolean allDay,
                long locationId,
                String address,
                String desc,
                List<Employee> participants,
                long leaderId,
                long recodeId,
                List<ResourceUploadBean> createList,
                List<ResourceUploadBean> uploadList,
                List<MeetingPrepareBean> prepareBeans,
                boolean isRepeat,
                long periodic,
                List<AgendaDetailBean> agendas
        );

        /**
         * Takes only the meeting id, as its Model counterpart does.
         */
        public abstract void deleteMeeting(long id);

        /**
         * Has no parameters and, with an empty View, no declared result callback.
         */
        public abstract void selectMeetingType();

        public abstract void createMeeting(
                long subjectId,
                int isManInfo,
                long typeId,
                String title,
                long startTime,
                long endTime,
                boolean allDay,
                long locationId,
                String address,
                String desc,
                List<Employee> participants,
                long leaderId,
                long recodeId,
                List<ResourceUploadBean> createList,
                List<ResourceUploadBean> uploadList,
                List<MeetingPrepareBean> prepareBeans,
                boolean isRepeat,
                long periodic,
                List<AgendaDetailBean> agendas
        );

        public abstract void getLevelMeetingInfo(long subjectId);
    }
}
