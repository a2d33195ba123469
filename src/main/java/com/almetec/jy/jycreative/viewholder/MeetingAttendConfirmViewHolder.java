/*
 * Shows one confirmed attendee in a row inflated from item_meet_attend_confirm, with an avatar, a
 * name and a help-sign marker. The library holder's $ lookup finds the views once, and bindData
 * refills them for each bean.
 */
package com.almetec.jy.jycreative.viewholder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetAttendUserBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeetingAttendConfirmViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private SimpleDraweeView imHeader;
    private TextView tvName;
    private ImageView ivHelpSign;
    public MeetingAttendConfirmViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_meet_attend_confirm);
        imHeader=$(R.id.im_header);
        tvName=$(R.id.tv_name);
        ivHelpSign=$(R.id.iv_help_sign);
    }

    public void bindData(MeetAttendUserBean bean) {
        if(bean!=null && bean.getHeadUrl()!=null && !bean.getHeadUrl().trim().isEmpty()){
            imHeader.setImageURI(Uri.parse("https://media.example/"+bean.getHeadUrl()+"-thumbnail.jpg"));
        }else{
            imHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }
        tvName.setText(bean!=null && bean.getName()!=null?bean.getName():"");
        // Visibility is set in both branches so a recycled row never keeps a stale help-sign
        // marker.
        if(bean.isHelpSign()){
            ivHelpSign.setVisibility(View.VISIBLE);
        }else{
            ivHelpSign.setVisibility(View.GONE);
        }
    }
}
