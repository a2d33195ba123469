/*
 * LPA task suggestion row that reuses AdviseViewHolder on item_suggestion_list, hides like and
 * comment areas, and binds each item through setValue with its position.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseBean;

public class LpaTaskAdviseViewHolder extends AdviseViewHolder {

    public LpaTaskAdviseViewHolder(ViewGroup parent, Context context) {
        super(parent, context, R.layout.item_suggestion_list);
        // INVISIBLE keeps the space of the like and comment areas, so the row layout does not
        // shift.
        llZan.setVisibility(View.INVISIBLE);
        llComment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(AdviseBean adviseBean) {
        super.setData(adviseBean);
        setValue(adviseBean, getDataPosition());
    }
}
