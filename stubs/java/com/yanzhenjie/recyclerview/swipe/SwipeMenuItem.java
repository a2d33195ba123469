// Stand-in for recyclerview-swipe (com.yanzhenjie.recyclerview.swipe, in the variant this app was built
// against; not served by the registry): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One menu item. Type 1 is a single action shown by its text (and image); type 2 is the edit/delete
 * pair. The N/A, quality and extra-blank flags say how the row's N/A toggle looks.
 */
public class SwipeMenuItem {

    private int mBackgroundRes;
    private Drawable mImage;
    private String mText;
    private int mTextColor;
    private int mWidth;
    private int mHeight;
    private boolean mIsShowExtraBlankView;
    private boolean mIsQuality;
    private boolean mIsNa;
    private int mItemType;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int resId) {
        mBackgroundRes = resId;
    }

    public void setImage(Drawable drawable) {
        mImage = drawable;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setIsShowExtraBlankView(boolean isShowExtraBlankView) {
        mIsShowExtraBlankView = isShowExtraBlankView;
    }

    public void setIsQuality(boolean isQuality) {
        mIsQuality = isQuality;
    }

    public void setIsNa(boolean isNa) {
        mIsNa = isNa;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public int getItemType() {
        return mItemType;
    }
}
