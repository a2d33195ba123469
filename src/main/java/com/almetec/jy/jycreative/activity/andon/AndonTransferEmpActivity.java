/*
 * Transfers the exception passed as "exceptionBean" to one employee from the signed-in user's
 * department, with an optional description. Tapping the person row calls onTransferObjectChoose,
 * which opens the base employee chooser. The pick comes back through onEventMainThread and is
 * stored in employee. The right title button calls onSubmit, which needs a pick before calling
 * onSubmitApi. Success is posted to mHandler, which shows a toast, posts an EventBus event and
 * closes. These three methods are public, and onSubmitApi takes both a person id and a type id, so
 * a subclass can send a type instead of a person.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.AndonExceptionBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 将安灯异常转移给指定人员。异常从"exceptionBean"取得；AndonTransferTypeActivity复用这一页，
 * 改为选择异常类型（onTransferObjectChoose/onSubmit）。
 */
public class AndonTransferEmpActivity extends BaseActivity implements View.OnClickListener {

    public TitleBar titleBar;
    public RelativeLayout rlEmp;
    public TextView tvEmpLeft;
    public TextView tvEmp;
    public TextView tvDescLeft;
    public EditText etDesc;

    /**
     * onSubmitApi reads the exception id to transfer from this field.
     */
    public AndonExceptionBean exceptionBean;
    /**
     * Null until a person is chosen; onSubmit will not send without it, and each new pick replaces
     * the old one.
     */
    private Employee employee;
    /**
     * Read from local storage in onCreate; its department limits who can be chosen.
     */
    private LoginBean loginBean;
    private OnNetRequest onNetRequest;

    /**
     * what 1: 转移成功，通知列表和详情刷新后关闭。
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showShortToast(getText("操作成功"));
                EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_transfer);
        // The login bean is read from local storage under a fixed key; onTransferObjectChoose
        // dereferences it without a null check.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        // There is no null check on the extras, so the page must be started with this extra.
        exceptionBean = (AndonExceptionBean) getIntent().getExtras().getSerializable("exceptionBean");
        initView();
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The row and label ids are the department ones, but on this page the row shows the chosen
        // employee.
        rlEmp = (RelativeLayout) findViewById(R.id.rl_dept);
        tvEmpLeft = (TextView) findViewById(R.id.tv_dept_left);
        tvEmp = (TextView) findViewById(R.id.tv_dept);
        tvDescLeft = (TextView) findViewById(R.id.tv_desc_left);
        etDesc = (EditText) findViewById(R.id.et_desc);
        rlEmp.setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Title and person label are looked up with exceptionBean passed to getText; the hint and
        // description keys are looked up without it.
        titleBar.getTvTitleCh().setText(getText("转移", exceptionBean));
        tvEmpLeft.setText(getText("指定人员", exceptionBean));
        tvEmp.setHint(getText("请选择"));
        tvDescLeft.setText(getText("描述"));
        etDesc.setHint(getText("输入描述信息"));
    }

    /**
     * Empty, so nothing is loaded from the server when the page opens.
     */
    @Override
    public void loadDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dept:
                onTransferObjectChoose();
                break;
            case R.id.ll_right_title:
                onSubmit();
                break;
        }
    }

    /**
     * 选择转移对象：本部门的员工，结果经onEventMainThread返回。
     */
    public void onTransferObjectChoose() {
        List<String> departments = new ArrayList<>();
        // The list holds one name, chosen by LanguageUtil from the department's Chinese and
        // English names.
        departments.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        chooseEmployee(departments, loginBean.department);
    }

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Every EventFilterBean event arrives here; only one that carries an employee changes the
        // choice and the shown name.
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null) {
            employee = event.eventEmployeeBeanEvent.employee;
            tvEmp.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
        }
    }

    public void onSubmit() {
        // Without an exception there is nothing to transfer, and no message is shown.
        if (exceptionBean == null) return;

        if (employee == null) {
            showValueNotEmpty(tvEmpLeft.getText().toString());
        } else {
            // Passing -1 as the type id sends only the person.
            onSubmitApi(employee.id, -1L);
        }
    }

    /**
     * -1 leaves that target out of the request (see Api.andonTransfer).
     */
    public void onSubmitApi(long transferUserId, long typeId) {
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // The description is sent untrimmed and may be empty.
        new Api(this, onNetRequest).andonTransfer(transferUserId, typeId, exceptionBean.getId(), etDesc.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog of a request still running when the page is destroyed.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
}
