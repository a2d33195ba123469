/*
 * Contract that pairs Presenter.disbindWechat with Model.disbindWechat, which returns an
 * Observable<String>, and with the View's disbindWechatSuccess callback.
 */
package com.almetec.jy.jycreative.mvp.contract;

import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

public interface MainMenuContract {
    interface Model extends BaseModel {

        Observable<String> disbindWechat();
    }

    interface View extends BaseView {
        void disbindWechatSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void disbindWechat();
    }
}
