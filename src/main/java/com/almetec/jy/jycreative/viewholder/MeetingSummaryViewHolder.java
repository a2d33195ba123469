/*
 * Displays a meeting summary as text plus an optional image grid. A long press on the row, or a
 * touch on grid space outside any image, sends the bound MeetingCreateBean to commonClickCallBack.
 * Tapping an image sends the summary's image URL list and the tapped index to
 * checkLargePictureCallBack. All three listeners are set once in the constructor and read the bean
 * field, which bindData replaces for each row.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetSummaryBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.widget.MyGirView;

import java.util.ArrayList;

public class MeetingSummaryViewHolder extends BaseViewHolder {
    private TextView tvValue;
    private MyGirView myGirView;
    private LinearLayout llRoot;
    /**
     * Null until the first bindData, and read by all three listeners when they fire.
     */
    private MeetingCreateBean bean;

    public MeetingSummaryViewHolder(View itemView, Context context, ICommonClickCallBack<MeetingCreateBean> commonClickCallBack, ICheckLargePictureCallBack checkLargePictureCallBack) {
        super(itemView, context);
        tvValue = itemView.findViewById(R.id.tv_value);
        myGirView = itemView.findViewById(R.id.grid_view);
        llRoot = itemView.findViewById(R.id.ll_root);
        llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                commonClickCallBack.onClick(getAdapterPosition(), bean);
                // Returning true consumes the long press, so no ordinary click is also delivered
                // to the row.
                return true;
            }
        });

        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes the list from getImageUrls, the same list the grid's adapter is
                // built from in bindData.
                checkLargePictureCallBack.onClick(bean.getSummaryBean().getImageUrls(), pos);
            }
        });
        myGirView.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int i) {
                // A touch on empty grid space is handled the same way as a long press on the row.
                commonClickCallBack.onClick(getAdapterPosition(), bean);
                return true;
            }
        });
    }

    public void bindData(MeetingCreateBean bean) {
        this.bean = bean;
        MeetSummaryBean summaryBean = bean.getSummaryBean();
        // getSumaryValue receives both the bean and its summary bean to build the displayed text.
        tvValue.setText(bean.getSumaryValue(context, summaryBean));

        // The emptiness test reads getImages (null or size 0), while the adapter below is built
        // from getImageUrls.
        if (bean.getSummaryBean().getImages() == null || bean.getSummaryBean().getImages().size() == 0) {
            myGirView.setVisibility(View.GONE);
            // An empty adapter is still set, so a recycled holder's hidden grid drops the previous
            // row's images.
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind, so the grid always shows this row's URL
            // list.
            myGirView.setAdapter(new SuggestionListImageAdapter(bean.getSummaryBean().getImageUrls(), context));
        }
    }
}
