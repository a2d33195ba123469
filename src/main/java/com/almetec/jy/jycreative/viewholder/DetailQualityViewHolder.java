/*
 * Binds the quality-review part of a detail step after the base class has bound the shared fields.
 * The remark shows any non-empty content. The image grid shows only for types 33, 34 or 36 with
 * status 2 and at least one resource.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;

public class DetailQualityViewHolder extends BaseDetailViewHolder {

    public DetailQualityViewHolder(ViewGroup viewGroup, Context context) {
        super(viewGroup, context);
    }

    @Override
    public void setData(StepAndCommentBean data) {
        super.setData(data);
        // An early return for comments or a null bean leaves both views in their earlier state.
        if (data.isComment) {
            return;
        }
        if (data.adviseReviewsBean == null) {
            return;
        }
        if (data.adviseReviewsBean.content == null || data.adviseReviewsBean.content.isEmpty()) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(data.adviseReviewsBean.content);
        }
        // All conditions must hold. For example, type 34 with status 2 and an empty resources list
        // fails size() > 0, so the grid is hidden.
        if ((data.adviseReviewsBean.type == 33
                || data.adviseReviewsBean.type == 34
                || data.adviseReviewsBean.type == 36)
                && data.adviseReviewsBean.status == 2
                && data.adviseReviewsBean.resources != null
                && data.adviseReviewsBean.resources.size() > 0) {
            girView.setVisibility(View.VISIBLE);
            SuggestionListImageAdapter adapter = new SuggestionListImageAdapter(data.adviseReviewsBean.resources,
                    context);
            girView.setAdapter(adapter);
        } else {
            girView.setVisibility(View.GONE);
        }

    }
}
