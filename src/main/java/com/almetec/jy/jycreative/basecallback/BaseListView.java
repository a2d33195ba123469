/*
 * Extends BaseView with paging callbacks: one signals that no more pages are left, and one signals
 * that a new page has loaded.
 */
package com.almetec.jy.jycreative.basecallback;

public interface BaseListView extends BaseView {
    public void noMore();
    public void onNewPageLoaded();
}
