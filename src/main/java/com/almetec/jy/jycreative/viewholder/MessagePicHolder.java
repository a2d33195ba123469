/*
 * Binds one MessageDetailBean into a picture-style message row with a time, an optional image
 * banner, a title, optional content and an optional prompt to view details. The constructor looks
 * up the views and sends clicks and long clicks to the callback with the item's position. It also
 * sizes the banner. setData sets the text or visibility of each view that can change, in both
 * branches of each check, so a reused row keeps nothing from an earlier item.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMessageListCallBack;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MessagePicHolder extends BaseViewHolder<MessageDetailBean> {
    private SimpleDraweeView simpleDraweeView;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMore;

    private LinearLayout llRoot;
    private Context mContext;

    public MessagePicHolder(ViewGroup parent, Context context, final IMessageListCallBack messageListCallBack) {
        super(parent, R.layout.item_message_pic);
        mContext = context;

        llRoot = (LinearLayout) $(R.id.ll_root);
        simpleDraweeView = (SimpleDraweeView) $(R.id.image);
        tvTime = (TextView) $(R.id.tv_time);
        tvTitle = (TextView) $(R.id.tv_title);
        tvContent = (TextView) $(R.id.tv_content);
        tvMore = $(R.id.tv_more);

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看消息详情
                messageListCallBack.onToDetailClickListener(getDataPosition());
            }
        });
        llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //删除该条信息
                messageListCallBack.onDelClickListener(getDataPosition());
                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            }
        });
        // The banner is the screen width minus 40dp wide and 140dp tall. For example, a 1080 px
        // screen at density 3 gives 1080 − 120 = 960 px by 420 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40), DensityUtils.dp2px(mContext, 140));
        simpleDraweeView.setLayoutParams(lp);
    }

    @Override
    public void setData(MessageDetailBean data) {
        super.setData(data);


        tvTime.setText(data.getCreateAt() > 0 ? DateUtil.dateFormatLikeWX(mContext, data.getCreateAt()) : "");
        // When the banner is hidden, the placeholder is still loaded so the reused view drops the
        // previous item's remote image.
        if (data.getImageUrl() == null || data.getImageUrl().isEmpty()) {
            simpleDraweeView.setVisibility(View.GONE);
            simpleDraweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_message_pic_placeholder));
        } else {
            simpleDraweeView.setVisibility(View.VISIBLE);
            simpleDraweeView.setImageURI(Uri.parse("https://images.example/" + data.getImageUrl() + "-thumbnail.jpg"));
        }
        tvTitle.setText(data.getTitle() == null ? "" : data.getTitle());

        // Empty or null content hides the content view and also clears its text.
        if (data.getContent() == null || data.getContent().isEmpty()) {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.getContent() == null ? "" : data.getContent());
        }

        // The prompt appears only when the message has a source URL. Tapping anywhere on the row
        // still goes through the detail callback.
        if(data.getSourceUrl() == null || data.getSourceUrl().isEmpty()) {
            tvMore.setVisibility(View.GONE);
            tvMore.setText("");
        }else {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(LanguageV2Util.getText("查看详情") + ">");
        }

    }
}
