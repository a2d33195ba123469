/*
 * Renders one cause-analysis entry in a list row: the entry text with its leading numbering
 * tinted, a toggle link, and one inflated sub-row per action plan. The holder keeps the last bound
 * reason and task in fields, and the click listeners set up in the constructor read those fields,
 * so bindData must run before any click. Tapping the text opens MeetingDetailActivity for the
 * reason, and tapping a plan row opens it for that plan. The toggle flips the reason's expand flag
 * and asks the owning adapter to redraw, which runs bindData again to show or hide the plan
 * container.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 原因分析ViewHolder
 */
public class ProblemReasonViewHolder extends BaseViewHolder {
    private final TextView contentTV;
    private final LinearLayout planLL;
    private final TextView viewActionPlanTV;
    /**
     * Both beans stay null until bindData runs; the constructor's listeners dereference them on
     * click.
     */
    private MeetingTaskBean taskBean;
    private ProviderProblemReasonBean reasonBean;
    private Context context;

    public ProblemReasonViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_problem_reason);
        this.context = context;
        contentTV = $(R.id.title);
        viewActionPlanTV = $(R.id.tv_view_action_plan);
        planLL = $(R.id.ll_new_plan);

        contentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", reasonBean.getId());
                bundle.putInt("createType", 40);/*新建会议类型*/
                bundle.putInt("meetingType", 1);/*会议类型*/
                bundle.putString("title", LanguageV2Util.getText("原因分析详情"));
                // The detail screen gets a fresh MeetingBean with only the parent task's users and
                // owner id set, next to the reason id, createType 40 and meetingType 1.
                MeetingBean meetingBean = new MeetingBean();
                meetingBean.setUsers(taskBean.getUsers());
                meetingBean.setUserId(taskBean.getUserId());
                bundle.putParcelable("meetingBean", meetingBean);
                Intent intent = new Intent();
                intent.setClass(context, MeetingDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewActionPlanTV.setOnClickListener((View v) -> {
            // The expand state lives on the bean, not on the holder, so it survives view
            // recycling; notifyDataSetChanged rebinds every row, and the null check skips the
            // redraw when no adapter owns this holder.
            reasonBean.setExpand(!reasonBean.isExpand());
            if (getOwnerAdapter() != null) {
                getOwnerAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * modelTypeName and showTOP are not read by this method.
     */
    public void bindData(ProviderProblemReasonBean reasonBean, MeetingTaskBean taskBean, String modelTypeName, boolean showTOP) {
        this.taskBean = taskBean;
        this.reasonBean = reasonBean;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));//设置前景色
        SpannableString spannableString = new SpannableString(reasonBean.getContent());//传入字符串
        // The span ends just after the first "、", so for content "2、原因" indices 0 to 1, which are
        // "2、", get the blue colour.
        spannableString.setSpan(foregroundColorSpan, 0, reasonBean.getContent().indexOf("、") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textview的字体颜色
        contentTV.setText(spannableString);
        // The toggle link only appears when the reason has at least one plan.
        if (reasonBean.getEmeetingTaskDatas() != null && reasonBean.getEmeetingTaskDatas().size() > 0) {
            viewActionPlanTV.setVisibility(View.VISIBLE);
        } else {
            viewActionPlanTV.setVisibility(View.GONE);
        }
        if (reasonBean.isExpand()) {
            // The text ends with two spaces; the image span covers only the last one, so the arrow
            // sits one space after the label, pointing up when expanded and down when collapsed.
            SpannableString spannableString1 = new SpannableString(String.format("%s  ", LanguageV2Util.getText("查看计划措施")));
            spannableString1.setSpan(new CenterImageSpan(context, R.mipmap.icon_triangle_up_blue), spannableString1.length() - 1, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置图片
            viewActionPlanTV.setText(spannableString1);
        } else {
            SpannableString spannableString1 = new SpannableString(String.format("%s  ", LanguageV2Util.getText("查看计划措施")));
            spannableString1.setSpan(new CenterImageSpan(context, R.mipmap.icon_triangle_down_blue), spannableString1.length() - 1, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置的图片
            viewActionPlanTV.setText(spannableString1);
        }

        // A reason without plans (see above) lists none.
        List<MeetingTaskBean> planList = reasonBean.getEmeetingTaskDatas() != null ? reasonBean.getEmeetingTaskDatas() : new ArrayList<>();
        // A recycled holder still holds the sub-rows from its previous bind, so without clearing,
        // plans would pile up on each rebind.
        planLL.removeAllViews();
        for (MeetingTaskBean planBean : planList) {
            View planView = View.inflate(context, R.layout.item_problem_reason_plan, null);
            TextView contentTV = planView.findViewById(R.id.title);
            TextView timeEndTV = planView.findViewById(R.id.tv_time_end);
            TextView executiveTV = planView.findViewById(R.id.tv_executive);
            TextView statusTV = planView.findViewById(R.id.status);
            ProgressBar progressBar = planView.findViewById(R.id.progress_bar);
            TextView progressTV = planView.findViewById(R.id.tv_progress);

            // An overdue plan gets the orange progress drawable, any other plan the green one.
            if (planBean.getIsOverdue()) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_orange));
            } else {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_green));
            }
            progressBar.setProgress(planBean.getTaskProcess());
            // A progress of 40 shows as "40%" next to a bar at 40.
            progressTV.setText(String.format("%s%s", planBean.getTaskProcess(), "%"));
            // A plan at exactly 100 shows neither bar nor percentage.
            if (planBean.getTaskProcess() == 100) {
                progressBar.setVisibility(View.GONE);
                progressTV.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressTV.setVisibility(View.VISIBLE);
            }

            /*计划措施列表*/
            contentTV.setText(planBean.getContent());
            timeEndTV.setText(String.format("%s：%s", LanguageV2Util.getText("截止时间", planBean), DateUtil.changeYearMonthDayHourMinute(planBean.getExpectEndDate())));/*截止时间*/
            // Each plan must carry a user, because its name and department are read without a null
            // check.
            executiveTV.setText(String.format("%s：%s-%s", LanguageV2Util.getText("执行人", planBean), planBean.getUser().name, planBean.getUser().getDepartmentName()));/*执行人*/
            statusTV.setText(planBean.getMeetingTaskStatusName(context, planBean));
            planView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The plan detail opens with the plan's id, createType 13, the project meeting
                    // type and no meetingBean.
                    bundle.putLong("id", planBean.getId());
                    bundle.putInt("createType", 13);/*新建会议类型*/
                    bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());/*会议类型*/
                    bundle.putString("title", "计划措施详情");
                    bundle.putParcelable("meetingBean", null);
                    Intent intent = new Intent(ProblemReasonViewHolder.this.context, MeetingDetailActivity.class);
                    intent.putExtras(bundle);
                    ProblemReasonViewHolder.this.context.startActivity(intent);
                }
            });
            planLL.addView(planView);
        }

        // Plan rows are built on every bind, even when collapsed; only the container's visibility
        // follows the flag.
        if (reasonBean.isExpand()) {
            planLL.setVisibility(View.VISIBLE);
        } else {
            planLL.setVisibility(View.GONE);
        }


    }
}
