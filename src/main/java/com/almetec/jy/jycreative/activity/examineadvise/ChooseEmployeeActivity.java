/*
 * Collects an employee, an expected time and an optional description for an AdviseBean, then
 * passes them to shenHeAdivse. onCreate reads the bean from the "adviseDetailBean" extra, injects
 * the views and runs initView, which hides the time row when the status is 3 and wires the clicks.
 * The employee row opens a chooser whose pick returns as an EventFilterBean in onEventMainThread;
 * the time row opens a picker that fills dateSelected. onCheckElement validates these values
 * before onSubmit, and mHandler, on message 1, posts a refresh event and finishes with RESULT_OK.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class ChooseEmployeeActivity extends BaseExamineActivity {
    public AdviseBean adviseBean;
    TitleBar titleBar;
    RelativeLayout rlEmployee;
    TextView tvName;
    TextView tvEmployee;
    TextView tvTime;
    TextView tvTimeLeft;
    TextView tvDescLeft;
    RelativeLayout rlTime;
    EditText etContent;
    /**
     * -1 means no employee has been picked; onCheckElement refuses to submit while it holds -1.
     */
    long employeeId = -1;
    /**
     * Stays null until the picker returns; it may stay null at submit only when the status is 3.
     */
    Date dateSelected = null;
    String contentValue;
    /**
     * Reused list handed to the date picker; chooseDate refills it with etContent on every call.
     */
    List<EditText> editTexts = new ArrayList<>();
    OnNetRequest onNetRequest1;

    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Only events that carry an employee are handled here; other events get just the base
        // handling.
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null
        ) {
            employeeId = event.eventEmployeeBeanEvent.employee.id;
            // LanguageUtil chooses between the Chinese and English name for display.
            tvEmployee.setText(LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_dept_employee);
        ButterKnife.inject(this);
        // getExtras() is dereferenced directly, so the activity must be started with the
        // "adviseDetailBean" extra.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        initView();
    }


    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        rlEmployee.setOnClickListener(this);
        rlTime.setOnClickListener(this);
    }

    @Override
    public void onSubmit() {
        shenHeAdivse(adviseBean, mHandler, employeeId, dateSelected, contentValue);
    }

    @Override
    public void onCheckElement() {
        // An empty or missing description becomes null rather than an empty string.
        contentValue = etContent != null && etContent.getText() != null
                && !etContent.getText().toString().isEmpty() ? etContent.getText().toString() : null;
        if (employeeId == -1) {
            // The row's own label text is passed, so the message names the field that is missing.
            showValueNotEmpty(tvName.getText().toString());
            return;
        }

        // Status 3 is the one case that needs no expected time, which matches the time row hidden
        // in initView.
        if (dateSelected == null && adviseBean.getStatus() != 3) {
            showValueNotEmpty(tvTimeLeft.getText().toString());
            return;
        }
        onSubmit();
    }

    @Override
    public void initView() {
        super.initView();
        if (adviseBean.getStatus() == 3) {
            rlTime.setVisibility(View.GONE);
        } else {
            rlTime.setVisibility(View.VISIBLE);
        }
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();

        // Labels and hints are looked up through getText with these keys, so they follow the
        // current language.
        tvName.setText(getText("指定人员"));
        tvTimeLeft.setText(getText("期望时间"));
        tvDescLeft.setText(getText("描述"));
        tvEmployee.setHint(getText("请选择"));
        tvTime.setHint(getText("请选择"));
        etContent.setHint(getText("输入描述信息"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("指定人员"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_suggestion_person:
                // The chooser is scoped by the login, model type and company models id, and its
                // result arrives in onEventMainThread.
                chooseEmpWithThisDept(loginBean, adviseBean.getModelType(), adviseBean.getCompanyModelsId());
                break;
            case R.id.rl_expect_time:
                chooseDate();
                break;
        }
    }

    public void chooseDate() {
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etContent);
        chooseDate(editTexts, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new BaseActivity.OnTimePickerClickListener() {
            @Override
            public void onClick(Date date) {
                dateSelected = date;
                // The picked date is shown with year, month, day, hour and minute.
                tvTime.setText(DateUtil.changeYearMonthDayHourMinute(date.getTime()));
            }
        }, null);
    }

    //完成操作后，重新通知相关页面更新
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on; any other message leaves the screen open.
            switch (msg.what) {
                case 1:
                    // The event wraps an empty EventSuggestionBean so that subscribers reload
                    // their data.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here.
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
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
