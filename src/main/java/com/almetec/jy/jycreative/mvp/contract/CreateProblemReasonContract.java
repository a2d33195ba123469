/*
 * Contract for adding, renaming and deleting a problem reason. Its Model returns
 * Observable<String> results, and its View callbacks receive a ProviderProblemReasonBean.
 */
package com.almetec.jy.jycreative.mvp.contract;

import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

public interface CreateProblemReasonContract {
    interface Model extends BaseModel {
        Observable<String> createProblemReason(String title, long problemId);

        /**
         * Argument order is id then title, the reverse of createProblemReason, which takes title
         * then problemId.
         */
        Observable<String> editProblemReason(long id, String title);

        /**
         * Deletion has no matching View callback in this contract.
         */
        Observable<String> deleteProblemReasonPlan(long id);
    }

    interface View extends BaseView {
        void createProblemReasonSuccess(ProviderProblemReasonBean reason);
        void editProblemReasonSuccess(ProviderProblemReasonBean reason);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void createProblemReason(String title, long problemId);

        public abstract void editProblemReason(long id, String title);

        public abstract void deleteProblemReasonPlan(long id);
    }
}
