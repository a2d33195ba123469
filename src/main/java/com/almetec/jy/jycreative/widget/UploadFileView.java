/*
 * Shows a vertical list of file rows inside an inflated container, one inner row view per
 * FileEntity, each with the file's name, readable size, type icon and upload state. Callers build
 * it with the four-argument constructor, then feed entities through updateViewByIndex, which
 * either redraws an existing row or appends a new one, and drop rows with removeUpdate. childViews
 * and the children of llRoot stay in the same order, because every add and remove changes both.
 * Taps on a row and on its delete icon go to the two callbacks with the row's stored index and
 * current entity.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IAttachmentCallBack;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.util.FileUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;

public class UploadFileView extends LinearLayout {
    private Context context;
    private LinearLayout llRoot;
    private IAttachmentCallBack deleteFileClickListener;
    private IAttachmentCallBack checkFileDetailClickListener;
    /**
     * Passed to every row; when false, no upload progress, status or delete area is shown.
     */
    private boolean canDelete;
    /**
     * Mirrors llRoot's children in the same order; updateViewByIndex addresses rows by their
     * position in this list.
     */
    private List<UploadFileChildView> childViews;

    public UploadFileView(Context context, boolean canDelete, IAttachmentCallBack deleteFileClickListener, IAttachmentCallBack checkFileDetailClickListener) {
        super(context);
        this.context=context;
        this.canDelete = canDelete;
        this.deleteFileClickListener = deleteFileClickListener;
        this.checkFileDetailClickListener = checkFileDetailClickListener;
        if(this.childViews==null){
            childViews=new ArrayList<>();
        }else{
            childViews.clear();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_pic, this, true);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        // A null entity makes this call return at once, so the view starts with no rows.
        updateViewByIndex(-1,null);
    }

    /**
     * These two constructors leave llRoot and childViews null, so updateViewByIndex on such an
     * instance throws a NullPointerException, while removeUpdate does nothing.
     */
    public UploadFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据文件更新view
     */

    public void updateViewByIndex(int index, FileEntity fileEntity){
        // A null entity is ignored, so no row is ever created without one.
        if(fileEntity==null){
            return;
        }
        // With no rows yet, the row is appended whatever index is given and keeps that index as
        // its position; for example, index 3 on an empty view makes the first row report position
        // 3.
        if(childViews==null||childViews.size()==0){
            UploadFileChildView uploadFileChildView =new UploadFileChildView(context,fileEntity,index,canDelete);
            childViews.add(uploadFileChildView);
            llRoot.addView(uploadFileChildView);
        }else{
            // An index below the current row count redraws that row in place without changing its
            // stored position; a larger one appends a row, so with two rows, index 5 adds a third
            // row that reports position 5.
            if(index<childViews.size()){
                childViews.get(index).setFileEntity(fileEntity);
            }else{
                UploadFileChildView uploadFileChildView =new UploadFileChildView(context,fileEntity,index,canDelete);
                childViews.add(uploadFileChildView);
                llRoot.addView(uploadFileChildView);
            }
        }
    }
    /**
     * Removes only the first row whose entity has the same object key; the remaining rows keep
     * their old positions, so after removing the first of rows 0, 1 and 2, index 1 addresses the
     * row that reports position 2.
     */
    public void removeUpdate(FileEntity fileEntity){
        if(childViews!=null&&childViews.size()>0){
            // fileEntity must not be null, because its key is read for each row compared.
            for(UploadFileChildView entity:childViews){
                if(entity.getFileEntity().getObjectKey()==fileEntity.getObjectKey()){
                    childViews.remove(entity);
                    llRoot.removeView(entity);
                    // Leaving the loop right after the removal stops the for-each from advancing
                    // over the changed list, which can throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    /**
     * One file row; because it is an inner class, it reads the outer view's two callbacks
     * directly.
     */
    private class UploadFileChildView extends RelativeLayout {
        private ImageView imageViewTag;
        private View itemView;
        private Context context;
        private TextView tvName;
        private TextView tvSize;
        private ProgressBar progressBar;
        private TextView tvProgress;
        private TextView tvFinish;
        private ImageView imageFinishDelete;
        private LinearLayout llRightProgress;
        private LinearLayout llRightFinish;
        private RelativeLayout rlRoot;
        private boolean canDelete;
        private FileEntity fileEntity;
        /**
         * The index given at creation and reported to both callbacks; nothing updates it
         * afterwards.
         */
        private int position;

        /**
         * Inflates and fills the row at once, so fileEntity must be non-null here.
         */
        public UploadFileChildView(Context context, FileEntity fileEntity, int index, boolean canDelete) {
            super(context);
            this.context = context;
            this.fileEntity = fileEntity;
            this.position = index;
            this.canDelete=canDelete;
            initView();
            updateView(fileEntity);
        }



        public UploadFileChildView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public UploadFileChildView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        private void initView() {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_meeting_create_file, this, true);
            imageViewTag = (ImageView) itemView.findViewById(R.id.image_tag);//图片
            tvName = (TextView) itemView.findViewById(R.id.tv_name);//文件名
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);//文件大小
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);//进度
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);//上传中
            tvFinish = (TextView) itemView.findViewById(R.id.tv_finish);//上传状态
            imageFinishDelete = (ImageView) itemView.findViewById(R.id.image_finish_delete);//删除
            llRightProgress = (LinearLayout) itemView.findViewById(R.id.ll_right_progress);
            llRightFinish = (LinearLayout) itemView.findViewById(R.id.ll_right_finish);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            // The listeners read position and fileEntity at click time, so an entity swapped in by
            // setFileEntity is the one reported.
            rlRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkFileDetailClickListener != null) {
                        checkFileDetailClickListener.onClick(position, fileEntity);
                    }
                }
            });
            imageFinishDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteFileClickListener != null) {
                        deleteFileClickListener.onClick(position, fileEntity);
                    }
                }
            });
        }

        private void updateView(FileEntity fileEntity) {
            if(itemView==null){
                initView();
            }
            tvName.setText(fileEntity==null||fileEntity.getName()==null?"":fileEntity.getName());
            // Unlike the name line above, this line and those after it dereference fileEntity, so
            // a null entity fails here.
            tvSize.setText(FileUtils.getReadableFileSize(fileEntity.getFileSize()));
            // Enclosure types 1 to 5 each pick a document icon; any other value falls back to the
            // image icon.
            if (fileEntity.getEnclosureType() == 1) {//doc
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.word));
            } else if (fileEntity.getEnclosureType() == 2) {//pdf
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.pdf));
            } else if (fileEntity.getEnclosureType() == 3) {//txt
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.txt));
            } else if (fileEntity.getEnclosureType() == 4) {//ppt
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ppt));
            } else if (fileEntity.getEnclosureType() == 5) {//xls
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xls));
            } else {
                imageViewTag.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.image));
            }
            // Status 2 shows the progress area; 3 and 4 show the finish area with different delete
            // icons, and 3 keeps the status text hidden while 4 shows it; any other status, or
            // canDelete false, hides both areas and resets the bar and texts.
            if (canDelete) {
                if (fileEntity.getStatus() == 2) {//上传中
                    llRightProgress.setVisibility(View.VISIBLE);
                    llRightFinish.setVisibility(View.GONE);
                    tvFinish.setVisibility(View.GONE);
                    // The bar shows currentSize out of totalSize, both cast to int, so 300 of 1200
                    // fills a quarter of the bar.
                    progressBar.setMax((int) fileEntity.getTotalSize());
                    progressBar.setProgress((int) fileEntity.getCurrentSize());
                    tvProgress.setText(LanguageV2Util.getText("上传中"));
                    tvFinish.setText("");
                } else if (fileEntity.getStatus() == 3) {
                    llRightProgress.setVisibility(View.GONE);
                    llRightFinish.setVisibility(View.VISIBLE);
                    tvFinish.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    progressBar.setMax(0);
                    tvProgress.setText("");
                    tvFinish.setText(LanguageV2Util.getText("上传失败"));
                    imageFinishDelete.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_file_delete));
                } else if (fileEntity.getStatus() == 4) {
                    llRightProgress.setVisibility(View.GONE);
                    llRightFinish.setVisibility(View.VISIBLE);
                    tvFinish.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    progressBar.setMax(0);
                    tvProgress.setText("");
                    tvFinish.setText(LanguageV2Util.getText("上传失败"));
                    imageFinishDelete.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.file_delete));
                } else {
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

        public FileEntity getFileEntity() {
            return fileEntity;
        }

        /**
         * Replaces the entity and redraws the row; its position stays the one given at creation.
         */
        public void setFileEntity(FileEntity fileEntity) {
            this.fileEntity = fileEntity;
            updateView(fileEntity);
        }

    }

}
