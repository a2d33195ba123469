/*
 * Shows the detail screen for one kind of record, chosen by the createType extra: a meeting (12),
 * a task (13), a subject (14), a problem point (38) or a problem reason (40). initView reads the
 * extras, builds a list adapter and a bottom-button adapter for that kind, then calls loadDate.
 * loadDate asks the presenter for data, and the matching *Success callback turns the result into
 * MeetingCreateBean rows and a permission-filtered set of bottom buttons. Inner listener classes
 * handle row and button taps: they open other screens, confirm actions through dialogs, or call
 * the presenter. Many results come back as EventBus flags that reload the screen. For online
 * meetings, comments are typed inline, and their pictures upload on a worker thread that reports
 * back through mHandler.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.hierarchical_meeting.AssignationActivity;
import com.almetec.jy.jycreative.activity.emeeting.hierarchical_meeting.HierarchicalMeetingActivity;
import com.almetec.jy.jycreative.activity.filter.FilterMeetingActivity;
import com.almetec.jy.jycreative.activity.provider.manage.CreateProblemActivity;
import com.almetec.jy.jycreative.activity.provider.manage.CreateProblemReasonActivity;
import com.almetec.jy.jycreative.adapter.MeetingCreateAdapter;
import com.almetec.jy.jycreative.adapter.MeetingOperateButtonAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommentCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.bean.AgendaDetailBean;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetSummaryBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingOperateButtonBean;
import com.almetec.jy.jycreative.bean.MeetingPrepareBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean;
import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.dialog.CommentDialog;
import com.almetec.jy.jycreative.dialog.MeetingTaskUpdateRecordDialog;
import com.almetec.jy.jycreative.dialog.OperatePopupWindow;
import com.almetec.jy.jycreative.dialog.RatingPopupWindow;
import com.almetec.jy.jycreative.event.PendingMeetingUpdateEvent;
import com.almetec.jy.jycreative.event.RefreshProblemReasonEvent;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.model.FileType;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.mvp.contract.MeetingDetailContract;
import com.almetec.jy.jycreative.mvp.model.MeetingDetailModel;
import com.almetec.jy.jycreative.mvp.presenter.MeetingDetailPresenter;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DeepCopyObject;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.DialogHelper;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.GifSizeFilter;
import com.almetec.jy.jycreative.utils.Glide4Engine;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.Random12String;
import com.almetec.jy.jycreative.widget.CommentEditText;
import com.almetec.jy.jycreative.widget.OnlineMeetingUploadPicComponent;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One activity serves every detail kind. Almost every method branches on createType, so a new kind
 * needs a case in initOperateButtonGridView, initRecyclerView, loadDate and a matching
 * update/bottom-view pair. The View callbacks at the end of each presenter request are the only
 * places where rows are rebuilt.
 */
public class MeetingDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MeetingDetailContract.View {
    /**
     * Request code for the Matisse picker result, checked in onActivityResult. It differs from the
     * permission request code 14 that leads to the picker, so the two callbacks cannot be
     * confused.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 7;
    @InjectView(R.id.titleBar)
    TitleBar titleBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.gray_layout)
    View mGrayLayout;
    @InjectView(R.id.myGirView)
    GridView myGirView;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.ll_comment)
    LinearLayout commentLL;
    @InjectView(R.id.et_comment)
    CommentEditText commentET;
    @InjectView(R.id.iv_call)
    ImageView atIV;
    @InjectView(R.id.iv_picture)
    ImageView pictureIV;
    /**
     * Upper bound on pictures attached to one inline comment; calculateMaxNo subtracts the
     * pictures already in imageList from it.
     */
    private int maxPictures = 9;
    private boolean hasNextPage;
    /**
     * Page index sent with the subject meeting list and legacy task requests; onRefresh resets it
     * to 1 before reloading.
     */
    private int page = 1;
    /**
     * Id of the record shown, read from the "id" extra. Its meaning follows createType (meeting,
     * task, subject, problem point or reason id), and the meeting comment button also uses it as
     * the object of a top-level comment.
     */
    private long id;
    /**
     * Selects the screen kind; see the switches in loadDate, initRecyclerView and
     * initOperateButtonGridView for the handled values.
     */
    private int createType;
    /**
     * Defaults to the project meeting type. When it equals the online meeting type, comments are
     * typed in the inline box at the bottom instead of on a separate comment screen.
     */
    private int meetingType;
    private LoginBean loginBean;
    private String title;
    private MeetingDetailPresenter presenter;
    private MeetingOperateButtonAdapter operateButtonAdapter;
    private MeetingCreateAdapter adapter;
    /**
     * Target of the next inline comment. It is set by CommentClickListener or by the comment
     * bottom button before replyComment reads it.
     */
    private long objectId;
    /**
     * User being replied to in the next inline comment; the meeting comment button sets it to 0
     * for a comment that answers nobody.
     */
    private long targetUserId;
    /**
     * Comment category sent with replies, derived from createType in initView: 12 gives 5, 13
     * gives 6, 38 gives 8. Any other kind keeps the default 0.
     */
    private int commentType;
    /**
     * Last subject loaded by updateSubjectBeanDetail; the new-meeting title button passes it on so
     * the meeting is created under this subject.
     */
    private MeetingSubjectBean subjectBean;
    /**
     * Meeting context for this screen. It comes from the "meetingBean" extra or from
     * getMeetingDetailSuccess, and toTaskDetail or the new-measure button may fill it with a bare
     * bean when it is still null. Reason and measure screens read its user list, so it must be set
     * before those paths run.
     */
    public MeetingBean currentMeetingBean;//当前会议
    /**
     * File waiting to be opened. It is stored before storage permission 22 is requested, because
     * the permission result arrives later in onPermissionObtain, which has no other way to know
     * which file was tapped.
     */
    private FileEntity fileEntityChecked;//选择操作的文件
    private Runnable runnableUploadPicture;
    /**
     * Horizontal strip, placed inside imageScrollView, that shows the pictures attached to the
     * inline comment and their upload state.
     */
    private OnlineMeetingUploadPicComponent picComponent;
    /**
     * Pictures attached to the pending inline comment. The same list is shared by picComponent,
     * the upload worker started in chooseImageBack and mHandler, and replyCommentSuccess clears
     * it.
     */
    private List<FileEntity> imageList;
    @InjectView(R.id.HSV_image)
    HorizontalScrollView imageScrollView;
    /**
     * EDIT_TASK and TRANSFER_TASK are the flags carried through presenter.getAttendUsers and back
     * into toEditMainTask. TRANSFER_TASK is also the first argument given to the create-task
     * screen when a task is edited.
     */
    private static final int REFRESH = 1, MORE = 2, EDIT_TASK = 3, TRANSFER_TASK = 4;
    /**
     * Receives upload messages from FileUploadUtil on the main thread so that picComponent can be
     * redrawn safely. Codes 23 and 22 are the two codes this activity passes to the upload
     * utility; both lead to the same redraw. Code -3 starts a single-file upload, -4 redraws one
     * entry, and 2 only stops the refresh spinner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -4:
                    // Upload messages can arrive after the user has left the screen; the views
                    // must not be touched then.
                    if (isFinishing()) {
                        return;
                    }
                    // The entity in the message is located in imageList by its flag, so that only
                    // that position of the strip is refreshed.
                    FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("fileEntity");
                    picComponent.updateView(imageList, getFileEntityIndex(imageList, fileEntity));
                    break;

                case -3:
                    if (isFinishing()) {
                        return;
                    }
                    // Starts the upload of one file and hands over this same handler with codes 23
                    // and 22, so its progress comes back to the 22/23 branch below.
                    FileUploadUtil.getInstance().onUploadFile(MeetingDetailActivity.this, (FileEntity) msg.getData().getSerializable("fileEntity"),
                            mHandler, 23, 22);
                    break;
                case 2:
                    // Stops the pull-to-refresh spinner when a code 2 message is posted to this
                    // handler.
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                case 22:
                case 23:
                    //更新UI
                    if (isFinishing()) {
                        return;
                    }
                    // Progress messages without an entity are ignored, because there would be no
                    // position to update.
                    if (msg.getData() != null && msg.getData().getSerializable("fileEntity") != null) {
                        FileEntity fileEntity1 = (FileEntity) msg.getData().getSerializable("fileEntity");
                        picComponent.updateView(imageList, getFileEntityIndex(imageList, fileEntity1));
                    }
                    break;
            }
        }
    };

    /**
     * Returns the index of the entry whose flag equals the given entity's flag, or -1 when the
     * list is null, empty or has no match. It compares flags rather than references. The flag
     * built in chooseImageBack joins the date, a random 12-character string and the file name, so
     * an entity that comes back through a message Bundle still maps to its slot.
     */
    private int getFileEntityIndex(List<FileEntity> list, FileEntity fileEntity) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFlag().equals(fileEntity.getFlag())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Filter values sent with the subject meeting list request, together with status and content,
     * in meetListInSubject.
     */
    private long emeetingOfficeId, emeetingTypeId, startTime, endTime;
    private int status;
    private String content;

