/*
 * Turns the filter screen into a project filter. The left category label reads "project", and
 * tapping the category loads the project list from Api and opens the area chooser with type 1. The
 * chooser's answer comes back as an EventFilterBean whose area path is joined into projectNames,
 * and its last id becomes projectId. Submitting saves these project fields with the rest of the
 * selection and posts the EventBusFilterBean directly instead of wrapped. clearData and
 * restoreDefault keep projectId and projectNames in step with the stored bean.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilterBadPointActivity extends FilterActivity {

    private String projectNames;

    @Override
    public void initView() {
        super.initView();
        tvCategoryLeft.setText(getText("项目"));
    }

    @Override
    public void sendEventBusPost() {
        FilterSelectedBean filter = new FilterSelectedBean(keyValue, departmentBean, adviseType, startDate,
                endDate, timePeriodIndex, statusList2, areaIndexSet, overdue, projectId, projectNames);
        filter.isSaveFilterData = filterSaveCB.isChecked();
        outputUtil.writeObjectIntoLocal(FilterBadPointActivity.this,
                isQkCombine ? "local.filter.bean.combine" : "local.filter.bean.common" + getClass().getName(), filter);


        EventBusFilterBean filterBean01 = new EventBusFilterBean(1,
                starTime, endTime, statusArr, areaIdArr, adviseTypeId, deptID, keyValue, isClear, overdue, -1L, projectId);

        filterBean01.isSaveFilterData = filterSaveCB.isChecked();
        // The bean is posted unwrapped, unlike in FilterActivity, so it reaches subscribers of
        // EventBusFilterBean itself. projectId fills the last slot.
        EventBus.getDefault().post(filterBean01);

        finish();
    }

    @Override
    public void onChooseType() {
        // This replaces the inherited category handler, so the category picker shows projects.
        getProjectList();
    }

    @Override
    public void restoreDefault() {
        super.restoreDefault();
        if (filterSelectedBean != null) {
            projectNames = filterSelectedBean.projectNames;
            projectId = filterSelectedBean.projectId;
            if (!TextUtils.isEmpty(projectNames)) {
                tvCategory.setText(projectNames);
            }
        }
        // Unlike the parent, the box is cleared when no saved selection exists.
        filterSaveCB.setChecked(filterSelectedBean == null ? false : filterSelectedBean.isSaveFilterData);

    }

    @Override
    public void clearData() {
        super.clearData();
        // -1L and an empty name mean "no project chosen".
        projectId = -1L;
        projectNames = "";
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventBus) {
        super.onEventMainThread(eventBus);
        if (eventBus.categoryBeanEvent != null) {
            if (tvCategory != null) {
                adviseType = eventBus.categoryBeanEvent.adviseTypesBean;
                tvCategory.setText(LanguageUtil.getValueByString(adviseType.name, adviseType.englishName));
            }
        }
        // Type 1 matches the type passed to chooseArea in getProjectList, so only results from the
        // project chooser change the project.
        if (eventBus.eventBusAreaBean != null && eventBus.eventBusAreaBean.type == 1) {
            projectNames = "";
            // Names are joined with "-", and null names are skipped. For areas named A, B and C
            // the label becomes "A-B-C".
            for (int i = 0; i < eventBus.eventBusAreaBean.areas.size(); i++) {
                if (i == eventBus.eventBusAreaBean.areas.size() - 1) {
                    projectNames = projectNames + (eventBus.eventBusAreaBean.areas.get(i).name == null ? "" : eventBus.eventBusAreaBean.areas.get(i).name);
                } else {
                    projectNames = projectNames + (eventBus.eventBusAreaBean.areas.get(i).name == null ? "" : (eventBus.eventBusAreaBean.areas.get(i).name + "-"));
                }
            }
            tvCategory.setText(projectNames);
            // The last area in the path is the deepest one picked, so its id is the filter's
            // project.
            projectId = eventBus.eventBusAreaBean.areas.get(eventBus.eventBusAreaBean.areas.size() - 1).id;
        }
    }

    private void getProjectList() {
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    List<AreasBean> list = JSON.parseArray(result, AreasBean.class);
                    // A null or empty list only shows a "no data" toast. A parse failure is caught
                    // and shows an error toast.
                    if (list != null && list.size() != 0) {
                        // The parsed list opens the chooser with no preselection, the company
                        // models id and type 1.
                        chooseArea(list, null, MyApplication.getMyApplication().getCompanyModelsId(), 1);
                    } else {
                        showShortToast(getText("暂无数据"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast(getText("Oops,出错了"));
                }
            }

        }).getProjectList();
    }
}
