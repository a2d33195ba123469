/*
 * Acceptance screen for a quick-response item. It adds a list header with the expected income, a
 * yes/no choice and an employee row, and a footer with solution and root-cause fields. Confirming
 * runs onCheckElement, which reads and checks these fields and then calls onSubmit. onSubmit sends
 * the points list to one of two Api calls, depending on whether an employee is required and has
 * been chosen. The employee is picked through onClick and arrives in onEventMainThread as a type 4
 * event. A successful request goes through mHandlerQrqc, which posts a refresh event, returns
 * RESULT_OK and closes the screen.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速应对验收页面
 */
public class QrqcCheckActivity extends GrantPointActivity {

    /**
     * Expected yearly income, parsed from etIncome in onCheckElement just before it is sent. An
     * empty field gives 0.
     */
    double income;
    String describeValue, rootCauseValue;
    View headerView;
    View footerView;

    /**
     * -1 means no employee has been chosen yet. onEventMainThread sets it, and onCheckElement and
     * onSubmit both test it.
     */
    long userId = -1L;
    EditText etIncome, etDescribe, etRootCause;
    RadioGroup rGroup;
    RadioButton rbYes, rbNo;
    RelativeLayout rlEmployee;
    TextView tvName, tvFooterSolution, tvFooterRootCauseLeft;
    TextView tvHeaderDescLeft, tvHeaderImplementLeft, tvHeaderIncomeLeft, tvHeaderRMB, tvHeaderAwardPoint;

