/*
 * Shows a mixed list of ZcCreateExceptionBean items in a RecyclerView, where each bean's getType
 * value picks the layout and holder for its row. onCreateViewHolder inflates a layout per type and
 * gives the holder the callback for that kind of row. onBindViewHolder reads the type again and
 * passes either the whole bean or just its picture or file part to the holder. Several types share
 * one holder: 8, 11 and 12 all use the end-time row. The list is held by reference and can be
 * swapped through the setter, and every lookup treats a null list as empty.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.basecallback.IZcCreateExceptionClickCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.viewholder.AndonWorkOrderViewHolder;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.EmptyViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingContentViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingEndTimeViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingFileHeaderViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingFileViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingPicViewHolder;

import java.util.List;

public class ZcCreateExceptionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<ZcCreateExceptionBean> zcCreateExceptionBeans;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared by the content, file-header, end-time and work-order holders (types 6, 7, 8, 11, 12
     * and 13).
     */
    private IZcCreateExceptionClickCallBack IZcCreateExceptionClickCallBack;
    private IFilePictureCallBack pictureCallBack;
    private IFileAttachmentCallBack attachmentCallBack;

    public ZcCreateExceptionAdapter(Context context, List<ZcCreateExceptionBean> zcCreateExceptionBeans,
                                    IZcCreateExceptionClickCallBack IZcCreateExceptionClickCallBack,
                                    IFilePictureCallBack pictureCallBack,
                                    IFileAttachmentCallBack attachmentCallBack) {
        this.zcCreateExceptionBeans = zcCreateExceptionBeans;
        this.context = context;
        this.IZcCreateExceptionClickCallBack = IZcCreateExceptionClickCallBack;
        this.pictureCallBack = pictureCallBack;
        this.attachmentCallBack = attachmentCallBack;
        // Made once from the constructor's context and reused to inflate every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This local is set only inside case 10's argument list; every other case uses
        // this.context directly.
        Context context;
        switch (viewType) {
            case 6:
                return new MeetingContentViewHolder(inflater.inflate(R.layout.item_meeting_topic_content, parent, false), this.context, IZcCreateExceptionClickCallBack);
            case 2:
                return new MeetingPicViewHolder(inflater.inflate(R.layout.item_meeting_create_pic, parent, false), this.context, pictureCallBack);
            case 8:
            case 11:
            case 12:
                return new MeetingEndTimeViewHolder(inflater.inflate(R.layout.item_meeting_end_time, parent, false), this.context, IZcCreateExceptionClickCallBack);
            case 10:
                // Arguments run left to right, so the assignment to the local context finishes
                // before ContextCompat.getColor reads it. The empty row also gets a 10 dp value
                // converted to pixels by DensityUtils.
                return new EmptyViewHolder(inflater.inflate(R.layout.view_empty, parent, false), context = this.context, ContextCompat.getColor(context, R.color.common_style_bg_new), DensityUtils.dp2px(this.context, 10.0F), false);
            case 3:
                return new MeetingFileViewHolder(inflater.inflate(R.layout.item_meeting_create_file, parent, false), this.context, attachmentCallBack);
            case 7:
                return new MeetingFileHeaderViewHolder(inflater.inflate(R.layout.item_meeting_create_file_header, parent, false), this.context, IZcCreateExceptionClickCallBack);
            case 13:
                return new AndonWorkOrderViewHolder(inflater.inflate(R.layout.item_andon_work_order, parent, false), this.context, IZcCreateExceptionClickCallBack);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is looked up again from the position, so each cast below matches the holder
        // that onCreateViewHolder built for the same type.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            // Types 10 and 7 have no case here, so their holders are never given a bean at bind
            // time.
            case 6:
                if (getmeetingBeanByPosition(position) != null) {
                    ((MeetingContentViewHolder) holder).bindData(getmeetingBeanByPosition(position));
                }
                break;
            // Picture rows bind only getPicBean from the bean, and file rows (type 3) bind only
            // getFileBean.
            case 2:
                if (getmeetingBeanByPosition(position) != null) {
                    ((MeetingPicViewHolder) holder).bindData(getmeetingBeanByPosition(position).getPicBean());
                }
                break;
            case 8:
            case 11:
            case 12:
                if (getmeetingBeanByPosition(position) != null) {
                    ((MeetingEndTimeViewHolder) holder).bindData(getmeetingBeanByPosition(position));
                }
                break;
            case 3:
                if (getmeetingBeanByPosition(position) != null) {
                    ((MeetingFileViewHolder) holder).bindData(getmeetingBeanByPosition(position).getFileBean());
                }
                break;
            case 13:
                if (getmeetingBeanByPosition(position) != null) {
                    ((AndonWorkOrderViewHolder) holder).bindData(getmeetingBeanByPosition(position));
                }
                break;
        }
    }

    //获取实体
    private ZcCreateExceptionBean getmeetingBeanByPosition(int position) {
        // A non-empty list is indexed directly, so a position outside it throws
        // IndexOutOfBoundsException; a null or empty list gives null, and onBindViewHolder then
        // skips the bind.
        if (zcCreateExceptionBeans != null && zcCreateExceptionBeans.size() != 0) {
            return zcCreateExceptionBeans.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return zcCreateExceptionBeans == null ? 0 : zcCreateExceptionBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list the type is 10, the empty-view row; otherwise the bean's own
        // getType decides, e.g. a bean with type 12 is built and bound as an end-time row.
        if (zcCreateExceptionBeans == null || zcCreateExceptionBeans.size() == 0) {
            return 10;
        } else {
            return zcCreateExceptionBeans.get(position).getType();
        }
    }

    /**
     * Returns the same list object the adapter reads, so changes made through it show in the rows
     * once the adapter is notified.
     */
    public List<ZcCreateExceptionBean> getZcCreateExceptionBeans() {
        return zcCreateExceptionBeans;
    }

    /**
     * Only swaps the reference and sends no change notification, so the caller has to notify the
     * RecyclerView itself.
     */
    public void setZcCreateExceptionBeans(List<ZcCreateExceptionBean> zcCreateExceptionBeans) {
        this.zcCreateExceptionBeans = zcCreateExceptionBeans;
    }
}
