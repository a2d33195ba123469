/*
 * Shows a meeting's uploaded pictures and an upload counter. The picture component is created once
 * per holder and added to the container, and bindData only refreshes it while also writing the
 * counter and styling its completed count.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.bean.MeetingPictureBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.TextChangeUtil;
import com.almetec.jy.jycreative.widget.MeetingUploadPicComponent;

public class MeetingPicViewHolder extends BaseViewHolder {
    private LinearLayout llPic;
    private MeetingUploadPicComponent meetingUploadPicComponent;
    private TextView tvPicTitleLeft,tvPicRight;

    public MeetingPicViewHolder(View itemView, Context context, IFilePictureCallBack filePictureCallBack) {
        super(itemView, context);
        llPic=itemView.findViewById(R.id.ll_pic);
        tvPicTitleLeft=itemView.findViewById(R.id.tv_pic_title_left);
        tvPicRight=itemView.findViewById(R.id.tv_pic_title_right);
        tvPicTitleLeft.setText(LanguageV2Util.getText("图片")+"：");
        // Built once here, so each bindData refreshes this single component instead of adding
        // another one.
        meetingUploadPicComponent=new MeetingUploadPicComponent(context,null,filePictureCallBack);
        llPic.addView(meetingUploadPicComponent);
    }
    public void bindData(MeetingPictureBean bean){
        meetingUploadPicComponent.updateView(bean.getFileEntities());
        // The counter reads label(complete/all): with 3 of 5 uploaded it becomes label(3/5). The
        // full text, the completed-count string and the light-blue colour are then passed to
        // TextChangeUtil to build the styled text.
        String titlePre=LanguageV2Util.getText("已上传")+"(";
        String pre=""+bean.getCompleteNumbers();
        String aft="/"+bean.getAllNumbers()+")";
        tvPicRight.setText(titlePre+pre+aft);
        SpannableStringBuilder style = TextChangeUtil.getSpannableTextColor(tvPicRight.getText().toString(), pre, ContextCompat.getColor(context, R.color.jyy_light_blue));
        tvPicRight.setText(style);
    }
}
