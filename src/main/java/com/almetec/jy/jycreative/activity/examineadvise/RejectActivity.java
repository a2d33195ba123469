/*
 * Rejection screen that requires a reason. It sends the reason either as a refusal of an advise or
 * as a refusal of a plan, chosen by the intent's isLpaPlanDrop flag. Its views are looked up with
 * findViewById inside initView instead of through ButterKnife. onCheckElement blocks a reason that
 * is empty or only whitespace; onSubmit then hands mHandler to the base class's refusal helpers.
 * On message 2 or 3, mHandler broadcasts a refresh event, returns RESULT_OK and finishes the
 * screen.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 拒绝
 */
public class RejectActivity extends BaseExamineActivity {

    public TitleBar titleBar;
    public EditText etContent;
    public TextView tvDescLeft;

    public OnNetRequest onNetRequest2;
    public AdviseBean adviseBean;

    /**
     * Read from the intent; missing extras read as false and 0. When the flag is true, onSubmit
     * refuses the plan lpaPlanId instead of the advise.
     */
    private boolean isLpaPlanDrop;
    private long lpaPlanId;

    /**
     * Messages 2 and 3 share one path, and any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                case 3:
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject);
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        isLpaPlanDrop = getIntent().getExtras().getBoolean("isLpaPlanDrop");
        lpaPlanId = getIntent().getExtras().getLong("lpaPlanId");
        initView();
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        if (isLpaPlanDrop) {
            // The reason is trimmed before sending, the same way onCheckElement trims it when
            // checking.
            lpaPlanRefuse(lpaPlanId, mHandler, etContent.getText().toString().trim());
        } else {
            refuseAdvise(mHandler, etContent.getText().toString().trim());
        }
    }

    @Override
    public void onCheckElement() {
        // A reason made only of spaces counts as empty. The warning uses the label text shown on
        // screen.
        if (etContent == null || etContent.getText() == null || etContent.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
            return;
        }
        onSubmit();
    }

    @Override
    public void initView() {
        super.initView();
        // The views are looked up here, so initView must run after setContentView in onCreate.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        etContent = (EditText) findViewById(R.id.et_content);
        tvDescLeft = (TextView) findViewById(R.id.tv_desc_left);
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvDescLeft.setText(getText("描述"));
        etContent.setHint(getText("输入描述信息"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("拒绝"));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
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
}
