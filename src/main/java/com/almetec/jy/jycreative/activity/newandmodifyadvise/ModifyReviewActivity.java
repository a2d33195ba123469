/*
 * Screen for editing an existing advise record and resubmitting it. The record is read from the
 * "adviseDetailBean" intent extra, and its title, category, description, expected result and
 * images are copied into the inputs. A click on the title bar's right button runs checkElement,
 * which trims the inputs, checks the description and calls onSubmit. In the LPA model that check
 * depends on a config that may arrive later as message 2 on mHandler. onSubmit calls one of two
 * Api resubmit methods. Success comes back as message 1, which shows a toast, posts an EventBus
 * event, sets RESULT_OK and finishes.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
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
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyReviewActivity extends Base3iNewActivity {
    @InjectView(R.id.tv_suggestion_person)
    TextView tvPerson;
    @InjectView(R.id.et_award_point)
    EditText etTitle;
    @InjectView(R.id.tv_suggestion_category)
    TextView tvCategory;
    @InjectView(R.id.et_my_suggsetion_detail)
    EditText etProblem;
    @InjectView(R.id.et_result_point)
    EditText etExpectResult;
    @InjectView(R.id.tv_person)
    TextView tvPersonLeft;
    @InjectView(R.id.tv_award_point)
    TextView tvTitleLeft;
    @InjectView(R.id.tv_category)
    TextView tvCategoryLeft;
    @InjectView(R.id.tv_describe)
    TextView tvDescLeft;
    @InjectView(R.id.tv_result_point)
    TextView tvResultLeft;
    @InjectView(R.id.tv_pic)
    TextView tvPic;

    /**
     * Holds the latest request so onDestroy can dismiss its dialog.
     */
    OnNetRequest onNetRequest1;
    /**
     * The three text inputs handed to initGridViewNew; refilled on each initView.
     */
    List<EditText> editTexts = new ArrayList<>();
    long deptId = -1;
    /**
     * The record being edited. Most methods here dereference it, so the intent extra must be
     * present before initView runs.
     */
    AdviseBean adviseBean;
    /**
     * titleValue, contentValue, expectValue and pics are filled by checkElement and then read by
     * onSubmit.
     */
    String titleValue;
    String contentValue;
    String expectValue;
    List<String> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_review);
        // Must run after setContentView and before initView, because initView and updateView use
        // the injected fields.
        ButterKnife.inject(this);
        isResubmit = true;
        // Read before initView, because restoreCommonSuggestionPageContent and updateView both
        // read adviseBean.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the request's dialog if the activity is destroyed while that dialog is still
        // showing.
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

    @Override
    public void initView() {
        // Clearing the list keeps a repeated initView from adding the same inputs twice.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etExpectResult);
        // These base-class views are assigned before initGridViewNew and initListener;
        // initListener uses titleBar to attach the submit click.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        initGridViewNew(editTexts, titleBar);
        initListener();
        // Restoring content before updateView means the texts are set first and the labels and
        // hints afterwards.
        restoreCommonSuggestionPageContent();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // The labels are resolved by key through LanguageV2Util, some in the context of adviseBean
        // and some in this activity's.
        tvPersonLeft.setText(getText("检查人", adviseBean));
        tvTitleLeft.setText(LanguageV2Util.getText("提案标题", adviseBean));
        tvCategoryLeft.setText(LanguageV2Util.getText("类别", adviseBean));
        tvDescLeft.setText(LanguageV2Util.getText("描述", adviseBean));
        etProblem.setHint(LanguageV2Util.getText("输入描述信息", adviseBean));
        etTitle.setHint(LanguageV2Util.getText("请输入标题", adviseBean));
        tvPerson.setHint(getText("请选择"));
        tvCategory.setHint(getText("请选择"));
        tvPic.setText(getText("上传照片"));
        tvResultLeft.setText(getText("期望建议", this));
        etExpectResult.setHint(getText("输入期望建议", this));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
    }

    //恢复页面内容
    @Override
    public void restoreCommonSuggestionPageContent() {
        tvPerson.setText(adviseBean.getProposerName() == null ? "" : adviseBean.getProposerName());
        etTitle.setText(adviseBean.getTitle() == null ? "" : adviseBean.getTitle());
        tvCategory.setText(adviseBean.getTargetAdviseTypeName() == null ? "" : adviseBean.getTargetAdviseTypeName());
        etProblem.setText(adviseBean.getContentPre() == null ? "" : adviseBean.getContentPre());
        etExpectResult.setText(adviseBean.getExpectReason() != null ? adviseBean.getExpectReason() : "");
        // Images are loaded into the grid adapter only when the record has at least one
        // pre-resource; otherwise the grid keeps the state set up by initGridViewNew.
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            gridAdapterNew.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(adviseBean.getPreResources());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Routes the right button to onClick, where ll_right_title runs checkElement.
        titleBar.getLlRight().setOnClickListener(this);
    }
    /**
     * Message 1 is sent by onSubmit's success callback. Message 2 delivers an LPA config that
     * getLpaConfig could not return directly.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(
                            new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    cacheConfigBean((LpaConfigBean) msg.getData().getSerializable("lpaConfigBean"));
                    break;
            }
        }

    };

    public void checkElement() {
        // Each value is the trimmed text, or "" when the view or its text is null or blank. For
        // example, "  abc " becomes "abc" and "   " becomes "".
        titleValue = etTitle == null || etTitle.getText() == null || etTitle.getText().toString().trim().isEmpty() ? "" : etTitle.getText().toString().trim();
        contentValue = etProblem == null || etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty() ? "" : etProblem.getText().toString().trim();
        expectValue = etExpectResult == null || etExpectResult.getText() == null || etExpectResult.getText().toString().trim().isEmpty() ? "" : etExpectResult.getText().toString().trim();
        pics = gridAdapterNew.getObjectKey();
        // When getLpaConfig returns null, submission continues only when message 2 reaches
        // mHandler and calls cacheConfigBean.
        if (Constant.isLpaModel(modelType)) {
            LpaConfigBean lpaConfigBean = getLpaConfig(modelType, mHandler, 2, companyModelsId);
            if (lpaConfigBean != null) {
                onSubmitLpaAdvise(lpaConfigBean);
            }
        } else {
            // Outside the LPA model the description is always required.
            if (contentValue.isEmpty()) {
                showValueNotEmpty(tvDescLeft.getText().toString());
                return;
            }
            onSubmit();
        }
    }
    /**
     * Needs contentValue already set by checkElement. The field-5 description check here is
     * repeated in onSubmitLpaAdvise with the same result.
     */
    public void cacheConfigBean(LpaConfigBean lpaConfigBean) {
        if (Constant.lpaShow(5, lpaConfigBean.getNeedFields())) {
            if (contentValue.isEmpty()) {
                showValueNotEmpty(tvDescLeft.getText().toString());
                return;
            }
        }
        onSubmitLpaAdvise(lpaConfigBean);
    }

    private void onSubmitLpaAdvise(LpaConfigBean lpaConfigBean) {
        // The description is required only when needFields marks field 5 as required.
        if (Constant.lpaShow(5, lpaConfigBean.getNeedFields())) {
            if (contentValue.isEmpty()) {
                showValueNotEmpty(tvDescLeft.getText().toString());
                return;
            }
        }
        onSubmit();
    }

    @Override
    public void onSubmit() {
        // Success is passed to mHandler as message 1, so the toast, event and finish run in
        // handleMessage.
        OnNetRequest onNetRequest = new OnNetRequest(this, true, handlerMain){
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        };
        // Stored so onDestroy can dismiss this request's dialog.
        onNetRequest1 = onNetRequest;
        Api api = new Api(this, onNetRequest1);
        // Model type 3 uses onResubmitBbo and every other type uses onResubmitReview; both get the
        // same id, type id, trimmed texts and image keys.
        if(adviseBean.getModelType()==3){
            api.onResubmitBbo(adviseBean.getId(), adviseBean.getTargetAdviseTypeId(), titleValue, contentValue, expectValue, pics);
        }else
            api.onResubmitReview(adviseBean.getId(), adviseBean.getTargetAdviseTypeId(), titleValue, contentValue, expectValue, pics);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_suggestion_person:       //  搜索选择人
                // The click is ignored unless the logged-in user's company has canSubstitute set.
                if(!loginBean.company.canSubstitute)return;
                chooseEmpWithThisDept(loginBean,adviseBean.getModelType(),adviseBean.getCompanyModelsId());
                break;
            case R.id.ll_right_title:   // 确认按钮   提交按钮
                checkElement();
                break;

        }
    }

}
