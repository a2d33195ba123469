/*
 * Share callbacks taking a context, title, content, URL and bitmap, one for a friend and one for a
 * circle.
 */
package com.almetec.jy.jycreative.basecallback;

import android.content.Context;
import android.graphics.Bitmap;

public interface WxShareCallBack {
    void onShareFriend(Context mContext, String title, String content, String url, Bitmap bitmap);

    void onShareCircle(Context mContext, String title, String content, String url, Bitmap bitmap);
}
