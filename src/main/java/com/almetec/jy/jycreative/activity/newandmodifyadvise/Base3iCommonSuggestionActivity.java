/*
 * Screen for entering a new suggestion or resubmitting an existing one. initView binds the views,
 * reads the intent extras and, in resubmit mode, fills the form from the passed AdviseBean.
 * Category, area and proposer are picked on other screens, and their results come back through
 * EventBus into onEventMainThread. The title-bar button routes to onResubmitSuggestion or to
 * checkElement and onSubmit, which call Api. Each success callback posts to mHandler, which shows
 * a toast, broadcasts a refresh event and closes the screen. Ids such as areaId, proposerId,
 * modelType and companyModelsId are inherited fields shared across these steps.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends Base3iNewActivity, which supplies the title bar, the image grid adapter, the loading and
 * request helpers and the shared id fields used here.
 */
public class Base3iCommonSuggestionActivity extends Base3iNewActivity {

    /**
     * The three text inputs handed to initGridViewNew; initView rebuilds it each time it runs.
     */
    List<EditText> editTexts = new ArrayList<>();
    EditText etTitle;
    EditText etProblem;
    EditText etResult;
    /**
     * Request callbacks are kept in fields so onDestroy can dismiss their progress dialogs;
     * onNetRequest serves new submissions and onNetRequest2 serves resubmissions.
     */
    OnNetRequest onNetRequest;
    OnNetRequest onNetRequest2;

    TextView tvProposalLeft;
    TextView tvTitleLeft;
    TextView tvCategoryLeft;
    TextView tvContentLeft;
    TextView tvExpectResultLeft;
    TextView tvUploadImageLeft;

    TextView tvAreaLeft;
    public EditText etIncome;
    public TextView tvIntegralDistributionLeft;
    public TextView tvIntegral;
    public TextView tvBonusBeneficiaryLeft;
    public TextView tvRMB;
    /**
     * Receives what=1 from a new-submit success and what=2 from a resubmit success; both show the
     * success toast, post a refresh event and finish the screen, while other what values are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(getText("操作成功", this));
                    // The event wraps an empty EventCommonSuggestion and is posted before
                    // finish(), so subscribers hear of the change while this screen is still
                    // closing.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 2:
                    showShortToast(getText("操作成功", this));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
            }
        }
    };
    RelativeLayout rlCategory;
    RelativeLayout rlArea;
    TextView tvCategory;
    TextView tvArea;
    /**
     * -1 means no category has been chosen; it is set by a category event or by restoring a
     * resubmitted advise.
     */
    long targetAdviseTypeId = -1L;
    /**
     * Taken from the "adviseDetailBean" extra; non-null together with isResubmit puts the screen
     * in edit mode.
     */
    AdviseBean adviseBean;
    public LinearLayout llAddPeople;
    public LinearLayout llTitle;
    public View viewTitle;
    public LinearLayout llDesc;
    public RelativeLayout rlIncome;
    public LinearLayout llResult;
    public TextView tvPic;
    public View viewPic;
    /**
     * Filled with trimmed input at submit time; each stays null if its EditText is null.
     */
    String strResult = null;
    String strContent = null;
    String strTitle = null;

    public RelativeLayout rlPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Extras are read first because modelType, the restore step and the submit route all
        // depend on isResubmit and adviseBean.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isResubmit = getIntent().getExtras().getBoolean("isResubmit", false);
            adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
            if (adviseBean != null) {
                modelType = adviseBean.getModelType();
            }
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
        // The label is looked up inside rlPoint, so the layout must contain rl_point or this line
        // throws.
        tvBonusBeneficiaryLeft = (TextView) rlPoint.findViewById(R.id.tv_bonus_points_beneficiary);
        tvRMB = (TextView) findViewById(R.id.tv_yuan);

        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        // The list is created at declaration, so normally it is cleared; this keeps a repeated
        // initView from adding the same fields twice.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etResult);
        // Final choice of modelType: in resubmit mode it is the advise's own type, otherwise the
        // company type from the application, which replaces the value set while reading extras.
        if (adviseBean != null && isResubmit == true) {
            modelType = adviseBean.getModelType();
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
        }
        initPerson(tvPerson);

