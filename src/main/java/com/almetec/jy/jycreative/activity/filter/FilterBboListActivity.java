/*
 * Screen for choosing filter criteria for a Bbo list: keyword, inspecting person, department,
 * observation category, work type, time range and a safe or unsafe choice. Selections arrive in
 * three ways: from picker events handled in onEventMainThread, from the work-type picker in
 * chooseWorkType, or from a saved FilterSelectedBean replayed by restoreDefault. onSubmit turns
 * the chosen beans into ids, stores the beans locally under "local.filter.bean.common", posts the
 * ids over EventBus and closes the screen. clearData wipes both the screen and that stored entry.
 * Much of the shared state lives in BaseFilterActivity, including filterSelectedBean, tvDept,
 * tvCategory, loginBean, outputUtil and the time fields, and every override here calls its super
 * method first.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilterBboListActivity extends BaseFilterActivity{
    /**
     * These are the ids sent on submit, and -1 means no selection. onSubmit fills them from the
     * matching beans and only clearData resets them to -1. A bean that is null at submit time
     * therefore leaves whatever value the field already had.
     */
    long userId=-1;
    long deptID=-1;
    long adviseTypeId=-1;
    long bboTypeId=-1;
    /**
     * This is the safe or unsafe choice as posted: 1 when rbSafe is checked, 0 when rbUnsafe is
     * checked, -1 when neither is.
     */
    int isOk=-1;
    String keyValue;
    /**
     * These beans hold the current selections between picker events and submit. They are also what
     * gets saved for restoreDefault.
     */
    Employee employee;
    DepartmentBean departmentBean;
    AdviseTypesBean adviseType;
    BboType bboTypeSelected;
    private int modelType;

    // Views bound by FilterBboListActivity$$ViewInjector
    RelativeLayout rlInspectingPerson;
    TextView tvnInspectingPerson;
    RelativeLayout rlDept;
    RelativeLayout rlObservePoint;
    RelativeLayout rlWorkType;
    View viewTransfer;
    RadioGroup radioGroup;
    RadioButton rbSafe;
    RadioButton rbUnsafe;
    TextView tvObserveCategory;
    TextView tvPersonLeft;
    TextView tvObserveElementLeft;
    TextView tvWorkTypeLeft;
    TextView tvWorkType;
    CheckBox filterSaveCB;

    /**
     * Picker results come back as one EventFilterBean. Each of its three parts is checked on its
     * own, so an event carrying only a department leaves the person and category untouched. Labels
     * show LanguageUtil.getValueByString of the Chinese and English names, and the whole bean is
     * kept for submit.
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if(eventFilterBean!=null&&eventFilterBean.eventEmployeeBeanEvent!=null&&eventFilterBean.eventEmployeeBeanEvent.employee!=null) {
            tvnInspectingPerson.setText(LanguageUtil.getValueByString(eventFilterBean.eventEmployeeBeanEvent.employee.name,eventFilterBean.eventEmployeeBeanEvent.employee.englishName));//获取被检查人
            employee=eventFilterBean.eventEmployeeBeanEvent.employee;
        }
        if(eventFilterBean!=null&&eventFilterBean.deptBeanEvent!=null&&eventFilterBean.deptBeanEvent.departmentBean!=null){
            tvDept.setText(LanguageUtil.getValueByString(eventFilterBean.deptBeanEvent.departmentBean.name,eventFilterBean.deptBeanEvent.departmentBean.englishName));
            departmentBean= eventFilterBean.deptBeanEvent.departmentBean;//部门bean
        }
        if (eventFilterBean!=null&&eventFilterBean.categoryBeanEvent!=null&&eventFilterBean.categoryBeanEvent.adviseTypesBean!=null){
            tvCategory.setText(LanguageUtil.getValueByString(eventFilterBean.categoryBeanEvent.adviseTypesBean.name,eventFilterBean.categoryBeanEvent.adviseTypesBean.englishName));
            adviseType=eventFilterBean.categoryBeanEvent.adviseTypesBean;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before ButterKnife.inject can find its views,
        // and initView needs injected fields such as filterSaveCB.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_bbo);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void restoreDefault() {
        super.restoreDefault();
        keyValue = filterSelectedBean==null||filterSelectedBean.keyValue==null||filterSelectedBean.keyValue.isEmpty()?null:filterSelectedBean.keyValue;
        etKeyValue.setText(filterSelectedBean==null||filterSelectedBean.keyValue==null||filterSelectedBean.keyValue.isEmpty()?"":filterSelectedBean.keyValue);
        if (filterSelectedBean.employee!=null){
            employee=filterSelectedBean.employee;
            tvnInspectingPerson.setText(employee.name==null?"":employee.name);
        }
        if (filterSelectedBean.departmentBean!=null){
            departmentBean=filterSelectedBean.departmentBean;
            tvDept.setText(departmentBean.name==null?"":departmentBean.name);
        }
        if(filterSelectedBean.adviseTypesBean!=null){
            adviseType=filterSelectedBean.adviseTypesBean;
            tvCategory.setText(adviseType.name==null?"":adviseType.name);
        }
        if (filterSelectedBean.bboType!=null) {
            bboTypeSelected = filterSelectedBean.bboType;
            tvWorkType.setText(bboTypeSelected.chineseName == null ? "" : bboTypeSelected.chineseName);
        }
        restoreDefaultTime(filterSelectedBean);
        // isOk maps back to the radio buttons. -1 clears both, 0 checks only rbUnsafe and 1 checks
        // only rbSafe. Any other value leaves the buttons unchanged.
        if(filterSelectedBean.isOk==-1){
            rbSafe.setChecked(false);
            rbUnsafe.setChecked(false);
        } else if (filterSelectedBean.isOk==0){
            rbSafe.setChecked(false);
            rbUnsafe.setChecked(true);
        } else if (filterSelectedBean.isOk==1){
            rbSafe.setChecked(true);
            rbUnsafe.setChecked(false);
        }
        filterSaveCB.setChecked(filterSelectedBean!=null&&filterSelectedBean.isSaveFilterData);
    }

    @Override
    public void initView() {
        super.initView();
        // getInt yields 0 when the "modelType" key is absent from the extras.
        Bundle bundle = getIntent().getExtras();
        modelType = bundle.getInt("modelType");
        filterSaveCB.setText(getText("保存筛选条件"));
        // These views belong to BaseFilterActivity's fields, so they are found by id here rather
        // than injected.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        etKeyValue = (EditText) findViewById(R.id.et_key_value_input);
        tvDept = (TextView) findViewById(R.id.tv_department);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        tvTimeLeft = (TextView) findViewById(R.id.tv_time_left);
        tvAMonth = (TextView) findViewById(R.id.tv_a_month);
        tvThreeMonth = (TextView) findViewById(R.id.tv_three_month);
        tvHalfYear = (TextView) findViewById(R.id.tv_half_year);
        tvYearStart = (TextView) findViewById(R.id.tv_year_start);
        tvYearEnd = (TextView) findViewById(R.id.tv_year_end);
        // Clearing instead of appending keeps etKeyValue in editTexts exactly once if initView
        // runs again.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etKeyValue);
        // Each time-range option starts with a Boolean false tag, set before restoreDefault and
        // restoreDefaultTime run.
        tvAMonth.setTag(false);
        tvThreeMonth.setTag(false);
        tvHalfYear.setTag(false);
        tvYearStart.setTag(false);
        tvYearEnd.setTag(false);
        // restoreDefault runs only when a saved filter exists, because it reads
        // filterSelectedBean's fields directly. Listeners and label texts are attached after the
        // restore.
        if (filterSelectedBean != null) {
            restoreDefault();
        }
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // The left-hand labels take their text from getText using Chinese keys.
        tvPersonLeft.setText(getText("检查人", FilterBboListActivity.this));
        tvObserveElementLeft.setText(getText("观察要素"));
        tvWorkTypeLeft.setText(getText("作业类型"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Sets the radio texts and the hints that show while the person and work type have no
        // selected text.
        tvObserveCategory.setText(getText("观察类型", FilterBboListActivity.this));
        rbSafe.setText(getText("安全行为",FilterBboListActivity.this));
        rbUnsafe.setText(getText("不安全行为",FilterBboListActivity.this));
        tvWorkType.setHint(getText("全部"));
        tvnInspectingPerson.setHint(getText("全部"));
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity itself handles all these clicks in onClick, which switches on the view id.
        // The title bar's left and right areas are included here too.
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
        // Radio state matters only when onSubmit reads isChecked, not at click time.
        rbSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rbUnsafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void chooseWorkType() {
        super.chooseWorkType();
        // The picker list is built in the same order as bboTypes, so the picked index options1
        // points straight back into it. For example, with type A and a second type without a
        // Chinese name, the options are "A" and "". Picking the second stores that BboType and
        // shows an empty label. A null or empty list shows no picker.
        List<BboType> bboTypes = loginBean.bboTypes;
        if (bboTypes != null && bboTypes.size() > 0) {
            List<String> option = new ArrayList<>();
            for (BboType bboType : bboTypes) {
                option.add(bboType.chineseName == null ? "" : bboType.chineseName);
            }
            optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    bboTypeSelected=bboTypes.get(options1);
                    tvWorkType.setText(bboTypes.get(options1).chineseName==null?"":bboTypes.get(options1).chineseName);
                }
            }).build();
            optionsPickerView.setPicker(option);
            optionsPickerView.show();
        }
    }


    @Override
    public void loadDate() {
        super.loadDate();
    }

    @Override
    public void clearData() {
        // Resets every selection to its no-choice value, with the ids and isOk at -1. It then
        // writes null under "local.filter.bean.common" so the next visit finds no saved filter.
        // This method does not touch etKeyValue or keyValue.
        super.clearData();
        tvnInspectingPerson.setText("");
        employee=null;
        userId=-1;
        tvDept.setText("");
        departmentBean=null;
        deptID=-1;
        tvCategory.setText("");
        adviseType=null;
        adviseTypeId=-1;
        tvWorkType.setText("");
        bboTypeSelected=null;
        bboTypeId=-1;
        clearTime();
        rbSafe.setChecked(false);
        rbUnsafe.setChecked(false);
        isOk=-1;
        outputUtil.writeObjectIntoLocal(FilterBboListActivity.this, "local.filter.bean.common", null);
    }

    @Override
    public void onSubmit(){
        super.onSubmit();
        // keyValue becomes "" when the box is empty, whereas restoreDefault uses null for an empty
        // saved keyword.
        keyValue = etKeyValue==null||etKeyValue.getText()==null||etKeyValue.getText().toString().isEmpty()?"":etKeyValue.getText().toString();
        if (employee!=null){
            userId= employee.id;
        }
        if (departmentBean!=null){
            deptID=departmentBean.id;
        }
        if (adviseType!=null){
            adviseTypeId=adviseType.id;
        }
        if (bboTypeSelected!=null){
            bboTypeId=bboTypeSelected.id;
        }
        // Dates are sent as epoch milliseconds in the base class's starTime and endTime. A null
        // date keeps their previous value.
        if (startDate!=null){
            starTime=startDate.getTime();
        }
        if (endDate!=null){
            endTime=endDate.getTime();
        }
        // Both buttons are tested in turn, so if both were checked the later test wins and isOk is
        // 0.
        isOk=-1;
        if (rbSafe.isChecked()){
            isOk=1;
        }
        if (rbUnsafe.isChecked()){
            isOk=0;
        }
        // Two forms of the filter are produced. The bean-based FilterSelectedBean is stored
        // locally for restoreDefault. The id-based EventBusBboFilterBean, wrapped in an
        // EventFilterBean, is posted to EventBus subscribers before the activity finishes.
        FilterSelectedBean saveBean=new FilterSelectedBean(keyValue,departmentBean,adviseType,startDate,endDate,timePeriodIndex,employee,bboTypeSelected,isOk);
        saveBean.isSaveFilterData=filterSaveCB.isChecked();
        outputUtil.writeObjectIntoLocal(FilterBboListActivity.this,"local.filter.bean.common",saveBean);
        EventBusBboFilterBean bean = new EventBusBboFilterBean(keyValue,userId,deptID,adviseTypeId,bboTypeId,isOk,starTime,endTime);
        bean.isSaveFilterData=filterSaveCB.isChecked();
        EventBus.getDefault().post(new EventFilterBean(bean));
        finish();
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
    public void onClick(View view) {
        // super.onClick runs first for every click, so ids not matched below are left to it. The
        // observation-point row opens the category picker with the application's company model id.
        super.onClick(view);
        switch (view.getId()){
            case R.id.rl_inspecting_person:
                choosePerson();
                break;
            case R.id.rl_dept:
                chooseDept();
                break;
            case R.id.rl_observe_point:
                chooseCategory(MyApplication.getMyApplication().getCompanyModelsId());
                break;
            case R.id.rl_work_type:
                chooseWorkType();
                break;
            case R.id.view_transfer:
                finishTheActivity();
                break;
            case R.id.ll_right_title:
                onSubmit();
                break;
            case R.id.ll_text_view:
                clearData();
                break;
            default:
                break;
        }
    }
}
