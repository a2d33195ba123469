/*
 * Lets a technician confirm an advise by picking a defect mode and optionally entering a
 * description. The base activity's click handling calls onCheckElement, which blocks submission
 * until a defect mode is chosen. onSubmit then sends technicianConfirm through Api. On success the
 * request posts message 1 to mHandler, which broadcasts a refresh event over EventBus, returns
 * RESULT_OK and closes the screen.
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
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TechnicianSubmitActivity extends BaseExamineActivity {

    TitleBar titleBar;
    RelativeLayout rlPerson;
    TextView tvPerson;
    EditText etContent;
    TextView tvPersonLeft;
    TextView tvDescLeft;


    /******非View控件****/
    List<EditText> editTexts = new ArrayList<>();
    private OnNetRequest onNetRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_employee);//布局特殊
        ButterKnife.inject(this);
        initView();
        loadDate();
    }


    @Override
    public void initView() {
        super.initView();
        // initView may run again on the same instance, so the list is cleared rather than appended
        // to, keeping etContent as its only entry.
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        // etContent must already be bound by ButterKnife.inject in onCreate, otherwise a null goes
        // into the list handed to chooseDefectMode.
        editTexts.add(etContent);
        initTitleBar();
        initListener();
        updateView();
    }


    @Override
    public void updateView() {
        super.updateView();
        // Labels and hints are looked up through getText with adviseBean, so their wording follows
        // the loaded advise and the current language rather than being fixed strings.
        tvPersonLeft.setText(getText("缺陷模式", adviseBean));
        tvPerson.setHint(getText("请选择", adviseBean));
        tvDescLeft.setText(getText("描述", adviseBean));
        etContent.setHint(getText("输入描述信息", adviseBean));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("技师确定"));

    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        rlPerson.setOnClickListener(this);
    }

    @Override
    public void onSubmit() {

        // The request is kept in onNetRequest so that onDestroy can close its dialog if the
        // activity is torn down while the call is running.
        new Api(TechnicianSubmitActivity.this, onNetRequest = new OnNetRequest(TechnicianSubmitActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Success is forwarded to mHandler rather than handled here, so finishing the
                // activity happens in handleMessage.
                Message msg = TechnicianSubmitActivity.this.mHandler.obtainMessage();
                msg.what = 1;
                TechnicianSubmitActivity.this.mHandler.sendMessage(msg);
            }
        }).technicianConfirm(adviseBean.getId(), defectModeId, etContent != null && etContent.getText() != null && !etContent.getText().toString().isEmpty() ? etContent.getText().toString() : null);
    }

    @Override
    public void onCheckElement() {
        // -1 is the "not chosen" value for defectModeId. The left label text, such as the
        // defect-mode label, names the missing field in the message.
        if (defectModeId == -1) {
            showValueNotEmpty(tvPersonLeft.getText().toString());
        } else {
            onSubmit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_suggestion_person://缺陷
                // The edit-text list is passed along with tvPerson, which shows the chosen mode
                // once the picker returns.
                chooseDefectMode(editTexts, true, tvPerson);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the request and its dialog may be null if nothing was submitted, hence the double
        // check.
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

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, sent by onSubmit's success callback, triggers the refresh-and-close
            // path; other codes are ignored.
            if (msg.what == 1)  //提交成功
            {
                EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                setResult(RESULT_OK);
                finish();
            }
        }
    };


}
