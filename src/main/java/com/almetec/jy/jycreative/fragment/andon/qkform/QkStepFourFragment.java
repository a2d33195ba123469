/*
 * Collects one form step: an action text, a responsible person and a completion date for the
 * EwoBean passed in the arguments under "bean". initView reads that bean and the stored login from
 * local key "JYCreateL1", sets labels, then restoreView prefills the fields from the bean. Tapping
 * the person row asks the host activity to pick an employee, and the result returns as an
 * EventFilterBean of type 1. Tapping the date row opens the activity's date picker with a
 * callback. The chosen values stay in operateEmpId and completeDate and are read back through the
 * getters.
 */
package com.almetec.jy.jycreative.fragment.andon.qkform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.AndonQkFormActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QkStepFourFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code passed to chooseEmployee; its value 1 matches the event type checked in
     * onEventMainThread.
     */
    private static final int SELECT_EMP_OPERATE = 1;
    /**
     * Text inputs handed to chooseDate; rebuilt on every initView so etDrawPlan appears only once.
     */
    private List<EditText> editTexts;
    /**
     * Null until restoreView finds a positive finish date or the user picks a date.
     */
    private Date completeDate;

    public long getOperateEmpId() {
        return operateEmpId;
    }

    public void setOperateEmpId(long operateEmpId) {
        this.operateEmpId = operateEmpId;
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public EditText getEtDrawPlan() {
        return etDrawPlan;
    }

    public void setEtDrawPlan(EditText etDrawPlan) {
        this.etDrawPlan = etDrawPlan;
    }


    private long operateEmpId;
    private String operateName;

    private LoginBean loginBean;
    private EwoBean ewoBean;
    @InjectView(R.id.tv_draw_plan_left)
    TextView tvDrawPlanLeft;
    @InjectView(R.id.et_draw_plan)
    EditText etDrawPlan;
    @InjectView(R.id.rl_operate)
    RelativeLayout rlOperate;
    @InjectView(R.id.tv_operator_left)
    TextView tvOperateLeft;
    @InjectView(R.id.tv_operator)
    TextView tvOperate;
    @InjectView(R.id.rl_time)
    RelativeLayout rlTime;
    @InjectView(R.id.tv_time_left)
    TextView tvTimeLeft;
    @InjectView(R.id.tv_time)
    TextView tvTime;

    @Override
    public void getDate() {

    }

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Events without an employee payload are ignored; a type 1 event replaces the responsible
        // person, including the id restored from the bean.
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null) {
            if (event.type == 1) {
                //1-选择员工的回调
                operateEmpId = event.eventEmployeeBeanEvent.employee.id;
                operateName = LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName);
                tvOperate.setText(operateName);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.andon_fragment_qk_step_four, container, false);
        // Views must be injected before initView, which reads them straight away.
        ButterKnife.inject(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        // The fragment must be created with an arguments Bundle; with no "bean" entry ewoBean is
        // null and restoreView fills nothing.
        ewoBean = (EwoBean) getArguments().getSerializable("bean");
        InputUtil inputUtil = new InputUtil();
        loginBean = (LoginBean) inputUtil.readObjectFromLocal(mContext, "JYCreateL1");

        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etDrawPlan);
        initListener();
        updateView();
        // restoreView runs after updateView, so saved values go into fields that already carry
        // their labels and hints.
        restoreView();
    }

    @Override
    public void updateView() {
        tvDrawPlanLeft.setText(LanguageV2Util.getText("行动措施",ewoBean));
        tvOperateLeft.setText(LanguageV2Util.getText("负责人",ewoBean));
        tvTimeLeft.setText(LanguageV2Util.getText("完成日期",ewoBean));
        tvTime.setHint(LanguageV2Util.getText("请选择"));
        tvOperate.setHint(LanguageV2Util.getText("请选择"));
        etDrawPlan.setHint(LanguageV2Util.getText("请输入",ewoBean));


    }

    public void restoreView() {
        if (ewoBean != null) {
            // Null strings become empty text; operateEmpId is copied even when the name is
            // missing.
            etDrawPlan.setText(ewoBean.getActionContent() == null ? "" : ewoBean.getActionContent());
            tvOperate.setText(ewoBean.getResponsiblePersonName() == null ? "" : ewoBean.getResponsiblePersonName());
            operateEmpId = ewoBean.getResponsiblePersonId();
            // A finish date of zero or less counts as unset, leaving completeDate null and the
            // time text empty.
            if (ewoBean.getFinishDate() > 0) {
                completeDate = new Date(ewoBean.getFinishDate());
                tvTime.setText(DateUtil.change(ewoBean.getFinishDate()));
            }
        }
    }

    public void initListener() {
        rlOperate.setOnClickListener(this);
        rlTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both rows call methods of AndonQkFormActivity, so this fragment works only inside
            // that activity.
            case R.id.rl_operate:
                List<String> leftNames2 = new ArrayList<>();
                // Needs a stored login with a department; the picker gets a one-entry list with
                // the department's localized name, plus the department itself.
                leftNames2.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
                ((AndonQkFormActivity) getActivity()).chooseEmployee(leftNames2, loginBean.department, SELECT_EMP_OPERATE);
                break;
            case R.id.rl_time:
                ((AndonQkFormActivity) getActivity()).chooseDate(editTexts, new BaseActivity.OnTimePickerClickListener() {
                    @Override
                    public void onClick(Date date) {
                        // completeDate takes the picked value as given, but the label changes only
                        // for a non-null date.
                        completeDate = date;
                        if (date != null) {
                            tvTime.setText(DateUtil.changeYearMonthDate(date));
                        }
                    }
                });
                break;
        }
    }
}