    @Override
    public void onEventMainThread(EventFilterBean eventBean) {
        super.onEventMainThread(eventBean);
        if (eventBean != null && eventBean.eventBusEMeetingBean != null) {
            switch (eventBean.eventBusEMeetingBean.getFlag()) {
                case 13:
                case 22:
                case 24:
                case 25:
                case 26:
                case 28:
                case 35:
                case 40:
                case 41:
                case 42:
                case 43:
                case 51:
                case 53:
                    // Reloads the current kind. The flags 13, 40 and 43 that this activity posts
                    // itself also land here, so a reply, a task state change or a finished problem
                    // point each end in a full reload.
                    loadDate();
                    break;
                case 27:
                case 44:
                    // Flags 27 and 44 close the screen instead of reloading it.
                    finish();
                    break;
            }
        }

        if (eventBean.eventBusEMeetingBean != null) {
            switch (eventBean.eventBusEMeetingBean.getFlag()) {
                case 3:
                    // Mentions only apply to the inline comment box, which exists only for online
                    // meetings.
                    if (meetingType == MeetingCreateActivity2.getMEETING_ONLINE()) {
                        if (eventBean.eventBusEMeetingBean.getEmployees() != null && eventBean.eventBusEMeetingBean.getEmployees().size() > 0) {
                            for (Employee employee : eventBean.eventBusEMeetingBean.getEmployees()) {
                                // Each chosen employee becomes a span in the text; replyComment
                                // later collects them with commentET.getEmpInfo.
                                commentET.addSpan(employee, this);
                            }
                        }
                        // isAnimRun comes from BaseActivity. While the gray overlay is animating,
                        // the keyboard and overlay are not reopened, which avoids starting a
                        // second animation on top of the running one.
                        if (!isAnimRun) {
                            KeyBoardUtils.openKeybord(commentET, this);
                            commentLL.setVisibility(View.VISIBLE);
                            commentET.setFocusable(true);
                            commentET.setFocusableInTouchMode(true);
                            commentET.requestFocus();
                            openGrayLayout(mGrayLayout);
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProblemDetail(RefreshProblemReasonEvent event) {
        loadDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        // Views must be injected before initView, because initView reads titleBar,
        // imageScrollView, recyclerView and the other injected fields straight away.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter serves every network request on this screen, and its results come back
        // through the MeetingDetailContract.View callbacks implemented here.
        presenter = (MeetingDetailPresenter) getPresenter(MeetingDetailPresenter.class, MeetingDetailModel.class);
    }

    @Override
    public void initView() {
        // getExtras() is dereferenced without a check, so this screen must always be started with
        // a Bundle that holds at least "id" and "createType".
        id = getIntent().getExtras().getLong("id");
        createType = getIntent().getExtras().getInt("createType");
        meetingType = getIntent().getExtras().getInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());
        isPending = getIntent().getExtras().getBoolean("isPending", false);
        // The meeting bean extra is optional. Without it, currentMeetingBean stays null until a
        // meeting detail loads or a fallback bean is built.
        if (getIntent().getExtras().getSerializable("meetingBean") != null) {
            currentMeetingBean = (MeetingBean) getIntent().getExtras().getSerializable("meetingBean");
        }
        title = getIntent().getExtras().getString("title");
        initTitle();
        // The signed-in user is read from local storage. All permission checks compare against it,
        // and when it is null those checks return false.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        switch (createType) {
            case 12:
                commentType = 5;
                break;
            case 13:
                commentType = 6;
                break;
            case 38:
                commentType = 8;
                break;
        }
        // The list is reused if it already exists, so picComponent and the upload worker keep
        // pointing at the same instance.
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else {
            imageList.clear();
        }
        // picComponent reports deletions and taps on a picture. A deletion removes the entity,
        // redraws the strip and hides the strip once it is empty; a tap opens the large viewer
        // over the uploaded pictures.
        picComponent = new OnlineMeetingUploadPicComponent(this, imageList, new IFilePictureCallBack() {
            @Override
            public void onDelete(FileEntity fileEntityDelete) {
                if (imageList == null || imageList.size() == 0) {
                    return;
                }
                FileUploadUtil.getInstance().deleteImageFileFromList(imageList, fileEntityDelete);
                picComponent.updateView(imageList);
                if (imageList != null && imageList.size() > 0) {
                    imageScrollView.setVisibility(View.VISIBLE);
                } else {
                    imageScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdd() {

            }

            @Override
            public void onCheckDetail(int index) {
                List<String> pictureList = new ArrayList<>();
                if (imageList != null && imageList.size() > 0) {
                    for (FileEntity fileEntity : imageList) {
                        // Entries with status 5 and entries without an object key are left out of
                        // the viewer list, because only uploaded files have an object key to load.
                        if (fileEntity.getStatus() == 5 || fileEntity.getObjectKey() == null || fileEntity.getObjectKey().isEmpty()) {
                            continue;
                        }
                        pictureList.add(fileEntity.getObjectKey());
                    }
                    checkPictureLargeActivity(pictureList, index);
                }
            }
        });
        imageScrollView.addView(picComponent);
        // The strip stays hidden until pictures are chosen; onActivityResult makes it visible.
        imageScrollView.setVisibility(View.GONE);
        initOperateButtonGridView();
        initRecyclerView();
        initListener();
        loadDate();
    }

    /**
     * Creates the bottom-button adapter with the bean type and click listener that fit createType.
     * Tasks and problem points share TaskOperateButtonClickListener, which switches on button
     * codes from either set. The update*BottomView methods later fill the adapter's list and the
     * bean passed back on a tap.
     */
    private void initOperateButtonGridView() {
        switch (createType) {
            case 13://任务编辑界面
            case 38://问题点编辑界面
                operateButtonAdapter = new MeetingOperateButtonAdapter<MeetingTaskBean>(this, null, new TaskOperateButtonClickListener(), null);
                myGirView.setAdapter(operateButtonAdapter);
                break;
            case 12://会议编辑界面
                operateButtonAdapter = new MeetingOperateButtonAdapter<MeetingBean>(this, null, new MeetOperateButtonClickListener(), null);
                myGirView.setAdapter(operateButtonAdapter);
                break;
            case 14://专题编辑界面
                operateButtonAdapter = new MeetingOperateButtonAdapter<MeetingSubjectBean>(this, null, new SubjectOperateButtonClickListener(), null);
                myGirView.setAdapter(operateButtonAdapter);
                break;
            case 40://问题原因编辑界面
                operateButtonAdapter = new MeetingOperateButtonAdapter<ProviderProblemReasonBean>(this, null, new ProblemReasonOperateButtonClickListener(), null);
                myGirView.setAdapter(operateButtonAdapter);
                break;
            default:
                myGirView.setAdapter(operateButtonAdapter);
                break;
        }
    }

    private void initTitle() {
        // A null title is shown as an empty string so the text view never receives null.
        titleBar.getTvTitleCh().setText(title == null ? "" : title);
        switch (createType) {
            case 12://会议编辑界面
            case 13://任务编辑界面
            case 38://问题点编辑界面
                titleBar.getTvRightCh().setVisibility(View.GONE);
                break;
            case 14://专题编辑界面
                // Hierarchical subjects get a fixed localized title. The other subjects get icons
                // and labels in the filter and new-meeting slots, but both extra slots are hidden
                // in that branch.
                if (meetingType == MeetingCreateActivity2.getMEETING_HIERARCHICAL()) {
                    titleBar.getTvTitleCh().setText(LanguageV2Util.getText("层级详情"));
                    titleBar.getTvRightCh().setVisibility(View.GONE);
                } else {
                    titleBar.getLlRightExtraTwo().setVisibility(View.GONE);
                    titleBar.getTvRightCh().setVisibility(View.GONE);
                    titleBar.getImRightExtraOne().setImageResource(R.mipmap.icon_filter);
                    titleBar.getTvRightExtraOne().setText(LanguageV2Util.getText("筛选"));
                    titleBar.getImRightExtraTwo().setImageResource(R.mipmap.icon_create);
                    titleBar.getTvRightExtraTwo().setText(LanguageV2Util.getText("新建会议"));
                }
                titleBar.getLlRightExtraOne().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the logged-in user's own entry in a meeting's attendee list, matched by id, or null.
     * updateMeetBottomView reads that entry's status to decide whether to show the accept and
     * reject buttons.
     */
    private Employee attendUser(List<Employee> users) {
        Employee user = loginBean == null ? null : loginBean.user;
        if (user != null && users != null && users.size() > 0) {
            for (Employee employee : users) {
                if (employee.id == user.id) {
                    return employee;
                }
            }
        }
        return null;
    }

    /**
     * True only when a user is signed in and their userId equals the given id. Because of this, an
     * id of 0 from a missing bean grants nothing, unless the signed-in userId were itself 0.
     */
    private boolean hasOperatePermission(long userId) {
        if (loginBean != null && loginBean.userId == userId) {
            return true;
        }
        return false;
    }

    /**
     * True when any non-null employee in the list has the signed-in userId as its id. A null or
     * empty list, or no signed-in user, gives false.
     */
    private boolean hasOperatePermission(List<Employee> employeeList) {
        if (loginBean != null && employeeList != null && employeeList.size() > 0) {
            for (Employee e : employeeList) {
                if (e != null && e.id == loginBean.userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the file's uploader with loginBean.user.id, so it returns false when the login has
     * no user object.
     */
    private boolean isAttachmentCreateUser(FileEntity fileEntity) {
        Employee user = loginBean == null ? null : loginBean.user;
        if (user != null && fileEntity.getUserId() == user.id) {
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadDate();
    }

    private void onMoreClick(boolean isCheckDetail) {
        // Opens the hierarchical meeting screen for this subject id. The flag is true from the
        // meeting list's see-more row (52) and false from the legacy task row (76).
        HierarchicalMeetingActivity.launch(this, id, isCheckDetail, meetingType);
    }

    private void releaseMeeting(MeetingBean meetingBean) {
        // The meeting is released only after the user confirms; the presenter then reports back
        // through releaseMeetingSuccess.
        DialogHelper.buildDialogConfirm(this, LanguageV2Util.getText("您确定要发布此会议吗")
                , LanguageV2Util.getText("确定"),
                LanguageV2Util.getText("取消"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.releaseMeeting(meetingBean);
                    }
                }).show();
    }


    @Override
    public void releaseMeetingSuccess(MeetingBean bean) {
        EventBus.getDefault().post(new PendingMeetingUpdateEvent());
        isPending = false;
        updateMeetBottomView(bean.getStatus(), bean);
    }

    private void cancelMeeting(MeetingBean meetingBean) {
        // Same confirm-then-presenter pattern as releasing; the presenter gets the whole bean.
        DialogHelper.buildDialogConfirm(this, "您确定要取消次会议吗?"
                , LanguageV2Util.getText("确定"),
                LanguageV2Util.getText("取消"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.cancelMeeting(meetingBean);
                    }
                }).show();
    }

    private void meetAccept(MeetingBean meetingBean) {
        // A single type-1 dialog item gives a yes/no prompt. On yes, ConfirmAttendMeet sends the
        // meeting id to agreeAttendMeeting.
        DialoCreateBean createBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示")
                , LanguageV2Util.getText("确定参加此会议"), LanguageV2Util.getText("确定"),
                LanguageV2Util.getText("取消"));
        List<DialoCreateBean> dialoCreateList = new ArrayList<>();
        dialoCreateList.add(createBean);
        openEMeetingDialog(true, dialoCreateList, meetingBean, new ConfirmAttendMeet());
    }

    @Override
    public void dealWithTheProblemSuccess() {
        refreshDetail();
    }

    /**
     * Confirms, then asks the presenter to cancel the upgrade. The result comes back in
     * cancelTaskUpSuccess.
     */
    private void cancelTaskUp(MeetingTaskBean bean) {
        DialogHelper.buildDialogConfirm(this, LanguageV2Util.getText("您确定要取消升级此任务吗")
                , LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.cancelTaskUp(bean);
                    }
                }).show();
    }

    @Override
    public void cancelTaskUpSuccess(MeetingTaskBean taskBean) {
        taskBean.setUp(false);
        adapter.setTaskBean(taskBean);
        adapter.notifyDataSetChanged();
        updateTaskBottomView(taskBean);
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(40)));
    }

    /**
     * Confirms, then asks the presenter to upgrade the task; taskUpSuccess handles the result.
     */
    private void taskUp(MeetingTaskBean bean) {
        DialogHelper.buildDialogConfirm(this, LanguageV2Util.getText("您确定要升级此任务吗")
                , LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.taskUp(bean);
                    }
                }).show();
    }

    @Override
    public void taskUpSuccess(MeetingTaskBean bean) {
        // Marks the task as upgraded locally before the reload triggered by flag 40 replaces it.
        bean.setUp(true);
        adapter.setTaskBean(bean);
        adapter.notifyDataSetChanged();
        updateTaskBottomView(bean);
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(40)));
    }

    /**
     * Confirms, then asks the presenter to reactivate a suspended task; activeTaskSuccess handles
     * the result.
     */
    private void activeTask(MeetingTaskBean bean) {
        DialogHelper.buildDialogConfirm(this, LanguageV2Util.getText("您确定要激活此任务吗")
                , LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.activeTask(bean);
                    }
                }).show();
    }

    @Override
    public void activeTaskSuccess(MeetingTaskBean bean) {
        // Clearing the hang flag makes updateTaskBottomView offer the suspend button again.
        bean.setHang(false);
        adapter.setTaskBean(bean);
        adapter.notifyDataSetChanged();
        updateTaskBottomView(bean);
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(40)));
    }

    /**
     * Confirms, then asks the presenter to suspend the task; hangTaskSuccess handles the result.
     */
    private void hangTask(MeetingTaskBean bean) {
        DialogHelper.buildDialogConfirm(this, LanguageV2Util.getText("您确定要挂起此任务吗")
                , LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.hangTask(bean);
                    }
                }).show();
    }

    @Override
    public void hangTaskSuccess(MeetingTaskBean bean) {
        // Setting the hang flag switches button 24 to its activate label on the next
        // updateTaskBottomView.
        bean.setHang(true);
        adapter.setTaskBean(bean);
        adapter.notifyDataSetChanged();
        updateTaskBottomView(bean);
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(40)));
    }

    /**
     * Builds the row adapter with a constructor and listener set that match the row kinds each
     * screen can show. Subjects get meeting and legacy-task listeners. Tasks, problem points and
     * reasons share one set built around comments, attachments and sub-tasks. Meetings get the
     * largest set, covering agenda, summaries, preparation, rating and records. Every branch
     * registers this activity for pull-to-refresh.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int color = ContextCompat.getColor(this, R.color.transparent);
        int height = DensityUtils.dp2px(this, 5);
        // A transparent divider 5 dp high, also drawn after the last item; only the subject branch
        // adds it to the list.
        DividerDecoration itemDecoration = new DividerDecoration(color, height, 0, 0);
        itemDecoration.setDrawLastItem(true);
        switch (createType) {
            case 14://专题编辑界面
                PictureGridViewClickListener pictureGridViewClickListener = new PictureGridViewClickListener();
                TaskCheckDetailClickListener taskCheckDetailClickListener = new TaskCheckDetailClickListener();
                SubjectCheckUsersClickListener subjectCheckUsersClickListener = new SubjectCheckUsersClickListener();
                MoreClickListener moreClickListener = new MoreClickListener();
                CheckMeetInSubjectDetail checkMeetInSubjectDetail = new CheckMeetInSubjectDetail();
                CheckAttendUserClickListener checkAttendUserClickListener = new CheckAttendUserClickListener();
                adapter = new MeetingCreateAdapter(this, pictureGridViewClickListener, taskCheckDetailClickListener,
                        subjectCheckUsersClickListener, moreClickListener, checkMeetInSubjectDetail,
                        checkAttendUserClickListener);
                recyclerView.addItemDecoration(itemDecoration);
                adapter.setMeetingType(meetingType);
                recyclerView.setAdapter(adapter);
                swipeRefreshLayout.setOnRefreshListener(this);
                break;
            case 13://任务编辑界面
            case 38://问题点编辑界面
            case 40://问题原因编辑界面
                AttachmentClickListener attachmentClickListener = new AttachmentClickListener();
                PictureGridViewClickListener pictureClickListener = new PictureGridViewClickListener();
                FromClickListener fromClickListener = new FromClickListener();
                CommentClickListener commentClickListener = new CommentClickListener();
                TaskCheckUpdateRecordClickListener taskCheckUpdateRecordClickListener = new TaskCheckUpdateRecordClickListener();
                TaskCheckDetailClickListener taskCheckDetailClick = new TaskCheckDetailClickListener();
                TaskCommentLongClickListener taskCommentLongClickListener = new TaskCommentLongClickListener();
                TaskCheckUsersClickListener taskCheckUsersClickListener = new TaskCheckUsersClickListener();
                TaskCheckCcUsersClickListener taskCheckCcUsersClickListener = new TaskCheckCcUsersClickListener();
                MoreClickListener more = new MoreClickListener();
                // The task-style adapter also receives commentType and the record id, so comment
                // rows know what they belong to.
                adapter = new MeetingCreateAdapter(this, commentType, attachmentClickListener,
                        pictureClickListener, fromClickListener, commentClickListener,
                        taskCheckUpdateRecordClickListener, taskCheckDetailClick,
                        taskCommentLongClickListener, taskCheckUsersClickListener,
                        taskCheckCcUsersClickListener, more, id);
                adapter.setMeetingType(meetingType);
                recyclerView.setAdapter(adapter);

                swipeRefreshLayout.setOnRefreshListener(this);
                break;
            case 12://会议编辑界面
                CommentClickListener commentClickListener1 = new CommentClickListener();
                AttachmentClickListener attachmentClickListener1 = new AttachmentClickListener();
                PictureGridViewClickListener pictureClickListener1 = new PictureGridViewClickListener();
                CheckAttendUserClickListener checkAttendUserClickListener1 = new CheckAttendUserClickListener();
                CheckAgendaClickListener checkAgendaClickListener = new CheckAgendaClickListener();
                MoreClickListener more1 = new MoreClickListener();
                OnSummaryLongClickListener onSummaryLongClickListener = new OnSummaryLongClickListener();
                AttachmentLongClickListener attachmentLongClickListener = new AttachmentLongClickListener();
                CcUserClickListener ccUserClickListener = new CcUserClickListener();
                PrepareCompleteClickListener prepareCompleteClickListener = new PrepareCompleteClickListener();
                MeetScoreClickListener meetScoreClickListener = new MeetScoreClickListener();
                MeetingCommentLongClickListener meetingCommentLongClickListener =
                        new MeetingCommentLongClickListener();
                TaskCheckUpdateRecordClickListener taskCheckUpdateRecordClickListener1 = new TaskCheckUpdateRecordClickListener();
                TaskCheckDetailClickListener taskCheckDetailClickListener1 = new TaskCheckDetailClickListener();
                TaskCheckUsersClickListener taskCheckUsersClickListener1 = new TaskCheckUsersClickListener();
                FromClickListener fromClickListener1 = new FromClickListener();
                RecordManagementClickListener recordManagementClickListener = new RecordManagementClickListener();
                // The meeting adapter receives commentType and the meeting id plus every
                // meeting-specific listener; the order of the arguments must match that
                // constructor.
                adapter = new MeetingCreateAdapter(this, commentType, id, commentClickListener1, attachmentClickListener1,
                        pictureClickListener1, checkAttendUserClickListener1, checkAgendaClickListener,
                        more1, onSummaryLongClickListener, attachmentLongClickListener, ccUserClickListener, prepareCompleteClickListener,
                        meetScoreClickListener, meetingCommentLongClickListener,
                        taskCheckUpdateRecordClickListener1, taskCheckDetailClickListener1,
                        taskCheckUsersClickListener1, fromClickListener1
                        , recordManagementClickListener);
                adapter.setMeetingType(meetingType);
                recyclerView.setAdapter(adapter);

                swipeRefreshLayout.setOnRefreshListener(this);
                break;
            default:
                adapter.setMeetingType(meetingType);
                recyclerView.setAdapter(adapter);
                swipeRefreshLayout.setOnRefreshListener(this);
                break;
        }
    }

    /**
     * Opens a new instance of this activity as a task detail (createType 13). When
     * currentMeetingBean is null, a bean carrying only the task creator's id and name is built and
     * also kept in the field, so later screens opened from here see it too.
     */
    private void toTaskDetail(MeetingTaskBean task, long taskId) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", taskId);
        bundle.putInt("createType", 13);
        bundle.putInt("meetingType", meetingType);
        // Company model type 36 uses a different title string for the task screen.
        if (MyApplication.getMyApplication().getCompanyModelType() == 36) {
            bundle.putString("title", "计划措施详情");
        } else {
            bundle.putString("title", LanguageV2Util.getText("任务详情"));
        }
        if (currentMeetingBean == null) {
            currentMeetingBean = new MeetingBean();
            if (task.getCreateUser() != null) {
                currentMeetingBean.setUserId(task.getCreateUser().id);
                currentMeetingBean.setUserName(task.getCreateUser().name);
            }
        }
        bundle.putParcelable("meetingBean", currentMeetingBean);
        startActivity(MeetingDetailActivity.class, bundle);
    }


    private void getMeetingTaskRecords(long id) {
        // Fetches review records for a task; the result arrives in getMeetingTaskRecordsSuccess.
        presenter.getMeetingTaskRecords(id);
    }

    @Override
    public void getMeetingTaskRecordsSuccess(List<MeetingTaskReviewBean> beans) {
        // Shows the fetched records in the update-record dialog.
        showTaskUpdateRecordView(beans);
    }

    //收起任务
    private void packUpTask(MeetingBean meetingBean) {
        // Folds the task section back to three rows. In a task detail (meetingBean null), child
        // tasks have no stored position, so sub-task rows are counted in list order and every one
        // after the third is removed. In a meeting detail, rows whose position is above 2 are
        // removed. Example: with 5 tasks, positions 3 and 4 go, together with the collapse row 75.
        List<MeetingCreateBean> deleteList = new ArrayList<>();
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            int count = 0;
            for (MeetingCreateBean bean : adapter.getList()) {
                if (meetingBean == null) {
                    //任务详情，保留前三个子任务
                    if (bean.getItemViewType() == 34 && bean.getMeetingTaskBean() != null) {
                        if (count > 2) {
                            deleteList.add(bean);
                        }
                        count++;
                    }
                    if (bean.getItemViewType() == 75) {
                        deleteList.add(bean);
                    }
                } else {
                    //会议详情
                    if (bean.getItemViewType() == 34 && bean.getMeetingTaskBean() != null && bean.getMeetingTaskBean().getPosition() > 2) {
                        deleteList.add(bean);
                    }
                    if (bean.getItemViewType() == 75) {
                        deleteList.add(bean);
                    }
                }
            }
            // Rows are removed in one call after the loop, because removing them while iterating
            // the same list would throw a ConcurrentModificationException.
            adapter.getList().removeAll(deleteList);
            //加“查看更多”按钮
            MeetingCreateBean moreBean = new MeetingCreateBean(createType, 72);
            moreBean.setValue(LanguageV2Util.getText("点击加载更多"));
            moreBean.setMeetingBean(meetingBean);
            // The load-more row goes right after the last remaining task row, so it sits where the
            // expanded rows were.
            adapter.getList().add(getInsertPositionByViewTypeReverseOrder(34), moreBean);
            adapter.notifyDataSetChanged();
        }
    }

    //收起纪要
    private void packUpSummary(MeetingBean meetingBean) {
        // Same folding as packUpTask for meeting notes: rows 32 with a position above 2 and the
        // collapse row 74 are removed, and load-more row 44 is put back after the last note still
        // listed.
        List<MeetingCreateBean> deleteList = new ArrayList<>();
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getItemViewType() == 32 && bean.getSummaryBean() != null && bean.getSummaryBean().getPosition() > 2) {
                    deleteList.add(bean);
                }
                if (bean.getItemViewType() == 74) {
                    deleteList.add(bean);
                }
            }
            adapter.getList().removeAll(deleteList);
            //加“查看更多”按钮
            MeetingCreateBean moreBean = new MeetingCreateBean(createType, 44);
            moreBean.setValue(LanguageV2Util.getText("点击加载更多"));
            moreBean.setMeetingBean(meetingBean);
            adapter.getList().add(getInsertPositionByViewTypeReverseOrder(32), moreBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first row of the given type, or null when there is none or the
     * adapter is empty.
     */
    private MeetingCreateBean getCreateBeanByViewType(int type) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getItemViewType() == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void showMoreSummary(MeetingBean meetingBean) {
        // Expands the notes section only when there are more than 3 notes. The load-more row is
        // removed, the notes from index 3 onward are added, and a collapse row follows them.
        // Example: 5 notes add 2 rows plus the collapse row after the third note.
        List<MeetingCreateBean> list = new ArrayList<>();
        if (meetingBean != null && meetingBean.getEmeetingNoteDatas() != null && meetingBean.getEmeetingNoteDatas().size() > 3) {
            MeetingCreateBean callMoreBean = getCreateBeanByViewType(44);
            if (callMoreBean != null) {
                adapter.getList().remove(callMoreBean);
            }
            for (int i = 3; i < meetingBean.getEmeetingNoteDatas().size(); i++) {
                MeetingCreateBean bean = new MeetingCreateBean(createType, 32);
                bean.setSummaryBean(meetingBean.getEmeetingNoteDatas().get(i));
                bean.setMeetingBean(meetingBean);
                list.add(bean);
            }
            //加“收起”按钮
            MeetingCreateBean packUpBean = new MeetingCreateBean(createType, 74);
            packUpBean.setValue(LanguageV2Util.getText("收起"));
            packUpBean.setMeetingBean(meetingBean);
            list.add(packUpBean);
            // The insert point is computed after the load-more row is removed, so the new rows
            // follow the last visible note directly.
            adapter.getList().addAll(getInsertPositionByViewTypeReverseOrder(32), list);
            adapter.notifyDataSetChanged();
        }
    }

    private void showMoreTask(MeetingBean meetingBean) {
        // The source list depends on the screen. A null meeting means a task detail, so the
        // children of the adapter's task bean are used; updateTaskDetail sets that bean before its
        // list. Otherwise the meeting's task list is used. Example: 4 tasks add 1 row and a
        // collapse row after the third task row.
        List<MeetingCreateBean> list = new ArrayList<>();
        List<MeetingTaskBean> taskBeans;
        if (meetingBean == null) {
            taskBeans = adapter.getTaskBean().getChildMeetingTaskDatas();
        } else {
            taskBeans = meetingBean.getTasks();
        }
        if (taskBeans != null && taskBeans.size() > 3) {
            for (int i = 3; i < taskBeans.size(); i++) {
                // The load-more row is removed inside the loop; only the first pass finds it, and
                // later passes get null.
                MeetingCreateBean moreBean = getCreateBeanByViewType(72);
                if (moreBean != null) {
                    adapter.getList().remove(moreBean);
                }
                MeetingCreateBean bean = new MeetingCreateBean(createType, 34);
                bean.setMeetingTaskBean(taskBeans.get(i));
                bean.setMeetingBean(meetingBean);
                list.add(bean);
            }
            //加“收起”按钮
            MeetingCreateBean packUpBean = new MeetingCreateBean(createType, 75);
            packUpBean.setValue(LanguageV2Util.getText("收起"));
            packUpBean.setMeetingBean(meetingBean);
            list.add(packUpBean);
            adapter.getList().addAll(getInsertPositionByViewTypeReverseOrder(34), list);
            adapter.notifyDataSetChanged();
        }
    }

    private void showUsersDialog(String title, String contentText) {
        // Builds a read-only dialog from a type-3 title item and a type-2 value item; no yes
        // callback is given.
        List<DialoCreateBean> dialoCreateList = new ArrayList<>();
        DialoCreateBean holdBean = new DialoCreateBean(3, title);
        DialoCreateBean ccBean = new DialoCreateBean(2);
        ccBean.setValue(contentText);
        dialoCreateList.add(holdBean);
        dialoCreateList.add(ccBean);
        openEMeetingDialog(true, dialoCreateList, null);
    }

    private void initListener() {
        // Only the title bar slots, the send button, the picture button, the gray overlay and the
        // @ button use this activity's onClick.
        titleBar.getLlRight().setOnClickListener(this);
        titleBar.getLlRightExtraOne().setOnClickListener(this);
        titleBar.getLlRightExtraTwo().setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        pictureIV.setOnClickListener(this);
        mGrayLayout.setOnClickListener(this);
        atIV.setOnClickListener(this);
    }

    @Override
    public void loadDate() {
        switch (createType) {
            case 13:
                loadTaskDetail();
                break;
            case 12:
                loadMeetDetail();
                break;
            case 14:
                subjectDetail(id);
                break;
            case 40:
                loadProviderProblemReasonDetail();
                break;
            case 38:
                loadProviderProblemDetail();
                break;
            default:
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right_extra_two://新建会议
                // Creates a new meeting under the loaded subject; subjectBean is null until a
                // subject detail has loaded.
                ActivitySkipUtil.toUpdateMeetActivity(this, 1, LanguageV2Util.getText("新建会议"),
                        null, subjectBean, MeetingCreateActivity2.getMEETING_PROJECT());
                break;

            case R.id.ll_right_extra_one://筛选
                // Opens the meeting filter with statuses 1 to 4 preselected and container type 14,
                // meaning the subject screen.
                Bundle bundle2 = new Bundle();
                List<Integer> integers = new ArrayList<>();
                integers.add(1);
                integers.add(2);
                integers.add(3);
                integers.add(4);
                bundle2.putInt("createType", 32);
                bundle2.putIntegerArrayList("statuses", (ArrayList<Integer>) integers);
                bundle2.putInt("modelType", 32);
                bundle2.putInt("containerType", 14);
                startActivity(FilterMeetingActivity.class, bundle2);
                break;

            case R.id.tv_send:
                // The input is closed before sending, but replyComment runs in any case. If
                // validation fails, its toast shows while the typed text stays in the now hidden
                // field.
                if (!isAnimRun) {
                    finishGrayLayout(mGrayLayout);
                    KeyBoardUtils.closeKeybord(commentET, this);
                    commentLL.setVisibility(View.GONE);
                }
                replyComment();
                break;

            case R.id.iv_picture:
                // The picker opens only while fewer than maxPictures are attached. When the limit
                // is reached, the code still falls through and closes the input for online
                // meetings.
                if (calculateMaxNo() > 0) {
                    toAddImage(this, calculateMaxNo(), 14, REQUEST_CODE_CHOOSE_IMAGE);
                }
                //继续执行下一分支，在线会议时收起评论输入框
            case R.id.gray_layout:
                // Outside online meetings, tapping the gray overlay leaves the inline bar alone.
                if (meetingType == MeetingCreateActivity2.getMEETING_ONLINE() && !isAnimRun) {
                    commentLL.setVisibility(View.GONE);
                    KeyBoardUtils.closeKeybord(commentET, this);
                    finishGrayLayout(mGrayLayout);
                }
                break;

            case R.id.iv_call://邀请联系人
                if (!isAnimRun) {
                    commentLL.setVisibility(View.GONE);
                    KeyBoardUtils.closeKeybord(commentET, this);
                    finishGrayLayout(mGrayLayout);
                }

                // The login is read again into a local variable. The department is deep-copied
                // before the chooser gets it, so changes made there do not reach the stored login.
                // The picked people come back as EventBus flag 3.
                LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
                if (loginBean != null && loginBean.department != null) {
                    DepartmentBean departmentBean = new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department);
                    toChooseEmpActivity(departmentBean, null, null);
                } else {
                    showShortToast(R.string.no_data);
                }

                break;
        }
    }

    /**
     * Validates before sending. Text that is empty after trimming, text over 500 characters after
     * trimming, or a picture still uploading stops the send with a toast. The untrimmed text is
     * sent. Example: "  hi  " passes and is sent with its spaces. objectId and targetUserId must
     * have been set by a comment listener or the comment button first.
     */
    private void replyComment() {
        String content = commentET.getText() == null ? "" : commentET.getText().toString();
        if (content.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入内容"));
            return;
        }
        if (content.trim().length() > 500) {
            showShortToast(LanguageV2Util.getText("评论内容不超过500字"));
            return;
        }
        if (FileUploadUtil.getInstance().isUnfinishedFile(imageList)) {
            showShortToast(LanguageV2Util.getText("等待图片上传完成"));
            return;
        }
        presenter.replyComment(commentType, objectId, targetUserId,
                FileUploadUtil.getInstance().fileEntity2ResourceUploadList(imageList), commentET.getEmpInfo(this), content);
    }

    @Override
    public void replyCommentSuccess() {
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(13)));
        commentET.setText("");
        if (imageList != null && imageList.size() != 0) {
            imageList.clear();
        }
        picComponent.updateView(imageList);
        if (imageList != null && imageList.size() > 0) {
            imageScrollView.setVisibility(View.VISIBLE);
        } else {
            imageScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The shared application caches for the employee chooser are reset first, so an earlier
     * selection does not carry over. The chooser also receives a deep copy of the department as
     * its clean starting tree.
     */
    private void toChooseEmpActivity(DepartmentBean departmentBean, List<Employee> mEmployeeList, String containerName) {
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(departmentBean));
        toEMeetingEmpEdit(3, 1, containerName,
                LanguageV2Util.getText("确定"),
                new ArrayList<>(), departmentBean, mEmployeeList, 50, true,
                -1, -1, true, null);
    }

    /**
     * 计算最大图片张数
     */
    private int calculateMaxNo() {
        // Returns 9 when no picture is attached, otherwise 9 - size. Example: with 3 pictures
        // attached the picker allows 6 more.
        int num = maxPictures;
        // With 3 pictures attached the limit is 6. With the list full the result is 0, and the
        // picture button then stays inert.
        if (imageList != null && imageList.size() > 0) {
            num = maxPictures - imageList.size();
        }
        return num;
    }


    @Override
    public void toAddImage(BaseActivity a, int num, int permissionRequestCode, int imageChooseRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyPermission(permissionRequestCode, LanguageV2Util.getText("请打开存储权限")
                    , Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            matisseOpen(a, num, imageChooseRequestCode);
        }
    }

    @Override
    public void matisseOpen(BaseActivity a, int num, int imageChooseRequestCode) {
        if (!isAnimRun) {
            commentLL.setVisibility(View.GONE);
            KeyBoardUtils.closeKeybord(commentET, this);
            finishGrayLayout(mGrayLayout);
        }
        // Configures Matisse for images only, with camera capture through this app's file
        // provider, a cap of num picks, a filter of 320 by 320 and 5 MB (5,242,880 bytes),
        // portrait orientation, thumbnails at 0.85 scale, and Glide for loading. The selected and
        // checked listeners only log.
        Matisse.from(a)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, String.format("%s.fileprovider", "com.almetec.jy.jycreative")))
                .maxSelectable(num)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(List<Uri> uriList, List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(imageChooseRequestCode);
    }

    /**
     * Holds the popup currently shown so the operate callbacks can dismiss it; the summary and
     * attachment popups share this field.
     */
    private OperatePopupWindow operatePopupWindow;

    /**
     * Offers edit (item type 6) and delete (item type 5) for a note, centered over the window. The
     * gray overlay opens with the popup and closes in the dismiss listener, however the popup is
     * closed.
     */
    private void showSummaryEditPopup(MeetingCreateBean meetingCreateBean) {
        List<DialoCreateBean> createBeanList = new ArrayList<>();
        DialoCreateBean bean3 = new DialoCreateBean(6, LanguageV2Util.getText("编辑"));
        DialoCreateBean bean4 = new DialoCreateBean(5, LanguageV2Util.getText("删除"));
        createBeanList.add(bean3);
        createBeanList.add(bean4);
        operatePopupWindow = new OperatePopupWindow(this, meetingCreateBean, createBeanList, new OnOperateSummaryClickListener());
        operatePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        openGrayLayout(mGrayLayout);
        operatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout(mGrayLayout);
            }
        });
    }

    /**
     * Same popup pattern as for notes, with a delete item only; OnOperateAttachmentClickListener
     * treats any tap as delete.
     */
    private void showAttachmentDeletePopup(MeetingCreateBean meetingCreateBean) {
        List<DialoCreateBean> createBeanList = new ArrayList<>();
        DialoCreateBean bean3 = new DialoCreateBean(5, LanguageV2Util.getText("删除"));
        createBeanList.add(bean3);
        operatePopupWindow = new OperatePopupWindow(this, meetingCreateBean, createBeanList, new OnOperateAttachmentClickListener());
        operatePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        openGrayLayout(mGrayLayout);
        operatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout(mGrayLayout);
            }
        });
    }


    @Override
    public void hasPermission(Context context, int what) {
        onPermissionObtain(what);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        onPermissionObtain(requestCode);
    }

    /**
     * Code 14 opens the picker with a fresh remaining count. Code 22 opens the file saved in
     * fileEntityChecked.
     */
    private void onPermissionObtain(int requestCode) {
        switch (requestCode) {
            case 14:
                matisseOpen(this, calculateMaxNo(), REQUEST_CODE_CHOOSE_IMAGE);
                break;
            case 22:
                FileUploadUtil.getInstance().checkFile(this, fileEntityChecked);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picks with the image request code are handled; cancelled picks change
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
                // The inline box is reopened and focused, because matisseOpen closed it before the
                // picker opened.
                if (!isAnimRun) {
                    KeyBoardUtils.openKeybord(commentET, this);
                    commentLL.setVisibility(View.VISIBLE);
                    commentET.setFocusable(true);
                    commentET.setFocusableInTouchMode(true);
                    commentET.requestFocus();
                    openGrayLayout(mGrayLayout);
                }
                imageScrollView.setVisibility(View.VISIBLE);
                chooseImageBack(Matisse.obtainPathResult(data));
            }
        }
    }

    /**
     * Each path becomes a FileEntity with status 1 and a unique flag made of the date, a random
     * 12-character string and the file name; mHandler uses that flag to find the entity again. The
     * whole imageList is then passed to doUploadFileTask on a worker thread, and progress arrives
     * through mHandler with codes 23 and 22.
     */
    private void chooseImageBack(List<String> imagePathList) {
        if (imagePathList != null && imagePathList.size() > 0) {
            for (int i = 0; i < imagePathList.size(); i++) {
                FileEntity fileEntity = new FileEntity();
                fileEntity.setFlag(DateUtil.changeyyyyMMdd(new Date())
                        + Random12String.RandomString() + FileUploadUtil.getInstance().parseName(imagePathList.get(i)));
                fileEntity.setName(FileUploadUtil.getInstance().parseName(imagePathList.get(i)));
                fileEntity.setPath(imagePathList.get(i));
                fileEntity.setFileType(new FileType(FileUploadUtil.getInstance().parseSuffix(imagePathList.get(i))));
                fileEntity.setStatus(1);
                // Entities are appended on the main thread before the worker starts, so the worker
                // receives the complete list.
                imageList.add(fileEntity);
            }
            //后台上传图片，结果通过mHandler回调
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.execute(runnableUploadPicture = new Runnable() {
                @Override
                public void run() {
                    FileUploadUtil.getInstance().doUploadFileTask(MeetingDetailActivity.this, imageList, mHandler,
                            23, 22);
                }
            });
            singleThreadExecutor.shutdown();
        }
    }

