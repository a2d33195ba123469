/*
 * Displays ThirdStoreBean entries with the mall item layout and hands the popup's OnMallClick to
 * every holder. Binding tells each holder whether its row is the last one. setList swaps the
 * backing list without notifying, so the caller must call a notify method afterwards.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.ThirdStoreBean;
import com.almetec.jy.jycreative.dialog.ShoppingMallPopup;
import com.almetec.jy.jycreative.viewholder.MallViewHolder;

import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<MallViewHolder> {

    private LayoutInflater layoutInflater;
    private List<ThirdStoreBean> list;
    private ShoppingMallPopup.OnMallClick onMallClick;

    public MallAdapter(Context context, List<ThirdStoreBean> list, ShoppingMallPopup.OnMallClick onMallClick) {
        this.list = list;
        this.onMallClick = onMallClick;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<ThirdStoreBean> getList() {
        return list;
    }

    public void setList(List<ThirdStoreBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallViewHolder(layoutInflater.inflate(R.layout.item_mall, parent, false), onMallClick);
    }

    @Override
    public void onBindViewHolder(@NonNull MallViewHolder holder, int position) {
        ThirdStoreBean thirdStoreBean = list.get(position);
        // This is true only for the final index. With five stores, only position 4 passes true,
        // which lets the holder treat the last row differently.
        holder.bindData(thirdStoreBean, position == list.size() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for.
        return list == null ? 0 : list.size();
    }
}
