/*
 * Shows one store name in the shopping-mall popup list. A click reports the bound store and the
 * cancel flag to the popup's callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.ThirdStoreBean;
import com.almetec.jy.jycreative.dialog.ShoppingMallPopup;

public class MallViewHolder extends BaseViewHolder {

    private TextView tvValue;

    /**
     * Set once per holder; the click listener reads the store and flag fields at click time, so it
     * always reports the latest bind.
     */
    private ShoppingMallPopup.OnMallClick onMallClick;

    private ThirdStoreBean thirdStoreBean;

    private boolean isCancel;

    public MallViewHolder(View itemView, ShoppingMallPopup.OnMallClick onMallClick) {
        super(itemView);
        this.onMallClick = onMallClick;
        tvValue = itemView.findViewById(R.id.tv_detail);
        initListener();
    }

    private void initListener() {
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMallClick.mallClick(thirdStoreBean, isCancel);
            }
        });
    }

    /**
     * Replaces the values the click reports; a null name shows as empty text.
     */
    public void bindData(ThirdStoreBean data, boolean isCancel) {
        this.thirdStoreBean = data;
        this.isCancel = isCancel;
        tvValue.setText(data.name == null ? "" : data.name);
    }
}
