/*
 * Binds one EwoBean to a list row with station, type, time, code and a status label, plus an area
 * with fill-form and combine-form actions. setData decides by status whether the code row or the
 * form area is shown, and by model type whether the combine button is shown. Three listeners
 * (root, fill form, combine form) each receive the bean from the last setData. None of them is
 * null-checked, so each must be set before its view can be clicked. Every visibility is set both
 * ways in setData, so recycled rows never carry over the previous record's layout.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class AndonQkEwoListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<EwoBean> {
    private TextView tvStationLeft;
    private TextView tvTimeLeft;
    private TextView tvNoLeft;
    private TextView tvStationName;
    private TextView tvExceptionTypeName;
    private TextView tvTime;
    private TextView tvNo;
    private LinearLayout llRoot;
    private LinearLayout llCode;
    private TextView tvStatusName;
    private RelativeLayout rlForm;
    private TextView tvFillFormLeft;
    private TextView tvFillForm;
    private TextView tvCombineForm;
    private EwoBean ewoBean;
    OnRootClickListener onRootClickListener;
    OnFillFormClickListener onFillFormClickListener;
    /**
     * Unlike the other two listeners this field is private and can only be set through its setter.
     */
    private OnCombineForClickListener onCombineForClickListener;
    private Context context;

    public AndonQkEwoListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.andon_item_qk_ewo_list);
        this.context = context;
        tvStationLeft = $(R.id.tv_station_left);
        tvTimeLeft = $(R.id.tv_time_left);
        tvNoLeft = $(R.id.tv_no_left);
        tvStationName = $(R.id.tv_station);
        tvExceptionTypeName = $(R.id.tv_type);
        tvTime = $(R.id.tv_time);
        tvNo = $(R.id.tv_no);
        tvStatusName = $(R.id.tv_status_name);
        llRoot = $(R.id.ll_root);
        llCode = $(R.id.ll_code);
        rlForm = $(R.id.rl_form);
        tvFillFormLeft = $(R.id.tv_fill_form_left);
        tvFillForm = $(R.id.tv_fill_form);
        tvCombineForm = $(R.id.tv_combine_form);

        // These labels use the bean-less getText and are fixed for the holder's lifetime. The form
        // labels below are localized per record in setData.
        tvStationLeft.setText(LanguageV2Util.getText("工位") + "：");
        tvTimeLeft.setText(LanguageV2Util.getText("时间") + "：");
        tvNoLeft.setText(LanguageV2Util.getText("编号") + "：");

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRootClickListener.onClick(ewoBean);
            }
        });

        tvFillForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFillFormClickListener.onClick(ewoBean);
            }
        });

        tvCombineForm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCombineForClickListener.onClick(ewoBean);
            }
        });

    }

    @Override
    public void setData(EwoBean data) {
        super.setData(data);
        ewoBean = data;

        // The form labels pass the bound bean to getText, so they are recomputed on every bind.
        // The left label and the clickable fill-form text receive the same string.
        if (data != null) {
            tvCombineForm.setText(LanguageV2Util.getText("关联表单", data));
            tvFillFormLeft.setText(LanguageV2Util.getText("填写表单", data));
            tvFillForm.setText(LanguageV2Util.getText("填写表单", data));
        }


        tvStationName.setText(data.getStationName() == null ? "" : data.getStationName());
        tvExceptionTypeName.setText(data.getAndonCremerTypeName() == null ? "" : data.getAndonCremerTypeName());
        tvTime.setText(DateUtil.changeMonthDateMinuteSecond(data.getCreateAt()));
        tvNo.setText(data.getCode() != null ? data.getCode() : "");
        // The status text is produced by LanguageV2Util.getAdviseStausText from the raw status
        // together with the bean.
        tvStatusName.setText(LanguageV2Util.getAdviseStausText(data.getStatus(),data));

        // Statuses 101 and 121 hide the code row and show the form area, and every other status
        // does the reverse. For example, status 101 gives llCode GONE and rlForm VISIBLE, while
        // status 102 gives llCode VISIBLE and rlForm GONE.
        if (data.getStatus() == 101 || data.getStatus() == 121) {
            llCode.setVisibility(View.GONE);
            rlForm.setVisibility(View.VISIBLE);
        } else {
            llCode.setVisibility(View.VISIBLE);
            rlForm.setVisibility(View.GONE);
        }

        // Model types 15 and 16 hide the combine-form button, and any other model type shows it.
        // This check is independent of the status check above.
        if (data.getModelType() == 15 || data.getModelType() == 16) {
            tvCombineForm.setVisibility(View.GONE);
        } else {
            tvCombineForm.setVisibility(View.VISIBLE);
        }

    }

    public void setOnRootClickListener(OnRootClickListener onRootClickListener) {
        this.onRootClickListener = onRootClickListener;
    }

    public void setOnFillFormClickListener(OnFillFormClickListener onFillFormClickListener) {
        this.onFillFormClickListener = onFillFormClickListener;
    }

    public void setOnCombineForClickListener(OnCombineForClickListener onCombineForClickListener) {
        this.onCombineForClickListener = onCombineForClickListener;
    }

    /**
     * Also used as the root-click type by AndonQkCombineViewHolder.
     */
    public interface OnRootClickListener {
        void onClick(EwoBean bean);
    }

    public interface OnFillFormClickListener {
        void onClick(EwoBean ewoBean);
    }

    public interface OnCombineForClickListener {
        void onClick(EwoBean bean);
    }
}
