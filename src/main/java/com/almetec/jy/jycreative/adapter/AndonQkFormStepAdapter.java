/*
 * Shows a list of quick-form steps with one AndonQkStepTwoViewHolder per bean, all of a single
 * view type. The type value given to the constructor is passed unchanged to every holder it
 * creates.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AndonQkFormStepBean;
import com.almetec.jy.jycreative.viewholder.AndonQkStepTwoViewHolder;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;

import java.util.List;

public class AndonQkFormStepAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<AndonQkFormStepBean> beans;
    private Context context;
    /**
     * Passed into each holder; the holder decides what it means.
     */
    private int type;
    private LayoutInflater mLayoutInflater;
    public AndonQkFormStepAdapter(List<AndonQkFormStepBean> beans, int type, Context context) {
        this.beans = beans;
        this.context = context;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AndonQkStepTwoViewHolder(mLayoutInflater.inflate(R.layout.andon_item_qk_step_two, parent, false),context,type);
    }

    /**
     * Every holder is created as AndonQkStepTwoViewHolder, so this cast holds. getItemCount
     * reports zero for a null list, so bind never reads one.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((AndonQkStepTwoViewHolder)holder).bindData(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans == null? 0: beans.size();
    }

}
