/*
 * Shows a meeting-related screen as one RecyclerView list in which each MeetingCreateBean reports
 * its own integer view type, and that integer alone picks the holder class and layout for the row.
 * onCreateViewHolder turns a type into a holder built from whichever callback fields are set.
 * onBindViewHolder turns the same type back into a cast to that holder class and passes it the
 * bean or one of its sub-beans. The six constructors each fill a different subset of callback
 * fields and leave the rest null, so a holder built for a type whose callback its screen did not
 * supply receives null. Holder creation reads meetingType, meetingBean and taskBean, so these
 * setters should run before rows are created; setList swaps the data and redraws every row.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommentCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingInputCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingProcessEditCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingRadioButtonCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingTimePeriodCallBack;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingPrepareBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.EmptyViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetIsPublicHolder;
import com.almetec.jy.jycreative.viewholder.MeetingAcrViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingAttachmentViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingAttendUsersHolder;
import com.almetec.jy.jycreative.viewholder.MeetingCommentViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDetailTopViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingDisplayViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingFileViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingFromViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingInputLessViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingInputMoreViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingKpiViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingMyTaskViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingPicViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingPrepareViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingProcessEditViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingProcessStepViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingRadioButtonViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingRatingViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingSubjectTopViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingSummaryViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingTaskDetailTopViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingTimePeriodViewHolder;
import com.almetec.jy.jycreative.viewholder.MeetingTimeRuleHolder;
import com.almetec.jy.jycreative.viewholder.MoreViewHolder;
import com.almetec.jy.jycreative.viewholder.OnlineMeetingDetailTopViewHolder;
import com.almetec.jy.jycreative.viewholder.ProblemPlanAddViewHolder;
import com.almetec.jy.jycreative.viewholder.ProblemReasonDetailHeaderViewHolder;
import com.almetec.jy.jycreative.viewholder.ProblemReasonDetailPlanViewHolder;
import com.almetec.jy.jycreative.viewholder.ProblemReasonEditViewHolder;
import com.almetec.jy.jycreative.viewholder.ProblemReasonViewHolder;
import com.almetec.jy.jycreative.viewholder.ProviderProblemDetailHeaderViewHolder;

import java.util.List;

/**
 * 创建会议的 adapter
 */
