// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library; served only as an apklib of
// sources): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** One end's indicator: a line of text, shown while pulling and while refreshing, otherwise taking no room. */
class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final TextView mLabel;
    private CharSequence mPullLabel = "Pull to refresh";
    private CharSequence mReleaseLabel = "Release to refresh";
    private CharSequence mRefreshingLabel = "Loading...";

    LoadingLayout(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setPadding(padding, padding, padding, padding);
        mLabel.setVisibility(View.GONE);
        addView(mLabel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    void pullToRefresh() {
        show(mPullLabel);
    }

    void releaseToRefresh() {
        show(mReleaseLabel);
    }

    void refreshing() {
        show(mRefreshingLabel);
    }

    void reset() {
        mLabel.setVisibility(View.GONE);
    }

    private void show(CharSequence text) {
        mLabel.setText(text);
        mLabel.setVisibility(View.VISIBLE);
    }
}
