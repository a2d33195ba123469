/*
 * Binds one message item to a card showing time, title, an icon, the content text and, for
 * messages of type 21, an observation area with total, good and bad counts read from the message's
 * attached object. The constructor looks up the views in the item layout and wires tap and long
 * press on the root to the list callback. setData then refills every view from a MessageDetailBean
 * each time the recycled holder is rebound.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMessageListCallBack;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.tf4.TF4FindBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageSmartCCHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MessageDetailBean> {

    private TextView tvTime;
    private SimpleDraweeView imageIcon;
    private TextView tvTitle;
    private TextView tvMessage;
    private LinearLayout llRoot;
    private TextView tvArea;
    private TextView tvTotalNum;
    private TextView tvGoodNum;
    private TextView tvBadNum;
    /**
     * Context used only to format the creation time.
     */
    private Context mContext;
    private TextView tvMore;


    public MessageSmartCCHolder(ViewGroup parent, Context context, final IMessageListCallBack messageListCallBack) {
        super(parent, R.layout.item_message_smart_cc);
        this.mContext = context;
        llRoot = $(R.id.ll_root);
        imageIcon = $(R.id.im_icon);
        tvTime = $(R.id.tv_time);
        tvTitle = $(R.id.tv_title);
        tvMessage = $(R.id.tv_message);
        tvMore = $(R.id.tv_more);
        tvArea = $(R.id.tv_area);
        tvTotalNum = $(R.id.tv_total_num);
        tvGoodNum = $(R.id.tv_good_num);
        tvBadNum = $(R.id.tv_bad_num);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter data position rather than the bean, so the callback resolves
                // the item from its own list at the moment of the tap.
                messageListCallBack.onToDetailClickListener(getDataPosition());
            }
        });
        llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                messageListCallBack.onDelClickListener(getDataPosition());
                // Returning true consumes the long press, so the tap listener does not also fire
                // for the same gesture.
                return true;
            }
        });
    }

    @Override
    public void setData(MessageDetailBean data) {
        super.setData(data);
        // A timestamp of zero or less shows as empty text instead of a formatted date.
        tvTime.setText(data.getCreateAt() > 0 ? DateUtil.dateFormatLikeWX(mContext, data.getCreateAt()) : "");
        tvTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        if (data.getModelImage() != null && !data.getModelImage().isEmpty()) {
            imageIcon.setImageURI(Uri.parse("https://media.example/" + data.getModelImage() + "-thumbnail.jpg"));
        } else {
            Uri uri = Uri.parse("res://com.almetec.jy.jycreative/" + Constant.mainActivityIcon(data.getModelType()));
            imageIcon.setImageURI(uri);
        }
        tvMessage.setText(data.getContent() == null ? "" : data.getContent());
        // 观察区域及发现数量
        tvArea.setText("");
        tvTotalNum.setText("");
        tvGoodNum.setText("");
        tvBadNum.setText("");
        // The four fields were cleared just above because the holder is reused; without that, a
        // message of any other type would keep the area and counts of the item bound here before.
        if (data.getType() == 21) {
            // Serialising the attached object back to JSON and parsing it as TF4FindBean turns its
            // loose structure into typed fields; a null result leaves the four fields blank.
            TF4FindBean tf4FindBean = JSON.parseObject(JSON.toJSONString(data.getObject()), TF4FindBean.class);
            if (tf4FindBean != null) {
                // A missing area name still shows the label with nothing after it, while the three
                // counts are appended exactly as the bean returns them.
                tvArea.setText(LanguageV2Util.getText("观察区域") + (TextUtils.isEmpty(tf4FindBean.getAreaName()) ? "" : tf4FindBean.getAreaName()));
                tvTotalNum.setText(LanguageV2Util.getText("发现总数量") + tf4FindBean.getCheckTotalNumber());
                tvGoodNum.setText(LanguageV2Util.getText("好的数量") + tf4FindBean.getQualifiedNumber());
                tvBadNum.setText(LanguageV2Util.getText("不好的数量") + tf4FindBean.getDisqualificationNumber());
            }
        }
        // The action label is set on every bind, followed by a > marker.
        tvMore.setText(LanguageV2Util.getText("立即处理") + ">");
    }
}