public class MeetingCreateAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Every holder constructor receives this, and it also builds the inflater; EmptyViewHolder
     * uses it to resolve a color and to convert dp to pixels.
     */
    private Context context;

    /**
     * Held by reference: the constructors and setList store the caller's list itself, so the
     * caller's later edits appear only after a notify call. The three constructors without a list
     * parameter leave it null until setList, which gives an item count of zero.
     */
    private List<MeetingCreateBean> list;

    /**
     * Every constructor creates this from context. Rows are inflated with attachToRoot false so
     * that RecyclerView attaches each row itself.
     */
    private LayoutInflater inflater;

    /**
     * Both input holder kinds (short and long) share this; all three constructors that take a list
     * set it.
     */
    private IMeetingInputCallBack inputCallBack;
    /**
     * Only the process-editing constructor sets this, and only type 25 rows receive it.
     */
    private IMeetingProcessEditCallBack processEditCallBack;

    /**
     * Every MeetingDisplayViewHolder receives this, which covers the largest group of view types;
     * only the constructors that take a list set it.
     */
    private ICommonClickCallBack displayClickListener;

    /**
     * File-picker rows (type 15) and attachment rows (type 38) both receive this; four of the six
     * constructors set it, and the process-editing and subject-task constructors leave it null.
     */
    private IFileAttachmentCallBack attachmentCallBack;

    /**
     * Only the new-meeting constructor sets this, and only type 13 picture rows use it.
     */
    private IFilePictureCallBack pictureCallBack;

    /**
     * Only the new-meeting constructor sets this; type 3 rows use it.
     */
    private IMeetingTimePeriodCallBack timePeriodCallBack;

    /**
     * Type 4 and type 61 rows share this; only the new-meeting constructor sets it.
     */
    private IMeetingRadioButtonCallBack radioButtonCallBack;

    // 会议公开设置
    private IMeetingRadioButtonCallBack publicCallBack;

    /**
     * Only the meeting-detail constructor sets this, while deletePrepareClickListener is set only
     * by the new-meeting constructor. Prepare rows (17 and 46) receive both, so in any screen at
     * least one of the two is null.
     */
    private ICommonClickCallBack<MeetingPrepareBean> completePrepareClickListener;

    private ICommonClickCallBack<MeetingPrepareBean> deletePrepareClickListener;

    /**
     * Only the subject-task constructor sets this, yet both top-row holders for types 31 and 71
     * receive it, so it is null on the other screens.
     */
    private ICommonClickCallBack<MeetingBean> checkMeetDetailClickListener;

    /**
     * Only type 51 subject header rows use this; only the subject-task constructor sets it.
     */
    private ICommonClickCallBack<MeetingSubjectBean> checkSubjectUserClickListener;

    /**
     * Type 34 and 77 task rows and the constructors for meeting detail, subject tasks and task
     * detail use this; in the other screens it stays null.
     */
    private ICommonClickCallBack<MeetingTaskBean> taskCheckDetailClickListener;
    /**
     * This is read at two different moments. A type 39 comment holder captures it when the holder
     * is created, while arc rows receive it on every bind. So after setMeetingBean, arc rows show
     * the new value on their next bind, but comment holders that already exist keep the old one.
     */
    private MeetingBean meetingBean;
    /**
     * This follows the same timing as meetingBean: type 40 comment holders capture it at creation,
     * and arc rows read it at each bind.
     */
    private MeetingTaskBean taskBean;

    /**
     * Shared by the detail top rows, summary, my-task, task-detail and provider-header holders;
     * the list-based editing constructors leave it null.
     */
    private ICheckLargePictureCallBack checkLargePictureCallBack;

    private ICommonClickCallBack<MeetingBean> checkAttendUserClickListener;

    private ICommonClickCallBack<MeetingBean> checkProcessClickListener;

    /**
     * Every "more" row (types 44, 52, 72, 74, 75, 76) shares this; three constructors set it.
     */
    private ICommonClickCallBack moreClickListener;

    /**
     * Only type 32 summary rows use this, and only the meeting-detail constructor sets it.
     */
    private ICommonClickCallBack<MeetingCreateBean> onSummaryLongClickListener;

    /**
     * Type 38 attachment rows receive this together with attachmentCallBack; only the
     * meeting-detail constructor sets it.
     */
    private ICommonClickCallBack onAttachmentLongClickListener;

    private ICommonClickCallBack<MeetingBean> checkCcUserClickListener;

    /**
     * Only the type 33 rating row uses this; only the meeting-detail constructor sets it.
     */
    private ICommonClickCallBack<MeetingBean> meetScoreClickListener;

    /**
     * Both detail top-row holders receive this at creation; only the meeting-detail constructor
     * sets it.
     */
    private ICommonClickCallBack<MeetingBean> recordManagementClickListener;

    /**
     * Type 39 (meeting comment) holders capture this at creation.
     */
    private ICommonClickCallBack<MeetingBean> meetingCommentLongClickListener;

    /**
     * Passed to the type 634 task header, together with the users and cc-users listeners.
     */
    private ICommonClickCallBack<MeetingTaskBean> taskCheckUpdateRecordClickListener;

    private ICommonClickCallBack<MeetingTaskBean> taskCheckUsersClickListener;

    /**
     * Only the task-detail constructor sets this, so type 634 headers built on other screens
     * receive null here.
     */
    private ICommonClickCallBack<MeetingTaskBean> taskCheckCcUsersClickListener;

    /**
     * Type 40 (task comment) holders capture this; only the task-detail constructor sets it.
     */
    private ICommonClickCallBack<MeetingTaskBean> taskCommentLongClickListener;

    /**
     * Origin rows of types 64, 73, 90 and 93 use this; the meeting-detail and task-detail
     * constructors set it.
     */
    private ICommonClickCallBack<MeetingCreateBean> fromClickListener;

    /**
     * Both comment holder kinds receive this and commentType when they are created; only the
     * meeting-detail and task-detail constructors set them.
     */
    private ICommentCallBack commentCallBack;
    private int commentType;

    /**
     * Stays 0 until setMeetingType is called. Both onCreateViewHolder and onBindViewHolder compare
     * it with constants from MeetingCreateActivity2 to choose the holder class for types 31 and
     * 71.
     */
    private int meetingType;
    /**
     * Passed at bind time to every comment row; it stays 0 for constructors that do not take it.
     */
    private long objectId;


    /**
     * 用于新建会议时使用
     * @param context
     * @param list
     * @param attachmentCallBack
     * @param pictureCallBack
     * @param displayClickListener
     * @param inputCallBack
     * @param timePeriodCallBack
     * @param radioButtonCallBack
     * @param publicCallBack
     * @param deletePrepareClickListener
     */
    public MeetingCreateAdapter(Context context, List<MeetingCreateBean> list, IFileAttachmentCallBack attachmentCallBack, IFilePictureCallBack pictureCallBack, ICommonClickCallBack displayClickListener,
                                IMeetingInputCallBack inputCallBack, IMeetingTimePeriodCallBack timePeriodCallBack,
                                IMeetingRadioButtonCallBack radioButtonCallBack, IMeetingRadioButtonCallBack publicCallBack , ICommonClickCallBack<MeetingPrepareBean> deletePrepareClickListener) {
        // New-meeting form: this fills the editing callbacks (pickers, time period, radio, public
        // setting, delete-prepare). Every detail-screen listener stays null.
        this.context = context;
        this.list = list;
        this.attachmentCallBack = attachmentCallBack;
        this.pictureCallBack = pictureCallBack;
        this.displayClickListener = displayClickListener;
        this.inputCallBack = inputCallBack;
        this.timePeriodCallBack = timePeriodCallBack;
        this.radioButtonCallBack = radioButtonCallBack;
        this.publicCallBack = publicCallBack;
        this.deletePrepareClickListener = deletePrepareClickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 会议详情的时候使用，高度参差比较多
     * @param context 上下文
     * @param commentType 评论类型，用于判读为任务，会议或者项目
     * @param objectId   获取评论 object id，此处 为 会议 和 项目id
     * @param commentCallBack 评论
     * @param attachmentCallBack 附件
     * @param checkLargePictureCallBack 查看大图
     * @param checkAttendUserClickListener 查看参会人
     * @param checkProcessClickListener 查看流程
     * @param moreClickListener 查看更多项
     * @param onSummaryLongClickListener 总结 长按
     * @param onAttachmentLongClickListener 附件 长按
     * @param checkCcUserClickListener 查看抄送人
     * @param completePrepareClickListener 完成准备
     * @param meetScoreClickListener 会议评分
     * @param meetingCommentLongClickListener 会议评论 长按
     * @param taskCheckUpdateRecordClickListener 查看更新记录
     * @param taskCheckDetailClickListener 查看详情
     * @param taskCheckUsersClickListener 查看负责人
     * @param fromClickListener 来源跳转
     * @param recordManagementClickListener 记录管理
     */
    public MeetingCreateAdapter(Context context, int commentType,long objectId,ICommentCallBack commentCallBack,IFileAttachmentCallBack attachmentCallBack,ICheckLargePictureCallBack checkLargePictureCallBack, ICommonClickCallBack<MeetingBean> checkAttendUserClickListener,
                                ICommonClickCallBack<MeetingBean> checkProcessClickListener, ICommonClickCallBack moreClickListener, ICommonClickCallBack<MeetingCreateBean> onSummaryLongClickListener,
                                ICommonClickCallBack onAttachmentLongClickListener, ICommonClickCallBack<MeetingBean> checkCcUserClickListener,
                                ICommonClickCallBack<MeetingPrepareBean> completePrepareClickListener, ICommonClickCallBack<MeetingBean> meetScoreClickListener,
                                ICommonClickCallBack<MeetingBean> meetingCommentLongClickListener, ICommonClickCallBack<MeetingTaskBean> taskCheckUpdateRecordClickListener,
                                ICommonClickCallBack<MeetingTaskBean> taskCheckDetailClickListener, ICommonClickCallBack<MeetingTaskBean> taskCheckUsersClickListener,
                                ICommonClickCallBack<MeetingCreateBean> fromClickListener,ICommonClickCallBack<MeetingBean> recordManagementClickListener) {
        // Meeting-detail screen: no list is passed, so nothing shows until setList is called. The
        // display-side listeners, comment type and objectId are filled here.
        this.context = context;
        this.attachmentCallBack = attachmentCallBack;
        this.commentCallBack = commentCallBack;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        this.checkAttendUserClickListener = checkAttendUserClickListener;
        this.checkProcessClickListener = checkProcessClickListener;
        this.moreClickListener = moreClickListener;
        this.onSummaryLongClickListener = onSummaryLongClickListener;
        this.onAttachmentLongClickListener = onAttachmentLongClickListener;
        this.checkCcUserClickListener = checkCcUserClickListener;
        this.completePrepareClickListener = completePrepareClickListener;
        this.meetScoreClickListener = meetScoreClickListener;
        this.meetingCommentLongClickListener = meetingCommentLongClickListener;
        this.taskCheckUpdateRecordClickListener = taskCheckUpdateRecordClickListener;
        this.taskCheckDetailClickListener = taskCheckDetailClickListener;
        this.taskCheckUsersClickListener = taskCheckUsersClickListener;
        this.fromClickListener = fromClickListener;
        this.commentType = commentType;
        this.objectId=objectId;
        this.recordManagementClickListener = recordManagementClickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 会议详情，针对议题中的任务需要
     * @param context
     * @param checkLargePictureCallBack
     * @param taskCheckDetailClickListener
     * @param checkSubjectUserClickListener
     * @param moreClickListener
     * @param checkMeetDetailClickListener
     * @param checkAttendUserClickListener
     */
    public MeetingCreateAdapter(Context context,ICheckLargePictureCallBack checkLargePictureCallBack,ICommonClickCallBack<MeetingTaskBean> taskCheckDetailClickListener,
                                ICommonClickCallBack<MeetingSubjectBean> checkSubjectUserClickListener,ICommonClickCallBack moreClickListener, ICommonClickCallBack<MeetingBean> checkMeetDetailClickListener, ICommonClickCallBack<MeetingBean> checkAttendUserClickListener) {
        // Subject-task detail: only seven fields are set, and list stays null until setList.
        this.context = context;
        this.checkSubjectUserClickListener = checkSubjectUserClickListener;
        this.moreClickListener = moreClickListener;
        this.checkMeetDetailClickListener = checkMeetDetailClickListener;
        this.taskCheckDetailClickListener = taskCheckDetailClickListener;
        this.checkAttendUserClickListener = checkAttendUserClickListener;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Process-editing form: only the display, input and process-edit callbacks are set, so
     * picture, file, time and radio rows would get null callbacks.
     */
    public MeetingCreateAdapter(Context context, List<MeetingCreateBean> list, ICommonClickCallBack displayClickListener,
                                IMeetingInputCallBack inputCallBack, IMeetingProcessEditCallBack processEditCallBack) {
        this.context = context;
        this.list = list;
        this.displayClickListener = displayClickListener;
        this.inputCallBack = inputCallBack;
        this.processEditCallBack = processEditCallBack;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Like the process-editing form, but with an attachment callback instead of the process-edit
     * callback.
     */
    public MeetingCreateAdapter(Context context, List<MeetingCreateBean> list, IFileAttachmentCallBack attachmentCallBack, ICommonClickCallBack displayClickListener,
                                IMeetingInputCallBack inputCallBack) {
        this.context = context;
        this.list = list;
        this.displayClickListener = displayClickListener;
        this.inputCallBack = inputCallBack;
        this.attachmentCallBack = attachmentCallBack;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Task-detail screen: no list, so setList must supply the rows. objectId is the last parameter
     * and goes to comment rows at bind.
     */
    public MeetingCreateAdapter(Context context, int commentType, IFileAttachmentCallBack attachmentCallBack, ICheckLargePictureCallBack checkLargePictureCallBack,
                                ICommonClickCallBack<MeetingCreateBean> fromClickListener, ICommentCallBack commentCallBack,
                                ICommonClickCallBack<MeetingTaskBean> taskCheckUpdateRecordClickListener, ICommonClickCallBack<MeetingTaskBean> taskCheckDetailClickListener,
                                ICommonClickCallBack<MeetingTaskBean> taskCommentLongClickListener, ICommonClickCallBack<MeetingTaskBean> taskCheckUsersClickListener,
                                ICommonClickCallBack<MeetingTaskBean> taskCheckCcUsersClickListener, ICommonClickCallBack moreClickListener, long objectId) {
        this.context = context;
        this.commentType = commentType;
        this.checkLargePictureCallBack = checkLargePictureCallBack;
        this.fromClickListener = fromClickListener;
        this.commentCallBack = commentCallBack;
        this.taskCheckUpdateRecordClickListener = taskCheckUpdateRecordClickListener;
        this.taskCheckDetailClickListener = taskCheckDetailClickListener;
        this.taskCommentLongClickListener = taskCommentLongClickListener;
        this.taskCheckUsersClickListener = taskCheckUsersClickListener;
        this.taskCheckCcUsersClickListener = taskCheckCcUsersClickListener;
        this.moreClickListener = moreClickListener;
        this.attachmentCallBack = attachmentCallBack;
        inflater = LayoutInflater.from(context);
        this.objectId = objectId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type not listed below. Every type a bean can report needs a case here
        // and a case in onBindViewHolder that casts to the same holder class; a mismatch makes the
        // cast throw ClassCastException.
        BaseViewHolder holder = null;
        switch (viewType) {
            // Short input rows. Type 70 shares this holder with 2, 26 and 48 and differs only at
            // bind, where it passes mode 2 instead of 1.
            case 2:
            case 26:
            case 48:
            case 70:
                holder = new MeetingInputLessViewHolder(inflater.inflate(R.layout.item_meeting_input_less, parent, false), context, inputCallBack);
                break;
            case 8:
            case 30:
            case 47:
            case 54:
            case 68:
                holder = new MeetingInputMoreViewHolder(inflater.inflate(R.layout.item_meeting_input_more, parent, false), context, inputCallBack);
                break;
            // Thirty read-only types share one layout and one click listener, and this adapter
            // binds them all the same way with the whole bean.
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
            case 14:
            case 16:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 28:
            case 29:
            case 42:
            case 45:
            case 49:
            case 50:
            case 53:
            case 55:
            case 56:
            case 57:
            case 59:
            case 62:
            case 66:
            case 67:
            case 69:
            case 80:
                holder = new MeetingDisplayViewHolder(inflater.inflate(R.layout.item_meeting_display, parent, false), context, displayClickListener);
                break;
            // Attendee rows: at bind, type 10 passes true and types 43, 58 and 60 pass false.
            case 10:
            case 43:
            case 58:
            case 60:
                holder = new MeetingAttendUsersHolder(inflater.inflate(R.layout.item_meeting_atend_users, parent, false), context);
                break;
            case 25:
                holder = new MeetingProcessEditViewHolder(inflater.inflate(R.layout.item_meeting_process_edit, parent, false), context, processEditCallBack);
                break;
            case 27:
                holder = new MeetingProcessStepViewHolder(inflater.inflate(R.layout.item_meeting_process_step, parent, false), context);
                break;
            case 13:
                holder = new MeetingPicViewHolder(inflater.inflate(R.layout.item_meeting_create_pic, parent, false), context, pictureCallBack);
                break;
            case 15:
                holder = new MeetingFileViewHolder(inflater.inflate(R.layout.item_meeting_create_file, parent, false), context, attachmentCallBack);
                break;
            case 3:
                holder = new MeetingTimePeriodViewHolder(inflater.inflate(R.layout.item_meeting_time_period, parent, false), context, timePeriodCallBack);
                break;
            case 4:
            case 61:
                holder = new MeetingRadioButtonViewHolder(inflater.inflate(R.layout.item_meeting_radio_button, parent, false), context, radioButtonCallBack);
                break;
            case 1:
                // Type 1 is the row used when getItemViewType finds no data. It gets the common
                // background color and a 10dp value turned into pixels for the device density; for
                // example, on a 3x screen 10dp becomes 30px.
                holder = new EmptyViewHolder(inflater.inflate(R.layout.view_empty, parent, false), context, ContextCompat.getColor(context, R.color.common_style_bg_new), DensityUtils.dp2px(context, 10.0f), true);
                break;
            case 17:
            case 46:
                // Types 17 and 46 share this holder and receive both prepare listeners. At bind,
                // 17 passes false and 46 passes true.
                holder = new MeetingPrepareViewHolder(inflater.inflate(R.layout.item_meeting_prepare, parent, false), context, deletePrepareClickListener, completePrepareClickListener);
                break;
            case 31:
                // For type 31, project and hierarchical meetings get MeetingDetailTopViewHolder,
                // and every other meetingType, including the default 0, gets the online layout,
                // which also receives the view type. onBindViewHolder repeats this test, so
                // meetingType must not change between creating and binding a row. For example, a
                // holder created while meetingType is project and bound after a switch to online
                // would be cast to the wrong class.
                if (meetingType == MeetingCreateActivity2.getMEETING_PROJECT() || meetingType == MeetingCreateActivity2.getMEETING_HIERARCHICAL()) {
                    holder = new MeetingDetailTopViewHolder(inflater.inflate(R.layout.item_meeting_detail_top, parent, false), context, checkLargePictureCallBack, checkAttendUserClickListener,
                            checkProcessClickListener, checkCcUserClickListener, checkMeetDetailClickListener,recordManagementClickListener, true);
                } else {
                    holder = new OnlineMeetingDetailTopViewHolder(inflater.inflate(R.layout.item_online_meeting_detail_top, parent, false), context, checkLargePictureCallBack, checkAttendUserClickListener,
                            checkProcessClickListener, checkCcUserClickListener, checkMeetDetailClickListener,recordManagementClickListener, true, viewType);
                }
                break;
            case 71:
                // Type 71 splits differently: only the online meeting type gets the online layout,
                // and every other value, including 0, gets MeetingDetailTopViewHolder with false
                // instead of true.
                if (meetingType != MeetingCreateActivity2.getMEETING_ONLINE()) {
                    holder = new MeetingDetailTopViewHolder(inflater.inflate(R.layout.item_meeting_detail_top, parent, false), context, checkLargePictureCallBack, checkAttendUserClickListener,
                            checkProcessClickListener, checkCcUserClickListener, checkMeetDetailClickListener,recordManagementClickListener, false);
                } else {
                    holder = new OnlineMeetingDetailTopViewHolder(inflater.inflate(R.layout.item_online_meeting_detail_top, parent, false), context, checkLargePictureCallBack, checkAttendUserClickListener,
                            checkProcessClickListener, checkCcUserClickListener, checkMeetDetailClickListener,recordManagementClickListener, true, viewType);
                }
                break;
            case 32:
                holder = new MeetingSummaryViewHolder(inflater.inflate(R.layout.item_meeting_summary, parent, false), context, onSummaryLongClickListener, checkLargePictureCallBack);
                break;
            case 34:
            case 77:
                // This holder takes the parent ViewGroup instead of an inflated view, as do the
                // problem, KPI and provider holders below.
                holder = new MeetingMyTaskViewHolder(parent, context, taskCheckDetailClickListener, checkLargePictureCallBack);
                break;
            //会议评价
            case 33:
                holder = new MeetingRatingViewHolder(inflater.inflate(R.layout.item_meeting_rating_bar, parent, false), context, meetScoreClickListener);
                break;
            case 38:
                holder = new MeetingAttachmentViewHolder(inflater.inflate(R.layout.item_meeting_attachment, parent, false), context, attachmentCallBack, onAttachmentLongClickListener);
                break;
            case 39:
                // Types 39 and 40 use the same holder class. They differ only in the long-click
                // listener and in the bean captured here (meetingBean or taskBean), so the
                // matching setter must run before these rows are first created.
                holder = new MeetingCommentViewHolder<>(inflater.inflate(R.layout.item_meeting_comment, parent, false), context, commentType, commentCallBack, meetingCommentLongClickListener, meetingBean);
                break;
            case 40:
                holder = new MeetingCommentViewHolder<>(inflater.inflate(R.layout.item_meeting_comment, parent, false), context, commentType, commentCallBack, taskCommentLongClickListener, taskBean);
                break;
            case 35:
            case 36:
            case 37:
            case 41:
            case 78:
            case 83:
            case 85:
            case 88:
                // Eight types share the arc holder and its layout; at bind they receive taskBean
                // and meetingBean as they are at that moment.
                holder = new MeetingAcrViewHolder(inflater.inflate(R.layout.item_meeting_arc, parent, false), context);
                break;
            case 634:
                // Type 634 passes its own number and 0 as fixed arguments, and null in the
                // listener slot between the update-record and users listeners.
                holder = new MeetingTaskDetailTopViewHolder(inflater.inflate(R.layout.item_meeting_task_detail, parent, false), context,634,checkLargePictureCallBack,taskCheckUpdateRecordClickListener,
                        null,taskCheckUsersClickListener,taskCheckCcUsersClickListener,0);
                break;
            case 84:
                holder = new ProblemReasonViewHolder(parent,context);
                break;
            case 91:
                holder = new ProblemReasonEditViewHolder(parent,context);
                break;
            case 79:
                holder = new MeetingKpiViewHolder(parent,context);
                break;
            case 82:
            case 86:
                holder = new ProviderProblemDetailHeaderViewHolder(parent,context,checkLargePictureCallBack);
                break;
            case 87:
                holder = new ProblemReasonDetailHeaderViewHolder(parent,context);
                break;
            case 44:
            case 52:
            case 72:
            case 74:
            case 75:
            case 76:
                // Six types share the "more" row and moreClickListener.
                holder = new MoreViewHolder(inflater.inflate(R.layout.view_nomore, parent, false), context, moreClickListener);
                break;
            case 64:
            case 73:
            case 90:
            case 93:
                // Four origin types share this holder and fromClickListener.
                holder = new MeetingFromViewHolder(inflater.inflate(R.layout.item_meeting_from, parent, false), context, fromClickListener);
                break;
            case 51:
                // Only the subject-task constructor sets checkSubjectUserClickListener, so this
                // header receives null on other screens.
                holder = new MeetingSubjectTopViewHolder(inflater.inflate(R.layout.item_meeting_subject_detail_top, parent, false), context, checkSubjectUserClickListener);
                break;
            case 18:
                //是否共享
                holder = new MeetIsPublicHolder(inflater.inflate(R.layout.item_meeting_is_public, parent, false), context, publicCallBack);
                break;
            case 92:
                holder = new ProblemPlanAddViewHolder(parent,context);
                break;
            case 89:
                holder = new ProblemReasonDetailPlanViewHolder(parent,context);
                break;
            case 81:
                // The time-rule row takes no callback from the adapter.
                holder = new MeetingTimeRuleHolder(inflater.inflate(R.layout.item_time_rule, parent, false), context);
                break;
            // Unknown types reach here and return a null holder.
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read again from the bean at this position instead of from the holder. The
        // two agree only if the list was not changed without a notify call between creation and
        // bind.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 2:
            case 26:
            case 48:
                ((MeetingInputLessViewHolder) holder).bindData(list.get(position),1);
                break;
            case 70:
                ((MeetingInputLessViewHolder) holder).bindData(list.get(position),2);
                break;
            case 8:
            case 30:
            case 47:
            case 54:
            case 68:
                ((MeetingInputMoreViewHolder) holder).bindData(list.get(position));
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
            case 14:
            case 16:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 28:
            case 29:
            case 42:
            case 45:
            case 49:
            case 50:
            case 53:
            case 55:
            case 56:
            case 57:
            case 59:
            case 62:
            case 66:
            case 67:
            case 69:
            case 80:
                ((MeetingDisplayViewHolder) holder).bindData(list.get(position));
                break;
            case 10:
                ((MeetingAttendUsersHolder) holder).bindData(list.get(position), true);
                break;
            case 43:
            case 58:
            case 60:
                ((MeetingAttendUsersHolder) holder).bindData(list.get(position), false);
                break;
            case 25:
                ((MeetingProcessEditViewHolder) holder).bindData(list.get(position));
                break;
            case 27:
                ((MeetingProcessStepViewHolder) holder).bindData(list.get(position));
                break;
            case 13:
                // Only picture and file rows check the list and the entry for null. Every other
                // case here assumes a non-null entry at this position.
                if (list != null && list.size() > 0 && list.get(position) != null)
                    ((MeetingPicViewHolder) holder).bindData(list.get(position).getPictureBean());
                break;
            case 15:
                if (list != null && list.size() > 0 && list.get(position) != null)
                    ((MeetingFileViewHolder) holder).bindData(list.get(position).getAttachmentBean());
                break;
            case 3:
                ((MeetingTimePeriodViewHolder) holder).bindData(list.get(position));
                break;
            case 4:
            case 61:
                ((MeetingRadioButtonViewHolder) holder).bindData(list.get(position));
                break;
            case 17:
                ((MeetingPrepareViewHolder) holder).bindData(list.get(position), false);
                break;
            case 31:
                // When the entry has no MeetingBean, no bind call is made for the top row at all.
                if (list.get(position).getMeetingBean() != null) {
                    if (meetingType == MeetingCreateActivity2.getMEETING_PROJECT() || meetingType == MeetingCreateActivity2.getMEETING_HIERARCHICAL()) {
                        ((MeetingDetailTopViewHolder) holder).bindData(list.get(position).getMeetingBean(), false);
                    } else {
                        ((OnlineMeetingDetailTopViewHolder) holder).bindData(list.get(position).getMeetingBean(), false);
                    }
                }
                break;
            case 71:
                if (list.get(position).getMeetingBean() != null) {
                    if (meetingType != MeetingCreateActivity2.getMEETING_ONLINE()) {
                        ((MeetingDetailTopViewHolder) holder).bindData(list.get(position).getMeetingBean(), true);
                    } else {
                        ((OnlineMeetingDetailTopViewHolder) holder).bindData(list.get(position).getMeetingBean(), true);
                    }
                }
                break;
            case 32:
                ((MeetingSummaryViewHolder) holder).bindData(list.get(position));
                break;
            case 34:
            case 77:
                ((MeetingMyTaskViewHolder) holder).bindData(list.get(position).getMeetingTaskBean(), null, false);
                break;
            //会议评价
            case 33:
                ((MeetingRatingViewHolder) holder).bindData(list.get(position));
                break;
            case 38:
                ((MeetingAttachmentViewHolder) holder).bindData(list.get(position));
                break;
            case 39:
            case 40:
                ((MeetingCommentViewHolder) holder).bindData(list.get(position).getCommentBean(), objectId);
                break;
            case 35:
            case 36:
            case 37:
            case 41:
            case 78:
            case 83:
            case 85:
            case 88:
                ((MeetingAcrViewHolder) holder).bindData(taskBean, meetingBean, list.get(position));
                break;
            case 634:
                ((MeetingTaskDetailTopViewHolder) holder).bindData(list.get(position).getMeetingTaskBean());
                break;
            case 84:
                ((ProblemReasonViewHolder) holder).bindData(list.get(position).getReasonBean(),list.get(position).getMeetingTaskBean(),null,false);
                break;
            case 91:
                ((ProblemReasonEditViewHolder) holder).bindData(list.get(position),null,false);
                break;
            case 92:
                ((ProblemPlanAddViewHolder) holder).bindData(list.get(position),null,false);
                break;
            case 89:
                ((ProblemReasonDetailPlanViewHolder) holder).bindData(list.get(position).getMeetingTaskBean(),null,false);
                break;
            case 79:
                ((MeetingKpiViewHolder) holder).bindData(list.get(position).getAgendaDetailBean(),null,false);
                break;
            case 87:
                ((ProblemReasonDetailHeaderViewHolder) holder).bindData(list.get(position).getReasonBean(),null,false);
                break;
            case 64:
            case 73:
            case 90:
            case 93:
                ((MeetingFromViewHolder) holder).bindData(list.get(position));
                break;
            case 44:
            case 52:
            case 72:
            case 74:
            case 75:
            case 76:
                ((MoreViewHolder) holder).bindData(list.get(position));
                break;
            case 46:
                ((MeetingPrepareViewHolder) holder).bindData(list.get(position), true);
                break;
            case 51:
                ((MeetingSubjectTopViewHolder) holder).bindData(list.get(position).getSubjectBean());
                break;
            case 18:
                //是否共享
                ((MeetIsPublicHolder) holder).bindData(list.get(position));
                break;
            case 81:
                ((MeetingTimeRuleHolder) holder).bindData(list.get(position));
                break;
            case 82:
            case 86:
                ((ProviderProblemDetailHeaderViewHolder) holder).bindData(list.get(position).getMeetingTaskBean(),getItemViewType(position),false);
                break;
            // Type 1 (the empty row) and any type without a case reach here and are not bound.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so RecyclerView requests no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without data this falls back to type 1. Otherwise the position must lie within the list,
        // and the bean's own getItemViewType decides.
        if (list == null || list.size() == 0)
            return 1;

        return list.get(position).getItemViewType();
    }

    public MeetingBean getMeetingBean() {
        return meetingBean;
    }

    public void setMeetingBean(MeetingBean meetingBean) {
        // No notify is sent here. Arc rows pick up the new bean when they are next bound, but type
        // 39 comment holders that already exist keep the bean they captured.
        this.meetingBean = meetingBean;
    }

    public MeetingTaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(MeetingTaskBean taskBean) {
        // No notify is sent here. Arc rows see the new task bean on their next bind, but type 40
        // comment holders that already exist keep the old one.
        this.taskBean = taskBean;
    }

    public List<MeetingCreateBean> getList() {
        // Returns the live list, not a copy; the caller must notify the adapter after editing it.
        return list;
    }

    public void setList(List<MeetingCreateBean> list) {
        // Stores the given list by reference and redraws every row. There is no diffing, so each
        // visible row is created or bound again for its new type.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMeetingType(int meetingType) {
        // No notify is sent here. Type 31 and 71 rows read this both at creation and at bind, so
        // set it before the rows that depend on it are shown.
        this.meetingType = meetingType;
    }
}
