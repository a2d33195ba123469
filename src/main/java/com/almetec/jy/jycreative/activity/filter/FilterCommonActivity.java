/*
 * An Android filter screen that collects search criteria: a keyword, department, category, time
 * range, statuses and one area. Picks made on other screens come back through EventBus events or
 * onActivityResult, and a saved FilterSelectedBean can be re-applied by restoreDefault. onSubmit
 * turns the chosen beans into the ids and arrays a listener needs, and status code 666 is split
 * out into the overdue flag. sendEventBusPost, which relies on onSubmit having run first, stores
 * the selection locally, posts it as an EventFilterBean and closes the screen.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.StatusBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.MyFilterGridView;
import com.almetec.jy.jycreative.widget.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilterCommonActivity extends BaseFilterActivity{

    public RelativeLayout rlDept;
    public RelativeLayout rlCategory;

    public RelativeLayout rlArea;


    /**
     * -1 means no department is chosen; onSubmit overwrites it from departmentBean, and clearData
     * puts it back to -1.
     */
    public long deptID = -1;//部门
    /**
     * -1 means no category is chosen; like deptID, it is set from adviseType in onSubmit and reset
     * in clearData.
     */
    public long adviseTypeId = -1;//分类


    public DepartmentBean departmentBean;
    public AdviseTypesBean adviseType;

    public View viewTransfer;
    public String keyValue;//关键字

    public int overdue = -1;//超时,-1否，1是

    //指定状态  数组
    public Integer[] statusArr = null;

    public List<AreasBean> areaList;
    public MyFilterGridView areaGridView;

    public AreasBean areasBean;

    /**
     * Holds at most the id of the single selected area, or null after clearData.
     */
    public Long[] areaIdArr = null;

    public boolean isClear = false;


    /**
     * Handles picks sent back from the category, department and area choosers and updates the
     * beans and labels. Only the beans change here; adviseTypeId and deptID are not derived from
     * them until onSubmit. A department event is taken only when its type is -1.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventBean) {
        super.onEventMainThread(eventBean);
        if (eventBean.categoryBeanEvent != null && tvCategory != null) {
            adviseType = eventBean.categoryBeanEvent.adviseTypesBean;
            tvCategory.setText(LanguageUtil.getValueByString(adviseType.name, adviseType.englishName));
        }

        if (eventBean.deptBeanEvent != null && tvDept != null && eventBean.type == -1) {
            departmentBean = eventBean.deptBeanEvent.departmentBean;
            tvDept.setText(LanguageUtil.getValueByString(departmentBean.name, departmentBean.englishName));

        }
        // When several areas arrive, only the last entry in the list is kept. For example, a list
        // of three areas leaves areasBean as the third one, and areaIdArr then holds that area's
        // id alone.
        if(eventBean.eventBusAreaBean!=null && eventBean.eventBusAreaBean.areas!=null && eventBean.eventBusAreaBean.areas.size()>0){
            areasBean = eventBean.eventBusAreaBean.areas.get(eventBean.eventBusAreaBean.areas.size()-1);
            areaIdArr = new Long[1];
            areaIdArr[0] = areasBean.id;
            tv_area_right.setText(areasBean.name);
        }

    }

    /**
     * super.onClick runs first for every click, so the base class still handles its own views; the
     * four cases below only add routing for the rows owned by this screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_dept://部门
                chooseDept();
                break;
            case R.id.rl_category://分类
                onChooseType();
                break;
            case R.id.view_transfer:
                finishTheActivity();
                break;
            case R.id.rl_area:
                chooseCompanyModelsAreas();
                break;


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

    @Override
    public void loadDate() {

    }

    /**
     * Request code 1 with RESULT_OK carries a Serializable under the "department" key. data is
     * used without a null check, so the caller must always supply extras on success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            departmentBean = (DepartmentBean) bundle.getSerializable("department");
            tvDept.setText(departmentBean.name);
        }
    }


    /**
     * Binds every view that the base class and this class read later. This must run before
     * initListener and restoreDefault, because both dereference these views without null checks.
     */
    @Override
    public void initView() {
        gridView = (MyFilterGridView) findViewById(R.id.gv_state);
        areaGridView = (MyFilterGridView) findViewById(R.id.gv_area);

        titleBar = (TitleBar) findViewById(R.id.tb_title2);

        tvSearch = (TextView) findViewById(R.id.tv_search);
        etKeyValue = (EditText) findViewById(R.id.et_key_value);
        tvDept = (TextView) findViewById(R.id.tv_dept);

        tvCategory = (TextView) findViewById(R.id.tv_category);

        tvDeptLeft = (TextView) findViewById(R.id.tv_dept_left);

        tvCategoryLeft = (TextView) findViewById(R.id.tv_category_left);

        tvTimeLeft = (TextView) findViewById(R.id.tv_time_left);
        tvStateLeft = (TextView) findViewById(R.id.tv_state_left);

        tvAreaLeft = (TextView) findViewById(R.id.tv_area_left);

        tv_area_right = (TextView) findViewById(R.id.tv_area_right);

        tvAMonth = (TextView) findViewById(R.id.tv_a_month);
        tvThreeMonth = (TextView) findViewById(R.id.tv_three_month);
        tvHalfYear = (TextView) findViewById(R.id.tv_half_year);
        tvYearStart = (TextView) findViewById(R.id.tv_year_start);
        tvYearEnd = (TextView) findViewById(R.id.tv_year_end);
        tvResponseDepartmentLeft = (TextView) findViewById(R.id.tv_response_department_left);


        rlDept = (RelativeLayout) findViewById(R.id.rl_dept);

        rlCategory = (RelativeLayout) findViewById(R.id.rl_category);

        rlArea = (RelativeLayout) findViewById(R.id.rl_area);

        viewTransfer = findViewById(R.id.view_transfer);

        // The list is cleared rather than rebuilt, so calling initView again does not add
        // etKeyValue twice.
        if (editTexts == null)
            editTexts = new ArrayList<>();
        else
            editTexts.clear();
        editTexts.add(etKeyValue);
        tvAMonth.setTag(false);
        tvThreeMonth.setTag(false);
        tvHalfYear.setTag(false);
        tvYearStart.setTag(false);
        tvYearEnd.setTag(false);

        titleBar.getImLeft().setVisibility(View.GONE);

    }

    public void initSearchView() {
        tvSearch.setVisibility(View.GONE);
    }

    /**
     * The department, category, area and transfer views are null-checked because a layout may omit
     * them; the five time views are assumed to exist.
     */
    @Override
    public void initListener() {
        super.initListener();

        if (titleBar != null) {
            titleBar.getLlRight().setOnClickListener(this);
            titleBar.getLlLeft().setOnClickListener(this);
        }
        tvAMonth.setOnClickListener(this);
        tvThreeMonth.setOnClickListener(this);
        tvHalfYear.setOnClickListener(this);
        tvYearStart.setOnClickListener(this);
        tvYearEnd.setOnClickListener(this);

        if (rlDept != null) {
            rlDept.setOnClickListener(this);
        }
        if (rlCategory != null) {
            rlCategory.setOnClickListener(this);
        }
        if (viewTransfer != null) {
            viewTransfer.setOnClickListener(this);
        }
        if (rlArea != null) {
            rlArea.setOnClickListener(this);
        }


    }

    /**
     * Re-applies a previously saved FilterSelectedBean to both the fields and the views. When no
     * saved bean exists, it returns early and leaves the current state untouched.
     */
    @Override
    public void restoreDefault() {
        super.restoreDefault();
        if(filterSelectedBean==null){
            return;
        }
        // A saved keyword that is empty becomes null in keyValue but an empty string in the text
        // box. This matches how onSubmit reads the box.
        keyValue = filterSelectedBean != null && filterSelectedBean.keyValue != null && !filterSelectedBean.keyValue.isEmpty() ? filterSelectedBean.keyValue : null;
        etKeyValue.setText(filterSelectedBean != null && filterSelectedBean.keyValue != null && !filterSelectedBean.keyValue.isEmpty() ? filterSelectedBean.keyValue : "");
        if (filterSelectedBean.departmentBean != null) {
            departmentBean = filterSelectedBean.departmentBean;
            deptID = filterSelectedBean.departmentBean.id;
            tvDept.setText(filterSelectedBean.departmentBean.name);
        }
        if (filterSelectedBean.adviseTypesBean != null) {
            adviseType = filterSelectedBean.adviseTypesBean;
            adviseTypeId = filterSelectedBean.adviseTypesBean.id;
            tvCategory.setText(filterSelectedBean.adviseTypesBean.name);
        }
        restoreDefaultTime(filterSelectedBean);

        // Restoring statuses needs both a saved status list and a populated adapter; otherwise the
        // step is skipped. Each adapter entry whose code matches a saved code is marked selected,
        // and it is never unselected here.
        if (filterSelectedBean.statusList != null && filterSelectedBean.statusList.size() > 0 && statuses != null && statuses.size() > 0 && statusAdapter.getStatusBeans() != null && statusAdapter.getStatusBeans().size() > 0) {
            for (StatusBean statusBean : statusAdapter.getStatusBeans()) {
                for (Integer status : filterSelectedBean.statusList) {
                    if (statusBean.getStatus() == status.intValue()) {
                        statusBean.setIsSelected(true);
                    }
                    // A saved 666 both selects its adapter entry and sets overdue to 1. For
                    // example, saved codes [2, 666] select the entries for 2 and 666 and give
                    // overdue = 1.
                    if(statusBean.getStatus()==666 && status.intValue()==666){
                        overdue = 1;
                    }
                }
            }
            statusAdapter.notifyDataSetChanged();
        }
        // The saved area is shown and areaIdArr is rebuilt from it.
        if(filterSelectedBean!=null && filterSelectedBean.areasBean!=null && !TextUtils.isEmpty(filterSelectedBean.areasBean.name)) {
            tv_area_right.setText(filterSelectedBean.areasBean.name);
            areasBean = filterSelectedBean.areasBean;
            areaIdArr = new Long[1];
            areaIdArr[0] = areasBean.id;

        }
    }

    /**
     * Returns every criterion to its empty state: the sentinels -1 for the ids and overdue, null
     * for the beans and arrays, and an empty text with a "全部" hint.
     */
    @Override
    public void clearData() {
        super.clearData();

        if (etKeyValue != null) {

            etKeyValue.setText("");
        }
        if (tvDept != null) {
            tvDept.setHint(getText("全部"));
            tvDept.setText("");
            departmentBean = null;
            deptID = -1L;
        }
        if (tvCategory != null) {
            tvCategory.setHint(getText("全部"));
            tvCategory.setText("");
            adviseType = null;
            adviseTypeId = -1;
        }

        clearTime();
        if(tv_area_right!=null){
            tv_area_right.setText("");
            areaIdArr = null;
        }
        // Selection flags are cleared on the adapter's own beans and then redrawn; statusList2 is
        // emptied separately, because onSubmit reads that list rather than the adapter.
        if (statusAdapter != null && statusAdapter.getStatusBeans() != null && statusAdapter.getStatusBeans().size() > 0) {
            for (StatusBean statusBean : statusAdapter.getStatusBeans()) {
                statusBean.setIsSelected(false);
            }
            statusAdapter.notifyDataSetChanged();
        }
        if (statusList2 != null) {
            statusList2.clear();
        }
        overdue = -1;
    }

    /**
     * Converts the chosen beans and dates into the primitive values sent by sendEventBusPost. An
     * empty keyword box yields a null keyValue, and the dates become epoch milliseconds through
     * getTime.
     */
    @Override
    public void onSubmit() {
        super.onSubmit();
        keyValue = etKeyValue != null && etKeyValue.getText() != null && !etKeyValue.getText().toString().isEmpty() ? etKeyValue.getText().toString() : null;

        if (departmentBean != null) {
            deptID = departmentBean.id;
        }

        if (adviseType != null) {
            adviseTypeId = adviseType.id;
        }

        if (startDate != null) {
            starTime = startDate.getTime();
        }
        if (endDate != null) {
            endTime = endDate.getTime();
        }

        // overdue is reset before the scan so that removing 666 from the selection turns the flag
        // off again.
        overdue = -1;
        List<Integer> integerList  = new ArrayList<>();
        // Each 666 in statusList2 sets overdue to 1 and is left out of statusArr. For example, [1,
        // 666, 3] gives overdue = 1 and statusArr = {1, 3}. statusArr is replaced only when at
        // least one ordinary status remains.
        if (statusList2.size() > 0) {
            for (int i = 0; i < statusList2.size(); i++) {
                if(statusList2.get(i).intValue()==666){
                    overdue = 1;
                }else {
                    integerList.add(statusList2.get(i));
                }
            }

            if(integerList.size()>0 ) {
                statusArr = new Integer[integerList.size()];
                for (int i = 0; i < integerList.size(); i++) {
                    statusArr[i] = integerList.get(i);
                }
            }
        }
    }

    /**
     * Uses the values that onSubmit derived, so it must be called after onSubmit. The storage key
     * depends on isQkCombine, which keeps the combined and common filters saved apart; finish then
     * closes the screen.
     */
    public void sendEventBusPost() {
        FilterSelectedBean selectedBean = new FilterSelectedBean(keyValue, departmentBean, adviseType, startDate, endDate, timePeriodIndex, statusList2, areaIndexSet, overdue,areasBean);
        outputUtil.writeObjectIntoLocal(this, isQkCombine?"local.filter.bean.combine":"local.filter.bean.common", selectedBean);
        EventBusFilterBean eventBusFilterBean = new EventBusFilterBean(1,starTime, endTime, statusArr, areaIdArr, adviseTypeId, deptID, keyValue,isClear, overdue, -1L, -1L);
        EventBus.getDefault().post(new EventFilterBean(eventBusFilterBean));
        finish();

    }

    //选择公司下的区域
    public void chooseCompanyModelsAreas(){
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // loading indicator is shown on subscribe, and doFinally hides it again after success,
        // error or disposal.
        HashMap<String,Object> params = new HashMap<>();
        params.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId());
        RestClient.create().url("v2/appServer/baseInfo/area/companyModelsArea").params(params).build().get().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading("");
                    }
                }).doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {

                    @Override
                    public void onNext(String json) {

                        // An empty or unparsable-to-null response returns early, so the chooser
                        // opens only when at least one area came back.
                        List<AreasBean> areasBeans= JSON.parseArray(json,AreasBean.class);
                        if(areasBeans==null || areasBeans.isEmpty()){
                            return;
                        }
                        if(areasBeans==null){
                            areasBeans = new ArrayList<>();
                        }

                        // The fetched list, the login bean and the same companyModelsId used for
                        // the request are passed to the base chooser, whose pick comes back
                        // through onEventMainThread.
                        chooseArea(areasBeans,loginBean, MyApplication.getMyApplication().getCompanyModelsId());
                    }
                });
    }


    /**
     * Once the base class has filled the area grid, restoreDefault runs again so the saved
     * selection is re-applied on top of the freshly built views.
     */
    @Override
    public void setAreaGridView(MyFilterGridView areaGridView,List<AreasBean> areaList) {
        super.setAreaGridView(areaGridView,areaList);
        restoreDefault();
    }

    /**
     * Category choice is delegated to the base class, scoped by the application's current
     * companyModelsId; the result arrives as a categoryBeanEvent.
     */
    public void onChooseType() {
        chooseCategory(MyApplication.getMyApplication().getCompanyModelsId());

    }

}
