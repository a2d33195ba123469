/*
 * Runs the form for creating a quality suggestion under the company model, or for resubmitting an
 * existing one passed in through the intent. initView reads the extras and picks the model type,
 * wires the views, and refills the form when resubmitting. Pickers report their choices back
 * through EventBus into onEventMainThread, which stores the selected ids. The title-bar confirm
 * button validates the ids and texts, then calls newQuality or resubmitQuality. On success a
 * message goes to mHandler, which shows a toast, posts a refresh event and closes the screen.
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
import com.almetec.jy.jycreative.bean.AdditionalBean;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Selection ids use -1 as the empty marker, whether they are declared here or inherited from
 * Base3iNewActivity. Submission reads those ids directly, so any picker or restore path must
 * assign them, not just the visible text.
 */
public class CompanyModelQualityActivity extends Base3iNewActivity {
    // -1 means no department selected yet
    long deptId = -1;

    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    @ViewInject(R.id.rl_suggestion_area)
    RelativeLayout rlArea;
    @ViewInject(R.id.tv_category)
    TextView tvCategoryLeft;
    @ViewInject(R.id.tv_dept)
    TextView tvDeptLeft;
    @ViewInject(R.id.tv_area)
    TextView tvAreaLeft;
    @ViewInject(R.id.tv_quality_project)
    TextView tvProjectLeft;
    @ViewInject(R.id.tv_award_point)
    TextView tvTitleLeft;

    @ViewInject(R.id.tv_describe)
    TextView tvDescLeft;
    @ViewInject(R.id.tv_result_point)
    TextView tvResultLeft;
    @ViewInject(R.id.tv_pic)
    TextView tvPicLeft;

    @ViewInject(R.id.tv_quality_project_right)
    TextView tvQualityProject;

    @ViewInject(R.id.et_award_point)
    EditText etTitle;
    @ViewInject(R.id.et_my_suggsetion_detail)
    EditText etProblem;
    @ViewInject(R.id.et_result_point)
    EditText etResult;
    @ViewInject(R.id.rl_suggestion_category)
    RelativeLayout rlCategory;
    @ViewInject(R.id.rl_suggestion_dept)
    RelativeLayout rlDept;
    @ViewInject(R.id.rl_quality_project)
    RelativeLayout rlQualityProject;
    @ViewInject(R.id.tv_suggestion_category)
    TextView tvCategory;
    @ViewInject(R.id.tv_person)
    TextView tvPersonLeft;
    @ViewInject(R.id.tv_suggestion_area)
    TextView tvArea;
    @ViewInject(R.id.tv_suggestion_dept)
    TextView tvDept;


    /**
     * The three text inputs in the order title, problem, expected result. The list is handed to
     * initGridView and chooseQualityProject.
     */
    List<EditText> editTexts = new ArrayList<>();

    /**
     * Comes from the "isResubmit" extra and defaults to false. Resubmit mode needs this flag and a
     * non-null adviseBean together.
     */
    boolean isResubmit;
    List<AdditionalBean> additionalBeanList;
    /**
     * Category id. It stays -1 until a category event arrives or a resubmitted bean supplies one,
     * and onCheckElement checks it.
     */
    long adviseTypesBeanSelectedId = -1;
    /**
     * These three strings are filled only by onResubmitSuggestion. Each keeps its empty default if
     * its view or text is null.
     */
    String strTitle = "";
    String strContent = "";
    String strExpectReason = "";
    /**
     * Sent with every API call and passed to the person and area choosers, so it must be set
     * before any click is handled.
     */
    private int modelType;
    /**
     * onDestroy dismisses the dialog of either callback if set. onNetRequest2 is replaced on each
     * submit, so only the latest request's dialog is reachable.
     */
    OnNetRequest onNetRequest1, onNetRequest2;

    /**
     * The suggestion being resubmitted, deserialized from the "adviseDetailBean" extra. It is null
     * for a new entry.
     */
    AdviseBean adviseBean;


