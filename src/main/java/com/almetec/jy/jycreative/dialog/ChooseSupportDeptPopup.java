/*
 * Shows a full-width popup with three text buttons and forwards every tap to a MyPopupClick
 * callback as an integer choice. The first two labels come from the constructor and the third is a
 * localized cancel label. Each handler calls the listener field directly, so setOnclickListener
 * has to be called before the user can tap. ButterKnife injection fills the fields before initView
 * wires them up.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class ChooseSupportDeptPopup extends BasePopupWindow {
    private Context context;

    /**
     * Left package-private because the generated ChooseSupportDeptPopup$$ViewInjector assigns
     * these fields directly.
     */
    TextView tvYes;
    TextView tvNo;
    TextView tvCancel;

    private String value1, value2;
    View view;
    private MyPopupClick myPopupClick;

    public ChooseSupportDeptPopup(Context context, String value1, String value2) {
        super(context);
        this.context = context;
        this.value1 = value1;
        this.value2 = value2;
        view = LayoutInflater.from(context).inflate(R.layout.popup_support_dept, null, false);
        setContentView(view);
        // Injection has to run before initView, which dereferences tvYes, tvNo and tvCancel.
        ButterKnife.inject(this, view);
        initView();
    }

    public void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x70000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopupClick.onPopupClick(1);
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button checks isShowing before reporting; the other two report
                // unconditionally.
                if (isShowing()) {
                    myPopupClick.onPopupClick(0);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myPopupClick.onPopupClick(2);
            }
        });

        updateView();
    }

    /**
     * Writes the stored labels back into the views, so value1 and value2 fill the first two
     * buttons.
     */
    @Override
    public void updateView() {

        tvYes.setText(value1);
        tvNo.setText(value2);
        tvCancel.setText(LanguageV2Util.getText("取消"));
    }

    public void setOnclickListener(MyPopupClick myPopupClick) {
        this.myPopupClick = myPopupClick;
    }


    public interface MyPopupClick {
        /**
         * choice is 1 for tvYes, 0 for tvNo and 2 for tvCancel.
         */
        void onPopupClick(int choice);
    }

}
