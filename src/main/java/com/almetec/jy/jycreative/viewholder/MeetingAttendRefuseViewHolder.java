/*
 * Shows an attendee in the refused list, with an avatar, a name, and then either a time or a
 * reason. The time appears only when the sign date is positive. The reason appears only when there
 * is no positive sign date and the content has non-whitespace text. Because the two conditions
 * exclude each other, a row never shows both.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetAttendUserBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 参会拒绝中
 */
public class MeetingAttendRefuseViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private SimpleDraweeView imHeader;
    private TextView tvName;
    private TextView tvReason;
    private TextView tvTime;
    private LinearLayout llReason;
    /**
     * Kept from the constructor because bindData needs it for bean.getReason.
     */
    private Context context;
    public MeetingAttendRefuseViewHolder(ViewGroup parent,Context context) {
        super(parent, R.layout.item_meet_attend_refuse);
        this.context=context;
        imHeader=$(R.id.im_header);
        tvName=$(R.id.tv_name);
        tvReason=$(R.id.tv_reason);
        llReason=$(R.id.ll_reason);
        tvTime=$(R.id.tv_time);
    }

    public void bindData(MeetAttendUserBean bean) {
        if(bean!=null && bean.getHeadUrl()!=null && !bean.getHeadUrl().trim().isEmpty()){
            imHeader.setImageURI(Uri.parse("https://media.example/"+bean.getHeadUrl()+"-thumbnail.jpg"));
        }else{
            imHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }
        tvName.setText(bean!=null && bean.getName()!=null?bean.getName():"");

        // DateUtil.change formats only positive sign dates; zero, a negative date or a null bean
        // hides the time and clears it.
        if(bean!=null && bean.getSignDate()>0){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtil.change(bean.getSignDate()));
        }else{
            tvTime.setVisibility(View.GONE);
            tvTime.setText("");
        }
        // The check looks at getContent, but the text shown comes from getReason(context), so the
        // displayed reason can differ from the raw content.
        if(bean!=null && bean.getSignDate()<=0 && bean.getContent()!=null && !bean.getContent().trim().isEmpty()){
            llReason.setVisibility(View.VISIBLE);
            tvReason.setText(bean.getReason(context));
        }else{
            llReason.setVisibility(View.GONE);
            tvReason.setText("");

        }
    }
}
