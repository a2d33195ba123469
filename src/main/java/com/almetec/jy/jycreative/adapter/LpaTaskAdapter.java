/*
 * Renders a mixed LPA task feed with the easyrecyclerview RecyclerArrayAdapter, where each
 * LpaTaskBean's getLpaType selects an advise card (3), an own plan (4) or another person's plan
 * (5). Advise holders are wired to the like, comment and view-click listeners, and both plan
 * holders share the plan click callback. getCount stores getAllData into taskBeans, and
 * getViewType and OnBindViewHolder read that stored list. getCount must therefore run before the
 * others, or they see null.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.basecallback.ILpaTaskPlanClickCallBack;
import com.almetec.jy.jycreative.bean.LpaTaskBean;
import com.almetec.jy.jycreative.viewholder.AdviseViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaTaskAdviseViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaTaskNotMineViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaTaskPlanViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class LpaTaskAdapter extends RecyclerArrayAdapter<LpaTaskBean> {

    /**
     * Snapshot of the adapter data taken in getCount; null until the first count.
     */
    private List<LpaTaskBean> taskBeans;
    private Context mContext;
    private ILpaTaskPlanClickCallBack lpaTaskPlanClickCallBack;
    private AdviseViewHolder.CommentListener onCommentListener;
    private AdviseViewHolder.DianzanListener dianzanListener;
    private AdviseViewHolder.MyViewClick myViewClick;

    public LpaTaskAdapter(Context context, ILpaTaskPlanClickCallBack lpaTaskPlanClickCallBack,
                          AdviseViewHolder.DianzanListener dianzanListener, AdviseViewHolder.CommentListener onCommentListener,
                          AdviseViewHolder.MyViewClick myViewClick) {
        super(context);
        this.mContext = context;
        this.lpaTaskPlanClickCallBack = lpaTaskPlanClickCallBack;
        this.dianzanListener = dianzanListener;
        this.onCommentListener = onCommentListener;
        this.myViewClick = myViewClick;
    }

    /**
     * @param viewType advise-3  own plan-4  plan of others-5
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                LpaTaskAdviseViewHolder taskAdviseViewHolder = new LpaTaskAdviseViewHolder(parent, mContext);
                taskAdviseViewHolder.setOnDianzanListener(dianzanListener);
                taskAdviseViewHolder.setOnCommentListener(onCommentListener);
                taskAdviseViewHolder.setViewClick(myViewClick);
                return taskAdviseViewHolder;
            case 4:
                return new LpaTaskPlanViewHolder(parent, mContext, false, lpaTaskPlanClickCallBack);
            case 5:
                return new LpaTaskNotMineViewHolder(parent, mContext, false, lpaTaskPlanClickCallBack);
        }
        // Any other type, including 0 from an empty snapshot, falls back to an advise holder with
        // no listeners attached.
        return new LpaTaskAdviseViewHolder(parent, mContext);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Type 3 binds the bean's advise and types 4 and 5 bind its plan; a null snapshot passes
        // null to the holder.
        int type = getViewType(position);
        switch (type) {
            case 3:
                ((LpaTaskAdviseViewHolder) holder).setData(taskBeans != null ? taskBeans.get(position).getAdvise() : null);
                break;
            case 4:
                ((LpaTaskPlanViewHolder) holder).setData(taskBeans != null ? taskBeans.get(position).getLpaPlan() : null);
                break;
            case 5:
                ((LpaTaskNotMineViewHolder) holder).setData(taskBeans != null ? taskBeans.get(position).getLpaPlan() : null);
                break;
        }
    }

    @Override
    public int getCount() {
        // Refreshed on every count so the snapshot follows adds and clears made through the base
        // adapter.
        taskBeans = getAllData();
        return taskBeans == null ? 0 : taskBeans.size();
    }

    @Override
    public int getViewType(int position) {
        // The position indexes the snapshot directly; a null or empty snapshot yields 0, which
        // maps to the fallback holder.
        if (taskBeans != null && taskBeans.size() != 0) {
            return taskBeans.get(position).getLpaType();
        }
        return 0;
    }

}
