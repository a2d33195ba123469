/*
 * setImageUrl turns a URL string into a Uri and hands it to SimpleDraweeView.setImageURI, which
 * loads the picture through Fresco. Each constructor only forwards to its SimpleDraweeView
 * counterpart.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view that can also take its picture as a URL string.
 */
public class SimpleImageView extends SimpleDraweeView {

    public SimpleImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public SimpleImageView(Context context) {
        super(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * url must not be null, because Uri.parse rejects null with a NullPointerException. Any other
     * string is passed on unchanged.
     */
    public void setImageUrl(String url) {
        setImageURI(Uri.parse(url));
    }
}
