/*
 * Binds one attachment row: file name, readable size, a type icon, and a right-hand area that
 * switches between an upload progress bar and a finished state with a delete icon. Ownership
 * decides the look: a file whose user id matches the logged-in user gets dark text and colored
 * icons, and other files get grey. The logged-in user is read from local storage once per holder
 * in the constructor. Row taps pass the bound entity to onCheckDetail, while the delete icon
 * passes only the adapter position to onDelete.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.util.FileUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingFileViewHolder extends BaseViewHolder {
    private TextView tvName;
    private TextView tvSize;
    private ImageView imageViewTag;
    private FileEntity fileEntity;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvFinish;
    private ImageView imageFinishDelete;
    private LinearLayout llRightProgress;
    private LinearLayout llRightFinish;
    private RelativeLayout rlRoot;
    private final LoginBean loginBean;

    public MeetingFileViewHolder(View itemView, Context context, IFileAttachmentCallBack attachmentCallBack) {
        super(itemView, context);
        // The login object is read once when the holder is created and reused for every bind, so
        // ownership checks use the user stored at that moment.
        loginBean = (LoginBean) new InputUtil<>().readObjectFromLocal(context, "JYCreateL1");

        imageViewTag = itemView.findViewById(R.id.image_tag);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSize = itemView.findViewById(R.id.tv_size);
        progressBar = itemView.findViewById(R.id.progress_bar);
        tvProgress = itemView.findViewById(R.id.tv_progress);
        tvFinish = itemView.findViewById(R.id.tv_finish);
        imageFinishDelete = itemView.findViewById(R.id.image_finish_delete);
        llRightProgress = itemView.findViewById(R.id.ll_right_progress);
        llRightFinish = itemView.findViewById(R.id.ll_right_finish);
        rlRoot = itemView.findViewById(R.id.rl_root);

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the entity stored by the latest bindData.
                attachmentCallBack.onCheckDetail(fileEntity);
            }
        });

        imageFinishDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is sent, so the callback must resolve the item from its own
                // list.
                attachmentCallBack.onDelete(getAdapterPosition());
            }
        });
    }

    public void bindData(FileEntity fileEntity) {
        this.fileEntity = fileEntity;

        boolean canDelete = false;
        // canDelete is true only when the file's user id equals the logged-in user's id. It sets
        // the name color, chooses colored or grey icons, and controls whether the delete icon
        // shows for status 3.
        if (this.fileEntity.getUserId() == loginBean.user.id) {
            canDelete = true;
        }

        //设置文件标题
        if (canDelete) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
        }
        tvName.setText(this.fileEntity == null || this.fileEntity.getName() == null ? "" : this.fileEntity.getName());
        //设置文件大小
        tvSize.setText(FileUtils.getReadableFileSize(this.fileEntity.getFileSize()));
        //设置图标tag
        if (this.fileEntity != null) {
            // Enclosure types 1 to 5 pick the word, pdf, txt, ppt and xls icons, and any other
            // value, such as 0 or 6, falls back to the image icon. Each has a grey variant for
            // files the user does not own.
            if (fileEntity.getEnclosureType() == 1) {
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, !canDelete ? R.mipmap.word_grey : R.mipmap.word));
            } else if (fileEntity.getEnclosureType() == 2) {
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, !canDelete ? R.mipmap.pdf_grey : R.mipmap.pdf));
            } else if (fileEntity.getEnclosureType() == 3) {
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, !canDelete ? R.mipmap.txt_grey : R.mipmap.txt));
            } else if (fileEntity.getEnclosureType() == 4) {
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, !canDelete ? R.mipmap.ppt_grey : R.mipmap.ppt));
            } else if (fileEntity.getEnclosureType() == 5) {
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, !canDelete ? R.mipmap.xls_grey : R.mipmap.xls));
            } else {
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, !canDelete ? R.mipmap.image_grey : R.mipmap.image));
            }
        }


        if (this.fileEntity != null) {
            if (this.fileEntity.getStatus() == 2) {
                llRightProgress.setVisibility(View.VISIBLE);
                llRightFinish.setVisibility(View.GONE);
                tvFinish.setVisibility(View.GONE);

                // Max is set before progress because ProgressBar clamps progress to its current
                // max. With a total of 2,048,000 and a current size of 512,000, the bar shows a
                // quarter.
                progressBar.setMax((int) this.fileEntity.getTotalSize());
                progressBar.setProgress((int) this.fileEntity.getCurrentSize());
                tvProgress.setText(LanguageV2Util.getText("上传中"));
                tvFinish.setText("");
            } else if (this.fileEntity.getStatus() == 1) {
                llRightProgress.setVisibility(View.VISIBLE);
                llRightFinish.setVisibility(View.GONE);
                tvFinish.setVisibility(View.GONE);

                // Status 1 shows an empty bar sized to the file's total, with its own status
                // label.
                progressBar.setProgress(0);
                progressBar.setMax((int) this.fileEntity.getTotalSize());
                tvProgress.setText(LanguageV2Util.getText("排队中"));
            } else if (this.fileEntity.getStatus() == 3) {
                // Status 3 shows the finish area with the e_file_delete icon, which only the owner
                // sees. The failure text is set but its view stays hidden.
                llRightProgress.setVisibility(View.GONE);
                llRightFinish.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);

                progressBar.setProgress(0);
                progressBar.setMax(0);
                tvProgress.setText("");
                tvFinish.setText(LanguageV2Util.getText("上传失败"));
                imageFinishDelete.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_file_delete));
                if (canDelete)
                    imageFinishDelete.setVisibility(View.VISIBLE);
                else imageFinishDelete.setVisibility(View.GONE);
            } else if (this.fileEntity.getStatus() == 4) {
                // Status 4 shows the finish area with its failure text visible and the file_delete
                // icon, shown to every user regardless of ownership.
                llRightProgress.setVisibility(View.GONE);
                llRightFinish.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.VISIBLE);

                progressBar.setProgress(0);
                progressBar.setMax(0);
                tvProgress.setText("");
                tvFinish.setText(LanguageV2Util.getText("上传失败"));
                imageFinishDelete.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.file_delete));
                imageFinishDelete.setVisibility(View.VISIBLE);
            } else {
                // Any other status, for example 0 or 5, hides both right-hand areas and resets the
                // bar and texts, so a recycled row keeps no earlier progress.
                llRightProgress.setVisibility(View.GONE);
                llRightFinish.setVisibility(View.GONE);
                tvFinish.setVisibility(View.GONE);

                progressBar.setProgress(0);
                progressBar.setMax(0);
                tvProgress.setText("");
                tvFinish.setText("");
            }
        } else {
            llRightProgress.setVisibility(View.GONE);
            llRightFinish.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);

            progressBar.setProgress(0);
            progressBar.setMax(0);
            tvProgress.setText("");
            tvFinish.setText("");
        }
    }
}
