// Stand-in for matisse (com.zhihu.matisse; the served fork is built on the support library): only the
// members this app calls.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The picker's settings. The system picker that forResult opens honours the types and whether more than
 * one may be picked; the rest (count badges, capture, filters, grid, engine, listeners) belong to a picker
 * screen and are only kept.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private boolean mCountable;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1;
    private final List<Filter> mFilters = new ArrayList<>();
    private int mGridExpectedSize;
    private int mOrientation;
    private float mThumbnailScale = 0.5f;
    private ImageEngine mImageEngine;
    private OnSelectedListener mOnSelectedListener;
    private boolean mOriginalable;
    private int mOriginalMaxSize;
    private boolean mAutoHideToolbar;
    private OnCheckedListener mOnCheckedListener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    /**
     * Any value is kept here, unlike Matisse, which throws IllegalArgumentException for a value
     * below one; this stub only checks whether it is above one to set EXTRA_ALLOW_MULTIPLE, and
     * the system picker sets no upper limit on how many are picked.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mGridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    /**
     * Kept without a range check, unlike Matisse, which throws IllegalArgumentException unless the
     * scale is above 0 and at most 1.
     */
    public SelectionCreator thumbnailScale(float scale) {
        mThumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        mOriginalable = enable;
        return this;
    }

    /** In MB. */
    public SelectionCreator maxOriginalSize(int size) {
        mOriginalMaxSize = size;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        mAutoHideToolbar = enable;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        mOnCheckedListener = listener;
        return this;
    }

    /** Opens the system picker; the result arrives in onActivityResult with this request code. */
    public void forResult(int requestCode) {
        String[] types = new String[mMimeTypes.size()];
        boolean allImages = true;
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.toString();
            allImages &= type.toString().startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(allImages ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        mMatisse.startActivityForResult(intent, requestCode);
    }
}
