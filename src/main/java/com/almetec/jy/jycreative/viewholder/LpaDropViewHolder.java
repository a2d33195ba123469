/*
 * Binds one LpaReviewBean into an easyrecyclerview row inflated from item_lpa_drop_detail. The row
 * shows a status icon, a status text color picked by status, the processor's avatar, name and
 * department, a time, a type label and optional content. The constructor inflates the layout
 * through the library base class and caches the views; setData fills them on each bind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.LpaReviewPageBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class LpaDropViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<LpaReviewPageBean.LpaReviewBean> {
    private SimpleDraweeView iconStatus ,headerUrl;
    private TextView tvName , tvDept ,tvTime,tvStatus,tvContent;
    private Context mContext;
    public LpaDropViewHolder(ViewGroup parent, Context ctx) {
        super(parent, R.layout.item_lpa_drop_detail);
        this.mContext = ctx;
        iconStatus=(SimpleDraweeView) $(R.id.iv_head);
        headerUrl = (SimpleDraweeView)$(R.id.cim_header);
        tvName = (TextView) $(R.id.tv_name);
        tvDept = (TextView) $(R.id.tv_dept);
        tvTime = (TextView) $(R.id.tv_time);
        tvStatus = (TextView)$(R.id.tv_status);
        tvContent = (TextView) $(R.id.tv_context);
    }

    @Override
    public void setData(LpaReviewPageBean.LpaReviewBean data) {
        switch (data.getStatus()){
            case 1:
                iconStatus.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_pending));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow2));
                break;
            case 2:
                iconStatus.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_passed));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.line_green));
                break;
            case 3:
                iconStatus.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_rejected));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.plum_red));
                break;
            default:
                iconStatus.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_status_passed));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.line_green));
        }
        // A non-empty head path becomes a remote thumbnail URL by adding a base prefix and a
        // thumbnail suffix. A null or empty path uses the default_head resource instead.
        if(data.getProcessorHeadUrl() != null && !data.getProcessorHeadUrl().isEmpty()){
            headerUrl.setImageURI(Uri.parse("https://images.example/" + data.getProcessorHeadUrl()+"-thumbnail.jpg"));
        }else {
            headerUrl.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }
        tvName.setText(data.getProcessorName() == null ? "":data.getProcessorName());
        // A missing department still renders the parentheses, giving "()".
        tvDept.setText( "(" + (data.getProcessorDepartmentName() == null ? "" : data.getProcessorDepartmentName()) +")");
        // Status 1 shows createAt via dateFormatReview. Other statuses show updateAt, but only
        // when updateAt is positive; otherwise they show "".
        if(data.getStatus() == 1){
            tvTime.setText(DateUtil.dateFormatReview(mContext, data.getCreateAt()));
        }else {
            tvTime.setText(data.getUpdateAt() > 0 ? DateUtil.change(data.getUpdateAt()) : "");
        }
        // The label comes from the review type, while the color set above comes from the status,
        // so the two can vary independently.
        tvStatus.setText(Constant.getLpaDropReviewTypeName(mContext, data.getType()));
        // Null or empty content hides the text view and clears its text.
        if(data.getContent() != null && !data.getContent().isEmpty()) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.getContent());
        }else {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }
    }
}
