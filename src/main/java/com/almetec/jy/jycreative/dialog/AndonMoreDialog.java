/*
 * Full-screen popup with up to three labelled rows (top, center, bottom) over a dimmed backdrop;
 * each row's text and left icon come from constructor arguments. The seven-argument constructor
 * stores those values, then runs initView, which inflates the layout, finds the views, wires the
 * clicks and fills the rows. A click on a row's text is passed to the listener set for it, and a
 * click on the root view dismisses the popup. onClick reads the listener fields at click time, so
 * they can be set after construction.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;

/**
 * 安灯更多
 */
public class AndonMoreDialog extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private LinearLayout llTop, llCenter, llBottom;
    private TextView tvScan, tvFilter, tvOneDay;
    /**
     * A null value hides its row; an empty string still shows it.
     */
    private String valueTop, valueCenter, valueBottom;
    /**
     * Drawable ids for the icon to the left of each row's text. Each one is resolved with
     * ContextCompat.getDrawable even when its row is hidden.
     */
    private int resIdTop, resIdCenter, resIdBottom;
    OnScanClickListener onScanClickListener;
    OnFilterClickListener onFilterClickListener;
    OnPerfectDayClickListener onPerfectDayClickListener;
    private ConstraintLayout rootView;

    /**
     * initView runs last, so every field it reads is already assigned.
     */
    public AndonMoreDialog(Context context, String valueTop, String valueCenter, String valueBottom, int resIdTop, int resIdCenter, int resIdBottom) {
        super(context);
        this.context = context;
        this.valueTop = valueTop;
        this.valueCenter = valueCenter;
        this.valueBottom = valueBottom;
        this.resIdTop = resIdTop;
        this.resIdCenter = resIdCenter;
        this.resIdBottom = resIdBottom;
        initView();
    }

    public AndonMoreDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndonMoreDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void initView() {

        // Inflated with no parent because the view becomes the popup's own content.
        View view = LayoutInflater.from(context).inflate(R.layout.andon_dialog_more, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With match-parent size, this background covers the whole screen with the ARGB color
        // 0x70000000, a partly transparent black, behind the rows.
        setBackgroundDrawable(new ColorDrawable(0x70000000));
        setFocusable(true);
        setTouchable(true);
        // Focusable lets the popup take key events, and outside-touchable lets touches outside its
        // window dismiss it.
        setOutsideTouchable(true);

        llTop = (LinearLayout) view.findViewById(R.id.ll_top);
        llCenter = (LinearLayout) view.findViewById(R.id.ll_center);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tvScan = (TextView) view.findViewById(R.id.tv_scan);
        tvFilter = (TextView) view.findViewById(R.id.tv_filter);
        rootView = (ConstraintLayout) view.findViewById(R.id.root_view);
        tvOneDay = (TextView) view.findViewById(R.id.tv_one_day);

        initListener();
        initViewDate();
    }

    /**
     * Visibility only decides whether a row is shown. The text is set on all three views either
     * way, and a null value gives empty text.
     */
    private void initViewDate() {
        if (valueTop == null) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);

        }
        if (valueCenter == null) {
            llCenter.setVisibility(View.GONE);
        } else {
            llCenter.setVisibility(View.VISIBLE);
        }
        if (valueBottom == null) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);

        }
        tvScan.setText(valueTop);

        tvFilter.setText(valueCenter);
        tvOneDay.setText(valueBottom);

        tvScan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, resIdTop), null, null, null);
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, resIdCenter), null, null, null);
        tvOneDay.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, resIdBottom), null, null, null);

    }

    public void initListener() {
        tvScan.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        tvOneDay.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        // Ids not listed are ignored. A row whose listener is unset does nothing on click. Only a
        // root click dismisses; row clicks leave the popup open.
        switch (view.getId()) {
            case R.id.tv_one_day:
                if (onPerfectDayClickListener != null) {
                    onPerfectDayClickListener.onClick();
                }
                break;
            case R.id.tv_filter:
                if (onFilterClickListener != null) {
                    onFilterClickListener.onClick();
                }
                break;
            case R.id.tv_scan:
                if (onScanClickListener != null) {
                    onScanClickListener.onClick();
                }
                break;
            case R.id.root_view:
                dismiss();
                break;
        }
    }

    /**
     * Can be set or replaced at any time; null makes that row's click do nothing.
     */
    public void setOnScanClickListener(OnScanClickListener onScanClickListener) {
        this.onScanClickListener = onScanClickListener;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnPerfectDayClickListener(OnPerfectDayClickListener onPerfectDayClickListener) {
        this.onPerfectDayClickListener = onPerfectDayClickListener;
    }

    /**
     * Each row has its own no-argument callback type, so a caller registers only the actions it
     * needs.
     */
    public interface OnScanClickListener {
        public void onClick();
    }

    public interface OnFilterClickListener {
        public void onClick();
    }

    public interface OnPerfectDayClickListener {
        public void onClick();
    }
}
