/*
 * Shows a ranking list through the easyrecyclerview RecyclerArrayAdapter, mixing area rows and
 * user rows. Each BboRankBean's getItemType picks the row: type 2 builds an area holder wired to
 * the area click callback, and type 3 builds a user holder. Binding hands the matching sub-bean,
 * area or user, to that holder.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.BboRankBean;
import com.almetec.jy.jycreative.viewholder.BboRankAreaViewHolder;
import com.almetec.jy.jycreative.viewholder.BboRankUserViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BboRankAdapter extends RecyclerArrayAdapter<BboRankBean> {
    private Context context;
    private ICommonClickCallBack areaClickListener;
    public BboRankAdapter(Context context,ICommonClickCallBack areaClickListener) {
        super(context);
        this.context = context;
        this.areaClickListener=areaClickListener;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new BboRankAreaViewHolder(parent, areaClickListener);
            case 3:
                return new BboRankUserViewHolder(parent, context);
        }
        // Only types 2 and 3 get a holder here.
        return null;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        switch (getViewType(position)) {
            case 2:
                // Binds only when the bean at this position and its area sub-bean are both
                // present; otherwise the row is left unbound.
                if (getAllData() != null && getAllData().size() > 0 && getAllData().get(position) != null && getAllData().get(position).getRankAreaBean() != null) {
                    ((BboRankAreaViewHolder) holder).bindData(getAllData().get(position).getRankAreaBean());
                }
                break;
            case 3:
                // Same guard for user rows, checking the user sub-bean instead.
                if (getAllData() != null && getAllData().size() > 0 && getAllData().get(position) != null && getAllData().get(position).getRankUserBean() != null) {
                    ((BboRankUserViewHolder) holder).bindData(getAllData().get(position).getRankUserBean());
                }
                break;
        }
    }
    @Override
    public int getViewType(int position) {
        // With no data the type falls back to 3, the user row.
        return getAllData()!=null && getAllData().size()!=0 ? getAllData().get(position).getItemType():3;
    }
}
