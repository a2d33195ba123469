/*
 * Backs the meeting screens' lists with EasyRecyclerView's RecyclerArrayAdapter, where each row is
 * a MeetListCreateBean wrapper whose viewType picks a holder for meetings, tasks, subjects,
 * attendance invitations, attendee states, invite entries or provider problems. getViewType reads
 * the wrapper's type, OnCreateViewHolder builds the matching holder with the listeners it needs,
 * and OnBindViewHolder unwraps the matching inner bean and passes it on. Four constructors each
 * set a different subset of the click callbacks; fields left unset stay null and are still handed
 * to whatever holder a row type creates. The row data itself lives in the base class and is read
 * through getAllData.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetAttendUserBean;
import com.almetec.jy.jycreative.bean.MeetInviteUserBean;
import com.almetec.jy.jycreative.bean.MeetListCreateBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.viewholder.MeetingApplyUserViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingAttendConfirmViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingAttendPendingViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingAttendRefuseViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingAttendSignViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingInviteListViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingMeetingListViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingMyTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingSubjectListViewHolder;
import com.almetec.jy.jycreative.viewholder.ProviderProblemViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MeetingListAdapter extends RecyclerArrayAdapter<MeetListCreateBean> {

    private Context context;
    /**
     * Used only by the attendance-application holder for type 5 rows; false unless a constructor
     * sets it.
     */
    private boolean isoOriginator;
    private ICheckLargePictureCallBack checkLargePictureCallBack;
    //会议列表接口
    private ICommonClickCallBack meetItemClickListener;
    /**
     * Accept and refuse callbacks for meeting rows, types 1 and 6.
     */
    private ICommonClickCallBack<MeetingBean> acceptMeetingClickListener;
    private ICommonClickCallBack<MeetingBean> refusedMeetingClickListener;
    /**
     * Accept and refuse callbacks for attendance invitations, used by type 5 rows.
     */
    private ICommonClickCallBack<MeetInviteUserBean> acceptAttendInviteClickListener;
    private ICommonClickCallBack<MeetInviteUserBean> refusedAttendInviteClickListener;
    //会议用户
    private ICommonClickCallBack<MeetAttendUserBean> meetAttendUserClickListener;
    //任务
    private ICommonClickCallBack<MeetingTaskBean> taskClickListener;
    /**
     * Used by invite-list rows, types 13 to 15.
     */
    private ICommonClickCallBack<MeetListCreateBean> inviteClickListener;

    //主题设置
    private ICommonClickCallBack<MeetingSubjectBean> subjectClickListener;

    /**
     * Subject-list constructor: only subjectClickListener is set, so holders for any other type
     * receive null listeners.
     */
    public MeetingListAdapter(Context context,ICommonClickCallBack<MeetingSubjectBean> subjectClickListener) {
        super(context);
        this.context = context;
        this.subjectClickListener = subjectClickListener;
    }

    /**
     * Fullest constructor, for meeting and attendee lists; the task, invite and subject listeners
     * stay null.
     */
    public MeetingListAdapter(Context context, boolean isoOriginator, ICommonClickCallBack meetItemClickListener, ICheckLargePictureCallBack checkLargePictureCallBack
            , ICommonClickCallBack<MeetingBean> acceptMeetingClickListener, ICommonClickCallBack<MeetingBean> refusedMeetingClickListener
            , ICommonClickCallBack<MeetAttendUserBean> meetAttendUserClickListener,ICommonClickCallBack<MeetInviteUserBean> acceptAttendInviteClickListener,ICommonClickCallBack<MeetInviteUserBean> refusedAttendInviteClickListener) {
        super(context);
        this.context = context;
        this.isoOriginator = isoOriginator;
        this.meetItemClickListener=meetItemClickListener;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        this.acceptMeetingClickListener = acceptMeetingClickListener;
        this.refusedMeetingClickListener = refusedMeetingClickListener;
        this.meetAttendUserClickListener = meetAttendUserClickListener;
        this.acceptAttendInviteClickListener = acceptAttendInviteClickListener;
        this.refusedAttendInviteClickListener = refusedAttendInviteClickListener;
    }

    /**
     * Task constructor: sets the picture callback, taskClickListener (types 2 and 16) and
     * inviteClickListener (types 13 to 15), while isoOriginator stays false.
     */
    public MeetingListAdapter(Context context, ICheckLargePictureCallBack checkLargePictureCallBack, ICommonClickCallBack<MeetingTaskBean> taskClickListener,ICommonClickCallBack<MeetListCreateBean> inviteClickListener) {
        super(context);
        this.context = context;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        this.taskClickListener = taskClickListener;
        this.inviteClickListener = inviteClickListener;
    }


    /**
     * Attendance-invitation constructor: sets only the originator flag and the two invitation
     * callbacks that type 5 rows use.
     */
    public MeetingListAdapter(Context context, boolean isoOriginator, ICommonClickCallBack<MeetInviteUserBean> acceptAttendInviteClickListener, ICommonClickCallBack<MeetInviteUserBean> refusedAttendInviteClickListener) {
        super(context);
        this.context = context;
        this.isoOriginator = isoOriginator;
        this.acceptAttendInviteClickListener = acceptAttendInviteClickListener;
        this.refusedAttendInviteClickListener = refusedAttendInviteClickListener;

    }

    /**
     * Library hook for holder creation, called with the value getViewType returned. Codes 1 and 6,
     * and 10 and 11, share a holder and differ only in a flag passed while binding; 9 and 12, and
     * 13 to 15, are handled identically. Codes not listed return null.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://会议
            case 6://可选会议
                return new MeetingMeetingListViewHolder(parent, context,meetItemClickListener,checkLargePictureCallBack,acceptMeetingClickListener, refusedMeetingClickListener);
            //            我的任务
            case 2:
                return new MeetingMyTaskViewHolder(parent, context, taskClickListener, checkLargePictureCallBack);
            case 3://会议主题
                // This holder takes context before parent, the reverse of the others.
                return new MeetingSubjectListViewHolder(context, parent, subjectClickListener);
            case 5://参会申请邀请
                return new MeetingApplyUserViewHolder(context, parent,  isoOriginator,acceptAttendInviteClickListener, refusedAttendInviteClickListener);
            //            参会确认
            case 7:
                // The confirmed-attendee holder gets neither context nor listener.
                return new MeetingAttendConfirmViewHolder(parent);
            //            参会申请人
            case 8:
                return new MeetingAttendPendingViewHolder(parent, meetAttendUserClickListener);
            case 9:
            case 12:
                return new MeetingAttendRefuseViewHolder(parent, context);
            case 10:
            case 11:
                return new MeetingAttendSignViewHolder(parent, context);
            case 13:
            case 14:
            case 15:
                return new MeetingInviteListViewHolder(parent, context,inviteClickListener);

            case 16:
                return new ProviderProblemViewHolder(parent, context, taskClickListener);
        }
        return null;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Each branch unwraps the inner bean for its type and skips binding when the wrapper or
        // that inner bean is null, so a wrapper carrying a different inner bean leaves the row
        // unbound.
        switch (getViewType(position)) {
            case 1://会议
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getMeetingBean() != null) {
                    ((MeetingMeetingListViewHolder) holder).bindData(getMeetBeanByPosition(position).getMeetingBean(),null,false,false);
                }
                break;
            case 6://可选会议
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getMeetingBean() != null) {
                    ((MeetingMeetingListViewHolder) holder).bindData(getMeetBeanByPosition(position).getMeetingBean(),null,true,false);
                }
                break;
            //            我的任务
            case 2:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getMeetingTaskBean() != null) {
                    ((MeetingMyTaskViewHolder) holder).bindData(getMeetBeanByPosition(position).getMeetingTaskBean(),null, false);
                }
                break;
            //主题
            case 3:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getSubjectBean()!= null){
                    ((MeetingSubjectListViewHolder) holder).bindData(getMeetBeanByPosition(position).getSubjectBean());
                }
                break;
            //            参会申请邀请
            case 5:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getInviteUserBean() != null) {
                    ((MeetingApplyUserViewHolder) holder).bindData(getMeetBeanByPosition(position).getInviteUserBean(),null, false);
                }
                break;

            //            参会确认
            case 7:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getUserBean() != null) {
                    ((MeetingAttendConfirmViewHolder) holder).bindData(getMeetBeanByPosition(position).getUserBean());
                }
                break;
            //            参会申请人
            case 8:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getUserBean() != null) {
                    ((MeetingAttendPendingViewHolder) holder).bindData(getMeetBeanByPosition(position).getUserBean());
                }
                break;
            case 9:
            case 12:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getUserBean() != null) {
                    ((MeetingAttendRefuseViewHolder) holder).bindData(getMeetBeanByPosition(position).getUserBean());
                }
                break;
            case 10:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getUserBean() != null) {
                    ((MeetingAttendSignViewHolder) holder).bindData(getMeetBeanByPosition(position).getUserBean(), true);
                }
                break;
            case 11:
                if (getMeetBeanByPosition(position) != null && getMeetBeanByPosition(position).getUserBean() != null) {
                    ((MeetingAttendSignViewHolder) holder).bindData(getMeetBeanByPosition(position).getUserBean(), false);
                }
                break;

            case 13:
            case 14:
            case 15:
                // Invite rows receive the whole wrapper rather than an inner bean, so only the
                // wrapper is null-checked.
                if (getMeetBeanByPosition(position) != null) {
                    ((MeetingInviteListViewHolder) holder).bindData(getMeetBeanByPosition(position));
                }
                break;
            case 16:
                if (getMeetBeanByPosition(position) != null&&getMeetBeanByPosition(position).getMeetingTaskBean() != null) {
                    ((ProviderProblemViewHolder) holder).bindData(getMeetBeanByPosition(position).getMeetingTaskBean(),null, false);
                }
        }
    }

    /**
     * Returns null when there is no data; otherwise position must be within the base class's data
     * list.
     */
    private MeetListCreateBean getMeetBeanByPosition(int position) {
        if (getAllData() != null && getAllData().size() > 0) {
            return getAllData().get(position);
        }
        return null;
    }

    @Override
    public int getViewType(int position) {
        // Falls back to type 1 when there is no data, so an empty list reports the meeting type
        // for any position asked.
        return getAllData() != null && getAllData().size() != 0 ? getAllData().get(position).getViewType() :
                1;
    }
}
