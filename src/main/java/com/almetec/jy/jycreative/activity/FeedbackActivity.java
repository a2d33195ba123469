/*
 * Lets the user type feedback and send it with the title bar's right-hand button, and closes the
 * screen once the request succeeds. onCreate injects the views, sets the title and wires the
 * button. The button handler rejects empty text with a toast; otherwise loadDate sends the text
 * through Api. The request object is kept in a field so onDestroy can dismiss its dialog, and page
 * start and end are reported to the analytics agent in onResume and onPause.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseActivity {
    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    @ViewInject(R.id.et_feed_back)
    EditText etFeedback;
    /**
     * Set by loadDate so that onDestroy can reach its dialog; it stays null until the first send.
     */
    OnNetRequest onNetRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_feedback);
        // Injection must run before initView, which reads titleBar; until then the annotated
        // fields are null.
        ViewUtils.inject(this);
        initView();
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected: text made of a single space counts as input
                // and is sent.
                if (etFeedback.getText() == null || etFeedback.getText().toString().isEmpty()) {
                    showShortToast(R.string.show_input_feedback);
                } else {
                    loadDate();
                }
            }
        });
    }

    @Override
    public void initView() {
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByKey(getString(R.string.Home_Left_Idea)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
    }

    @Override
    public void loadDate() {
        Api api = new Api(onNetRequest = new OnNetRequest(FeedbackActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Success closes the screen; on failure the screen stays open and keeps the typed
                // text.
                finish();
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        api.feedback(etFeedback.getText().toString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the request's dialog here keeps it from outliving the activity window when
        // the screen closes while a request is open.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedbackActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedbackActivity"); // 统计页面
    }
}
