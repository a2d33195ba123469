/*
 * Binds the suggestion part of one detail step. The base class binds the shared fields first. Then
 * the step's adviseReviewsBean decides whether the remark text and the image grid are shown.
 * Comment rows and rows without that bean return before either view is touched.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;

public class DetailCommonSuggestionViewHolder extends BaseDetailViewHolder {

    public DetailCommonSuggestionViewHolder(ViewGroup viewGroup, Context context) {
        super(viewGroup, context);
    }

    @Override
    public void setData(StepAndCommentBean data) {
        super.setData(data);
        // Returning here leaves tvRemark and girView as the base bind or an earlier binding left
        // them.
        if (data.isComment) {
            return;
        }
        if (data.adviseReviewsBean == null) {
            return;
        }
        // Types 1, 31 and 61 never show a remark, even when content is present.
        if (data.adviseReviewsBean.content == null ||
                data.adviseReviewsBean.content.isEmpty()
                || data.adviseReviewsBean.type == 1
                || data.adviseReviewsBean.type == 31
                || data.adviseReviewsBean.type == 61) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(data.adviseReviewsBean.content);
        }
        // The grid appears only for type 5 with status 2, and a new adapter is built on every
        // bind.
        if (data.adviseReviewsBean.type == 5 && data.adviseReviewsBean.status == 2) {
            girView.setVisibility(View.VISIBLE);
            SuggestionListImageAdapter adapter = new SuggestionListImageAdapter(data.adviseReviewsBean.resources,
                    context);
            girView.setAdapter(adapter);
        } else {
            girView.setVisibility(View.GONE);
        }
    }
}
