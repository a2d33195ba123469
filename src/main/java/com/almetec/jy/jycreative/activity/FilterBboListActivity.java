/*
 * Filter screen for a list of observation records, where the user picks a person, department,
 * category, job type, time range and a safe or unsafe state. Person, department and category
 * choices arrive as events in onEventMainThread, and the job type comes from a picker built from
 * loginBean.bboTypes. Each choice is held both as a bean field and as the text of its TextView.
 * initView binds the views, refills them through restoreDefault when filterSelectedBean is
 * non-null, then attaches listeners. The left title button clears everything through formatView,
 * including the saved filter; the right one runs onSubmit, which turns beans into ids (-1 meaning
 * unset), saves and posts the filter, and finishes.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.BboType;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusBboFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilterBboListActivity extends BaseFilterActivity {

    @ViewInject(R.id.rl_inspecting_person)
    RelativeLayout rlInspectingPerson;
    @ViewInject(R.id.rl_dept)
    RelativeLayout rlDept;
    @ViewInject(R.id.view_transfer)
    View viewTransfer;
    @ViewInject(R.id.rl_observe_point)
    RelativeLayout rlObservePoint;
    @ViewInject(R.id.tv_observe_category)
    TextView tvObserveCategory;
    @ViewInject(R.id.radio_group)
    RadioGroup radioGroup;
    @ViewInject(R.id.rb_safe)
    RadioButton rbSafe;
    @ViewInject(R.id.rb_unsafe)
    RadioButton rbUnsafe;
    @ViewInject(R.id.tv_inspecting_person)
    TextView tvnInspectingPerson;
    @ViewInject(R.id.tv_inspecting_person_left)
    TextView tvPersonLeft;
    @ViewInject(R.id.tv_observe_element_left)
    TextView tvObserveElementLeft;
    @ViewInject(R.id.rl_work_type)
    RelativeLayout rlWorkType;
    @ViewInject(R.id.tv_work_type_left)
    TextView tvWorkTypeLeft;
    @ViewInject(R.id.tv_work_type)
    TextView tvWorkType;

    /**
     * Numeric filter values sent in the event; -1 means no filter. onSubmit overwrites an id only
     * when its bean is set, and formatView puts each back to -1. isOk uses 1 for safe, 0 for
     * unsafe and -1 for neither.
     */
    String keyValue;
    long userId = -1;
    long deptID = -1;
    long adviseTypeId = -1;
    long bboTypeId = -1;
    int isOk = -1;

    /**
     * Current selections as objects. These are what get saved for restoring, while the ids above
     * are derived from them only at submit time.
     */
    Employee employee;
    DepartmentBean departmentBean;
    AdviseTypesBean adviseType;
    BboType bboTypeSelected;

    /**
     * Each of the three parts (employee, department, category) is checked on its own, so one event
     * may update any subset; a null part leaves that choice unchanged. The label is picked from
     * name or englishName by LanguageUtil.getValueByString.
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);

        if (eventFilterBean != null && eventFilterBean.eventEmployeeBeanEvent != null && eventFilterBean.eventEmployeeBeanEvent.employee != null){
            tvnInspectingPerson.setText(LanguageUtil.getValueByString(eventFilterBean.eventEmployeeBeanEvent.employee.name,eventFilterBean.eventEmployeeBeanEvent.employee.englishName));
            employee = eventFilterBean.eventEmployeeBeanEvent.employee;
        }
        if (eventFilterBean != null && eventFilterBean.deptBeanEvent != null && eventFilterBean.deptBeanEvent.departmentBean != null){
            tvDept.setText(LanguageUtil.getValueByString(eventFilterBean.deptBeanEvent.departmentBean.name,eventFilterBean.deptBeanEvent.departmentBean.englishName));
            departmentBean = eventFilterBean.deptBeanEvent.departmentBean;
        }
        if (eventFilterBean != null && eventFilterBean.categoryBeanEvent != null && eventFilterBean.categoryBeanEvent.adviseTypesBean != null){
            tvCategory.setText(LanguageUtil.getValueByString(eventFilterBean.categoryBeanEvent.adviseTypesBean.name,eventFilterBean.categoryBeanEvent.adviseTypesBean.englishName));
            adviseType = eventFilterBean.categoryBeanEvent.adviseTypesBean;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbo_list_filter);
        // Injection must follow setContentView so the @ViewInject fields resolve before initView
        // uses them in restoreDefault and initListener.
        ViewUtils.inject(this);
        initView();
    }

    /**
     * Refills the form from filterSelectedBean, which must be non-null (initView checks this).
     * Only parts whose bean is non-null are restored; others keep their current values. Here
     * labels come straight from name or chineseName, not through LanguageUtil as in the event
     * path.
     */
    @Override
    public void restoreDefault() {
        super.restoreDefault();

        // An empty search box leaves keyValue null at this point, whereas onSubmit turns the same
        // case into an empty string.
        keyValue = etKeyValue != null && etKeyValue.getText() != null && !etKeyValue.getText().toString().isEmpty() ? etKeyValue.getText().toString() : null;
        etKeyValue.setText(etKeyValue != null && etKeyValue.getText() != null && !etKeyValue.getText().toString().isEmpty() ? etKeyValue.getText().toString() : "");

        if (filterSelectedBean.employee != null){
            employee = filterSelectedBean.employee;
            tvnInspectingPerson.setText(employee.name == null ? "":employee.name);
        }

        if (filterSelectedBean.departmentBean != null){
          departmentBean = filterSelectedBean.departmentBean;
            tvDept.setText(departmentBean.name == null ? "" : departmentBean.name);
        }

        if (filterSelectedBean.adviseTypesBean != null){
            adviseType = filterSelectedBean.adviseTypesBean;
            tvCategory.setText(adviseType.name == null ? "" : adviseType.name);
        }

        if (filterSelectedBean.bboType != null){
            bboTypeSelected = filterSelectedBean.bboType;
            tvWorkType.setText(bboTypeSelected.chineseName == null ? "" : bboTypeSelected.chineseName);
        }

        restoreDefaultTime(filterSelectedBean);

        // Maps the saved state onto the radio buttons: -1 clears both, 0 checks unsafe, 1 checks
        // safe; any other value leaves them as they were.
        if (filterSelectedBean.isOk == -1){
            rbSafe.setChecked(false);
            rbUnsafe.setChecked(false);
        } else if (filterSelectedBean.isOk == 0){
            rbSafe.setChecked(false);
            rbUnsafe.setChecked(true);
        } else if (filterSelectedBean.isOk == 1){
            rbSafe.setChecked(true);
            rbUnsafe.setChecked(false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.title_bar);


        etKeyValue = (EditText) findViewById(R.id.et_search);

        tvDept = (TextView) findViewById(R.id.tv_dept);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        tvTimeLeft = (TextView) findViewById(R.id.tv_time_left);
        tvAMonth = (TextView) findViewById(R.id.tv_a_month);
        tvThreeMonth = (TextView) findViewById(R.id.tv_three_month);
        tvHalfYear = (TextView) findViewById(R.id.tv_half_year);
        tvYearStart = (TextView) findViewById(R.id.tv_year_start);
        tvYearEnd = (TextView) findViewById(R.id.tv_year_end);

        // Reusing and clearing the list keeps a repeated initView from adding the search field
        // twice.
        if (editTexts == null){
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }

        editTexts.add(etKeyValue);

        // Every time-shortcut view starts with a Boolean false tag, and this happens before
        // restoreDefault runs below.
        tvAMonth.setTag(Boolean.valueOf(false));
        tvThreeMonth.setTag(Boolean.valueOf(false));
        tvHalfYear.setTag(Boolean.valueOf(false));
        tvYearStart.setTag(Boolean.valueOf(false));
        tvYearEnd.setTag(Boolean.valueOf(false));

        if (filterSelectedBean != null){
            restoreDefault();
        }

        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_3)));
        tvObserveElementLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Elements_of_observation)));
        tvWorkTypeLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Job_Type)));
    }

    /**
     * Each label comes from a pair of Chinese and English resources chosen by LanguageUtil; the
     * "all" hint on the job type shows while nothing is picked.
     */
    @Override
    public void updateLocal() {
        super.updateLocal();

        tvObserveCategory.setText(LanguageUtil.getValueByRedId(this, R.string.Observation_category_ch, R.string.Observation_category_en));
        rbSafe.setText(LanguageUtil.getValueByRedId(this, R.string.Safe_Behavior_ch, R.string.Safe_Behavior_en));
        rbUnsafe.setText(LanguageUtil.getValueByRedId(this, R.string.Unsafe_Behavior_ch, R.string.Unsafe_Behavior_en));
        tvWorkType.setHint(LanguageUtil.getValueByRedId(this, R.string.all_ch, R.string.all_en));
    }

    @Override
    public void initListener() {
        super.initListener();
        rlInspectingPerson.setOnClickListener(this);
        rlDept.setOnClickListener(this);
        rlObservePoint.setOnClickListener(this);
        viewTransfer.setOnClickListener(this);
        rlWorkType.setOnClickListener(this);

        tvAMonth.setOnClickListener(this);
        tvThreeMonth.setOnClickListener(this);
        tvHalfYear.setOnClickListener(this);
        tvYearStart.setOnClickListener(this);
        tvYearEnd.setOnClickListener(this);

        titleBar.getLlLeft().setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
    }

    /**
     * Builds the picker from loginBean.bboTypes; a null or empty list shows nothing. The picker
     * index is used directly on bboTypes, so values must stay in the same order. For example, with
     * types [A, B], choosing the second row gives options1 = 1 and selects B.
     */
    @Override
    public void chooseWorkType() {
        super.chooseWorkType();

        final List<BboType> bboTypes = loginBean.bboTypes;

        if (bboTypes != null && bboTypes.size() > 0){
            List<String> values = new ArrayList<>();
            for (BboType b : bboTypes){
                values.add(b.chineseName == null ? "" : b.chineseName);
            }

            optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    bboTypeSelected = bboTypes.get(options1);
                    tvWorkType.setText(bboTypes.get(options1).chineseName == null ? "" : bboTypes.get(options1).chineseName);
                }
            }).build();

            optionsPickerView.setPicker(values);
            optionsPickerView.show();
        }
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    /**
     * Resets every selection and id to unset, unchecks both radio buttons, and writes null under
     * "local.filter.bean" so a later visit has nothing to restore.
     */
    @Override
    public void formatView() {
        super.formatView();
        tvnInspectingPerson.setText("");
        employee = null;
        userId = -1;
        tvDept.setText("");
        departmentBean = null;
        deptID = -1;
        tvCategory.setText("");
        adviseType = null;
        adviseTypeId = -1;
        tvWorkType.setText("");
        bboTypeSelected = null;
        bboTypeId = -1;
        clearTime();
        rbSafe.setChecked(false);
        rbUnsafe.setChecked(false);
        isOk = -1;
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean",null);
    }

    /**
     * Derives ids from the chosen beans; because formatView clears beans and ids together, an
     * unset bean leaves its id at -1. An empty search box becomes "".
     */
    @Override
    public void onSubmit() {
        super.onSubmit();

        keyValue = etKeyValue != null && etKeyValue.getText() != null && !etKeyValue.getText().toString().isEmpty() ? etKeyValue.getText().toString() : "";
        if (employee != null){
            userId = employee.id;
        }
        if (departmentBean != null){
            deptID = departmentBean.id;
        }
        if (adviseType != null){
            adviseTypeId = adviseType.id;
        }
        if (bboTypeSelected != null){
            bboTypeId = bboTypeSelected.id;
        }
        if (startDate != null){
            starTime = startDate.getTime();
        }
        if (endDate != null){
            endTime = endDate.getTime();
        }

        // Recomputed from the radio buttons on each submit. Unsafe is read last, so it would win
        // if both were checked.
        isOk = -1;

        if(rbSafe.isChecked()){
            isOk = 1;
        }

        if (rbUnsafe.isChecked()){
            isOk = 0;
        }

        // The saved bean keeps full objects and the time period index for restoreDefault, while
        // the posted event carries only ids. It is saved before posting, and the screen closes
        // last.
        FilterSelectedBean filterSelectedBean = new FilterSelectedBean(keyValue,departmentBean,adviseType,startDate,endDate,timePeriodIndex,employee,bboTypeSelected,isOk);
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean", filterSelectedBean);
        EventBus.getDefault().post(new EventFilterBean(new EventBusBboFilterBean(keyValue,userId,deptID,adviseTypeId,bboTypeId,isOk)));
        finish();
    }

    /**
     * Analytics page end and start use the same page name so the two calls pair up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FilterBboListActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FilterBboListActivity");
    }

    /**
     * super.onClick runs first for every view. The time-shortcut views have no case here, so any
     * handling of them is in super.onClick. view_transfer closes without submitting, unlike
     * ll_right.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_left:
                formatView();
                break;
            case R.id.ll_right:
                onSubmit();
                break;
            case R.id.rl_inspecting_person:
                choosePerson();
                break;
            case R.id.rl_dept:
                chooseDept();
                break;
            case R.id.rl_observe_point:
                // The category chooser receives the company model type from the application
                // singleton.
                chooseCategory(MyApplication.getMyApplication().getCompanyModelType());
                break;
            case R.id.view_transfer:
                finishTheActivity();
                break;
            case R.id.rl_work_type:
                chooseWorkType();
                break;
            default:
                break;
        }
    }
}
