/*
 * Shows a mixed list of message records in a RecyclerView, with a different card layout for each
 * kind of record. getCount refreshes the cached list from the adapter's data, and getViewType
 * reads each record's type (and for some types its LPA plan or modelType) to pick one of the ITEM_
 * codes. OnCreateViewHolder builds the matching view holder and hands it the callbacks given to
 * the constructor. OnBindViewHolder turns the record's untyped payload into a typed bean for that
 * holder, and it and getViewType both index the cached list that getCount stores.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.ILpaTaskPlanClickCallBack;
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;
import com.almetec.jy.jycreative.bean.MeetInviteUserBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;
import com.almetec.jy.jycreative.bean.task.ProblemBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.viewholder.AdviseViewHolder;
import com.almetec.jy.jycreative.viewholder.CommonAndonViewHolder;
import com.almetec.jy.jycreative.viewholder.IssueTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.IssueViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaPlanViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaTaskNotMineViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaTaskPlanViewHolder;
import com.almetec.jy.jycreative.viewholder.LpaTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.MaintainTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingApplyUserViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingMeetingListViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingMyTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.PendingMeetingViewHolder;
import com.almetec.jy.jycreative.viewholder.PlanTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.ProviderProblemViewHolder;
import com.almetec.jy.jycreative.viewholder.SuggestionListViewHolder;
import com.almetec.jy.jycreative.viewholder.TF4CommonTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.TPMRemindViewHolder;
import com.almetec.jy.jycreative.viewholder.TPMRepairViewHolder;
import com.almetec.jy.jycreative.viewholder.TPMTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.TaskAndonViewHolder;
import com.almetec.jy.jycreative.viewholder.WaitingCheckViewHolder;
import com.almetec.jy.jycreative.viewholder.ZcExceptionViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 任务列表
 */
public class TaskAdapter extends RecyclerArrayAdapter<MessageDetailBean> {
    /**
     * View-type codes returned by getViewType and switched on in OnCreateViewHolder and
     * OnBindViewHolder. Each value must stay distinct: RecyclerView keeps a separate recycling
     * pool per code, so a clash would hand a holder of one class to a branch that casts it to
     * another.
     */
    private static final int ITEM_ADVISE = 1;
    private static final int ITEM_LPA_MINE = 2;
    private static final int ITEM_NOT_MINE = 3;
    private static final int ITEM_ADNON = 4;
    private static final int ITEM_E_MEETING_TASK = 5;
    private static final int ITEM_E_MEETING_AUDIT = 6;
    private static final int ITEM_E_MEETING_CONFIRM = 7;
    private static final int ITEM_ZC_ANDON = 8;
    private static final int ITEM_WAITING_START_MEETING = 9;
    private static final int ITEM_COMMON_ANDON = 10;
    private static final int ITEM_PROVIDER_MEETING = 11;
    public static final int ITEM_PLAN_TASK = 12;
    public static final int ITEM_COMMON_TASK = 13;//TF4通用任务
    public static final int ITEM_ISSUE_TASK = 14;// TF4问题点任务
    public static final int ITEM_ISSUE = 15;// 问题点
    public static final int ITEM_LPA_PLAN = 16;// LPA计划
    public static final int ITEM_LPA_TASK = 17;// LPA任务
    public static final int ITEM_TPM_REMIND = 18;// TPM提醒任务
    public static final int ITEM_TPM_TASK = 19;// TPM任务
    public static final int ITEM_TPM_REPAIR = 20;// TPM报修任务
    /**
     * Both spare-part codes build and bind a WaitingCheckViewHolder in the same way; only the
     * message type that selects them differs, and they still get separate recycling pools.
     */
    public static final int ITEM_EQUIPMENT_PIECE = 21;// 设备备件点检
    public static final int ITEM_EQUIPMENT_PIECE_COUNT_NOT_ENOUGH = 22;// 设备备件点检（线边库存不足）
    public static final int ITEM_TPM_MAINTAIN = 23;// TPM保养
    /**
     * Context passed on to every view holder constructor.
     */
    private Context mContext;

