// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview, not served by the registry):
// only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over an ArrayList, with header and footer views and a "more" footer. The more
 * footer shows the more view while more data can be loaded (its listener is told when the footer
 * comes into view, i.e. the list was scrolled to its end) and the no-more view after stopMore or an
 * empty page; resumeMore shows the more view again.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    /** View types of footers; a header's type is its hash code, so a header added in place of another gets its own view;
     *  items use the types getViewType returns. */
    private static final int TYPE_FOOTER = -0x20000000;

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NO_MORE = 2;

    private List<T> mObjects;
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();

    private MoreFooter moreFooter;
    private int errorRes;
    private View errorView;
    private OnErrorListener errorListener;

    public RecyclerArrayAdapter(Context context) {
        this.mObjects = new ArrayList<>();
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        // The more footer stays last.
        int index = moreFooter != null ? footers.size() - 1 : footers.size();
        footers.add(index, view);
        notifyItemInserted(headers.size() + getCount() + index);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- more / no more / error ----

    public void setMore(int res, OnMoreListener listener) {
        moreFooter().setMore(res, null, listener);
    }

    public void setMore(View view, OnMoreListener listener) {
        moreFooter().setMore(0, view, listener);
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        moreFooter().setNoMore(res, null, listener);
    }

    public void setNoMore(View view) {
        moreFooter().setNoMore(0, view, null);
    }

    /**
     * The error view of the more footer. This app never pauses loading, so the footer never
     * switches to it; the view and listener are only kept.
     */
    public void setError(int res, OnErrorListener listener) {
        this.errorRes = res;
        this.errorListener = listener;
    }

    public void setError(View view) {
        this.errorView = view;
    }

    /** No more data: the footer shows the no-more view. */
    public void stopMore() {
        if (moreFooter != null) {
            moreFooter.show(STATUS_NO_MORE);
        }
    }

    /** Shows the more view again, so the next page is asked for. */
    public void resumeMore() {
        if (moreFooter != null) {
            moreFooter.show(STATUS_MORE);
        }
    }

    private MoreFooter moreFooter() {
        if (moreFooter == null) {
            moreFooter = new MoreFooter();
            footers.add(moreFooter);
            notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
        }
        return moreFooter;
    }

    // ---- data ----

    public void add(T object) {
        mObjects.add(object);
        notifyItemInserted(headers.size() + mObjects.size() - 1);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(collection);
        }
        // Also sent for an empty page, so the list view can show its empty view.
        notifyItemRangeInserted(headers.size() + mObjects.size() - count, count);
        dataAdded(count);
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void clear() {
        mObjects.clear();
        if (moreFooter != null) {
            moreFooter.status = STATUS_INITIAL;
        }
        notifyDataSetChanged();
    }

    /** Removes every data item; headers and footers stay. */
    public void removeAll() {
        clear();
    }

    /** A copy of the data items. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of data items, without headers and footers. */
    public int getCount() {
        return mObjects.size();
    }

    private void dataAdded(int count) {
        if (moreFooter == null) {
            return;
        }
        // An empty page while more was expected means the end of the data.
        if (count == 0 && (moreFooter.status == STATUS_INITIAL || moreFooter.status == STATUS_MORE)) {
            moreFooter.show(STATUS_NO_MORE);
        } else if (count > 0) {
            moreFooter.show(STATUS_MORE);
        }
    }

    // ---- RecyclerView.Adapter ----

    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position).hashCode();
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            return TYPE_FOOTER + dataPosition - mObjects.size();
        }
        return getViewType(dataPosition);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = null;
        for (ItemView header : headers) {
            itemView = header.hashCode() == viewType ? header : itemView;
        }
        if (itemView == null && viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            itemView = footers.get(viewType - TYPE_FOOTER);
        }
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(view);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            footers.get(dataPosition - mObjects.size()).onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, dataPosition);
    }

    /**
     * The last footer: a container that holds the more or no-more view for the current status,
     * and nothing before the first page has arrived.
     */
    private class MoreFooter implements ItemView {
        int status = STATUS_INITIAL;
        int moreRes;
        View moreView;
        OnMoreListener moreListener;
        int noMoreRes;
        View noMoreView;
        OnNoMoreListener noMoreListener;
        boolean showPosted;

        void setMore(int res, View view, OnMoreListener listener) {
            moreRes = res;
            moreView = view;
            moreListener = listener;
        }

        void setNoMore(int res, View view, OnNoMoreListener listener) {
            noMoreRes = res;
            noMoreView = view;
            noMoreListener = listener;
        }

        void show(int newStatus) {
            status = newStatus;
            int index = footers.indexOf(this);
            if (index >= 0) {
                notifyItemChanged(headers.size() + mObjects.size() + index);
            }
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View headerView) {
            FrameLayout container = (FrameLayout) headerView;
            container.removeAllViews();
            container.setOnClickListener(null);
            View child = null;
            switch (status) {
                case STATUS_MORE:
                    child = moreView = inflate(container, moreView, moreRes);
                    if (moreListener != null) {
                        container.setOnClickListener(v -> moreListener.onMoreClick());
                    }
                    break;
                case STATUS_NO_MORE:
                    child = noMoreView = inflate(container, noMoreView, noMoreRes);
                    if (noMoreListener != null) {
                        container.setOnClickListener(v -> noMoreListener.onNoMoreClick());
                    }
                    break;
                default:
                    break;
            }
            if (child != null) {
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                container.addView(child);
            }
            // The footer is bound when it comes into view. The listener runs once after this
            // layout pass, so it may change the data at once.
            if (showPosted) {
                return;
            }
            showPosted = true;
            final int shownStatus = status;
            container.post(() -> {
                showPosted = false;
                if (status != shownStatus) {
                    return;
                }
                if (status == STATUS_MORE && moreListener != null) {
                    moreListener.onMoreShow();
                } else if (status == STATUS_NO_MORE && noMoreListener != null) {
                    noMoreListener.onNoMoreShow();
                }
            });
        }

        private View inflate(ViewGroup container, View view, int res) {
            if (view == null && res != 0) {
                view = LayoutInflater.from(container.getContext()).inflate(res, container, false);
            }
            return view;
        }
    }
}
