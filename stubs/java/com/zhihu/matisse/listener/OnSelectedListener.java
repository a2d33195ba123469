// Stand-in for matisse (com.zhihu.matisse; the served fork is built on the support library): only the
// members this app calls.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
