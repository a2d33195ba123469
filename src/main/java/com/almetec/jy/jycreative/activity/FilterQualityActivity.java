/*
 * Extends the general filter screen with project and defect-mode selections and a fixed set of
 * status choices. It shows the project, defect and grant-point rows and labels the status views by
 * numeric status codes through LanguageUtil. returnStatus maps a status view's text back to its
 * code. sendEventBusPost saves the chosen beans under "local.filter.bean", then posts an event
 * with 1 as its first argument along with times, statuses, areas, ids, isClear and overdue, and
 * closes. The restore and reset methods extend the parent's versions for the two extra fields.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class FilterQualityActivity extends FilterActivity {

    @ViewInject(R.id.rl_defect)
    RelativeLayout rlDefect;
    @ViewInject(R.id.rl_project)
    RelativeLayout rlProject;
    @ViewInject(R.id.tv_defect)
    TextView tvDefect;
    @ViewInject(R.id.tv_project)
    TextView tvProject;
    @ViewInject(R.id.tv_project_left)
    TextView tvProjectLeft;
    @ViewInject(R.id.tv_defect_left)
    TextView tvDefectLeft;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The project, defect and grant-point rows are made visible and tvEmpty is hidden; labels
        // are then set by updateView.
        rlDefect.setVisibility(View.VISIBLE);
        rlProject.setVisibility(View.VISIBLE);
        tvGrantPoint.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        tvDefectLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_DefectMode)));
        tvProjectLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Project)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();

        // Status views are labelled by code. returnStatus compares text against these same
        // lookups, so a code changed here must change there too.
        tvModify.setText(LanguageUtil.getAdviseStatusValue(this, 38));
        tvShenhe.setText(LanguageUtil.getAdviseStatusValue(this, 31));
        tvSubmit.setText(LanguageUtil.getAdviseStatusValue(this, 32));
        tvDoing.setText(LanguageUtil.getAdviseStatusValue(this, 33));
        tvCheck.setText(LanguageUtil.getAdviseStatusValue(this, 34));
        tvMoneyCheck.setText(LanguageUtil.getAdviseStatusValue(this, 40));
        tvGrantPoint.setText(LanguageUtil.getAdviseStatusValue(this, 42));
        tvFinish.setText(LanguageUtil.getAdviseStatusValue(this, 36));
        tvOverdue.setText(LanguageUtil.getAdviseStatusValue(this, 666));
        tvProject.setHint(LanguageUtil.getValueByRedId(this, R.string.all_ch, R.string.all_en));
        tvDefect.setHint(LanguageUtil.getValueByRedId(this, R.string.all_ch, R.string.all_en));
    }

    /**
     * Compares the view's text with the localized label of each code, in the same order as
     * updateLocal. The first match wins, and text matching none returns -1. For example, text
     * equal to the label for 34 returns 34. This only works while the label was produced by the
     * same LanguageUtil lookup as the comparison.
     */
    @Override
    public int returnStatus(TextView tv) {
        int resultStatus = -1;
        String st = tv.getText().toString();
        if (st.equals(LanguageUtil.getAdviseStatusValue(this, 38))) {
            resultStatus = 38;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 31))){
            resultStatus = 31;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 32))){
            resultStatus = 32;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 33))){
            resultStatus = 33;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 34))){
            resultStatus = 34;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 40))){
            resultStatus = 40;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 42))){
            resultStatus = 42;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 36))){
            resultStatus = 36;
        } else if (st.equals(LanguageUtil.getAdviseStatusValue(this, 666))){
            resultStatus = 666;
        }
        return resultStatus;
    }

    /**
     * Does not call super, so this save-and-post fully replaces the parent's. The saved bean keeps
     * objects for restoring, while the event carries ids such as defectModeId and projectId.
     */
    @Override
    public void sendEventBusPost() {
        FilterSelectedBean filterSelectedBean = new FilterSelectedBean(keyValue, departmentBean, adviseType, startDate, endDate, timePeriodIndex, statusList, tagIndexSet, overdue, additionalBean, defectModeBean);
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean", filterSelectedBean);
        EventBus.getDefault().post(new EventFilterBean(new EventBusFilterBean(1, starTime, endTime, statusArr, areaIdArr,
                adviseTypeId,deptID, keyValue, isClear, overdue, defectModeId, projectId)));
        finish();
    }

    @Override
    public void initListener() {
        super.initListener();
        rlDefect.setOnClickListener(this);
        rlProject.setOnClickListener(this);
    }

    /**
     * Restores the project and defect ids along with their labels, so a restored choice is
     * submitted even if the user does not pick it again.
     */
    @Override
    public void restoreDefault() {
        super.restoreDefault();
        if (filterSelectedBean.additionalBean != null){
            projectId = filterSelectedBean.additionalBean.id;
            tvProject.setText(filterSelectedBean.additionalBean.name == null ? "" : filterSelectedBean.additionalBean.name);
        }
        if (filterSelectedBean.defectModeBean != null){
            defectModeId = filterSelectedBean.defectModeBean.id;
            tvDefect.setText(filterSelectedBean.defectModeBean.name == null ? "" : filterSelectedBean.defectModeBean.name);
        }
    }

    /**
     * Clears both extra selections and puts back the "all" hint; ids of -1 mean no project or
     * defect filter.
     */
    @Override
    public void formatView() {
        super.formatView();
        tvProject.setText("");
        tvProject.setHint(LanguageUtil.getValueByRedId(this, R.string.all_ch, R.string.all_en));
        additionalBean = null;
        projectId = -1;
        tvDefect.setText("");
        tvDefect.setHint(LanguageUtil.getValueByRedId(this,R.string.all_ch, R.string.all_en));
        defectModeBean = null;
        defectModeId = -1;
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
    }

    /**
     * The shared views are handled by super.onClick first. The two rows here pass editTexts and
     * the TextView to fill to the parent's choosers.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_defect:
                chooseDefectMode(editTexts, true, tvDefect);
                break;
            case R.id.rl_project:
                chooseQualityProject(editTexts, tvProject);
                break;
            default:
                break;
        }
    }

    /**
     * The analytics page start and end calls use the same page name so they pair up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FilterQualityActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FilterQualityActivity");
    }
}
