/*
 * Lets a reviewer hand an advice over to a supporting department. The chosen department arrives as
 * an EventFilterBean that sets deptId and tvDept, the date picker sets dateSelected, and the user
 * may add a description. onCheckElement requires a department and then a date before onSubmit
 * calls transferDept with mHandler. A what of 1 on that handler posts an empty suggestion event,
 * returns RESULT_OK and closes the screen.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseDeptActivity extends BaseExamineActivity {
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.rl_suggestion_person)
    RelativeLayout rlDept;
    @InjectView(R.id.tv_person)
    TextView tvName;
    @InjectView(R.id.tv_suggestion_person)
    TextView tvDept;
    @InjectView(R.id.rl_expect_time)
    RelativeLayout rlTime;
    @InjectView(R.id.tv_expect_time)
    TextView tvTime;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_expect_time_left)
    TextView tvTimeLeft;
    @InjectView(R.id.tv_advise_content_left)
    TextView tvDescLeft;

    OnNetRequest onNetRequest1;
    AdviseBean adviseBean;
    /**
     * -1 marks that no department has been chosen yet; onCheckElement tests for exactly this
     * value.
     */
    long deptId = -1;
    /**
     * Stays null until the picker returns a date, and while null it blocks submitting.
     */
    Date dateSelected = null;
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        // Events without a department leave the current choice unchanged.
        if (eventFilterBean == null || eventFilterBean.deptBeanEvent == null || eventFilterBean.deptBeanEvent.departmentBean == null)
            return;
        deptId = eventFilterBean.deptBeanEvent.departmentBean.id;
        tvDept.setText(LanguageUtil.getValueByString(eventFilterBean.deptBeanEvent.departmentBean.name, eventFilterBean.deptBeanEvent.departmentBean.englishName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_dept_employee);
        ButterKnife.inject(this);
        // Needs the "adviseDetailBean" extra; with no extras at all, getExtras() returns null and
        // this line throws.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        initView();
    }

    @Override
    public void initListener(){
        titleBar.getLlRight().setOnClickListener(this);
        rlDept.setOnClickListener(this);
        rlTime.setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        // A blank description is sent as null rather than an empty string.
        transferDept(mHandler, deptId, dateSelected, etContent != null && etContent.getText() != null && !etContent.getText().toString().isEmpty() ? etContent.getText().toString() : null);
    }

    @Override
    public void onCheckElement() {
        // The checks run in order, so with neither value chosen only the department is reported;
        // the message uses the label's current text.
        if (deptId == -1){
            showValueNotEmpty(tvName.getText().toString());
        }else if(dateSelected == null){
            showValueNotEmpty(tvTimeLeft.getText().toString());
        }else{
            onSubmit();
        }
    }

    @Override
    public void initView() {
        super.initView();
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvName.setText(getText("支持部门"));
        tvTimeLeft.setText(getText("期望日期"));
        tvDescLeft.setText(getText("描述"));
        tvDept.setHint(getText("请选择"));
        tvTime.setHint(getText("请选择"));
        etContent.setHint(getText("输入描述信息"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Status 33 gets the engineer review title; every other status shows the supervisor review
        // title.
        if (adviseBean.getStatus() != 33)
            titleBar.getTvTitleCh().setText(getText("主管审核"));
        else
            titleBar.getTvTitleCh().setText(getText("工程师审核"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_suggestion_person:
                // Starts the department choice from the logged-in user's department; the pick
                // comes back through onEventMainThread.
                chooseDept(loginBean.department);
                break;
            case R.id.rl_expect_time:
                chooseDate();
                break;
        }
    }

    List<EditText> editTexts = new ArrayList<>();
    public void chooseDate(){
        // The same list is reused and cleared on each call, so it holds only etContent when passed
        // to chooseDate.
        if (editTexts == null){
            editTexts = new ArrayList<>();
        }else{
            editTexts.clear();
        }
        editTexts.add(etContent);
        chooseDate(editTexts, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new BaseActivity.OnTimePickerClickListener() {
            @Override
            public void onClick(Date date) {
                // A null date leaves the previous choice and its text as they were.
                if (date != null){
                    dateSelected = date;
                    tvTime.setText(DateUtil.changeYearMonthDayHourMinute(date.getTime()));
                }
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest1 != null && onNetRequest1.dialog != null)
            onNetRequest1.dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored; here the refresh event is posted before setResult
            // and finish.
            if (msg.what == 1){
                EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    };
}
