/*
 * Shows the login form, fills it from the last saved login, and signs the user in. initView builds
 * the handler for the success message and reads the saved LoginBean to restore the company name,
 * user name and company images. Tapping the login button runs checkElement and, if it passes,
 * loadDate sends the typed fields along with the registration id and mobile type. A parsed
 * response goes into loginBean and message 2 is sent to mHandler, which saves the login, loads the
 * language and opens MainActivityNew. The back key exits the whole app rather than returning.
 */
package com.almetec.jy.jycreative.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.RedCountBean;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LoginInfoSave;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private OnNetRequest onNetRequest;
    private EditText etCompanyName, etUsername, etPassword;
    private TextView tvLogin;
    /**
     * Assigned in onSuccess just before message 2 is sent; the handler reads this field, not the
     * message, so it must be set first.
     */
    private LoginBean loginBean;
    private Handler mHandler;
    private MyApplication myApplication;
    private SimpleDraweeView companyLogo;
    private SimpleDraweeView visionImage;
    private RedCountBean redCountBean;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field below is looked up on this inflated root with findViewById, and each
        // must be found before initView uses it.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_login, null, false);
        setContentView(view);
        etCompanyName = (EditText) view.findViewById(R.id.et_company_name);
        etUsername = (EditText) view.findViewById(R.id.et_user_name);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        companyLogo = (SimpleDraweeView) view.findViewById(R.id.dv_company_logo);
        visionImage = (SimpleDraweeView) view.findViewById(R.id.vision_image);
        tvLogin.setOnClickListener(this);
        isLoginActivity = true;
        initView();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        // Built here, in onCreate, before the login button can start a request, so mHandler is
        // never null when onSuccess posts to it. A Handler created on the main thread runs
        // handleMessage there, so the view reads and the activity start below happen on the UI
        // thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        // Stores the values as typed (the password only as its hash), not those
                        // returned in loginBean.
                        MyApplication.getMyApplication().setCompanyName(etCompanyName.getText().toString());
                        MyApplication.getMyApplication().setUserName(etUsername.getText().toString());
                        MyApplication.getMyApplication().setPwd(etPassword.getText().toString());
                        LoginInfoSave.saveInfo(LoginActivity.this, LoginActivity.this, loginBean);
                        // compareLanguageVersionCode works on the new bean, so this step can only
                        // run after loginBean has been assigned; the main screen is started after
                        // it.
                        getLanguage(compareLanguageVersionCode(loginBean));
                        startActivity(MainActivityNew.class);
                        break;
                }
            }
        };
        
        myApplication = MyApplication.getMyApplication();
        myApplication.setIsNoLogin(false);
        InputUtil<LoginBean> loginBeanInputUtil = new InputUtil<>();
        // Reads the LoginBean stored under the key JYCreateL1; when nothing was saved this is null
        // and the form stays empty.
        final LoginBean loginBeanLast = loginBeanInputUtil.readObjectFromLocal(LoginActivity.this, "JYCreateL1");
        
        if (loginBeanLast != null) {
            if (loginBeanLast.company != null && loginBeanLast.company.headUrl != null) {
                // The image address is the asset host, then the stored path, then -thumbnail.jpg;
                // for example, a headUrl of logo/7 ends in logo/7-thumbnail.jpg.
                companyLogo.setImageURI(Uri.parse("https://assets.example/" + loginBeanLast.company.headUrl + "-thumbnail.jpg"));
            }
            if (loginBeanLast.company != null) {
                etCompanyName.setText(loginBeanLast.company.name);
            }
            etUsername.setText(loginBeanLast.passport);
            if (loginBeanLast != null) {
                // The vision image is also skipped for an empty path, while the logo only needs a
                // non-null one.
                if (loginBeanLast.company != null && loginBeanLast.company.visionPicUrl != null && !loginBeanLast.company.visionPicUrl.isEmpty()) {
                    visionImage.setImageURI(Uri.parse("https://assets.example/" + loginBeanLast.company.visionPicUrl + "-thumbnail.jpg"));
                }
            }
        }
        
        
    }
    
    @Override
    public void loadDate() {
        Api api = new Api(onNetRequest = new OnNetRequest(LoginActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    // If parsing throws, the catch reports the generic oops text through onFailure
                    // and message 2 is never sent.
                    loginBean = JSON.parseObject(response, LoginBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    onFailure(getString(R.string.oops));
                }
            }
            
            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        LogUtils.d("Registration (get) LoginActivity："+myApplication.getRegistration());
        // Sends the three typed fields together with the registration id and mobile type held by
        // MyApplication.
        api.login(etCompanyName.getText().toString(), etUsername.getText().toString(), etPassword.getText().toString(), myApplication.getRegistration(), MyApplication.getMyApplication().getMobileType());
    }
    
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public boolean checkElement() {
        // Fields are checked in the order company, user name, password, and only the first empty
        // one gets a toast. For example, with a company name but no user name, the user-name toast
        // shows and the password is not checked.
        boolean isPass = true;
        if (etCompanyName.getText() == null || etCompanyName.getText().toString().isEmpty()) {
            isPass = false;
            showShortToast(R.string.show_input_company_name);
        } else {
            if (etUsername.getText() == null || etUsername.getText().toString().isEmpty()) {
                isPass = false;
                showShortToast(R.string.show_input_user_name);
            } else {
                if (etPassword.getText() == null || etPassword.getText().toString().isEmpty()) {
                    isPass = false;
                    showShortToast(R.string.show_input_password);
                }
            }
        }
        return isPass;
    }
    
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                boolean isPass = checkElement();
                if (isPass) {
                    loadDate();
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the request's dialog from outliving the activity window.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or an unknown key exits the application through MyApplication. Every other key also
        // returns true, so it is consumed and never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            MyApplication.getMyApplication().appExit(this);
            return true;
        } else {
            return true;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity"); // 统计页面
    }
}
