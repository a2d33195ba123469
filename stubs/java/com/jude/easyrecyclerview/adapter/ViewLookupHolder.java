// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview, not served by the registry):
// only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view lookup of {@link BaseViewHolder}. It sits in this non-generic class because most
 * of the app's holders extend the raw BaseViewHolder, and a raw type erases the generic methods it
 * declares itself (so {@code $} would return a plain View there), but not those it inherits.
 */
public abstract class ViewLookupHolder extends RecyclerView.ViewHolder {

    public ViewLookupHolder(View itemView) {
        super(itemView);
    }

    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }
}
