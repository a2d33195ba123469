/*
 * Binds one EwoBean as a selectable row showing station, type name, creation time and code, with
 * an icon that reflects the bean's selected flag. The root layout and the icon each pass the bean
 * from the last setData to their own listener. The root listener reuses AndonQkEwoListViewHolder's
 * interface, so one callback implementation serves both holders. Neither listener is null-checked,
 * so both setters must be called before the row is clicked. The holder only shows the selected
 * flag and never changes it; toggling it is left to whoever handles the icon click.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class AndonQkCombineViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<EwoBean> {
    private TextView tvStationLeft;
    private TextView tvTimeLeft;
    private TextView tvNoLeft;
    private TextView tvStationName;
    private TextView tvExceptionTypeName;
    private TextView tvTime;
    private TextView tvNo;
    private ImageView imageIcon;
    private LinearLayout llRoot;
    private EwoBean ewoBean;

    /**
     * Typed with the list holder's interface rather than a separate one declared here.
     */
    AndonQkEwoListViewHolder.OnRootClickListener onRootClickListener;
    OnImageClickListener onImageClickListener;

    private Context context;

    public AndonQkCombineViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.andon_item_qk_combine);
        this.context = context;
        tvStationLeft = $(R.id.tv_station_left);
        tvTimeLeft = $(R.id.tv_time_left);
        tvNoLeft = $(R.id.tv_no_left);
        tvStationName = $(R.id.tv_station);
        tvExceptionTypeName = $(R.id.tv_type);
        tvTime = $(R.id.tv_time);
        tvNo = $(R.id.tv_no);
        llRoot = $(R.id.ll_root);
        imageIcon = $(R.id.image_icon);

        // The labels carry no per-record data, so they are set once here and not in setData.
        tvStationLeft.setText(getText("工位") + "：");
        tvTimeLeft.setText(getText("时间") + "：");
        tvNoLeft.setText(getText("编号") + "：");

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRootClickListener.onClick(ewoBean);
            }
        });
        imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClickListener.onClick(ewoBean);
            }
        });
    }

    /**
     * Calls LanguageV2Util.getText without a bean, unlike the bean-aware overload used elsewhere
     * in these holders.
     */
    private String getText(String str){
        return LanguageV2Util.getText(str);
    }

    @Override
    public void setData(EwoBean data) {
        super.setData(data);
        ewoBean = data;
        // A null station, type or code is shown as empty text. The time is formatted with
        // changeMonthDateMinuteSecond, not the "2" variant used by AndonListViewHolder.
        tvStationName.setText(data.getStationName() == null ? "" : data.getStationName());
        tvExceptionTypeName.setText(data.getAndonCremerTypeName() == null ? "" : data.getAndonCremerTypeName());
        tvTime.setText(DateUtil.changeMonthDateMinuteSecond(data.getCreateAt()));
        tvNo.setText(data.getCode() != null ? data.getCode() : "");
        // Both branches set a drawable, so a recycled row always shows the state of the current
        // bean. After the icon's owner flips isSelected, the row has to be rebound to show the
        // change.
        if (data.getIsSelected()) {
            imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_circle_selected));
        } else {
            imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_circle_unselected));
        }
    }


    public void setOnRootClickListener(AndonQkEwoListViewHolder.OnRootClickListener onRootClickListener) {
        this.onRootClickListener = onRootClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onClick(EwoBean bean);
    }
}
