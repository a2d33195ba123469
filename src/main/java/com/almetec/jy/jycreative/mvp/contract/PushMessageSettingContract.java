/*
 * Contract for the push-message settings screen: reading switch states and user info, phone
 * verification, sending a one-off message, and toggling email, WeChat public account and app push.
 * Presenter methods pair with Model calls that return raw String responses as Observables. The
 * View receives the PushMessageSettingBean and the Employee user.
 */
package com.almetec.jy.jycreative.mvp.contract;

import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.PushMessageSettingBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

public interface PushMessageSettingContract {
    interface Model extends BaseModel {

        Observable<String> getPushSwitchStatus();

        Observable<String> detectionCause();

        Observable<String> getVerificationCode(String phoneNumber);

        Observable<String> confirmVerificationCode(String phoneNumber, String code);

        Observable<String> switchEmail(PushMessageSettingBean pushSettings, Boolean isOpen);

        Observable<String> getUserInfo();

        Observable<String> sendOneTimeMessage(String type,String content,int i);

        Observable<String> switchWeChatPublicAccount(PushMessageSettingBean pushSettings, Boolean isOpen);

        Observable<String> switchAppPush(PushMessageSettingBean pushSettings, Boolean isOpen);
    }

    interface View extends BaseView {

        void getPushSwitchStatusSuccess(PushMessageSettingBean pushSettings);

        void getUserInfoSuccess(Employee user);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Returns a boxed Boolean, so a caller that unboxes a null result into a boolean gets a
         * NullPointerException.
         */
        public abstract Boolean checkNotifySetting();

        public abstract void setSystemNotifySetting();

        public abstract void getPushSwitchStatus();

        /**
         * resume is a boolean that the Model's detectionCause does not take.
         */
        public abstract void detectionCause(boolean resume);

        /**
         * Named inputAddress here but phoneNumber in the Model.
         */
        public abstract void getVerificationCode(String inputAddress);

        public abstract void confirmVerificationCode(String inputAddress, String verificationCode);

        public abstract void switchEmail(PushMessageSettingBean pushSettings,@Nullable Boolean isOpen);

        public abstract void getUserInfo();

        public abstract void sendOneTimeMessage(String type,String content,int i);

        public abstract void switchWeChatPublicAccount(PushMessageSettingBean pushSettings,@Nullable Boolean isOpen);

        public abstract void switchAppPush(PushMessageSettingBean pushSettings, @Nullable Boolean isOpen);
    }
}
