package com.almetec.jy.jycreative.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters shown in a PullToRefreshListView. Subclasses point listBase at their
 * rows; a pull-down refresh replaces them (updateDate) and a pull-up appends the next page
 * (addMore).
 */
public abstract class BasePullToRefreshListViewAdapter extends BaseAdapter {

    protected List listBase;

    public void updateDate(List list) {
        listBase = list;
        notifyDataSetChanged();
    }

    public void addMore(List list) {
        listBase.addAll(list);
        notifyDataSetChanged();
    }
}
