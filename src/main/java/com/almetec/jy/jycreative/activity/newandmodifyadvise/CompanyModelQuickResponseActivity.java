/*
 * A form screen for creating a quick-response proposal, or for resubmitting an earlier one that
 * arrives in the intent. initView picks the model type and id, binds views, restores saved values
 * when resubmitting, and sets localized labels. Pickers for area, category, handler and department
 * return their choices through onEventMainThread. Those choices land in id fields that use -1 to
 * mean "not chosen yet". The title-bar button runs onCheckElement, which validates in a fixed
 * order and then calls onSubmit or onResubmit. A successful request posts message 1 or 2 to
 * mHandler, which shows a toast, broadcasts a refresh event and closes the screen.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompanyModelQuickResponseActivity extends Base3iNewActivity {
    EditText etTitle;

    RelativeLayout rlArea;
    TextView tvArea;

    RelativeLayout rlCategory;
    TextView tvCategory;

    RadioGroup groupObject;
    RadioButton rbThisDept;
    RadioButton rbSupportDept;

    RelativeLayout rlObject;
    TextView tvObjectName;
    TextView tvObject;

    EditText etProblem;
    EditText etResult;

    RelativeLayout rlTime;
    TextView tvTime;

    TextView tvPersonLeft;
    TextView tvAreaLeft;

    TextView tvTimeLeft;
    TextView tvTitleLeft;

    TextView tvCategoryLeft;
    TextView tvProblemRootLeft;
    TextView tvDescLeft;

    TextView tvResultLeft;
    TextView tvPicLeft;

    /**
     * Holds the three text inputs. The list is passed to the base class for the image grid and the
     * date picker.
     */
    List<EditText> editTexts = new ArrayList<>();

    private int modelType;//公司模型的类型
    private long companyModelsId;//公司模型id

    /**
     * Each of these ids stays -1 until the user picks a value. onCheckElement treats -1 as
     * "missing".
     */
    private long typeId = -1;//提案类型的 id
    private long supportDepartmentId = -1;//QRQC提案-指定部门 id
    private long dealProposerId = -1;//QRQC提案-指定处理人员 id
    /**
     * Set by formatValue, and null rather than empty when no image has been added.
     */
    List<String> pics;//图片

    /**
     * When this is non-null and isResubmit is true, the screen is in resubmit mode and sends
     * requests with this proposal's id.
     */
    AdviseBean adviseBean;
    /**
     * These are filled by formatValue immediately before each request, so they hold no meaning
     * before a submit.
     */
    String titleValue = null;//标题
    String problemValue = null;//问题内容
    String resultValue = null;//期望建议

    /**
     * The checks are independent, so a single event can update several fields. Type 1 comes from
     * the department picker and type 2 from the handler picker, which matches the arguments
     * chooseObject passes.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventFilterBeanEvent) {
        super.onEventMainThread(eventFilterBeanEvent);
        if (eventFilterBeanEvent != null && eventFilterBeanEvent.categoryBeanEvent != null && eventFilterBeanEvent.categoryBeanEvent.adviseTypesBean != null) {
            AdviseTypesBean adviseTypesBean = eventFilterBeanEvent.categoryBeanEvent.adviseTypesBean;
            tvCategory.setText(LanguageUtil.getValueByString(adviseTypesBean.name, adviseTypesBean.englishName));
            typeId = adviseTypesBean.id;
        }
        // The text comes from areasValue, not from the event; the event only signals that at least
        // one area was picked.
        if (eventFilterBeanEvent != null && eventFilterBeanEvent.eventBusAreaBean != null && eventFilterBeanEvent.eventBusAreaBean.areas != null && eventFilterBeanEvent.eventBusAreaBean.areas.size() > 0) {
            tvArea.setText(areasValue);
        }
        if (eventFilterBeanEvent != null && eventFilterBeanEvent.eventEmployeeBeanEvent != null && eventFilterBeanEvent.eventEmployeeBeanEvent.employee != null && eventFilterBeanEvent.type == 2) {
            Employee employee = eventFilterBeanEvent.eventEmployeeBeanEvent.employee;
            tvObject.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
            dealProposerId = employee.id;
        }
        if (eventFilterBeanEvent != null && eventFilterBeanEvent.deptBeanEvent != null && eventFilterBeanEvent.deptBeanEvent.departmentBean != null && eventFilterBeanEvent.type == 1) {
            supportDepartmentId = eventFilterBeanEvent.deptBeanEvent.departmentBean.id;
            tvObject.setText(LanguageUtil.getValueByString(eventFilterBeanEvent.deptBeanEvent.departmentBean.name, eventFilterBeanEvent.deptBeanEvent.departmentBean.englishName));
        }
    }

    /**
     * inject must run before initView, because initView and its callees read the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiuck_response);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // isResubmit keeps its prior value when the intent has no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isResubmit = getIntent().getExtras().getBoolean("isResubmit", false);
            adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        }

        // When resubmitting, the model type and id come from the saved proposal. Otherwise they
        // come from the application's current company model.
        if (adviseBean != null && isResubmit) {//重新提交，-- 恢复上次的设置
            modelType = adviseBean.getModelType();
            companyModelsId = adviseBean.getCompanyModelsId();
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
            companyModelsId = MyApplication.getMyApplication().getCompanyModelsId();
        }

        // The list is rebuilt rather than appended to, so calling initView again does not add
        // duplicate inputs.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etTitle);
        editTexts.add(etProblem);
        editTexts.add(etResult);

        // These base-class views are bound by hand here because initPerson and initGridViewNew
        // below take them as arguments.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        rlPerson = (RelativeLayout) findViewById(R.id.rl_suggestion_person);
        tvPerson = (TextView) findViewById(R.id.tv_suggestion_person);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);

        initPerson(tvPerson);
        //配置附件图片
        initGridViewNew(editTexts,titleBar);
        initListener();
        // Restoring runs after initGridViewNew, because it fills the image adapter, and after
        // initListener, so its radio changes go through onCheckedChanged.
        if (adviseBean != null && isResubmit) {//重新提交，-- 恢复上次设置
            restoreCommonSuggestionPageContent();
        }
        updateView();
        initTitleBar();
    }

    @Override
    public void updateView() {
        super.updateView();
        // These left-hand labels double as field names in onCheckElement's "must not be empty"
        // messages.
        tvPersonLeft.setText(getText("提案人",this));
        tvAreaLeft.setText(getText("区域",this));
        tvTimeLeft.setText(getText("期望时间",this));
        tvTitleLeft.setText(getText("标题",this));
        tvCategoryLeft.setText(getText("提案类型",this));
        tvProblemRootLeft.setText(getText("问题归属",this));
        rbThisDept.setText(getText("指定人员",this));
        rbSupportDept.setText(getText("指定部门",this));
        tvDescLeft.setText(getText("描述",this));
        tvResultLeft.setText(getText("期望建议",this));
        tvPicLeft.setText(getText("上传照片"));

        tvPerson.setHint(getText("请选择"));
        tvArea.setHint(getText("请选择"));
        tvTime.setHint(getText("请选择"));
        etTitle.setHint(getText("请输入标题",this));
        tvCategory.setHint(getText("请选择"));
        tvObject.setHint(getText("请选择"));
        etProblem.setHint(getText("输入描述",this));
        etResult.setHint(getText("输入期望建议",this));

    }

    @Override
    public void updateLocal() {
        super.updateLocal();
    }

    @Override
    public void initPerson(TextView tvPerson) {
        super.initPerson(tvPerson);
    }

    /**
     * Restores the form from adviseBean. This is only reached when adviseBean is non-null and
     * isResubmit is true.
     */
    @Override
    public void restoreCommonSuggestionPageContent() {
        super.restoreCommonSuggestionPageContent();
        typeId = adviseBean.getTargetAdviseTypeId();//提案类型id
        // An expected date of 0 or less is treated as unset, so dateSelected is left as it was.
        if (adviseBean.getExpectDate() > 0) {
            dateSelected = new Date(adviseBean.getExpectDate());
        }
        tvPerson.setText(adviseBean.getProposerName() == null ? "" : adviseBean.getProposerName());
        etTitle.setText(adviseBean.getTitle() == null ? "" : adviseBean.getTitle());
        tvCategory.setText(adviseBean.getTargetAdviseTypeName() == null ? "" : adviseBean.getTargetAdviseTypeName());
        areaId = adviseBean.getAreaId();
        areaLineId = adviseBean.getAreaLineId();
        areaStationId = adviseBean.getAreaStationId();
        areaDeviceId = adviseBean.getAreaDeviceId();
        tvArea.setText(adviseBean.getAreaName() == null ? "" : adviseBean.getAreaName());
        if (adviseBean.getExpectDate() > 0)
            tvTime.setText(DateUtil.changeYearMonthDayHourMinute(adviseBean.getExpectDate()));

        // The object row stays hidden unless a handler or a department was saved. If both ids are
        // set, the department block runs second and wins.
        rlObject.setVisibility(View.GONE);
        if (adviseBean.getOperateId() != -1) {
            rlObject.setVisibility(View.VISIBLE);
            // setChecked fires onCheckedChanged, which resets the chosen id and clears tvObject.
            // The setText after it, and the id assignments further down, overwrite those resets.
            rbThisDept.setChecked(true);
            rbSupportDept.setChecked(false);
            tvObjectName.setText(getText("处理人"));
            tvObject.setText(adviseBean.getOperateName() == null ? "" : adviseBean.getOperateName());
        }
        if (adviseBean.getSupportDepartmentId() != -1) {
            rlObject.setVisibility(View.VISIBLE);
            rbThisDept.setChecked(false);
            rbSupportDept.setChecked(true);
            tvObjectName.setText(getText("指定部门",this));
            tvObject.setText(adviseBean.getSupportDepartmentName() == null ? "" : adviseBean.getSupportDepartmentName());
        }
        // This assignment has to follow the setChecked calls above; otherwise the listener's -1
        // would replace the restored id. Example: a saved operateId of 42 survives only because
        // dealProposerId is set here, last.
        supportDepartmentId = adviseBean.getSupportDepartmentId();
        dealProposerId = adviseBean.getOperateId();

        etProblem.setText(adviseBean.getContentPre() == null ? "" : adviseBean.getContentPre());
        etResult.setText(adviseBean.getExpectReason() == null ? "" : adviseBean.getExpectReason());
        if (adviseBean != null && adviseBean.getPreResources() != null && adviseBean.getPreResources().size() > 0) {
            gridAdapterNew.setObjectKey(adviseBean.getPreResources());
            modifyAdviseImage(adviseBean.getPreResources());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.getLlRight().setOnClickListener(this);
        rlArea.setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        groupObject.setOnCheckedChangeListener(this);
        rlObject.setOnClickListener(this);
        rlTime.setOnClickListener(this);
    }

    /**
     * Switching to "person" clears only dealProposerId, and switching to "department" clears only
     * supportDepartmentId. A stale value for the other choice is harmless, because onSubmit sends
     * only the id that matches the checked button.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        if (group.getId() == R.id.group_object) {
            if (checkedId == R.id.rb_this_dept) {//指定人员
                rlObject.setVisibility(View.VISIBLE);
                tvObjectName.setText(getText("处理人"));
                dealProposerId = -1;
                tvObject.setText("");
            } else if (checkedId == R.id.rb_support_dept) {//指定部门
                rlObject.setVisibility(View.VISIBLE);
                tvObjectName.setText(getText("指定部门",this));
                supportDepartmentId = -1;
                tvObject.setText("");
            } else {
                rlObject.setVisibility(View.GONE);
                dealProposerId = -1;
                supportDepartmentId = -1;
                tvObject.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_suggestion_person:
                // If the company does not allow proposing on someone else's behalf, the tap is
                // ignored.
                if (!loginBean.company.canSubstitute)
                    return;//公司不允许代提案时不能更换提案人
                chooseEmpWithThisDept(loginBean, modelType, companyModelsId);
                break;
            case R.id.rl_suggestion_area:
                chooseArea();
                break;
            case R.id.rl_time:
                // The picker callback stores the raw Date for submission and shows it as
                // year-month-day hour:minute.
                chooseDate(editTexts, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new BaseActivity.OnTimePickerClickListener() {
                    @Override
                    public void onClick(Date date) {
                        dateSelected = date;
                        tvTime.setText(DateUtil.changeYearMonthDayHourMinute(date.getTime()));
                    }
                }, null);
                break;
            case R.id.rl_suggestion_category:
                chooseAdviseTypeList(companyModelsId);
                break;
            case R.id.rl_object:
                chooseObject();
                break;
            // The title bar's right-hand button acts as the submit button.
            case R.id.ll_right_title:
                onCheckElement();
                break;
            default:
                break;
        }
    }

    /**
     * Validates fields in display order and reports only the first one that is missing, using that
     * field's label text. Example: area, title, type and date are all set, "person" is checked,
     * and dealProposerId is -1; the message names tvObjectName's text and nothing is sent. Once
     * every check passes, the request is a resubmit only when adviseBean is set and isResubmit is
     * true; otherwise it is a new submission.
     */
    public void onCheckElement() {
        if (areaId == -1) {
            showValueNotEmpty(tvAreaLeft.getText().toString());
        } else if (etTitle == null || etTitle.getText() == null || etTitle.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvTitleLeft.getText().toString());
        } else if (typeId == -1) { //提案类型id
            showValueNotEmpty(tvCategoryLeft.getText().toString());
        } else if (dateSelected == null) {
            showValueNotEmpty(tvTimeLeft.getText().toString());
        } else if (rbThisDept.isChecked()) {
            if (dealProposerId == -1) {
                showValueNotEmpty(tvObjectName.getText().toString());
            } else if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty()) {
                showValueNotEmpty(tvDescLeft.getText().toString());
            } else {
                if (adviseBean == null || !isResubmit) {
                    onSubmit();
                } else {
                    onResubmit();
                }
            }
        } else if (rbSupportDept.isChecked()) {
            if (supportDepartmentId == -1) {
                showValueNotEmpty(tvObjectName.getText().toString());
            } else if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty()) {
                showValueNotEmpty(tvDescLeft.getText().toString());
            } else {
                if (adviseBean == null || !isResubmit) {
                    onSubmit();
                } else {
                    onResubmit();
                }
            }
        } else if (!rbThisDept.isChecked() && !rbSupportDept.isChecked()) {
            showValueNotEmpty(tvProblemRootLeft.getText().toString());
        } else if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString().trim().isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
        } else {
            if (adviseBean == null || !isResubmit) {
                onSubmit();
            } else {
                onResubmit();
            }
        }
    }

    //提交
    OnNetRequest onNetRequest1;

    /**
     * formatValue must run first, because the request arguments are read from its fields. The
     * request object is kept in onNetRequest1 so that onDestroy can dismiss its dialog. Success
     * posts what 1 to mHandler.
     */
    @Override
    public void onSubmit() {
        formatValue();
        Api api = new Api(CompanyModelQuickResponseActivity.this, onNetRequest1 = new OnNetRequest(CompanyModelQuickResponseActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        // The two API calls take their arguments in different orders, for example titleValue comes
        // early in addQrqcDept. Match each parameter list carefully when changing either call.
        if (rbThisDept.isChecked()) {//指定人员
            api.addQrqcEmp(modelType, proposerId, typeId, problemValue, dealProposerId, pics, dateSelected, resultValue, titleValue, areaId, areaLineId, areaStationId, areaDeviceId, companyModelsId);
        } else if (rbSupportDept.isChecked()) {//指定部门
            api.addQrqcDept(modelType, proposerId, titleValue, typeId, supportDepartmentId, problemValue, pics, resultValue, dateSelected, areaId, areaLineId, areaStationId, areaDeviceId, companyModelsId);
        }
    }

    //重新提交
    OnNetRequest onNetRequest2;

    /**
     * This mirrors onSubmit, but passes the saved proposal's id, keeps its request in
     * onNetRequest2, and posts what 2 on success.
     */
    public void onResubmit() {
        formatValue();
        Api api = new Api(CompanyModelQuickResponseActivity.this, onNetRequest2 = new OnNetRequest(CompanyModelQuickResponseActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        });
        if (rbThisDept.isChecked()) {//指定人员
            api.resubmitAddQrqcEmp(adviseBean.getId(), modelType, proposerId, typeId, problemValue, dealProposerId, pics, dateSelected, resultValue, titleValue, areaId, areaLineId, areaStationId, areaDeviceId, companyModelsId);//提案人，处理人
        } else if (rbSupportDept.isChecked()) {//指定部门
            api.resubmitAddQrqcDept(adviseBean.getId(), modelType, proposerId, titleValue, typeId, supportDepartmentId, problemValue, pics, resultValue, dateSelected, areaId, areaLineId, areaStationId, areaDeviceId, companyModelsId);//提案人，支持部门
        }
    }

    /**
     * Title and problem are trimmed and sent even when blank, because onCheckElement has already
     * rejected blank values. The expected suggestion becomes null when blank; for example, "  ok "
     * becomes "ok" and "   " becomes null.
     */
    public void formatValue() {
        titleValue = etTitle.getText().toString().trim();
        problemValue = etProblem.getText().toString().trim();
        pics = gridAdapterNew.getObjectKey().size() > 0 ? gridAdapterNew.getObjectKey() : null;
        resultValue = (etResult != null && etResult.getText() != null && !etResult.getText().toString().trim().isEmpty()) ? etResult.getText().toString().trim() : null;
    }

    /**
     * 选择处理人员或指定部门
     */
    public void chooseObject() {
        // With assign type 2, the employee list of the user's own department is fetched directly,
        // and the result comes back to mHandler as what 3. Otherwise the general employee picker
        // opens.
        if (rbThisDept.isChecked()) {//指定人员
            if (Constant.getAssignType(loginBean, companyModelsId) == 2) {//分配类型为2时直接获取本部门人员
                List<String> names = new ArrayList<>();
                names.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
                getEmpListByDeptId(names, loginBean.department, 2, 3, mHandler);
            } else {
                chooseEmpWithThisDept(loginBean, modelType, 2, companyModelsId);
            }
        } else if (rbSupportDept.isChecked()) {//指定部门
            // The department picker opens at the user's own department, with that department's
            // localized name as the starting path, and uses type 1 so its result reaches the
            // department branch of onEventMainThread.
            List<String> deptNames = new ArrayList<>();
            deptNames.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
            ChooseDeptOrEmployeeActivity.onLaunch(this, true, loginBean.department, deptNames, 1, getDeptAndEmployeeBeanByDept(loginBean.department));
        }
    }

    /**
     * The handler is created while the activity is constructed, so its messages run on the main
     * thread, where it is safe to touch views and call finish.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // This is the employee list from chooseObject's direct fetch, reshaped by the
                    // base class into picker data.
                    if (msg.getData() != null) formatEmpToDeptAndEmp(msg.getData());
                    break;
                case 1:
                    showShortToast(getText("操作成功"));
                    // The broadcast lets any screen listening for suggestion events refresh before
                    // this one closes.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 2:
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    // Only a resubmit reports RESULT_OK, so a caller that started this screen for
                    // a result can tell that the proposal changed.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Dismisses any progress dialog still shown by either request, so the dialog does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
        }
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
        }
    }

}
