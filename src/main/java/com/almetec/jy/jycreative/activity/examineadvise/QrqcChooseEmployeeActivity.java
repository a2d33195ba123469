/*
 * Screen that assigns a quick-response item to an employee, with an optional description. onCreate
 * sets the layout, binds the views with ButterKnife and then runs initView, which wires the
 * listeners and fills in the localised text. Tapping the employee row opens chooseEmpWithThisDept,
 * and the employee chosen there comes back through onEventMainThread. Confirming runs
 * onCheckElement, which requires an employee before onSubmit calls dealTransfer. On success,
 * mHandler posts a refresh event, sets RESULT_OK and finishes.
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

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快速响应指定人员页面
 */
public class QrqcChooseEmployeeActivity extends BaseExamineActivity {

    String contentValue;
    /**
     * -1 means no employee has been chosen. onCheckElement refuses to submit while it is -1.
     */
    long userId = -1;
    TitleBar titleBar;
    RelativeLayout rlEmp;
    TextView tvName;
    EditText etContent;
    TextView tvImplementLeft;
    TextView tvDescLeft;

    /**
     * Holds the last request callback so that onDestroy can dismiss its dialog.
     */
    OnNetRequest onNetRequest1;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                EventBus.getDefault().post(new EventFilterBean(
                        new EventCommonSuggestion(null, new EventSuggestionBean())));
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Any event that carries an employee is accepted, whatever its type, and it replaces an
        // earlier choice.
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null) {
            userId = event.eventEmployeeBeanEvent.employee.id;
            tvName.setText(LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_employee);
        // Must come before initView, because initListener and updateView dereference the injected
        // fields.
        ButterKnife.inject(this);
        initView();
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
        tvImplementLeft.setText(getText("指定人员", adviseBean));
        tvName.setHint(getText("请选择", adviseBean));
        tvDescLeft.setText(getText("描述", adviseBean));
        etContent.setHint(getText("输入描述信息", adviseBean));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("指定人员", adviseBean));
    }

    @Override
    public void initListener() {
        // The title bar's right area and the employee row both go to this activity's onClick.
        titleBar.getLlRight().setOnClickListener(this);
        rlEmp.setOnClickListener(this);
    }

    /**
     * 快速响应的指定人员方法
     */
    @Override
    public void onSubmit() {
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(QrqcChooseEmployeeActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                //回调刷新
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);

            }
        });
        // contentValue may be null when no description was entered.
        api.dealTransfer(adviseBean.getId(), userId, contentValue);
    }

    @Override
    public void onCheckElement() {
        if(userId == -1){
            showValueNotEmpty(tvImplementLeft.getText().toString());
        }else {
            // An empty description is sent as null. The acceptance screen sends "" in that case.
            contentValue = etContent != null && etContent.getText() != null && !etContent.getText().toString().isEmpty()?
                    (etContent.getText().toString()):null;
            onSubmit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_employee) {
            chooseEmpWithThisDept(loginBean, adviseBean.getModelType(), adviseBean.getCompanyModelsId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the request's dialog if one was created, so it is not left showing after the
        // activity is destroyed.
        if(onNetRequest1 != null && onNetRequest1.dialog != null){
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
