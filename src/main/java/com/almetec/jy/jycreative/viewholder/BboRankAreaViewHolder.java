/*
 * Binds one BboRankAreaBean into a three-column ranking row: name on the left, bad count in the
 * centre and total count on the right. The click callback is fixed in the constructor and reports
 * only the row position, so the receiver must look up the item itself.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.BboRankAreaBean;

public class BboRankAreaViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<BboRankAreaBean> {

    private LinearLayout llRoot;
    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;

    public BboRankAreaViewHolder(ViewGroup parent, final ICommonClickCallBack commonClickCallBack) {

        super(parent, R.layout.item_bbo_rank_area);
        llRoot = $(R.id.ll_root);
        tvLeft = $(R.id.tv_left);
        tvCenter = $(R.id.tv_center);
        tvRight = $(R.id.tv_right);

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is the RecyclerView position, read at tap time; the second
                // argument is always null.
                commonClickCallBack.onClick(getAdapterPosition(), null);
            }
        });
    }

    public void bindData(BboRankAreaBean bboRankAreaBean) {
        tvLeft.setText(bboRankAreaBean.getName() == null ? "" : bboRankAreaBean.getName());
        // Concatenating with "" turns the numeric counts into text.
        tvCenter.setText(bboRankAreaBean.getBadBboCount() + "");
        tvRight.setText(bboRankAreaBean.getTotalBboCount() + "");

    }
}
