/*
 * Binds one andon exception record to a list row: station, exception type, time, status text and a
 * four-step progress bar made of step labels, circles and three connecting lines. The constructor
 * looks up the views, wires the row click and sets the fixed labels. setData stores the bean and
 * recolours all four labels, all four circles and all three lines on every bind, so a recycled row
 * never keeps the colours of its previous record. A click on the root layout passes the bean from
 * the most recent setData to the listener installed through setOnRootClickListener.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AndonExceptionBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class AndonListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<AndonExceptionBean> {
    private Context context;
    private TextView tvStation;
    private TextView tvExceptionType;
    private TextView tvTime;
    private TextView tvAction;
    private TextView tvStepOne;
    private TextView tvStepTwo;
    private TextView tvStepThree;
    private TextView tvStepFour;
    private View viewOne;
    private View viewTwo;
    private View viewThree;
    private TextView tvStationLeft;
    private TextView tvTimeLeft;
    private ImageView imageViewOne;
    private ImageView imageViewTwo;
    private ImageView imageViewThree;
    private ImageView imageViewFour;
    private LinearLayout llRoot;
    /**
     * Bean from the latest setData; null until the first bind. The root click handler reads it at
     * click time, so a click always reports the record the row currently shows.
     */
    private AndonExceptionBean exceptionBean;
    /**
     * Called without a null check, so setOnRootClickListener must run before the row can be
     * clicked.
     */
    OnRootClickListener onRootClickListener;

    public AndonListViewHolder(Context context, ViewGroup group) {
        super(group, R.layout.andon_item_list);
        this.context = context;
        llRoot = $(R.id.ll_root);
        // The handler is created once per holder and reused across rebinds because it reads the
        // field rather than capturing a bean.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRootClickListener.onClick(exceptionBean);
            }
        });
        tvStation = $(R.id.tv_station_name);
        tvExceptionType = $(R.id.tv_type);
        tvTime = $(R.id.tv_time);
        tvAction = $(R.id.tv_action);
        tvStepOne = $(R.id.tv_step_1);
        tvStepTwo = $(R.id.tv_step_2);
        tvStepThree = $(R.id.tv_step_3);
        tvStepFour = $(R.id.tv_step_4);
        viewOne = $(R.id.view_line_1);
        viewTwo = $(R.id.view_line_2);
        viewThree = $(R.id.view_line_3);
        tvStationLeft = $(R.id.tv_station_left);
        tvTimeLeft = $(R.id.tv_time_left);
        imageViewOne = $(R.id.image_round_1);
        imageViewTwo = $(R.id.image_round_2);
        imageViewThree = $(R.id.image_round_3);
        imageViewFour = $(R.id.image_round_4);
        // exceptionBean is still null at this point. These four labels are therefore computed once
        // per holder from a null bean and are not refreshed by setData.
        tvStationLeft.setText(LanguageV2Util.getText("工位", exceptionBean) + "：");
        tvTimeLeft.setText(LanguageV2Util.getText("时间", exceptionBean) + "：");
        tvStepOne.setText(LanguageV2Util.getText("等待响应", exceptionBean));
        tvStepTwo.setText(LanguageV2Util.getText("签到处理", exceptionBean));
        tvStepThree.setText(LanguageV2Util.getText("验收", exceptionBean));
        tvStepFour.setText(LanguageV2Util.getText("完成", exceptionBean));
    }

    @Override
    public void setData(AndonExceptionBean data) {
        super.setData(data);
        exceptionBean = data;
        // Both the local and the English name are passed to LanguageUtil.getValueByString, which
        // picks the string shown. The same is done for the type name on the next line.
        tvStation.setText(LanguageUtil.getValueByString(data.getAndonStationName(), data.getAndonStationEnglishName()));
        tvExceptionType.setText(LanguageUtil.getValueByString(data.getAndonTypeName(), data.getAndonTypeEnglishName()));
        // An end time above zero shows a range "start~end". A zero or negative end time shows only
        // the creation time, so an open record displays its start alone.
        if (data.getEndTime() > 0) {
            tvTime.setText(DateUtil.changeMonthDateMinuteSecond2(data.getCreateAt()) + "~" + DateUtil.changeMonthDateMinuteSecond2(data.getEndTime()));
        } else {
            tvTime.setText(DateUtil.changeMonthDateMinuteSecond2(data.getCreateAt()));
        }
        // The status label comes from Constant.getAndonStatusName. The branches below use the same
        // raw status to pick how far the progress bar is filled.
        tvAction.setText(Constant.getAndonStatusName(context, data.getStatus()));
        // Status 1: only the first step label and circle are green, and all three connecting lines
        // stay grey.
        if (data.getStatus() == 1) {
            imageViewOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_grey));
            imageViewThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_grey));
            imageViewFour.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_grey));
            tvStepOne.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepTwo.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            tvStepThree.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            tvStepFour.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            viewOne.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color3));
            viewTwo.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color3));
            viewThree.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color3));
        } else if (data.getStatus() == 2 || data.getStatus() == 3) {
            tvStepOne.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepTwo.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepThree.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            tvStepFour.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            viewOne.setBackgroundColor(ContextCompat.getColor(context, R.color.line_green));
            viewTwo.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color3));
            viewThree.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color3));
            imageViewOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_grey));
            imageViewFour.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_grey));
        } else if (data.getStatus() == 5) {
            tvStepOne.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepTwo.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepThree.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepFour.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            viewOne.setBackgroundColor(ContextCompat.getColor(context, R.color.line_green));
            viewTwo.setBackgroundColor(ContextCompat.getColor(context, R.color.line_green));
            viewThree.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color3));
            imageViewOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewFour.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_grey));
        } else {
            tvStepOne.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepTwo.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepThree.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            tvStepFour.setTextColor(ContextCompat.getColor(context, R.color.line_green));
            viewOne.setBackgroundColor(ContextCompat.getColor(context, R.color.line_green));
            viewTwo.setBackgroundColor(ContextCompat.getColor(context, R.color.line_green));
            viewThree.setBackgroundColor(ContextCompat.getColor(context, R.color.line_green));
            imageViewOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
            imageViewFour.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_green));
        }

    }

    /**
     * Replaces any earlier listener. The holder keeps only one.
     */
    public void setOnRootClickListener(OnRootClickListener onRootClickListener) {
        this.onRootClickListener = onRootClickListener;
    }

    /**
     * Receives the bean bound to the clicked row, which can be null if a click arrives before any
     * setData.
     */
    public interface OnRootClickListener {
        void onClick(AndonExceptionBean bean);
    }
}
