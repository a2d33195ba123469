/*
 * Screen that records an advice item as implemented, taking an optional numeric income, a
 * description and grid pictures, and sending them with Api.dealAdvise for the AdviseBean passed in
 * the intent extras. onCreate inflates the layout and injects the views before initView wires the
 * title bar, picture grid and listener, then fills texts through updateView. A submit goes from
 * onCheckElement to onSubmit. The request's success callback queues message 1 on mHandler, which
 * posts an EventFilterBean, sets RESULT_OK and finishes the screen.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImplementActivity extends BaseExamineActivity {

    @InjectView(R.id.tv_income_left)
    TextView tvIncomeLeft;
    @InjectView(R.id.et_input_income)
    EditText etIncome;
    @InjectView(R.id.tv_desc_left)
    TextView tvDescLeft;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_pic)
    TextView tvPic;

    /**
     * Edit texts handed to initGridViewNew. It only ever holds etContent, and it is cleared on
     * each initView call so that repeat calls don't add the field twice.
     */
    private List<EditText> editTexts;

    /**
     * Acts only on what == 1, which the request's success callback sends. It notifies EventBus
     * subscribers, returns RESULT_OK to the caller and closes the screen. Any other value is
     * ignored.
     */
    private Handler mHandler=new Handler(){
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

    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
    }

    /**
     * The advice being completed, read from the "adviseDetailBean" extra; onSubmit needs its id.
     */
    AdviseBean adviseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implement);
        ButterKnife.inject(this);
        // Callers must supply extras containing "adviseDetailBean". Without extras, bundle is null
        // and the next line throws.
        Bundle bundle = getIntent().getExtras();
        adviseBean = (AdviseBean) bundle.getSerializable("adviseDetailBean");
        // Must come after ButterKnife.inject, because initView and updateView dereference the
        // injected fields.
        initView();

    }


    @Override
    public void initView() {
        super.initView();
        // These inherited fields must be set before initGridViewNew and initListener, which use
        // titleBar.
        titleBar = (TitleBar) findViewById(R.id.title_tl);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etContent);
        initGridViewNew(editTexts,titleBar);
        initListener();
        updateView();

    }

    @Override
    public void updateView() {
        super.updateView();
        // The income label is set only when an advice was passed in; the other labels and hints
        // are always set.
        if (adviseBean != null) {
            tvIncomeLeft.setText(getText("预计年收益"));
        }
        tvDescLeft.setText(getText("描述"));
        etContent.setHint(getText("输入描述信息"));
        tvPic.setText(getText("上传照片"));
        etIncome.setHint(getText("请输入预计年收益"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("实施完成"));
    }

    @Override
    public void initListener() {
        // Routes clicks on the title bar's right area to this activity's click handling.
        titleBar.getLlRight().setOnClickListener(this);
    }


    @Override
    public void onSubmit() {
        // Blank input submits 0. Text such as "12.5" parses to 12.5, while text such as "abc" puts
        // an error on the field and returns before any request is made.
        double income = 0;
        if (etIncome != null && etIncome.getText() != null && !etIncome.getText().toString().isEmpty()) {
            try {
                income = Double.parseDouble(etIncome.getText().toString());
            } catch (NumberFormatException e) {
                etIncome.setError(getText("请输入预计年收益"));
                return;
            }
        }
        // On success the base handling runs first, and then message 1 is queued so that the event,
        // result and finish are handled by mHandler.
        Api api = new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msgCategory = mHandler.obtainMessage();
                msgCategory.what = 1;
                mHandler.sendMessage(msgCategory);
            }
        });


        // An empty description is sent as null. The grid's picture keys are passed as they are,
        // even when no pictures were added.
        api.dealAdvise(adviseBean.getId(), income, gridAdapterNew.getObjectKey(), (etContent != null && etContent.getText() != null && !etContent.getText().toString().isEmpty()) ? etContent.getText().toString() : null);
    }

    /**
     * Submits straight away; no further checks are made here.
     */
    @Override
    public void onCheckElement() {
        onSubmit();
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
