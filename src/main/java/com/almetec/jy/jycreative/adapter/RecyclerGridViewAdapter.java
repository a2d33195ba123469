/*
 * Feeds a RecyclerView a list of CompanyModelBean rows, optionally topped by a header view. Each
 * bean's getItemType picks a child row or a parent row. When a header is set it takes position 0,
 * and every other position is shifted by one before indexing the list, both when picking the view
 * type and when binding. The header binds from homePageMessageBean and forwards clicks to
 * headerClickCallBack, while child rows forward clicks to the item listener.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IRecyclerViewItemClickListener;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.HomePageMessageBean;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.MainHeaderViewHolder;
import com.almetec.jy.jycreative.viewholder.MainParentViewHolder;
import com.almetec.jy.jycreative.viewholder.MainViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerGridViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These values must match what CompanyModelBean.getItemType returns, because that result is
     * used directly as the view type.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CHILD = 1;
    private static final int ITEM_PARENT = 2;

    List<CompanyModelBean> companyModelBeanList;
    Context mContext;
    LayoutInflater mLayoutInflater;
    View mHeaderView;
    private IRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private ICommonClickCallBack headerClickCallBack;
    private HomePageMessageBean homePageMessageBean;

    public RecyclerGridViewAdapter(List<CompanyModelBean> companyModelBeanList, Context context, HomePageMessageBean homePageMessageBean, IRecyclerViewItemClickListener onRecyclerViewItemClickListener, ICommonClickCallBack headerClickCallBack) {
        this.companyModelBeanList = companyModelBeanList;
        this.mContext = context;
        this.homePageMessageBean = homePageMessageBean;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.headerClickCallBack = headerClickCallBack;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_HEADER:
                // Without a header view, type 0 falls back to a parent-style row instead of the
                // header holder.
                if (mHeaderView != null) {
                    return new MainHeaderViewHolder(mHeaderView, mContext, headerClickCallBack);
                } else {
                    view = mLayoutInflater.inflate(R.layout.item_function_model_parent, parent, false);
                    return new MainParentViewHolder(view);
                }
            case ITEM_CHILD:
                view = mLayoutInflater.inflate(R.layout.item_function_model_list, parent, false);
                return new MainViewHolder(view, mContext, this.onRecyclerViewItemClickListener);
            case ITEM_PARENT:
                view = mLayoutInflater.inflate(R.layout.item_function_model_parent, parent, false);
                return new MainParentViewHolder(view);
            default:
                view = mLayoutInflater.inflate(R.layout.item_function_model_list, parent, false);
                return new MainViewHolder(view, mContext, this.onRecyclerViewItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_CHILD:
                // Converts the adapter position to a list index; e.g. with a header, position 3
                // binds list item 2.
                if (hasHeaderView()) {
                    position = position - 1;
                }
                MainViewHolder view = (MainViewHolder) holder;
                view.bindDate(companyModelBeanList.get(position));
                break;
            case ITEM_PARENT:
                if (hasHeaderView()) {
                    position = position - 1;
                }
                MainParentViewHolder vp = (MainParentViewHolder) holder;
                vp.bindDate(companyModelBeanList.get(position));
                break;
            case ITEM_HEADER:
                MainHeaderViewHolder vh = (MainHeaderViewHolder) holder;
                vh.bindData(this.homePageMessageBean);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one slot; e.g. 5 beans with a header give 6 rows.
        if (mHeaderView != null) {
            return companyModelBeanList.size() + 1;
        }else {
            return companyModelBeanList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null) {
            if (position == 0) {
                return ITEM_HEADER;
            } else {
                // Position 0 is the header, so list index 0 sits at position 1.
                CompanyModelBean companyModelBean = companyModelBeanList.get(position - 1);
                return companyModelBean.getItemType();
            }
        } else {
            CompanyModelBean companyModelBean = companyModelBeanList.get(position);
            return companyModelBean.getItemType();
        }
    }

    public void updateItems(List<CompanyModelBean> companyModelBeanList) {
        // A null list becomes an empty one, so getItemCount and getItemViewType never read a null
        // list after an update.
        if (companyModelBeanList == null) {
            this.companyModelBeanList = new ArrayList<>();
        } else {
            this.companyModelBeanList = companyModelBeanList;
        }
        notifyDataSetChanged();
    }

    //添加HeaderItem
    public void setViewHeader(View view) {
        // A full refresh is needed because adding or removing the header shifts every position by
        // one.
        mHeaderView = view;
        notifyDataSetChanged();
    }

    public View getViewHeader() {
        return mHeaderView;
    }

    public boolean isHeader(int position) {
        // True for the header slot and for every parent row, since both are grouped as header-like
        // here.
        if ((mHeaderView != null && position == 0) || getItemViewType(position) == ITEM_PARENT) {
            return true;
        }
        return false;
    }

    //是否有HeaderItem
    public boolean hasHeaderView() {
        return mHeaderView != null;
    }

    public HomePageMessageBean getHomePageMessageBean() {
        return homePageMessageBean;
    }

    public void setHomePageMessageBean(HomePageMessageBean homePageMessageBean) {
        this.homePageMessageBean = homePageMessageBean;
        // Refreshes only position 0, which is the header when one is set.
        notifyItemChanged(0);
    }
}
