/*
 * Lists the detail rows of one checklist item, with an optional header view at position 0 added
 * through addHeaderView. getItemViewType returns ITEM_HEADER for that slot and ITEM_CHILD
 * otherwise, and getItemCount adds one for the header. onBindViewHolder subtracts one from the
 * position before reading the list, which keeps the three in step. Child holders receive the
 * grid-click and advise-detail callbacks from the activity.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChecklistDetailActivity;
import com.almetec.jy.jycreative.bean.CheckItemDetailBean;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.ChecklistDetailViewHolder;

import java.util.List;

public class ChecklistDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    //view type
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_CHILD = 2;
    ChecklistDetailViewHolder childHolder;
    BaseViewHolder headerHolder;
    private Context mContext;

    /**
     * Must not be null, since getItemCount and updateItems use it without a null check.
     */
    List<CheckItemDetailBean> list;
    private View headerView=null;
    private ChecklistDetailActivity.OnMyGridViewClickListener onMyGridViewClickListener;
    private ChecklistDetailActivity.OnToAdviseDetail onToAdviseDetail;

    public ChecklistDetailAdapter(List<CheckItemDetailBean> list, Context mContext, ChecklistDetailActivity.OnMyGridViewClickListener onMyGridViewClickListener, ChecklistDetailActivity.OnToAdviseDetail onToAdviseDetail) {
        this.list = list;
        this.mContext = mContext;
        this.onMyGridViewClickListener=onMyGridViewClickListener;
        this.onToAdviseDetail=onToAdviseDetail;
    }

    public List<CheckItemDetailBean> getList() {
        return list;
    }

    public void setList(List<CheckItemDetailBean> list) {
        // Swaps the reference only and sends no change notice.
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Default holder, replaced below for a child row or whenever a header view exists.
        BaseViewHolder holder = new BaseViewHolder(parent);
        switch (viewType) {
            case ITEM_HEADER:
                if (headerView != null) {
                    holder = new BaseViewHolder(headerView,mContext);
                }
                break;
            case ITEM_CHILD:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_checklist_detail,parent,false);
                holder = new ChecklistDetailViewHolder(view,mContext,onMyGridViewClickListener,onToAdviseDetail);
                break;
            default:
                if (headerView != null) {
                    holder = new BaseViewHolder(headerView,mContext);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_HEADER:
                headerHolder = holder;
                break;
            case ITEM_CHILD:
                // The header at position 0 shifts the index: adapter position 2 binds list item 1.
                if (hasHeaderView()){
                    position=position-1;
                }
                childHolder = (ChecklistDetailViewHolder) holder;
                childHolder.bindDate(list.get(position));
                break;
            default:
                headerHolder=holder;
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A header adds one row; for example, three details plus a header give four rows.
        return headerView != null ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return ITEM_HEADER;
        }
        return ITEM_CHILD;
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // Notifies an insert at position 0, so the header appears without rebinding the rows below
        // it.
        notifyItemInserted(0);
    }

    public void updateItems(List<CheckItemDetailBean> items) {
        // Clears and refills the held list in place, so the same list object given to the
        // constructor or setList also changes. A null or empty argument leaves it empty.
        list.clear();
        if (items != null && items.size() > 0) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }
}
