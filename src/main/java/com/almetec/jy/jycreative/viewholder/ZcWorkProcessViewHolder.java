/*
 * Binds a ZcCreateBean's process name to a single text row in a list. Tapping the text reports the
 * adapter position to the callback given at construction.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ZcWorkProcessViewHolder extends BaseViewHolder<ZcCreateBean> {
    private TextView tvValue;


    public ZcWorkProcessViewHolder(ViewGroup parent, final ICommonClickCallBack workProcessClickListener) {
        super(parent, R.layout.item_zc_process);
        tvValue = (TextView) $(R.id.tv_value);
        // The listener sits on the text view rather than a root layout, so only taps on the text
        // area report the position.
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time and stays valid after the holder is recycled;
                // the second argument is always null.
                workProcessClickListener.onClick(getAdapterPosition(), null);
            }
        });
    }

    @Override
    public void setData(ZcCreateBean data) {
        super.setData(data);
        // A null item, process bean or name all show as empty text, which also clears whatever an
        // earlier bind left behind.
        tvValue.setText((data == null || data.getProcessBean() == null || data.getProcessBean().getName() == null) ? "" : data.getProcessBean().getName());
    }
}
