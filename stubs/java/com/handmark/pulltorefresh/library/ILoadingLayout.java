// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library; served only as an apklib of
// sources): only the members this app calls.
package com.handmark.pulltorefresh.library;

/** The texts of the loading indicators. */
public interface ILoadingLayout {

    /** Shown once the pull has gone far enough that letting go refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
