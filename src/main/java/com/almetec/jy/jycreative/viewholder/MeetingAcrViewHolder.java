/*
 * Shows a meeting section title and, for three localized section titles, a progress line reading
 * done/total with the done count coloured light blue. The branch is chosen by comparing the
 * displayed title with the localized labels, so only rows whose title matches one of them show
 * progress. Each branch counts done items differently. The first takes counts from the meeting or
 * the task. The second counts supplier problems with status 3. The third counts the task's meeting
 * task data with status 2.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingAcrViewHolder extends BaseViewHolder {

    private TextView tvTitle, tvProgress;

    public MeetingAcrViewHolder(View itemView, Context context) {
        super(itemView, context);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvProgress = itemView.findViewById(R.id.tv_progress);
    }

    /**
     * The title set here is read back as text for the branch comparisons below, so it must be set
     * first.
     */
    public void bindData(MeetingTaskBean task, MeetingBean data, MeetingCreateBean createBean) {
        tvTitle.setText(createBean.getTitleValue(context) == null ? "" : createBean.getTitleValue(context));
        if (LanguageV2Util.getText("任务区").equals(tvTitle.getText().toString())) {
            SpannableString spannableString;
            String str = LanguageV2Util.getText("完成进度") + "：";
            String completeCount;
            String totalCount;
            // Meeting data takes precedence over the task. When both are null, the progress line
            // is hidden and the method returns.
            if (data != null) {
                completeCount = String.valueOf(data.getSubTaskCompleteCount());
                totalCount = String.valueOf(data.getSubTaskCount());
            } else {
                if (task == null) {
                    tvProgress.setVisibility(View.GONE);
                    return;
                } else {
                    completeCount = String.valueOf(task.getSubTaskCompleteCount());
                    totalCount = String.valueOf(task.getSubTaskCount());
                }
            }

            // The span covers only the done count. If the prefix were 5 characters and the text
            // "5：3/10", it would cover indexes 5 to 6, the "3".
            spannableString = new SpannableString(str + completeCount + "/" + totalCount);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                    str.length(), str.length() + completeCount.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText(spannableString);

        } else if (LanguageV2Util.getText("问题点").equals(tvTitle.getText().toString())) {
            int total;
            String str = LanguageV2Util.getText("完成进度") + "：";
            int sum = 0;
            SpannableString spannableString;
            if (data != null) {
                // When meeting data is present its supplier problem list is iterated directly, so
                // it is expected to be non-null.
                for (MeetingTaskBean b : data.getSupplierProblems()) {
                    // For supplier problems, status 3 counts as done. Without meeting data,
                    // the progress line is hidden in this branch.
                    if (b.getStatus() == 3) {
                        sum++;
                    }
                }
                total = data.getSupplierProblems().size();
                spannableString = new SpannableString(str + sum + "/" + total);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                        str.length(), str.length() + String.valueOf(sum).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(spannableString);

            } else {
                tvProgress.setVisibility(View.GONE);
            }
        } else if (LanguageV2Util.getText("计划措施").equals(tvTitle.getText().toString())) {
            // This branch dereferences task without a null check and counts entries with status 2
            // as done. An empty or null list hides the progress line.
            int total;
            String str = LanguageV2Util.getText("完成进度") + "：";
            int sum = 0;
            SpannableString spannableString;

            if (task.getEmeetingTaskDatas() != null && task.getEmeetingTaskDatas().size() > 0) {
                total = task.getEmeetingTaskDatas().size();
                for (MeetingTaskBean b : task.getEmeetingTaskDatas()) {
                    if (b.getStatus() == 2) {
                        sum++;
                    }
                }
                spannableString = new SpannableString(str + sum + "/" + total);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                        str.length(), str.length() + String.valueOf(sum).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(spannableString);

            } else {
                tvProgress.setVisibility(View.GONE);
            }

        } else {
            // Any title not matching the three labels hides progress, which also clears visibility
            // left from a recycled row.
            tvProgress.setVisibility(View.GONE);
        }
    }


}
