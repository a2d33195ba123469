/*
 * Renders a supplier problem as a header row. It shows the content with an icon and number, the
 * responsible person, a status label and an image grid. It also has an expandable section holding
 * the supplier's cause analysis and its plans. The last bound task and view type are kept in
 * fields that the constructor's listeners read, so bindData must come before any click. An
 * itemViewType of 86 turns on the icon and numbering, the row tap-through and the expand bar;
 * other values show plain content. Expanding flips the task's flag and has the owning adapter
 * rebind, and each bind rebuilds the section through formatReasonView and then formatPlanView.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.CenterImageSpan;
import com.almetec.jy.jycreative.widget.MyGirView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商问题头部
 */
public class ProviderProblemDetailHeaderViewHolder extends BaseViewHolder {
    private final TextView contentTV;
    private final TextView responseUserTV;
    private final TextView statusTV;
    private RelativeLayout expandRL;
    private TextView expandTV;
    private LinearLayout problemReasonLL;
    private MeetingTaskBean taskBean;
    private LinearLayout rootView;
    private Context context;
    private MyGirView myGirView;
    /**
     * Set on each bind; the row click only navigates when this equals 86.
     */
    private int itemViewType;

    public ProviderProblemDetailHeaderViewHolder(ViewGroup parent, Context context, ICheckLargePictureCallBack checkLargePictureCallBack) {
        super(parent, R.layout.item_provider_problem);
        this.context = context;
        contentTV = $(R.id.title);
        responseUserTV = $(R.id.tv_response_user);
        statusTV = $(R.id.status);
        expandRL = $(R.id.rl_expand);
        expandTV = $(R.id.tv_expand);
        problemReasonLL = $(R.id.ll_problem_reason);
        rootView = $(R.id.ll_root);
        myGirView = $(R.id.gridview);

        expandRL.setOnClickListener((View v) -> {
            // The flag is stored on the bean so it survives recycling; the redraw is skipped when
            // no adapter owns this holder.
            taskBean.setExpand(!taskBean.isExpand());
            if (getOwnerAdapter() != null) {
                getOwnerAdapter().notifyDataSetChanged();
            }
        });

        rootView.setOnClickListener((View v) -> {
            // Only rows bound with type 86 open the problem detail, with the task id, createType
            // 38 and the project meeting type.
            if (itemViewType== 86){
                Bundle bundle = new Bundle();
                bundle.putLong("id", taskBean.getId());
                bundle.putInt("createType", 38);/*新建会议类型*/
                bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());/*会议类型*/
                bundle.putString("title", LanguageV2Util.getText("问题点详情"));
                bundle.putParcelable("meetingBean", null);
                Intent intent = new Intent(context, MeetingDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped grid position together with the task's image URL list, the
                // same list the grid adapter is built from in bindData, so the position indexes
                // that list.
                checkLargePictureCallBack.onClick(taskBean.getImageUrls(), position);
            }
        });
    }

