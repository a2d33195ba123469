/*
 * Collects a name, phone number, company and job, checks them locally and submits them as a trial
 * application. Api.applyUse sends the form; its success callback posts code 1 to mHandler, which
 * calls onApplySuccess on the activity's thread. That method shows one ApplySuccessDialog, or,
 * while the activity is paused, sets pendingApplySuccess so onResume shows the dialog later.
 * Tapping the dialog's button closes it, finishes this activity and opens FlutterPageActivity.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.dialog.ApplySuccessDialog;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * 申请试用
 */
public class ApplyUseActivity extends BaseActivity implements View.OnClickListener {


    private OnNetRequest onNetRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_use);
        ButterKnife.inject(this);
        initView();

    }


    TitleBar titleBar;
    TextView tvName;
    EditText etName;
    TextView tvTel;
    EditText etTel;
    TextView tvCompany;
    EditText etCompany;
    TextView tvJob;
    EditText etJob;
    TextView tvSubmit;

    @Override
    public void initView() {
        // Restyles the shared title bar: light blue background, white title and back icon, and the
        // divider hidden.
        titleBar.getRlRoot().setBackground(ContextCompat.getDrawable(this, R.color.jyy_light_blue));
        titleBar.getTvTitleCh().setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.getViewSplit().setVisibility(View.GONE);
        titleBar.getImLeft().setImageResource(R.mipmap.icon_back_left_white);

        titleBar.getTvTitleCh().setText(LanguageV2Util.getText("申请试用"));

        tvName.setText(LanguageV2Util.getText("姓名"));
        tvTel.setText(LanguageV2Util.getText("手机号"));
        tvCompany.setText(LanguageV2Util.getText("企业名称"));
        tvJob.setText(LanguageV2Util.getText("职业"));

        etName.setHint(LanguageV2Util.getText("请输入您的姓名"));
        etTel.setHint(LanguageV2Util.getText("请输入您的手机号"));
        etCompany.setHint(LanguageV2Util.getText("请输入您的企业名称"));
        etJob.setHint(LanguageV2Util.getText("请输入您的职业"));

        tvSubmit.setText(LanguageV2Util.getText("立即申请"));

        initListener();
    }


    private void initListener() {
        tvSubmit.setOnClickListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // paused is true between onPause and onResume; onApplySuccess checks it before touching
        // the fragment manager.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Replays a success that arrived while paused, clearing the flag first so it runs only
        // once.
        if (pendingApplySuccess) {
            pendingApplySuccess = false;
            onApplySuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                onSubmitData();
                break;
        }

    }

    /**
     * Checks the fields in screen order: name, phone, company, job. The first failing check shows
     * a toast built from that field's label and stops. Each trimmed value must be non-empty and at
     * most 45 characters. Example: '  Ann  ' passes as 'Ann' with length 3, while input of only
     * spaces fails as empty.
     */
    private void onSubmitData() {
        if (etName.getText() == null || etName.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvName.getText().toString());
            return;
        }
        if (etName.getText().toString().trim().length() > 45) {
            showShortToast(tvName.getText().toString() + LanguageV2Util.getText("不能超过45个字"));
            return;
        }

        if (etTel.getText() == null || etTel.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvTel.getText().toString());
            return;
        }
        if (etTel.getText().toString().trim().length() > 45) {
            showShortToast(tvTel.getText().toString() + LanguageV2Util.getText("不能超过45个字"));
            return;
        }
        if (etCompany.getText() == null || etCompany.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvCompany.getText().toString());
            return;
        }
        if (etCompany.getText().toString().trim().length() > 45) {
            showShortToast(tvCompany.getText().toString() + LanguageV2Util.getText("不能超过45个字"));
            return;
        }

        if (etJob.getText() == null || etJob.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvJob.getText().toString());
            return;
        }
        if (etJob.getText().toString().trim().length() > 45) {
            showShortToast(tvJob.getText().toString() + LanguageV2Util.getText("不能超过45个字"));
            return;
        }

        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // Values are sent trimmed, in the order name, company, phone, job, which differs from the
        // screen order.
        new Api(this, onNetRequest).applyUse(etName.getText().toString().trim(), etCompany.getText().toString().trim(), etTel.getText().toString().trim(), etJob.getText().toString().trim());
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onApplySuccess();
            }
        }
    };
    private ApplySuccessDialog applySuccessDialog;
    private boolean paused;
    private boolean pendingApplySuccess;

    /**
     * Nothing is shown once the activity is finishing. While paused the success is only recorded,
     * because committing a fragment after the state is saved throws IllegalStateException;
     * onResume calls back here.
     */
    private void onApplySuccess() {
        if (isFinishing())
            return;
        if (paused) {
            pendingApplySuccess = true;
            return;
        }
        // Reuses a dialog already registered under the tag and skips show when it is already
        // added, so repeated success messages do not stack dialogs.
        applySuccessDialog = (ApplySuccessDialog) getFragmentManager().findFragmentByTag("applySuccessDialog");
        if (applySuccessDialog == null) {
            applySuccessDialog = new ApplySuccessDialog();
        }
        if (!applySuccessDialog.isAdded()) {
            applySuccessDialog.show(getFragmentManager(), "applySuccessDialog");
        }
        // The listener is set on every call, including on a reused dialog.
        applySuccessDialog.setOnApplySubmitClickListener(new ApplySuccessDialog.OnApplySubmitClickListener() {
            @Override
            public void onClick() {
                // Ignores the click when applySuccessDialog is null or not set to show as a
                // dialog.
                if (applySuccessDialog == null || !applySuccessDialog.getShowsDialog()) {
                    return;
                }
                applySuccessDialog.dismiss();
                // The form finishes before the Flutter page opens, so Back from that page does not
                // return to it.
                ApplyUseActivity.this.finish();
                FlutterPageActivity.launch(mContext, false);
            }

        });
    }


    @Override
    public void loadDate() {

    }

}
