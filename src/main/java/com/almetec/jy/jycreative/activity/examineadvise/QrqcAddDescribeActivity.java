/*
 * Screen for adding supplementary text to an advice item. onCheckElement reads four optional text
 * fields, and onSubmit sends them through Api.addDescribe together with the advice id and the
 * integrals of its last review. onCreate inflates the layout and injects the views, then initView
 * attaches the title-bar listener and calls updateView. Labels and hints are set in updateLocal.
 * On success, message 1 on mHanlder posts an EventFilterBean, sets RESULT_OK and finishes the
 * screen. onNetRequest1 lets onDestroy dismiss a dialog that is still held.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseReviewsBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class QrqcAddDescribeActivity extends BaseExamineActivity {

    /**
     * Declared here, so this class's methods and the injector use this field, not any same-named
     * inherited one.
     */
    @InjectView(R.id.title_tl)
    TitleBar titleBar;
    @InjectView(R.id.et_standard)
    EditText etStandard;
    @InjectView(R.id.et_extension)
    EditText etExtension;
    @InjectView(R.id.et_improve)
    EditText etImprove;
    @InjectView(R.id.et_opl)
    EditText etOpl;
    @InjectView(R.id.tv_standard_left)
    TextView tvStandardLeft;
    @InjectView(R.id.tv_extension_left)
    TextView tvExtensionLeft;
    @InjectView(R.id.tv_improve_left)
    TextView tvImproveLeft;
    @InjectView(R.id.tv_opl_left)
    TextView tvOplLeft;

    /**
     * Filled by onCheckElement just before onSubmit. A null value stands for an empty field and is
     * sent as it is.
     */
    String standardValue;
    String extensionValue;
    String improveValue;
    String oplValue;

    /**
     * The most recent request callback, kept so that onDestroy can reach its dialog.
     */
    OnNetRequest onNetRequest1;

    /**
     * Acts only on what == 1 from the success callback: it notifies subscribers, returns RESULT_OK
     * and closes the screen.
     */
    Handler mHanlder=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_describe);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * No picture grid or intent extras are set up here; only the listener and updateView run.
     */
    @Override
    public void initView() {
        super.initView();
        initListener();
        updateView();
    }

    /**
     * Sets the title, the four labels and their matching hints from the same localized keys.
     */
    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("补充信息"));
        tvStandardLeft.setText(getText("加入标准"));
        tvExtensionLeft.setText(getText("延展"));
        tvImproveLeft.setText(getText("改进清单"));
        tvOplLeft.setText(getText("一点课"));
        etStandard.setHint(getText("加入标准"));
        etExtension.setHint(getText("延展"));
        etImprove.setHint(getText("改进清单"));
        etOpl.setHint(getText("一点课"));
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);

    }

    @Override
    public void onSubmit() {
        // The callback is stored before addDescribe starts the request. adviseBean must hold at
        // least one review, because the last entry's integrals are read (index 2 when there are
        // three reviews); an empty list would throw.
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, true,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msgCategory = mHanlder.obtainMessage();
                msgCategory.what = 1;
                mHanlder.sendMessage(msgCategory);
            }
        });

        // integrals of the latest review are sent along with the added description
        api.addDescribe(adviseBean.getId(), adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size()-1).adviseIntegrals
                , standardValue, extensionValue, improveValue, oplValue);
    }

    @Override
    public void onCheckElement() {
        // Each field becomes its text, or null when empty. For example, with only etOpl filled,
        // three values are null and oplValue holds that text. These values must be set before
        // onSubmit, which reads them.
        standardValue = (etStandard != null && etStandard.getText() != null
                && !etStandard.getText().toString().isEmpty()) ? etStandard.getText().toString() : null;

        extensionValue = (etExtension != null && etExtension.getText() != null
                && !etExtension.getText().toString().isEmpty()) ? etExtension.getText().toString() : null;

        improveValue = (etImprove != null && etImprove.getText() != null
                && !etImprove.getText().toString().isEmpty()) ? etImprove.getText().toString() : null;

        oplValue = (etOpl != null && etOpl.getText() != null
                && !etOpl.getText().toString().isEmpty()) ? etOpl.getText().toString() : null;
        onSubmit();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a request dialog that is still held, so that it does not outlive the destroyed
        // activity.
        if(onNetRequest1!=null&&onNetRequest1.dialog!=null)
            onNetRequest1.dialog.dismiss();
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
