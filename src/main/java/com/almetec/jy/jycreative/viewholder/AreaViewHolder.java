/*
 * Shows one area row with its name, picked by LanguageUtil from name and englishName, and either
 * an equipment icon or a drill-in arrow. A tap reports the row position to the supplied callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

public class AreaViewHolder extends BaseViewHolder{
    private TextView tvValue;
    private ImageView iv_eqp;
    private ImageView im_icon_right;
    private RelativeLayout rlRoot;
    private ICommonClickCallBack areaCallBack;
    /**
     * Set by bindData and read by the click listener, so a tap reports the position from the last
     * bind.
     */
    private int position;

    public AreaViewHolder(View view, ICommonClickCallBack iCommonClickCallBack) {
        super(view);
        this.areaCallBack = iCommonClickCallBack;
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        tvValue = (TextView) view.findViewById(R.id.tv_vale);
        iv_eqp = (ImageView) view.findViewById(R.id.iv_eqp);
        im_icon_right = (ImageView) view.findViewById(R.id.im_icon_right);
        initListener();
    }

    public void initListener() {
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaCallBack.onClick(position, null);

            }
        });
    }

    public void bindData(AreasBean bean, int position) {
        this.position = position;
        tvValue.setText(bean == null ? "" : LanguageUtil.getValueByString(bean.name, bean.englishName));
        // A null bean clears the text and returns early, so both icons keep whatever visibility
        // the previous bind left.
        if (bean == null) {
            return;
        }
        // equipmentType 1 shows the equipment icon instead of the arrow; any other value shows the
        // arrow.
        if (bean.getEquipmentType() == 1) {
            iv_eqp.setVisibility(View.VISIBLE);
            im_icon_right.setVisibility(View.GONE);
        } else {
            iv_eqp.setVisibility(View.GONE);
            im_icon_right.setVisibility(View.VISIBLE);
        }
        // No sub-areas also hides the arrow, so, for example, equipmentType 2 with an empty areas
        // list shows neither icon.
        if (bean.areas == null || bean.areas.size() == 0) {
            im_icon_right.setVisibility(View.GONE);
        }
    }
}
