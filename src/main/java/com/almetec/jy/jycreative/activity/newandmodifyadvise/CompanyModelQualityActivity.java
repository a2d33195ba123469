/*
 * Screen for creating a new quality proposal or resubmitting an existing one. onCreate inflates
 * the layout, binds the views and calls initView. initView reads the intent extras to choose new
 * or resubmit mode, picks the model type and company model id, wires the listeners and, in
 * resubmit mode, fills the form from the AdviseBean. Picker results arrive through
 * onEventMainThread and are kept in id fields such as adviseTypesBeanSelectedId and deptId. The
 * title bar's right button runs onCheckElement, then onSubmit or onResubmitSuggestion. On success
 * the request posts to mHandler, which shows a toast, posts a refresh event and finishes the
 * screen.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 质量提案的新增和重新提交Activity
 */

public class CompanyModelQualityActivity extends Base3iNewActivity {
    /**
     * The view fields stay null until ButterKnife.inject runs in onCreate, and the injector's
     * reset nulls them again.
     */
    EditText etTitle;

    RelativeLayout rlCategory;

    TextView tvCategory;

    RelativeLayout rlArea;

    TextView tvArea;

    RelativeLayout rlQualityProject;

    TextView tvQualityProject;


    EditText etProblem;

    EditText etResult;

    RelativeLayout rlDept;

    TextView tvDept;

    TextView tvPersonLeft;
    TextView tvDeptLeft;
    TextView tvAreaLeft;
    TextView tvProjectLeft;
    TextView tvTitleLeft;
    TextView tvCategoryLeft;
    TextView tvDescLeft;
    TextView tvResultLeft;
    TextView tvPicLeft;

    /**
     * Holds the title, description and expected-suggestion inputs in that order. It is handed to
     * initGridViewNew and chooseQualityProject, and initView clears it before refilling it so that
     * repeated calls do not add duplicates.
     */
    List<EditText> editTexts = new ArrayList<>();

    AdviseBean adviseBean;
    /**
     * -1 means no category has been chosen. onCheckElement rejects any value <= 0, so submitting
     * is blocked until a category event or a restore sets a real id.
     */
    long adviseTypesBeanSelectedId = -1;
    /**
     * Starts at 0, which also fails the check in onCheckElement until a department is picked or
     * restored.
     */
    long deptId;
    /**
     * These three are filled only on resubmit and are sent exactly as captured. They stay empty
     * strings when an input is null.
     */
    String strTitle = "";
    String strContent = "";
    String strExpectReason = "";
    OnNetRequest onNetRequest1;
    /**
     * Keeps the latest submit request so that onDestroy can dismiss its progress dialog.
     */
    OnNetRequest onNetRequest2;
    /**
     * In resubmit mode both values come from the proposal being edited. Otherwise they come from
     * the application-wide selection, as set in initView.
     */
    private int modelType;
    private long companyModelsId;

