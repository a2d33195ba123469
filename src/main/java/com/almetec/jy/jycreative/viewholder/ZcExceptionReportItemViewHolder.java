/*
 * Shows one exception type as a fixed-size tile with a red or green light, and routes taps on it.
 * The constructor sizes the tile and wires the click once. bindData stores the bean that the click
 * handler reads later. A light status of 2 both paints the red light and sends taps to
 * onCheckExceptionDetail; any other status shows green and sends taps to onReportException.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcAndonExceptionCallBack;
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.ScreenUtils;

public class ZcExceptionReportItemViewHolder extends BaseViewHolder {
    private Context context;
    private LinearLayout llRoot;
    private TextView tvContent;
    private ImageView imageView;
    private ZcExceptionTypeBean zcExceptionTypeBean;


    public ZcExceptionReportItemViewHolder(View itemView, Context context, IZcAndonExceptionCallBack reportExceptionCallBack) {
        super(itemView, context);
        this.context = context;
        llRoot = itemView.findViewById(R.id.ll_root);
        imageView = itemView.findViewById(R.id.image_light);
        tvContent = itemView.findViewById(R.id.tv_content);

        // The width is the screen minus 20dp, split into three tiles. Example: a 1080px screen at
        // density 3 gives 1080 - 60 = 1020, so each tile is 340px wide and 345px tall.
        int screenWeight = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context,20);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWeight / 3, DensityUtils.dp2px(context,115));
        llRoot.setLayoutParams(layoutParams);


        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before bindData, or after binding null, do nothing.
                if(zcExceptionTypeBean == null){
                    return;
                }
                if(zcExceptionTypeBean.getLightStatus() == 2){
                    reportExceptionCallBack.onCheckExceptionDetail(zcExceptionTypeBean);
                }else{
                    reportExceptionCallBack.onReportException(zcExceptionTypeBean);
                }
            }
        });
    }

    public void bindData(ZcExceptionTypeBean zcExceptionTypeBean) {
        this.zcExceptionTypeBean = zcExceptionTypeBean;
        // A null bean is tolerated here: the label becomes empty and the light stays green.
        tvContent.setText(zcExceptionTypeBean != null && zcExceptionTypeBean.getName() != null ? zcExceptionTypeBean.getName() : "");

        if(zcExceptionTypeBean != null && zcExceptionTypeBean.getLightStatus() == 2){
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.zc_light_red));
        }else{
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.zc_light_green));
        }
    }
}
