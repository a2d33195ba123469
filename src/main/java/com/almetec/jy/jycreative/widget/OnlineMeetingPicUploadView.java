/*
 * Shows one file tile whose image, status text, progress bar, clock icon and delete icon are
 * switched by the entity's status. Statuses 1 to 4 track upload progress and 5 marks the add slot.
 * Images are always loaded through Glide into the same ImageView, whether a local drawable or a
 * remote thumbnail for uploaded files. Clicks go to the shared callback: delete reports the
 * current entity, and the image either asks to add a file or to open the detail for this tile's
 * position.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.Util;

public class OnlineMeetingPicUploadView extends RelativeLayout {
    private Context context;

    private ImageView imageView;//图片
    /**
     * Set once in the constructor; updateView changes the entity but never the position.
     */
    private int position;
    private FileEntity fileEntity;//图片实体
    private IFilePictureCallBack pictureCallBack;

    private ImageView deleteImage;//删除
    private ProgressBar progressBar;
    private ImageView imageClock;//时钟
    private TextView tvMessage;

    public OnlineMeetingPicUploadView(Context context, int position, FileEntity fileEntity, IFilePictureCallBack callback) {
        super(context);
        this.context = context;
        this.position = position;
        this.fileEntity = fileEntity;
        this.pictureCallBack = callback;
        this.initView();
    }

    /**
     * The XML constructors skip initView, so the child views stay null and updateView cannot be
     * used on such an instance.
     */
    public OnlineMeetingPicUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineMeetingPicUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_pic_load, this, true);
        deleteImage = itemView.findViewById(R.id.image_delete);
        imageView = itemView.findViewById(R.id.image);
        progressBar = itemView.findViewById(R.id.progress_bar);
        imageClock = itemView.findViewById(R.id.image_clock);
        tvMessage = itemView.findViewById(R.id.tv_message);

        // The image is forced to a 100dp square, replacing whatever params the layout gave it.
        int widthDp = 100;
        int widthPx = Util.dp2px(context,widthDp);
        LayoutParams layoutParams = new LayoutParams(widthPx,widthPx);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new AddImageListener());

        // The delete icon's existing params are resized in place to 20dp by 20dp.
        deleteImage.getLayoutParams().width = Util.dp2px(context,20);
        deleteImage.getLayoutParams().height = Util.dp2px(context,20);

        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads fileEntity at click time, so after updateView the latest entity is
                // reported. The callback is called without a null check, so it must be set.
                pictureCallBack.onDelete(fileEntity);
            }
        });

        updateView(fileEntity);
    }

    /**
     * Each status branch sets every indicator's visibility, so moving between statuses leaves
     * nothing behind from the previous one.
     */
    public void updateView(FileEntity entity){
        fileEntity = entity;

        if(fileEntity.getStatus()==1){//排队中
            this.showImageViewFromLocal(ContextCompat.getDrawable(context, R.drawable.e_upload_bg));

            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(LanguageV2Util.getText("排队中"));

            progressBar.setVisibility(View.GONE);

            imageClock.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.VISIBLE);
        }else if(fileEntity.getStatus()==2){//上传中
            this.showImageViewFromLocal(ContextCompat.getDrawable(context, R.drawable.e_upload_bg));

            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(LanguageV2Util.getText("上传中"));

            progressBar.setVisibility(View.VISIBLE);

            imageClock.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
        }else if(fileEntity.getStatus()==3){//上传成功
            // The thumbnail address is built from the entity's object key with a fixed suffix, and
            // it is only loaded once the upload has succeeded.
            this.showImageViewFromUrl("https://uploads.example/"+ fileEntity.getObjectKey() +"-thumbnail.jpg");

            tvMessage.setVisibility(View.GONE);
            tvMessage.setText("");

            progressBar.setVisibility(View.GONE);
            imageClock.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
        }else if(fileEntity.getStatus()==4){//上传失败
            this.showImageViewFromLocal(ContextCompat.getDrawable(context, R.drawable.e_upload_fail));

            tvMessage.setVisibility(View.GONE);
            tvMessage.setText("");

            progressBar.setVisibility(View.GONE);
            imageClock.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
        }else if(fileEntity.getStatus()==5){//添加按钮
            this.showImageViewFromLocal(ContextCompat.getDrawable(context, R.mipmap.icon_addpic_unfocused));

            tvMessage.setVisibility(View.GONE);
            tvMessage.setText("");

            progressBar.setVisibility(View.GONE);
            imageClock.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
        }

        // Runs for every status, including any status outside 1 to 5. Those statuses match no
        // branch and leave the image and indicators as they were. The bar is only visible while
        // uploading.
        progressBar.setMax((int)fileEntity.getTotalSize());
        progressBar.setProgress((int)fileEntity.getCurrentSize());

    }

    /**
     * Glide.with(this) ties the request to this view's host, and into(imageView) replaces any
     * earlier request on the same ImageView.
     */
    private void showImageViewFromUrl(String imageUrl){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(imageUrl)
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstRes) {
                        Toast.makeText(context,LanguageV2Util.getText("Oops,出错了"),Toast.LENGTH_SHORT).show();
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target after the toast.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable into the ImageView
                        // itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Local drawables also go through Glide, so they get the same crop and cross-fade. A later
     * local load supersedes a remote thumbnail request that is still pending on the ImageView.
     */
    private void showImageViewFromLocal(Drawable drawable) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(drawable)
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstRes) {
                        Toast.makeText(context,LanguageV2Util.getText("Oops,出错了"),Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The add-slot status 5 asks for a new file; any other status opens the detail for this tile's
     * fixed position.
     */
    class AddImageListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if(fileEntity.getStatus()==5){
                pictureCallBack.onAdd();
            }else{
                pictureCallBack.onCheckDetail(position);
            }
        }
    }
}
