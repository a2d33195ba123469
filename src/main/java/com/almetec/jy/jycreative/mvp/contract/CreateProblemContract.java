/*
 * Defines the MVP contract for creating, editing and deleting a problem. The Presenter takes the
 * user's input, and the Model returns each server response as an Observable of raw String. The
 * View is told of success through callbacks that carry no arguments.
 */
package com.almetec.jy.jycreative.mvp.contract;

import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface CreateProblemContract {
    interface Model extends BaseModel {

        Observable<String> createProblem(String content, long typeId, long subjectId, List<ResourceUploadBean> attachments);

        /**
         * Takes the same arguments as createProblem, with the problem's id inserted second, after
         * content.
         */
        Observable<String> editProblem(String content,  long problemId, long typeId, long subjectId, List<ResourceUploadBean> attachments);

        Observable<String> deleteProblem(long problemId);
    }

    interface View extends BaseView {

        void createProblemSuccess();

        void editProblemSuccess();

        void deleteProblemSuccess();

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void createProblem(String content, long typeId, long subjectId, List<ResourceUploadBean> attachments);

        public abstract void editProblem(String content,  long problemId, long typeId, long subjectId, List<ResourceUploadBean> attachments);

        public abstract void deleteProblem(long problemId);

    }
}
