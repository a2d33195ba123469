/*
 * Shows one discussion comment with a name, content, time, read count and a picture grid. The
 * constructor wires long presses and the read-status tap once. bindData stores the comment, fills
 * the views and re-attaches the tap handlers that need this bind's objectId and bean. Name and
 * content are spanned text built by CommentBean, which receives the ICommentCallBack so that links
 * inside the text can call back. Every long press reports the adapter position and the fixed
 * object t given at construction, not the bound comment.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ICommentCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.LinkMovementClickMethod;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

import java.util.ArrayList;

/**
 * 跟评讨论区ViewHolder
 */
public class MeetingCommentViewHolder<T> extends BaseViewHolder {
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvRead;
    private ImageView imageViewEye;
    private MyGirView myGirView;
    private LinearLayout llComment;
    private LinearLayout llRead;
    private LinearLayout llTop;
    /**
     * objectId from the latest bindData.
     */
    private long objectId;
    /**
     * Fixed per holder at construction and passed to CommentBean whenever the name and content are
     * built.
     */
    private int commentType;
    private Employee user;
    /**
     * Read by the picture-grid click listener, so picture taps always use the most recently bound
     * comment's list.
     */
    private CommentBean bean;
    private ICommentCallBack commentCallBack;
    public MeetingCommentViewHolder(View view, Context context, int commentType, ICommentCallBack commentBack, final ICommonClickCallBack<T> commentLongClickListener, final T t) {
        super(view, context);
        this.commentType=commentType;
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);
        tvTime = view.findViewById(R.id.tv_time);
        tvRead=view.findViewById(R.id.tv_read);
        myGirView = view.findViewById(R.id.my_grid_view);
        llComment=view.findViewById(R.id.ll_comment);
        llTop=view.findViewById(R.id.ll_top);
        llRead=view.findViewById(R.id.ll_read);
        imageViewEye=view.findViewById(R.id.image_eye);
        this.commentCallBack=commentBack;
        // The body, name, content and picture grid all share this long-press behaviour, and each
        // returns true so the press is not also treated as a click.
        llComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(commentLongClickListener!=null){
                    commentLongClickListener.onClick(getAdapterPosition(),t);
                }
                return true;
            }
        });
        tvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(commentLongClickListener!=null){
                    commentLongClickListener.onClick(getAdapterPosition(),t);
                }
                return true;
            }
        });

        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(commentLongClickListener!=null){
                    commentLongClickListener.onClick(getAdapterPosition(),t);
                }
                return true;
            }
        });
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole picture list and the tapped index go to the callback, so a viewer can
                // open at the chosen image.
                commentCallBack.onCheckPicClick(bean.getPicturePathList(),position);
            }
        });
            llRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The read-status tap sends the adapter position with -1 as the second
                    // argument.
                    commentCallBack.onCheckEmployeesOrRead(getAdapterPosition(),-1);
                }
            });
        myGirView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(commentLongClickListener!=null){
                    commentLongClickListener.onClick(getAdapterPosition(),t);
                }
                return true;
            }
        });

    }

    public void bindData(final CommentBean bean, final long objectId) {
        this.bean=bean;
        // When bean.user is null, a fresh Employee is filled from userId and userName, so
        // onComment always receives a non-null user.
        this.user=bean.user;
        if(this.user==null){
            this.user=new Employee();
            this.user.id=bean.userId;
            this.user.name=bean.userName;
        }
        this.objectId=objectId;

        // llTop is shown only for the comment flagged as the first one.
        if (bean.isFirstComment){
            llTop.setVisibility(View.VISIBLE);
        }else{
            llTop.setVisibility(View.GONE);
        }
        tvName.setText(bean.getCommentName(commentType,context,objectId,commentCallBack));
        // LinkMovementClickMethod is needed for clickable spans in the built text to react to
        // taps; without it the links would render but do nothing.
        tvName.setMovementMethod(LinkMovementClickMethod.getInstance());
        tvContent.setText(bean.getCommentContent(commentType,context,objectId,commentCallBack));
        tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        // A createAt of zero or less leaves the time empty.
        tvTime.setText(bean.createAt>0?DateUtil.changeYearMonthDayHourMinute(bean.createAt):"");
        if (bean.totalCount>0) {
            imageViewEye.setVisibility(View.VISIBLE);
            tvRead.setVisibility(View.VISIBLE);
            // Read count is total minus unread over total, so totalCount 10 and unReadCount 3 show
            // "7/10" followed by the localized read label.
            tvRead.setText((bean.totalCount - bean.unReadCount) + "/" + bean.totalCount + LanguageV2Util.getText("人已读"));
        }else{
            imageViewEye.setVisibility(View.GONE);
            tvRead.setVisibility(View.GONE);
            tvRead.setText("");
        }
        if(bean.getPicturePathList().size()>0){
            myGirView.setVisibility(View.VISIBLE);
            SuggestionListImageAdapter imageAdapter = new SuggestionListImageAdapter(bean.getPicturePathList(), context);
            myGirView.setAdapter(imageAdapter);
        }else{
            // An empty adapter replaces the old one before the grid is hidden, so a recycled row
            // does not keep the previous comment's pictures.
            SuggestionListImageAdapter imageAdapter = new SuggestionListImageAdapter(new ArrayList<String>(), context);
            myGirView.setAdapter(imageAdapter);
            myGirView.setVisibility(View.GONE);
        }

        // These handlers are set here, not in the constructor, because they capture this bind's
        // objectId and bean; each bind replaces the earlier listeners.
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentCallBack.onComment(objectId,MeetingCommentViewHolder.this.user,bean);
            }
        });

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentCallBack.onComment(objectId,MeetingCommentViewHolder.this.user,bean);
            }
        });

    }
}