    /**
     * The callbacks below are only stored here and handed to the holders that use them in
     * OnCreateViewHolder; the adapter itself never invokes any of them.
     */
    private ICommonClickCallBack<MeetInviteUserBean> acceptAttendInviteClickListener;//邀请接受
    private ICommonClickCallBack<MeetInviteUserBean> refusedAttendInviteClickListener;//邀请拒绝
    private ICheckLargePictureCallBack checkLargePictureCallBack;
    private ICommonClickCallBack<MeetingBean> meetClickListener;//任务模块加入会议状态
    private ICommonClickCallBack<MeetingBean> acceptClickListener;//会议接受
    private ICommonClickCallBack<MeetingBean> refusedClickListener;//会议拒绝
    private ICommonClickCallBack<MeetingTaskBean> taskClickListener;//会议任务接受状态
    /**
     * The three advise listeners are wired only into SuggestionListViewHolder, through setters.
     */
    private AdviseViewHolder.MyViewClick viewClick;//建议列表
    private AdviseViewHolder.DianzanListener dianzanListener;//点赞
    private AdviseViewHolder.CommentListener commentListener;//评论
    private ICommonClickCallBack commonClickCallBack;//点击跳转
    private TaskAndonViewHolder.AndonViewClickListener andonViewClickListener;//安灯异常
    /**
     * Snapshot of getAllData() taken on each getCount call; getViewType and OnBindViewHolder index
     * into it by adapter position, so it has to describe the same items the RecyclerView is laying
     * out.
     */
    private List<MessageDetailBean> list;

    /**
     * Shared by both LPA plan holders, the one for the user's own tasks and the one for other
     * people's.
     */
    private ILpaTaskPlanClickCallBack lpaTaskPlanClickCallBack;


    /**
     * Stores every callback exactly as given, without checking it. Which holders receive each
     * callback is decided in OnCreateViewHolder.
     */
    public TaskAdapter(Context mContext, ILpaTaskPlanClickCallBack lpaTaskPlanClickCallBack, AdviseViewHolder.MyViewClick viewClick, AdviseViewHolder.DianzanListener dianzanListener, AdviseViewHolder.CommentListener commentListener, TaskAndonViewHolder.AndonViewClickListener andonViewClickListener,
                       ICommonClickCallBack commonClickCallBack, ICheckLargePictureCallBack checkLargePictureCallBack,
                       ICommonClickCallBack<MeetingBean> meetClickListener, ICommonClickCallBack<MeetingBean> acceptClickListener, ICommonClickCallBack<MeetingBean> refusedClickListener, ICommonClickCallBack<MeetingTaskBean> taskClickListener, ICommonClickCallBack<MeetInviteUserBean> acceptAttendInviteClickListener, ICommonClickCallBack<MeetInviteUserBean> refusedAttendInviteClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.lpaTaskPlanClickCallBack = lpaTaskPlanClickCallBack;
        this.viewClick = viewClick;
        this.dianzanListener = dianzanListener;
        this.commentListener = commentListener;
        this.andonViewClickListener = andonViewClickListener;
        this.commonClickCallBack = commonClickCallBack;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        this.meetClickListener = meetClickListener;
        this.acceptClickListener = acceptClickListener;
        this.refusedClickListener = refusedClickListener;
        this.taskClickListener = taskClickListener;
        this.acceptAttendInviteClickListener = acceptAttendInviteClickListener;
        this.refusedAttendInviteClickListener = refusedAttendInviteClickListener;
    }

