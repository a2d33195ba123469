/*
 * Contract for the meeting-creation screen's sub-items: meeting types, attachments, summaries,
 * subjects, tasks and initiatives. Each Model method returns the server's raw String response as
 * an Observable. Many Presenter methods take their arguments in a different order or under
 * different names than their Model counterparts, so values have to be matched by position and type
 * rather than by name. The View declares success callbacks only for meeting types and subject
 * configuration.
 */
package com.almetec.jy.jycreative.mvp.contract;

import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MeetingCreateActivityContract {
    interface Model extends BaseModel {

        Observable<String> getMeetingTypes();

        Observable<String> uploadMeetingAttachments(long meetingId, List<ResourceUploadBean> contentList);

        /**
         * Takes the same types in the same order as Presenter.createMeetingSummary, though under
         * different names: content, indexNo and summaryId here against meetId, fileBean and
         * speechType there.
         */
        Observable<String> createMeetingSummary(
                long content,
                String summary,
                List<ResourceUploadBean> indexNo,
                long summaryId,
                int status
        );

        /**
         * Takes the createMeetingSummary arguments with one more long, id, in front.
         */
        Observable<String> updateMeetingSummary(
                long id,
                long content,
                String summary,
                List<ResourceUploadBean> indexNo,
                long summaryId,
                int status
        );

        Observable<String> deleteMeeting(long id);

        /**
         * This is one of two createSubject overloads; they differ in arity, so a call never
         * resolves ambiguously. This one takes primitive ids and a description with a list of
         * employees.
         */
        Observable<String> createSubject(long meetingId, String description, List<Employee> remind);

        Observable<String> editSubject(long id, long meetingId, String description, List<Employee> remind);

        Observable<String> getSubjectConfig(long meetId);

        Observable<String> deleteTask(long id);

        /**
         * Takes subjectId before meetingId, while Presenter.createTask takes meetingId first.
         * Passing them through in the Presenter's order would send each id in the other's place.
         */
        Observable<String> createTask(long subjectId, long meetingId, long deptId, long agendaType, String agendaName, long tricycle, List<ResourceUploadBean> tricycleNo, long targetTime, long endTime, List<Employee> tricycleOwner, List<Employee> tricycleDept, long fromTaskId);

        Observable<String> editTask(long id, long subjectId, long meetingId, long deptId, long agendaType, String agendaName, long tricycle, List<ResourceUploadBean> tricycleNo, long targetTime, long endTime, List<Employee> tricycleOwner, List<Employee> tricycleDept, long fromTaskId);

        /**
         * Takes the same arguments as createTask, with a trailing parentId.
         */
        Observable<String> createInitiatives(long subjectId, long meetingId, long deptId, long agendaType, String agendaName, long tricycle, List<ResourceUploadBean> tricycleNo, long targetTime, long endTime, List<Employee> tricycleOwner, List<Employee> tricycleDept, long fromTaskId, long parentId);

        Observable<String> editInitiatives(long id, long subjectId, long meetingId, long deptId, long agendaType, String agendaName, long tricycle, List<ResourceUploadBean> tricycleNo, long targetTime, long endTime, List<Employee> tricycleOwner, List<Employee> tricycleDept, long fromTaskId);

        /**
         * Boxed Long parameters allow null ids and values, unlike the primitive overload. Here
         * tricycleNo is a String rather than an attachment list.
         */
        Observable<String> createSubject(Long meetingId, Long deptId, String agendaName, List<Employee> agendaOwner, Long tricycle, String tricycleNo, Long fromTaskId, Long agendaType);

        Observable<String> editSubject(Long id, Long meetingId, String agendaName, List<Employee> agendaOwner, Long tricycle, String tricycleNo, Long fromTaskId, Long agendaType);
    }

    interface View extends BaseView {
        void getMeetingTypesSuccess(List<AdviseTypesBean> types);

        void getSubjectConfigSuccess(List<MeetingCreateBean> subject);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMeetingTypes();

        public abstract void uploadMeetingAttachments(long meetingId, List<ResourceUploadBean> filePath);

        public abstract void createMeetingSummary(
                long meetId,
                String summary,
                List<ResourceUploadBean> fileBean,
                long speechType,
                int status
        );

        public abstract void updateMeetingSummary(
                long summaryId,
                long meetId,
                String summary,
                List<ResourceUploadBean> fileBean,
                long speechType,
                int status
        );

        public abstract void deleteMeeting(long id);

        public abstract void createSubject(long meetingId, String title, List<Employee> recorder);

        public abstract void editSubject(long id, long meetingId, String title, List<Employee> recorder);

        /**
         * isHead and subjectBean have no counterpart in Model.getSubjectConfig, which takes only
         * the meeting id.
         */
        public abstract void getSubjectConfig(long meetingId,int isHead, MeetingSubjectBean subjectBean);

        /**
         * Named meetingId here but id in Model.deleteTask.
         */
        public abstract void deleteTask(long meetingId);

        /**
         * meetingId comes first here and subjectId second, the reverse of Model.createTask.
         */
        public abstract void createTask(long meetingId, long subjectId, long deptId, long type, String title, long priority, List<ResourceUploadBean> plans, long beginTime, long endTime, List<Employee> participants, List<Employee> auditor, long sourceId);

        public abstract void editTask(long agendaId, long meetingId, long subjectId, long deptId, long type, String title, long priority, List<ResourceUploadBean> fileNos, long beginTime, long endTime, List<Employee> participants, List<Employee> auditor, long sourceId);

        /**
         * Takes a MeetingTaskBean first, which Model.createInitiatives has no parameter for. The
         * remaining arguments follow the createTask order, plus parentId.
         */
        public abstract void createInitiatives(MeetingTaskBean task, long meetingId, long subjectId, long deptId, long type, String title, long priority, List<ResourceUploadBean> fileNos, long beginTime, long endTime, List<Employee> participants, List<Employee> auditor, long sourceId, long parentId);

        public abstract void editInitiatives(MeetingTaskBean task, long agendaId, long meetingId, long subjectId, long deptId, long type, String title, long priority, List<ResourceUploadBean> fileNos, long beginTime, long endTime, List<Employee> participants, List<Employee> auditor, long sourceId);

        /**
         * Has the same type sequence as the Model's boxed createSubject, but the names disagree
         * from the fifth argument on. Here agendaType, remind, tricycleNo and fromTaskId sit where
         * the Model has tricycle, tricycleNo, fromTaskId and agendaType.
         */
        public abstract void createSubject(Long agendaId, Long parentId, String title, List<Employee> agendaOwner, Long agendaType, String remind, Long tricycleNo, Long fromTaskId);

        /**
         * Shows the same naming mismatch against the Model's boxed editSubject, whose first two
         * Longs are id and meetingId.
         */
        public abstract void editSubject(Long agendaId, Long parentId, String title, List<Employee> agendaOwner, Long agendaType, String remind, Long tricycleNo, Long fromTaskId);
    }
}
