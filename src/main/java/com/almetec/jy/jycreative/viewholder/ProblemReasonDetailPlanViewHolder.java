/*
 * Shows one plan measure under a problem reason: content, deadline, status, executor and a
 * progress bar. bindData keeps the bean so that a tap on the row can open MeetingDetailActivity
 * with that plan's id, participants and user, so binding must come first.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * 计划措施
 */

public class ProblemReasonDetailPlanViewHolder extends BaseViewHolder {
    private final TextView contentTV;
    private final TextView endTimeTV;
    private final TextView executiveTV;
    private final TextView statusTV;
    private final TextView tvProgress;
    private final ProgressBar progressBar;
    private final LinearLayout rootLL;
    private Context context;
    /**
     * Set by bindData and read by the row click listener.
     */
    private MeetingTaskBean planBean;

    public ProblemReasonDetailPlanViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_problem_reason_plan);
        this.context = context;
        contentTV = $(R.id.tv_content);
        endTimeTV = $(R.id.tv_endTime);
        executiveTV = $(R.id.tv_executive);
        statusTV = $(R.id.tv_status);
        progressBar = $(R.id.progress_bar);
        tvProgress = $(R.id.tv_progress);
        rootLL = ($(R.id.ll_root));

        rootLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the plan id, createType 13, the project meeting type,
                // a title and a MeetingBean holding the plan's participants and user id.
                Bundle mBundle = new Bundle();
                mBundle.putLong("id", planBean.getId());
                mBundle.putInt("createType", 13);
                mBundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());
                mBundle.putString("title", "计划措施详情");
                MeetingBean groupBean = new MeetingBean();
                groupBean.setUsers(planBean.getUsers());
                groupBean.setUserId(planBean.getUserId());
                mBundle.putParcelable("meetingBean", groupBean);
                Intent intent = new Intent(context, MeetingDetailActivity.class);
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
    }

    public void bindData(MeetingTaskBean meetingTaskBean, String values, boolean editable) {
        this.planBean = meetingTaskBean;
        contentTV.setText(meetingTaskBean.getContent());
        endTimeTV.setText(String.format("%s：%s", LanguageV2Util.getText("截止时间", meetingTaskBean),
                DateUtil.changeYearMonthDayHourMinute(meetingTaskBean.getExpectEndDate())));

        // Overdue plans use the orange progress drawable and all others green; the drawable is set
        // before the progress value on each bind.
        if (meetingTaskBean.getIsOverdue()) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_orange));
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_green));
        }
        // The same taskProcess value feeds the bar and the label, e.g. 60 shows a bar at 60 and
        // "60%".
        progressBar.setProgress(meetingTaskBean.getTaskProcess());
        tvProgress.setText(String.format("%s%s", meetingTaskBean.getTaskProcess(), "%"));

        //进度为100%的时候隐藏此progressBar
        if (meetingTaskBean.getTaskProcess() == 100) { //完结
            progressBar.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
        }

        statusTV.setText(meetingTaskBean.getMeetingTaskStatusName(context, meetingTaskBean));
        // getUser() must be non-null, or binding throws.
        executiveTV.setText(String.format("%s：%s-%s", LanguageV2Util.getText("执行人", meetingTaskBean), meetingTaskBean.getUser().name, meetingTaskBean.getUser().getDepartmentName()));
    }
}
