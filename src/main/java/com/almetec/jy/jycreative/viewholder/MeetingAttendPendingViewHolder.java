/*
 * Shows a pending attendee as a selectable row with a selection circle, an avatar and a name.
 * bindData stores the bean and refreshes the views. The click handler, wired once in the
 * constructor, reads that stored bean and reports it together with a shifted position to the
 * ICommonClickCallBack.
 */
package com.almetec.jy.jycreative.viewholder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetAttendUserBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeetingAttendPendingViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private ImageView imageTag;
    private SimpleDraweeView imHeader;
    private TextView tvName;
    private RelativeLayout rlRoot;
    /**
     * Bean from the latest bindData; the click listener reads it when it fires.
     */
    private MeetAttendUserBean userBean;

    public MeetingAttendPendingViewHolder(ViewGroup parent, final ICommonClickCallBack<MeetAttendUserBean> meetAttendUserClickListener) {
        super(parent, R.layout.item_meet_attend_pending);
        imageTag=$(R.id.image_tag);
        imHeader=$(R.id.im_header);
        tvName=$(R.id.tv_name);
        rlRoot=$(R.id.rl_root);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The listener subtracts one from the adapter position before reporting it, so a tap
             // on adapter position 3 reports index 2.
             meetAttendUserClickListener.onClick(getAdapterPosition()-1,userBean);
            }
        });
    }

    public void bindData(MeetAttendUserBean bean) {
        this.userBean=bean;
        // getIsSelected alone decides between the selected and unselected circle icons, and both
        // branches set an image so recycled rows stay accurate.
        if(userBean.getIsSelected()){
            this.imageTag.setImageResource(R.mipmap.icon_circle_selected);
        }else{
            this.imageTag.setImageResource(R.mipmap.icon_circle_unselected);
        }
        // Same avatar rule as the other attendee rows: a blank URL uses default_head, and anything
        // else becomes a thumbnail URL.
        if(bean!=null && bean.getHeadUrl()!=null && !bean.getHeadUrl().trim().isEmpty()){
            imHeader.setImageURI(Uri.parse("https://media.example/"+bean.getHeadUrl()+"-thumbnail.jpg"));
        }else{
            imHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }
        tvName.setText(bean!=null && bean.getName()!=null?bean.getName():"");
    }
}
