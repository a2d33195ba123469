/*
 * Shows one meeting preparation item with its responsible person, avatar, value and a
 * state-dependent action icon. bindData records whether the list is in display mode and stores the
 * current preparation bean. The icon's click listener reads both: it calls the complete callback
 * in display mode and the delete callback otherwise, and skips a null callback. Every bind branch
 * sets the icon's visibility and image plus the status label's visibility, text, colour and
 * background, so a recycled holder never keeps the previous item's state.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingPrepareBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeetingPrepareViewHolder extends BaseViewHolder {
    private TextView tvNameLeft,tvName,tvStatus,tvValue;
    private SimpleDraweeView simpleHeader;
    private ImageView imageRight;
    private MeetingPrepareBean prepareBean;
    /**
     * Set by each bindData call; it decides which of the two callbacks the action icon triggers.
     */
    private boolean isDisplay;

    public MeetingPrepareViewHolder(View itemView, Context context, ICommonClickCallBack<MeetingPrepareBean> deletePrepare, ICommonClickCallBack<MeetingPrepareBean> completePrepare) {
        super(itemView, context);
        tvValue=itemView.findViewById(R.id.tv_value);
        tvNameLeft=itemView.findViewById(R.id.tv_name_left);
        tvName=itemView.findViewById(R.id.tv_name);
        simpleHeader=itemView.findViewById(R.id.simple_header);
        tvStatus=itemView.findViewById(R.id.tv_status);
        imageRight=itemView.findViewById(R.id.image_right);
        tvStatus=itemView.findViewById(R.id.tv_prepare_status);

        tvNameLeft.setText(LanguageV2Util.getText("负责人")+"：");
        imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is visible only as the unchecked box in display mode or as the delete
                // icon in edit mode. Whenever it is hidden it receives no taps.
                if (isDisplay){
                    if (completePrepare != null) {
                        completePrepare.onClick(getAdapterPosition(),prepareBean);
                    }
                }else {
                    if (deletePrepare != null) {
                        deletePrepare.onClick(getAdapterPosition(),prepareBean);
                    }
                }
            }
        });

    }

    public void bindData(MeetingCreateBean bean, boolean isDisplay) {
        this.isDisplay=isDisplay;
        this.prepareBean=bean.getPrepareBean();
        // Uneditable items hide both the icon and the status label, whatever the mode.
        if (bean.getIsUneditable()){
            imageRight.setVisibility(View.GONE);
            imageRight.setImageResource(R.mipmap.e_file_delete);
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.line_gray));
            tvStatus.setBackgroundResource(R.drawable.shape_border_green_round_conner2);
        }else {
            // In display mode, a missing preparation bean or status 1 counts as not completed. Any
            // other status shows the green completed label.
            if (isDisplay){
                if (prepareBean == null || prepareBean.getStatus()== 1){
                    // The unchecked box appears only for the preparer, and only while the
                    // meeting's status is 1. Everyone else, and the preparer at any other meeting
                    // status, sees the grey not-completed label instead.
                    if (prepareBean != null && prepareBean.getIsPreparer()&&bean.getMeetingBean().getStatus()== 1){
                        imageRight.setVisibility(View.VISIBLE);
                        imageRight.setImageResource(R.mipmap.icon_square_unselected);
                        tvStatus.setVisibility(View.GONE);
                        tvStatus.setText("");
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.line_gray));
                        tvStatus.setBackgroundResource(R.drawable.shape_border_green_round_conner2);
                    }else {
                        imageRight.setVisibility(View.GONE);
                        imageRight.setImageResource(R.mipmap.icon_square_unselected);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(LanguageV2Util.getText("未完成"));
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.line_gray));
                        tvStatus.setBackgroundResource(R.drawable.shape_border_grey_round_conner);
                    }
                }else {
                    imageRight.setVisibility(View.GONE);
                    imageRight.setImageResource(R.mipmap.icon_square_unselected);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(LanguageV2Util.getText("已完成"));
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green6));
                    tvStatus.setBackgroundResource(R.drawable.shape_border_green_round_conner2);
                }
            }else {
                // Edit mode shows the delete icon and hides the status label.
                imageRight.setVisibility(View.VISIBLE);
                imageRight.setImageResource(R.mipmap.e_file_delete);
                tvStatus.setVisibility(View.GONE);
                tvStatus.setText("");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.line_gray));
                tvStatus.setBackgroundResource(R.drawable.shape_border_green_round_conner2);
            }
        }
        // A null preparation value shows as empty text.
        tvValue.setText(bean.getMeetintPrepareValue(context)==null?"":bean.getMeetintPrepareValue(context));
        // A missing or blank avatar path falls back to the bundled default header image. Otherwise
        // the thumbnail address is built from the path plus a -thumbnail.jpg suffix.
        if (bean.getPrepareBean() == null || bean.getPrepareBean().getHeadUrl() == null
                || bean.getPrepareBean().getHeadUrl().trim().isEmpty()) {
            simpleHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.img_header));
        } else {
            simpleHeader
                    .setImageURI(Uri.parse("https://oss.example/"
                            + bean.getPrepareBean().getHeadUrl()
                            + "-thumbnail.jpg"));
        }
        // Joins name and department with a hyphen, each empty when missing, so with no preparation
        // bean the text is just a hyphen.
        tvName.setText((bean.getPrepareBean()!=null&&bean.getPrepareBean().getUserName()!=null?bean.getPrepareBean().getUserName():"")+"-"+
                (bean.getPrepareBean()!=null&&bean.getPrepareBean().getDepartmentName()!=null?bean.getPrepareBean().getDepartmentName():""));
    }
}
