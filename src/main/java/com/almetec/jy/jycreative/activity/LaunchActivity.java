/*
 * Splash entry screen that also receives WeChat SDK replies forwarded through its launch intent.
 * onCreate applies the stored or device language and lets the WeChat API parse any forwarded reply
 * into onResp. It then closes itself when it is not its task's root, or otherwise calls onLogin
 * after 500 ms. onResp turns login, share and subscription replies into toasts or EventBus posts.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventBusWxState;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class LaunchActivity extends BaseActivity implements IWXAPIEventHandler {
    private SendAuth.Resp resp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        initView();
        Intent intent = getIntent();
        // The forwarded reply is handled before the task-root check, so a login or share result
        // still reaches onResp even when this instance then finishes at once.
        if(intent.getBooleanExtra("wechat_callback",false)){
            Intent data = (Intent)intent.getExtras().get("wechat_resp");
            IWXAPI iwxapi = WxShareAndLoginUtils.getWXAPI(this);
            iwxapi.handleIntent(data,this);
        }
        // When this activity is not the root of its task it finishes before scheduling onLogin, so
        // the delayed login flow is not started again on top of screens already in that task.
        if(!isTaskRoot()){
            finish();
            return;
        }

        Handler handler = new Handler();
        // The no-argument Handler binds to the looper of onCreate's thread, the main thread, so
        // onLogin runs on the UI thread half a second later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLogin();
            }
        }, 500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void checkUpdate(boolean hasTip) {

    }

    @Override
    public void initView() {
        // A code of -1 means no language has been chosen yet; the device locale's language is
        // converted by Constant.languageSwitchToIngeter and saved, so later launches take the else
        // branch with the saved code.
        if(MyApplication.getMyApplication().getLanguageCode() == -1){
            String language = getResources().getConfiguration().locale.getLanguage();
            MyApplication.getMyApplication().setLanguageCode(Constant.languageSwitchToIngeter(language));
            switchLanguage(MyApplication.getMyApplication().getLanguageCode());
        }else{
            switchLanguage(MyApplication.getMyApplication().getLanguageCode());
        }

    }

    @Override
    public void loadDate() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so no key, back included, goes through the base
        // Activity handling while this screen is shown.
        return false;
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
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Type 1 replies are cast to SendAuth.Resp, and error codes other than the three listed do
        // nothing; on ERR_OK the state and code, where a null code becomes the string "null", are
        // wrapped in an EventBusWxState and posted inside an EventFilterBean.
        if(baseResp.getType() ==1){//微信授权登录
            resp = (SendAuth.Resp) baseResp;
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, LanguageV2Util.getText("用户拒绝授权"),Toast.LENGTH_LONG).show();
                break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Toast.makeText(this, LanguageV2Util.getText("用户取消登录"),Toast.LENGTH_LONG).show();
                break;
                    case BaseResp.ErrCode.ERR_OK:
                        String code = String.valueOf(resp.code);
                        EventBusWxState eventBusWxState = new EventBusWxState(resp.state, code);
                        EventBus.getDefault().post(new EventFilterBean(eventBusWxState));
                break;
            }
        }if(baseResp.getType() == 2){//微信分享
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, LanguageV2Util.getText("分享拒绝"),Toast.LENGTH_LONG).show();
                break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Toast.makeText(this, LanguageV2Util.getText("分享取消"),Toast.LENGTH_LONG).show();
                break;
                    case BaseResp.ErrCode.ERR_OK:
                        Toast.makeText(this, LanguageV2Util.getText("分享成功"),Toast.LENGTH_LONG).show();
                break;
            }
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE ) {
            if (baseResp instanceof SubscribeMessage.Resp) {
                SubscribeMessage.Resp resp = (SubscribeMessage.Resp) baseResp;
                // Only a confirming subscription is posted, as the raw SubscribeMessage.Resp; any
                // other action is dropped without feedback.
                if("confirm".equals(resp.action)){
                    //用户同意订阅
                    EventBus.getDefault().post(resp);
                }
            }
        }
    }
}
