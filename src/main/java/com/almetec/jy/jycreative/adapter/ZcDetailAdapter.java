/*
 * Renders an exception's detail page as a RecyclerView of ZcExceptionDetailCreateBean rows, with
 * each bean's getType choosing one of seven layouts: top sections, process steps, files, comments
 * or an empty view. A bean carries several optional parts, and onBindViewHolder picks the part its
 * type needs (file entity, comment, exception or review bean). It binds only when both the bean
 * and that part are non-null. The comment type and object id from the constructor reach every
 * comment row, the id at bind time. The list starts null, so no rows show until setList supplies
 * one and refreshes the view.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommentCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.bean.ZcExceptionDetailCreateBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.CommonAndonExceptionDetailTopViewHolder;
import com.almetec.jy.jycreative.viewholder.CommonAndonProcessViewHolder;
import com.almetec.jy.jycreative.viewholder.EmptyViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingCommentViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingFileViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcExceptionDetailTopViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcExceptionOperationProcessViewHolder;

import java.util.List;

public class ZcDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Left null by the constructor; only setList fills it, and every lookup treats null as empty.
     */
    private List<ZcExceptionDetailCreateBean> list;
    private LayoutInflater inflater;
    private Context context;
    private ICommentCallBack commentCallBack;
    private ICommonClickCallBack commentLongClickListener;
    private IAttachmentCallBack checkFileDetailClickListener;
    private ICheckLargePictureCallBack checkLargePictureCallBack;
    private IFileAttachmentCallBack attachmentCallBack;
    /**
     * Handed to each comment holder when it is created.
     */
    private int commentType;
    /**
     * Passed along with each comment at bind time, not at creation.
     */
    private long objectId;

    public ZcDetailAdapter(Context context,
                           int commentType,
                           long objectId,
                           ICommentCallBack commentCallBack,
                           ICommonClickCallBack commentLongClickListener,
                           IAttachmentCallBack checkFileDetailClickListener,
                           ICheckLargePictureCallBack checkLargePictureCallBack,
                           IFileAttachmentCallBack attachmentCallBack) {
        this.context = context;
        this.commentType = commentType;
        this.objectId = objectId;
        this.commentCallBack = commentCallBack;
        this.commentLongClickListener = commentLongClickListener;
        this.checkFileDetailClickListener = checkFileDetailClickListener;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        this.attachmentCallBack = attachmentCallBack;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assigned only inside case 5's argument list so that getColor can read it; the other
        // cases use this.context.
        Context context;
        switch (viewType) {
            case 2:
                return new MeetingFileViewHolder(inflater.inflate(R.layout.item_meeting_create_file, parent, false), this.context, attachmentCallBack);
            case 4:
                // The comment holder gets the comment type and both comment callbacks; its last
                // argument is null.
                return new MeetingCommentViewHolder(inflater.inflate(R.layout.item_meeting_comment, parent, false), this.context, commentType, commentCallBack, commentLongClickListener,null);
            case 9:
                return new ZcExceptionDetailTopViewHolder(inflater.inflate(R.layout.item_zc_exception_detail_top, parent, false), this.context, checkLargePictureCallBack);
            case 10:
                // Types 10 and 12 inflate the same process layout but use different holder
                // classes, and both get the file-detail and large-picture callbacks.
                return new ZcExceptionOperationProcessViewHolder(inflater.inflate(R.layout.item_zc_exception_operation_process, parent, false), this.context, checkFileDetailClickListener, checkLargePictureCallBack);
            case 11:
                return new CommonAndonExceptionDetailTopViewHolder(inflater.inflate(R.layout.item_common_andon_exception_detail_top, parent, false), this.context, checkLargePictureCallBack);
            case 12:
                return new CommonAndonProcessViewHolder(inflater.inflate(R.layout.item_zc_exception_operation_process, parent, false), this.context, checkFileDetailClickListener, checkLargePictureCallBack);
            case 5:
                // Left-to-right argument order sets the local context before
                // ContextCompat.getColor uses it; the 10 dp value is turned into pixels by
                // DensityUtils.
                return new EmptyViewHolder(inflater.inflate(R.layout.view_empty, parent, false), context = this.context, ContextCompat.getColor(context, R.color.common_style_bg_new), DensityUtils.dp2px(this.context, 10.0F), false);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the bean at this position, so each cast below matches the holder
        // created for the same type.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 2:
                // Each call to getEmeetingBeanByPosition indexes the list again; a null file
                // entity leaves the holder unbound.
                if (getEmeetingBeanByPosition(position) != null && getEmeetingBeanByPosition(position).getFileEntity() != null) {
                    ((MeetingFileViewHolder) holder).bindData(getEmeetingBeanByPosition(position).getFileEntity());
                }
                break;
            case 4:
                if (getEmeetingBeanByPosition(position) != null && getEmeetingBeanByPosition(position).getCommentBean() != null) {
                    ((MeetingCommentViewHolder) holder).bindData(getEmeetingBeanByPosition(position).getCommentBean(),objectId);
                }
                break;
            case 9:
                // Types 9 and 11 both read getZcAndonException but bind it to different top
                // holders; 10 and 12 likewise share getZcExceptionReviewBean.
                if (getEmeetingBeanByPosition(position) != null && getEmeetingBeanByPosition(position).getZcAndonException() != null) {
                    ((ZcExceptionDetailTopViewHolder) holder).bindData(getEmeetingBeanByPosition(position).getZcAndonException());
                }
                break;
            case 10:
                if (getEmeetingBeanByPosition(position) != null && getEmeetingBeanByPosition(position).getZcExceptionReviewBean() != null) {
                    ((ZcExceptionOperationProcessViewHolder) holder).bindData(getEmeetingBeanByPosition(position).getZcExceptionReviewBean());
                }
                break;
            case 11:
                if (getEmeetingBeanByPosition(position) != null && getEmeetingBeanByPosition(position).getZcAndonException() != null) {
                    ((CommonAndonExceptionDetailTopViewHolder) holder).bindData(getEmeetingBeanByPosition(position).getZcAndonException());
                }
                break;
            case 12:
                if (getEmeetingBeanByPosition(position) != null && getEmeetingBeanByPosition(position).getZcExceptionReviewBean() != null) {
                    ((CommonAndonProcessViewHolder) holder).bindData(getEmeetingBeanByPosition(position).getZcExceptionReviewBean());
                }
                break;
        }
    }

    //获取实体
    private ZcExceptionDetailCreateBean getEmeetingBeanByPosition(int position) {
        // A null or empty list gives null; otherwise the position has to be in range or list.get
        // throws.
        if (list != null && list.size() > 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a null list maps to 5, the empty view, and a bean whose getType is 4 maps
        // to a comment row.
        return list == null || list.size() == 0 ? 5 : list.get(position).getType();
    }

    public List<ZcExceptionDetailCreateBean> getList() {
        return list;
    }

    public void setList(List<ZcExceptionDetailCreateBean> list) {
        this.list = list;
        // Refreshes the whole data set so every row is rebuilt from the new list, whose items and
        // types may all differ.
        notifyDataSetChanged();
    }
}
