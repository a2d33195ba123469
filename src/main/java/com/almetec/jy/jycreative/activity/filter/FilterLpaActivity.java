/*
 * Filter screen that adds form-type and class-run (班次) choices to the common filter fields
 * inherited from FilterCommonActivity. On creation it gives both grids empty adapters and restores
 * any saved selection. It then requests the class-run list and the form-type list from the server;
 * each callback parses the JSON into a field and sends a code to mHandler, which fills the
 * matching adapter. On submit the selected grid positions are turned into server ids. The
 * positions are saved locally, the ids are posted on EventBus, and the screen closes.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.LpaClassRunAdapter;
import com.almetec.jy.jycreative.adapter.LpaFormTypeAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.ClassRunBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.FormTypeBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyFilterGridView;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterLpaActivity extends FilterCommonActivity {

    TextView tvTypeLeft;
    MyFilterGridView gridViewType; // 表单类型gridview

    TextView tvClassLeft;
    MyFilterGridView gridViewClass; // 班次gridview

    CheckBox filterSaveCB;


    private LpaFormTypeAdapter formTypeAdapter; // 表单类型适配器
    public Long[] formTypeIds; // 表单类型id
    private List<FormTypeBean> formTypeList; // 表单类型
    private List<Integer> formTypeIndexes; // 表单类型

    private LpaClassRunAdapter classRunAdapter; // 班次适配器
    public Long[] classRunIds; // 班次ID
    private List<ClassRunBean> classRunList; // 班次
    private List<Integer> classRunIndexes; // 班次

    private OnNetRequest onNetRequestClassRun, onNetRequestFormType;

    private int modelType; // 模块类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views injected before initView, because initView reads
        // these fields.
        setContentView(R.layout.activity_filter_lpa);
        ButterKnife.inject(this);
        initView();
        // Both requests start only after initView has given the grids their adapters, so the
        // result handler always finds an adapter to fill.
        getClassRun();
        getFormType();
        // modelType is read from the intent in initView, so this check must come after it; for 40
        // the area row and the class-run row are hidden, but the class-run request above is still
        // sent.
        if (40 == modelType) { // 隐藏区域，班次选项
            rlArea.setVisibility(View.GONE);
            tvClassLeft.setVisibility(View.GONE);
            gridViewClass.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Expects the launching intent to carry extras with a modelType int; getInt returns 0 when
        // that key is absent.
        modelType = getIntent().getExtras().getInt("modelType");
        filterSaveCB.setText(getText("保存筛选条件"));
        titleBar = (TitleBar) findViewById(R.id.title_normal);
        // 初始化搜索面板view
        initSearchView();
        // 表单类型初始化
        initFormType();
        // 班次初始化
        initClassRun();
        // The adapters are created just above, so restoreDefault can push the saved selected
        // positions into them; with nothing saved the grids start unselected.
        if (null != filterSelectedBean) {
            restoreDefault();
        }
        // 监听
        initListener();
        // 更新页面
        updateView();

    }

    @Override
    public void restoreDefault() {
        super.restoreDefault();
        // Saved positions are applied only when their list is non-empty; they are grid positions,
        // so they select the same items only if the list loads in the same order.
        if (null != filterSelectedBean && null != filterSelectedBean.formTypeIndexes && filterSelectedBean.formTypeIndexes.size() > 0) {
            if (null != formTypeAdapter) {
                formTypeAdapter.setSelectedIndexList(filterSelectedBean.formTypeIndexes);
            }
        }
        if (null != filterSelectedBean && null != filterSelectedBean.classRunIndexes && filterSelectedBean.classRunIndexes.size() > 0) {
            if (null != classRunAdapter) {
                classRunAdapter.setSelectedIndexList(filterSelectedBean.classRunIndexes);
            }
        }
        // Ticked only when a saved bean exists and it was stored with its save flag set.
        filterSaveCB.setChecked(null != filterSelectedBean && filterSelectedBean.isSaveFilterData);

    }

    @Override
    public void clearData() {
        super.clearData();
        // The id arrays go back to null, which is also what submit sends when nothing is picked;
        // the adapters get fresh empty selections and are redrawn.
        formTypeIds = null;
        if (null != formTypeAdapter) {
            formTypeAdapter.setSelectedIndexList(new ArrayList<Integer>());
            formTypeAdapter.notifyDataSetChanged();
        }
        classRunIds = null;
        if (null != classRunAdapter) {
            classRunAdapter.setSelectedIndexList(new ArrayList<Integer>());
            classRunAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        tvTypeLeft.setText(LanguageV2Util.getText("表单类型", this));
        tvClassLeft.setText(LanguageV2Util.getText("班次"));
        tvAreaLeft.setText(getText("区域"));
    }

    // 表单类型初始化
    private void initFormType() {
        // Starts empty; the real items arrive through updateFormType once the request succeeds.
        List<FormTypeBean> filterForDialogList = new ArrayList<FormTypeBean>();
        formTypeAdapter = new LpaFormTypeAdapter(this, filterForDialogList);
        gridViewType.setAdapter(formTypeAdapter);
    }

    // 班次初始化
    private void initClassRun() {
        List<ClassRunBean> filterForDialogList = new ArrayList<ClassRunBean>();
        classRunAdapter = new LpaClassRunAdapter(this, filterForDialogList);
        gridViewClass.setAdapter(classRunAdapter);
    }

    // 获取班次
    private void getClassRun() {
        // The parsed list is stored in a field and only a message code goes to mHandler, which
        // reads that field when it updates the adapter.
        OnNetRequest onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    classRunList = JSON.parseArray(result, ClassRunBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = CLASS_RUN_SUCCESS;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure takes the same path as a network failure and ends in a
                    // CLASS_RUN_FAIL message.
                    onFailure(FilterLpaActivity.this.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                Message msg = mHandler.obtainMessage();
                msg.what = CLASS_RUN_FAIL;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String errorString, boolean noNet) {
                super.onFailure(errorString, noNet);
                onFailure("");
            }
        };
        // Kept so that onDestroy can dismiss this request's dialog if the screen closes before the
        // request ends.
        this.onNetRequestClassRun = onNetRequest;
        new Api(this, onNetRequest).getClassRun();
    }

    // 获取表单类型
    private void getFormType() {
        OnNetRequest onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    formTypeList = JSON.parseArray(result, FormTypeBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = FORM_TYPE_SUCCESS;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(FilterLpaActivity.this.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                Message msg = mHandler.obtainMessage();
                msg.what = FORM_TYPE_FAIL;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String errorString, boolean noNet) {
                super.onFailure(errorString, noNet);
                onFailure("");
            }
        };
        this.onNetRequestFormType = onNetRequest;
        // Form types are scoped by the company model type and the model id held by the application
        // object.
        new Api(this, onNetRequest).getLpaFormType(MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication().getCompanyModelsId());
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        if (null != formTypeAdapter) {
            // The positions are kept as they are, but ids are built only for positions inside the
            // loaded list; with 3 form types and positions [0, 2, 5], the ids of items 0 and 2 are
            // sent and 5 is skipped.
            List<Integer> list = formTypeAdapter.getSelectedIndexList();
            formTypeIndexes = list;
            if (null != list && list.size() > 0 && null != formTypeList) {
                List<Long> ids = new ArrayList<Long>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) < formTypeList.size()) {
                        ids.add(formTypeList.get(list.get(i)).getId());
                    }
                }
                // If no id was built, formTypeIds keeps its earlier value, which is null on a
                // fresh screen or after clearData.
                if (!ids.isEmpty()) {
                    formTypeIds = ids.toArray(new Long[ids.size()]);
                }
            }
        }
        if (null != classRunAdapter) {
            classRunAdapter.getSelectedIndexList();
            // Same mapping as for form types, but reading the id field of each ClassRunBean.
            List<Integer> list = classRunAdapter.getSelectedIndexList();
            classRunIndexes = list;
            if (null != list && list.size() > 0 && null != classRunList) {
                List<Long> ids = new ArrayList<Long>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) < classRunList.size()) {
                        ids.add(classRunList.get(list.get(i)).id);
                    }
                }
                if (!ids.isEmpty()) {
                    classRunIds = ids.toArray(new Long[ids.size()]);
                }
            }
        }
        // Must run after both id arrays are set, because the event is built from them.
        sendEventBusPost();
    }

    @Override
    public void sendEventBusPost() {
        // The stored bean holds grid positions, not ids, and is written under the common key; the
        // posted event below carries the server ids instead.
        FilterSelectedBean filterSelectedBean = new FilterSelectedBean(keyValue, departmentBean, startDate, endDate, timePeriodIndex, formTypeIndexes, areaIndexSet, classRunIndexes);
        filterSelectedBean.isSaveFilterData = filterSaveCB.isChecked();
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common", filterSelectedBean);
        // 发送bean
        EventBusFilterBean eventBean = new EventBusFilterBean(1, starTime, endTime, areaIdArr, deptID, keyValue, isClear, formTypeIds, classRunIds);
        eventBean.isSaveFilterData = filterSaveCB.isChecked();
        EventBus.getDefault().post(new EventFilterBean(eventBean));
        // Closes the screen once the bean is saved and the event is posted.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still held by either request so that it does not outlive the
        // activity.
        if (null != onNetRequestClassRun) {
            if (null != onNetRequestClassRun.dialog) {
                onNetRequestClassRun.dialog.dismiss();
            }
        }
        if (null != onNetRequestFormType) {
            if (null != onNetRequestFormType.dialog) {
                onNetRequestFormType.dialog.dismiss();
            }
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

    public static final int FORM_TYPE_SUCCESS = 1;
    public static final int FORM_TYPE_FAIL = 2;
    public static final int CLASS_RUN_SUCCESS = 3;
    public static final int CLASS_RUN_FAIL = 4;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch the adapters; only the two success codes are acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FORM_TYPE_SUCCESS: // 表单类型获取成功
                    updateFormType(formTypeList);
                    break;
                case CLASS_RUN_SUCCESS://班次
                    updateClassRun(classRunList);
                    break;
            }
        }
    };

    private void updateFormType(List<FormTypeBean> list) {
        // A null or empty result still resets the adapter to an empty list, so the adapter never
        // receives null.
        if (null != list && list.size() > 0) {
            formTypeAdapter.setTypes(list);
        } else {
            formTypeAdapter.setTypes(new ArrayList<FormTypeBean>());
        }
    }

    private void updateClassRun(List<ClassRunBean> list) {
        if (null != list && list.size() > 0) {
            classRunAdapter.setTypes(list);
        } else {
            classRunAdapter.setTypes(new ArrayList<ClassRunBean>());
        }
    }

}
