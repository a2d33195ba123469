/*
 * Specializes BaseDetailViewHolder for review entries. After the base binding it always hides the
 * comment area, then shows the review's text and images only when they are present. llComment,
 * tvRemark, girView and context are inherited.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;

public class AndonQkEwoReviewViewHolder extends BaseDetailViewHolder {
    public AndonQkEwoReviewViewHolder(ViewGroup parent, Context context) {
        super(parent, context);
    }

    @Override
    public void setData(StepAndCommentBean data) {
        super.setData(data);
        // Runs after super.setData, so it overrides whatever visibility the base gave the comment
        // area.
        llComment.setVisibility(View.GONE);
        // The remark appears only for non-empty content. A null bean, a null review, or null or
        // empty content hides it.
        if (data != null && data.adviseReviewsBean != null && data.adviseReviewsBean.content != null && !data.adviseReviewsBean.content.isEmpty()) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(data.adviseReviewsBean.content);
        } else {
            tvRemark.setVisibility(View.GONE);
        }

        // Images need both a non-empty resource list and review status 2. A review with status 1
        // and three images still hides the grid. A new adapter is built on each bind.
        if (data != null && data.adviseReviewsBean != null && data.adviseReviewsBean.resources != null && data.adviseReviewsBean.resources.size() > 0 && data.adviseReviewsBean.status == 2) {
            girView.setVisibility(View.VISIBLE);
            girView.setAdapter(new SuggestionListImageAdapter(data.adviseReviewsBean.resources, context));
        } else {
            girView.setVisibility(View.GONE);
        }
    }
}
