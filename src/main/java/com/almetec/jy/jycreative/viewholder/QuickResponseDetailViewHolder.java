/*
 * Renders one step of a quick-response suggestion's detail timeline, on top of
 * BaseDetailViewHolder.setData. For review steps it builds the remark from labelled fields chosen
 * by the review type, with status 2 needed for the labelled forms. It then toggles the image grid
 * and the add-point section from the same type and status checks.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;

public class QuickResponseDetailViewHolder extends BaseDetailViewHolder {
    public QuickResponseDetailViewHolder(ViewGroup mGroup, Context context) {
        super(mGroup, context);
    }

    @Override
    public void setData(StepAndCommentBean bean) {
        super.setData(bean);
        // Comment entries skip all of this and keep only what the base class drew.
        if (!bean.isComment) {
            String content;
            // Types 62 and 64 with status 2 build the same text. Each part is added only when
            // present, with a prospectiveEarnings of -1 meaning none. For example, earnings -1,
            // content "X" and rootCause null give "<solve-method label>：X" plus a trailing
            // newline.
            if (bean.adviseReviewsBean.type == 62 && bean.adviseReviewsBean.status == 2) {
                content = (bean.adviseReviewsBean.prospectiveEarnings == -1 ? "" : context.getString(R.string.expect_income_ch) + "：" + bean.adviseReviewsBean.prospectiveEarnings + "\n") +
                        (bean.adviseReviewsBean.content == null ? "" : context.getString(R.string.solve_method_ch) + "：" + bean.adviseReviewsBean.content + "\n") +
                        (bean.adviseReviewsBean.rootCause == null ? "" : context.getString(R.string.root_cause_ch) + "：" + bean.adviseReviewsBean.rootCause);
            } else if (bean.adviseReviewsBean.type == 64 && bean.adviseReviewsBean.status == 2) {
                content = (bean.adviseReviewsBean.prospectiveEarnings == -1 ? "" : context.getString(R.string.expect_income_ch) + "：" + bean.adviseReviewsBean.prospectiveEarnings + "\n") +
                        (bean.adviseReviewsBean.content == null ? "" : context.getString(R.string.solve_method_ch) + "：" + bean.adviseReviewsBean.content + "\n") +
                        (bean.adviseReviewsBean.rootCause == null ? "" : context.getString(R.string.root_cause_ch) + "：" + bean.adviseReviewsBean.rootCause);
            } else if (bean.adviseReviewsBean.type == 65 && bean.adviseReviewsBean.status == 2) {
                // Type 65 with status 2 joins up to four labelled lines. These come from the
                // standard, extension, improvement and opl fields, and null fields are skipped.
                content = (bean.adviseReviewsBean.standard == null ? "" : context.getString(R.string.add_standard_ch) + "：" + bean.adviseReviewsBean.standard + "\n") +
                        (bean.adviseReviewsBean.extension == null ? "" : context.getString(R.string.extension_ch) + "：" + bean.adviseReviewsBean.extension + "\n") +
                        (bean.adviseReviewsBean.improvement == null ? "" : context.getString(R.string.add_standard_ch) + "：" + bean.adviseReviewsBean.improvement + "\n") +
                        (bean.adviseReviewsBean.opl == null ? "" : context.getString(R.string.opl_ch) + "：" + bean.adviseReviewsBean.opl);
            } else {
                // Any other type, or a status other than 2, shows the raw content, and null
                // becomes an empty string.
                content = bean.adviseReviewsBean.content == null ? "" : bean.adviseReviewsBean.content;
            }
            // An empty result hides the remark row instead of leaving a blank line.
            if (content != null && !content.isEmpty()) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(content);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            // Images show only for type 62 with status 2 when resources is non-null and non-empty.
            // Otherwise the grid is hidden, so a recycled view does not keep old images.
            if ((bean.adviseReviewsBean.type == 62 && bean.adviseReviewsBean.status == 2) && bean.adviseReviewsBean.resources != null && bean.adviseReviewsBean.resources.size() > 0) {
                girView.setVisibility(View.VISIBLE);
                girView.setAdapter(new SuggestionListImageAdapter(bean.adviseReviewsBean.resources, context));
            } else {
                girView.setVisibility(View.GONE);
            }
            // Types 64 and 66 with status 2 fill the add-point section through showAddPointEmp.
            // All other steps hide it.
            if ((bean.adviseReviewsBean.type == 66 || bean.adviseReviewsBean.type == 64) && bean.adviseReviewsBean.status == 2) {
                showAddPointEmp(bean);
            } else {
                llAddPoint.setVisibility(View.GONE);
            }
        }
    }
}
