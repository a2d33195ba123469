/*
 * Screen for entering or resubmitting a random review record. `onCreate` reads an optional
 * `adviseBean` and resubmit flag, then builds the view and, when resubmitting, refills it from the
 * bean. Category, area and department choices come back through EventBus into `onEventMainThread`.
 * The shift list comes back as message 3 on `mHandler`. The title-bar right button runs
 * `onCheckElement`, which validates the inputs, fills the value fields and calls either the add or
 * the resubmit API. A successful call posts message 1 or 2, which shows a toast, broadcasts a
 * refresh event and closes the screen.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.ClassRunBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Many members used here are inherited from Base3iNewActivity, for example `titleBar`, `areaId`,
 * `proposerId`, `gridAdapterNew`, `isResubmit`, `loginBean` and the chooser methods. Their state
 * is shared between that class and this one.
 */
public class CompanyModelRandomReviewActivity extends Base3iNewActivity {

    //<editor-fold defaultstate="collapsed" desc="变量区域">
    EditText etTitle;
    RelativeLayout rlCategory;
    TextView tvCategory;
    EditText etProblem;
    EditText etResult;
    RelativeLayout rlClassRun;
    TextView tvClassRun;
    RelativeLayout rlArea;
    TextView tvArea;
    RelativeLayout rlDept;
    TextView tvDept;
    TextView tvPersonLeft;
    TextView tvDeptLeft;
    TextView tvAreaLeft;
    TextView tvClassRunLeft;
    TextView tvTitleLeft;
    TextView tvCategoryLeft;
    TextView tvDescLeft;
    TextView tvResultLeft;
    TextView tvPicLeft;
    /**
     * Holds `etTitle`, `etProblem` and `etResult` in that order and is handed to the image grid
     * setup and to the shift picker.
     */
    List<EditText> editTexts = new ArrayList<>();
    AdviseBean adviseBean;
    /**
     * The first three are set by `onCheckElement` just before a request is sent. Each holds the
     * trimmed input, or null when the input is blank.
     */
    String titleValue, contentValue, expectReasonValue, stationValue;
    /**
     * A value of -1 means nothing chosen. Only `deptId` is required before submitting, so
     * `adviseTypeId` and `classRunId` can be sent as -1.
     */
    private long adviseTypeId = -1;
    private long classRunId = -1;
    long deptId = -1;
    //图片集合
    List<String> pics;
    /**
     * Fixed once in `onCreate`, from the advise bean when resubmitting and otherwise from the
     * application. They are reused for the category and person choosers and for both API calls.
     */
    private int modelType;
    private long companyModelsId;
    //</editor-fold>

    OnNetRequest onNetRequest1, onNetRequest2, onNetRequest3;

