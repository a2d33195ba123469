/*
 * Fills the meeting dialog list, where each DialoCreateBean's getItemType selects one of seven
 * holders (1, 2, 3, 4, 7, 8, 9), each inflated from its own dialog layout. Message and
 * home-page-scan holders receive the dialog's message callback, and the scan holder also receives
 * the isHomePageMoreMeetings flag. Binding looks each bean up by position through
 * getDialoCreateBeanByPosition, which yields null for a null or empty list. Type 8 passes only the
 * task user title and value, while the other types pass the whole bean. The list is held by
 * reference and has no setter.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.dialog.EMeetingDialog;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDialogCheckEmpsViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDialogHeaderViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDialogHomePageScanViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDialogMessageViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDialogProcessViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDialogTaskProcessViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDialogTaskUsersViewHolder;

import java.util.List;

public class MeetingDialogAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<DialoCreateBean> list;
    private Context context;
    private LayoutInflater inflater;
    private EMeetingDialog.EmeetingDialogMessageCallBack messageCallBack;
    /**
     * Fixed at construction and forwarded only to the home page scan holder.
     */
    private boolean isHomePageMoreMeetings;

    public MeetingDialogAdapter(Context context, List<DialoCreateBean> list, EMeetingDialog.EmeetingDialogMessageCallBack messageCallBack, boolean isHomePageMoreMeetings) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.messageCallBack = messageCallBack;
        this.isHomePageMoreMeetings = isHomePageMoreMeetings;
    }

    /**
     * @param viewType message-1  check emps-2  title-3  process-4  task process-7  task users-8  home page scan-9
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Values 5 and 6 have no layout here; only the seven listed types get a holder.
        switch (viewType) {
            case 1:
                return new MeetingDialogMessageViewHolder(inflater.inflate(R.layout.dialog_meeting_message, viewGroup, false), context, messageCallBack);
            case 2:
                return new MeetingDialogCheckEmpsViewHolder(inflater.inflate(R.layout.dialog_meeting_check_emps, viewGroup, false), context);
            case 3:
                return new MeetingDialogHeaderViewHolder(inflater.inflate(R.layout.dialog_meeting_title, viewGroup, false), context);
            case 4:
                return new MeetingDialogProcessViewHolder(inflater.inflate(R.layout.dialog_meeting_process, viewGroup, false), context);
            case 7:
                return new MeetingDialogTaskProcessViewHolder(inflater.inflate(R.layout.dialog_meeting_task_process, viewGroup, false), context);
            case 8:
                return new MeetingDialogTaskUsersViewHolder(inflater.inflate(R.layout.dialog_meeting_task_users, viewGroup, false), context);
            case 9:
                return new MeetingDialogHomePageScanViewHolder(inflater.inflate(R.layout.dialog_home_page_scan, viewGroup, false), context, messageCallBack, isHomePageMoreMeetings);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 1:
                // The bean is looked up twice, once for the null check and once for binding; both
                // return the same element since nothing changes the list in between.
                if (getDialoCreateBeanByPosition(i) != null) {
                    ((MeetingDialogMessageViewHolder) viewHolder).bindData(getDialoCreateBeanByPosition(i));
                }
                break;
            case 2:
                if (getDialoCreateBeanByPosition(i) != null) {
                    ((MeetingDialogCheckEmpsViewHolder) viewHolder).bindData(getDialoCreateBeanByPosition(i));
                }
                break;
            case 3:
                if (getDialoCreateBeanByPosition(i) != null) {
                    ((MeetingDialogHeaderViewHolder) viewHolder).bindData(getDialoCreateBeanByPosition(i));
                }
                break;
            case 4:
                if (getDialoCreateBeanByPosition(i) != null) {
                    ((MeetingDialogProcessViewHolder) viewHolder).bindData(getDialoCreateBeanByPosition(i));
                }
                break;
            case 7:
                if (getDialoCreateBeanByPosition(i) != null) {
                    ((MeetingDialogTaskProcessViewHolder) viewHolder).bindData(getDialoCreateBeanByPosition(i));
                }
                break;
            case 8:
                if (getDialoCreateBeanByPosition(i) != null) {
                    ((MeetingDialogTaskUsersViewHolder) viewHolder).bindData(getDialoCreateBeanByPosition(i).getTaskUserTitle(), getDialoCreateBeanByPosition(i).getTaskUserValue());
                }
                break;
            case 9:
                if (getDialoCreateBeanByPosition(i) != null) {
                    ((MeetingDialogHomePageScanViewHolder) viewHolder).bindData(getDialoCreateBeanByPosition(i));
                }
                break;
        }
    }

    /**
     * A null or empty list gives null; otherwise the position is used as the index without a range
     * check.
     */
    private DialoCreateBean getDialoCreateBeanByPosition(int position) {
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is created or bound.
        return list == null?0:list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reports type 1 for a null or empty list instead of indexing into it; otherwise each bean
        // must carry one of the seven handled types to get a holder.
        if (list == null || (list.size() == 0)) {
            return 1;
        }
        return list.get(position).getItemType();
    }
}
