/*
 * Renders one step of a quality suggestion's detail timeline, adding to what
 * BaseDetailViewHolder.setData draws. For review steps, it shows the remark text, an image grid
 * and the add-point area. Each of these depends on the review's content, type and status.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;

public class QualityDetailViewHolder extends BaseDetailViewHolder {
    public QualityDetailViewHolder(ViewGroup mGroup, Context context) {
        super(mGroup, context);
    }

    @Override
    public void setData(StepAndCommentBean bean) {
        super.setData(bean);
        // Comment entries are left exactly as the base class drew them, and none of the visibility
        // toggles below run for them.
        if (!bean.isComment) {
            if (bean.adviseReviewsBean.content != null && !bean.adviseReviewsBean.content.isEmpty()) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(bean.adviseReviewsBean.content);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            // The image grid appears only for review types 33, 34 or 36 with status 2 and at least
            // one resource. Otherwise it is hidden, so a recycled view never keeps stale images.
            if ((bean.adviseReviewsBean.type == 36 || bean.adviseReviewsBean.type == 34 || bean.adviseReviewsBean.type == 33) && bean.adviseReviewsBean.status == 2 && bean.adviseReviewsBean.resources != null && bean.adviseReviewsBean.resources.size() > 0) {
                girView.setVisibility(View.VISIBLE);
                girView.setAdapter(new SuggestionListImageAdapter(bean.adviseReviewsBean.resources, context));
            } else {
                girView.setVisibility(View.GONE);
            }

            // Only type 38 with status 2 fills the add-point section through the inherited
            // showAddPointEmp. Every other step hides it.
            if (bean.adviseReviewsBean.type == 38 && bean.adviseReviewsBean.status == 2) {
                showAddPointEmp(bean);
            } else {
                llAddPoint.setVisibility(View.GONE);
            }

        }
    }
}
