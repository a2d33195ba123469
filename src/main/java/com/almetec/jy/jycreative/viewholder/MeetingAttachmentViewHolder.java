/*
 * Binds one meeting-attachment row. The constructor finds the row's views and attaches click and
 * long-click handlers once. bindData then stores the current MeetingCreateBean, so those handlers
 * always act on the item bound most recently. A click passes the bean's attachment to the
 * IFileAttachmentCallBack, and a long click passes the adapter position and the bean to the
 * optional ICommonClickCallBack. bindData picks an icon from the attachment's enclosure type and
 * fills the name, size and uploader lines, blanking each one when its data is missing.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.filepicker.util.FileUtils;

public class MeetingAttachmentViewHolder extends BaseViewHolder {
    private RelativeLayout rlRoot;
    private TextView tvFileName;
    private TextView tvSize;
    private TextView tvUploadUserName;
    /**
     * Item last passed to bindData; the listeners read this field when they fire instead of
     * capturing an item, so a recycled holder reports its current row.
     */
    private MeetingCreateBean bean;
    private ImageView imageViewTag;
    public MeetingAttachmentViewHolder(View view,final Context context, final IFileAttachmentCallBack callBack,final ICommonClickCallBack clickListener) {
        super(view, context);
        rlRoot=view.findViewById(R.id.rl_root);
        tvFileName=view.findViewById(R.id.tv_name);
        tvSize=view.findViewById(R.id.tv_size);
        tvUploadUserName=view.findViewById(R.id.tv_upload_user_name);
        imageViewTag=view.findViewById(R.id.image_tag);
        rlRoot=view.findViewById(R.id.rl_root);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the attachment part of the bean goes to callBack, which is called without
                // the null check that clickListener gets below.
                callBack.onCheckDetail(bean.getAttachmentBean());
            }
        });
        rlRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(clickListener!=null){
                    clickListener.onClick(getAdapterPosition(),bean);
                }
                // Returning true marks the long press as handled, so Android does not follow it
                // with an ordinary click.
                return true;
            }
        });
    }

    public void bindData(MeetingCreateBean item) {
        this.bean=item;
        // The icon is only changed when an attachment exists; with no attachment, imageViewTag
        // keeps whatever drawable an earlier binding gave it.
        if(bean.getAttachmentBean()!=null){
            // Codes 1 to 5 each select their own mipmap icon; any other code, including 0, falls
            // through to the final else and shows the image icon.
            if (item.getAttachmentBean().getEnclosureType() == 1) {
                this.imageViewTag.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.word));
            } else if (item.getAttachmentBean().getEnclosureType() == 2) {
                this.imageViewTag.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.pdf));
            }else if(item.getAttachmentBean().getEnclosureType()==3){
                this.imageViewTag.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.txt));
            }else if(item.getAttachmentBean().getEnclosureType()==4){
                this.imageViewTag.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.ppt));
            }else if(item.getAttachmentBean().getEnclosureType()==5){
                this.imageViewTag.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.xls));
            }else{
                this.imageViewTag.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.image));
            }
        }

        this.tvFileName.setText(bean.getAttachmentBean()==null || bean.getAttachmentBean().getName()==null ?"":bean.getAttachmentBean().getName());
        // FileUtils turns the raw file size into readable text; with no attachment the size is
        // blank.
        this.tvSize.setText(bean.getAttachmentBean()==null?"": FileUtils.getReadableFileSize(bean.getAttachmentBean().getFileSize()));
        // The uploader line shows when either the user name or the department is present, and a
        // missing part becomes empty, so user "A" with no department shows "A-" and department "D"
        // alone shows "-D".
        if(bean.getAttachmentBean()!=null && (bean.getAttachmentBean().getUserName()!=null || bean.getAttachmentBean().getDepartmentName()!=null)){
            tvUploadUserName.setVisibility(View.VISIBLE);
            String name=bean.getAttachmentBean().getUserName()==null?"":bean.getAttachmentBean().getUserName();
            name+="-";
            String department=bean.getAttachmentBean().getDepartmentName()==null?"":bean.getAttachmentBean().getDepartmentName();
            name+=department;
            tvUploadUserName.setText(name);
        }else{
            // Hiding the view and clearing its text stops a recycled row from keeping the previous
            // uploader.
            tvUploadUserName.setVisibility(View.GONE);
            tvUploadUserName.setText("");

        }


    }
}