//    问题原因详情=======================================================================================
    private void loadProviderProblemReasonDetail() {
        // Each loader below hands swipeRefreshLayout and the id to the presenter, and its *Success
        // callback sends the result to the matching update method.
        presenter.getProviderProblemReasonDetail(swipeRefreshLayout, id);
    }

    @Override
    public void getProviderProblemReasonDetailSuccess(ProviderProblemReasonBean bean) {
        updateProviderProblemReasonDetail(bean);
    }

//    问题点详情=======================================================================================

    private void loadProviderProblemDetail() {
        presenter.getProviderProblemDetail(swipeRefreshLayout, id);
    }

    @Override
    public void getProviderProblemDetailSuccess(MeetingTaskBean bean) {
        updateProviderProblemDetail(bean);
    }

//    会议详情=======================================================================================

    private void loadMeetDetail() {
        presenter.getMeetingDetail(swipeRefreshLayout, id);
    }

    @Override
    public void getMeetingDetailSuccess(MeetingBean bean) {
        // Stored before rendering, because later taps read currentMeetingBean: new measures,
        // reason editing and task detail intents.
        currentMeetingBean = bean;
        updateMeetDetail(bean);
    }
//    任务详情=====================================================================================

    private void loadTaskDetail() {
        presenter.getTaskDetail(swipeRefreshLayout, id);
    }

    @Override
    public void getTaskDetailSuccess(MeetingTaskBean bean) {
        updateTaskDetail(bean);
    }

