/*
 * Renders one upload tile for a FileEntity: a square image with message text, a progress bar, a
 * clock icon and a delete button, shown or hidden according to the entity's status code. The
 * constructor inflates the layout, sizes the image, wires the click listeners and calls
 * updateView. Later callers pass a new entity to updateView, which replaces the stored entity that
 * both listeners read at click time. Images load through Glide, either from a local drawable or
 * from a thumbnail URL built from the entity's object key. Clicks are forwarded to the
 * IFilePictureCallBack.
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
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScreenUtils;

public class PicUploadView extends RelativeLayout {

    private Context context;
    /**
     * Index given at construction and passed to onCheckDetail; updateView never changes it.
     */
    private int position;//位置
    private ImageView deleteImage;//删除按钮
    private ImageView imageView;//图片
    private ProgressBar progressBar;//进度条
    private ImageView imageClock;//时钟图标
    private TextView tvMessage;
    /**
     * Replaced on every updateView. The click listeners read this field when clicked, so they
     * always act on the latest entity.
     */
    private FileEntity fileEntity;//唯一的fileEntity
    private IFilePictureCallBack pictureCallBack;//接口

    public PicUploadView(Context context, int position, FileEntity fileEntity, IFilePictureCallBack pictureCallBack) {
        super(context);
        this.context = context;
        this.position = position;
        this.fileEntity = fileEntity;
        this.pictureCallBack = pictureCallBack;
        // initView needs context, fileEntity and pictureCallBack already set, because it renders
        // the entity and binds listeners that use the callback.
        initView();
    }


    /**
     * Inflates nothing, so the child view fields stay null and updateView cannot be used on such
     * an instance; the same holds for the three-argument form.
     */
    public PicUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //初始化，只有第一个进来才走这里，走完一次这个方法，则走更新
    private void initView() {
        // Inflated with attachToRoot true, so the children are found inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pic_load, this, true);
        deleteImage = view.findViewById(R.id.image_delete);
        imageView = view.findViewById(R.id.image);
        progressBar = view.findViewById(R.id.progress_bar);
        imageClock = view.findViewById(R.id.image_clock);
        tvMessage = view.findViewById(R.id.tv_message);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Fits three square tiles per row with four gaps of dp2px(10). For example, a 1080 px
        // screen and a 30 px gap give (1080 - 120) / 3 = 320 px per side; integer division drops
        // any remainder.
        int itemWidth = (screenWidth - DensityUtils.dp2px(context, 10) * 4) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        imageView.setLayoutParams(params);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the add tile calls onAdd; any other status opens the detail view for
                // the fixed position.
                if(fileEntity.getStatus()==5){//代表是加号
                    pictureCallBack.onAdd();
                }else {
                    pictureCallBack.onCheckDetail(position);
                }
            }
        });

        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole current entity rather than the position.
                pictureCallBack.onDelete(fileEntity);
            }
        });

        updateView(fileEntity);
    }

    //根据状态刷新
    public void updateView(FileEntity fileEntity) {
        // The entity is stored first, so clicks after this call use it. Status codes not matched
        // below, such as 0 or 7, change no image or visibility and leave the previous state on
        // screen.
        this.fileEntity = fileEntity;

        if (fileEntity.getStatus() == 1) {
            // Status 1 uses the placeholder background, shows the message and the clock, hides the
            // progress bar and allows delete.
            showImageViewFromLocal(ContextCompat.getDrawable(context, R.drawable.e_upload_bg));

            tvMessage.setVisibility(VISIBLE);
            tvMessage.setText(LanguageV2Util.getText("排队中"));
            progressBar.setVisibility(GONE);

            imageClock.setVisibility(VISIBLE);
            deleteImage.setVisibility(VISIBLE);

        } else if (fileEntity.getStatus() == 2) {
            // Status 2 uses the same background but shows the progress bar in place of the clock;
            // delete stays available.
            showImageViewFromLocal(ContextCompat.getDrawable(context, R.drawable.e_upload_bg));

            tvMessage.setVisibility(VISIBLE);
            tvMessage.setText(LanguageV2Util.getText("上传中"));
            progressBar.setVisibility(VISIBLE);

            imageClock.setVisibility(GONE);
            deleteImage.setVisibility(VISIBLE);

        } else if (fileEntity.getStatus() == 3) {

            //3代表上传成功，既然成功了，则直接加载图片
            String urlTop = "https://uploads.example/";
            // The thumbnail URL is the fixed prefix, then the object key, then the -thumbnail.jpg
            // suffix. Status 3 keeps delete visible.
            String url = urlTop + fileEntity.getObjectKey() + "-thumbnail.jpg";
            showImageViewFromUrl(url);

            tvMessage.setVisibility(GONE);
            tvMessage.setText("");
            progressBar.setVisibility(GONE);

            imageClock.setVisibility(GONE);
            deleteImage.setVisibility(VISIBLE);

        } else if (fileEntity.getStatus() == 6) {
            //直接从网络加载图片，不可删除
            String urlTop = "https://uploads.example/";
            String url = urlTop + fileEntity.getObjectKey() + "-thumbnail.jpg";
            // Status 6 loads the same thumbnail URL but hides delete, so the tile can only be
            // opened.
            showImageViewFromUrl(url);

            tvMessage.setVisibility(GONE);
            tvMessage.setText("");
            progressBar.setVisibility(GONE);

            imageClock.setVisibility(GONE);
            deleteImage.setVisibility(GONE);
        } else if (fileEntity.getStatus() == 4) {
            // Status 4 shows the failure image, with delete as the only visible control.
            showImageViewFromLocal(ContextCompat.getDrawable(context, R.drawable.e_upload_fail));

            tvMessage.setVisibility(GONE);
            tvMessage.setText("");
            progressBar.setVisibility(GONE);

            imageClock.setVisibility(GONE);
            deleteImage.setVisibility(VISIBLE);
        } else if (fileEntity.getStatus() == 5) {
            // Status 5 shows the add icon with every control hidden; the image click then calls
            // onAdd.
            showImageViewFromLocal(ContextCompat.getDrawable(context, R.mipmap.icon_addpic_unfocused));

            tvMessage.setVisibility(GONE);
            tvMessage.setText("");
            progressBar.setVisibility(GONE);

            imageClock.setVisibility(GONE);
            deleteImage.setVisibility(GONE);
        }

        // Runs after the branches, so every status, including unmatched ones, updates the bar even
        // while it is hidden. The sizes are cast to int, so the bar is accurate only while both
        // values fit in an int.
        progressBar.setMax((int) fileEntity.getTotalSize());
        progressBar.setProgress((int) fileEntity.getCurrentSize());
    }


    //根据url加载图片
    private void showImageViewFromUrl(String url) {
        // diskCacheStrategy is set twice. The later RESOURCE call replaces NONE, so the
        // transformed result is cached on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//磁盘只缓存转换后的资源
        // with(this) ties the request to this view's lifecycle. into(imageView) replaces any
        // earlier request on the same ImageView, so a late URL result cannot overwrite a newer
        // status image.
        Glide.with(this)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // A failed load only shows a short toast; returning false lets Glide go on
                        // with its own failure handling for the target.
                        Toast.makeText(context, LanguageV2Util.getText("Oops,出错了"), Toast.LENGTH_SHORT).show();
                        return false;//交给Glide继续处理
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // 返回false，由Glide把图片设置到imageView
                        return false;
                    }
                })
                .into(imageView);
    }

    //根据Drawable加载图片
    private void showImageViewFromLocal(Drawable drawable) {
        // Local drawables also go through Glide, so they get the same center crop and cross-fade
        // and cancel any pending URL load on this ImageView.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//磁盘只缓存转换后的资源
        Glide.with(this)
                .load(drawable)
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        Toast.makeText(context, LanguageV2Util.getText("Oops,出错了"), Toast.LENGTH_SHORT).show();
                        return false;//交给Glide继续处理
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // 返回false，由Glide把图片设置到imageView
                        return false;
                    }
                })
                .into(imageView);
    }


}
