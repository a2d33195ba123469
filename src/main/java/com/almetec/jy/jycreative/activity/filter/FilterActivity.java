/*
 * Adds a "save filter conditions" checkbox to the shared filter screen and sends the chosen filter
 * back to the screen that opened it. On creation it fills the status grid from the "statuses"
 * intent extra and, if an earlier selection was loaded, restores it. On submit it stores a
 * FilterSelectedBean locally under a key that depends on isQkCombine. It then posts an
 * EventBusFilterBean wrapped in an EventFilterBean and closes the screen. clearData erases that
 * stored selection.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.os.Bundle;
import android.widget.CheckBox;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends FilterCommonActivity {

    protected CheckBox filterSaveCB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        filterSaveCB = (CheckBox) findViewById(R.id.cb_save_filter);
        // The label comes from LanguageV2Util, so it follows the app's current language.
        filterSaveCB.setText(LanguageV2Util.getText("保存筛选条件"));
        initCommonView();


    }

    /**
     * The status list must be read from the extras before setGridView, because the grid is built
     * from it. Restoring runs only when a saved selection exists, and listeners and updateView
     * come after it.
     */
    public void initCommonView() {
        initSearchView();//初始化中部共用项
        Bundle bundle = getIntent().getExtras();
        statuses = bundle.getIntegerArrayList("statuses");
        setGridView(gridView, statuses);
        if (filterSelectedBean != null) {
            restoreDefault();
        }
        initListener();
        updateView();
    }

    @Override
    public void restoreDefault() {
        super.restoreDefault();
        if (filterSelectedBean != null) {
            // The checkbox gets back the flag saved with the last submitted selection.
            filterSaveCB.setChecked(filterSelectedBean.isSaveFilterData);
        }
    }

    @Override
    public void clearData() {
        super.clearData();
        overdue = -1;
        // Writing null under the key that sendEventBusPost writes to removes the saved selection,
        // so the next open starts with no restored state.
        outputUtil.writeObjectIntoLocal(FilterActivity.this, isQkCombine ? "local.filter.bean.combine" : "local.filter.bean.common", null);
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        sendEventBusPost();
    }

    @Override
    public void sendEventBusPost() {

        // The selection is stored whether or not the box is ticked. The tick state travels inside
        // the bean as isSaveFilterData.
        FilterSelectedBean filter = new FilterSelectedBean(keyValue, departmentBean, adviseType,
                startDate, endDate, timePeriodIndex, statusList2, areaIndexSet, overdue, areasBean);
        filter.isSaveFilterData = filterSaveCB.isChecked();
        outputUtil.writeObjectIntoLocal(FilterActivity.this, isQkCombine ? "local.filter.bean.combine" : "local.filter.bean.common", filter);


        // The last argument is -1L here, while FilterBadPointActivity passes its projectId in that
        // slot.
        EventBusFilterBean filterBean = new EventBusFilterBean(1,
                starTime, endTime, statusArr, areaIdArr, adviseTypeId, deptID, keyValue, isClear, overdue, -1L, -1L);
        filterBean.isSaveFilterData = filterSaveCB.isChecked();
        EventBus.getDefault().post(new EventFilterBean(filterBean));

        // The screen closes right after posting, so the receiver applies the filter.
        finish();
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