    public void bindData(MeetingTaskBean taskBean, int itemViewType, boolean showTOP) {
        this.taskBean = taskBean;
        this.itemViewType = itemViewType;
        if ( itemViewType== 86){
            String snStr;
            // The position is zero-based and is shown plus one, padded to two digits: position 0
            // gives "01、", position 8 gives "09、", position 9 gives "10、".
            if (taskBean.getPosition() < 9) {//点数编号
                snStr = String.format("0%s、", taskBean.getPosition() + 1);
            } else {
                snStr = String.format("%s、", taskBean.getPosition() + 1);
            }
            CenterImageSpan centerImageSpan = new CenterImageSpan(context, R.mipmap.icon_provider_problem);//自定义前置图片
            // The span over index 0 to 1 replaces the first leading space with the icon, and the
            // second space keeps a gap before the number.
            SpannableString spannableString = new SpannableString("  " + snStr + taskBean.getContent());
            spannableString.setSpan(centerImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTV.setText(spannableString);
        }else {
            contentTV.setText(taskBean.getContent());
        }
        if (taskBean.getResponseUser() != null) {
            responseUserTV.setText(String.format("%s：%s-%s", LanguageV2Util.getText("负责人", taskBean), taskBean.getResponseUser().name, taskBean.getResponseUser().getDepartmentName()));
        } else {
            responseUserTV.setText(LanguageV2Util.getText("负责人", taskBean) + "：" + LanguageV2Util.getText("暂未指派", taskBean));
        }
        /* 1、进行中 2、待验收 3、已完成*/
        switch (taskBean.getStatus()) {
            case 1:
                statusTV.setText(LanguageV2Util.getText("进行中"));/*进行中*/
                break;
            case 2:
                statusTV.setText(LanguageV2Util.getText("待验收"));/*待验收*/
                break;
            case 3:
                statusTV.setText(LanguageV2Util.getText("已完成"));/*已完成*/
                break;
        }

        // The expand bar needs type 86 and either a non-empty supplier reason or at least one
        // plan.
        if ( itemViewType== 86&&(!TextUtils.isEmpty(taskBean.getSupplierReason()) || (taskBean.getEmeetingTaskDatas() != null && taskBean.getEmeetingTaskDatas().size() > 0))) {
            expandRL.setVisibility(View.VISIBLE);
        } else {
            expandRL.setVisibility(View.GONE);
        }

        // The reason section is rebuilt on every bind, even when collapsed; only its visibility
        // depends on the flag.
        formatReasonView(taskBean);
        if (taskBean.isExpand()) {
            problemReasonLL.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_triangle_up_grey);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // arrow would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置宽高
            expandTV.setCompoundDrawables(null, null, drawable, null);
            expandTV.setText(LanguageV2Util.getText("收起"));/*收起*/
        } else {
            problemReasonLL.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_triangle_down_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置宽高
            expandTV.setCompoundDrawables(null, null, drawable, null);
            expandTV.setText(LanguageV2Util.getText("查看详情"));/*查看详情*/
        }
        /*图片列表*/
        if (taskBean.getImages() == null || taskBean.getImages().size() == 0) {
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(taskBean.getImageUrls(), context));
        }
    }

    /**
     * Clears the section and inflates one reason view. The view gets the reason text only when
     * that text is non-empty, and any plans are then appended to it. It is added to the section
     * even when it has neither reason nor plans.
     */
    private void formatReasonView(MeetingTaskBean taskBean) {
        problemReasonLL.removeAllViews();
        String reason = taskBean.getSupplierReason();
        View reasonView = View.inflate(context, R.layout.item_meeting_detail_problem_reason, null);
        TextView reasonTV = reasonView.findViewById(R.id.tv_problem_reason);
        if (!TextUtils.isEmpty(reason)) {
            reasonTV.setVisibility(View.VISIBLE);
            String content = String.format("%s:%s", LanguageV2Util.getText("原因分析"), reason);/*原因分析*/
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));//设置前景色
            // The colour runs through the first ":", so for "X:Y" the characters "X:" are blue;
            // because the format puts ":" right after the label, this covers the whole label
            // unless the label itself contains ":".
            spannableString.setSpan(foregroundColorSpan, 0, content.indexOf(":") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置指定位置textview的字体颜色
            reasonTV.setText(spannableString);
            // Opens the same problem detail as the row tap, with createType 38, but without the
            // type 86 check.
            reasonTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", taskBean.getId());
                    bundle.putInt("createType", 38);/*新建会议类型*/
                    bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());/*会议类型*/
                    bundle.putString("title", LanguageV2Util.getText("问题点详情"));
                    bundle.putParcelable("meetingBean", null);
                    Intent intent = new Intent(ProviderProblemDetailHeaderViewHolder.this.context, MeetingDetailActivity.class);
                    intent.putExtras(bundle);
                    ProviderProblemDetailHeaderViewHolder.this.context.startActivity(intent);
                }
            });
        } else {
            reasonTV.setVisibility(View.GONE);
        }

        List<MeetingTaskBean> planList = taskBean.getEmeetingTaskDatas();
        // A null plan list skips the plan rows, and an empty one adds none.
        if (planList != null) formatPlanView(planList, reasonView);
        problemReasonLL.addView(reasonView);
    }

    private void formatPlanView(List<MeetingTaskBean> planList, View reasonView) {
        // The plan container comes from the freshly inflated reason view, so it starts empty on
        // each bind.
        LinearLayout planLL = reasonView.findViewById(R.id.ll_problem_plan);
        for (MeetingTaskBean bean : planList) {
            View planView = View.inflate(context, R.layout.item_problem_reason_plan, null);
            TextView contentTV = planView.findViewById(R.id.title);
            TextView timeEndTV = planView.findViewById(R.id.tv_time_end);
            TextView executiveTV = planView.findViewById(R.id.tv_executive);
            TextView statusTV = planView.findViewById(R.id.status);

            /*计划措施列表*/
            contentTV.setText(bean.getContent());
            timeEndTV.setText(String.format("%s：%s", LanguageV2Util.getText("截止时间", bean), DateUtil.changeYearMonthDayHourMinute(bean.getExpectEndDate())));
            // Each plan must carry a user, because its name and department are read without a null
            // check.
            executiveTV.setText(String.format("%s：%s-%s", LanguageV2Util.getText("执行人", bean), bean.getUser().name, bean.getUser().getDepartmentName()));
            statusTV.setText(bean.getMeetingTaskStatusName(context, bean));
            // The plan detail opens with the plan's id, createType 13, the project meeting type
            // and no meetingBean.
            planView.setOnClickListener((View v) -> {
                Bundle bundle = new Bundle();
                bundle.putLong("id", bean.getId());
                bundle.putInt("createType", 13);/*新建会议类型*/
                bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());/*会议类型*/
                bundle.putString("title", "计划措施详情");
                bundle.putParcelable("meetingBean", null);
                Intent intent = new Intent(context, MeetingDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            planLL.addView(planView);
        }
    }
}
