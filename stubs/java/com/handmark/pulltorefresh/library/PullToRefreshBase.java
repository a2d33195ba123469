// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library; served only as an apklib of
// sources): only the members this app calls.
// The view is held in a vertical LinearLayout. A drag down while the view shows its start, or (in Mode.BOTH)
// up while it shows its end, that goes further than the threshold and is let go refreshes that end: its
// loading text shows until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled. */
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    /** Told when an end was pulled and let go. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int NONE = 0;
    private static final int START = 1;
    private static final int END = 2;

    protected final T mRefreshableView;
    protected final LoadingLayout mHeaderLayout;
    protected final LoadingLayout mFooterLayout;
    private final float mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private float mDownY;
    private int mPulling = NONE;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = 60 * getResources().getDisplayMetrics().density;
        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Both ends' texts. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                mHeaderLayout.setReleaseLabel(releaseLabel);
                mFooterLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** The refresh is over: the loading texts go away. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mRefreshing) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    mPulling = NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - mDownY;
                    if (dy > 0 && (mPulling == START || isReadyForPullStart())) {
                        mPulling = START;
                        showPull(mHeaderLayout, dy);
                    } else if (dy < 0 && mMode == Mode.BOTH && (mPulling == END || isReadyForPullEnd())) {
                        mPulling = END;
                        showPull(mFooterLayout, -dy);
                    } else if (mPulling != NONE) {
                        mPulling = NONE;
                        onRefreshComplete();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mPulling != NONE && Math.abs(ev.getY() - mDownY) >= mThreshold) {
                        startRefresh(mPulling);
                    } else {
                        onRefreshComplete();
                    }
                    mPulling = NONE;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mPulling = NONE;
                    onRefreshComplete();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showPull(LoadingLayout layout, float distance) {
        if (distance >= mThreshold) {
            layout.releaseToRefresh();
        } else {
            layout.pullToRefresh();
        }
    }

    private void startRefresh(int end) {
        mRefreshing = true;
        if (end == START) {
            mHeaderLayout.refreshing();
            if (mOnRefreshListener2 != null) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        } else {
            mFooterLayout.refreshing();
            if (mOnRefreshListener2 != null) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