    /**
     * Builds an empty holder for one view type; its data is attached later in OnBindViewHolder. A
     * viewType outside the ITEM_ codes falls through to return null, though every code getViewType
     * returns has a case here.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_ADVISE:
                SuggestionListViewHolder suggestionListViewHolder = new SuggestionListViewHolder(parent, mContext, true);
                suggestionListViewHolder.setViewClick(viewClick);
                suggestionListViewHolder.setOnDianzanListener(dianzanListener);
                suggestionListViewHolder.setOnCommentListener(commentListener);
                return suggestionListViewHolder;
            case ITEM_NOT_MINE:
                return new LpaTaskNotMineViewHolder(parent, mContext, true, lpaTaskPlanClickCallBack);
            case ITEM_LPA_MINE:
                return new LpaTaskPlanViewHolder(parent, mContext, true, lpaTaskPlanClickCallBack);
            case ITEM_ADNON:
                return new TaskAndonViewHolder(parent, mContext, andonViewClickListener);
            case ITEM_E_MEETING_TASK:
                return new MeetingMyTaskViewHolder(parent, mContext, taskClickListener, checkLargePictureCallBack);
            case ITEM_E_MEETING_AUDIT:
                return new MeetingApplyUserViewHolder(mContext, parent, true, acceptAttendInviteClickListener, refusedAttendInviteClickListener);
            case ITEM_E_MEETING_CONFIRM:
                return new MeetingMeetingListViewHolder(parent, mContext, meetClickListener, checkLargePictureCallBack, acceptClickListener, refusedClickListener);
            // Only this holder receives commonClickCallBack, alongside checkLargePictureCallBack,
            // which the meeting task and meeting confirmation cards also get.
            case ITEM_ZC_ANDON:
                ZcExceptionViewHolder zcExceptionViewHolder = new ZcExceptionViewHolder(parent, mContext, commonClickCallBack, checkLargePictureCallBack, true);
                return zcExceptionViewHolder;
            case ITEM_WAITING_START_MEETING:
                return new PendingMeetingViewHolder(parent, mContext);
            case ITEM_COMMON_ANDON:
                return new CommonAndonViewHolder(parent, mContext);
            // Reuses taskClickListener, the same callback given to meeting task cards.
            case ITEM_PROVIDER_MEETING:
                return new ProviderProblemViewHolder(parent, mContext, taskClickListener);
            case ITEM_PLAN_TASK:
                return new PlanTaskViewHolder(parent, mContext);
            case ITEM_COMMON_TASK:
                return new TF4CommonTaskViewHolder(parent, mContext);
            case ITEM_ISSUE_TASK:
                return new IssueTaskViewHolder(parent, mContext);
            case ITEM_ISSUE:
                return new IssueViewHolder(parent, mContext);
            case ITEM_LPA_PLAN:
                return new LpaPlanViewHolder(parent, mContext);
            case ITEM_LPA_TASK:
                return new LpaTaskViewHolder(parent, mContext);
            case ITEM_TPM_REMIND:
                return new TPMRemindViewHolder(parent, mContext);
            case ITEM_TPM_TASK:
                return new TPMTaskViewHolder(parent, mContext);
            case ITEM_TPM_REPAIR:
                return new TPMRepairViewHolder(parent, mContext);
            // Both spare-part codes share one holder class.
            case ITEM_EQUIPMENT_PIECE:
            case ITEM_EQUIPMENT_PIECE_COUNT_NOT_ENOUGH:
                return new WaitingCheckViewHolder(parent, mContext);
            case ITEM_TPM_MAINTAIN:
                return new MaintainTaskViewHolder(parent, mContext);
        }
        return null;
    }

    /**
     * Reads the record at the position from the cached list, converts its payload where needed and
     * calls the holder's bind method. The cast in each case matches the holder class
     * OnCreateViewHolder built for the same code.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {

        // Switches on the code getViewType returned, so the record type decides both the holder
        // class and how its payload is decoded.
        switch (getViewType(position)) {
            case ITEM_ADVISE:
                // The record's createAt is copied onto its advise bean before binding, so the card
                // shows the message's time. This writes into the bean held in the list itself.
                if (list != null && list.size() > 0 && list.get(position).getAdvise() != null) {
                    list.get(position).getAdvise().setCreateAt(list.get(position).getCreateAt());
                    ((SuggestionListViewHolder) holder).setData(list.get(position).getAdvise());
                }
                break;
            case ITEM_LPA_MINE:
                // The plan bean gets the message's createAt before binding; the not-mine branch
                // below binds the plan without this copy.
                if (list.get(position) != null && list.get(position).getLpaPlan() != null) {
                    LpaTaskPlanBean lpaTaskPlanBean = list.get(position).getLpaPlan();
                    lpaTaskPlanBean.setCreateAt(list.get(position).getCreateAt());
                    ((LpaTaskPlanViewHolder) holder).setData(lpaTaskPlanBean);
                }
                break;
            case ITEM_NOT_MINE:
                if (list.get(position) != null && list.get(position).getLpaPlan() != null) {
                    ((LpaTaskNotMineViewHolder) holder).setData(list.get(position).getLpaPlan());
                }
                break;
            case ITEM_ADNON:
                if (list.get(position) != null) {
                    ((TaskAndonViewHolder) holder).setData(list.get(position));
                }
                break;
            case ITEM_E_MEETING_TASK:
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    // getObject() holds an untyped payload. Serialising it to JSON and parsing it
                    // back with fastjson turns it into the concrete bean class. Only the message
                    // type is copied onto this bean.
                    MeetingTaskBean meetBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), MeetingTaskBean.class);
                    meetBean.setType(list.get(position).getType());
                    ((MeetingMyTaskViewHolder) holder).bindData(meetBean, list.get(position).getModelTypeName(), true);
                }
                break;
            case ITEM_E_MEETING_AUDIT:
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    // Passes null as the second argument to bindData, where the other meeting
                    // cards pass getModelTypeName().
                    MeetInviteUserBean meetingBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), MeetInviteUserBean.class);
                    ((MeetingApplyUserViewHolder) holder).bindData(meetingBean, null, true);
                }
                break;
            case ITEM_E_MEETING_CONFIRM:
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    MeetingBean meetingBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), MeetingBean.class);
                    ((MeetingMeetingListViewHolder) holder).bindData(meetingBean, list.get(position).getModelTypeName(), true, true);
                }
                break;
            case ITEM_ZC_ANDON:
                if (list.get(position) != null && list.get(position).getZcCreateBean() != null) {
                    ((ZcExceptionViewHolder) holder).setData(list.get(position).getZcCreateBean());
                }
                break;
            case ITEM_WAITING_START_MEETING:
                ((PendingMeetingViewHolder) holder).bindData(JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), MeetingBean.class), list.get(position).getModelTypeName());
                break;
            case ITEM_COMMON_ANDON:
                if (list.get(position) != null) {
                    ((CommonAndonViewHolder) holder).bindData(list.get(position), list.get(position).getModelTypeName());
                }
                break;
            case ITEM_PROVIDER_MEETING:
                // Unlike the meeting task branch, this copies createAt, modelType and type from
                // the message onto the parsed bean before binding.
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    MeetingTaskBean meetBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), MeetingTaskBean.class);
                    meetBean.setCreateAt(list.get(position).getCreateAt());
                    meetBean.setModelType(list.get(position).getModelType());
                    meetBean.setType(list.get(position).getType());
                    ((ProviderProblemViewHolder) holder).bindData(meetBean, list.get(position).getModelTypeName(), true);
                }
                break;
            case ITEM_PLAN_TASK:
                // Plan, TF4 common, issue-task, LPA task, TPM task and TPM repair cards all bind
                // the same way. The payload becomes a TaskBean, takes the message's createAt and
                // updateAt, and is bound together with the raw message and its module name.
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    TaskBean taskBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), TaskBean.class);
                    taskBean.setCreateAt(list.get(position).getCreateAt());
                    taskBean.setUpdateAt(list.get(position).getUpdateAt());
                    ((PlanTaskViewHolder) holder).bindData(list.get(position), taskBean, list.get(position).getModelTypeName());
                }
                break;
            case ITEM_COMMON_TASK://TF4通用任务
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    TaskBean taskBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), TaskBean.class);
                    taskBean.setCreateAt(list.get(position).getCreateAt());
                    taskBean.setUpdateAt(list.get(position).getUpdateAt());
                    ((TF4CommonTaskViewHolder) holder).bindData(list.get(position), taskBean, list.get(position).getModelTypeName());
                }
                break;
            case ITEM_ISSUE_TASK:// TF4问题点任务
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    TaskBean taskBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), TaskBean.class);
                    taskBean.setCreateAt(list.get(position).getCreateAt());
                    taskBean.setUpdateAt(list.get(position).getUpdateAt());
                    ((IssueTaskViewHolder) holder).bindData(list.get(position), taskBean, list.get(position).getModelTypeName());
                }
                break;
            case ITEM_ISSUE:// 问题点
                // Issue cards parse the payload as ProblemBean and copy no timestamps onto it.
                ProblemBean taskBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), ProblemBean.class);
                ((IssueViewHolder) holder).bindData(list.get(position), taskBean, list.get(position).getModelTypeName());
                break;
            case ITEM_LPA_PLAN:// LPA计划
                // The payload is first parsed into a generic JSONObject so its planData entry can
                // be looked up. Binding is skipped when the parse gives null or the entry is
                // absent.
                JSONObject taskBean2 = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()));
                if (taskBean2 != null && taskBean2.get("planData") != null) {
                    ScanResultBean.PlanDataListBean planData = JSON.parseObject(JSON.toJSONString(taskBean2.get("planData")), ScanResultBean.PlanDataListBean.class);
                    // The same planData JSON is parsed a second time as LpaCheckListBean and
                    // stored inside the wrapper. The holder thus gets both the wrapper fields and
                    // the nested check list from one source.
                    planData.setPlanData(JSON.parseObject(JSON.toJSONString(taskBean2.get("planData")), LpaCheckListBean.class));
                    ((LpaPlanViewHolder) holder).bindData(list.get(position), planData, list.get(position).getModelTypeName());
                }
                break;
            case ITEM_LPA_TASK:// LPA任务
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    TaskBean tpmRemind = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), TaskBean.class);
                    tpmRemind.setCreateAt(list.get(position).getCreateAt());
                    tpmRemind.setUpdateAt(list.get(position).getUpdateAt());
                    ((LpaTaskViewHolder) holder).bindData(list.get(position), tpmRemind, list.get(position).getModelTypeName());
                }
                break;
            case ITEM_TPM_REMIND:// TPM提醒任务
                // TPM reminder payloads are parsed as PlanDataListBean, with no timestamp copy.
                ScanResultBean.PlanDataListBean tpmRemind = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), ScanResultBean.PlanDataListBean.class);
                ((TPMRemindViewHolder) holder).bindData(list.get(position), tpmRemind, list.get(position).getModelTypeName());
                break;
            case ITEM_TPM_TASK:// TPM任务
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    TaskBean taskBean3 = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), TaskBean.class);
                    taskBean3.setCreateAt(list.get(position).getCreateAt());
                    taskBean3.setUpdateAt(list.get(position).getUpdateAt());
                    ((TPMTaskViewHolder) holder).bindData(list.get(position), taskBean3, list.get(position).getModelTypeName());
                }
                break;
            case ITEM_TPM_REPAIR:// TPM报修任务
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    TaskBean tpmRepair = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), TaskBean.class);
                    tpmRepair.setCreateAt(list.get(position).getCreateAt());
                    tpmRepair.setUpdateAt(list.get(position).getUpdateAt());
                    ((TPMRepairViewHolder) holder).bindData(list.get(position), tpmRepair, list.get(position).getModelTypeName());
                }
                break;
            // Both spare-part codes share this branch and parse the payload as
            // SparePartWaitingCheckBean.
            case ITEM_EQUIPMENT_PIECE://设备备件点检
            case ITEM_EQUIPMENT_PIECE_COUNT_NOT_ENOUGH://设备备件点检（线边库存不足）
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    SparePartWaitingCheckBean tpmRemind2 = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), SparePartWaitingCheckBean.class);
                    ((WaitingCheckViewHolder) holder).bindData(list.get(position), tpmRemind2, list.get(position).getModelTypeName());
                }
                break;
            case ITEM_TPM_MAINTAIN:// TPM保养
                // Maintenance cards bind only the nested planData of the parsed PlanDataListBean,
                // and skip binding when it is null. The message's createAt is passed as a separate
                // argument rather than copied onto the bean.
                if (list.get(position) != null && list.get(position).getObject() != null) {
                    ScanResultBean.PlanDataListBean resultBean = JSON.parseObject(JSON.toJSONString(list.get(position).getObject()), ScanResultBean.PlanDataListBean.class);
                    if (resultBean.getPlanData() != null) {
                        ((MaintainTaskViewHolder) holder).bindData(list.get(position), resultBean.getPlanData(), list.get(position).getModelTypeName(), list.get(position).getCreateAt());
                    }
                }
                break;
        }
    }

    /**
     * Besides returning the size, stores the current getAllData() in the cached list; null data
     * counts as zero items.
     */
    @Override
    public int getCount() {
        list = getAllData();
        return list == null ? 0 : list.size();
    }

