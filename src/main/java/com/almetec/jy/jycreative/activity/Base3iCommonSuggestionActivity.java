/*
 * Drives a form for filing a new suggestion or resubmitting an existing one, with field labels
 * picked by a model type. onCreate sets the layout, then initView reads the isResubmit flag and
 * the stored record from the intent, binds views, registers the three text fields with the image
 * grid, restores saved content when resubmitting, and applies labels through updateView. The
 * confirm button leads through onSendDate either to onResubmitSuggestion, which calls reSubmit, or
 * to checkElement and onSubmit, which call adviseNew. A successful request sends message 1 or 2 to
 * mHandler, which shows a toast, posts a refresh event on EventBus and finishes. Category and area
 * picks come back through onEventMainThread and update targetAdviseTypeId and the displayed text.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快速新建、申请新增、申请重新提交界面
 */

public class Base3iCommonSuggestionActivity extends Base3iNewActivity {

    /**
     * The title bar's right part acts as the confirm button; initListener routes its clicks to
     * onClick.
     */
    TitleBar titleBar;
    /**
     * The text of these three fields is copied into strTitle, strContent and strResult only when a
     * request is built.
     */
    EditText etTitle, etProblem, etResult;

    TextView tvProposalLeft, tvTitleLeft, tvCategoryLeft, tvAreaLeft, tvContentLeft, tvExpectResultLeft,
            tvUploadImageLeft;

    public TextView tvExpectIncomeLeft, tvIntegralDistributionLeft, tvBonusBeneficiaryLeft,
            tvRMB;

    public LinearLayout llAddPeople, llTitle, llDesc, llResult;

    public TextView tvPic;

    public View viewTitle, viewPic;

    public RelativeLayout rlIncome,rlPoint;
    public TextView tvIntegral;
    public EditText etIncome;
    /**
     * Handed to initGridView; initView clears and refills it so it holds exactly etTitle,
     * etProblem and etResult, in that order.
     */
    List<EditText> editTexts = new ArrayList<>();
    RelativeLayout rlCategory, rlArea;
    TextView tvCategory, tvArea;
    /**
     * onNetRequest serves creation and onNetRequest2 serves resubmission; both are kept as fields
     * so onDestroy can dismiss their dialogs.
     */
    OnNetRequest onNetRequest, onNetRequest2;
    /**
     * The record passed in the intent under "adviseDetailBean"; it stays null when the screen
     * opens for a new entry.
     */
    AdviseBean adviseBean;
    /**
     * Stays -1 until a category is picked or restored, and is sent unchanged, so a form with no
     * category chosen submits -1.
     */
    long targetAdviseTypeId = -1;
    /**
     * These three start as null and are overwritten from the text fields on each submit or
     * resubmit.
     */
    String strResult = null;
    String strContent = null;
    String strTitle = null;

