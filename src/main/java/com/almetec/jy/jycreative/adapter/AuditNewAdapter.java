/*
 * Shows audit check items in a RecyclerView, where each CheckAllBean picks its own row layout
 * through getItemType and an optional header view takes position 0. getItemViewType maps a
 * position to type 4 for the header, or otherwise to the bean's own type. onCreateViewHolder
 * builds a parent row for type 1 and a child row wired to the click and image callbacks for type
 * 2. onBindViewHolder subtracts one from the position when a header exists before reading the
 * list, so the row count, the type lookup and the bind all use the same one-slot header offset.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IChildItemClickListener;
import com.almetec.jy.jycreative.basecallback.IImageShowViewCallBack;
import com.almetec.jy.jycreative.basecallback.ItemClickListener2;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.viewholder.AuditParentViewHolder1;
import com.almetec.jy.jycreative.viewholder.AuditParentViewHolder2;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class AuditNewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected TitleBar titleBar;
    protected LayoutInflater mInflater;
    protected List<CheckAllBean> list;
    protected LoginBean loginBean;
    /**
     * Last holders bound of each kind; each bind overwrites them.
     */
    AuditParentViewHolder1 parent1;
    AuditParentViewHolder2 parent2;
    BaseViewHolder header;
    protected IChildItemClickListener onChildItemClickListener;
    protected ItemClickListener2 itemClickListener;
    protected IImageShowViewCallBack imageViewShowListener;

    protected View mHeaderView;
    /**
     * Stored by setOnScrollListener; none of the methods here call it.
     */
    protected OnScrollListener mOnScrollListener;

    /**
     * Leaves every field null, so getItemCount returns zero until a list is set.
     */
    public AuditNewAdapter() {
    }

    public AuditNewAdapter(Context context, List<CheckAllBean> list, LoginBean loginBean,
                           IChildItemClickListener listener, ItemClickListener2 itemClickListener,
                           IImageShowViewCallBack imageViewShowListener) {
        this.mContext = context;
        this.list = list;
        this.loginBean = loginBean;
        mInflater = LayoutInflater.from(context);
        onChildItemClickListener = listener;
        this.itemClickListener = itemClickListener;
        this.imageViewShowListener = imageViewShowListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = mInflater.inflate(R.layout.item_new_audit_parent1, parent, false);
                return new AuditParentViewHolder1(view, mContext);
            case 2:
                view = mInflater.inflate(R.layout.item_new_audit_child2, parent, false);
                return new AuditParentViewHolder2(view, mContext, onChildItemClickListener, itemClickListener, imageViewShowListener);
            // Type 4 is the header. When no header view is set, the braces fall through to default
            // and a parent row is inflated instead.
            case 4: {
                if (mHeaderView != null) return new BaseViewHolder(mHeaderView, mContext);
            }
            default:
                view = mInflater.inflate(R.layout.item_new_audit_parent1, parent, false);
                return new AuditParentViewHolder1(view, mContext);
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Log.d("position--",position+"");
        switch (getItemViewType(position)) {
            case 1:
                // A header occupies position 0, so the list index is position minus one: adapter
                // position 5 binds list item 4. The holder also receives this shifted index.
                if (hasHeader()) {
                    position = position - 1;
                }
                parent1 = (AuditParentViewHolder1) holder;
                parent1.bindDate(list.get(position), position);
                break;
            case 2:
                if (hasHeader()) {
                    position = position - 1;
                }
                parent2 = (AuditParentViewHolder2) holder;
                parent2.bindDate(list.get(position), position);
                break;
            case 4:
                header = holder;
                break;
            // Any type other than 1 or 2 is kept as the header holder, and nothing is bound to it.
            default:
                header = holder;
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return 4;
        } else if (mHeaderView != null) {
            //if has header, position 0 is header, all item position should minus 1
            return list != null ? list.get(position - 1).getItemType() : 4;
        } else {
            // Without a header, the bean at the same index decides the type, and a null list
            // yields 4.
            return list != null ? list.get(position).getItemType() : 4;
        }
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            return list == null ? 0 : list.size();
        } else {
            // With a header the count is list size plus one, or one for a null list.
            return list != null ? list.size() + 1 : 1;
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Notifies an insert at position 0 so the header row appears above the existing items.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * Callback that takes a single target position; it is registered through setOnScrollListener.
     */
    public interface OnScrollListener {
        void scrollTo(int position);
    }

    public boolean hasHeader() {
        return mHeaderView != null;
    }

    public void updateItems(List<CheckAllBean> items) {
        // A null or empty argument is replaced by a new empty list, so the list is non-null after
        // this call and getItemViewType reads beans instead of falling back to 4.
        if (items != null && items.size() != 0) {
            list = items;
        } else {
            list = new ArrayList<CheckAllBean>();
        }
        notifyDataSetChanged();
    }

    public List<CheckAllBean> getList() {
        return list;
    }

    /**
     * Only swaps the reference. Unlike updateItems it sends no change notice, and a null argument
     * stays null.
     */
    public void setList(List<CheckAllBean> list) {
        this.list = list;
    }
}