    @SuppressWarnings("ConstantConditions")
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        // The three checks below are independent, so a single event can update the category, the
        // area and the department together. Each one is skipped when its nested part is null.
        super.onEventMainThread(eventFilterBean);
        //选择类别
        if (eventFilterBean != null && eventFilterBean.categoryBeanEvent != null && eventFilterBean.categoryBeanEvent.adviseTypesBean != null) {
            adviseTypesBeanSelectedId = eventFilterBean.categoryBeanEvent.adviseTypesBean.id;
            tvCategory.setText(LanguageUtil.getValueByString(eventFilterBean.categoryBeanEvent.adviseTypesBean.name, eventFilterBean.categoryBeanEvent.adviseTypesBean.englishName));
        }
        if (eventFilterBean != null && eventFilterBean.eventBusAreaBean != null && eventFilterBean.eventBusAreaBean.areas != null && eventFilterBean.eventBusAreaBean.areas.size() > 0) {
            // The label shows the inherited areasValue, not the event's list. The list only has to
            // be non-empty to trigger the refresh.
            tvArea.setText(areasValue);
        }
        if (eventFilterBean != null && eventFilterBean.deptBeanEvent != null && eventFilterBean.deptBeanEvent.departmentBean != null) {
            tvDept.setText(LanguageUtil.getValueByString(eventFilterBean.deptBeanEvent.departmentBean.name, eventFilterBean.deptBeanEvent.departmentBean.englishName));
            deptId = eventFilterBean.deptBeanEvent.departmentBean.id;
        }
    }

    /**
     * what 1 comes from onSubmit and what 2 from onResubmitSuggestion. Both post an
     * EventFilterBean wrapping an empty EventCommonSuggestion so that subscribers can refresh.
     * Only the resubmit case sets RESULT_OK, so a caller that started this screen for a result can
     * tell it succeeded. Any other code is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 2:
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressWarnings({"RedundantCast", "InvalidWrapParameter"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_new);
        // Binding must follow setContentView because the finder searches the inflated layout.
        // initView must follow binding because it uses the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // With no extras, adviseBean stays null and the screen runs in new mode. Resubmit mode
        // needs both the flag and a non-null bean, a test that onClick repeats.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isResubmit = getIntent().getExtras().getBoolean("isResubmit", false);
            adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        }
        if (adviseBean != null && isResubmit) {
            modelType = adviseBean.getModelType();
            companyModelsId = adviseBean.getCompanyModelsId();
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
            companyModelsId = MyApplication.getMyApplication().getCompanyModelsId();
        }
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etResult);
        // These inherited views are found directly rather than through the injector, and they must
        // exist before the person and grid setup below uses them.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        rlPerson = (RelativeLayout) findViewById(R.id.rl_suggestion_person);
        tvPerson = (TextView) findViewById(R.id.tv_suggestion_person);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        initPerson(tvPerson);
        initGridViewNew(editTexts, titleBar);
        initListener();
        loadDate();
        // Restoring comes after initGridViewNew because restoreCommonSuggestionPageContent writes
        // image keys into gridAdapterNew.
        if (adviseBean != null && isResubmit) {
            restoreCommonSuggestionPageContent();
        }
        // updateView sets only labels and hints, so running it after the restore keeps the
        // restored values.
        updateView();
        initTitleBar();
    }

    @Override
    public void updateView() {
        super.updateView();
        //左侧文字
        tvPersonLeft.setText(getText("检查人", this));
        tvDeptLeft.setText(getText("部门", this));
        tvAreaLeft.setText(getText("区域", this));
        tvProjectLeft.setText(getText("项目", this));
        tvTitleLeft.setText(getText("提案标题", this));
        tvCategoryLeft.setText(getText("类别", this));
        tvDescLeft.setText(getText("描述", this));
        tvResultLeft.setText(getText("期望建议", this));
        tvPicLeft.setText(getText("上传照片"));
        //输入框
        tvPerson.setHint(getText("请选择"));
        tvDept.setHint(getText("请选择"));
        tvArea.setHint(getText("请选择"));
        tvQualityProject.setHint(getText("请选择"));
        etTitle.setHint(getText("请输入标题", this));
        tvCategory.setHint(getText("请选择"));
        etProblem.setHint(getText("输入描述信息", this));
        etResult.setHint(getText("输入期望建议", this));

    }

    @Override
    public void updateLocal() {
        super.updateLocal();
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void initListener() {
        super.initListener();
        // The activity itself is the listener, and onClick dispatches on the view id.
        titleBar.getLlRight().setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlArea.setOnClickListener(this);
        rlQualityProject.setOnClickListener(this);
        rlDept.setOnClickListener(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void restoreCommonSuggestionPageContent() {
        super.restoreCommonSuggestionPageContent();
        // Copying the stored ids lets onCheckElement pass without the user picking every value
        // again. Null names below are shown as empty text.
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
        // Images are restored only when the list is non-empty. setObjectKey keeps their keys in
        // the adapter, and the resubmit request sends those keys again.
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            gridAdapterNew.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(adviseBean.getPreResources());
        }
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_right_title:
                // Validation runs before either request, so an incomplete form sends nothing.
                if (!onCheckElement()) {
                    return;
                }
                if (adviseBean != null && isResubmit) {
                    onResubmitSuggestion();
                } else {
                    onSubmit();
                }
                break;
            case R.id.rl_suggestion_person:
                // The person picker opens only when the company allows substitution. Otherwise the
                // tap is ignored.
                if (!loginBean.company.canSubstitute) {
                    return;
                }
                chooseEmpWithThisDept(loginBean, modelType, companyModelsId);
                break;
            case R.id.rl_suggestion_category:
                chooseAdviseTypeList(companyModelsId);
                break;
            case R.id.rl_suggestion_area:
                chooseArea();
                break;
            case R.id.rl_quality_project:
                chooseQualityProject(editTexts, tvQualityProject);
                break;
            case R.id.rl_suggestion_dept:
                chooseDept(loginBean.department);
                break;
            default:
                break;

        }
    }

    /**
     * Checks run in this order: department, area, project, title, category, description. Only the
     * first failure is reported, using that row's label text, so the message follows the current
     * language. For example, with deptId 5 and areaId 0 only the area message appears. The
     * expected suggestion is optional.
     */
    public boolean onCheckElement() {
        if (deptId <= 0) {
            showValueNotEmpty(tvDeptLeft.getText().toString());
            return false;
        } else if (areaId <= 0) {
            showValueNotEmpty(tvAreaLeft.getText().toString());
            return false;
        } else if (projectId <= 0) {
            showValueNotEmpty(tvProjectLeft.getText().toString());
            return false;
        } else if (etTitle == null || etTitle.getText() == null || etTitle.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvTitleLeft.getText().toString());
            return false;
        } else if (adviseTypesBeanSelectedId <= 0) {
            showValueNotEmpty(tvCategoryLeft.getText().toString());
            return false;
        } else if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
            return false;
        } else {
            return true;
        }
    }

    @Override
    @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
    public void onSubmit() {
        super.onSubmit();
        String strResult = null;
        // A blank expected suggestion is sent as null rather than an empty string.
        if (etResult != null && etResult.getText() != null && !etResult.getText().toString().trim().isEmpty()) {
            strResult = etResult.getText().toString().trim();
        }

        onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        };
        // An empty image list is sent as null. The title and description are trimmed before
        // sending.
        new Api(this, onNetRequest2).newQuality(modelType, proposerId, etTitle.getText().toString().trim(), etProblem.getText().toString().trim(), (gridAdapterNew.getObjectKey().size() > 0 ? gridAdapterNew.getObjectKey() : null), adviseTypesBeanSelectedId, strResult, projectId, areaId, areaLineId, areaStationId, areaDeviceId, deptId, companyModelsId);
    }

    @SuppressWarnings({"InvalidUseOfNullability", "ResultOfMethodCallIgnored"})
    @Override
    public void onResubmitSuggestion() {
        super.onResubmitSuggestion();
        if (etTitle != null && etTitle.getText() != null) {
            strTitle = etTitle.getText().toString().trim();
        }
        // The description is checked again here, and if it is blank no request is sent.
        if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
            return;
        }
        strContent = etProblem.getText().toString().trim();
        if (etResult != null && etResult.getText() != null) {
            strExpectReason = etResult.getText().toString().trim();
        }
        onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            public void onFailure(String result) {
                super.onFailure(result);
            }
        };
        // adviseBean.getId() names the record being resubmitted. Unlike onSubmit, a blank expected
        // suggestion is sent as an empty string, not null.
        new Api(this, onNetRequest2).resubmitQuality(adviseBean.getId(), proposerId, modelType, strTitle, strContent, gridAdapterNew.getObjectKey().size() <= 0 ? null : gridAdapterNew.getObjectKey(), adviseTypesBeanSelectedId, strExpectReason, projectId, areaId, areaLineId, areaStationId, areaDeviceId, deptId, companyModelsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Progress dialogs still showing are dismissed so they do not outlive the activity.
        if (null != onNetRequest1) {
            if (null != onNetRequest1.dialog) {
                onNetRequest1.dialog.dismiss();
            }
        }
        if (null != onNetRequest2) {
            if (null != onNetRequest2.dialog) {
                onNetRequest2.dialog.dismiss();
            }
        }
    }


}
