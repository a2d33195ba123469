/*
 * Binds a supplier problem into a list row: an optional top strip with the module name and
 * creation time, the content behind a leading icon, the responsible person and a status label.
 * Tapping the row hands an adjusted position and the last bound task to the callback given at
 * construction, so bindData must run before any click.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.widget.CenterImageSpan;

/**
 * 供应商问题列表
 */
public class ProviderProblemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private final TextView contentTV;
    private final TextView responseUserTV;
    private final TextView statusTV;
    private final LinearLayout llTop;
    private final LinearLayout llRoot;
    private MeetingTaskBean taskBean;
    private Context context;
    private TextView tvTaskTime;
    private TextView tvModelTypeName;

    public ProviderProblemViewHolder(ViewGroup parent, Context context, ICommonClickCallBack<MeetingTaskBean> iCommonClickCallBack) {
        super(parent, R.layout.item_provider_problem);
        this.context = context;
        contentTV = $(R.id.title);
        llRoot = $(R.id.ll_root);
        responseUserTV = $(R.id.tv_response_user);
        statusTV = $(R.id.status);
        tvTaskTime = $(R.id.tv_task_time);
        tvModelTypeName = $(R.id.tv_model_type);
        llTop = $(R.id.ll_top);

        llRoot.setOnClickListener((View v) -> {
            // The adapter position is reduced by one, so a row at adapter position 3 is reported
            // as 2.
            iCommonClickCallBack.onClick(getAdapterPosition() - 1, taskBean);
        });
    }

    public void bindData(MeetingTaskBean taskBean, String modelTypeName, boolean showTOP) {
        // Marks the caller's bean as a supplier problem on every bind; the bean itself is changed,
        // not a copy held here.
        taskBean.setProviderProblem(true);
        this.taskBean = taskBean;
        // When the strip is hidden, its texts are cleared as well, so a recycled row shows no
        // stale module or time.
        if (showTOP) {
            llTop.setVisibility(View.VISIBLE);
            tvModelTypeName.setText(modelTypeName == null ? "" : modelTypeName);
            tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, taskBean.getCreateAt()));
        } else {
            llTop.setVisibility(View.GONE);
            tvModelTypeName.setText("");
            tvTaskTime.setText("");
        }
        CenterImageSpan centerImageSpan = new CenterImageSpan(context, R.mipmap.icon_provider_problem);//自定义前置图片
        // The span over index 0 to 1 turns the first of the two leading spaces into the icon, and
        // the second keeps a gap before the content.
        SpannableString spannableString = new SpannableString("  " + taskBean.getContent());
        spannableString.setSpan(centerImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTV.setText(spannableString);
        if (taskBean.getResponseUser() != null) {
            responseUserTV.setText(String.format("负责人：%s-%s", taskBean.getResponseUser().name, taskBean.getResponseUser().getDepartmentName()));
        } else {
            responseUserTV.setText("负责人：暂未指派");
        }
        /* 1、进行中 2、待验收 3、已完成*/
        switch (taskBean.getStatus()) {
            case 1:
                statusTV.setText("进行中");
                break;
            case 2:
                statusTV.setText("待验收");
                break;
            case 3:
                statusTV.setText("已完成");
                break;
        }
    }
}
