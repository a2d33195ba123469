/*
 * Lists the review steps of one Andon exception in a RecyclerView, with an optional header view in
 * front of the rows. getItemViewType treats position 0 as the header only while a header view is
 * set, and getItemCount adds one slot for it. onBindViewHolder shifts the position back by one
 * before reading the list, so all three must agree on whether the header exists. setHeaderView and
 * setList change what is shown and send the matching change notice.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AndonExceptionReviewBean;
import com.almetec.jy.jycreative.viewholder.AndonDetailViewHolder;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;

import java.util.List;

public class AndonDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holds the most recently bound holder of each kind; each bind overwrites it.
     */
    AndonDetailViewHolder contentHolder;
    BaseViewHolder headerHolder;

    //view type
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CONTENT = 1;

    private View headerView;
    private List<AndonExceptionReviewBean>list;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public AndonDetailAdapter(Context context, List<AndonExceptionReviewBean> list) {
        this.context = context;
        this.list=list;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_HEADER:
                // The header holder wraps the view given to setHeaderView as it is; nothing is
                // inflated for the header.
                return new BaseViewHolder(headerView);
            case ITEM_CONTENT:
                return new AndonDetailViewHolder(context,mLayoutInflater.inflate(R.layout.andon_item_detail_step, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case ITEM_HEADER:
                headerHolder = holder;
                break;
            case ITEM_CONTENT:
                contentHolder = (AndonDetailViewHolder) holder;
                if (hasHeaderView()){
                    // With a header at position 0, the list index is position minus one, e.g.
                    // adapter position 3 binds list item 2. A null or empty list hands null to the
                    // holder instead.
                    contentHolder.bindeDate(list!=null && list.size()>0 ?list.get(position-1):null);
                }else {
                    contentHolder.bindeDate(list!=null && list.size()>0 ?list.get(position):null);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        if (headerView == null) {
            return list==null ? 0:list.size();
        } else {
            // With a header the count is list size plus one, and it is one when the list is null,
            // so the header alone still shows.
            return list!=null ? list.size()+1:1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return ITEM_HEADER;
        }
        return ITEM_CONTENT;
    }
    private boolean hasHeaderView() {
        return headerView != null;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Passing null clears the header and sends no change notice.
        if (headerView!=null){
            notifyItemInserted(0);
        }
    }

    public List<AndonExceptionReviewBean> getList() {
        return list;
    }

    public void setList(List<AndonExceptionReviewBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
