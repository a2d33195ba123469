/*
 * Quality filter screen. It adds a project picker, a defect-mode picker and a save-filter checkbox
 * to the shared filter form of FilterCommonActivity. onCreate sets the layout, binds the views and
 * then calls initView. initView fills the status grid from the intent's "statuses" list and
 * restores a saved FilterSelectedBean when there is one, before it attaches the listeners and sets
 * the labels. On submit the selection is written under "local.filter.bean.common" and also posted
 * on EventBus as a type-1 EventBusFilterBean, then the activity finishes. clearData resets both
 * pickers to -1 and erases the stored entry.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterQualityActivity extends FilterCommonActivity {
    @InjectView(R.id.rl_defect)
    RelativeLayout rlDefect;
    @InjectView(R.id.tv_defect_left)
    TextView tvDefectLeft;
    @InjectView(R.id.tv_defect)
    TextView tvDefect;
    @InjectView(R.id.rl_project)
    RelativeLayout rlProject;
    @InjectView(R.id.tv_project_left)
    TextView tvProjectLeft;
    @InjectView(R.id.tv_project)
    TextView tvProject;
    @InjectView(R.id.cb_save_filter)
    CheckBox filterSaveCB;
    /**
     * The status codes handed in by the launching screen are kept here and used to build the
     * status grid.
     */
    private List<Integer> statuses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_quality);
        // This must run after setContentView, or none of the @InjectView fields can be found.
        // initView comes after it because it reads those fields directly.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initSearchView();
        // Assumes the launching intent carries an extras bundle. If getExtras returns null, this
        // line throws before any view is set up.
        statuses = getIntent().getExtras().getIntegerArrayList("statuses");
        filterSaveCB.setText(LanguageV2Util.getText("保存筛选条件"));

        setGridView(gridView, statuses);

        // The saved selection is restored only when the superclass supplied a FilterSelectedBean.
        // Otherwise the form stays at its defaults, with the "全部" hints set in updateLocal.
        if (filterSelectedBean != null) {
            restoreDefault();
        }

        initListener();

        // Labels are set last, after the restored values and the listeners are in place.
        updateView();
    }

    @Override
    public void initListener() {
        super.initListener();
        rlDefect.setOnClickListener(this);
        rlProject.setOnClickListener(this);
    }

    @Override
    public void updateView() {
        super.updateView();
        tvDefectLeft.setText(getText("缺陷模式"));
        tvProjectLeft.setText(getText("项目", this));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();

        // Hints rather than text are used, so an empty value reads as "全部" and clearData's empty
        // strings fall back to it.
        tvProject.setHint(getText("全部"));
        tvDefect.setHint(getText("全部"));
    }


    @Override
    public void restoreDefault() {
        super.restoreDefault();

        // Each part of the saved bean is restored only if it is present. The id field is restored
        // together with the visible name, so that a later submit sends the same id that is shown.
        // A null name shows as an empty string.
        if (filterSelectedBean.projectBean != null){
            projectId = filterSelectedBean.projectBean.id;
            tvProject.setText(filterSelectedBean.projectBean.name == null ? "" : filterSelectedBean.projectBean.name);
        }

        if (filterSelectedBean.defectModeBean != null){
            defectModeId = filterSelectedBean.defectModeBean.id;
            tvDefect.setText(filterSelectedBean.defectModeBean.name == null ? "" : filterSelectedBean.defectModeBean.name);
        }

        // The grid's selection is replaced only when the saved set is non-empty. With an empty
        // set, the adapter keeps whatever selection it already had.
        if (filterSelectedBean.tagIndexSet != null && filterSelectedBean.tagIndexSet.size() > 0) {
            filterAreaAdapter.setSelectedIndexList(filterSelectedBean.tagIndexSet);
            filterAreaAdapter.notifyDataSetChanged();
        }

        filterSaveCB.setChecked(filterSelectedBean!= null && filterSelectedBean.isSaveFilterData);
    }

    @Override
    public void clearData() {
        super.clearData();

        tvProject.setText("");
        // -1 marks "no choice" for both ids, and that value is what sendEventBusPost puts into the
        // EventBusFilterBean after a clear.
        projectBean = null;
        projectId = -1;

        tvDefect.setText("");
        defectModeBean = null;
        defectModeId = -1;

        // Writing null under the shared key drops the stored filter, so the next screen that reads
        // "local.filter.bean.common" finds nothing to restore.
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common", null);
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        sendEventBusPost();
    }

    @Override
    public void sendEventBusPost() {
        // The local FilterSelectedBean holds the chosen beans and indexes, so the form can be
        // rebuilt later. The EventBusFilterBean below carries the ids and time values that the
        // listener filters by. Both copy the checkbox state.
        FilterSelectedBean filterSelectedBean = new FilterSelectedBean(keyValue, departmentBean, adviseType,
                startDate, endDate, timePeriodIndex, statusList2, areaIndexSet, overdue, projectBean, defectModeBean);
        filterSelectedBean.isSaveFilterData = filterSaveCB.isChecked();
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common", filterSelectedBean);

        // The first argument, 1, tags the event type for receivers. defectModeId and projectId are
        // -1 when nothing was picked or after a clear.
        EventBusFilterBean filterBean = new EventBusFilterBean(1, starTime, endTime, statusArr, areaIdArr, adviseTypeId, deptID, keyValue, isClear, overdue, defectModeId, projectId);
        filterBean.isSaveFilterData = filterSaveCB.isChecked();
        EventBus.getDefault().post(new EventFilterBean(filterBean));

        // The activity closes right after posting, so the selection reaches other screens only
        // through EventBus and local storage.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The superclass gets the click first for the shared controls. These two rows open pickers
        // that write the chosen name into tvProject or tvDefect.
        switch (v.getId()) {
            case R.id.rl_project:
                chooseQualityProject(editTexts, tvProject);
                break;
            case R.id.rl_defect:
                chooseDefectMode(editTexts, true, tvDefect);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
