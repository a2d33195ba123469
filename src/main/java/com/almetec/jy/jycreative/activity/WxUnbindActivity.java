/*
 * Shows the avatar and nickname from a LoginBean passed in the launching intent, and opens
 * FlutterPageActivity when the login text is tapped. onCreate inflates the layout and injects the
 * views before initView runs, because initView writes to those fields. The click listener is
 * attached only after the bean has been read.
 */
package com.almetec.jy.jycreative.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class WxUnbindActivity extends BaseActivity implements View.OnClickListener {
    SimpleDraweeView headerImage;

    TextView tvName;

    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_unbind);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        //获取微信登录信息
        LoginBean loginBean = (LoginBean) getIntent().getExtras().getSerializable("loginBean");
        // With no bean, the screen stays blank and the login text gets no listener, because
        // initListener is only reached past this return.
        if (loginBean == null) {
            return;
        }

        // A null or empty URL is never parsed, and the image view keeps what the layout gives it.
        if (loginBean.headimgurl != null && !loginBean.headimgurl.isEmpty()) {
            headerImage.setImageURI(Uri.parse(loginBean.headimgurl));
        }
        // A null nickname is replaced by an empty string before it reaches setText.
        String name = loginBean.nickname == null ? "" : loginBean.nickname;
        tvName.setText(name);

        initListener();
    }

    private void initListener() {
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Uses mContext from BaseActivity and passes false as the second argument.
                FlutterPageActivity.launch(mContext, false);
                break;
        }
    }
}
