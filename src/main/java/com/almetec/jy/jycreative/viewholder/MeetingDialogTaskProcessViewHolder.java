/*
 * Binds one entry of a task review timeline from the review bean inside a dialog bean. The bind
 * step sets, in order, the top connector line, a status circle chosen by review type and status,
 * the reviewer's avatar, name and creation time, an operation label and an optional note. Every
 * read of the review bean is guarded against a missing bean, falling back to blanks or defaults.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeetingDialogTaskProcessViewHolder extends BaseViewHolder {

    private View viewLineTop;
    private ImageView imageCircle;
    private SimpleDraweeView imHeader;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvOpearteContent;//操作内容
    private TextView tvContent;

    public MeetingDialogTaskProcessViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);
        imHeader =  itemView.findViewById(R.id.im_header);
        viewLineTop = itemView.findViewById(R.id.view_line_top);
        imageCircle = itemView.findViewById(R.id.image_circle);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvOpearteContent = itemView.findViewById(R.id.tv_operate_content);
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    public void bindData(final DialoCreateBean bean){

        // The first entry hides its top connector with INVISIBLE rather than GONE, so the circle
        // keeps the same position as in the rows below.
        if (bean.getTaskReviewBean() != null && bean.getTaskReviewBean().getIsFirst()){
            viewLineTop.setVisibility(View.INVISIBLE);
        }else {
            viewLineTop.setVisibility(View.VISIBLE);
        }
        //处理圆圈
        switch (bean.getTaskReviewBean() != null ? bean.getTaskReviewBean().getType() : 0){
            case 1:
            case 4:
            case 5:
                // Status 1 shows the done icon, 2 the pending-review icon, and any other value the
                // reject icon.
                if (1 == bean.getTaskReviewBean().getStatus()){
                    imageCircle.setImageResource(R.mipmap.ok);
                } else if (2 == bean.getTaskReviewBean().getStatus()){
                    imageCircle.setImageResource(R.mipmap.icon_shenhe);
                }else {
                    imageCircle.setImageResource(R.mipmap.icon_reject);
                }
                break;
            case 2:
            case 3:
                // For progress updates and transfers the icon depends on the row's adapter
                // position at bind time: position 1 gets the transfer icon, every other position
                // the grey circle.
                if(getAdapterPosition()==1){
                    imageCircle.setImageResource(R.mipmap.icon_transfer);
                }else{
                    imageCircle.setImageResource(R.mipmap.icon_circle_grey);
                }
                break;
        }


        String headPath;
        // A non-empty head path gets the file host base in front and "-thumbnail.jpg" behind, so
        // "u/7.png" becomes the base followed by "u/7.png-thumbnail.jpg".
        if (bean.getTaskReviewBean() != null && bean.getTaskReviewBean().getUser() != null && bean.getTaskReviewBean().getUser().headUrl != null && !bean.getTaskReviewBean().getUser().headUrl.isEmpty()){
            headPath = "https://files.example/" + bean.getTaskReviewBean().getUser().headUrl;
            Uri uri = Uri.parse(headPath);
            Uri uriZhuMin = Uri.parse(uri + "-thumbnail.jpg");
            imHeader.setImageURI(uriZhuMin);
        }else {
            headPath = "res://com.almetec.jy.jycreative/" + R.mipmap.e_no_head_portrait;
            Uri uri = Uri.parse(headPath);
            imHeader.setImageURI(uri);
        }


        tvName.setText(bean.getTaskReviewBean() != null && bean.getTaskReviewBean().getUser() != null && bean.getTaskReviewBean().getUser().name != null ? bean.getTaskReviewBean().getUser().name : "");
        //时间
        tvTime.setText(bean.getTaskReviewBean() != null && bean.getTaskReviewBean().getCreateAt() != 0 ? DateUtil.change(bean.getTaskReviewBean().getCreateAt()) : "");
        // Types 1, 4 and 5 use localized fixed labels, while types 2 and 3 ask the review bean to
        // build the text with the context; any other type, or a missing review, clears the label.
        if (bean.getTaskReviewBean() != null){
            switch (bean.getTaskReviewBean().getType()){
                case 1:
                    tvOpearteContent.setText(LanguageV2Util.getText("创建任务"));
                    break;
                case 2:
                    tvOpearteContent.setText(bean.getTaskReviewBean().updateProgressValue(context));
                    break;
                case 3:
                    tvOpearteContent.setText(bean.getTaskReviewBean().transferValue(context));
                    break;
                case 4:
                    tvOpearteContent.setText(LanguageV2Util.getText("已完成"));
                    break;
                case 5:
                    // The acceptance wording follows the same status split as the circle: 1
                    // accepted, 2 awaiting acceptance, anything else rejected.
                    if (bean.getTaskReviewBean().getStatus() == 1){
                        tvOpearteContent.setText(LanguageV2Util.getText("验收完成"));
                    } else if (bean.getTaskReviewBean().getStatus() == 2){
                        tvOpearteContent.setText(LanguageV2Util.getText("待验收"));
                    }else {
                        tvOpearteContent.setText(LanguageV2Util.getText("验收拒绝"));
                    }
                    break;
                default:
                    tvOpearteContent.setText("");
                    break;
            }
        }else {
            tvOpearteContent.setText("");
        }

        //展示备注
        if (bean.getTaskReviewBean() != null && bean.getTaskReviewBean().getContent() != null && !bean.getTaskReviewBean().getContent().trim().isEmpty()){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getTaskReviewBean().getContent());
        }else {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }
    }
}
