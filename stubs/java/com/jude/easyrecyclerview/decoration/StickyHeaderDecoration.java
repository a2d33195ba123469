// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview, not served by the registry):
// only the members this app calls (the app implements the header adapter interface and never
// builds the decoration itself).
package com.jude.easyrecyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /** Supplies the header views of a sticky-header list. */
    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }
}