    /**
     * 网络结果回调
     */
    Handler mHandlerQrqc = new Handler(){
        // The handler was built during activity construction, so it handles messages on the main
        // thread where finish is called.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled. The event posted carries an empty EventSuggestionBean,
            // and listeners of the default EventBus receive it before this screen closes.
            switch (msg.what){
                case 1:
                    EventBus.getDefault().post(new EventFilterBean(
                            new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    /**
     * 此次验收需要记录的人员判断
     * @param event
     */
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Only events that carry an employee are handled. Type 4 matches the code that onClick
        // passes to chooseEmployee, so employee picks with other codes change nothing here.
        if(event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null){
            switch (event.type){
                case 4://快速响应验收确定指定的需要记录信息的人
                    userId = event.eventEmployeeBeanEvent.employee.id;
                    tvName.setText(LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName));
                    break;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        updateView();
    }

    @Override
    public void updateLocal() {
       titleBar.getTvTitleCh().setText(getText("验收"));
    }

    /**
     * 快速响应业务的验收方法
     */
    @Override
    public void onSubmit() {
        //从数据源中移除 adviseIntegralsBean0
        List<AdviseIntegralsBean> datas = adapter.getAllData();
        // Removes the first element equal to adviseIntegralsEmpty, so that entry is not sent with
        // the points list.
        datas.remove(adviseIntegralsEmpty);
        // onSuccess does not finish the screen directly. It sends message 1 to mHandlerQrqc, which
        // does so on the main thread.
        Api api = new Api(QrqcCheckActivity.this, new OnNetRequest(QrqcCheckActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                //回调刷新
                Message message = mHandlerQrqc.obtainMessage();
                message.what = 1;
                mHandlerQrqc.sendMessage(message);

            }
        });
        // Choosing "No" sends no employee, even if one was picked earlier, so chechNoEmpQrqc is
        // used.
        if(userId == -1 || !rbYes.isChecked()){ //未存在userId的情况
            api.chechNoEmpQrqc(adviseBean.getId(), income, datas, describeValue, rootCauseValue);
        }else {  //存在userId的情况
            // This branch is reached only when "Yes" is checked and userId is not -1, which
            // onCheckElement has already required.
            api.checkQrqc(adviseBean.getId(), userId, income, datas, describeValue, rootCauseValue);
        }

    }

    @Override
    public void onCheckElement() {
        // An empty field counts as 0. Text that is not a number is reported and the confirm
        // stops.
        try {
            // For example, "12.5" gives 12.5. Text such as "abc" throws, and the error message
            // uses the income label's text, or an empty string if that label is missing.
            income = etIncome != null && etIncome.getText() != null && !etIncome.getText().toString().isEmpty()?
                    Double.parseDouble(etIncome.getText().toString()):0;
        } catch (NumberFormatException e) {
            showValueNotEmpty(tvHeaderIncomeLeft != null ? tvHeaderIncomeLeft.getText().toString() : "");
            return;
        }

        // A missing or empty description or root cause becomes "" rather than null before it is
        // submitted.
        describeValue = etDescribe != null && etDescribe.getText() != null && !etDescribe.getText().toString().isEmpty()?
                (etDescribe.getText().toString()):"";

        rootCauseValue = etRootCause != null && etRootCause.getText() != null && !etRootCause.getText().toString().isEmpty()?
                (etRootCause.getText().toString()):"";


        // rbYes is read without a null check, so getHeader must have bound the views before
        // confirm is handled.
        if(rbYes.isChecked()){ //选中是否需要指定人员，需要控制是否有userId
            if(userId == -1){  //没有指定人员
                showValueNotEmpty(tvHeaderImplementLeft.getText().toString());
            }else {
                onSubmit();
            }
        }else {//不需要判断是否指定人员
            onSubmit();
        }
    }

    @Override
    public View getFooter() {
        // The footer is filled from adviseBean, with a null contentAfter or rootCause shown as an
        // empty field.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_quick_response_check, null, false);
        etDescribe = (EditText) footerView.findViewById(R.id.et_content);
        etRootCause = (EditText) footerView.findViewById(R.id.et_root_case);
        tvFooterSolution = (TextView) footerView.findViewById(R.id.tv_footer_solution_left);
        tvFooterRootCauseLeft = (TextView) footerView.findViewById(R.id.tv_footer_cause_left);
        etDescribe.setText(adviseBean.getContentAfter() == null?"":adviseBean.getContentAfter());
        etRootCause.setText(adviseBean.getRootCause() != null?adviseBean.getRootCause():"");
        if(tvFooterSolution != null)tvFooterSolution.setText(this.getText("解决方案"));
        if(etDescribe != null)etDescribe.setHint(this.getText("解决方案"));
        if(tvFooterRootCauseLeft != null)tvFooterRootCauseLeft.setText(this.getText("根本原因"));
        if(etRootCause != null)etRootCause.setHint(this.getText("根本原因"));
        return footerView;
    }

    @Override
    public View getHeader() {
        // Binds every header view used later by onCheckElement, onEventMainThread and onClick,
        // then fills in the localised labels.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_quick_response_check, null, false);
        rGroup = (RadioGroup) headerView.findViewById(R.id.radio_group);
        rbYes = (RadioButton) headerView.findViewById(R.id.rb_yes);
        rbNo = (RadioButton) headerView.findViewById(R.id.rb_no);
        rlEmployee = (RelativeLayout) headerView.findViewById(R.id.rl_employee);
        tvName = (TextView) headerView.findViewById(R.id.tv_employee_name);
        etIncome = (EditText) headerView.findViewById(R.id.et_income);
        tvHeaderDescLeft = (TextView) headerView.findViewById(R.id.tv_header_desc_left);
        tvHeaderImplementLeft = (TextView) headerView.findViewById(R.id.tv_header_implement_left);
        tvHeaderIncomeLeft = (TextView) headerView.findViewById(R.id.tv_unusual_income);
        tvHeaderRMB = (TextView) headerView.findViewById(R.id.tv_right);
        tvHeaderAwardPoint = (TextView) headerView.findViewById(R.id.tv_header_award_point_left);

        if(tvHeaderImplementLeft != null)tvHeaderImplementLeft.setText(this.getText("指定人员"));

        if(tvHeaderIncomeLeft != null && adviseBean != null){
            tvHeaderIncomeLeft.setText(this.getText("预计年收益"));
        }
        if(tvHeaderAwardPoint != null && adviseBean != null){
            tvHeaderAwardPoint.setText(this.getText("积分奖励"));
        }

        if(tvName != null)tvName.setHint(this.getText("请选择"));
        if(tvHeaderDescLeft != null)tvHeaderDescLeft.setText(this.getText("是否需要补充信息"));
        if(rbYes != null)rbYes.setText(this.getText("是"));
        if(rbNo != null)rbNo.setText(this.getText("否"));
        if(tvHeaderRMB != null)tvHeaderRMB.setText(this.getText("元"));

        // A prospective earnings value of -1 is shown as "0". Any other value is shown as its
        // string form.
        etIncome.setText(adviseBean.getProspectiveEarnings() == -1?"0":(""+adviseBean.getProspectiveEarnings()));

        rlEmployee.setOnClickListener(this);

        // Toggling only shows or hides the employee row. Whether an employee is sent is decided at
        // submit time from rbYes and userId.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_yes){
                    rlEmployee.setVisibility(View.VISIBLE);
                }else if(checkedId == R.id.rb_no){
                    rlEmployee.setVisibility(View.GONE);
                }
            }
        });

        return headerView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.rl_employee){
            List<String> permissions = new ArrayList<>();
            permissions.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));

            // The current user's department is passed as the only permission entry, together with
            // its id. Request code 4 is what onEventMainThread checks for.
            chooseEmployee(permissions, loginBean.department, loginBean.user.departmentId, 4);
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
