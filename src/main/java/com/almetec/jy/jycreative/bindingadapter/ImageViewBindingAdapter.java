package com.almetec.jy.jycreative.bindingadapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.almetec.jy.jycreative.R;

public class ImageViewBindingAdapter {
    /**
     * The three attributes map to the parameters in order, so a true flag shows the resource given
     * as end_drawable_resource and false shows start_drawable_resource.
     */
    @BindingAdapter(value = {"if_select_start_drawable", "start_drawable_resource", "end_drawable_resource"})
    public static void setImage(ImageView imageView, boolean if_select_image,
                                int image_resource,
                                int start_drawable_resource) {
        if (if_select_image) {
            imageView.setImageResource(start_drawable_resource);
        } else {
            imageView.setImageResource(image_resource);
        }
    }

    @BindingAdapter("image_url")
    public static void setImageUrl(ImageView imageView, String image_url) {
        // An empty or null name loads nothing, so the view keeps whatever image it had.
        if (!TextUtils.isEmpty(image_url)) {
            if (!image_url.startsWith("https://")) {
                // Relative names get the host prefix and a thumbnail suffix, so abc loads
                // abc-thumbnail.jpg under that host.
                Glide.with(imageView.getContext())
                        .load("https://images.example/" + image_url + "-thumbnail.jpg")
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                        .load(image_url)
                        .into(imageView);
            }
        }
    }

    @BindingAdapter(value = {"setImage_url", "if_grey"})
    public static void setGreyImageUrl(ImageView imageView, String setImage_url,boolean if_grey) {
        setImageUrl(imageView,setImage_url);
        if (if_grey) {
            //创建一个颜色矩阵，把饱和度设置为0
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            //创建一个颜色过滤器矩阵来设置图片色彩
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            imageView.setColorFilter(colorMatrixColorFilter);
        } else {
            // Clearing matters on recycled views, which would otherwise stay grey after an earlier
            // grey bind.
            imageView.clearColorFilter();
        }
    }

    @BindingAdapter("setHeader")
    public static void loadHeader(ImageView view, String url) {
        String imageUrl;

        // There is no empty check here: a null url throws at startsWith, and relative names get no
        // thumbnail suffix.
        if (!url.startsWith("https://")) {
            imageUrl = "https://images.example/" + url;
        } else {
            imageUrl = url;
        }

        // The default header image stands in both while loading and when the load fails.
        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.default_header)
                        .error(R.mipmap.default_header))
                .into(view);
    }
}
