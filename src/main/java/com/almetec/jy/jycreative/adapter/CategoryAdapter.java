/*
 * Shows advice categories in a RecyclerView with one CategoryViewHolder per AdviseTypesBean. Each
 * holder gets the context and the ICategoryCallBack passed to the constructor, so clicks handled
 * in the holder reach that callback. setList swaps the data and refreshes all rows.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICategoryCallBack;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.viewholder.CategoryViewHolder;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private ICategoryCallBack categoryCallBack;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<AdviseTypesBean> list;

    public CategoryAdapter(Context mContext, List<AdviseTypesBean> list, ICategoryCallBack categoryCallBack) {
        this.mContext = mContext;
        this.list = list;
        this.categoryCallBack = categoryCallBack;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(layoutInflater.inflate(R.layout.item_category, parent, false), mContext, categoryCallBack);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also keeps onBindViewHolder from reading it.
        return list == null ? 0 : list.size();
    }

    public List<AdviseTypesBean> getList() {
        return list;
    }

    public void setList(List<AdviseTypesBean> list) {
        this.list = list;
        // Redraws every row, because the new list is not compared with the old one.
        notifyDataSetChanged();
    }
}
