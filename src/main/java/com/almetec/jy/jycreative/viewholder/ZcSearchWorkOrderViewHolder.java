/*
 * Binds one ZcWorkOrderBean to a row in a recycler list, showing only its getHth text. A tap
 * anywhere on the row root reports the holder's adapter position to the supplied callback. The
 * callback is set once in the constructor, while setData runs on every bind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.ZcWorkOrderBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ZcSearchWorkOrderViewHolder extends BaseViewHolder<ZcWorkOrderBean> {
    private LinearLayout llRoot;
    private TextView tvValue;

    private ICommonClickCallBack commonClickCallBack;

    public ZcSearchWorkOrderViewHolder(ViewGroup parent, final ICommonClickCallBack commonClickCallBack) {
        super(parent, R.layout.item_zc_process);
        llRoot = (LinearLayout) $(R.id.ll_root);
        tvValue = (TextView) $(R.id.tv_value);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not at construction, so it stays
                // correct after the holder is recycled; the second argument is always null.
                commonClickCallBack.onClick(getAdapterPosition(), null);
            }
        });
    }

    @Override
    public void setData(ZcWorkOrderBean data) {
        super.setData(data);
        // A null value clears the text so a recycled row does not keep the previous item's number.
        tvValue.setText(data.getHth()==null?"":data.getHth());
    }
}