    /**
     * Receives chooser results. Each of the three blocks checks its own part of the event, so a
     * single event can update one, two or all three rows.
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Stores the chosen category id and shows its name in the language chosen by LanguageUtil.
        if (event != null && event.categoryBeanEvent != null && event.categoryBeanEvent.adviseTypesBean != null) {
            adviseTypeId = event.categoryBeanEvent.adviseTypesBean.id;
            tvCategory.setText(LanguageUtil.getValueByString(event.categoryBeanEvent.adviseTypesBean.name, event.categoryBeanEvent.adviseTypesBean.englishName));
        }

        // Area ids are not read here. The row shows the inherited `areasValue`, which is read
        // after the super call has handled the event.
        if (event != null && event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size() >
                0) {
            tvArea.setText(areasValue);
        }

        // Sets `deptId`, which makes the department check in `onCheckElement` pass.
        if (event != null && event.deptBeanEvent != null && event.deptBeanEvent.departmentBean != null) {
            tvDept.setText(LanguageUtil.getValueByString(event.deptBeanEvent.departmentBean.name, event.deptBeanEvent.departmentBean
                    .englishName));
            deptId = event.deptBeanEvent.departmentBean.id;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `inject` must follow `setContentView`, because the bound views exist only once the
        // layout is inflated.
        setContentView(R.layout.activity_random_review_new);
        ButterKnife.inject(this);
        // Both extras are optional. Without them `isResubmit` keeps its inherited value and
        // `adviseBean` stays null, which selects the new-record path.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isResubmit = getIntent().getExtras().getBoolean("isResubmit", false);
            adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        }
        // Resubmission takes the model type and model id from the stored record. A new record
        // takes them from the application.
        if (adviseBean != null && isResubmit) {
            modelType = adviseBean.getModelType();
            companyModelsId = adviseBean.getCompanyModelsId();
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
            companyModelsId = MyApplication.getMyApplication().getCompanyModelsId();
        }
        // Runs last because `initView` relies on `adviseBean` and `isResubmit` being set already.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // These views belong to the inherited layout handling, so they are looked up by hand
        // rather than through the injector.
        titleBar = findViewById(R.id.titleBar);
        rlPerson = findViewById(R.id.rl_suggestion_person);
        tvPerson = findViewById(R.id.tv_suggestion_person);
        rlRoot = findViewById(R.id.rl_root);
        noScrollgridview = findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);
        // Clearing prevents duplicate entries when `initView` runs more than once.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etResult);
        initGridViewNew(editTexts, titleBar);
        initPerson(tvPerson);
        initListener();
        // Refills the form only for a resubmission that has a record. A new record starts empty.
        if (adviseBean != null && isResubmit) {
            restoreCommonSuggestionPageContent();
        }
        updateView();
        initTitleBar();
    }

    @Override
    public void updateView() {
        super.updateView();
        // These label texts are also used as the names in the empty-value messages shown by
        // `onCheckElement`.
        tvPersonLeft.setText(getText("检查人", this));
        tvDeptLeft.setText(getText("部门", this));
        tvAreaLeft.setText(getText("区域", this));
        tvClassRunLeft.setText(LanguageV2Util.getText("班次"));
        tvTitleLeft.setText(getText("提案标题", this));
        tvCategoryLeft.setText(getText("类别", this));
        tvDescLeft.setText(getText("描述", this));
        tvResultLeft.setText(getText("期望建议", this));
        tvPicLeft.setText(getText("上传照片"));
        tvPerson.setHint(getText("请选择"));
        tvDept.setHint(getText("请选择"));
        tvArea.setHint(getText("请选择"));
        tvClassRun.setHint(getText("请选择"));
        etTitle.setHint(getText("请输入标题", this));
        tvCategory.setHint(getText("请选择"));
        etProblem.setHint(getText("输入描述信息", this));
        etResult.setHint(getText("输入期望建议", this));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The right side of the title bar is the save button. Its click arrives in `onClick` as
        // `ll_right_title`.
        titleBar.getLlRight().setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlArea.setOnClickListener(this);
        rlClassRun.setOnClickListener(this);
        rlDept.setOnClickListener(this);
    }

    @Override
    public void restoreCommonSuggestionPageContent() {
        super.restoreCommonSuggestionPageContent();
        // Copies every id from the record so that an unchanged resubmit sends the same choices. A
        // name that is null is shown as an empty string.
        proposerId = adviseBean.getProposerId();
        classRunId = adviseBean.getClassRunId();
        adviseTypeId = adviseBean.getTargetAdviseTypeId();
        areaId = adviseBean.getAreaId();
        areaLineId = adviseBean.getAreaLineId();
        areaStationId = adviseBean.getAreaStationId();
        areaDeviceId = adviseBean.getAreaDeviceId();
        deptId = adviseBean.getTargetDepartmentId();
        tvPerson.setText(adviseBean.getProposerName() == null ? "" : adviseBean.getProposerName());
        tvArea.setText(adviseBean.getAreaName() == null ? "" : adviseBean.getAreaName());
        tvClassRun.setText(adviseBean.getClassRunName() == null ? "" : adviseBean.getClassRunName());
        etTitle.setText(adviseBean.getTitle() == null ? "" : adviseBean.getTitle());
        tvCategory.setText(adviseBean.getTargetAdviseTypeName() == null ? "" : adviseBean.getTargetAdviseTypeName());
        etProblem.setText(adviseBean.getContentPre() == null ? "" : adviseBean.getContentPre());
        etResult.setText(adviseBean.getContentAfter() == null ? "" : adviseBean.getContentAfter());
        tvDept.setText(adviseBean.getTargetDepartmentName() != null ? adviseBean.getTargetDepartmentName()
                : "");


        // Images are restored into the grid adapter and preview only when the record has at least
        // one.
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            gridAdapterNew.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(adviseBean.getPreResources());
        }

    }

    /**
     * 重新提交
     */
    @Override
    public void onResubmitSuggestion() {
        super.onResubmitSuggestion();
        // Success sends message 2, which also sets `RESULT_OK` for the calling screen before
        // finishing.
        new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }).onResubmitRandomReview(adviseBean.getId(), modelType, proposerId, titleValue, adviseTypeId, classRunId, contentValue,
                expectReasonValue, pics,
                dateSelected, areaId, areaLineId,
                areaStationId, areaDeviceId, deptId, companyModelsId);
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        // Success sends message 1. All values passed here were prepared by `onCheckElement`.
        new Api(this, onNetRequest1 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }).addRandomReview(modelType, proposerId, titleValue, adviseTypeId, classRunId, contentValue,
                expectReasonValue, pics, dateSelected, areaId, areaLineId, areaStationId, areaDeviceId, deptId, companyModelsId);
    }

    @Override
    public void onSubmit(int showProgressType) {
        super.onSubmit(showProgressType);
    }

    /**
     * Checks the inputs in a fixed order and shows a message only for the first failure:
     * department, then area, then title, then description. For example, a title of "  " trims to
     * empty and becomes null. With a department and an area chosen, the title label's text is
     * shown and nothing is sent.
     */
    public void onCheckElement() {
        titleValue = etTitle != null && etTitle.getText() != null && !etTitle.getText().toString().trim().isEmpty()
                ? etTitle.getText().toString().trim() : null;
        contentValue = etProblem != null && etProblem.getText() != null && !etProblem.getText().toString().trim().isEmpty()
                ? etProblem.getText().toString().trim() : null;
        if (deptId == -1) {
            showValueNotEmpty(tvDeptLeft.getText().toString());
        } else if (areaId == -1) {
            showValueNotEmpty(tvAreaLeft.getText().toString());
        } else if (titleValue == null || titleValue.isEmpty()) {
            showValueNotEmpty(tvTitleLeft.getText().toString());
        } else if (contentValue == null || contentValue.isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
        } else {
            // The expectation text and the images are optional. They are read only once the
            // required checks have passed.
            expectReasonValue = etResult != null && etResult.getText() != null && !etResult.getText().toString().trim().isEmpty()
                    ? etResult.getText().toString().trim() : null;
            pics = gridAdapterNew.getObjectKey().size() > 0 ? gridAdapterNew.getObjectKey() : null;
            // Uses the same condition as `onCreate` and `initView`, so a screen that was refilled
            // from a record always resubmits it.
            if (adviseBean != null && isResubmit) {
                onResubmitSuggestion();
            } else {
                onSubmit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_right_title:
                onCheckElement();
                break;
            case R.id.rl_suggestion_category:
                chooseAdviseTypeList(companyModelsId);
                break;
            case R.id.rl_suggestion_area:
                chooseArea();
                break;
            case R.id.rl_class_run:
                chooseClassRun();
                break;
            case R.id.rl_suggestion_dept:
                // The department chooser is started from the logged-in user's department.
                chooseDept((loginBean.department));
                break;
            case R.id.rl_suggestion_person:
                //是否可以指定检查人
                if (!loginBean.company.canSubstitute) {
                    return;
                }
                chooseEmpWithThisDept(loginBean, modelType, companyModelsId);
                break;
        }
    }

    public void showClassRun() {
        // An empty or missing shift list shows a "no data" toast and opens no picker.
        if (classRunBeanList == null || classRunBeanList.size() == 0) {
            showShortToast(getText("暂无数据"));
            return;
        }
        List<String> items = new ArrayList<>();
        for (ClassRunBean classRunBean : classRunBeanList) {
            items.add(classRunBean.name == null ? "" : classRunBean.name);
        }
        chooseArea(editTexts, items, new OnPickViewClickListener() {
            @Override
            public void onClick(int one, int two, int three) {
                // The picker's first index is the position in `classRunBeanList`. A null name is
                // shown as an empty string.
                classRunId = classRunBeanList.get(one).id;
                tvClassRun.setText(classRunBeanList.get(one).name == null ? "" : classRunBeanList.get(one).name);
            }
        });
    }

    /**
     * Runs on the main thread. Messages 1 and 2 come from the submit callbacks and message 3 from
     * the shift-list request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(getText("操作成功"));
                    // Broadcasts a refresh event so that listening screens can reload their lists.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 2:
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 3:
                    //展示班次信息
                    showClassRun();
                    break;
            }
        }
    };

    public void chooseClassRun() {
        // The loaded list is handled later: the request reports back with message 3, which opens
        // `showClassRun`.
        getClassRunList(mHandler,onNetRequest3,3);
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
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses dialogs that may still be open when the screen is destroyed, so none outlives
        // the activity's window.
        if(onNetRequest1!=null&&onNetRequest1.dialog!=null){
            onNetRequest1.dialog.dismiss();
        }
        if(onNetRequest2!=null&&onNetRequest2.dialog!=null){
            onNetRequest2.dialog.dismiss();
        }
        if(onNetRequest3!=null&&onNetRequest3.dialog!=null){
            onNetRequest3.dialog.dismiss();
        }
    }
}
