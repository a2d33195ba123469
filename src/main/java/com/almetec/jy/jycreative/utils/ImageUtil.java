package com.almetec.jy.jycreative.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. Every method goes through Glide, so a recycled view drops the load
 * it had before.
 */
public class ImageUtil {

    /**
     * A key without the https scheme is read as a key on the image host and shown as its thumbnail.
     * The place holder shows while loading and when loading fails.
     */
    public static void setImageUrl(ImageView imageView, String url, int placeHolder) {
        String imageUrl = url;
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://")) {
            imageUrl = "https://images.example/" + url + "-thumbnail.jpg";
        }
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(placeHolder).error(placeHolder))
                .into(imageView);
    }

    /**
     * Round head picture, with the default header while loading and on error.
     */
    public static void loadCircleImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.default_header)
                        .error(R.mipmap.default_header))
                .into(imageView);
    }

    public static void showImageViewFromUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    public static void showImageViewFromLocal(ImageView imageView, Drawable drawable) {
        Glide.with(imageView.getContext())
                .load(drawable)
                .into(imageView);
    }
}
