/*
 * Image grid callbacks, each keyed by pid; viewing a picture also passes a position and the URL
 * list.
 */
package com.almetec.jy.jycreative.basecallback;

import java.util.List;

public interface IImageShowViewCallBack {
    void onCheckPic(int pid, int position, List<String> imgUrls);

    void onMore(int pid);

    void onDel(int pid, int position);
}
