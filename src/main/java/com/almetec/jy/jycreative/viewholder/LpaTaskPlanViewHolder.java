/*
 * Binds an LpaTaskPlanBean into the lpa_item_two row layout, which adds to the task details a
 * bottom action bar of up to three buttons. The constructor looks up the views once and wires four
 * click listeners to the shared callback. setData stores the bean, refreshes the captions, and
 * fills the optional top row and the update time; the status switch then decides which buttons,
 * status text and completion row are visible. The listeners read the stored planBean at click
 * time, so they act on the item currently bound, and a final check for model type 40 replaces the
 * area line with the user and department names.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LpaTaskPlanViewHolder extends BaseViewHolder<LpaTaskPlanBean> {
    private Context mContext;
    /**
     * Fixed per holder; when true, setData shows the top row with creation time and model type
     * name.
     */
    private boolean isTaskLpa;
    private TextView tvTask, tvStatus, tvCompleteTime;
    private TextView tvFormLeft, tvForm;
    private TextView tvAreaLeft, tvArea;
    private TextView tvPlanTimeLeft, tvPlanTime;
    private LinearLayout llRoot, llDrop, llLeft, llCenter, llRight, llTop;
    private TextView tvLeft, tvCenter, tvRight;
    private RelativeLayout rlCompleteTime, rl_area, rl_form;
    private TextView tvCreateTime, tvModelTypeName, tvUpdateTime;
    /**
     * Bean from the latest setData call, shared by all four click listeners; null before the first
     * bind.
     */
    private LpaTaskPlanBean planBean;

    public LpaTaskPlanViewHolder(ViewGroup parent, Context context, boolean isTaskLpa, final ILpaTaskPlanClickCallBack lpaTaskPlanClickCallBack) {
        super(parent, R.layout.lpa_item_two);
        this.mContext = context;
        this.isTaskLpa = isTaskLpa;
        tvTask = $(R.id.tv_task);
        tvStatus = $(R.id.tv_status);
        tvCompleteTime = $(R.id.tv_complete_time);
        tvFormLeft = $(R.id.tv_form_name_left);
        tvForm = $(R.id.tv_form_name);
        rl_form = $(R.id.rl_form);
        tvAreaLeft = $(R.id.tv_area_left);
        tvArea = $(R.id.tv_area);
        rl_area = $(R.id.rl_area);
        tvPlanTimeLeft = $(R.id.tv_time_left);
        tvPlanTime = $(R.id.tv_time);
        llRoot = $(R.id.ll_root);
        rlCompleteTime = $(R.id.rl_complete_time);
        tvLeft = $(R.id.tv_left);
        tvCenter = $(R.id.tv_center);
        tvRight = $(R.id.tv_right);
        llDrop = $(R.id.ll_drop);
        llLeft = $(R.id.ll_left);
        llCenter = $(R.id.ll_center);
        llRight = $(R.id.ll_right);
        llTop = $(R.id.ll_top);
        tvCreateTime = $(R.id.tv_task_time);
        tvModelTypeName = $(R.id.tv_model_type);
        tvUpdateTime = $(R.id.tv_update_time);
        // Tapping anywhere on the row outside the buttons opens the item through onItemClick.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaTaskPlanClickCallBack.onItemClick(planBean);
            }
        });
        // The left button calls onCheckProcess whichever status set its caption.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaTaskPlanClickCallBack.onCheckProcess(planBean);
            }
        });
        // The centre button calls onDrop under both the request-revocation caption of status 1 and
        // the cancel caption of status 4; onDrop receives the same bean in both cases, with only
        // its status differing.
        llCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaTaskPlanClickCallBack.onDrop(planBean);
            }
        });
        // The right button's target depends on the status at click time: status 4 goes to onDrop
        // and any other status goes to onItemClick, which matches the check caption it carries for
        // status 1.
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planBean.getStatus() == 4) {
                    lpaTaskPlanClickCallBack.onDrop(planBean);
                } else {
                    lpaTaskPlanClickCallBack.onItemClick(planBean);
                }
            }
        });
    }

    /**
     * Called at the start of every setData, which also restores the area caption that the
     * model-type-40 branch at the end may have overwritten on a recycled holder.
     */
    public void initShowValue(int modelType) {
        tvTask.setText(LanguageV2Util.getText("检查任务", this));
        tvFormLeft.setText(LanguageV2Util.getText("表单名", this) + "：");
        tvAreaLeft.setText(LanguageV2Util.getText("区域", this) + "：");
        tvPlanTimeLeft.setText(LanguageV2Util.getText("计划时间", this) + "：");
    }

    @Override
    public void setData(LpaTaskPlanBean planBean) {
        super.setData(planBean);
        this.planBean = planBean;
        initShowValue(planBean.getModelType());
        // A non-positive createAt shows as empty, and a null model type name as an empty string.
        if (isTaskLpa) {
            llTop.setVisibility(View.VISIBLE);
            tvCreateTime.setText(planBean.getCreateAt() > 0 ? DateUtil.dateFormatLikeWX(mContext, planBean.getCreateAt()) : "");
            tvModelTypeName.setText(planBean.getModelTypeName() == null ? "" : planBean.getModelTypeName());
        } else {
            llTop.setVisibility(View.GONE);
            tvCreateTime.setText("");
            tvModelTypeName.setText("");
        }
        // Update time appears only for items already dealt with; otherwise it is cleared so a
        // recycled row shows nothing stale.
        if (planBean.getHasDeal()) {
            tvUpdateTime.setText(DateUtil.changeYearMonthDayHourMinute(planBean.getUpdateAt()));
        } else {
            tvUpdateTime.setText("");
        }
        // 1: pending check, 2: finished, 4: revocation pending review, 5: revoked
        switch (planBean.getStatus()) {
            case 1:
                tvUpdateTime.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                rlCompleteTime.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                // With status 1 the drop bar and the centre and right buttons always show, but the
                // process button shows only when getShowProcess is true.
                if (planBean.getShowProcess()) {
                    llLeft.setVisibility(View.VISIBLE);
                } else {
                    llLeft.setVisibility(View.GONE);
                }
                llDrop.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
                tvCompleteTime.setText("");
                tvStatus.setText(LanguageV2Util.getText("待检查", this));
                tvLeft.setText(LanguageV2Util.getText("查看流程", planBean));
                tvCenter.setText(LanguageV2Util.getText("申请撤销", planBean));
                tvRight.setText(LanguageV2Util.getText("检查", planBean));
                break;
            case 4:
                tvUpdateTime.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                rlCompleteTime.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                if (planBean.getShowProcess()) {
                    llLeft.setVisibility(View.VISIBLE);
                } else {
                    llLeft.setVisibility(View.GONE);
                }
                llDrop.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.VISIBLE);
                // While a revocation awaits review, only the process and centre buttons can
                // appear; the right button is hidden.
                llRight.setVisibility(View.GONE);
                tvCompleteTime.setText("");
                tvStatus.setText(LanguageV2Util.getText("待审核", planBean));
                tvLeft.setText(LanguageV2Util.getText("查看流程", planBean));
                tvCenter.setText(LanguageV2Util.getText("取消撤销", planBean));
                tvRight.setText("");
                break;
            case 2:
                // A finished item swaps the status text and update time for the completion row,
                // which stays visible even when the finish time is 0 and its text is empty.
                tvUpdateTime.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                rlCompleteTime.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                // Here the whole drop bar depends on getShowProcess and contains only the process
                // button, so without it no action bar is shown.
                if (planBean.getShowProcess()) {
                    llDrop.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.VISIBLE);
                    llCenter.setVisibility(View.GONE);
                    llRight.setVisibility(View.GONE);
                } else {
                    llDrop.setVisibility(View.GONE);
                    llLeft.setVisibility(View.GONE);
                    llCenter.setVisibility(View.GONE);
                    llRight.setVisibility(View.GONE);
                }
                tvCompleteTime.setText(planBean.getFinsihTime() > 0 ? DateUtil.changeYearMonthDayHourMinute(planBean.getFinsihTime()) : "");
                tvStatus.setText("");
                tvLeft.setText(LanguageV2Util.getText("查看流程", planBean));
                tvCenter.setText("");
                tvRight.setText("");
                break;
            case 5:
                tvUpdateTime.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                rlCompleteTime.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                // Same bar rule as a finished item, but the status text stays visible and the
                // completion row is hidden.
                if (planBean.getShowProcess()) {
                    llDrop.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.VISIBLE);
                } else {
                    llDrop.setVisibility(View.GONE);
                    llLeft.setVisibility(View.GONE);
                }
                llCenter.setVisibility(View.GONE);
                llRight.setVisibility(View.GONE);
                tvCompleteTime.setText("");
                tvStatus.setText(LanguageV2Util.getText("已撤销", planBean));
                tvLeft.setText(LanguageV2Util.getText("查看流程", planBean));
                tvCenter.setText("");
                tvRight.setText("");
                break;
            default:
                tvUpdateTime.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                rlCompleteTime.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                llDrop.setVisibility(View.GONE);
                llLeft.setVisibility(View.GONE);
                llCenter.setVisibility(View.GONE);
                llRight.setVisibility(View.GONE);
                tvCompleteTime.setText("");
                tvStatus.setText("");
                tvLeft.setText("");
                tvCenter.setText("");
                tvRight.setText("");
                break;
        }
        // Row visibility tests only the plain list name, while the shown text comes from the name
        // pair.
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
        // The tilde is always present: start 0 with a positive end gives ~ and the end date, and
        // both zero give a lone ~.
        tvPlanTime.setText((planBean.getStartTime() > 0 ? DateUtil.changeYearMonthDate(planBean.getStartTime()) : "") + "~" + (planBean.getEndTime() > 0 ? DateUtil.changeYearMonthDate(planBean.getEndTime()) : ""));
        // Runs after the area fields are set, so it overwrites both caption and value: user User
        // and department Dept show User-Dept. The area row's visibility was already decided from
        // getAreaName, so an empty area name keeps this text hidden. This caption also carries no
        // colon suffix.
        if (planBean.getModelType() == 40) {
            tvAreaLeft.setText(LanguageV2Util.getText("检查人", planBean));
            tvArea.setText(planBean.getUserName() + "-" + planBean.getDepartmentName());
        }
    }
}
