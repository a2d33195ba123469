/*
 * Extends the shared filter form with a picker for the responsible department and a two-level
 * picker for the exception type, and submits the choices. The department result comes back as an
 * EventFilterBean event. Exception types are fetched over the network and then passed through
 * mHandler before the picker is shown. On submit the state is saved under
 * "local.filter.bean.common" and also posted on EventBus as a type-48 EventBusFilterBean, after
 * which the screen closes. clearData resets the department and both exception types.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterZcActivity extends FilterCommonActivity {
    @InjectView(R.id.rl_response_department)
    RelativeLayout rlResponseDepartment;
    @InjectView(R.id.tv_response_department)
    TextView tvResponseDepartment;
    /**
     * Request code passed to ChooseDeptOrEmployeeActivity.onLaunch. The picker's answer arrives in
     * onEventMainThread with event.type equal to this value, 2.
     */
    private static final int CHOOSE_DEPARTMENT_RESPONSE = 2;
    /**
     * Not injected. initView assigns it with findViewById, and it has to be set before
     * restoreDefault and sendEventBusPost call setChecked and isChecked on it.
     */
    CheckBox filterSaveCB;
    protected DepartmentBean responseDepartment;


    /**
     * The child and parent exception types are set by the picker or by a restore, and cleared
     * together. Only the child's id is sent on submit, with 0L when there is none.
     */
    protected ZcExceptionTypeBean zcExceptionTypeBeanChild;
    protected ZcExceptionTypeBean zcExceptionTypeBeanParent;

    @Override
    public void onEventMainThread(EventFilterBean event) {
        // The superclass sees every event first. This class reacts only to its own department
        // request code.
        super.onEventMainThread(event);
        if (event == null)
            return;

        switch (event.type) {
            case CHOOSE_DEPARTMENT_RESPONSE:
                responseDepartment = event.deptBeanEvent == null ? null : event.deptBeanEvent.departmentBean;
                // The text is empty when the event, its department or the department name is null.
                // The stored responseDepartment still follows the event's department, even when
                // that department is null.
                tvResponseDepartment.setText(event.deptBeanEvent == null || event.deptBeanEvent.departmentBean == null || event.deptBeanEvent.departmentBean.name == null ? "" : event.deptBeanEvent.departmentBean.name);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_zc);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        filterSaveCB = (CheckBox) findViewById(R.id.cb_save_filter);
        initSearchView();
        // Like the other lookups, this throws if the launching intent has no extras.
        statuses = getIntent().getExtras().getIntegerArrayList("statuses");
        setGridView(gridView, statuses);

        if (filterSelectedBean != null) {
            restoreDefault();
        }

        initListener();
        updateView();
        // The key-field hint is replaced with the contract-number prompt after updateView. The
        // null check covers a layout without that field.
        if (etKeyValue != null) {
            etKeyValue.setHint(getText("请输入合同号"));
        }
    }


    @Override
    public void restoreDefault() {
        super.restoreDefault();

        responseDepartment = filterSelectedBean.responseDepartment;
        tvResponseDepartment.setText(filterSelectedBean.responseDepartment == null || filterSelectedBean.responseDepartment.name == null ? "" : filterSelectedBean.responseDepartment.name);

        zcExceptionTypeBeanParent = filterSelectedBean.zcExceptionTypeBeanParent;
        zcExceptionTypeBeanChild = filterSelectedBean.zcExceptionTypeBeanChild;
        // Builds "parent-child" from whichever names exist. For example, "A" and "B" gives "A-B",
        // "A" with no child gives "A-", and no parent with "B" gives "B".
        tvCategory.setText((zcExceptionTypeBeanParent == null || zcExceptionTypeBeanParent.getName() == null ? "" : zcExceptionTypeBeanParent.getName() + "-")
                + (zcExceptionTypeBeanChild == null || zcExceptionTypeBeanChild.getName() == null ? "" : zcExceptionTypeBeanChild.getName()));

        // Reached only from initView when filterSelectedBean is non-null, so the null test here
        // always passes.
        filterSaveCB.setChecked(filterSelectedBean!= null && filterSelectedBean.isSaveFilterData);
    }


    @Override
    public void updateView() {
        super.updateView();
        tvDeptLeft.setText(getText("上报人部门"));
        tvResponseDepartmentLeft.setText(getText("确定人部门"));
        tvCategoryLeft.setText(getText("异常类型"));
        tvAreaLeft.setText(getText("区域"));
    }

    @Override
    public void initListener() {
        super.initListener();
        rlResponseDepartment.setOnClickListener(this);
    }

    @Override
    public void clearData() {
        super.clearData();
        responseDepartment = null;
        tvResponseDepartment.setText("");

        zcExceptionTypeBeanParent = null;
        zcExceptionTypeBeanChild = null;
        tvCategory.setText("");
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        sendEventBusPost();
    }

    @Override
    public void sendEventBusPost() {

        FilterSelectedBean filterSelectedBean = new FilterSelectedBean(keyValue, departmentBean, responseDepartment, zcExceptionTypeBeanParent, zcExceptionTypeBeanChild,
                startDate, endDate, statusList2, timePeriodIndex);
        filterSelectedBean.isSaveFilterData = filterSaveCB.isChecked();
        // Event type 48. A missing reporting department, responsible department or child exception
        // type is sent as id 0L.
        EventBusFilterBean filterBean = new EventBusFilterBean(48,
                departmentBean == null ? 0L : departmentBean.id, responseDepartment == null ? 0L : responseDepartment.id, starTime, endTime, keyValue, statusArr, zcExceptionTypeBeanChild == null ? 0L : zcExceptionTypeBeanChild.getId());
        filterBean.isSaveFilterData = filterSaveCB.isChecked();
        EventBus.getDefault().post(new EventFilterBean(filterBean));
        // Saved after posting, under the same key the quality filter uses, so whichever filter
        // submits last overwrites the entry.
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common", filterSelectedBean);

        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This runs on every click, including clicks the superclass handles. So
        // loginBean.department must be set for any tap on this screen. The single name is the
        // login department's name or its English name, as chosen by LanguageUtil.getValueByString.
        List<String> names = new ArrayList<>();
        names.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        switch (v.getId()) {
            case R.id.rl_response_department:
                // Opens the picker rooted at the login department. The result returns as a type-2
                // EventFilterBean.
                ChooseDeptOrEmployeeActivity.onLaunch(this, true, loginBean.department, names, CHOOSE_DEPARTMENT_RESPONSE, getDeptAndEmployeeBeanByDept(loginBean.department));

                break;
        }
    }

    @Override
    public void onChooseType() {
        // Stored in a field so that onDestroy can dismiss its dialog if the request is still
        // showing one.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    // fastjson's parseArray returns an ArrayList, which is what the cast below
                    // depends on. The elements must be Parcelable for the Bundle. Any parse or
                    // cast error goes to onFailure with a generic message instead of showing the
                    // picker.
                    List<ZcExceptionTypeBean> list = JSON.parseArray(response, ZcExceptionTypeBean.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
                    // The list travels in a what=1 message to mHandler, so the picker is built in
                    // handleMessage instead of inside the callback.
                    Message message = FilterZcActivity.this.mHandler.obtainMessage();
                    message.what = 1;
                    message.setData(bundle);
                    FilterZcActivity.this.mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(FilterZcActivity.this.getText("Oops,出错了"));
                }
            }
        };
        new Api(this, onNetRequest).getZcAndonExceptionTypes();
    }

    /**
     * Built with the no-argument constructor while the activity is being created, so it runs on
     * that thread's looper. Only what=1 messages are acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showZcExceptionPickView(msg.getData().<ZcExceptionTypeBean>getParcelableArrayList("list"));
            }
        }
    };

    private OnNetRequest onNetRequest;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the request's dialog here stops it outliving the activity's window.
        if (onNetRequest != null && onNetRequest.dialog != null)
            onNetRequest.dialog.dismiss();
    }

    protected void showZcExceptionPickView(final List<ZcExceptionTypeBean> list) {

        // An empty or null result shows a "暂无数据" toast and no picker.
        if (list == null || list.size() == 0) {
            showShortToast(getText("暂无数据"));
            return;
        }

        // One label per parent, in list order, so that picker index op1 maps straight back to
        // list.get(op1). A null bean or name becomes "".
        List<String> fatherList = new ArrayList<>();
        for (ZcExceptionTypeBean bean : list) {
            fatherList.add(bean == null || bean.getName() == null ? "" : bean.getName());
        }

        List<List<String>> childList = new ArrayList<>();

        // One child list per parent, empty when the parent has no children, so the two levels stay
        // index-aligned with fatherList.
        for (ZcExceptionTypeBean bean : list) {
            List<String> cList = new ArrayList<>();

            if (bean.getChildExceptionTypes() != null && bean.getChildExceptionTypes().size() > 0) {
                for (ZcExceptionTypeBean cb : bean.getChildExceptionTypes()) {
                    cList.add(cb == null || cb.getName() == null ? "" : cb.getName());
                }
            }

            childList.add(cList);
        }

        showPickView(this, editTexts, fatherList, childList, new BaseActivity.OnPickViewClickListener() {
            @Override
            public void onClick(int op1, int op2, int op3) {
                zcExceptionTypeBeanParent = list.get(op1);
                // op2 is range-checked against the chosen parent's children. For a parent with no
                // children, op2 of 0 gives a null child and the label "A-".
                zcExceptionTypeBeanChild = list.get(op1).getChildExceptionTypes() == null || op2 < 0 || op2 >= list.get(op1).getChildExceptionTypes().size()
                        ? null : list.get(op1).getChildExceptionTypes().get(op2);
                tvCategory.setText((zcExceptionTypeBeanParent == null || zcExceptionTypeBeanParent.getName() == null ? "" : zcExceptionTypeBeanParent.getName() + "-")
                        + (zcExceptionTypeBeanChild == null || zcExceptionTypeBeanChild.getName() == null ? "" : zcExceptionTypeBeanChild.getName()));
            }
        });
    }

}
