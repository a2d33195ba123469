/*
 * Binds an LpaTaskPlanBean into the lpa_item_three row layout for a RecyclerView list built on the
 * easyrecyclerview BaseViewHolder. The constructor looks up every child view once and installs a
 * single root click listener. For each bound bean, setData fills the captions, an optional top
 * row, the avatar, the name, the status and the plan dates, and stores the bean so the listener
 * reports whichever item is currently shown. Tapping the row calls onCheckProcess on the supplied
 * callback, and isTaskLpa is fixed at construction, so every bind in a given holder takes the same
 * top-row branch.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ILpaTaskPlanClickCallBack;
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LpaTaskNotMineViewHolder extends BaseViewHolder<LpaTaskPlanBean> {
    private Context mContext;
    /**
     * Fixed for the holder's lifetime; setData reads it to decide whether the top row with task
     * time and model type name is shown.
     */
    private boolean isTaskLpa;
    private TextView tvName;
    private SimpleDraweeView imHeader;
    private TextView tvCreateTime;
    private TextView tvFormLeft;
    private TextView tvForm;
    private TextView tvAreaLeft;
    private TextView tvArea;
    private TextView tvPlanDateLeft;
    private TextView tvPlanDate;
    private TextView tvReview;
    private TextView tvProcess;
    private TextView tvTaskTime;
    private TextView tvModelType;
    private TextView tvStatus;
    private TextView tvUpdateTime;
    private TextView tvCompleteTime;
    private LinearLayout llRoot;
    private LinearLayout llReview;
    private LinearLayout llProcess;
    private LinearLayout llTop;
    private RelativeLayout rlCompleteTime;
    private RelativeLayout rl_area,
            rl_form;
    /**
     * Bean from the latest setData call; the root click listener reads it at click time, and it is
     * null until the first bind.
     */
    private LpaTaskPlanBean planBean;


    public LpaTaskNotMineViewHolder(ViewGroup parent, Context context, boolean isTaskLpa, final ILpaTaskPlanClickCallBack lpaTaskPlanClickCallBack) {
        super(parent, R.layout.lpa_item_three);
        this.mContext = context;
        this.isTaskLpa = isTaskLpa;
        llRoot = $(R.id.ll_root);
        imHeader = $(R.id.im_header);
        tvName = $(R.id.tv_name);
        tvCreateTime = $(R.id.tv_create_time);
        tvStatus = $(R.id.tv_status);
        tvFormLeft = $(R.id.tv_form_name_left);
        tvForm = $(R.id.tv_form_name);
        rl_form = $(R.id.rl_form);
        tvAreaLeft = $(R.id.tv_area_left);
        tvArea = $(R.id.tv_area);
        rl_area = $(R.id.rl_area);
        tvPlanDateLeft = $(R.id.tv_time_left);
        tvPlanDate = $(R.id.tv_time);
        tvReview = $(R.id.tv_review);
        tvProcess = $(R.id.tv_process);
        llReview = $(R.id.ll_review);
        llProcess = $(R.id.ll_process);
        llTop = $(R.id.ll_top);
        tvTaskTime = $(R.id.tv_task_time);
        tvModelType = $(R.id.tv_model_type);
        tvUpdateTime = $(R.id.tv_update_time);
        rlCompleteTime = $(R.id.rl_complete_time);
        tvCompleteTime = $(R.id.tv_complete_time);
        // Created once, so it reads the planBean field when tapped instead of capturing a bean; a
        // tap before any setData passes null to onCheckProcess.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaTaskPlanClickCallBack.onCheckProcess(planBean);
            }
        });
    }

    /**
     * Sets the static captions again on every bind through LanguageV2Util; the form, area and
     * plan-date captions get a full-width colon appended.
     */
    public void initShowValue(int modelType) {
        tvFormLeft.setText(LanguageV2Util.getText("表单名", this) + "：");
        tvAreaLeft.setText(LanguageV2Util.getText("区域", this) + "：");
        tvPlanDateLeft.setText(LanguageV2Util.getText("计划时间", this) + "：");
        tvReview.setText(LanguageV2Util.getText("审批", this));
        tvProcess.setText(LanguageV2Util.getText("查看流程", this));
    }

    @Override
    public void setData(LpaTaskPlanBean planBean) {
        super.setData(planBean);
        this.planBean = planBean;
        // The else branch clears the texts as well as hiding the row, so the hidden views hold no
        // text.
        if (isTaskLpa) {
            llTop.setVisibility(View.VISIBLE);
            // A createAt of zero or less is treated as absent and shown as an empty string; a null
            // model type name also becomes empty.
            tvTaskTime.setText(planBean.getCreateAt() > 0 ? DateUtil.dateFormatLikeWX(mContext, planBean.getCreateAt()) : "");
            tvModelType.setText(planBean.getModelTypeName() == null ? "" : planBean.getModelTypeName());
        } else {
            llTop.setVisibility(View.GONE);
            tvTaskTime.setText("");
            tvModelType.setText("");
        }
        initShowValue(planBean.getModelType());

        // Update time is shown only once the item has been dealt with; otherwise the field is
        // cleared so a recycled row shows nothing.
        if (planBean.getHasDeal()) {
            tvUpdateTime.setText(DateUtil.changeYearMonthDayHourMinute(planBean.getUpdateAt()));
        } else {
            tvUpdateTime.setText("");
        }
        if (planBean.getUserHeadUrl() == null || planBean.getUserHeadUrl().isEmpty()) {
            imHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        } else {
            imHeader.setImageURI(Uri.parse("https://assets.example/" + planBean.getUserHeadUrl() + "-thumbnail.jpg"));
        }
        // Department and user names are each resolved from their name and English-name pair by
        // LanguageUtil.getValueByString, then joined with a hyphen; Dept and User give Dept-User.
        tvName.setText(String.format("%s%s%s", LanguageUtil.getValueByString(planBean.getDepartmentName(), planBean.getDepartmentEnglishName()), "-", LanguageUtil.getValueByString(planBean.getUserName(), planBean.getUserEnglishName())));
        tvCreateTime.setText(planBean.getCreateAt() > 0 ? DateUtil.change(planBean.getCreateAt()) : "");
        // 1: pending check, 2: finished, 4: revocation pending review, 5: revoked
        switch (planBean.getStatus()) {
            case 1:
                llReview.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                tvStatus.setText(LanguageV2Util.getText("待检查", this));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                rlCompleteTime.setVisibility(View.GONE);
                tvCompleteTime.setText("");
                break;
            case 4:
                llReview.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.GONE);
                tvStatus.setText(LanguageV2Util.getText("撤销待审核"));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                rlCompleteTime.setVisibility(View.GONE);
                tvCompleteTime.setText("");
                break;
            case 2:
                llReview.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                tvStatus.setText(LanguageV2Util.getText("已完成"));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.line_green));
                // The completion row appears only for a positive finish time; a finished item with
                // finish time 0 keeps it hidden.
                rlCompleteTime.setVisibility(planBean.getFinsihTime() > 0 ? View.VISIBLE : View.GONE);
                tvCompleteTime.setText(planBean.getFinsihTime() > 0 ? DateUtil.changeYearMonthDayHourMinute(planBean.getFinsihTime()) : "");
                break;
            case 5:
                llReview.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                tvStatus.setText(LanguageV2Util.getText("已撤销"));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                rlCompleteTime.setVisibility(View.GONE);
                tvCompleteTime.setText("");
                break;
            default:
                llReview.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                tvStatus.setText("");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                rlCompleteTime.setVisibility(View.GONE);
                tvCompleteTime.setText("");
                break;
        }

        // The form row is hidden when the plain list name is empty, even though the text below is
        // still set from the name pair.
        if (!TextUtils.isEmpty(planBean.getLpaListName())) {
            rl_form.setVisibility(View.VISIBLE);
        } else {
            rl_form.setVisibility(View.GONE);
        }
        tvForm.setText(LanguageUtil.getValueByString(planBean.getLpaListName(), planBean.getLpaListEnglishName()));

        if (!TextUtils.isEmpty(planBean.getAreaName())) {
            rl_area.setVisibility(View.VISIBLE);
        } else {
            rl_area.setVisibility(View.GONE);
        }

        tvArea.setText(planBean.getAreaName());
        // Each end is formatted only when positive, while the tilde is always written: start 0
        // with a valid end yields ~ followed by the end date, and both zero yield a lone ~.
        tvPlanDate.setText((planBean.getStartTime() > 0 ? DateUtil.changeYearMonthDate(planBean.getStartTime()) : "") + "~" + (planBean.getEndTime() > 0 ? DateUtil.changeYearMonthDate(planBean.getEndTime()) : ""));
    }
}
