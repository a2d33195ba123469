/*
 * Lets the user change their password: three inputs are checked on the device against rules
 * fetched from the server, and if they pass, the old and new values are sent. onCreate binds the
 * views, wires the submit button and starts loadPasswordConfig, whose response overwrites the rule
 * fields. A tap runs updatePassword, which validates the input and then calls loadDate. A
 * successful update posts message 1 to mhandler, which calls doLoginOut on the request object
 * stored in onNetRequest.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    TitleBar titleBar;
    EditText etOldPsd;
    EditText etNewPsd;
    EditText etNewPsd2;
    TextView tvOldPasLeft;
    TextView tvNewPsdLeft;
    TextView tvNewPsd2Left;
    TextView btnSubmit;

    private OnNetRequest onNetRequest;
    /**
     * These defaults apply until the config request succeeds, and stay in place if it fails or its
     * response has no data object; validatePassword reads them at tap time.
     */
    private int minLength = 6;
    private boolean requireNumber = false;
    private boolean requireLetter = false;
    private boolean requireSpecialChar = false;
    private boolean requireUpperLower = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // Injection must come before initView, which dereferences btnSubmit and the other bound
        // views.
        ButterKnife.inject(this);
        initView();
        loadPasswordConfig();
    }

    @Override
    public void initView() {
        btnSubmit.setOnClickListener(this);
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        titleBar.getTvTitleCh().setText(getText("修改密码"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        tvOldPasLeft.setText(getText("旧密码"));
        tvNewPsdLeft.setText(getText("新密码"));
        tvNewPsd2Left.setText(getText("确认密码"));
        etOldPsd.setHint(getText("输入旧密码"));
        etNewPsd.setHint(getText("设置6位以上新密码"));
        etNewPsd2.setHint(getText("设置6位以上新密码"));
        btnSubmit.setText(getText("确定"));
    }

    /**
     * 加载密码配置
     */
    private void loadPasswordConfig() {
        Api api = new Api(this, new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jObject = new JSONObject(str);
                    if (jObject.has("data")) {
                        JSONObject data = jObject.getJSONObject("data");
                        minLength = data.optInt("minLength", 6);
                        // A flag is on only when its value is exactly 1, so a missing key, 0 or 2
                        // all leave it off.
                        requireNumber = data.optInt("requireNumber", 0) == 1;
                        requireLetter = data.optInt("requireLetter", 0) == 1;
                        requireSpecialChar = data.optInt("requireSpecialChar", 0) == 1;
                        requireUpperLower = data.optInt("requireUpperLower", 0) == 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
        api.getPasswordConfig();
    }

    @Override
    public void loadDate() {
        // The request object is kept in onNetRequest so that mhandler can call doLoginOut on it
        // and onDestroy can dismiss its dialog.
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                Message msg = mhandler.obtainMessage();
                msg.what = 1;
                mhandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String str) {
                super.onFailure(str);
            }
        });
        // Only the old entry and the first new entry are sent; the confirmation field is used only
        // for the match check in updatePassword.
        api.updatePassword(etOldPsd.getText().toString(), etNewPsd.getText().toString());
    }

    /**
     * 校验密码
     */
    private String validatePassword(String password) {
        // Checks run in order and the message for the first failure is returned; null means the
        // password is accepted. Example: with minLength 8 and requireNumber on, "abc123" fails on
        // length, and "abcdefgh" passes length but fails the digit check. matches must cover the
        // whole string, which is why each character class is wrapped in .*.
        if (password.length() < minLength) {
            return getText("密码长度不能少于") + minLength + getText("位");
        }
        if (requireNumber && !password.matches(".*\\d.*")) {
            return getText("密码必须包含数字");
        }
        if (requireLetter && !password.matches(".*[a-zA-Z].*")) {
            return getText("密码必须包含字母");
        }
        if (requireSpecialChar && !password.matches(".*[!@#$%^&*(),.?\":{}|<>].*")) {
            return getText("密码必须包含特殊字符");
        }
        // Needs at least one lowercase and one uppercase letter, so both "abc1" and "ABC1" fail.
        if (requireUpperLower) {
            if (!password.matches(".*[a-z].*") || !password.matches(".*[A-Z].*")) {
                return getText("密码必须包含大小写字母");
            }
        }
        return null;
    }

    public void updatePassword() {
        // The fields are checked for emptiness in screen order (old, new, confirm), and the first
        // empty one gets its own toast. Only after that are the two new entries compared and the
        // rules applied, so the request is sent only when every step passes.
        if (etOldPsd != null && etOldPsd.getText() != null &&
                !etOldPsd.getText().toString().isEmpty()) {
            if (etNewPsd != null && etNewPsd.getText() != null &&
                    !etNewPsd.getText().toString().isEmpty()) {
                if (etNewPsd2 != null && etNewPsd2.getText() != null &&
                        !etNewPsd2.getText().toString().isEmpty()) {
                    if (!etNewPsd.getText().toString().equals(etNewPsd2.getText().toString())) {
                        showShortToast(getText("两次密码输入不一致"));
                    } else {
                        String errorMsg = validatePassword(etNewPsd.getText().toString());
                        if (errorMsg != null) {
                            showShortToast(errorMsg);
                        } else {
                            loadDate();
                        }
                    }
                } else {
                    showShortToast(getText("请输入确认密码"));
                }
            } else {
                showShortToast(getText("请输入新密码"));
            }
        } else {
            showShortToast(getText("请输入旧密码"));
        }
    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's looper.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onNetRequest.doLoginOut();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onNetRequest is set only once a submit reaches loadDate, hence the null check.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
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
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_submit is the only view that gets this listener.
            case R.id.btn_submit:
                updatePassword();
                break;
        }
    }

}