    /**
     * Maps a record's numeric type, and for types 7, 25 and 26 a second field, to a view-type
     * code. For example, type 26 with modelType 43 gives ITEM_TPM_TASK, while type 26 with
     * modelType 12 gives ITEM_LPA_TASK.
     */
    @Override
    public int getViewType(int position) {
        // With no cached data, every position is treated as an advise card.
        if (list == null || list.size() == 0) {
            return ITEM_ADVISE;
        }
        switch (list.get(position).getType()) {
            // A record with no LPA plan, or whose plan's getIsMineTask() is false, uses the
            // not-mine layout; only a true flag gives ITEM_LPA_MINE.
            case 7:// LPA
                if (list.get(position).getLpaPlan() == null) {
                    return ITEM_NOT_MINE;
                }
                if (list.get(position).getLpaPlan().getIsMineTask()) {
                    return ITEM_LPA_MINE;
                } else {
                    return ITEM_NOT_MINE;
                }
            case 11:
                return ITEM_ZC_ANDON;
            case 111:
                return ITEM_ADNON;
            case 13:
                return ITEM_E_MEETING_TASK;
            case 14:
                return ITEM_E_MEETING_AUDIT;
            case 15:
                return ITEM_E_MEETING_CONFIRM;
            case 16:
                return ITEM_WAITING_START_MEETING;
            case 17:
                return ITEM_COMMON_ANDON;
            case 18:
                return ITEM_PROVIDER_MEETING;
            case 19:
                return ITEM_COMMON_TASK;
            case 20:
                return ITEM_PLAN_TASK;
            case 22://问题点
                return ITEM_ISSUE;
            case 23://问题点任务
                return ITEM_ISSUE_TASK;
            // Type 24 shares the meeting task layout and binding with type 13.
            case 24:
                return ITEM_E_MEETING_TASK;
            // Only modelType 45 selects the maintenance card; any other value, 43 for example,
            // gives the LPA plan card.
            case 25://TPM保养或LPA计划
                if (list.get(position).getModelType() == 45) {
                    return ITEM_TPM_MAINTAIN;
                }
                return ITEM_LPA_PLAN;
            // modelType 43 or 45 selects the TPM task card, and any other value the LPA task card.
            // So 45 leads to maintenance under type 25 but to a TPM task here.
            case 26://TPM任务或LPA任务
                if (list.get(position).getModelType() != 43 && list.get(position).getModelType() != 45) {
                    return ITEM_LPA_TASK;
                }
                return ITEM_TPM_TASK;
            case 27://TPM提醒任务
                return ITEM_TPM_REMIND;
            case 28://TPM报修任务
                return ITEM_TPM_REPAIR;
            case 29://设备备件点检任务
                return ITEM_EQUIPMENT_PIECE;
            case 30://设备备件点检（线边库存不足）任务
                return ITEM_EQUIPMENT_PIECE_COUNT_NOT_ENOUGH;
        }

        // Any type not listed above, such as 12, is shown as an advise card. Its binding does
        // nothing unless the record carries an advise bean.
        return ITEM_ADVISE;
    }
}
