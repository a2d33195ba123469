/*
 * Moves an advise to another department, with an optional description. The advise comes from the
 * intent. Tapping the department row opens chooseDept, and the chosen department comes back
 * through onEventMainThread, which sets the label and deptId. onCheckElement refuses to submit
 * while deptId is still -1. On success, submitShenheTransfer reports what == 4 to mHandler, which
 * broadcasts a refresh event, returns RESULT_OK and finishes.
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
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class TransferActivity extends BaseExamineActivity {

    /**
     * This is a separate private copy filled from the "adviseDetailBean" extra, and onSubmit reads
     * its id.
     */
    private AdviseBean adviseBean;
    /**
     * -1 means no department picked yet. For example, it becomes 12 after an event carrying a
     * department with id 12.
     */
    private long deptId = -1;

    TitleBar titleBar;
    RelativeLayout rlDept;

    TextView tvDeptLeft;
    TextView tvDept;
    TextView tvDescLeft;
    EditText etDesc;
    private OnNetRequest onNetRequest;

    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean != null && eventFilterBean.deptBeanEvent != null && eventFilterBean.deptBeanEvent.departmentBean != null) {
            // getValueByString chooses between the Chinese name and the English name for display.
            tvDept.setText(LanguageUtil.getValueByString(eventFilterBean.deptBeanEvent.departmentBean.name, eventFilterBean.deptBeanEvent.departmentBean.englishName));
            deptId = eventFilterBean.deptBeanEvent.departmentBean.id;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.inject(this);
        // getExtras() has to be non-null here, so callers must always start this activity with the
        // "adviseDetailBean" extra.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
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
        tvDept.setHint(getText("请选择"));
        tvDescLeft.setText(getText("描述"));
        etDesc.setHint(getText("输入描述信息"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("转移"));
        tvDeptLeft.setText(getText("请选择部门"));

    }

    @Override
    public void initListener() {
        rlDept.setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
    }


    @Override
    public void onSubmit() {
        // Unlike the technician screen, a blank field is sent as an empty string, not as null.
        String content = etDesc != null && etDesc.getText() != null && etDesc.getText().toString() != null ? etDesc.getText().toString() : null;
        // mHandler is passed so that the result comes back as a message, and success is recognised
        // there by what == 4.
        submitShenheTransfer(adviseBean.getId(), deptId, content, mHandler);
    }

    @Override
    public void onCheckElement() {
        if (-1 == deptId) {
            // The message is shown only when the label text is available; otherwise the tap
            // silently does nothing.
            if (tvDeptLeft != null && tvDeptLeft.getText() != null && tvDeptLeft.getText().toString() != null)
                showValueNotEmpty(tvDeptLeft.getText().toString());
        } else {
            onSubmit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_dept://选择部门
                // The login user's department is passed to chooseDept, and the selection returns
                // asynchronously through onEventMainThread.
                chooseDept(loginBean.department);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 4 is the success signal from submitShenheTransfer. It triggers the list-refresh
            // broadcast before setting the result and closing.
            if (msg.what == 4) {
                EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                setResult(RESULT_OK);
                finish();
            }

        }
    };


}