        // Must run before the restore step, which writes image keys into gridAdapterNew.
        initGridViewNew(editTexts, titleBar);
        if (adviseBean != null && isResubmit == true) {
            restoreCommonSuggestionPageContent();
        }
        // Runs after the restore, and only sets labels and hints, so restored text is kept.
        updateView();
        initTitleBar();
    }

    /**
     * Applies only to proposal model types or types 2 and 10. It fetches the areas configured for
     * companyModelsId, then selects areaID if it is in the list. For example, areaID 5 with a list
     * containing id 5 sets areaId=5 and shows its localized name. An id missing from the list
     * clears areaId to -1 and blanks the field. An empty or null list only shows a toast and
     * leaves areaId unchanged.
     */
    public void setDefaultArea(long areaID) {
        if (Constant.isProposalModel(modelType) || modelType == 2 || modelType == 10) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
            RestClient.create().url("v2/appServer/baseInfo/area/companyModelsArea").params(param).build().get()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading(""))
                    .doFinally(this::stopLoading)
                    .subscribe(new ErrorHandleSubscriber<String>((ErrorHandlerHelper.getInstance().getErrorHandler())) {
                        @Override
                        public void onNext(String s) {
                            // The response body is a JSON array of area objects.
                            List<AreasBean> list = JSON.parseArray(s, AreasBean.class);
                            if (list != null && !list.isEmpty()) {
                                AreasBean config = getAreaBean(list, areaID);
                                if (config != null) {
                                    areaId = areaID;
                                    tvArea.setText(LanguageUtil.getValueByString(config.name, config.englishName));
                                } else {
                                    areaId = -1L;
                                    tvArea.setText("");
                                }
                            } else {
                                showShortToast(getText("请在后台配置区域"));
                            }
                        }
                    });
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        tvProposalLeft.setText(getText("提案人", this));
        tvTitleLeft.setText(getText("提案标题", this));
        tvCategoryLeft.setText(getText("提案类型", this));
        tvContentLeft.setText(getText("描述", this));
        etTitle.setHint(getText("请输入标题", this));
        etProblem.setHint(getText("请输入描述信息", this));
        tvExpectResultLeft.setText(getText("期望建议", this));
        tvAreaLeft.setText(getText("区域", this));
        tvUploadImageLeft.setText(getText("上传图片", this));
        tvCategory.setHint(getText("请选择", this));
        tvArea.setHint(getText("请选择", this));
        etResult.setHint(getText("请输入期望建议", this));
        // These views can be absent from some layouts, where findViewById returns null, so each is
        // null-checked.
        if (tvIntegralDistributionLeft != null) {
            tvIntegralDistributionLeft.setText(getText("预计年收益", this));
        }
        if (tvIntegral != null) {
            tvIntegral.setText(getText("积分奖励", this));
        }
        if (tvBonusBeneficiaryLeft != null) {
            tvBonusBeneficiaryLeft.setText(getText("新增积分受益人", this));
        }
        if (tvRMB != null) {
            tvRMB.setText(getText("元", this));
        }
        if (etIncome != null) {
            etIncome.setHint(getText("请输入预计年收益", this));
        }
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.getLlRight().setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlArea.setOnClickListener(this);
    }

    /**
     * Title and description are required; whitespace-only counts as empty because of trim(). The
     * first missing one is reported by its label text and submission stops, while the expected
     * result stays optional.
     */
    public void checkElement() {
        if (etTitle == null || etTitle.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvTitleLeft.getText().toString());
            return;
        }
        if (etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvContentLeft.getText().toString());
            return;
        }
        onSubmit();
    }

    /**
     * Collects the trimmed inputs and sends a new advise. Success posts what=1 to mHandler, and
     * failure only defers to the base callback, so the screen stays open for another try.
     */
    @Override
    public void onSubmit() {
        super.onSubmit();
        if (etTitle != null && etTitle.getText() != null) {
            strTitle = etTitle.getText().toString().trim();
        }
        if (etProblem != null && etProblem.getText() != null) {
            strContent = etProblem.getText().toString().trim();
        }
        if (etResult != null && etResult.getText() != null) {
            strResult = etResult.getText().toString().trim();
        }
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String response) {
                super.onFailure(response);
            }
        };
        // With no uploaded images the key list is sent as null rather than as an empty list.
        new Api(this, onNetRequest).adviseNew(modelType,
                proposerId,
                strTitle,
                targetAdviseTypeId,
                strContent,
                strResult,
                gridAdapterNew.getObjectKey().size() <= 0 ? null : gridAdapterNew.getObjectKey(),
                areaId,
                areaLineId,
                areaStationId,
                areaDeviceId,
                companyModelsId);
    }

    /**
     * Unlike a new submission, only the description is validated here. The title may be empty and
     * is sent as is, and strTitle keeps any earlier value if etTitle is null.
     */
    @Override
    public void onResubmitSuggestion() {
        super.onResubmitSuggestion();
        if (etTitle != null && etTitle.getText() != null) {
            strTitle = etTitle.getText().toString().trim();
        }
        if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvContentLeft.getText().toString());
            return;
        }
        strContent = etProblem.getText().toString().trim();
        if (etResult != null && etResult.getText() != null) {
            strResult = etResult.getText().toString().trim();
        }
        // setResult runs right after sendMessage. Because the message is queued and handled later,
        // the result is already set when finish() runs in mHandler.
        onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(String response) {
                super.onFailure(response);
            }
        };
        // adviseBean.getId() needs a non-null adviseBean; onSendDate only routes here when it is
        // non-null. The image key list is passed even when it is empty.
        new Api(this, onNetRequest2)
                .reSubmit(modelType,
                        adviseBean.getId(),
                        proposerId,
                        strTitle,
                        targetAdviseTypeId,
                        strContent,
                        strResult,
                        gridAdapterNew.getObjectKey(),
                        areaId,
                        areaLineId,
                        areaStationId,
                        areaDeviceId,
                        companyModelsId);
    }

    /**
     * A category selection stores its id and shows the localized name. For areas, the event's list
     * only serves as a non-empty check; the text shown is the inherited areasValue.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean filter) {
        super.onEventMainThread(filter);
        if (filter != null && filter.categoryBeanEvent != null && filter.categoryBeanEvent.adviseTypesBean != null) {
            targetAdviseTypeId = filter.categoryBeanEvent.adviseTypesBean.id;
            tvCategory.setText(LanguageUtil.getValueByString(
                    filter.categoryBeanEvent.adviseTypesBean.name,
                    filter.categoryBeanEvent.adviseTypesBean.englishName));
        }
        if (filter != null && filter.eventBusAreaBean != null && filter.eventBusAreaBean.areas != null &&
                filter.eventBusAreaBean.areas.size() > 0) {
            tvArea.setText(areasValue);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_right_title:
                onSendDate();
                break;
            case R.id.rl_suggestion_area:
                chooseArea();
                break;
            case R.id.rl_suggestion_category:
                chooseAdviseTypeList(companyModelsId);
                break;
            case R.id.rl_suggestion_person:
                // The proposer can only be changed when the logged-in user's company allows
                // substitution.
                if (!loginBean.company.canSubstitute) return;
                chooseEmpWithThisDept(loginBean, modelType, companyModelsId);
                break;
        }
    }

    /**
     * Resubmission goes through onResubmitSuggestion only for a non-null adviseBean in resubmit
     * mode whose model type is not 10. Model type 10 and all new entries go through checkElement
     * and onSubmit, which call adviseNew.
     */
    public void onSendDate() {
        if (adviseBean != null && isResubmit == true && adviseBean.getModelType() != 10) {
            onResubmitSuggestion();
        } else {
            checkElement();
        }
    }

    public void onSendFastDate() {

    }

    public void onSendBehaviour() {

    }

    /**
     * 继续修改提案的页面恢复内容
     */
    @Override
    public void restoreCommonSuggestionPageContent() {
        super.restoreCommonSuggestionPageContent();
        tvPerson.setText(adviseBean.getProposerName() == null ? "" : adviseBean.getProposerName());
        proposerId = adviseBean.getProposerId();
        etTitle.setText(adviseBean.getTitle() == null ? "" : adviseBean.getTitle());
        areaId = adviseBean.getAreaId();
        areaLineId = adviseBean.getAreaLineId();
        areaStationId = adviseBean.getAreaStationId();
        areaDeviceId = adviseBean.getAreaDeviceId();
        tvArea.setText(adviseBean.getAreaName() == null ? "" : adviseBean.getAreaName());
        if (adviseBean.getTargetAdviseTypeId() != 0L) {
            targetAdviseTypeId = adviseBean.getTargetAdviseTypeId();
            findAllType(loginBean.adviseTypes);
            AdviseTypesBean typesBean = finTypeByID(targetAdviseTypeId);
            if (typesBean != null && typesBean.name != null) {
                tvCategory.setText(typesBean.name);
            }
        }
        etProblem.setText(adviseBean.getContentPre() == null ? "" : adviseBean.getContentPre());
        etResult.setText(adviseBean.getExpectReason() == null ? "" : adviseBean.getExpectReason());
        // Images are restored only when present, into both the adapter's key list and the
        // displayed grid.
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            gridAdapterNew.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(this.adviseBean.getPreResources());
        }
    }

    /**
     * Dismisses the progress dialog of each request still held, so no dialog outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
