/*
 * Receives callbacks from the WeChat SDK for login, share and subscribe-message requests. onCreate
 * passes the launching intent to IWXAPI.handleIntent, which hands the result to onResp, and the
 * activity closes at once if the intent is not handled. onResp shows a toast for share outcomes
 * and for failed logins. It posts successful logins on EventBus as an EventFilterBean wrapping the
 * state and code, and confirmed subscriptions as the raw response. It then finishes.
 */
package com.almetec.jy.jycreative.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventBusWxState;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 微信回调界面
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Read only in onDestroy, where its dialog is dismissed if both are non-null.
     */
    private OnNetRequest onNetRequest;
    private IWXAPI iwxapi;
    /**
     * Holds the most recent login response, which is overwritten on each login callback.
     */
    private SendAuth.Resp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WxShareAndLoginUtils.getWXAPI(this);
        boolean handleIntent = iwxapi.handleIntent(getIntent(), this);
        // A false result means the intent carried nothing the SDK could hand to this handler, so
        // the activity is closed without any callback.
        if (!handleIntent) {
            Log.d("sss", "onCreate: "+handleIntent);
            finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDate() {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (baseResp.getType() == 1) {//登录
            resp = (SendAuth.Resp) baseResp;
            // Error codes other than these three show nothing, and the activity still finishes
            // below.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, LanguageV2Util.getText("用户拒绝授权"), Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, LanguageV2Util.getText("用户取消登录"), Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    String code = String.valueOf(resp.code);
                    // The request's state is sent together with the authorisation code, so a
                    // subscriber can match the code to the login request that produced it.
                    EventBus.getDefault().post(new EventFilterBean(new EventBusWxState(resp.state, code)));
                    break;
            }
        } else if (baseResp.getType() == 2) { //分享
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, LanguageV2Util.getText("分享拒绝"), Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, LanguageV2Util.getText("分享取消"), Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, LanguageV2Util.getText("分享成功"), Toast.LENGTH_LONG).show();
                    break;
            }
        }else if (baseResp.getType() == 18) { //微信订阅
            // The type check guards the cast, so a mismatched response object is ignored.
            if (baseResp instanceof SubscribeMessage.Resp) {
                SubscribeMessage.Resp resp = (SubscribeMessage.Resp) baseResp;
                final String action = resp.action;
                // Only a "confirm" action is forwarded; any other action is dropped silently.
                if ("confirm".equals(action)) {
                    //订阅并授权了一次消息
                    EventBus.getDefault().post(resp);
                }
            }
        }
        // Every response closes the activity, including types that matched no branch.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
}
