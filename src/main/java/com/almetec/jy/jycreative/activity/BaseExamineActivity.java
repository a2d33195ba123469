package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.DefectModeBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseExamineActivity extends BaseActivity implements View.OnClickListener {

    public LoginBean loginBean;
    public AdviseBean adviseBean;
    public List<DefectModeBean> defectModeBeanList;

    private OnNetRequest onNetRequestBase1;
    private OnNetRequest onNetRequestBase2;
    private OnNetRequest onNetRequestBase3;
    private OnNetRequest onNetRequestBase4;
    private OnNetRequest onNetRequestBase5;

    @Override
    public void initView() {

    }

    public void initTitleBar() {

    }

    @Override
    public void loadDate() {

    }

    public abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL2");
        // Callers must start this activity with a Serializable "adviseDetailBean" extra; every
        // request method below reads adviseBean without a null check.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
    }

    /**
     * Only code 2 is handled here, so pass this handler to refuseAdvise when the screen should
     * close. It posts a filter event so listening lists refresh, returns RESULT_OK to the opener,
     * and then finishes.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    BaseExamineActivity.this.finish();

                    break;
            }
        }

    };

    /**
     * 拒绝
     */
    public void onRefused() {
    }

    /**
     * 作废
     */
    public void cancelAdvise(final Handler handler) {
        // cancelAdvise and refuseAdvise both store into onNetRequestBase2, so only the callback
        // created last is reachable from onDestroy.
        Api api = new Api(this, onNetRequestBase2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Message codes tell the caller's handler which action finished: 3 for void, 2 for
                // notify-to-modify, 1 for transfer, review and point grant.
                Message msg = handler.obtainMessage();
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        api.dropQuality(adviseBean.getId());
    }

    /**
     * 通知修改
     */
    public void refuseAdvise(final Handler handler, String content) {
        Api api = new Api(this, onNetRequestBase2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        // Model types 1–4 and 7–10 share the general endpoint, 5 goes to the quality endpoint and
        // 6 to QRQC; any other type sends nothing and the handler is never told.
        switch (adviseBean.getModelType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), content);
                break;
            case 5:
                api.qualityRefuse(adviseBean.getId(), content);
                break;
            case 6:
                api.refusedQrqc(adviseBean.getId(), content);
                break;
        }
    }

    /**
     * 转发
     */
    public void transferDept(final Handler handler, long deptId, Date dateSelected, String content) {
        Api api = new Api(this, onNetRequestBase3 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        switch (adviseBean.getModelType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                // The general endpoint takes epoch milliseconds, the other two take the Date
                // itself; dateSelected must be non-null in every branch.
                api.supportAdvise(adviseBean.getId(), deptId, content, dateSelected.getTime());
                break;
            case 5:
                api.engineerToSupportDept(adviseBean.getId(), deptId, dateSelected, content);
                break;
            case 6:
                api.transferDeptQrqc(adviseBean.getId(), deptId, dateSelected, content);
                break;
        }
    }

    /**
     * 审核
     */
    public void shenHeAdivse(AdviseBean adviseBean, final Handler mHandler, long employeeId, Date dateSelected, String content) {
        Api api = new Api(this, onNetRequestBase4 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // This switch reads the adviseBean parameter, which hides the field of the same name.
        switch (adviseBean.getModelType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                // Only status 1 (review) and status 3 (transfer handling) send a request; any
                // other status sends nothing, so mHandler gets no message.
                if (adviseBean.getStatus() == 1) {
                    api.adviseShehe(adviseBean.getId(), employeeId, dateSelected, content);
                } else if (adviseBean.getStatus() == 3) {
                    api.dealTransfer(adviseBean.getId(), employeeId, content);
                }
                break;
            case 5:
                //品质课
                api.qualityShenhe(adviseBean.getId(), employeeId, dateSelected, content);
                break;
            case 6:
                //QRQC
                api.assignQrqc(adviseBean.getId(), employeeId, dateSelected, content);
                break;
        }
    }

    /**
     * 分配积分
     */
    public void grantPoint(final Handler mHandler, List<AdviseIntegralsBean> temp, String content) {
        Api api = new Api(this, onNetRequestBase5 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // Only model types 5 and 6 have a point-grant call; for every other type this method sends
        // no request.
        switch (adviseBean.getModelType()) {
            case 5:
                //品质课
                api.grantPointQuality(adviseBean.getId(), temp, content);
                break;
            case 6:
                //QRQC
                api.grantPointQrqc(adviseBean.getId(), temp, content);
                break;
        }
    }

    public abstract void onSubmit();

    /**
     * 选择下拉列表点击事件
     *
     */
    public interface OnPickViewClickListener {
        void onClick(int position);
    }

    @Override
    public void onClick(View view) {
        // Only the right-hand title button is routed; clicks on other views registered here are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_right:
                onCheckElement();
                break;
        }
    }

    public abstract void onCheckElement();


    /**
     * Dismisses any dialog a request callback still holds, so it is not left attached to a window
     * that is being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequestBase1 != null && onNetRequestBase1.dialog != null) {
            onNetRequestBase1.dialog.dismiss();
        }
        if (onNetRequestBase2 != null && onNetRequestBase2.dialog != null) {
            onNetRequestBase2.dialog.dismiss();
        }
        if (onNetRequestBase3 != null && onNetRequestBase3.dialog != null) {
            onNetRequestBase3.dialog.dismiss();
        }
        if (onNetRequestBase4 != null && onNetRequestBase4.dialog != null) {
            onNetRequestBase4.dialog.dismiss();
        }
        if (onNetRequestBase5 != null && onNetRequestBase5.dialog != null) {
            onNetRequestBase5.dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaseExamineActivity");
    }

    /**
     * Must stay paired with onPageEnd in onPause under the same page name for the analytics page
     * timing to close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BaseExamineActivity");
    }

}
