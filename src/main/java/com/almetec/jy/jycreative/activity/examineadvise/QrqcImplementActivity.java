/*
 * Screen for recording that an advise has been implemented. It collects a solution, a root cause,
 * an expected yearly income and uploaded pictures, then sends them to the server. onCreate
 * inflates the layout, binds views through ButterKnife and runs initView, which sets up the base
 * class's picture grid and title bar and applies localized labels. initListener makes the activity
 * the click listener of the title bar's right area. onCheckElement parses and gathers the inputs,
 * and onSubmit sends them with handlerQrqc. On success, message 1 reaches mHandler, which
 * broadcasts a refresh event, returns RESULT_OK and closes the screen.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实施完成
 */
public class QrqcImplementActivity extends BaseExamineActivity {
    EditText etContent;

    EditText etRootCause;

    EditText etIncome;

    TextView tvIncomeLeft;

    TextView tvSolutionLeft;

    TextView tvRootCauseLeft;

    TextView tvPic;

    TextView tvRMB;


    //预计年收益
    double income;
    //解决方案
    String describeValue;
    //原因
    String rootCauseValue;
    //图片
    List<String> pics;

    /**
     * Kept so that onDestroy can dismiss this request's dialog if the screen closes while the
     * request is running.
     */
    OnNetRequest onNetRequest1;
    /**
     * These are the edit fields handed to the base grid setup. initView rebuilds the list on every
     * call, so repeated calls never collect duplicates.
     */
    List<EditText> editTexts;

    /**
     * The handler is created during field initialisation on the main thread, so the finish path
     * runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://实施完成
                    // Broadcasts an EventFilterBean wrapping an empty suggestion on the default
                    // EventBus before returning RESULT_OK to the caller. Only message 1 is
                    // handled.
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
        setContentView(R.layout.activity_implement_qrqc);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout=findViewById(R.id.gray_layout);

        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etContent);
        editTexts.add(etRootCause);
        editTexts.add(etIncome);
        // Passes the fields and the title bar found above to the base picture grid setup, so both
        // must be assigned first.
        initGridViewNew(editTexts,titleBar);

        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Only the income label depends on adviseBean being present. The other labels still call
        // getText with an adviseBean that may be null.
        if (adviseBean != null) {
            tvIncomeLeft.setText(getText("预计年收益", adviseBean));
        }
        tvSolutionLeft.setText(getText("解决方案", adviseBean));
        etContent.setHint(getText("解决方案", adviseBean));
        tvPic.setText(getText("上传照片"));
        etIncome.setHint(getText("请输入预计年收益"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("实施完成", adviseBean));
        tvRMB.setText(getText("元"));
        tvRootCauseLeft.setText(getText("根本原因", adviseBean));
        etRootCause.setHint(getText("根本原因", adviseBean));
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String info) {
                super.onSuccess(info);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // adviseBean comes from the base class. income, describeValue, rootCauseValue and pics
        // hold whatever onCheckElement last stored.
        api.handlerQrqc(adviseBean.getId(), income, describeValue, pics, rootCauseValue);
    }

    @Override
    public void onCheckElement() {
        // An empty or absent income field counts as 0. Text that is not a number, such as "12a",
        // puts an error on the field and returns before anything is sent.
        try {
            income = etIncome != null && etIncome.getText() != null && !etIncome.getText().toString().isEmpty() ?
                    Double.parseDouble(etIncome.getText().toString()) : 0;
        } catch (NumberFormatException e) {
            etIncome.setError(getText("请输入预计年收益"));
            return;
        }
        // Empty solution or root cause text becomes null rather than an empty string.
        describeValue = etContent != null && etContent.getText() != null && !etContent.getText().toString().isEmpty() ?
                etContent.getText().toString() : null;
        rootCauseValue = etRootCause != null && etRootCause.getText() != null && !etRootCause.getText().toString().isEmpty() ?
                etRootCause.getText().toString() : null;
        // An empty picture key list is sent as null; otherwise the list returned by the adapter is
        // passed.
        pics = gridAdapterNew.getObjectKey().size() > 0 ? gridAdapterNew.getObjectKey() : null;
        onSubmit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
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