//    专题详情=====================================================================================

    private void subjectDetail(long subjectId) {
        presenter.getSubjectDetail(swipeRefreshLayout, subjectId);
    }

    @Override
    public void getSubjectDetailSuccess(MeetingSubjectBean bean) {
        updateSubjectBeanDetail(bean);
    }

    /**
     * Read from the "isPending" extra. While true, the meeting shows only the cancel, edit and
     * release buttons; releaseMeetingSuccess clears it.
     */
    private boolean isPending;

    //会议列表----------------------------------------------------------
    private void meetListInSubject(int queryStatus, long id) {
        presenter.getSubjectMeetingList(swipeRefreshLayout, queryStatus, page, id
                , content, emeetingOfficeId, emeetingTypeId, startTime, endTime, status);
    }

    @Override
    public void getSubjectMeetingListSuccess(int queryStatus, List<MeetingBean> mMeetingList) {
        updateMeetListInSubject(queryStatus, mMeetingList);

    }

    //遗留任务-------------------------------------------------------
    private void taskLegacyInSubject(long id) {
        // Runs only after the meeting rows are in place, so its rows follow them at the end of the
        // list.
        presenter.getLegacyTaskFromSubject(swipeRefreshLayout, page, id, startTime, endTime, true, 1);
    }

    @Override
    public void getLegacyTaskFromSubjectSuccess(boolean isResPage, List<MeetingTaskBean> mTaskList) {
        if (mTaskList != null && mTaskList.size() > 0) {
            List<MeetingCreateBean> list = new ArrayList<>();
            int maxLen = mTaskList.size() > 3 ? 3 : mTaskList.size();
            for (int i = 0; i < maxLen; i++) {
                MeetingCreateBean bean = new MeetingCreateBean(createType, 77);
                MeetingTaskBean taskBean = mTaskList.get(i);
                taskBean.setInSubject(true);
                taskBean.setIsFirst(i == 0);
                bean.setMeetingTaskBean(taskBean);
                list.add(bean);
            }
            adapter.getList().addAll(list);
        }
        if (mTaskList != null && mTaskList.size() > 3) {
            //加“查看更多”按钮
            MeetingCreateBean bean2 = new MeetingCreateBean(createType, 76);
            bean2.setValue(LanguageV2Util.getText("查看更多"));
            adapter.getList().add(bean2);
        }
        adapter.notifyDataSetChanged();

    }

    //会议状态相关的网络请求===================================================================================
    private void meetComplete(long meetId) {
        // The start, end and close wrappers only forward the meeting id; refreshDetail is the
        // presenter callback that reloads the screen.
        presenter.completeMeeting(meetId);
    }

    @Override
    public void refreshDetail() {
        onRefresh();
    }

    private void meetClose(long meetId) {
        presenter.closeMeeting(meetId);
    }

    private void meetStart(long meetId) {
        presenter.startMeeting(meetId);
    }


    //会议详情=======================================================================
    private void attachmentDelete(long meetingId, long attachmentId) {
        // Thin wrappers below pass ids to the presenter and are reached from the confirm dialog
        // callbacks.
        presenter.deleteAttachment(meetingId, attachmentId);
    }

    private void summaryDelete(long id) {
        presenter.deleteMeetingSummary(id);
    }

    private void onCompletePrepare(long id) {
        presenter.completeMeetingPrepare(id);
    }

    private void onSubjectClose(long id) {
        presenter.deleteSubject(id);
    }

    private void onMeetAccept(long id) {
        presenter.agreeAttendMeeting(id);
    }

    //从列表末尾查找该类型的最后一项，返回其后一个位置
    private int getInsertPositionByViewTypeReverseOrder(int type) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (int i = adapter.getList().size() - 1; i >= 0; i--) {
                if (adapter.getList().get(i).getItemViewType() == type) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    //更新会议列表---------------------------------
    private void updateMeetListInSubject(int queryStatus, List<MeetingBean> meetingBeans) {
        if (adapter == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        //处理加载更多部分
        MeetingCreateBean meetingCreateBean = getCreateBeanByViewType(52);
        if (meetingCreateBean != null) {
            adapter.getList().remove(meetingCreateBean);
        }
        // On a refresh, all existing meeting rows are removed so the reloaded ones replace them
        // rather than repeat them.
        if (queryStatus == 1) {//刷新
            if (adapter.getList() != null && adapter.getList().size() > 0) {
                List<MeetingCreateBean> recordCreateList = new ArrayList<>();
                for (MeetingCreateBean meetingCreateBean1 : adapter.getList()) {
                    if (meetingCreateBean1.getItemViewType() == 71) {
                        recordCreateList.add(meetingCreateBean1);
                    }
                }
                adapter.getList().removeAll(recordCreateList);
            }
        }
        //更新会议列表
        if (meetingBeans != null && meetingBeans.size() > 0) {
            List<MeetingCreateBean> list = new ArrayList<>();
            int maxLen = meetingBeans.size() > 3 ? 3 : meetingBeans.size();
            for (int i = 0; i < maxLen; i++) {
                MeetingCreateBean bean = new MeetingCreateBean(createType, 71);
                MeetingBean meetingBean = meetingBeans.get(i);
                meetingBean.setIsInSubject(true);
                meetingBean.setIsFirst(i == 0);
                bean.setMeetingBean(meetingBean);
                list.add(bean);
            }
            adapter.getList().addAll(list);
        }
        //加“查看更多”按钮
        if (meetingBeans != null && meetingBeans.size() > 3) {
            MeetingCreateBean bean2 = new MeetingCreateBean(createType, 52);
            bean2.setValue(LanguageV2Util.getText("查看更多"));
            adapter.getList().add(bean2);
        }
        adapter.notifyDataSetChanged();
        // Requested only after the meeting rows are added, which keeps legacy tasks below the
        // meetings.
        taskLegacyInSubject(id);
    }

    /**
     * Rebuilds the whole meeting list in a fixed order. The header is either the subject row 73 or
     * row 1; then come the summary card 31, row 33 at status 3 outside model 36, and the sections
     * for preparation, notes, KPI (model 35 only), tasks, problem points, attachments and
     * comments. A trailing row 1 ends the list. The same row-1 instance is added between sections
     * each time.
     */
    private void updateMeetDetail(MeetingBean meetingBean) {
        if (meetingBean == null) {
            return;
        }
        rlBottom.setVisibility(View.VISIBLE);
        List<MeetingCreateBean> list = new ArrayList<>();
        MeetingCreateBean mainBean = new MeetingCreateBean(createType
                , 1);
        if (meetingBean.getEmeetingSubject() != null) {
            //专题
            MeetingCreateBean subjectBean = new MeetingCreateBean(createType, 73);
            subjectBean.setValue(LanguageV2Util.getText("来自专题") + "："
                    + (meetingBean.getEmeetingSubject() != null && meetingBean.getEmeetingSubject().getName() != null
                    ? meetingBean.getEmeetingSubject().getName() : ""));
            subjectBean.setSubjectBean(meetingBean.getEmeetingSubject());
            list.add(subjectBean);
        } else {
            list.add(mainBean);
        }
        MeetingCreateBean meetingBottomBean = new MeetingCreateBean(createType
                , 31);
        meetingBottomBean.setMeetingBean(meetingBean);
        list.add(meetingBottomBean);
        // Row 33 is added only while the meeting status is 3 and the company model type is not 36.
        if (meetingBean.getStatus() == 3 && MyApplication.getMyApplication().getCompanyModelType() != 36) {
            MeetingCreateBean field = new MeetingCreateBean(createType
                    , 33);
            field.setMeetingBean(meetingBean);
            list.add(field);
        }
        //会前准备区域
        if (meetingBean.getMeetingPrepares() != null && meetingBean.getMeetingPrepares().size() > 0) {
            list.add(mainBean);
            MeetingCreateBean preBean = new MeetingCreateBean(createType, 41);
            preBean.setTitleValue(LanguageV2Util.getText("会前准备区"));
            list.add(preBean);
            for (MeetingPrepareBean prb : meetingBean.getMeetingPrepares()) {
                MeetingCreateBean prbean = new MeetingCreateBean(createType, 46);
                // Marks each preparation item assigned to the signed-in user. This dereferences
                // loginBean, so a meeting with preparations needs a login.
                prb.setIsPreparer(prb.getUserId() == loginBean.userId);
                prbean.setPrepareBean(prb);
                prbean.setMeetingBean(meetingBean);
                list.add(prbean);
            }
        }
        //会议纪要区域
        if (meetingBean.getEmeetingNoteDatas() != null && meetingBean.getEmeetingNoteDatas().size() > 0) {
            MeetingCreateBean summaryBean = new MeetingCreateBean(createType, 35);
            summaryBean.setTitleValue(LanguageV2Util.getText("会议纪要"));
            list.add(mainBean);
            list.add(summaryBean);
            for (int i = 0; i < meetingBean.getEmeetingNoteDatas().size(); i++) {
                MeetSummaryBean msb = meetingBean.getEmeetingNoteDatas().get(i);
                // Every note receives its index, so that packUpSummary can later recognise the
                // notes beyond the first three.
                msb.setPosition(i);
            }
            // More than 3 notes show the first 3 and a load-more row 44; otherwise every note is
            // listed.
            if (meetingBean.getEmeetingNoteDatas().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    MeetingCreateBean summary = new MeetingCreateBean(createType, 32);
                    summary.setSummaryBean(meetingBean.getEmeetingNoteDatas().get(i));
                    summary.setMeetingBean(meetingBean);
                    list.add(summary);
                }
                //加“获取更多”按钮
                MeetingCreateBean moreBean = new MeetingCreateBean(createType, 44);
                moreBean.setValue(LanguageV2Util.getText("点击加载更多"));
                moreBean.setMeetingBean(meetingBean);
                list.add(moreBean);
            } else {
                for (MeetSummaryBean msb : meetingBean.getEmeetingNoteDatas()) {
                    MeetingCreateBean summary = new MeetingCreateBean(createType, 32);
                    summary.setSummaryBean(msb);
                    summary.setMeetingBean(meetingBean);
                    list.add(summary);
                }
            }
        }
        // KPI rows may be edited by an attendee, matched here through Employee.userId, or by the
        // organizer, but never once the status is 4. Each KPI row and its bean carry that flag.
        if (MyApplication.getMyApplication().getCompanyModelType() == 35) {
            boolean hasPermission = false;
            if (meetingBean.getUsers() != null) {
                for (Employee bean : meetingBean.getUsers()) {
                    if (bean.userId == loginBean.userId) {
                        hasPermission = true;
                        break;
                    }
                }
            }
            if (!hasPermission && loginBean.userId == meetingBean.getUserId()) {
                hasPermission = true;
            }
            if (meetingBean.getStatus() == 4) {
                //如果状态是已经完成情况下 不可以编辑KPI指标
                hasPermission = false;
            }
            //KPI指标
            if (meetingBean.getAgendaDetailDatas() != null && meetingBean.getAgendaDetailDatas().size() > 0) {
                list.add(mainBean);
                MeetingCreateBean summaryBean = new MeetingCreateBean(createType, 78);
                summaryBean.setTitleValue(LanguageV2Util.getText("KPI指标"));
                list.add(summaryBean);
                for (int i = 0; i < meetingBean.getAgendaDetailDatas().size(); i++) {
                    AgendaDetailBean msb = meetingBean.getAgendaDetailDatas().get(i);
                    // KPI positions count from 1, while notes and tasks count from 0.
                    msb.setPosition(i + 1);
                    msb.setCanEditKpi(hasPermission);
                    MeetingCreateBean summary = new MeetingCreateBean(createType, 79);
                    summary.setAgendaDetailBean(msb);
                    summary.setEdit(hasPermission);
                    list.add(summary);
                }
            }
        }

        //任务区域
        if (meetingBean.getTasks() != null && meetingBean.getTasks().size() > 0) {
            list.add(mainBean);
            MeetingCreateBean summaryBean = new MeetingCreateBean(createType, 36);
            summaryBean.setTitleValue(LanguageV2Util.getText("任务区"));
            list.add(summaryBean);
            for (int i = 0; i < meetingBean.getTasks().size(); i++) {
                MeetingTaskBean taskBean = meetingBean.getTasks().get(i);
                // The stored index lets packUpTask remove the tasks whose position is above 2.
                taskBean.setPosition(i);
            }
            // More than 3 tasks show the first 3 and a load-more row 72 that carries the meeting;
            // otherwise all tasks are listed.
            if (meetingBean.getTasks().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    MeetingCreateBean summary = new MeetingCreateBean(createType, 34);
                    meetingBean.getTasks().get(i).setIsFirst(i == 0);
                    summary.setMeetingTaskBean(meetingBean.getTasks().get(i));
                    summary.setMeetingBean(meetingBean);
                    list.add(summary);
                }
                //加“获取更多”按钮
                MeetingCreateBean moreBean = new MeetingCreateBean(createType, 72);
                moreBean.setValue(LanguageV2Util.getText("点击加载更多"));
                moreBean.setMeetingBean(meetingBean);
                list.add(moreBean);
            } else {
                for (int i = 0; i < meetingBean.getTasks().size(); i++) {
                    MeetingCreateBean summary = new MeetingCreateBean(createType, 34);
                    meetingBean.getTasks().get(i).setIsFirst(i == 0);
                    summary.setMeetingTaskBean(meetingBean.getTasks().get(i));
                    summary.setMeetingBean(meetingBean);
                    list.add(summary);
                }
            }
        }
        if (meetingBean.getSupplierProblems() != null && meetingBean.getSupplierProblems().size() > 0) {
            list.add(mainBean);
            MeetingCreateBean titleBean = new MeetingCreateBean(createType, 85);
            titleBean.setTitleValue(LanguageV2Util.getText("问题点"));
            list.add(titleBean);

            // Problem points are numbered and always listed in full, without a load-more row.
            for (int i = 0; i < meetingBean.getSupplierProblems().size(); i++) {
                meetingBean.getSupplierProblems().get(i).setPosition(i);
            }
            for (int i = 0; i < meetingBean.getSupplierProblems().size(); i++) {
                MeetingCreateBean summary = new MeetingCreateBean(createType, 86);
                meetingBean.getSupplierProblems().get(i).setIsFirst(i == 0);
                summary.setMeetingTaskBean(meetingBean.getSupplierProblems().get(i));
                summary.setMeetingBean(meetingBean);
                list.add(summary);
            }
        }
        if (meetingBean.getAttachments() != null && meetingBean.getAttachments().size() > 0) {
            list.add(mainBean);
            MeetingCreateBean attachmentBean = new MeetingCreateBean(createType, 37);
            attachmentBean.setTitleValue(LanguageV2Util.getText("附件区"));
            list.add(attachmentBean);
            for (ResourceUploadBean bean : meetingBean.getAttachments()) {
                MeetingCreateBean atBean = new MeetingCreateBean(createType, 38);
                // Attachments are converted to FileEntity so that attachment rows and
                // AttachmentClickListener work with the same type as uploads.
                FileEntity fileEntity = FileUploadUtil.getInstance().resource2FileEntity(bean);
                atBean.setAttachmentBean(fileEntity);
                atBean.setMeetingBean(meetingBean);
                list.add(atBean);
            }
        }
        if (meetingBean.getCommentDatas() != null && meetingBean.getCommentDatas().size() > 0) {
            list.add(mainBean);
            for (int i = 0; i < meetingBean.getCommentDatas().size(); i++) {
                // Only the first comment is flagged, so the adapter can treat it differently from
                // the rest.
                if (i == 0) {
                    meetingBean.getCommentDatas().get(i).isFirstComment = true;
                }
                MeetingCreateBean commentBean = new MeetingCreateBean(createType, 39);
                commentBean.setCommentBean(meetingBean.getCommentDatas().get(i));
                commentBean.setMeetingBean(meetingBean);
                list.add(commentBean);
            }
        }
        list.add(mainBean);
        // The meeting bean is set before the list, so rows bound during setList already see it.
        // setList replaces the list as a whole, which is why a reload never duplicates rows.
        adapter.setMeetingBean(meetingBean);

        adapter.setList(list);

        updateMeetBottomView(meetingBean.getStatus(), meetingBean);
    }

    //更新会议底部按钮
    private void updateMeetBottomView(int status, MeetingBean meetingBean) {
        boolean isOrganization = MyApplication.getMyApplication().getCompanyModelType() == 36;
        List<MeetingOperateButtonBean> list = new ArrayList<>();
        if (isPending) {
            MeetingOperateButtonBean bean1 = new MeetingOperateButtonBean(26, "取消会议", R.mipmap.icon_cancel_meeting);
            MeetingOperateButtonBean bean2 = new MeetingOperateButtonBean(3, "编辑会议", R.mipmap.icon_edit_meeting);
            MeetingOperateButtonBean bean3 = new MeetingOperateButtonBean(28, "发布会议", R.mipmap.icon_release_meeting);

            list.add(bean1);
            list.add(bean2);
            list.add(bean3);
        }
        else {
            MeetingOperateButtonBean operateBean2 = null, operateBean = null, operateBean3 = null, operateBean4 = null, operateBean7 = null, operateBean8 = null, operateBean9 = null, operateBean10 = null;
            //主持人 创建人权限
            if (hasOperatePermission(meetingBean.getUserId())) {
                if (status == 1 || status == 2 || status == 3) {
                    //创建任务
                    operateBean = new MeetingOperateButtonBean(isOrganization ? 29 : 2, isOrganization ? LanguageV2Util.getText("新增问题点") : LanguageV2Util.getText("建任务"), R.mipmap.e_task);
                    //编辑会议
                    operateBean3 = new MeetingOperateButtonBean(3, LanguageV2Util.getText("编辑会议"), R.mipmap.e_edit);
                    if (!isOrganization) {
                        // The state button follows the status: 1 gives start (4); 2 gives end (7)
                        // when an office is needed and close (8) otherwise; 3 gives close (8).
                        // Example: status 2 with getNeedOffice() false gives button 8.
                        switch (status) {
                            case 1:
                                //开始会议
                                operateBean2 = new MeetingOperateButtonBean(4);
                                operateBean2.setValue(LanguageV2Util.getText("开始会议"));
                                operateBean2.setResId(R.mipmap.e_start);
                                break;
                            case 2:
                                //结束会议
                                if (meetingBean.getNeedOffice()) {
                                    operateBean2 = new MeetingOperateButtonBean(7);
                                    operateBean2.setValue(LanguageV2Util.getText("结束会议"));
                                    operateBean2.setResId(R.mipmap.e_complete);
                                } else {
                                    operateBean2 = new MeetingOperateButtonBean(8);
                                    operateBean2.setValue(LanguageV2Util.getText("关闭会议"));
                                    operateBean2.setResId(R.mipmap.e_close);
                                }
                                break;
                            case 3:
                                //关闭会议
                                operateBean2 = new MeetingOperateButtonBean(8);
                                operateBean2.setValue(LanguageV2Util.getText("关闭会议"));
                                operateBean2.setResId(R.mipmap.e_close);
                                break;
                        }
                    } else {
                        operateBean2 = new MeetingOperateButtonBean(8);
                        operateBean2.setValue(LanguageV2Util.getText("关闭会议"));
                        operateBean2.setResId(R.mipmap.e_close);
                    }
                }
                //抄送会议
                operateBean4 = new MeetingOperateButtonBean(5, LanguageV2Util.getText("抄送会议"), R.mipmap.e_cc_people);
            }
            //参加人权限
            if ((hasOperatePermission(meetingBean.getUsers()) || hasOperatePermission(meetingBean.getUserId())) &&
                    (status == 1 || status == 2 || status == 3)) {
                //创建任务
                operateBean = new MeetingOperateButtonBean(isOrganization ? 29 : 2, isOrganization ? LanguageV2Util.getText("新增问题点") : LanguageV2Util.getText("建任务"), R.mipmap.e_task);
                //上传附件
                operateBean8 = new MeetingOperateButtonBean(9, LanguageV2Util.getText("上传附件"), R.mipmap.icon_attachment);
                if (status == 2 || status == 3) {
                    //创建纪要
                    if (MyApplication.getMyApplication().getCompanyModelType() != 34) {
                        operateBean7 = new MeetingOperateButtonBean(6, LanguageV2Util.getText("新增纪要"), R.mipmap.e_build_summary);
                    }
                }
            }
            // Accept (22) and reject (23) appear only when the user's own attendee entry has
            // status 3.
            if (hasOperatePermission(meetingBean.getUsers()) && attendUser(meetingBean.getUsers()) != null && attendUser(meetingBean.getUsers()).status == 3) {
                operateBean9 = new MeetingOperateButtonBean(22, LanguageV2Util.getText("同意"), R.mipmap.e_complete);
                operateBean10 = new MeetingOperateButtonBean(23, LanguageV2Util.getText("拒绝"), R.mipmap.e_task_close);
            }

            MeetingOperateButtonBean operateBean11 = new MeetingOperateButtonBean(1, LanguageV2Util.getText("评论"), R.mipmap.e_comment);
            if (operateBean != null) {
                list.add(operateBean);
            }
            if (operateBean8 != null) {
                list.add(operateBean8);
            }
            if (operateBean4 != null) {
                list.add(operateBean4);
            }
            if (operateBean3 != null) {
                list.add(operateBean3);
            }
            // The note button is also left out for online meetings and for company model type 36.
            if (operateBean7 != null) {
                if (meetingType != MeetingCreateActivity2.getMEETING_ONLINE()) {
                    if (!isOrganization) {
                        //组织版暂时不需要
                        list.add(operateBean7);
                    }
                }
            }
            list.add(operateBean11);
            if (operateBean2 != null) {
                list.add(operateBean2);
            }
            if (operateBean9 != null) {
                list.add(operateBean9);
            }
            if (operateBean10 != null) {
                list.add(operateBean10);
            }
        }
        // One column per button keeps them in a single row. setT stores the bean that the listener
        // receives on a tap.
        myGirView.setNumColumns(list.size());
        operateButtonAdapter.setT(meetingBean);
        operateButtonAdapter.setList(list);
    }

    //专题详情
    private void updateSubjectBeanDetail(MeetingSubjectBean subjectBean) {
        if (subjectBean == null) {
            return;
        }
        this.subjectBean = subjectBean;
        rlBottom.setVisibility(View.VISIBLE);
        if (loginBean != null && loginBean.userId == subjectBean.getUserId()) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        if (createType == 14 && (meetingType == MeetingCreateActivity2.getMEETING_HIERARCHICAL()
                || MyApplication.getMyApplication().getCompanyModelType() == 36)) {
            rlBottom.setVisibility(View.GONE);
        }
        updateSubjectBottomView(subjectBean);
        List<MeetingCreateBean> list = new ArrayList<>();
        MeetingCreateBean headBean = getCreateBeanByViewType(51);
        if (headBean == null) {
            headBean = new MeetingCreateBean(createType, 51);
        }
        headBean.setSubjectBean(subjectBean);
        list.add(headBean);
        adapter.setList(list);
        meetListInSubject(1, id);
    }

    //更新专题底部按钮
    private void updateSubjectBottomView(MeetingSubjectBean subjectBean) {
        // Subjects always get edit (12) and close (13); whether the bar is visible is decided in
        // updateSubjectBeanDetail.
        List<MeetingOperateButtonBean> list = new ArrayList<>();
        list.add(new MeetingOperateButtonBean(12, LanguageV2Util.getText("编辑") + LanguageV2Util.getText("专题"), R.mipmap.e_edit));
        list.add(new MeetingOperateButtonBean(13, LanguageV2Util.getText("关闭") + LanguageV2Util.getText("专题"), R.mipmap.e_close));
        myGirView.setNumColumns(list.size());
        operateButtonAdapter.setT(subjectBean);
        operateButtonAdapter.setList(list);
    }

    //问题原因详情
    private void updateProviderProblemReasonDetail(ProviderProblemReasonBean reasonBean) {
        rlBottom.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        List<MeetingCreateBean> list = new ArrayList<>();
        if (reasonBean.getSupplierProblemId() > 0) {
            //来自问题点
            MeetingCreateBean fromBean = new MeetingCreateBean(createType, 90);
            fromBean.setValue(LanguageV2Util.getText("来自问题点") + "："
                    + (reasonBean.getSupplierProblemContent() == null ? "" : reasonBean.getSupplierProblemContent()));
            MeetingTaskBean problemBean = new MeetingTaskBean();
            problemBean.setId(reasonBean.getSupplierProblemId());
            fromBean.setMeetingTaskBean(problemBean);
            list.add(fromBean);
        }
        MeetingCreateBean headBean = new MeetingCreateBean(createType, 87);
        headBean.setReasonBean(reasonBean);
        list.add(headBean);
        //计划措施
        if (reasonBean.getEmeetingTaskDatas() != null && reasonBean.getEmeetingTaskDatas().size() > 0) {
            MeetingCreateBean titleBean = new MeetingCreateBean(createType, 88);
            titleBean.setTitleValue(LanguageV2Util.getText("计划措施"));
            list.add(titleBean);
            for (int i = 0; i < reasonBean.getEmeetingTaskDatas().size(); i++) {
                MeetingCreateBean taskBean = new MeetingCreateBean(createType, 89);
                taskBean.setMeetingTaskBean(reasonBean.getEmeetingTaskDatas().get(i));
                taskBean.setUsers(currentMeetingBean.getUsers());
                taskBean.getMeetingTaskBean().setUsers(currentMeetingBean.getUsers());
                list.add(taskBean);
            }
        }
        adapter.setList(list);
        updateProblemReasonBottomView(reasonBean);
    }

    //更新问题原因底部按钮
    private void updateProblemReasonBottomView(ProviderProblemReasonBean reasonBean) {
        // Reasons always offer new measure (35), edit (34) and delete (37).
        List<MeetingOperateButtonBean> list = new ArrayList<>();
        list.add(new MeetingOperateButtonBean(35, LanguageV2Util.getText("新增计划措施"), R.mipmap.e_task));
        list.add(new MeetingOperateButtonBean(34, LanguageV2Util.getText("编辑原因分析"), R.mipmap.e_edit));
        list.add(new MeetingOperateButtonBean(37, LanguageV2Util.getText("删除原因分析"), R.mipmap.e_file_delete));
        myGirView.setNumColumns(list.size());
        operateButtonAdapter.setT(reasonBean);
        operateButtonAdapter.setList(list);
    }

    //问题点详情
    private void updateProviderProblemDetail(MeetingTaskBean problemBean) {
        problemBean.setSupplierProblemId(problemBean.getId());
        rlBottom.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        List<MeetingCreateBean> list = new ArrayList<>();
        MeetingCreateBean mainBean = new MeetingCreateBean(createType, 1);
        // A meeting link row appears only for a problem point raised in a meeting and without a
        // parent.
        if (problemBean.getEmeetingId() > 0 && problemBean.getParentId() <= 0) {
            //来自会议
            MeetingCreateBean fromBean = new MeetingCreateBean(createType, 64);
            fromBean.setValue(LanguageV2Util.getText("来自会议") + "："
                    + (problemBean.getEmeetingTitle() == null ? "" : problemBean.getEmeetingTitle()));
            fromBean.setMeetingTaskBean(problemBean);
            list.add(fromBean);
        }
        MeetingCreateBean headBean = new MeetingCreateBean(createType, 82);
        headBean.setMeetingTaskBean(problemBean);
        list.add(headBean);
        //原因分析
        MeetingCreateBean reasonTitleBean = new MeetingCreateBean(createType, 83);
        reasonTitleBean.setTitleValue(LanguageV2Util.getText("原因分析"));
        if (problemBean.getResponseUser() != null) {
            reasonTitleBean.setEdit(hasOperatePermission(problemBean.getResponseUser().id) && problemBean.getStatus() == 1);
        } else {
            reasonTitleBean.setEdit(false);
        }
        MeetingCreateBean reasonBean = new MeetingCreateBean(createType, 91);
        reasonBean.setMeetingTaskBean(problemBean);
        reasonBean.setHintValue(LanguageV2Util.getText("请输入原因分析"));
        if (problemBean.getResponseUser() != null) {
            reasonBean.setEdit(hasOperatePermission(problemBean.getResponseUser().id) && problemBean.getStatus() == 1);
        }
        if ((!TextUtils.isEmpty(problemBean.getSupplierReason()) || problemBean.getStatus() == 1)
                && (problemBean.getResponseUser() == null || hasOperatePermission(problemBean.getResponseUser().id)
                || !TextUtils.isEmpty(problemBean.getSupplierReason()))) {
            list.add(reasonTitleBean);
            list.add(reasonBean);
            list.add(mainBean);
        }
        //计划措施
        if (problemBean.getEmeetingTaskDatas() != null && problemBean.getEmeetingTaskDatas().size() > 0) {
            // Measures are numbered and listed in full; their title row also carries the problem
            // point.
            MeetingCreateBean titleBean = new MeetingCreateBean(createType, 36);
            titleBean.setMeetingTaskBean(problemBean);
            titleBean.setTitleValue(LanguageV2Util.getText("计划措施"));
            list.add(titleBean);
            for (int i = 0; i < problemBean.getEmeetingTaskDatas().size(); i++) {
                problemBean.getEmeetingTaskDatas().get(i).setPosition(i);
            }
            for (int i = 0; i < problemBean.getEmeetingTaskDatas().size(); i++) {
                MeetingCreateBean taskBean = new MeetingCreateBean(createType, 34);
                problemBean.getEmeetingTaskDatas().get(i).setIsFirst(i == 0);
                taskBean.setMeetingTaskBean(problemBean.getEmeetingTaskDatas().get(i));
                list.add(taskBean);
            }
        }
        if (problemBean.getCommentDatas() != null && problemBean.getCommentDatas().size() > 0) {
            list.add(mainBean);
            for (int i = 0; i < problemBean.getCommentDatas().size(); i++) {
                if (i == 0) {
                    problemBean.getCommentDatas().get(i).isFirstComment = true;
                }
                MeetingCreateBean commentBean = new MeetingCreateBean(createType, 40);
                commentBean.setCommentBean(problemBean.getCommentDatas().get(i));
                commentBean.setMeetingTaskBean(problemBean);
                list.add(commentBean);
            }
        }
        // The task bean is set before the list so rows bound during setList can read it.
        adapter.setTaskBean(problemBean);
        adapter.setList(list);
        updateProblemBottomView(problemBean);
    }

    //更新问题点底部按钮
    private void updateProblemBottomView(MeetingTaskBean problemBean) {
        // The responsible user gets new measure (92) and the creator gets edit (30), both only
        // while the meeting status is not 4; comment (17) is always offered.
        List<MeetingOperateButtonBean> list = new ArrayList<>();
        if (problemBean.getResponseUser() != null && hasOperatePermission(problemBean.getResponseUser().id)
                && problemBean.getEmeetingStatus() != 4) {
            list.add(new MeetingOperateButtonBean(92, LanguageV2Util.getText("新建措施"), R.mipmap.e_task));
        }
        if (hasOperatePermission(problemBean.getUserId()) && problemBean.getEmeetingStatus() != 4) {
            list.add(new MeetingOperateButtonBean(30, LanguageV2Util.getText("编辑问题点"), R.mipmap.e_edit));
        }
        list.add(new MeetingOperateButtonBean(17, LanguageV2Util.getText("评论"), R.mipmap.e_comment));
        myGirView.setNumColumns(list.size());
        operateButtonAdapter.setT(problemBean);
        operateButtonAdapter.setList(list);
    }

    //任务详情
    private void updateTaskDetail(MeetingTaskBean taskBean) {
        rlBottom.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        List<MeetingCreateBean> list = new ArrayList<>();
        MeetingCreateBean mainBean = new MeetingCreateBean(createType, 1);
        if (taskBean.getEmeetingId() > 0 && taskBean.getParentId() <= 0) {
            //来自会议
            MeetingCreateBean fromBean = new MeetingCreateBean(createType, 64);
            fromBean.setValue(LanguageV2Util.getText("来自会议") + "："
                    + (taskBean.getEmeetingTitle() == null ? "" : taskBean.getEmeetingTitle()));
            fromBean.setMeetingTaskBean(taskBean);
            list.add(fromBean);
        } else if (taskBean.getParentId() > 0) {
            //来自分解任务
            MeetingCreateBean fromBean = new MeetingCreateBean(createType, 93);
            fromBean.setValue("来自：任务分解");
            fromBean.setMeetingTaskBean(taskBean);
            list.add(fromBean);
        }
        MeetingCreateBean headBean = new MeetingCreateBean(createType, 634);
        headBean.setMeetingTaskBean(taskBean);
        list.add(headBean);
        //附件
        if (taskBean.getResources() != null && taskBean.getResources().size() > 0) {
            list.add(mainBean);
            for (ResourceUploadBean bean : taskBean.getResources()) {
                MeetingCreateBean atBean = new MeetingCreateBean(createType, 38);
                atBean.setAttachmentBean(FileUploadUtil.getInstance().resource2FileEntity(bean));
                list.add(atBean);
            }
        }
        //子任务区
        if (taskBean.getChildMeetingTaskDatas() != null && taskBean.getChildMeetingTaskDatas().size() > 0) {
            list.add(mainBean);
            MeetingCreateBean titleBean = new MeetingCreateBean(createType, 36);
            titleBean.setTitleValue(LanguageV2Util.getText("子任务区"));
            list.add(titleBean);
            if (taskBean.getChildMeetingTaskDatas().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    MeetingCreateBean childBean = new MeetingCreateBean(createType, 34);
                    MeetingTaskBean childTask = taskBean.getChildMeetingTaskDatas().get(i);
                    childTask.setIsFirst(i == 0);
                    // The sub-task index is kept apart from position; packUpTask counts rows
                    // instead of reading a stored position.
                    childTask.setSubTaskIndex(i);
                    childBean.setMeetingTaskBean(childTask);
                    list.add(childBean);
                }
                //加“获取更多”按钮
                MeetingCreateBean moreBean = new MeetingCreateBean(createType, 72);
                moreBean.setValue(LanguageV2Util.getText("点击加载更多"));
                list.add(moreBean);
            } else {
                for (int i = 0; i < taskBean.getChildMeetingTaskDatas().size(); i++) {
                    MeetingCreateBean childBean = new MeetingCreateBean(createType, 34);
                    MeetingTaskBean childTask = taskBean.getChildMeetingTaskDatas().get(i);
                    childTask.setIsFirst(i == 0);
                    childTask.setSubTaskIndex(i);
                    childBean.setMeetingTaskBean(childTask);
                    list.add(childBean);
                }
            }
        }
        if (taskBean.getCommentDatas() != null && taskBean.getCommentDatas().size() > 0) {
            list.add(mainBean);
            for (int i = 0; i < taskBean.getCommentDatas().size(); i++) {
                if (i == 0) {
                    taskBean.getCommentDatas().get(i).isFirstComment = true;
                }
                MeetingCreateBean commentBean = new MeetingCreateBean(createType, 40);
                commentBean.setCommentBean(taskBean.getCommentDatas().get(i));
                commentBean.setMeetingTaskBean(taskBean);
                list.add(commentBean);
            }
        }
        adapter.setTaskBean(taskBean);
        adapter.setList(list);
        updateTaskBottomView(taskBean);
    }

    //更新任务底部按钮
    private void updateTaskBottomView(MeetingTaskBean taskBean) {
        // Buttons by role. The creator gets edit (not at status 2 or 3), suspend/activate (not at
        // status 2) and, for company model type 35, upgrade. The owner or assistants get new
        // sub-task and, outside status 2 and 3, progress; the owner alone gets transfer outside
        // status 2. The check user gets accept/reject at status 3. Example: a user who created and
        // owns an unsuspended status 1 task gets 6 buttons: edit, create, suspend, transfer,
        // progress, comment.
        List<MeetingOperateButtonBean> list = new ArrayList<>();
        if (hasOperatePermission(taskBean.getCreateUserId()) && taskBean.getStatus() != 2 && taskBean.getStatus() != 3) {
            list.add(new MeetingOperateButtonBean(20, LanguageV2Util.getText("编辑任务"), R.mipmap.e_edit));
        }
        if (hasOperatePermission(taskBean.getUserId()) || hasOperatePermission(taskBean.getAssistants())) {
            list.add(new MeetingOperateButtonBean(14, LanguageV2Util.getText("创建任务"), R.mipmap.e_task));
        }
        if (hasOperatePermission(taskBean.getCreateUserId())) {
            if (taskBean.getStatus() != 2) {
                if (taskBean.isHang()) {
                    list.add(new MeetingOperateButtonBean(24, "激活任务", R.mipmap.icon_task_active));
                } else {
                    list.add(new MeetingOperateButtonBean(24, "挂起任务", R.mipmap.icon_task_hang));
                }
            }
            if (MyApplication.getMyApplication().getCompanyModelType() == 35) {
                if (taskBean.isPendingUp()) {
                    list.add(new MeetingOperateButtonBean(25, "取消升级", R.mipmap.task_cancel_up));
                } else {
                    list.add(new MeetingOperateButtonBean(25, "升级", R.mipmap.task_up));
                }
            }
        }
        if (hasOperatePermission(taskBean.getUserId()) && taskBean.getStatus() != 2) {
            list.add(new MeetingOperateButtonBean(15, LanguageV2Util.getText("转任务"), R.mipmap.e_turn));
        }
        if ((hasOperatePermission(taskBean.getUserId()) || hasOperatePermission(taskBean.getAssistants()))
                && taskBean.getStatus() != 2 && taskBean.getStatus() != 3) {
            list.add(new MeetingOperateButtonBean(16, LanguageV2Util.getText("更新进度"), R.mipmap.e_progress));
        }
        if (hasOperatePermission(taskBean.getCheckUserId()) && taskBean.getStatus() == 3) {
            MeetingOperateButtonBean acceptBean = new MeetingOperateButtonBean(18, LanguageV2Util.getText("确定"), R.mipmap.e_complete);
            MeetingOperateButtonBean rejectBean = new MeetingOperateButtonBean(19, LanguageV2Util.getText("拒绝"), R.mipmap.e_task_close);
            list.add(acceptBean);
            list.add(rejectBean);
        }
        boolean canClaim = false;
        if (taskBean.getUpClaimUserIds() != null) {
            // Claim (38) appears when the user's id is in the claim list. This reads
            // loginBean.user, so a non-empty claim list needs a login with a user object.
            for (Long userId : taskBean.getUpClaimUserIds()) {
                if (userId.longValue() == loginBean.user.id) {
                    canClaim = true;
                }
            }
        }
        if (canClaim) {
            list.add(new MeetingOperateButtonBean(38, LanguageV2Util.getText("列入行动"), R.mipmap.icon_task_assignation));
        }
        list.add(new MeetingOperateButtonBean(17, LanguageV2Util.getText("评论"), R.mipmap.e_comment));
        myGirView.setNumColumns(list.size());
        operateButtonAdapter.setT(taskBean);
        operateButtonAdapter.setList(list);
    }

    //评分界面
    private class OnRatingCommentClickListener implements ICommonClickCallBack<MeetingBean> {
        /**
         * Called from the rating popup and forwards the meeting, with its score, to rateMeeting.
         */
        @Override
        public void onClick(int position, MeetingBean meetingBean) {
            onRatingComment(meetingBean);
        }
    }

    private class ConfirmAttendMeet implements IEDialogCallBack<MeetingBean> {

        @Override
        public void onYesClick(MeetingBean meetingBean) {
            // A missing meeting is sent as id 0 rather than failing.
            onMeetAccept(meetingBean == null ? 0 : meetingBean.getId());
        }
    }

    private class OnAttachmentDeleteClickListener implements IEDialogCallBack<MeetingCreateBean> {

        @Override
        public void onYesClick(MeetingCreateBean bean1) {
            // Needs a row that carries both a meeting and an attachment, as the attachment rows
            // built in updateMeetDetail do.
            attachmentDelete(bean1.getMeetingBean().getId(), bean1.getAttachmentBean().getId());
        }
    }

    private class OnSummaryDeleteClickListener implements IEDialogCallBack<MeetingCreateBean> {

        @Override
        public void onYesClick(MeetingCreateBean bean1) {
            // A row without a note is ignored, so no delete is sent with a missing id.
            if (bean1 != null && bean1.getSummaryBean() != null) {
                summaryDelete(bean1.getSummaryBean().getId());
            }
        }
    }

    private class OnOperateSummaryClickListener implements OperatePopupWindow.OnOperatePopupCallBack<MeetingCreateBean> {

        @Override
        public void onClick(DialoCreateBean dialoCreateBean, MeetingCreateBean bean) {
            // The popup is closed before any follow-up dialog opens, so the two do not stack.
            dismissPopup(operatePopupWindow, mGrayLayout);
            switch (dialoCreateBean.getItemType()) {
                case 5:
                    String title = LanguageV2Util.getText("消息提示");
                    String content = LanguageV2Util.getText("删除纪要");
                    String yes = LanguageV2Util.getText("确定");
                    String no = LanguageV2Util.getText("取消");
                    DialoCreateBean bean2 = new DialoCreateBean(1, title, content, yes, no);
                    List<DialoCreateBean> dialoCreateList = new ArrayList<>();
                    dialoCreateList.add(bean2);
                    openEMeetingDialog(true, dialoCreateList, bean, new OnSummaryDeleteClickListener());
                    break;
                case 6:
                    // Editing passes the note's idx along with the meeting and the note.
                    ActivitySkipUtil.toUpdateSummaryActivity(MeetingDetailActivity.this, 20, LanguageV2Util.getText("编辑纪要"),
                            bean.getMeetingBean(), bean.getSummaryBean(), bean.getSummaryBean().getIdx());
                    break;
            }
        }


    }

    private class OnOperateAttachmentClickListener implements OperatePopupWindow.OnOperatePopupCallBack<MeetingCreateBean> {

        @Override
        public void onClick(DialoCreateBean dialoCreateBean, MeetingCreateBean bean) {
            // The attachment popup offers delete only, so every tap leads to the delete
            // confirmation.
            dismissPopup(operatePopupWindow, mGrayLayout);
            String title = LanguageV2Util.getText("消息提示");
            String content = LanguageV2Util.getText("删除附件");
            String yes = LanguageV2Util.getText("确定");
            String no = LanguageV2Util.getText("取消");
            DialoCreateBean bean2 = new DialoCreateBean(1, title, content, yes, no);
            List<DialoCreateBean> dialoCreateList = new ArrayList<>();
            dialoCreateList.add(bean2);
            openEMeetingDialog(true, dialoCreateList, bean, new OnAttachmentDeleteClickListener());
        }


    }

    /**
     * Outside online meetings, replies open the separate comment screen. In online meetings, they
     * store objectId and targetUserId for replyComment and open the inline box with a reply hint.
     */
    private class CommentClickListener implements ICommentCallBack {

        @Override
        public void onClick(int type, long targetId, String parentName, long parentId, String parentType) {
            if (meetingType != MeetingCreateActivity2.getMEETING_ONLINE()) {
                ActivitySkipUtil.toECommentActivityWithTargetUser(MeetingDetailActivity.this, type, targetId, parentName, parentId, parentType);
            } else {
                objectId = targetId;
                targetUserId = parentId;
                commentET.setHint(parentName == null ? "" : LanguageV2Util.getText("回复") + "@" + parentName);
                if (!isAnimRun) {
                    KeyBoardUtils.openKeybord(commentET, MeetingDetailActivity.this);
                    commentLL.setVisibility(View.VISIBLE);
                    commentET.setFocusable(true);
                    commentET.setFocusableInTouchMode(true);
                    commentET.requestFocus();
                    openGrayLayout(mGrayLayout);
                }
            }
        }

        @Override
        public void onComment(long targetId, Employee fromEmployee, CommentBean commentBean) {
            // Replies to an existing comment using this screen's commentType, with the comment's
            // author as the target.
            if (meetingType != MeetingCreateActivity2.getMEETING_ONLINE()) {
                ActivitySkipUtil.toECommentActivityWithTargetUser(MeetingDetailActivity.this, commentType, targetId, commentBean.userName, commentBean.userId, LanguageV2Util.getText("评论"));
            } else {
                objectId = targetId;
                targetUserId = commentBean.userId;
                commentET.setHint(commentBean.userName == null ? "" : LanguageV2Util.getText("回复") + "@" + commentBean.userName);
                if (!isAnimRun) {
                    KeyBoardUtils.openKeybord(commentET, MeetingDetailActivity.this);
                    commentLL.setVisibility(View.VISIBLE);
                    commentET.setFocusable(true);
                    commentET.setFocusableInTouchMode(true);
                    commentET.requestFocus();
                    openGrayLayout(mGrayLayout);
                }
            }
        }

        @Override
        public void onCheckEmployeesOrRead(int position, int type) {
            //评论查看已读或未读
            if (adapter == null || adapter.getList() == null || adapter.getList().size() == 0) {
                return;
            }
            // The position indexes the adapter list directly, so it must be the row position
            // reported by the adapter.
            MeetingCreateBean meetingCreateBean = adapter.getList().get(position);
            if (meetingCreateBean != null) {
                CommentBean commentBean = meetingCreateBean.getCommentBean();
                if (commentBean != null) {
                    openReadDialog(commentBean.id, commentBean.readUsers, commentBean.unReadUsers);
                }
            }
        }

        @Override
        public void onCheckPicClick(List<String> picList, int position) {
            MeetingDetailActivity.this.checkPictureLargeActivity(picList, position);
        }

        @Override
        public void onCheckFile(FileEntity fileEntity) {
            // The file is remembered because permission 22 answers asynchronously in
            // onPermissionObtain.
            fileEntityChecked = fileEntity;
            MeetingDetailActivity.this.applyPermission(22, LanguageV2Util.getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private class TaskCheckUsersClickListener implements ICommonClickCallBack<MeetingTaskBean> {

        @Override
        public void onClick(int position, MeetingTaskBean bean1) {
            // Lists the responsible user, assistants, copied users and check user, each only when
            // present, under a type-3 title as type-8 rows.
            List<DialoCreateBean> dialoCreateList = new ArrayList<>();
            DialoCreateBean departmentBean = new DialoCreateBean(3, LanguageV2Util.getText("部门信息"));
            dialoCreateList.add(departmentBean);
            if (bean1 != null && bean1.getUser() != null) {
                DialoCreateBean dialoCreateBean1 = new DialoCreateBean(8,
                        LanguageV2Util.getText("负责人"), bean1.formatUserName(bean1.getUser()));
                dialoCreateList.add(dialoCreateBean1);
            }
            if (bean1 != null && bean1.getAssistants() != null && bean1.getAssistants().size() > 0) {
                DialoCreateBean dialoCreateBean2 = new DialoCreateBean(8,
                        LanguageV2Util.getText("协助人"), bean1.formatUserName(bean1.getAssistants()));
                dialoCreateList.add(dialoCreateBean2);
            }
            if (bean1 != null && bean1.getCcUsers() != null && bean1.getCcUsers().size() > 0) {
                DialoCreateBean dialoCreateBean3 = new DialoCreateBean(8,
                        LanguageV2Util.getText("抄送人"), bean1.formatUserName(bean1.getCcUsers()));
                dialoCreateList.add(dialoCreateBean3);
            }
            if (bean1 != null && bean1.getCheckUser() != null) {
                DialoCreateBean dialoCreateBean4 = new DialoCreateBean(8,
                        LanguageV2Util.getText("验收人"), bean1.formatUserName(bean1.getCheckUser()));
                dialoCreateList.add(dialoCreateBean4);
            }
            openEMeetingDialog(true, dialoCreateList, null);
        }
    }

    private class TaskCheckCcUsersClickListener implements ICommonClickCallBack<MeetingTaskBean> {

        @Override
        public void onClick(int position, MeetingTaskBean bean1) {
            List<DialoCreateBean> dialoCreateList = new ArrayList<>();
            DialoCreateBean ccBean = new DialoCreateBean(3, LanguageV2Util.getText("抄送人"));
            DialoCreateBean ccUserBean = new DialoCreateBean(2);
            // Formats the copied users into one value line under a title item.
            ccUserBean.setValue(bean1.formatUserName(bean1.getCcUsers()));
            dialoCreateList.add(ccBean);
            dialoCreateList.add(ccUserBean);
            openEMeetingDialog(true, dialoCreateList, null);
        }
    }

    private class SubjectCheckUsersClickListener implements ICommonClickCallBack<MeetingSubjectBean> {

        @Override
        public void onClick(int position, MeetingSubjectBean bean1) {
            // Shows the project leader's name in the shared read-only users dialog.
            showUsersDialog(LanguageV2Util.getText("项目负责人"), bean1.getProjectLeaderName());
        }
    }


    private class PictureGridViewClickListener implements ICheckLargePictureCallBack {
        @Override
        public void onClick(List<String> bigPictures, int position) {
            // Opens the large picture viewer at the tapped index.
            checkPictureLargeActivity(bigPictures, position);
        }
    }

    private class AttachmentClickListener implements IFileAttachmentCallBack {
        @Override
        public void onDelete(int position) {
        }

        @Override
        public void onCheckDetail(FileEntity entity) {
            // Attachments of enclosure type 6 open in the picture viewer by object key; all others
            // go through storage permission 22 and FileUploadUtil.checkFile.
            if (entity != null && entity.getEnclosureType() == 6) {
                List<String> objectKeys = new ArrayList<>();
                objectKeys.add(entity.getObjectKey());
                checkPictureLargeActivity(objectKeys, 0);
            } else {
                //查看详情
                fileEntityChecked = entity;
                MeetingDetailActivity.this.applyPermission(22, LanguageV2Util.getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    private class MeetScoreClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean meetingBean) {
            // Opens the rating popup for the meeting.
            showStarRatingPopupWindow(meetingBean);
        }
    }

    /**
     * First step of editing (3) or transferring (4) a task: the attendees of the task's meeting
     * are fetched. getAttendUsersSuccess then calls toEditMainTask with the flag, and editing also
     * loads the agenda before the create-task screen opens.
     */
    private void getAttendUsersByMeetingId(int flag, MeetingTaskBean bean) {
        presenter.getAttendUsers(swipeRefreshLayout, bean == null ? 0 : bean.getEmeetingId(), flag, bean);
    }

    @Override
    public void getAttendUsersSuccess(int flag, MeetingTaskBean bean, List<Employee> attendUsers) {
        // Passes the flag, users and task on, so the right branch is chosen.
        toEditMainTask(flag, attendUsers, bean);
    }

    private void getAgendaDetails(MeetingTaskBean bean, List<Employee> attendUsers) {
        presenter.getAgendaDetails(swipeRefreshLayout, bean == null ? 0 : bean.getEmeetingId(), bean, attendUsers);
    }

    @Override
    public void getAgendaDetailsSuccess(MeetingTaskBean bean, List<Employee> attendUsers, List<AgendaDetailBean> agendaDetailDatas) {
        // Last step of the edit path, once both attendees and agenda are known.
        toEditMainTask(attendUsers, agendaDetailDatas, bean);
    }

    private class AttachmentLongClickListener implements ICommonClickCallBack<MeetingCreateBean> {
        @Override
        public void onClick(int operate, MeetingCreateBean bean1) {
            // Only the meeting organizer or the uploader of the attachment gets the delete popup.
            if (bean1 != null
                    && bean1.getMeetingBean() != null
                    && (hasOperatePermission(bean1.getMeetingBean().getUserId()) || isAttachmentCreateUser(bean1.getAttachmentBean()))) {
                showAttachmentDeletePopup(bean1);
            }
        }
    }

    private class OnSummaryLongClickListener implements ICommonClickCallBack<MeetingCreateBean> {
        @Override
        public void onClick(int operate, MeetingCreateBean bean1) {
            // The organizer or the note's author may edit or delete a note; a missing meeting bean
            // is compared as id 0.
            if (bean1 != null
                    && bean1.getSummaryBean() != null
                    && (hasOperatePermission(bean1.getMeetingBean() == null ? 0 : bean1.getMeetingBean().getUserId()) || hasOperatePermission(bean1.getSummaryBean().getUserId()))
                    ) {
                showSummaryEditPopup(bean1);
            }
        }
    }

    private class MoreClickListener implements ICommonClickCallBack<MeetingCreateBean> {

        @Override
        public void onClick(int operate, MeetingCreateBean bean1) {
            // Dispatches on row type: 52 and 76 open the hierarchical list, 74 and 75 collapse
            // notes or tasks, 44 and 72 expand them.
            switch (bean1.getItemViewType()) {
                case 52:
                    onMoreClick(true);
                    break;
                case 76:
                    onMoreClick(false);
                    break;
                case 74:
                    packUpSummary(bean1.getMeetingBean());
                    break;
                case 75:
                    packUpTask(bean1.getMeetingBean());
                    break;
                case 44:
                    showMoreSummary(bean1.getMeetingBean());
                    break;
                case 72:
                    showMoreTask(bean1.getMeetingBean());
                    break;
                default:
                    break;
            }
        }
    }

    private class CcUserClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean bean1) {
            // Shows the meeting's copied users in the shared read-only dialog.
            showUsersDialog(LanguageV2Util.getText("抄送人"),
                    bean1.getUsersName(bean1.getCcUsers()));
        }
    }

    private class OnCompletePrepare implements IEDialogCallBack<MeetingPrepareBean> {
        @Override
        public void onYesClick(MeetingPrepareBean bean) {
            // Sends the completion of the preparation item once the user confirms.
            onCompletePrepare(bean.getId());
        }
    }

    private class PrepareCompleteClickListener implements ICommonClickCallBack<MeetingPrepareBean> {
        @Override
        public void onClick(int operate, MeetingPrepareBean bean1) {
            // Confirms before a preparation item is marked as done.
            String title = LanguageV2Util.getText("消息提示");
            String content = LanguageV2Util.getText("确定完成该项会前准备");
            String yes = LanguageV2Util.getText("确定");
            String no = LanguageV2Util.getText("取消");
            DialoCreateBean bean2 = new DialoCreateBean(1, title, content, yes, no);
            List<DialoCreateBean> dialoCreateList = new ArrayList<>();
            dialoCreateList.add(bean2);
            openEMeetingDialog(true, dialoCreateList, bean1, new OnCompletePrepare());
        }
    }

    private class CheckAgendaClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean bean1) {
            // Lists each agenda detail as a type-4 item under a title; the dialog has no yes
            // action.
            List<DialoCreateBean> dialoCreateList = new ArrayList<>();
            DialoCreateBean departmentBean = new DialoCreateBean(3, LanguageV2Util.getText("会议议程"));
            dialoCreateList.add(departmentBean);
            if (bean1 != null && bean1.getAgendaDetailDatas() != null && bean1.getAgendaDetailDatas().size() > 0) {
                for (AgendaDetailBean detailBean : bean1.getAgendaDetailDatas()) {
                    DialoCreateBean dialoCreateBean1 = new DialoCreateBean(4, detailBean);
                    dialoCreateList.add(dialoCreateBean1);
                }
            }
            openEMeetingDialog(true, dialoCreateList, bean1, null);
        }
    }

    private class TaskCheckDetailClickListener implements ICommonClickCallBack<MeetingTaskBean> {
        @Override
        public void onClick(int operate, MeetingTaskBean bean1) {
            // Opens the tapped task in a new instance of this activity.
            toTaskDetail(bean1, bean1.getId());
        }
    }

    private class RecordManagementClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int operate, MeetingBean bean1) {
            // The organizer is appended to the attendee list, so the record screen sees everyone
            // in the meeting.
            List<Employee> mEmployeeList = new ArrayList<>();
            if (bean1.getUsers() != null && bean1.getUsers().size() > 0) {
                mEmployeeList.addAll(bean1.getUsers());
            }
            mEmployeeList.add(new Employee(bean1.getUserId(), bean1.getUserName()));
            RecordManagerActivity.launch(MeetingDetailActivity.this, bean1, mEmployeeList);
        }
    }

    private class MeetingCommentLongClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int operate, MeetingBean bean1) {
            // operate is the adapter position of the long-pressed comment. Delete appears only for
            // the user's own comment, and create-task for any company model type other than 36.
            // The dialog is shown only when at least one of the two applies.
            InputUtil<LoginBean> inputUtil = new InputUtil<>();
            LoginBean loginBean = inputUtil.readObjectFromLocal(mContext, "JYCreateL1");
            boolean isMyComment = loginBean.user.id == adapter.getList().get(operate).getCommentBean().userId;
            boolean isCheckUser = MyApplication.getMyApplication().getCompanyModelType() != 36;
            CommentDialog dialog = CommentDialog.of(mContext)
                    .text1(isMyComment ? LanguageV2Util.getText("删除评论") : null)
                    .text2(isCheckUser ? LanguageV2Util.getText("创建任务") : null)
                    .text1ClickListener((dialog1, view) -> {
                                presenter.deleteComment(adapter.getList().get(operate).getCommentBean().id);
                                dialog1.dismiss();
                            }
                    ).text2ClickListener((dialog1, view) -> {
                        if (bean1 != null && adapter != null && adapter.getList() != null && adapter.getList().size() > 0
                                && adapter.getList().get(operate) != null
                                && adapter.getList().get(operate).getCommentBean() != null) {
                            // A task created from a comment receives the comment text, the
                            // attendees plus the organizer, and the meeting's agenda.
                            List<Employee> attendUsers = new ArrayList<>();
                            if (bean1.getUsers() != null && bean1.getUsers().size() > 0) {
                                attendUsers.addAll(bean1.getUsers());
                            }
                            attendUsers.add(new Employee(bean1.getUserId(), bean1.getUserName()));
                            ActivitySkipUtil.toCreateTaskActivity(MeetingDetailActivity.this, 3,
                                    LanguageV2Util.getText("创建任务"), false, true, bean1.getId(), 0, adapter.getList().get(operate).getCommentBean().content,
                                    null, attendUsers, bean1.getAgendaDetailDatas());
                        }
                        dialog1.dismiss();
                    })
                    .create();
            if (isMyComment || isCheckUser) {
                dialog.show();
            }
        }
    }

    private class TaskCommentLongClickListener implements ICommonClickCallBack<MeetingTaskBean> {
        @Override
        public void onClick(int operate, MeetingTaskBean bean1) {
            // Same rules as for meeting comments. The task created here is a sub-task, with the
            // meeting id and the current task as parent.
            InputUtil<LoginBean> inputUtil = new InputUtil<>();
            LoginBean loginBean = inputUtil.readObjectFromLocal(mContext, "JYCreateL1");
            boolean isMyComment = loginBean.user.id == adapter.getList().get(operate).getCommentBean().userId;
            boolean isCheckUser = MyApplication.getMyApplication().getCompanyModelType() != 36;
            CommentDialog dialog = CommentDialog.of(mContext)
                    .text1(isMyComment ? LanguageV2Util.getText("删除评论") : null)
                    .text2(isCheckUser ? LanguageV2Util.getText("创建任务") : null)
                    .text1ClickListener((dialog1, view) -> {
                                presenter.deleteComment(adapter.getList().get(operate).getCommentBean().id);
                                dialog1.dismiss();
                            }
                    ).text2ClickListener((dialog1, view) -> {
                        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0
                                && adapter.getList().get(operate) != null
                                && adapter.getList().get(operate).getCommentBean() != null) {
                            ActivitySkipUtil.toCreateTaskActivity(MeetingDetailActivity.this, 3,
                                    LanguageV2Util.getText("创建任务"), true, true, bean1 == null ? 0 : bean1.getEmeetingId(),
                                    bean1 == null ? 0 : bean1.getId(), adapter.getList().get(operate).getCommentBean().content,
                                    null, null, null);
                        }
                        dialog1.dismiss();
                    })
                    .create();
            if (isMyComment || isCheckUser) {
                dialog.show();
            }
        }
    }

    private class FromClickListener implements ICommonClickCallBack<MeetingCreateBean> {
        @Override
        public void onClick(int operate, MeetingCreateBean bean1) {
            // Rows without a bean are ignored.
            if (bean1 == null) {
                return;
            }
            // Opens the origin of the record: 64 the meeting, 73 the subject, 90 the problem point
            // (createType 38 in a new instance), 93 the parent task.
            switch (bean1.getItemViewType()) {
                case 64:
                    ActivitySkipUtil.toMeetDetailActivity(MeetingDetailActivity.this, bean1.getMeetingTaskBean() == null ? 0 : bean1.getMeetingTaskBean().getEmeetingId(),
                            12, LanguageV2Util.getText("会议详情"));
                    break;
                case 73:
                    ActivitySkipUtil.toMeetDetailActivity(MeetingDetailActivity.this, bean1.getSubjectBean() == null ? 0 : bean1.getSubjectBean().getId(),
                            14, LanguageV2Util.getText("专题详情"));
                    break;
                case 90:
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", bean1.getMeetingTaskBean().getId());
                    bundle.putInt("createType", 38);
                    bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());
                    bundle.putString("title", LanguageV2Util.getText("问题点详情"));
                    // With a null meeting extra, the new instance finds no bean in initView and
                    // leaves currentMeetingBean null.
                    bundle.putParcelable("meetingBean", null);
                    Intent intent = new Intent(mContext, MeetingDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 93:
                    //来自分解任务
                    toTaskDetail(bean1.getMeetingTaskBean(), bean1.getMeetingTaskBean().getParentId());
                    break;
                default:
                    break;
            }
        }
    }

    private class TaskCheckUpdateRecordClickListener implements ICommonClickCallBack<MeetingTaskBean> {
        @Override
        public void onClick(int operate, MeetingTaskBean bean1) {
            // Review records already carried by the task are shown at once; otherwise they are
            // fetched by task id.
            if (bean1 != null && bean1.getMeetingTaskReviewDatas() != null && bean1.getMeetingTaskReviewDatas().size() > 0) {
                showTaskUpdateRecordView(bean1.getMeetingTaskReviewDatas());
            } else {
                getMeetingTaskRecords(bean1 == null ? 0 : bean1.getId());
            }
        }
    }

    /**
     * Kept so an open dialog is reused instead of a second one being added.
     */
    private MeetingTaskUpdateRecordDialog taskUpdateRecordDialog;

    /**
     * The records may arrive after the user has left, so a finishing activity returns early. A
     * type-3 title is followed by one type-7 item per record, the first flagged. An existing
     * fragment is found by tag and only added when it is not already attached;
     * commitAllowingStateLoss allows the commit even after state has been saved.
     */
    private void showTaskUpdateRecordView(List<MeetingTaskReviewBean> meetingTaskReviewList) {
        if (isFinishing()) {
            return;
        }
        List<DialoCreateBean> dialoCreateList = new ArrayList<>();
        DialoCreateBean bean3 = new DialoCreateBean(3);
        bean3.setTitle(LanguageV2Util.getText("更新记录"));
        dialoCreateList.add(bean3);
        if (meetingTaskReviewList != null && meetingTaskReviewList.size() > 0) {
            for (int i = 0; i < meetingTaskReviewList.size(); i++) {
                DialoCreateBean bean2 = new DialoCreateBean(7);
                meetingTaskReviewList.get(i).setIsFirst(i == 0);
                bean2.setTaskReviewBean(meetingTaskReviewList.get(i));
                dialoCreateList.add(bean2);
            }
        }
        taskUpdateRecordDialog = (MeetingTaskUpdateRecordDialog) getSupportFragmentManager().findFragmentByTag("MeetingTaskUpdateRecordDialog");
        if (taskUpdateRecordDialog == null) {
            taskUpdateRecordDialog = new MeetingTaskUpdateRecordDialog();
        }
        taskUpdateRecordDialog.setCreateBeanList(dialoCreateList);
        if (!taskUpdateRecordDialog.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(taskUpdateRecordDialog, "MeetingTaskUpdateRecordDialog");
            ft.commitAllowingStateLoss();
        }
    }

    private class CheckAttendUserClickListener implements ICommonClickCallBack<MeetingBean> {

        @Override
        public void onClick(int operate, MeetingBean bean1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("meetingBean", bean1);
            // Company model type 34 opens the attendee screen with createType 16; all others use
            // 17.
            if (MyApplication.getMyApplication().getCompanyModelType() == 34) {
                bundle.putInt("createType", 16);
            } else {
                bundle.putInt("createType", 17);
            }
            startActivity(MeetingDoubleContainerActivity.class, bundle);
        }
    }

    private class CheckMeetInSubjectDetail implements ICommonClickCallBack<MeetingBean> {

        @Override
        public void onClick(int operate, MeetingBean bean1) {
            //查看会议详情
            ActivitySkipUtil.toMeetDetailActivity(MeetingDetailActivity.this, bean1 == null ? 0 : bean1.getId(),
                    12, LanguageV2Util.getText("会议详情"),
                    null, meetingType);
        }
    }

    private class MeetOperateButtonClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean meetingBean) {
            // The tapped button is read from the adapter by grid position, so the grid and
            // updateMeetBottomView's list must stay in step.
            if (operateButtonAdapter == null || operateButtonAdapter.getCount() == 0) return;
            MeetingOperateButtonBean bean1 = (MeetingOperateButtonBean) operateButtonAdapter.getItem(position);
            if (bean1 == null) {
                return;
            }
            switch (bean1.getViewType()) {
                case 28://点击发布
                    releaseMeeting(meetingBean);
                    break;
                case 26://取消会议
                    cancelMeeting(meetingBean);
                    break;
                case 4://点击开始会议
                    DialoCreateBean strartCreateBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示")
                            , LanguageV2Util.getText("开始会议"), LanguageV2Util.getText("确定"),
                            LanguageV2Util.getText("取消"));
                    List<DialoCreateBean> clickDialoCreateList = new ArrayList<>();
                    clickDialoCreateList.add(strartCreateBean);
                    // Start, end and close each open a confirm dialog whose yes handler calls the
                    // presenter with the meeting id.
                    openEMeetingDialog(true, clickDialoCreateList, meetingBean, new DialogStartMeetClickListener());
                    break;
                case 7://点击结束会议
                    DialoCreateBean completeBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示")
                            , LanguageV2Util.getText("结束会议"), LanguageV2Util.getText("确定"),
                            LanguageV2Util.getText("取消"));
                    List<DialoCreateBean> clickDialoCreateList1 = new ArrayList<>();
                    clickDialoCreateList1.add(completeBean);
                    openEMeetingDialog(true, clickDialoCreateList1, meetingBean, new DialogEndMeetClickListener());
                    break;
                case 8://点击关闭
                    DialoCreateBean closeBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示")
                            , LanguageV2Util.getText("关闭会议"), LanguageV2Util.getText("确定"),
                            LanguageV2Util.getText("取消"));
                    List<DialoCreateBean> clickDialoCreateList2 = new ArrayList<>();
                    clickDialoCreateList2.add(closeBean);
                    openEMeetingDialog(true, clickDialoCreateList2, meetingBean, new DialogCloseMeetClickListener());
                    break;
                case 5://点击抄送
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 18, LanguageV2Util.getText("抄送会议"), meetingBean, meetingBean.getId());
                    break;
                case 2://点击创建任务
                    if (meetingBean == null) {
                        return;
                    }
                    // The attendees plus the organizer become the people a new task can be
                    // assigned to.
                    List<Employee> attendUsers = new ArrayList<>();
                    if (meetingBean.getUsers() != null && meetingBean.getUsers().size() > 0) {
                        attendUsers.addAll(meetingBean.getUsers());
                    }
                    attendUsers.add(new Employee(meetingBean.getUserId(), meetingBean.getUserName()));
                    ActivitySkipUtil.toCreateTaskActivity(MeetingDetailActivity.this, 3,
                            LanguageV2Util.getText("创建任务"), false, false, meetingBean.getId(),
                            0, null, null, attendUsers, meetingBean.getAgendaDetailDatas(), meetingBean);
                    break;
                case 3:
                    //编辑会议
                    ActivitySkipUtil.toUpdateMeetActivity(MeetingDetailActivity.this, 2,
                            LanguageV2Util.getText("编辑会议"), meetingBean, null, meetingType);
                    break;
                case 22://同意会议
                    meetAccept(meetingBean);
                    break;
                case 23://拒绝会议
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 24, LanguageV2Util.getText("拒绝"), meetingBean, meetingBean.getId());
                    break;
                case 6://创建纪要
                    // A new note receives the idx of the last existing note, or 0 when there are
                    // none.
                    ActivitySkipUtil.toUpdateSummaryActivity(MeetingDetailActivity.this, 19,
                            LanguageV2Util.getText("新增纪要"), meetingBean, null,
                            meetingBean == null || meetingBean.getEmeetingNoteDatas() == null || meetingBean.getEmeetingNoteDatas().size() == 0 ?
                                    0 : meetingBean.getEmeetingNoteDatas().get(meetingBean.getEmeetingNoteDatas().size() - 1).getIdx());
                    break;
                case 9:
                    //上传附件
                    ActivitySkipUtil.toUploadAttachmentActivity(MeetingDetailActivity.this, 21,
                            LanguageV2Util.getText("上传附件"), meetingBean);
                    break;
                // A meeting comment is top-level: objectId is the meeting id and targetUserId is
                // 0.
                case 1://点击评论
                    objectId = id;
                    targetUserId = 0;
                    if (MeetingCreateActivity2.getMEETING_ONLINE() == meetingType) {
                        if (!isAnimRun) {
                            KeyBoardUtils.openKeybord(commentET, MeetingDetailActivity.this);
                            commentLL.setVisibility(View.VISIBLE);
                            commentET.setFocusable(true);
                            commentET.setFocusableInTouchMode(true);
                            commentET.requestFocus();
                            openGrayLayout(mGrayLayout);
                        }
                    } else {
                        ActivitySkipUtil.toECommentActivityWithoutTargetUser(MeetingDetailActivity.this, commentType, id, LanguageV2Util.getText("评论"));
                    }
                    break;
                case 29://新增问题点
                    CreateProblemActivity.launch(mContext, meetingBean);
                    break;
                default:
                    break;
            }
        }
    }

    private class ProblemReasonOperateButtonClickListener implements ICommonClickCallBack<ProviderProblemReasonBean> {
        @Override
        public void onClick(int position, ProviderProblemReasonBean bean) {
            // 34 edits the reason, 35 adds a measure using currentMeetingBean's users (so that
            // bean must be set), and 37 deletes the reason.
            MeetingOperateButtonBean bean1 = (MeetingOperateButtonBean) operateButtonAdapter.getItem(position);
            switch (bean1.getViewType()) {
                case 34://编辑
                    CreateProblemReasonActivity.launch(mContext, CreateProblemReasonActivity.getTYPE_EDIT()
                            , null, bean, currentMeetingBean);
                    break;
                case 35://新增计划措施
                    MeetingTaskBean meetingTaskBean = new MeetingTaskBean();
                    meetingTaskBean.setEmeetingId(bean.getEmeetingId());
                    meetingTaskBean.setSupplierReasonId(bean.getId());
                    meetingTaskBean.setUsers(currentMeetingBean.getUsers());
                    ActivitySkipUtil.toCreateTaskActivity(mContext, 39,
                            LanguageV2Util.getText("新增计划措施"), false, false, meetingTaskBean.getEmeetingId(),
                            meetingTaskBean.getPosition(), null, meetingTaskBean, currentMeetingBean.getUsers(), null, currentMeetingBean);
                    break;
                case 37://删除
                    presenter.deleteProblemReason(bean.getId());
                    break;
            }
        }
    }

    private class TaskOperateButtonClickListener implements ICommonClickCallBack<MeetingTaskBean> {
        @Override
        public void onClick(int position, MeetingTaskBean bean) {
            // Serves both task and problem point buttons; the code read from the adapter selects
            // the action.
            MeetingOperateButtonBean bean1 = (MeetingOperateButtonBean) operateButtonAdapter.getItem(position);
            switch (bean1.getViewType()) {
                case 17://点击评论
                    ActivitySkipUtil.toECommentActivityWithoutTargetUser(MeetingDetailActivity.this, commentType, bean == null ? 0 : bean.getId(), LanguageV2Util.getText("评论"));
                    break;
                case 18://验收
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 29, LanguageV2Util.getText("验收"), bean, null);
                    break;
                case 19://拒绝验收
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 30, LanguageV2Util.getText("拒绝") + LanguageV2Util.getText("验收"), bean, null);
                    break;
                case 32://同意验收
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 32, LanguageV2Util.getText("同意") + LanguageV2Util.getText("验收"), bean, null);
                    break;
                case 33://拒绝验收
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 33, LanguageV2Util.getText("拒绝") + LanguageV2Util.getText("验收"), bean, null);
                    break;
                case 14://创建任务
                    // Company model type 36 only changes the title string for the sub-task screen.
                    if (MyApplication.getMyApplication().getCompanyModelType() == 36) {
                        ActivitySkipUtil.toCreateTaskActivity(MeetingDetailActivity.this, 3,
                                LanguageV2Util.getText("创建计划措施"), true, false, bean == null ? 0 : bean.getEmeetingId(),
                                bean == null ? 0 : bean.getId(), null, null, null, null, currentMeetingBean);
                    } else {
                        ActivitySkipUtil.toCreateTaskActivity(MeetingDetailActivity.this, 3,
                                LanguageV2Util.getText("创建任务"), true, false, bean == null ? 0 : bean.getEmeetingId(),
                                bean == null ? 0 : bean.getId(), null, null, null, null, currentMeetingBean);
                    }
                    break;
                case 16://更新进度
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 28, LanguageV2Util.getText("更新进度"), bean, null);
                    break;
                case 20://编辑任务
                    // Edit and transfer both start by fetching the meeting's attendees; the flag
                    // decides the next step.
                    getAttendUsersByMeetingId(3, bean);
                    break;
                case 15://转任务
                    getAttendUsersByMeetingId(4, bean);
                    break;
                case 36://完成问题点
                    // Completing a problem point sends a PUT to the review endpoint with the id,
                    // status and operate type. The loading indicator shows on subscribe and hides
                    // in doFinally. On success, flag 43 is posted and reloads this screen through
                    // onEventMainThread.
                    DialogHelper.buildDialogConfirm(mContext, LanguageV2Util.getText("您确定要完成吗")
                            , LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                            (dialog, which) -> {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("id", bean.getId());
                                map.put("status", bean.getStatus());
                                map.put("supplierProblemId", bean.getId());
                                map.put("operateType", 1);
                                RestClient.create().url("v2/appServer/eMeeting/supplier/problem/review")
                                        .params(map)
                                        .build()
                                        .putRow()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe((Disposable disposable) -> {
                                            showLoading("");
                                        })
                                        .doFinally(() -> stopLoading())
                                        .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                                            @Override
                                            public void onNext(String s) {
                                                EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(43)));
                                            }
                                        });
                            }).show();
                    break;
                case 30://编辑问题点
                    // The problem point edit screen receives a bare meeting holding only the id
                    // and users.
                    MeetingBean problemMeetingBean = new MeetingBean();
                    problemMeetingBean.setId(bean.getEmeetingId());
                    problemMeetingBean.setUsers(bean.getUsers());
                    CreateProblemActivity.launch(mContext, problemMeetingBean, bean);
                    break;
                case 31://新增原因分析
                    CreateProblemReasonActivity.launch(mContext, CreateProblemReasonActivity.getTYPE_CREATE(),
                            bean, null, currentMeetingBean);
                    break;
                case 24://激活或挂起任务
                    // The same button code toggles the task: a suspended task is activated, any
                    // other task is suspended.
                    if (bean.isHang()) {
                        activeTask(bean);
                    } else {
                        hangTask(bean);
                    }
                    break;
                case 25://任务升级或取消升级
                    // Button 25 cancels an upgrade when the task is pending one, and upgrades it
                    // otherwise.
                    if (bean.isPendingUp()) {
                        cancelTaskUp(bean);
                    } else {
                        taskUp(bean);
                    }
                    break;
                case 38://列入行动
                    AssignationActivity.launch(mContext, bean);
                    break;
                case 92://新增计划措施
                    // Without a meeting context, a bean is built from the responsible user and the
                    // task users, and kept in the field for later taps.
                    if (currentMeetingBean == null) {
                        currentMeetingBean = new MeetingBean();
                        currentMeetingBean.setUserId(bean.getResponseUser().id);
                        currentMeetingBean.setUserName(bean.getResponseUser().name);
                        currentMeetingBean.setUsers(bean.getUsers());
                    }
                    ActivitySkipUtil.toCreateTaskActivity(mContext, 39,
                            LanguageV2Util.getText("新增计划措施"), false, false, bean.getEmeetingId(),
                            bean.getPosition(), null, bean, bean.getUsers(), null, currentMeetingBean);
                    break;
                default:
                    break;
            }
        }
    }

    private class SubjectOperateButtonClickListener implements ICommonClickCallBack<MeetingSubjectBean> {
        @Override
        public void onClick(int position, MeetingSubjectBean bean) {
            // Tapped subject buttons are resolved by position, like the meeting buttons.
            if (operateButtonAdapter == null || operateButtonAdapter.getCount() == 0) return;
            MeetingOperateButtonBean bean1 = (MeetingOperateButtonBean) operateButtonAdapter.getItem(position);
            if (bean1 == null) {
                return;
            }
            switch (bean1.getViewType()) {
                case 13://关闭专题
                    DialoCreateBean closeSubjectBean = new DialoCreateBean(1, LanguageV2Util.getText("消息提示")
                            , LanguageV2Util.getText("关闭") + LanguageV2Util.getText("专题"), LanguageV2Util.getText("确定"),
                            LanguageV2Util.getText("取消"));
                    List<DialoCreateBean> closeDialoCreateList = new ArrayList<>();
                    closeDialoCreateList.add(closeSubjectBean);
                    // Closing a subject needs confirmation; its yes handler calls deleteSubject.
                    openEMeetingDialog(true, closeDialoCreateList, bean, new OnSubjectCloseClickListener());
                    break;
                case 12://编辑专题
                    ActivitySkipUtil.toUpdateSubjectActivity(MeetingDetailActivity.this, 6,
                            LanguageV2Util.getText("编辑") + LanguageV2Util.getText("专题"), bean);
                    break;
            }
        }
    }

    private class OnSubjectCloseClickListener implements IEDialogCallBack<MeetingSubjectBean> {
        @Override
        public void onYesClick(MeetingSubjectBean bean) {
            // A missing subject is sent as id 0.
            onSubjectClose(bean == null ? 0 : bean.getId());
        }
    }

    private class DialogCloseMeetClickListener implements IEDialogCallBack<MeetingBean> {

        @Override
        public void onYesClick(MeetingBean bean) {
            // Yes handlers for close, end and start send the meeting id to the presenter.
            meetClose(bean.getId());
        }
    }

    private class DialogEndMeetClickListener implements IEDialogCallBack<MeetingBean> {

        @Override
        public void onYesClick(MeetingBean bean) {
            meetComplete(bean.getId());

        }
    }

    private class DialogStartMeetClickListener implements IEDialogCallBack<MeetingBean> {

        @Override
        public void onYesClick(MeetingBean bean) {
            meetStart(bean.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (createType == 12
                && MyApplication.getMyApplication().getCompanyModelType() == 35) {
            List<AgendaDetailBean> list = new ArrayList<>();
            if (adapter.getList() != null) {
                for (MeetingCreateBean bean : adapter.getList()) {
                    if (bean.getItemViewType() == 79) {
                        list.addAll(bean.getAgendaDetailBean().getChildAgendaStoreDetails());
                    }
                }
            }
            presenter.saveKpiCount(list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Anchored at the bottom of the title bar's window. The resize mode keeps the keyboard from
     * covering the popup's input, and the gray overlay follows the popup's lifetime through its
     * dismiss listener.
     */
    private void showStarRatingPopupWindow(MeetingBean meetingBean) {
        RatingPopupWindow popupWindow = new RatingPopupWindow(this, meetingBean, new OnRatingCommentClickListener());
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        openGrayLayout(mGrayLayout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout(mGrayLayout);
            }
        });
    }

    private void onRatingComment(MeetingBean bean) {
        // The score is cast to int, which truncates toward zero.
        presenter.rateMeeting(bean.getId(), (int) bean.getScore());
    }


    /**
     * EDIT_TASK loads the agenda before the edit screen opens; TRANSFER_TASK goes straight to the
     * transfer screen with the attendees.
     */
    private void toEditMainTask(int flag, List<Employee> users, MeetingTaskBean bean) {
        switch (flag) {
            case EDIT_TASK:
                getAgendaDetails(bean, users);
                break;
            case TRANSFER_TASK:
                //转任务
                ActivitySkipUtil.toMeetingOperateActivity(MeetingDetailActivity.this, 27, LanguageV2Util.getText("转移"), bean, users);
                break;
        }
    }

    /**
     * A host, meaning a signed-in user found among the attendees with type 1, may pick any
     * attendee; anyone else can only pick themselves. This needs a non-null users list and a
     * login. For company model type 36, a current meeting without users receives the fetched list
     * before the edit screen opens.
     */
    private void toEditMainTask(List<Employee> users, List<AgendaDetailBean> agendaList, MeetingTaskBean bean) {
        swipeRefreshLayout.setRefreshing(false);

        List<Employee> list1 = new ArrayList<>();
        boolean isHost = false;
        if (loginBean != null) {
            for (Employee employee : users) {
                if (employee.id == loginBean.userId && employee.type == 1) {
                    isHost = true;
                    break;
                }
            }
        }
        if (isHost) {
            list1.addAll(users);
        } else {
            list1.add(loginBean.user);
        }
        if (MyApplication.getMyApplication().getCompanyModelType() == 36) {
            if (currentMeetingBean != null && currentMeetingBean.getUsers() == null) {
                currentMeetingBean.setUsers(users);
            }
            ActivitySkipUtil.toCreateTaskActivity(MeetingDetailActivity.this, TRANSFER_TASK,
                    LanguageV2Util.getText("编辑计划措施"), bean.getParentId() > 0, false,
                    bean.getEmeetingId(), bean.getParentId(), null, bean, list1, agendaList, currentMeetingBean);
        } else {
            ActivitySkipUtil.toCreateTaskActivity(MeetingDetailActivity.this, TRANSFER_TASK,
                    LanguageV2Util.getText("编辑任务"), bean != null && bean.getParentId() > 0, false,
                    bean == null ? 0 : bean.getEmeetingId(), bean == null ? 0 : bean.getParentId(), null, bean, list1, agendaList, currentMeetingBean);
        }
    }
}
