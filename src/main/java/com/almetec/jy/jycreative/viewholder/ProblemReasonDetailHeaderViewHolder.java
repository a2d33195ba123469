/*
 * Shows a supplier problem's reason text as a read-only header; the bottom area holding the add
 * button is always hidden.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean;

/**
 * 供应商-问题排查-详情-原因头部内容和添加按钮
 */

public class ProblemReasonDetailHeaderViewHolder extends BaseViewHolder {

    private final TextView contentTV;
    private final RelativeLayout bottomRL;
    private Context context;

    public ProblemReasonDetailHeaderViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_provider_problem);
        this.context = context;
        contentTV = $(R.id.tv_content);
        bottomRL = $(R.id.rl_bottom);
    }

    /**
     * The bottom area is hidden on every bind, whatever editable is.
     */
    public void bindData(ProviderProblemReasonBean reasonBean, String values, boolean editable) {
        contentTV.setText(reasonBean.getContent());
        bottomRL.setVisibility(View.GONE);
    }
}
