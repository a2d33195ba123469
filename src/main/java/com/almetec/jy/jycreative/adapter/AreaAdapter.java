/*
 * Shows a list of AreasBean entries as rows inflated from the category item layout. Each row's
 * holder gets the click callback given to the constructor and is filled by its bindData with the
 * item and its index. The list is held by reference, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.viewholder.AreaViewHolder;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaViewHolder> {

    private List<AreasBean> list;
    private Context mContext;
    private ICommonClickCallBack areaCallBack;
    private LayoutInflater layoutInflater;
    public AreaAdapter(Context context, List<AreasBean> list, ICommonClickCallBack areaCallBack) {
        this.mContext = context;
        this.list = list;
        this.areaCallBack = areaCallBack;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AreaViewHolder(layoutInflater.inflate(R.layout.item_category, parent, false), areaCallBack);
    }


    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        holder.bindData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }
}
