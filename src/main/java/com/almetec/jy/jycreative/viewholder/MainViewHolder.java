/*
 * One module cell of the main screen, showing an icon, a Chinese and an English name, and a red
 * badge. A tap passes the most recently bound CompanyModelBean to IRecyclerViewItemClickListener.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IRecyclerViewItemClickListener;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.facebook.drawee.view.SimpleDraweeView;

public class MainViewHolder extends BaseViewHolder {
    private LinearLayout llRoot;
    private TextView tvNameCh;
    private TextView tvNameEn;
    private SimpleDraweeView draweeView;
    /**
     * The click listener is created once in the constructor and reads this field when tapped, so
     * after the holder is reused it reports the item bound last, not the first one.
     */
    private CompanyModelBean bean;
    private TextView tvRedCount;
    public MainViewHolder(View itemView, Context context, IRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, context);
        llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tvNameCh = (TextView) itemView.findViewById(R.id.tv_name_ch);
        tvNameEn = (TextView) itemView.findViewById(R.id.tv_name_en);
        draweeView = (SimpleDraweeView) itemView.findViewById(R.id.image_view);
        tvRedCount = (TextView) itemView.findViewById(R.id.tv_red_count);

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerViewItemClickListener.onClick(bean);
            }
        });
    }

    public void bindDate(CompanyModelBean bean){
        this.bean = bean;
        if(bean!=null && bean.imageUrl!=null && !bean.imageUrl.isEmpty()){
            draweeView.setImageURI(Uri.parse("https://images.example/" + bean.imageUrl + "-thumbnail.jpg"),context);
        }else{
            draweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + Constant.mainActivityIcon(bean.type)));
        }
        tvNameCh.setText(bean.chineseName==null?"":bean.chineseName);
        tvNameEn.setText(bean.englishName==null?"":bean.englishName);
        // Whether the badge is visible depends on redCount, but its text comes from
        // redCountShowValue, and a null value there leaves a visible but empty badge.
        if(bean.redCount>0){
            tvRedCount.setVisibility(View.VISIBLE);
            tvRedCount.setText(bean.redCountShowValue!=null?bean.redCountShowValue:"");
        }else{
            tvRedCount.setVisibility(View.GONE);
        }
    }
}
