// Stand-in for matisse (com.zhihu.matisse; the served fork is built on the support library): only the
// members this app calls.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/** One picked file. */
public class Item {

    public final String mimeType;
    public final Uri uri;
    /** In bytes. */
    public final long size;

    public Item(String mimeType, Uri uri, long size) {
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }
}
