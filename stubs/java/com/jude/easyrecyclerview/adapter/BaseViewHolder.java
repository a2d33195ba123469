// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview, not served by the registry):
// only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one data item of a {@link RecyclerArrayAdapter}. The adapter calls setData with the
 * item of the bound position.
 */
public class BaseViewHolder<M> extends ViewLookupHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The adapter this holder is bound to, or null before it is bound. */
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        RecyclerView.Adapter adapter = getBindingAdapter();
        return (A) adapter;
    }

    /** Position of the bound item in the adapter's data, not counting its header views. */
    protected int getDataPosition() {
        RecyclerView.Adapter adapter = getOwnerAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            return getAdapterPosition() - ((RecyclerArrayAdapter) adapter).getHeaderCount();
        }
        return getAdapterPosition();
    }
}