    /**
     * super runs first, then each part of the event is handled on its own. A category event stores
     * its id and shows its name through getValueByString with the Chinese and English names. An
     * area event only refreshes the label from the inherited areasValue, and only when its area
     * list is non-empty; the area ids are not touched here.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null && event.categoryBeanEvent != null && event.categoryBeanEvent.adviseTypesBean != null) {
            targetAdviseTypeId = event.categoryBeanEvent.adviseTypesBean.id;
            tvCategory.setText(LanguageUtil.getValueByString(event.categoryBeanEvent.adviseTypesBean.name,event.categoryBeanEvent.adviseTypesBean.englishName));
        }
        if (event != null && event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size() > 0) {
            tvArea.setText(areasValue);
        }
    }

    // 是否是重新提交建议
    boolean isResubmit;
    /**
     * Set once in initView. Values 1, 2 and 10 select a label set in updateView; any other value
     * leaves the layout's own texts. It is also passed to every API call and chooser.
     */
    private int modelType = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before initView, because every findViewById there needs the
        // layout, and initListener needs the views that initView binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_new);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        super.initView();
        // Without extras, isResubmit stays false and adviseBean stays null, so the screen behaves
        // as a new entry.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isResubmit = getIntent().getExtras().getBoolean("isResubmit", false);
            adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        }
        // A resubmission keeps the model type stored on its record; otherwise the company setting
        // held by the application is used.
        if (adviseBean != null && isResubmit) {
            modelType = adviseBean.getModelType();
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);

        rlPerson = (RelativeLayout) findViewById(R.id.rl_suggestion_person);
        tvPerson = (TextView) findViewById(R.id.tv_suggestion_person);
        etTitle = (EditText) findViewById(R.id.et_award_point);

        rlCategory = (RelativeLayout) findViewById(R.id.rl_suggestion_category);
        tvCategory = (TextView) findViewById(R.id.tv_suggestion_category);
        rlArea = (RelativeLayout) findViewById(R.id.rl_suggestion_area);
        tvArea = (TextView) findViewById(R.id.tv_suggestion_area);

        etProblem = (EditText) findViewById(R.id.et_my_suggsetion_detail);
        etResult = (EditText) findViewById(R.id.et_result_point);

        tvProposalLeft = (TextView) findViewById(R.id.tv_person);
        tvTitleLeft = (TextView) findViewById(R.id.tv_award_point);
        tvCategoryLeft = (TextView) findViewById(R.id.tv_category);
        tvAreaLeft = (TextView) findViewById(R.id.tv_area);
        tvContentLeft = (TextView) findViewById(R.id.tv_describe);
        tvExpectResultLeft = (TextView) findViewById(R.id.tv_result_point);
        tvUploadImageLeft = (TextView) findViewById(R.id.tv_pic);
        tvIntegralDistributionLeft = (TextView) findViewById(R.id.tv_expect_income);

        etIncome = (EditText) findViewById(R.id.et_income);

        llAddPeople = (LinearLayout) findViewById(R.id.ll_add_people);

        llTitle = (LinearLayout) findViewById(R.id.ll_suggestion_title);
        viewTitle = findViewById(R.id.view_title);

        llDesc = (LinearLayout) findViewById(R.id.ll_desc);

        llResult = (LinearLayout) findViewById(R.id.ll_suggestion_result);

        tvPic = (TextView) findViewById(R.id.tv_pic);
        viewPic = findViewById(R.id.view_pic);

        rlIncome = (RelativeLayout) findViewById(R.id.rl_expect_income);
        tvIntegral = (TextView) findViewById(R.id.tv_integral_distribution);

        rlPoint = (RelativeLayout) findViewById(R.id.rl_point);
        // Looked up inside rlPoint rather than the whole layout, so the match is limited to that
        // row.
        tvBonusBeneficiaryLeft = (TextView) rlPoint.findViewById(R.id.tv_bonus_points_beneficiary);
        tvRMB = (TextView) findViewById(R.id.tv_yuan);

        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);

        // The list is created at declaration, so this normally takes the clear branch, which keeps
        // a repeated initView from adding the fields twice.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etResult);

        initPerson(tvPerson);
        initGridView(editTexts);

        // Saved content is restored only when both a record and the resubmit flag are present;
        // updateView runs after this and only changes labels and hints, never the restored field
        // text.
        if (adviseBean != null && isResubmit) {
            restoreCommonSuggestionPageContent();
        }
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // For example, modelType 10 applies the quick-suggestion labels along with the savings,
        // points and currency texts, while modelType 3 falls to default and changes nothing.
        switch (modelType) {
            case 1:
                setProposalShowValueBySpecialKey();
                break;
            case 2:
                setTPMShowValueBySpecialKey();
                break;
            case 10:
                setQuickSuggestionSpecialKey();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the screen title to "new" and the right button to "Confirm" in the current language.
     */
    @Override
    public void updateLocal() {
        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.new_ch, R.string.new_en));
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
    }

    /**
     * Uses the keys ending in _1, then the labels shared by every model type.
     */
    private void setProposalShowValueBySpecialKey() {
        tvProposalLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_1)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_1)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_1)));
        tvContentLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_1)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_1)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_1)));
        setShowValueByCommonKey();
    }

    private void setTPMShowValueBySpecialKey() {
        tvProposalLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_2)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_2)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_2)));
        tvContentLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_2)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_2)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_2)));
        setShowValueByCommonKey();
    }

    /**
     * Of the three label sets, only this one fills the savings, points, beneficiary and currency
     * texts and the income hint.
     */
    public void setQuickSuggestionSpecialKey() {
        tvProposalLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_10)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_10)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_10)));
        tvContentLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_10)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_10)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_10)));
        tvIntegralDistributionLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Savings)));
        tvIntegral.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Point)));
        tvBonusBeneficiaryLeft.setText(LanguageUtil.getValueByRedId(this, R.string.New_bonus_points_beneficiary_ch, R.string.New_bonus_points_beneficiary_en));
        tvRMB.setText(LanguageUtil.getValueByRedId(this, R.string.RMB_ch, R.string.RMB_en));
        etIncome.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Savings_placehold)));
        setShowValueByCommonKey();
    }

    /**
     * Labels and hints common to model types 1, 2 and 10; each of the three label methods ends by
     * calling this.
     */
    private void setShowValueByCommonKey() {
        tvExpectResultLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Expect_CONTENT)));
        tvAreaLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Area)));
        tvUploadImageLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Pic)));
        tvCategory.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvArea.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        etResult.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Expect_CONTENT_Placehold)));

    }

    /**
     * Adds nothing to the superclass loading.
     */
    @Override
    public void loadDate() {
        super.loadDate();

    }


    @Override
    public void initListener() {
        // The activity itself is the click listener; the handling of each view is in onClick.
        super.initListener();

        titleBar.getLlRight().setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlArea.setOnClickListener(this);
    }

    /**
     * Title is checked before content, and the first empty one is reported with its left label
     * text before returning, so the user sees one prompt at a time. Example: an empty title shows
     * the title label's prompt, and content is not checked. The expected result field is optional.
     */
    public void checkElement() {
        if (etTitle == null || etTitle.getText().toString().isEmpty()) {
            showValueNotEmpty(tvTitleLeft.getText().toString());
            return;
        }
        if (etProblem.getText() == null || etProblem.getText().toString().isEmpty()) {
            showValueNotEmpty(tvContentLeft.getText().toString());
            return;
        }
        onSubmit();
    }

    @Override
    public void onSubmit() {
        // super runs first; the fields are then read fresh so the request carries the current
        // text.
        super.onSubmit();
        if (etTitle != null && etTitle.getText() != null) {
            strTitle = etTitle.getText().toString();
        }
        if (etProblem != null && etProblem.getText() != null) {
            strContent = etProblem.getText().toString();
        }
        if (etResult != null && etResult.getText() != null) {
            strResult = etResult.getText().toString();
        }
        // The request dialog is tied to this activity; on success, message 1 goes to mHandler, and
        // failure only runs the base handling.
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        // An empty image key list is sent as null rather than as an empty list.
        api.adviseNew(modelType, proposerId, strTitle, targetAdviseTypeId, strContent, strResult, adapter2.getObjectKey().size() <= 0 ? null : adapter2.getObjectKey(),
                areaId, areaLineId, areaStationId, areaDeviceId);
    }


    @Override
    public void onResubmitSuggestion() {
        // Reads the fields the same way as onSubmit, but updates the stored record by its id, so
        // adviseBean must be non-null; onSendDate only calls this when it is.
        super.onResubmitSuggestion();

        if (etTitle != null && etTitle.getText() != null) {
            strTitle = etTitle.getText().toString();
        }
        if (etProblem != null && etProblem.getText() != null) {
            strContent = etProblem.getText().toString();
        }
        if (etResult != null && etResult.getText() != null) {
            strResult = etResult.getText().toString();
        }

        // On success, message 2 goes to mHandler and RESULT_OK is set here in the callback, while
        // finish happens later in mHandler.
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        // Unlike adviseNew, the image key list is passed even when it is empty.
        api.reSubmit(modelType, adviseBean.getId(), proposerId, strTitle, targetAdviseTypeId, strContent, strResult, adapter2.getObjectKey(),
                areaId, areaLineId, areaStationId,
                areaDeviceId);
    }

    @Override
    public void onClick(View view) {
        // super runs first, then the click is dispatched by view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_right:
                // The confirm button does not submit directly; onSendDate decides between a new
                // entry and a resubmission.
                onSendDate();
                break;
            case R.id.rl_suggestion_person:
                // The proposer can only be changed when the company allows filing on behalf of
                // someone else; otherwise the tap does nothing.
                if (loginBean.company.canSubstitute) {
                    chooseEmpWithThisDept(loginBean, modelType);
                }
                break;
            case R.id.rl_suggestion_category:
                // 建议类型
                chooseAdviseTypeList(modelType);
                break;
            // All four area levels are reset to -1 before the chooser opens, so ids from an
            // earlier pick do not survive a new selection.
            case R.id.rl_suggestion_area:
                // 建议区域
                areaId = -1;
                areaLineId = -1;
                areaStationId = -1;
                areaDeviceId = -1;
                chooseArea(loginBean.areas, loginBean, modelType);
                break;
            default:
                break;
        }
    }

    public void onSendDate() {
        // Only a resubmission whose stored record is not model type 10 and whose title and content
        // are filled goes to reSubmit. If either is blank, checkElement shows the required-field
        // prompt and sends nothing. A type-10 record opened for resubmission, like any new entry,
        // goes through checkElement and adviseNew, so it is created again rather than updated.
        if (adviseBean != null && isResubmit && adviseBean.getModelType() != 10
                && !etTitle.getText().toString().isEmpty() && !etProblem.getText().toString().isEmpty()) {
            onResubmitSuggestion();
        } else {
            checkElement();
        }
    }

    @Override
    public void restoreCommonSuggestionPageContent() {
        // Empty strings replace null values so no field shows "null". The proposer and area ids
        // are copied from the record, so an unchanged resubmission sends them back as they were.
        super.restoreCommonSuggestionPageContent();
        // 提议人
        tvPerson.setText(adviseBean.getProposerName() == null ? "" : adviseBean.getProposerName());
        proposerId = adviseBean.getProposerId();
        // 标题
        etTitle.setText(adviseBean.getTitle() == null ? "" : adviseBean.getTitle());
        // 区域选择
        areaId = adviseBean.getAreaId();
        areaLineId = adviseBean.getAreaLineId();
        areaStationId = adviseBean.getAreaStationId();
        areaDeviceId = adviseBean.getAreaDeviceId();
        tvArea.setText(adviseBean.getAreaName() == null ? "" : adviseBean.getAreaName());

        // 建议类型
        if (adviseBean.getTargetAdviseTypeId() != 0) {
            // A category is restored only for a non-zero stored id; at 0, targetAdviseTypeId stays
            // -1. The matching type's name is shown as stored, without language choice. If no
            // match is found the hint asks the user to choose, but the stored id is still kept.
            targetAdviseTypeId = adviseBean.getTargetAdviseTypeId();
            findAllType(loginBean.adviseTypes);
            AdviseTypesBean a = finTypeByID(targetAdviseTypeId);
            if (a != null && a.name != null) {
                tvCategory.setText(a.name);
            } else {
                tvCategory.setHint(getResources().getString(R.string.please_choose));
            }
        }
        // 建议内容
        etProblem.setText(adviseBean.getContentPre() == null ? "" : adviseBean.getContentPre());
        // 期待结果
        etResult.setText(adviseBean.getExpectReason() == null ? "" : adviseBean.getExpectReason());
        // 上传图片
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            // The stored image keys are set on the adapter so a resubmission sends them again, and
            // modifyAdviseImage is called with the same list.
            adapter2.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(adviseBean.getPreResources());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either request may have been started, so each dialog is dismissed on its own null check.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume report page end and start under the same name, so the two strings
        // must match.
        MobclickAgent.onPageEnd("Base3iCommonSuggestionActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Base3iCommonSuggestionActivity");
    }

    // 提交结果处理：1 新建成功，2 修改成功
    Handler mHandler = new Handler() {
        // Cases 1 and 2 differ only in the toast text; both post the same refresh event and then
        // finish. Any other what value is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(LanguageUtil.getValueByRedId(Base3iCommonSuggestionActivity.this, R.string.toast_new_success_ch, R.string.toast_new_success_en));
                    //  发送更新事件
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    // The event is posted before finish, so subscribers receive it while this
                    // screen is still closing.
                    finish();
                    break;
                case 2:
                    showShortToast(LanguageUtil.getValueByRedId(Base3iCommonSuggestionActivity.this, R.string.toast_modify_success_ch, R.string.toast_modify_success_en));
                    //  发送更新事件
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
            }
        }
    };
}
