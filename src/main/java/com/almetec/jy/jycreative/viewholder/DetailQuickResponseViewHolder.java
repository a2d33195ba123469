/*
 * Binds the quick-response part of a detail step after the base class. For types 62, 64 and 65
 * with status 2, it builds a multi-line remark from several review fields, each behind a label
 * from LanguageV2Util. Any other case shows the plain content. The remark is hidden when the built
 * text is empty. The image grid appears only for type 62 with status 2 and a non-empty resources
 * list.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class DetailQuickResponseViewHolder extends BaseDetailViewHolder {

    public DetailQuickResponseViewHolder(ViewGroup viewGroup, Context context) {
        super(viewGroup, context);
    }

    @Override
    public void setData(StepAndCommentBean data) {
        super.setData(data);
        if (data.isComment) {
            return;
        }
        if (data.adviseReviewsBean == null) {
            return;
        }
        // Starts empty so each branch appends only the parts that are present. If nothing is
        // appended, the remark is hidden below.
        String tempContent = "";
        if (data.adviseReviewsBean.type == 62 && data.adviseReviewsBean.status == 2) {
            // Each part is label, full-width colon, value, newline. prospectiveEarnings is added
            // only when positive, so 0 or a negative value drops that part. The rootCause part has
            // no trailing newline, but when rootCause is null the text ends with the newline from
            // the content part.
            tempContent += (data.adviseReviewsBean.prospectiveEarnings <= 0 ? "" : LanguageV2Util.getText(
                    "预期收益",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.prospectiveEarnings + "\n");
            tempContent += (data.adviseReviewsBean.content == null ? "" : LanguageV2Util.getText(
                    "解决方案",data.adviseReviewsBean) + "：" + data.adviseReviewsBean.content + "\n");
            tempContent += (data.adviseReviewsBean.rootCause == null ? "" : LanguageV2Util.getText(
                    "根本原因",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.rootCause);
        } else if (data.adviseReviewsBean.type == 64 && data.adviseReviewsBean.status == 2) {
            tempContent += (data.adviseReviewsBean.prospectiveEarnings <= 0 ? "" : LanguageV2Util.getText(
                    "预期收益",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.prospectiveEarnings + "\n");
            tempContent += (data.adviseReviewsBean.content == null ? "" : LanguageV2Util.getText(
                    "解决方案",data.adviseReviewsBean) + "：" + data.adviseReviewsBean.content + "\n");
            tempContent += (data.adviseReviewsBean.rootCause == null ? "" : LanguageV2Util.getText(
                    "根本原因",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.rootCause);
        } else if (data.adviseReviewsBean.type == 65 && data.adviseReviewsBean.status == 2) {
            // Type 65 uses standard, extension, improvement and opl instead, each omitted only
            // when null. An empty string still emits its label with nothing after the colon.
            tempContent += (data.adviseReviewsBean.standard == null ? "" : LanguageV2Util.getText(
                    "加入标准",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.standard+ "\n");
            tempContent += (data.adviseReviewsBean.extension == null ? "" : LanguageV2Util.getText(
                    "延展",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.extension+ "\n");
            tempContent += (data.adviseReviewsBean.improvement == null ? "" : LanguageV2Util.getText(
                    "改进清单",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.improvement+ "\n");
            tempContent += (data.adviseReviewsBean.opl == null ? "" : LanguageV2Util.getText(
                    "一点课",data.adviseReviewsBean) + "："+ data.adviseReviewsBean.opl);
        } else {
            // Any other type, or these types with a status other than 2, shows the raw content
            // without a label; null becomes "".
            tempContent = (data.adviseReviewsBean.content == null ? "" : data.adviseReviewsBean.content);
        }
        // Hidden when no part was added, e.g. type 62 with status 2, earnings 0, and null content
        // and rootCause.
        if (tempContent == null || tempContent.isEmpty()) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(tempContent);
        }
        // Unlike the remark, the grid is limited to type 62, so types 64 and 65 never show images
        // here.
        if (data.adviseReviewsBean.type == 62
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
