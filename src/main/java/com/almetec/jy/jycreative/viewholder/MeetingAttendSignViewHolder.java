/*
 * Shows one signed-in attendee with an avatar, a name and a sign-in time. The caller's
 * isSignExcept flag colours the time grey or orange. The Context is kept from construction so
 * color resources can be resolved at bind time.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetAttendUserBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 会议签到人员
 */
public class MeetingAttendSignViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private SimpleDraweeView imHeader;
    private TextView tvName;
    private TextView tvTime;
    private Context context;
    public MeetingAttendSignViewHolder(ViewGroup parent,Context context) {
        super(parent, R.layout.item_meet_attend_sign);
        this.context=context;
        imHeader=$(R.id.im_header);
        tvName=$(R.id.tv_name);
        tvTime=$(R.id.tv_time);
    }

    /**
     * isSignExcept only changes the time colour; the text itself comes from the bean alone.
     */
    public void bindData(MeetAttendUserBean bean, boolean isSignExcept) {
        if(bean!=null && bean.getHeadUrl()!=null && !bean.getHeadUrl().trim().isEmpty()){
            imHeader.setImageURI(Uri.parse("https://media.example/"+bean.getHeadUrl()+"-thumbnail.jpg"));
        }else{
            imHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }
        tvName.setText(bean!=null && bean.getName()!=null?bean.getName():"");
        if(isSignExcept){
            // The grey_color1 colour is used when isSignExcept is true and orange otherwise;
            // setting it in both branches keeps recycled rows from inheriting the other colour.
            tvTime.setTextColor(ContextCompat.getColor(context,R.color.grey_color1));
        }else{
            tvTime.setTextColor(ContextCompat.getColor(context,R.color.orange));
        }
        // Only a sign date of exactly 0 (or a null bean) gives empty text; any other value,
        // including a negative one, is formatted as hour-minute-second.
        tvTime.setText(bean!=null && bean.getSignDate()!=0?DateUtil.changeHourMinuteSecond(bean.getSignDate()):"");

    }
}
