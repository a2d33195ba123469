/*
 * Sends a rejection, with a required reason text, for the form passed as "bean", choosing the Api
 * call by the form's model type. onCheckElement, an override of the base examine screen, checks
 * that the text is not blank and only then calls onSubmit. A success is posted to mHandler, which
 * shows a toast, sets RESULT_OK, posts an EventBus event and closes the page.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.examineadvise.BaseExamineActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 安灯表单拒绝：填写拒绝原因。表单从"bean"取得，模块类型15走EWO驳回，16走QE驳回，其他（14）走QK拒绝。
 * 成功后以RESULT_OK关闭，详情页据此重新加载。
 */
public class AndonRefuseActivity extends BaseExamineActivity {

    public TitleBar titleBar;
    public EditText etContent;
    public TextView tvDescLeft;

    private EwoBean ewoBean;
    private OnNetRequest onNetRequest;

    /**
     * 1 is the only code, sent after any of the three reject calls succeeds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showShortToast(getText("操作成功"));
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject);
        // The extras are read without a null check, so the page must be started with a "bean"
        // extra.
        ewoBean = (EwoBean) getIntent().getExtras().getSerializable("bean");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        etContent = (EditText) findViewById(R.id.et_content);
        tvDescLeft = (TextView) findViewById(R.id.tv_desc_left);
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Labels are looked up from Chinese keys, with the form bean passed to getText.
        titleBar.getTvTitleCh().setText(getText("拒绝", ewoBean));
        tvDescLeft.setText(getText("描述", ewoBean));
        etContent.setHint(getText("输入描述信息", ewoBean));
    }

    @Override
    public void initListener() {
        // Only the right title button is wired; its click goes through onClick to the base class.
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onCheckElement() {
        // 拒绝原因必填
        if (etContent.getText() == null || etContent.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
            return;
        }
        onSubmit();
    }

    @Override
    public void onSubmit() {
        // The trimmed text is sent, which matches the trimmed check in onCheckElement.
        String content = etContent.getText().toString().trim();
        // The request is also stored in onNetRequest so onDestroy can dismiss its dialog.
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        // For example, model type 15 calls ewoDisagree and 16 calls qeDisagree; any other type
        // falls to qkRefuse.
        switch (ewoBean.getModelType()) {
            case 15:
                api.ewoDisagree(ewoBean.getId(), content);
                break;
            case 16:
                api.qeDisagree(ewoBean.getId(), content);
                break;
            default:
                api.qkRefuse(ewoBean.getId(), content);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog of a request that is still running when the page closes.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
}
