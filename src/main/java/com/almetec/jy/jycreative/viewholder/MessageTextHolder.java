/*
 * Binds a plain text message to a card with time, title and content, and forwards taps and long
 * presses on the card root to the list callback by data position. It works like the smart-message
 * holder but has no icon and no counts.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMessageListCallBack;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.utils.DateUtil;

public class MessageTextHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MessageDetailBean> {

    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout llRoot;
    private Context mContext;

    public MessageTextHolder(ViewGroup parent, Context context, final IMessageListCallBack messageListCallBack) {
        super(parent, R.layout.item_message_text);
        // Kept only to format the creation time in setData.
        this.mContext = context;
        llRoot = $(R.id.ll_root);
        tvTime = $(R.id.tv_time);
        tvTitle = $(R.id.tv_title);
        tvContent = $(R.id.tv_content);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes to onToDetailClickListener and a long press to onDelClickListener.
                // Each reads the data position when the event happens, so a recycled holder
                // reports its current item.
                messageListCallBack.onToDetailClickListener(getDataPosition());
            }
        });
        llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                messageListCallBack.onDelClickListener(getDataPosition());
                // True marks the long press handled, which suppresses the ordinary click.
                return true;
            }
        });
    }

    @Override
    public void setData(MessageDetailBean data) {
        super.setData(data);
        // A null title or content, or a timestamp of zero or less, shows as empty text, so no
        // stale value survives reuse.
        tvTime.setText(data.getCreateAt() > 0 ? DateUtil.dateFormatLikeWX(mContext, data.getCreateAt()) : "");
        tvTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        tvContent.setText(data.getContent() == null ? "" : data.getContent());
    }
}
