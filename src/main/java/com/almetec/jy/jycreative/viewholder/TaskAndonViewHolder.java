/*
 * Binds one Andon task message to a list row: the constructor finds the row's views, writes the
 * fixed localized labels once and wires the root click, while setData rewrites every value field
 * from the message's advise object each time the row is bound. A tap anywhere on the root layout
 * hands the most recently bound MessageDetailBean to the AndonViewClickListener given by the
 * owner, so setData has to run before a tap carries a real bean.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class TaskAndonViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MessageDetailBean> {

    private TextView tvTaskTime;
    private TextView tvModelTypeName;
    private TextView tvStationLeft;
    private TextView tvStation;
    private TextView tvType;
    private TextView tvTimeLeft;
    private TextView tvTime;
    private TextView tvCodeLeft;
    private TextView tvCode;
    private TextView tvStatusName;
    //上下文
    private Context mContext;
    private LinearLayout llRoot;
    /**
     * Supplied by the creator and called without a null check, so it must be non-null before the
     * row can be tapped.
     */
    private AndonViewClickListener andonViewClickListener;
    /**
     * Set by setData and read only at tap time, so a recycled row reports the item it currently
     * shows; it is null until the first bind.
     */
    private MessageDetailBean messageDetailBean;

    public TaskAndonViewHolder(ViewGroup parent, Context mContext, AndonViewClickListener andonViewClickListener) {
        super(parent, R.layout.item_task_andon);
        this.mContext = mContext;
        this.andonViewClickListener = andonViewClickListener;
        tvTaskTime = $(R.id.tv_task_time);
        tvModelTypeName = $(R.id.tv_model_type);
        tvStationLeft = $(R.id.tv_station_left);
        tvStation = $(R.id.tv_station);
        tvType = $(R.id.tv_type);
        tvTimeLeft = $(R.id.tv_time_left);
        tvTime = $(R.id.tv_time);
        tvCodeLeft = $(R.id.tv_no_left);
        tvCode = $(R.id.tv_no);
        tvStatusName = $(R.id.tv_status);
        llRoot = $(R.id.ll_root);

        // The labels do not depend on row data, so they are set once here instead of on every
        // bind; each is the localized word followed by a full-width colon.
        tvStationLeft.setText(String.format("%s%s",LanguageV2Util.getText("工位"),"："));
        tvTimeLeft.setText(LanguageV2Util.getText("时间") + "：");
        tvCodeLeft.setText(String.format("%s%s",LanguageV2Util.getText("编号"),"："));
        initListener();
    }
    private void initListener() {
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                andonViewClickListener.onClick(messageDetailBean);
            }
        });
    }
    @Override
    public void setData(MessageDetailBean data) {
        super.setData(data);
        messageDetailBean = data;
        // A createAt of zero or less leaves the header time blank; tvTime below formats the same
        // timestamp with a different DateUtil pattern and has no positive check.
        tvTaskTime.setText(data.getAdvise().getCreateAt()>0?DateUtil.change(data.getAdvise().getCreateAt()):"");
        // Every field is rewritten on each bind, with null mapped to an empty string, so nothing
        // from a previously bound item survives when the row is reused.
        tvModelTypeName.setText(data.getAdvise().getModelTypeName()==null?"":data.getAdvise().getModelTypeName());
        tvStation.setText(data.getAdvise().getStationName()==null?"":data.getAdvise().getStationName());
        tvType.setText(data.getAdvise().getAndonCremerTypeName()==null?"":data.getAdvise().getAndonCremerTypeName());
        tvTime.setText(DateUtil.changeMonthDateMinuteSecond(data.getAdvise().getCreateAt()));
        tvCode.setText(data.getAdvise().getCode()==null?"":data.getAdvise().getCode());
        // The status text is built from both the status code and the whole advise object.
        tvStatusName.setText(LanguageV2Util.getAdviseStausText(data.getAdvise().getStatus(),data.getAdvise()));
    }


    /**
     * Implemented by the list owner; it receives the bean last bound to the tapped row.
     */
    public interface AndonViewClickListener{
        void onClick(MessageDetailBean messageDetailBean);
    }
}
