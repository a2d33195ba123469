/*
 * Shows a popup where the user picks a star rating for a meeting and submits it. The constructor
 * stores the meeting and callback, then initView inflates the layout, binds the views, sizes and
 * styles the window, and wires the listeners. Rating changes write straight into the caller's
 * MeetingBean and refresh the score label. Submit closes the popup and hands that same bean to the
 * callback.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class RatingPopupWindow extends BasePopupWindow implements View.OnClickListener {

    LinearLayout llClose;
    RatingBar ratingBar;
    TextView tvScore;
    TextView tvSubmit;

    private Context context;
    private MeetingBean meetingBean;
    private ICommonClickCallBack<MeetingBean> iCommonClickCallBack;

    public RatingPopupWindow(Context context, MeetingBean meetingBean, ICommonClickCallBack<MeetingBean> iCommonClickCallBack) {
        super(context);
        this.context = context;
        this.meetingBean = meetingBean;
        this.iCommonClickCallBack = iCommonClickCallBack;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_star_rating, null, false);
        setContentView(view);
        // Binding must come before initListener, which dereferences the bound fields.
        ButterKnife.inject(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height of 240 dp, converted to pixels for the current screen density.
        setHeight(DensityUtils.dp2px(context, 240));
        setBackgroundDrawable(new ColorDrawable(0x70000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        initListener();
    }

    private void initListener() {

        llClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The cast truncates, so a half-star rating of 3.5 stores 3 while the label shows
                // 3.5.
                meetingBean.setScore((int) v);
                tvScore.setText(v + LanguageV2Util.getText("分"));
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            // Submit closes the popup first, then reports with -1 as the position argument and the
            // bean carrying the last chosen score.
            case R.id.tv_submit:
                dismiss();
                iCommonClickCallBack.onClick(-1, meetingBean);
                break;
        }
    }



}
