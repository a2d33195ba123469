/*
 * Builds a popup card with one TextView row per DialoCreateBean, in list order, above a cancel
 * row. The constructor inflates the layout and keeps the bean the operations apply to. initView
 * then sizes the window and creates the rows, and the popup itself is the click listener for every
 * row. onClick tells cancel apart by its view id. For any other row it reads the DialoCreateBean
 * back from the row's tag and passes it to the callback together with the bean.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.List;

/**
 * A card of operations (edit, delete ...) for one item, one row per DialoCreateBean title. A tap
 * hands the chosen operation and the item to the callback, which closes the popup itself; cancel
 * only closes it.
 */
public class OperatePopupWindow extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout llOperate;
    private TextView tvCancel;

    private Context context;
    private MeetingCreateBean bean;
    private List<DialoCreateBean> createBeanList;
    /**
     * May be null; taps on operation rows then do nothing, and only cancel has an effect.
     */
    private OnOperatePopupCallBack<MeetingCreateBean> callBack;

    public OperatePopupWindow(Context context, MeetingCreateBean bean, List<DialoCreateBean> createBeanList, OnOperatePopupCallBack<MeetingCreateBean> callBack) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.createBeanList = createBeanList;
        this.callBack = callBack;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_operate, null, false);
        setContentView(view);
        llOperate = view.findViewById(R.id.ll_operate);
        tvCancel = view.findViewById(R.id.tv_cancel);
        initView();
    }

    private void initView() {
        // 280 dp wide, with the height following the number of rows.
        setWidth(DensityUtils.dp2px(context, 280));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the card
        // dismiss it, and focusable lets the popup receive the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // Each operation is a row whose tag is its DialoCreateBean, in list order.
        llOperate.removeAllViews();
        // With a null list only the cancel row is shown.
        if (createBeanList != null) {
            for (DialoCreateBean createBean : createBeanList) {
                TextView tvOperate = new TextView(context);
                tvOperate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48)));
                tvOperate.setGravity(Gravity.CENTER);
                tvOperate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvOperate.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
                // A null title gives an empty row that still carries its bean and still reacts to
                // taps.
                tvOperate.setText(createBean.getTitle() == null ? "" : createBean.getTitle());
                tvOperate.setTag(createBean);
                tvOperate.setOnClickListener(this);
                llOperate.addView(tvOperate);
            }
        }
        tvCancel.setText(LanguageV2Util.getText("取消"));
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The generated rows have no id (View.NO_ID), so any click that is not on the cancel view
        // comes from an operation row.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        if (callBack != null) {
            // The cast holds because, apart from cancel, only the rows built in initView use this
            // listener, and each carries a DialoCreateBean tag.
            callBack.onClick((DialoCreateBean) v.getTag(), bean);
        }
    }

    /**
     * T is the type of the item handed back; this class always uses MeetingCreateBean.
     */
    public interface OnOperatePopupCallBack<T> {
        void onClick(DialoCreateBean dialoCreateBean, T bean);
    }
}
