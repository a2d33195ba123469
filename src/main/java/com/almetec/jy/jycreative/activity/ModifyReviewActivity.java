/*
 * Lets the user edit and resubmit an existing suggestion that arrives in the launching intent as a
 * serialized AdviseBean under "adviseDetailBean". onCreate injects the views, reads that bean and
 * calls initView. initView sets the title by module type, registers the three editable fields with
 * the image grid, fills the fields from the bean and then relabels the form for the module.
 * Tapping the title bar's right button runs checkElement, which snapshots the inputs and calls
 * onSubmit. A successful request sends what 1 to mHandler, which posts an EventBus event, returns
 * RESULT_OK and closes the screen.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyReviewActivity extends Base3iNewActivity {
    @ViewInject(R.id.tv_category)
    TextView tvCategoryLeft;
    @ViewInject(R.id.tv_describe)
    TextView tvDescLeft;
    @ViewInject(R.id.tv_result_point)
    TextView tvResultLeft;
    @ViewInject(R.id.tv_pic)
    TextView tvPic;
    @ViewInject(R.id.et_my_suggsetion_detail)
    EditText etProblem;
    @ViewInject(R.id.et_result_point)
    EditText etExpectResult;
    @ViewInject(R.id.tv_person)
    TextView tvPersonLeft;
    @ViewInject(R.id.tv_suggestion_person)
    TextView tvPerson;
    @ViewInject(R.id.tv_suggestion_category)
    TextView tvCategory;
    @ViewInject(R.id.tv_award_point)
    TextView tvTitleLeft;
    @ViewInject(R.id.et_award_point)
    EditText etTitle;
    /**
     * The three input fields in the order title, problem and expected result; initView rebuilds
     * this list and passes it to initGridView.
     */
    List<EditText> editTexts = new ArrayList<>();
    long deptId = -1;
    /**
     * Snapshots of the inputs that checkElement takes just before onSubmit sends them; an empty or
     * missing field becomes an empty string, never null.
     */
    String titleValue, contentValue, expectValue;
    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    AdviseBean adviseBean;
    /**
     * Kept so that onDestroy can dismiss the progress dialog of the resubmit request.
     */
    OnNetRequest onNetRequest1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_review);
        ViewUtils.inject(this);
        // getExtras() is dereferenced directly, so the intent must carry extras with this key.
        // initView's first step calls getModelType on the bean.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        initView();
    }

    /**
     * Image keys sent with the resubmission, copied from the grid adapter in checkElement.
     */
    List<String> pics;

    /**
     * Order matters: the grid is set up before restoreCommonSuggestionPageContent hands it the
     * saved image keys, and updateView runs last to relabel the restored fields for the module.
     */
    @Override
    public void initView() {
        modifyTitleBar();
        // Clearing instead of appending keeps the list at exactly three entries if initView runs
        // again.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etExpectResult);
        // These fields are not declared in this class; they are filled here, before initGridView
        // is called.
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        initGridView(editTexts);
        initListener();
        restoreCommonSuggestionPageContent();
        updateView();

    }

    @Override
    public void updateView() {
        super.updateView();

        // Module types 3, 4, 7 and 8 each get their own labels and hints, and any other type keeps
        // the layout's defaults. Type 11 has a title in modifyTitleBar but no case here.
        switch (adviseBean.getModelType()) { //模块
            case 3:
                setBboShowValue();
                break;
            case 4:
                setClassReviewShowValue();
                break;
            case 7:
                setProcessReviewShowValue();
                break;
            case 8:
                setRulerReviewShowValue();
                break;
            default:
                break;

        }
    }

    /**
     * The four set...ShowValue methods differ only in the numeric suffix of the string resources
     * they look up. Each resource text is passed through LanguageUtil.getValueByKey before it is
     * shown.
     */
    public void setClassReviewShowValue() {
        tvPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_4)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_4)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_4)));
        tvDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_4)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_4)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_4)));
    }

    public void setProcessReviewShowValue() {
        tvPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_7)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_7)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_7)));
        tvDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_7)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_7)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_7)));
    }

    public void setRulerReviewShowValue() {
        tvPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_8)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_8)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_8)));
        tvDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_8)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_8)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_8)));
    }

    public void setBboShowValue() {
        tvPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_3)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_3)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_3)));
        tvDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_3)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_3)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_3)));
    }


    /**
     * Sets the labels and hints shared by every module: the two picker texts, the image caption
     * and the expected-result field.
     */
    public void setCommonShowValue() {
        tvPerson.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvCategory.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvPic.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Pic)));
        tvResultLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Expect_CONTENT)));
        etExpectResult.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Expect_CONTENT_Placehold)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Looks up the title from the module type, the current language code and the login's
        // indexModels list, instead of the fixed resource used in modifyTitleBar.
        titleBar.getTvTitleCh().setText(getModelNameByModelType(MyApplication.getMyApplication().getLanguageCode(), adviseBean.getModelType(), loginBean.indexModels));
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
    }

    @Override
    public void restoreCommonSuggestionPageContent() {
        // Each null property of the bean is shown as an empty string.
        tvPerson.setText(adviseBean.getProposerName() == null ? "" : adviseBean.getProposerName());
        etTitle.setText(adviseBean.getTitle() == null ? "" : adviseBean.getTitle());
        tvCategory.setText(adviseBean.getTargetAdviseTypeName() == null ? "" : adviseBean.getTargetAdviseTypeName());
        etProblem.setText(adviseBean.getContentPre() == null ? "" : adviseBean.getContentPre());
        etExpectResult.setText(adviseBean.getExpectReason() == null ? "" : adviseBean.getExpectReason());
        // Only a non-empty image list is handed to the adapter and displayed; otherwise the grid
        // is left as initGridView built it.
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            adapter2.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(adviseBean.getPreResources());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Routes the right title-bar button to onClick, where it acts as the confirm action.
        titleBar.getLlRight().setOnClickListener(this);
    }

    /**
     * Sets a fixed title per module type. Types 7 and 8 pass the resource id directly, while the
     * others fetch the string first.
     */
    public void modifyTitleBar() {
        switch (adviseBean.getModelType()) { //模块
            case 3:
                titleBar.getTvTitleCh().setText(getString(R.string.modify_bbo));
                break;
            case 4:
                titleBar.getTvTitleCh().setText(getString(R.string.class_review));
                break;
            case 7:
                titleBar.getTvTitleCh().setText(R.string.process_review);
                break;
            case 8:
                titleBar.getTvTitleCh().setText(R.string.ruler_review);
                break;
            case 11:
                titleBar.getTvTitleCh().setText(getString(R.string.five_s));
                break;
            default:
                break;

        }
    }

    public void checkElement() {
        // Each value is the field's text, or an empty string when the field or its text is null;
        // an empty text also yields the empty string.
        titleValue = etTitle != null && etTitle.getText() != null && !etTitle.getText().toString().isEmpty() ? etTitle.getText().toString() : "";
        contentValue = etProblem != null && etProblem.getText() != null && !etProblem.getText().toString().isEmpty() ? etProblem.getText().toString() : "";
        expectValue = etExpectResult != null && etExpectResult.getText() != null && !etExpectResult.getText().toString().isEmpty() ? etExpectResult.getText().toString() : "";
        // pics is null when the adapter holds no key list.
        pics = adapter2.getObjectKey() == null ? null : adapter2.getObjectKey();
        onSubmit();
    }

    @Override
    public void onSubmit() {
        // The listener is stored in onNetRequest1 as this expression is evaluated, so onDestroy
        // can reach its dialog. On success it only posts what 1 to mHandler, and the handler does
        // the follow-up.
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String strResult) {
                super.onSuccess(strResult);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // Module 3 uses its own resubmit call. Every other module type goes through
        // onResubmitReview with the same arguments.
        if (adviseBean.getModelType() == 3) { //模块
            api.onResubmitBbo(adviseBean.getId(), adviseBean.getTargetAdviseTypeId(), titleValue, contentValue, expectValue, pics);
        } else {
            api.onResubmitReview(adviseBean.getId(), adviseBean.getTargetAdviseTypeId(), titleValue, contentValue, expectValue, pics);
        }

    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(LanguageUtil.getValueByRedId(ModifyReviewActivity.this, R.string.toast_modify_success_ch, R.string.toast_modify_success_en));
                    // Posts an EventFilterBean that wraps a new, empty EventSuggestionBean, then
                    // reports RESULT_OK to the caller and closes the screen.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                checkElement();
                break;
            case R.id.rl_suggestion_person:
                // The proposer can be changed only when the company's canSubstitute flag is set;
                // otherwise the tap does nothing.
                if (loginBean.company.canSubstitute) { //canSubstitute代提案
                    chooseEmpWithThisDept(loginBean, adviseBean.getModelType());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a request dialog that is still showing, so that it does not outlive the
        // activity's window.
        if (onNetRequest1 != null && onNetRequest1.dialog != null)
            onNetRequest1.dialog.dismiss();

    }
}
