/*
 * Fills one check-item row from a CheckItemDetailBean and forwards taps to the activity's
 * callbacks. The constructor looks up each view once and installs two listeners. bindDate then
 * stores the bean and sets text, colours and visibility. Both listeners read the stored bean at
 * tap time, so they act on whichever item was bound last, and bindDate must have run before any
 * tap. Picture taps go to onCheckLargePic and taps on the progress row go to onToAdviseDetail.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChecklistDetailActivity;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.CheckItemDetailBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

public class ChecklistDetailViewHolder extends BaseViewHolder {
    Context mContext;
    TextView tvTitle;

    TextView tvLevel;
    TextView tvContent;
    TextView tvAdvise;
    TextView tvCode;
    TextView tvProgress;

    LinearLayout llContent;
    LinearLayout llAdvise;
    RelativeLayout rlProgress;
    MyGirView myGirView;

    ChecklistDetailActivity.OnMyGridViewClickListener onMyGridViewClickListener;
    ChecklistDetailActivity.OnToAdviseDetail onToAdviseDetail;
    /**
     * Item from the latest bindDate call. It is null until then and is read by both click
     * listeners.
     */
    private CheckItemDetailBean bean;
    View viewSplit;
    TextView tvDescLeft, tvAdviseLeft;

    public ChecklistDetailViewHolder(View view, Context context, ChecklistDetailActivity.OnMyGridViewClickListener onMyGridViewClickListener, ChecklistDetailActivity.OnToAdviseDetail onToAdviseDetail) {
        super(view, context);
        mContext = context;
        this.onMyGridViewClickListener = onMyGridViewClickListener;
        this.onToAdviseDetail = onToAdviseDetail;
        tvTitle = view.findViewById(R.id.tv_title);

        tvLevel = view.findViewById(R.id.tv_level);
        tvContent = view.findViewById(R.id.tv_content);
        tvAdvise = view.findViewById(R.id.tv_advise);
        tvCode = view.findViewById(R.id.tv_code);
        tvProgress = view.findViewById(R.id.tv_progress);

        llContent = view.findViewById(R.id.ll_content);
        llAdvise = view.findViewById(R.id.ll_advise);
        rlProgress = view.findViewById(R.id.rl_progress);
        myGirView = view.findViewById(R.id.gird_view);
        viewSplit = view.findViewById(R.id.view_split_title);
        tvDescLeft = view.findViewById(R.id.tv_problem_desc_left);
        tvAdviseLeft = view.findViewById(R.id.tv_advise_left);

        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped position together with the bound bean's full picture list.
                onMyGridViewClickListener.onCheckLargePic(position, bean.getPics());
            }
        });
        rlProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToAdviseDetail.onClick(bean);
            }
        });

    }

    public void bindDate(CheckItemDetailBean bean) {
        this.bean = bean;
        tvTitle.setText(bean.getAdviseTypeName() == null ? "" : bean.getAdviseTypeName());

        // The level text depends only on isOk, while the colour from Constant.bboIsSafeColor also
        // takes isTo3i into account.
        tvLevel.setText(bean.getIsOk() ? context.getString(R.string.Advise_CheckList_Ok) : context.getString(R.string.Advise_CheckList_NO_Ok));
        tvLevel.setTextColor(Constant.bboIsSafeColor(mContext, bean.getIsOk(), bean.getIsTo3i()));

        // The title divider is hidden first and shown again only if the description or the advice
        // below is present, so it appears when at least one of the two sections does.
        viewSplit.setVisibility(View.GONE);
        tvDescLeft.setText("#" + LanguageV2Util.getText("问题描述", bean) + "#");
        // A null or empty description hides its whole block, but the label above is set either
        // way.
        if (bean.getContentPre() != null && !bean.getContentPre().isEmpty()) {
            viewSplit.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getContentPre());
        } else {
            llContent.setVisibility(View.GONE);
        }
        tvAdviseLeft.setText("#" + LanguageV2Util.getText("期望建议", bean) + "#");
        // Same rule for the expected advice: null or empty hides its block and leaves the divider
        // as the description step left it.
        if (bean.getExpectReason() != null && !bean.getExpectReason().isEmpty()) {
            viewSplit.setVisibility(View.VISIBLE);
            llAdvise.setVisibility(View.VISIBLE);
            tvAdvise.setText(bean.getExpectReason());
        } else {
            llAdvise.setVisibility(View.GONE);
        }
        // The grid appears only with at least one picture, and it gets a new adapter on each bind
        // that has pictures.
        if (bean.getPics() != null && bean.getPics().size() > 0) {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(bean.getPics(), mContext));
        } else {
            myGirView.setVisibility(View.GONE);
        }
        //判断何时显示advise
        if (bean.getIsTo3i() && bean.getAdvise() != null) {
            // The progress row needs both isTo3i and a non-null advise. A null code shows as empty
            // text, and the status text comes from LanguageV2Util.getAdviseStausText with the
            // advise's status and the advise itself.
            rlProgress.setVisibility(View.VISIBLE);
            tvCode.setText(bean.getAdvise() != null && bean.getAdvise().getCode() != null ? bean.getAdvise().getCode() : "");
            tvProgress.setText(bean.getAdvise() != null ? LanguageV2Util.getAdviseStausText(bean.getAdvise().getStatus(), bean.getAdvise()) : "");

        } else {
            rlProgress.setVisibility(View.GONE);
        }
    }


}