    /**
     * The three branches are independent, so one event can update the category, area and
     * department together. Each branch checks the whole chain of nested fields, so a partial event
     * is simply skipped.
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        // Called before the branches below, so the base class handles the event first.
        super.onEventMainThread(event);
        if (event != null && event.categoryBeanEvent != null && event.categoryBeanEvent.adviseTypesBean != null) {
            adviseTypesBeanSelectedId = event.categoryBeanEvent.adviseTypesBean.id;
            tvCategory.setText(LanguageUtil.getValueByString(event.categoryBeanEvent.adviseTypesBean.name
                    , event.categoryBeanEvent.adviseTypesBean.englishName));
        }
        // The area row shows the inherited areasValue text rather than reading names from the
        // event. It updates only when the event carries at least one area.
        if (event != null && event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size() > 0) {
            tvArea.setText(areasValue);
        }
        if (event != null && event.deptBeanEvent != null && event.deptBeanEvent.departmentBean != null) {
            tvDept.setText(LanguageUtil.getValueByString(event.deptBeanEvent.departmentBean.name
                    , event.deptBeanEvent.departmentBean.englishName));
            deptId = event.deptBeanEvent.departmentBean.id;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_new);
        ViewUtils.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Without extras both fields keep their defaults (false and null), and the page opens as a
        // new entry.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isResubmit = getIntent().getExtras().getBoolean("isResubmit", false);
            adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        }

        // A resubmission keeps the model type stored on the original suggestion. A new entry uses
        // the application-wide company model type.
        if (adviseBean != null && isResubmit) {
            modelType = adviseBean.getModelType();
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
        }

        // Clearing first stops a repeated initView call from adding the same three fields twice.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etResult);


        // These inherited views have no @ViewInject here, so they are looked up by id before
        // initPerson and initGridView use them.
        rlPerson = (RelativeLayout) findViewById(R.id.rl_suggestion_person);
        tvPerson = (TextView) findViewById(R.id.tv_suggestion_person);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);

        initPerson(tvPerson);
        initGridView(editTexts);
        initListener();
        loadDate();
        // Restoring runs after the grid, listeners and data loading are set up, so its image and
        // field updates land on ready views.
        if (adviseBean != null && isResubmit) {
            restoreCommonSuggestionPageContent();
        }
        // Runs last so that labels and hints are set whatever path came before.
        updateView();

    }

    @Override
    public void updateView() {
        super.updateView();
        tvPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_5)));
        tvDeptLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Supporting)));
        tvAreaLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Area_5)));
        tvProjectLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Project)));
        tvTitleLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_5)));
        tvCategoryLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Category_5)));
        tvDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_5)));
        tvResultLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Expect_CONTENT)));
        tvPicLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Pic)));

        tvPerson.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvDept.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvArea.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvQualityProject.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        etTitle.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Title_placehold_5)));
        tvCategory.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        etProblem.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_placehold_5)));
        etResult.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Expect_CONTENT_Placehold)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // The title and confirm text come from paired Chinese and English resources chosen by
        // LanguageUtil.
        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(CompanyModelQualityActivity.this, R.string.new_ch, R.string.new_en));
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(CompanyModelQualityActivity.this, R.string.Confirm_ch, R.string.Confirm_en));
    }

    @Override
    public void initListener() {
        super.initListener();
        // rlPerson is not registered here, although onClick handles its id.
        titleBar.getLlRight().setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlArea.setOnClickListener(this);
        rlQualityProject.setOnClickListener(this);
        rlDept.setOnClickListener(this);
    }

    @Override
    public void restoreCommonSuggestionPageContent() {
        super.restoreCommonSuggestionPageContent();
        proposerId = adviseBean.getProposerId();
        adviseTypesBeanSelectedId = adviseBean.getTargetAdviseTypeId();
        areaId = adviseBean.getAreaId();
        areaLineId = adviseBean.getAreaLineId();
        areaStationId = adviseBean.getAreaStationId();
        areaDeviceId = adviseBean.getAreaDeviceId();
        deptId = adviseBean.getTargetDepartmentId();
        projectId = adviseBean.getProjectId();
        tvPerson.setText(adviseBean.getProposerName() == null ? "" : adviseBean.getProposerName());
        etTitle.setText(adviseBean.getTitle() == null ? "" : adviseBean.getTitle());
        tvCategory.setText(adviseBean.getTargetAdviseTypeName() == null ? "" : adviseBean.getTargetAdviseTypeName());
        tvArea.setText(adviseBean.getAreaName() == null ? "" : adviseBean.getAreaName());
        tvDept.setText(adviseBean.getTargetDepartmentName() == null ? "" : adviseBean.getTargetDepartmentName());
        tvQualityProject.setText(adviseBean.getProjectName() == null ? "" : adviseBean.getProjectName());
        etProblem.setText(adviseBean.getContentPre() == null ? "" : adviseBean.getContentPre());
        etResult.setText(adviseBean.getExpectReason() == null ? "" : adviseBean.getExpectReason());
        // Images are restored only when the bean has at least one pre resource. Handing their keys
        // to adapter2 makes the resubmit send them again.
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            adapter2.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(adviseBean.getPreResources());
        }
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_suggestion_person:
                // Picking another proposer is allowed only when the login's company has
                // canSubstitute set. Otherwise the click does nothing.
                if (loginBean.company.canSubstitute) {
                    chooseEmpWithThisDept(loginBean, modelType);
                }
                break;
            case R.id.ll_right:
                // Nothing is sent unless validation passes. The same condition as initView
                // (adviseBean set and isResubmit true) then chooses between an update and a new
                // entry.
                if (onCheckElement()) {
                    if (adviseBean != null && isResubmit) {
                        onResubmitSuggestion();
                    } else {
                        onSubmit();
                    }
                }
                break;
            case R.id.rl_suggestion_dept:
                chooseDept(loginBean.department);
                break;
            case R.id.rl_suggestion_category:
                chooseAdviseTypeList(5);
                break;
            case R.id.rl_suggestion_area:
                // All four area levels are reset before the chooser opens. If the chooser is
                // closed without a choice, areaId stays -1 and onCheckElement asks for the area
                // again, even though tvArea still shows the old name.
                areaId = -1;
                areaLineId = -1;
                areaStationId = -1;
                areaDeviceId = -1;
                chooseArea(loginBean.areas, loginBean, modelType);
                break;
            case R.id.rl_quality_project:
                chooseQualityProject(editTexts, tvQualityProject);
                break;
            default:
                break;
        }
    }

    /**
     * The fields are checked in a fixed order, and only the first gap is reported, using that
     * row's label text. For example, with deptId 12 and areaId -1 the area label is shown, and the
     * project is not checked. The expected-result field is optional and never checked.
     */
    public boolean onCheckElement() {
        boolean isCanPost = false;
        if (deptId == -1) {
            showValueNotEmpty(tvDeptLeft.getText().toString());
        } else if (areaId == -1) {
            showValueNotEmpty(tvAreaLeft.getText().toString());
        } else if (projectId == -1) {
            showValueNotEmpty(tvProjectLeft.getText().toString());
        } else if (etTitle == null || etTitle.getText() == null || etTitle.getText().toString().isEmpty()) {
            showValueNotEmpty(tvTitleLeft.getText().toString());
        } else if (adviseTypesBeanSelectedId == -1) {
            showValueNotEmpty(tvCategoryLeft.getText().toString());
        } else if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString().isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
        } else {
            isCanPost = true;
        }
        return isCanPost;
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        String expectResult;
        if (etResult == null || etResult.getText() == null || etResult.getText().toString().isEmpty()) {
            expectResult = null;
        } else {
            expectResult = etResult.getText().toString();
        }
        // The success callback only posts message 1. The toast and finish happen later on the
        // handler's thread.
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String strObject) {
                super.onSuccess(strObject);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        // The image key list is sent as null when adapter2 holds none. The ids follow in a fixed
        // positional order that must match the parameters of Api.newQuality.
        api.newQuality(modelType, proposerId, etTitle.getText().toString(),
                etProblem.getText().toString(),
                adapter2.getObjectKey().size() > 0 ? adapter2.getObjectKey() : null,
                adviseTypesBeanSelectedId,expectResult,projectId,areaId,areaLineId,areaStationId,areaDeviceId,deptId);
    }

    @Override
    public void onResubmitSuggestion() {
        super.onResubmitSuggestion();
        if (etTitle != null && etTitle.getText() != null) {
            strTitle = etTitle.getText().toString();
        }
        if (etProblem != null && etProblem.getText() != null) {
            strContent = etProblem.getText().toString();
        }
        if (etResult != null && etResult.getText() != null) {
            strExpectReason = etResult.getText().toString();
        }
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String strObject) {
                super.onSuccess(strObject);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        // The original suggestion's id tells the server which record to replace. The other
        // arguments mirror the order used by resubmitQuality.
        api.resubmitQuality(adviseBean.getId(), proposerId, modelType, strTitle, strContent, adapter2.getObjectKey().size() > 0 ? adapter2.getObjectKey() : null,
                adviseTypesBeanSelectedId, strExpectReason,projectId,areaId,areaLineId,areaStationId,areaDeviceId,deptId);
    }


    /**
     * Message 1 ends a new submission and message 2 ends a resubmission. Both post an empty
     * EventSuggestionBean so listeners can refresh, but only message 2 sets RESULT_OK for the
     * caller.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(LanguageUtil.getValueByRedId(CompanyModelQualityActivity.this, R.string.toast_new_success_ch, R.string.toast_new_success_en));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 2:
                    showShortToast(LanguageUtil.getValueByRedId(CompanyModelQualityActivity.this, R.string.toast_modify_success_ch, R.string.toast_modify_success_en));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one in onPause so the analytics start and end
        // pair up.
        MobclickAgent.onPageStart("CompanyModelQualityActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CompanyModelQualityActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A progress dialog still showing when the activity is destroyed is dismissed here, for
        // each request callback that exists.
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
        }
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
        }
    }
}
