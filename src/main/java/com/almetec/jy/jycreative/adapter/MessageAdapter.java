/*
 * Maps each MessageDetailBean in the RecyclerArrayAdapter data to one of four holder classes,
 * using a view type derived from the message's numeric type. getCount refreshes the cached list
 * from getAllData. getViewType and OnBindViewHolder read that cached copy, so they depend on
 * getCount having run since the data last changed. Unknown view types fall back to the text
 * holder.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.basecallback.IMessageListCallBack;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.viewholder.MessageAdviseHolder;
import com.almetec.jy.jycreative.viewholder.MessagePicHolder;
import com.almetec.jy.jycreative.viewholder.MessageSmartCCHolder;
import com.almetec.jy.jycreative.viewholder.MessageTextHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends RecyclerArrayAdapter<MessageDetailBean> {

    private Context mContext;

    /**
     * Snapshot of getAllData taken in getCount. It stays null until the first count.
     */
    private List<MessageDetailBean> list;
    private IMessageListCallBack messageListCallBack;

    /**
     * These are internal view type codes returned by getViewType and switched on in both create
     * and bind. They are distinct from the message type numbers read from the bean.
     */
    private static final int ITEM_ADVISE = 1;
    private static final int ITEM_TEXT = 2;
    private static final int ITEM_PIC = 3;
    private static final int ITEM_E_MEETING = 4;
    private static final int ITEM_SMART_CC = 5;//SmartCC
    private static final int ITEM_ANDON = 6;//Andon

    public MessageAdapter(Context context, IMessageListCallBack messageListCallBack) {
        super(context);
        this.mContext = context;
        this.messageListCallBack = messageListCallBack;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Advise, e-meeting and Andon share MessageAdviseHolder, so bind casts all three codes to
        // that same class.
        switch (viewType) {
            case ITEM_ADVISE:
            case ITEM_E_MEETING:
            case ITEM_ANDON:
                return new MessageAdviseHolder(parent, mContext, messageListCallBack);
            case ITEM_TEXT:
                return new MessageTextHolder(parent, mContext, messageListCallBack);
            case ITEM_PIC:
                return new MessagePicHolder(parent, mContext, messageListCallBack);
            case ITEM_SMART_CC:
                return new MessageSmartCCHolder(parent, mContext, messageListCallBack);
            default:
                return new MessageTextHolder(parent, mContext, messageListCallBack);
        }
    }

    @Override
    public int getCount() {
        // Reassigning here keeps list pointing at the adapter's current data every time the count
        // is queried.
        list = getAllData();
        return list == null ? 0 : list.size();
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The view type is recomputed so the cast matches the holder created for the same code in
        // OnCreateViewHolder.
        int vt = getViewType(position);
        switch (vt) {
            case ITEM_ADVISE:
            case ITEM_E_MEETING:
            case ITEM_ANDON:
                MessageAdviseHolder adviseHolder = (MessageAdviseHolder) holder;
                adviseHolder.setData(list.get(position));
                break;
            case ITEM_TEXT:
                // Only the text case checks for an empty list, because getViewType returns
                // ITEM_TEXT when the list is empty.
                if (list != null && list.size() > 0) {
                    MessageTextHolder messageTextHolder = (MessageTextHolder) holder;
                    messageTextHolder.setData(list.get(position));
                }
                break;
            case ITEM_PIC:
                MessagePicHolder messagePicHolder = (MessagePicHolder) holder;
                messagePicHolder.setData(list.get(position));
                break;
            case ITEM_SMART_CC:
                MessageSmartCCHolder messageSmartCCHolder = (MessageSmartCCHolder) holder;
                messageSmartCCHolder.setData(list.get(position));

        }
    }

    @Override
    public int getViewType(int position) {
        // A null or empty cached list gives the text type without reading any element.
        if (list == null || list.size() == 0) {
            return ITEM_TEXT;
        }
        int type = list.get(position).getType();
        // Type 6 splits on its comment. An objectType of 4 or 5 gives the e-meeting code; anything
        // else, including a null comment, gives the advise code.
        if (type == 6) {
            if (list.get(position).getComment() != null && (list.get(position).getComment().objectType == 5 || list.get(position).getComment().objectType == 4)) {
                return ITEM_E_MEETING;
            } else {
                return ITEM_ADVISE;
            }
        }
        if (type == 13 || type == 12) {
            return ITEM_E_MEETING;
        } else if (type == 3 || type == 7 || type == 11 || type == 28) {
            return ITEM_ADVISE;
        } else if (type == 8) {
            return ITEM_PIC;
        } else if (type == 21) {
            return ITEM_SMART_CC;
        } else if (type == 17) {
            return ITEM_ANDON;
        }
        // Any type not listed, for example 1, also ends up with the advise code.
        return ITEM_ADVISE;
    }
}
