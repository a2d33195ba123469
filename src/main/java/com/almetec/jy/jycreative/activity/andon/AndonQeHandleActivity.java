/*
 * Lets a user review an andon EWO ticket by choosing an implementer, an optional expected date and
 * a description, then submitting them. onCreate inflates the layout, injects the views and calls
 * initView, which reads the ticket from the serializable "bean" extra before updateView fills in
 * labels and hints. Row clicks open the employee or date picker. The chosen employee arrives
 * through onEventMainThread and the date through a picker callback, and both are kept in fields.
 * Submitting checks that an employee is set and sends the request. On success a Handler message
 * closes the screen with RESULT_OK and posts an event so the andon list refreshes.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.examineadvise.BaseExamineActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * QE处理页面（审核）
 */
public class AndonQeHandleActivity extends BaseExamineActivity {

    TitleBar titleBar;
    TextView tvEmp;
    TextView tvTime;
    EditText etDesc;
    List<TextView> textViewKeys;
    List<RelativeLayout> relativeLayouts;

    private Employee selectedEmp;  //实施人
    private Date exceptDate;     //期望完成时间
    private List<String> keys;
    private List<EditText> editTexts;
    private EwoBean ewoBean;
    private OnNetRequest onNetRequest;

    // 提交成功后返回结果，关闭页面并通知安灯列表刷新
    private Handler mHandler = new Handler() {
        // Only what == 1, sent from onSubmit's success callback, is handled; any other code is
        // ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setResult(Activity.RESULT_OK);
                    finish();
                    // The refresh event is posted after finish(), so listeners reload while this
                    // screen is already closing.
                    EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        // Events without an employee payload pass through untouched, so selectedEmp keeps its
        // previous value.
        if (eventFilterBean != null && eventFilterBean.eventEmployeeBeanEvent != null && eventFilterBean.eventEmployeeBeanEvent.employee != null) {
            selectedEmp = eventFilterBean.eventEmployeeBeanEvent.employee;
            tvEmp.setText(LanguageUtil.getValueByString(selectedEmp.name, selectedEmp.englishName));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_qe_handle);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        // The ticket passed in the "bean" extra supplies the label text and, on submit, its id.
        ewoBean = (EwoBean) getIntent().getExtras().getSerializable("bean");
        // The list is reused and cleared first, so a repeated initView call does not add etDesc
        // twice; the list is handed to the date picker.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etDesc);
        initTitleBar();
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        titleBar.getTvTitleCh().setText(getText("审核"));
        if (keys == null) {
            keys = new ArrayList<>();
        } else {
            keys.clear();
        }
        // The order must match textViewKeys: index 0 is the employee, 1 the time and 2 the
        // description. onCheckElement also reads index 0 as the employee label.
        keys.add(getText("实施人", ewoBean));
        keys.add(getText("期望时间", ewoBean));
        keys.add(getText("描述", ewoBean));
        // Labels are only written when both lists hold three entries; a size mismatch leaves every
        // label text unchanged.
        if (textViewKeys != null && textViewKeys.size() == keys.size()) {
            for (int index = 0; index < textViewKeys.size(); index++) {
                textViewKeys.get(index).setText(keys.get(index));
            }
        }
        tvEmp.setHint(getText("请选择", ewoBean));
        tvTime.setHint(getText("请选择", ewoBean));
        etDesc.setHint(getText("请输入", ewoBean));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        // Each row sends its clicks to onClick below, and the title bar's right area does the
        // same.
        for (RelativeLayout relativeLayout : relativeLayouts) {
            relativeLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onSubmit() {
        // The value is null only if the field or its text is missing; an untouched box gives an
        // empty string, which is sent unchanged.
        String desc = (etDesc != null && etDesc.getText() != null) ? etDesc.getText().toString() : null;
        // A new request replaces the old one on each submit, so onDestroy only dismisses the
        // dialog of the most recent request.
        onNetRequest = new OnNetRequest(AndonQeHandleActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                // Success becomes message 1, so the result, finish and refresh event run in
                // mHandler's handleMessage on the main thread.
                mHandler.sendMessage(message);
            }
        };
        // exceptDate is sent unchanged and may be null, because only the employee is validated.
        new Api(AndonQeHandleActivity.this, onNetRequest).qeShenHe(ewoBean.getId(), selectedEmp.id, exceptDate, desc);
    }

    @Override
    public void onCheckElement() {
        // The implementer is the only required input; when it is missing, the employee label from
        // keys index 0 is shown in the empty-value message.
        if (null == selectedEmp) {
            showValueNotEmpty(keys.get(0));
        } else {
            onSubmit();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_emp:
                List<String> titles = new ArrayList<>();
                // The picker gets the logged-in user's department and one title with the
                // department name in the current language.
                titles.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
                chooseEmployee(titles ,loginBean.department);
                break;
            case R.id.rl_time:
                chooseDate(editTexts, new BaseActivity.OnTimePickerClickListener() {
                    @Override
                    public void onClick(Date choosedDate) {
                        // exceptDate follows every callback, including null; tvTime is only
                        // rewritten for a non-null date, formatted by
                        // DateUtil.changeYearMonthDate.
                        exceptDate = choosedDate;
                        if (choosedDate != null) {
                            tvTime.setText(DateUtil.changeYearMonthDate(choosedDate));
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request's dialog is dismissed here so it does not outlive the activity.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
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
