/*
 * Matisse calls filter for each picture offered, and constraintTypes limits the check to GIFs. For
 * a GIF, filter reads only the header bounds and compares width and height with the minimums and
 * the item's byte size with the maximum. A rejection returns a dialog cause, and null lets the
 * picture be chosen.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Matisse filter for GIFs: a GIF smaller than minWidth x minHeight pixels, or larger than
 * maxSize bytes, cannot be chosen. Other pictures pass.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    /**
     * Limit in bytes. The message divides it by Filter.K twice with integer division, so 5242880
     * shows as 5 and any remainder is dropped.
     */
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.GIF);
        return types;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the width and height are read, so no pixel memory is allocated for the GIF.
        options.inJustDecodeBounds = true;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(item.getContentUri());
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // An IOException is only logged, and the size check below still runs with whatever
            // bounds the options hold.
            e.printStackTrace();
        }
        // Failing any one of the three limits rejects the GIF.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            return new IncapableCause(IncapableCause.DIALOG,
                    String.format(LanguageV2Util.getText("GIF图片不能小于%1$dx%2$d像素，不能大于%3$dM"),
                            mMinWidth, mMinHeight, mMaxSize / Filter.K / Filter.K));
        }
        return null;
    }
}
