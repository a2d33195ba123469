/*
 * Serves as the callback that OkClient delivers each request's outcome to, and manages a loading
 * dialog around the request. The constructor may show the dialog, and every outcome dismisses it.
 * Success then does nothing more. Not logged in clears login state and opens the Flutter login
 * page. A failure posts a what = -1 message carrying the text to the supplied Handler. An error
 * opens ErrorActivity with the code and message.
 */
package com.almetec.jy.jycreative.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.activity.ErrorActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.IBaseCallBack;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.utils.DialogLoadding;
import com.zalritra.common.base.AppManager;

public class OnNetRequest implements IBaseCallBack {
    private Handler handlerMain;
    public Dialog dialog;
    public boolean isLoginActivity = false;

    public boolean isShowError = true;

    public Context mContext;

    public boolean isShowException = true;


    /**
     * 网络连接前调用
     *
     * @param mContext 上下文
     * @param isShow   是否显示加载框
     * @param handle   接收失败消息的Handler
     */
    public OnNetRequest(Context mContext, boolean isShow, Handler handle) {
        super();
        this.mContext = mContext;
        this.handlerMain = handle;

        if (mContext != null) {
            // A non-null context must be a BaseActivity, or this cast throws. No dialog is shown
            // when isShow is false or the activity is finishing.
            BaseActivity activity = (BaseActivity) mContext;
            if (!activity.isFinishing()) {
                if (isShow) {
                    if (dialog == null) {
                        dialog = DialogLoadding.createLoadingDialog(mContext, activity.getText("加载中"));
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }

                    } else {
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * 网络返回字符串原文
     *
     * @param data 原文
     */
    @Override
    public void onSuccess(String data) {
        // The base implementation only dismisses the loading dialog and does nothing with data.
        if (mContext != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onNoLogin() {
        MyApplication m = MyApplication.getMyApplication();
        // Clears both credentials and the login marker, so the next getRequest reads the cleared
        // values.
        m.setToken(null);
        m.setAccessToken(null);
        m.setHasLogin("");

        if (mContext != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        // No redirect happens when the top activity is already a FlutterPageActivity. Otherwise
        // the login engine page is started from the current top activity rather than from
        // mContext.
        if (!(AppManager.getAppManager().currentActivity() instanceof FlutterPageActivity)) {
            m.setIsNoLogin(true);

            Intent intent = new Intent(mContext, FlutterPageActivity.class);
            intent.putExtra("engine_id", "login_engine_id");
            intent.putExtra("channel", "wg/native_get");
            intent.putExtra("toLogin", true);
            AppManager.getAppManager().currentActivity().startActivity(intent);
        }

    }

    @Override
    public void doLoginOut() {
        if (mContext != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        MyApplication m = MyApplication.getMyApplication();
        m.setToken(null);
        m.setAccessToken(null);
        m.setCompanyName("");
        m.setUserName("");
        m.setHasLogin("");
        m.setHeaderUrl("");

        // Leaves the redirect and token clearing to onNoLogin, which dismisses the dialog again;
        // dismissing an already dismissed dialog has no effect.
        onNoLogin();
    }

    /**
     * 网络异常回调
     *
     * @param strMsg 异常描述
     */
    @Override
    public void onFailure(String strMsg) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("strMsg", strMsg);
        // handlerMain must be non-null. Receivers find the text under key "strMsg" when msg.what
        // is -1.
        Message msg = handlerMain.obtainMessage();
        msg.what = -1;
        msg.setData(bundle);
        handlerMain.sendMessage(msg);
    }

    /**
     * 系统异常回调
     *
     * @param strMsg 异常描述
     */
    @Override
    public void onFailure(String strMsg, boolean isDis) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        Bundle bundle = new Bundle();
        String Msg = "";
        // When isShowException is false the text is blanked, but the -1 message is still sent.
        if (isShowException) {
            Msg = strMsg;
        }
        bundle.putString("strMsg", Msg);
        Message msg = handlerMain.obtainMessage();
        msg.what = -1;
        msg.setData(bundle);
        handlerMain.sendMessage(msg);
    }

    @Override
    public void onError(String msg, int code) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        // Needs a non-null mContext. ErrorActivity receives the extras "code" and "msg".
        Intent intent = new Intent(mContext, ErrorActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
