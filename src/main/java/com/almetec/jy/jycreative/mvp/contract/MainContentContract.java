/*
 * Contract for the main screen's account and scanning features: WeChat binding, listing account
 * users, turning scanned QR codes into a ScanBean, and joining or casting a meeting. Each Model
 * call returns the server's raw String response as an Observable. Results reach the View as
 * employee lists or ScanBean objects.
 */
package com.almetec.jy.jycreative.mvp.contract;

import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.ScanBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MainContentContract {
    interface Model extends BaseModel {

        Observable<String> wxBind(String code);

        Observable<String> getAccountUsers();

        Observable<String> getQRCodeInfo(String code);

        Observable<String> getScanResultList(long userId);

        Observable<String> getCheckFormByPlanId(long planId);

        Observable<String> deleteUnSubmitForm(long id);

        Observable<String> getLpaSavedData(long id);

        Observable<String> onCastPanelMeeting(int type, int meetingId, String userId, String nickName);
    }

    interface View extends BaseView {

        void getAccountUsersSuccess(List<Employee> employees);

        void scanSuccess(ScanBean scanBean);

        void scanMeetingSuccess(ScanBean scanBean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Counterpart of Model.wxBind, which takes the same code string.
         */
        public abstract void bindWechat(String code);

        public abstract void getAccountUsers();

        /**
         * Takes no arguments, whereas Model.getQRCodeInfo needs a code string.
         */
        public abstract void scan();

        public abstract void toMeeting(ScanBean scanBean);

        public abstract void onCastPanelMeeting(int type, int meetingId, String userId, String nickName);

    }
}
