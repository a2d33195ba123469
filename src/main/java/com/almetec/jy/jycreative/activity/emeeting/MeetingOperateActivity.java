/*
 * Runs one e-meeting or task operation, chosen by the createType extra: submitting a meeting
 * preparer or CC list, refusing a meeting or invite, agreeing to, refusing, transferring or
 * updating a task, or reviewing a supplier problem. The rows come from the "list" extra and are
 * shown by MeetingCreateAdapter. Input rows write their text back into each MeetingCreateBean, and
 * the submit methods later find rows by item view type (68 for the description, 66 for the
 * transferee, 47 for a refusal reason) to read and check those values. Person pickers answer
 * through EventBus into onEventMainThread, which stores the choice on the matching row.
 * Attachments from the file picker, gallery or camera become rows and upload on a background
 * thread. Network successes send a code to mHandler, which finishes and posts an EventBus flag;
 * upload codes 8 and 9 only refresh attachment rows.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MeetingCreateAdapter;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingInputCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingPrepareBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MeetingTaskUpdateProgressBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.filepicker.FilePickerActivity;
import com.almetec.jy.jycreative.filepicker.PickerManager;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.util.FileUtils;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.DeepCopyObject;
import com.almetec.jy.jycreative.utils.DialogHelper;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.zhihu.matisse.Matisse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener itself, so the title's right button, the bottom bar buttons and
 * the options of the inflated bottom sheet all go through one onClick.
 */
public class MeetingOperateActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.titleBar)
    TitleBar titleBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ll_bottom)
    LinearLayout bottomLL;
    @InjectView(R.id.tv_update_progress)
    TextView updateProgressTV;
    @InjectView(R.id.rl_finish)
    RelativeLayout finishRL;
    @InjectView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;

    /**
     * Operation mode from the launching Intent. It decides which controls initView shows, which
     * action the title button runs in onClick, and which endpoint several task methods call.
     */
    private int createType;
    private MeetingCreateAdapter adapter;
    /**
     * Rows from the "list" extra, handed to the adapter; all later reads and edits go through
     * adapter.getList().
     */
    private List<MeetingCreateBean> list;
    /**
     * Saved login read in initView. Its user fields stamp uploaded attachments and its department
     * seeds the person pickers, so those paths need it to be non-null.
     */
    private LoginBean loginBean;
    private String title;
    /**
     * Sent only by the meeting-level calls: CC, refusing the meeting and refusing the invite.
     */
    private long meetingId;
    /**
     * Attendees from the "employees" extra, offered as the choices when picking a preparer or, for
     * a top-level task, a transferee.
     */
    private List<Employee> attendUsers;
    /**
     * Task being acted on. The REST branches call getId() on it directly, while the MeetingApi
     * branches send 0 when it is null.
     */
    private MeetingTaskBean taskBean;
    /**
     * Request codes for gallery and file-picker results, matched in onActivityResult together with
     * code 100.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
    private static final int REQUEST_CODE_CHOOSE_FILE = 2;
    /**
     * Selection limit passed to the gallery picker.
     */
    private final int MAX_PIC = 999;
    /**
     * fileEntityChecked keeps the attachment whose detail was asked for while storage permission
     * is requested; permission code 22 then opens it.
     */
    private FileEntity fileEntityChecked, fileEntityAdd;
    /**
     * Callback of the most recent MeetingApi request, kept so onDestroy can dismiss its dialog.
     * Each new request overwrites it.
     */
    private OnNetRequest onNetRequest;

    /**
     * setContentView must come before ButterKnife.inject, which looks the views up in that layout,
     * and initView relies on the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_operate);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void loadDate() {

    }

    /**
     * Receives picker results. Flag 19 sets the preparer row (view type 29), flag 41 sets the
     * transferee row (view type 66) and flag 23 replaces the CC list on the row of view type 43.
     * Events with no e-meeting payload, or with any other flag, are ignored after the base class
     * has seen them.
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean != null && eventFilterBean.eventBusEMeetingBean != null) {
            int flag = eventFilterBean.eventBusEMeetingBean.getFlag();
            switch (flag) {
                case 19:
                    updateEmpChoose(eventFilterBean.eventBusEMeetingBean.getEmployee(), 29);
                    break;
                case 23: //抄送人
                    updateCCPeople(eventFilterBean.eventBusEMeetingBean.getEmployees());
                    break;
                case 41:
                    updateEmpChoose(eventFilterBean.eventBusEMeetingBean.getEmployee(), 66); //如果为66则表示任务转移人，默认选中转移人;
                    break;
            }
        }
    }

    /**
     * Stores the picked employee on the first row of the given view type, shows the localized name
     * as its value and redraws that row. Nothing happens for a null employee or a missing row.
     */
    private void updateEmpChoose(Employee employee, int createType) {
        if (employee != null) {
            MeetingCreateBean bean = getCreateBeanByViewType(createType);
            if (bean != null) {
                bean.setEmployee(employee);
                int position = getPositionByViewType(createType);
                bean.setValue(LanguageUtil.getValueByString(employee.name, employee.englishName));
                if (position > -1) {
                    adapter.notifyItemChanged(position);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces rather than merges the CC users on the row of view type 43, then redraws it; a null
     * list is stored as given.
     */
    private void updateCCPeople(List<Employee> employees) {
        MeetingCreateBean bean = getCreateBeanByViewType(43);
        if (bean != null) {
            bean.setUsers(employees);
            int position = getPositionByViewType(43);
            if (position > -1) {
                adapter.notifyItemChanged(position);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The launching Intent must carry extras, because every read calls getExtras() directly.
     * Missing keys leave title, the lists and taskBean null, and createType and meetingId at 0.
     */
    @Override
    public void initView() {
        title = getIntent().getExtras().getString("title");
        createType = getIntent().getExtras().getInt("createType");
        list = getIntent().getExtras().getParcelableArrayList("list");
        meetingId = getIntent().getExtras().getLong("meetingId");
        attendUsers = getIntent().getExtras().getParcelableArrayList("employees");
        taskBean = (MeetingTaskBean) getIntent().getExtras().getSerializable("taskBean");

        titleBar.getTvTitleCh().setText(title != null ? title : "");
        loginBean = (LoginBean) new InputUtil<>().readObjectFromLocal(this, "JYCreateL1");
        // Modes 28 and 42 use the bottom bar with its progress and finish buttons and hide the
        // title's right button; every other mode submits through the right button instead.
        if (createType == 28 || createType == 42) {
            bottomLL.setVisibility(View.VISIBLE);
            titleBar.getLlRight().setVisibility(View.GONE);
        } else {
            bottomLL.setVisibility(View.GONE);
            titleBar.getLlRight().setVisibility(View.VISIBLE);
        }
        // The adapter is created before the listeners, and both use the injected views.
        initRecyclerView();
        initListener();
    }

    /**
     * The three callbacks link adapter rows back to this activity: deleting or opening
     * attachments, taps on display rows, and text edits.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeetingCreateAdapter(this, list, new AttachmentClickListener(), new MyDisplayClickListener(), new MyInputClickListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both the already-granted path and the runtime-grant path end in onPermissionSuccess, so each
     * request code is handled in one place.
     */
    @Override
    public void hasPermission(Context mContext, int requestCode) {
        onPermissionSuccess(requestCode);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        onPermissionSuccess(requestCode);
    }

    /**
     * Maps permission request codes to actions: 2 opens the camera, 19 the gallery with up to
     * MAX_PIC items, 20 the file picker and 22 the attachment in fileEntityChecked. Other codes do
     * nothing.
     */
    private void onPermissionSuccess(int requestCode) {
        switch (requestCode) {
            case 2:
                takePhoto();
                break;
            case 19:
                matisseOpen(this, MAX_PIC, REQUEST_CODE_CHOOSE_IMAGE);
                break;
            case 20:
                onStartActivityForResult(FilePickerActivity.class, REQUEST_CODE_CHOOSE_FILE);
                break;
            case 22:
                FileUploadUtil.getInstance().checkFile(mContext, fileEntityChecked);
                break;
        }
    }

    /**
     * Only successful results are handled. Each of the three sources becomes a FileEntity list
     * that goes to onActivityResultUploadFile with handler codes 8 and 9.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_FILE:
                    // The file picker's selection is read from the PickerManager singleton, not
                    // from the result Intent.
                    ArrayList<FileEntity> files = PickerManager.getInstance().files;
                    if (adapter != null) {
                        onActivityResultUploadFile(files, 8, 9);
                    }
                    break;
                case REQUEST_CODE_CHOOSE_IMAGE:
                    List<FileEntity> entitiesImg = new ArrayList<>();
                    List<String> paths = Matisse.obtainPathResult(data);
                    for (String path : paths) {
                        File file = new File(path);
                        FileEntity entity = new FileEntity(file.getName(), path);
                        // The type is worked out from the path using PickerManager's file types.
                        // The size is stored both as a byte count and as text: a 2048-byte image
                        // gets 2048 and "2048".
                        entity.setFileType(FileUtils.getFileTypeNoFolder(PickerManager.getInstance().mFileTypes, path));
                        entity.setFileSize(file.length());
                        entity.setSize(String.valueOf(file.length()));
                        entitiesImg.add(entity);
                    }
                    if (adapter != null) {
                        onActivityResultUploadFile(entitiesImg, 8, 9);
                    }
                    break;
                case 100:
                    // Code 100 takes its path from the activity's own file member. The local file
                    // declared just below is not yet in scope, so the two names refer to different
                    // variables.
                    String path = file.getPath();
                    List<FileEntity> newFileEntities = new ArrayList<>();
                    File file = new File(path);
                    FileEntity entity = new FileEntity(file.getName(), path);
                    entity.setFileType(FileUtils.getFileTypeNoFolder(PickerManager.getInstance().mFileTypes, path));
                    entity.setFileSize(file.length());
                    entity.setSize(String.valueOf(file.length()));
                    newFileEntities.add(entity);
                    if (adapter != null) {
                        onActivityResultUploadFile(newFileEntities, 8, 9);
                    }
                    break;
            }
        }
    }

    /**
     * Turns picked files into attachment rows and starts their upload. Each entity is reset as a
     * new upload (no id, status 1, marked as a file). It gets a random tag from its file name, an
     * enclosure type from its file-type title, and the current user's id, name and department. It
     * is then wrapped in a MeetingCreateBean built with createType and 15.
     */
    private void onActivityResultUploadFile(List<FileEntity> entities, int what, int failWhat) {
        List<MeetingCreateBean> beans = new ArrayList<>();
        // With null or empty input no rows are added, yet the upload task below is still submitted
        // with that same input.
        if (entities != null && entities.size() > 0) {
            for (FileEntity entity : entities) {
                entity.setId(null);
                entity.setStatus(1);
                entity.setIsFile(true);
                entity.setFlag(FileUploadUtil.getInstance().randomTag(FileUploadUtil.getInstance().parseName(entity.getPath())));
                entity.setEnclosureType(Constant.EMeetingFileType(entity.getFileType().getTitle()));
                entity.setUserId(loginBean.user.id);
                entity.setUserName(loginBean.user.name);
                entity.setDepartmentName(loginBean.user.getDepartmentName());
                MeetingCreateBean createBean = new MeetingCreateBean(createType, 15);
                createBean.setAttachmentBean(entity);
                beans.add(createBean);
            }
        }
        // New rows go right after the first row of view type 14. If that row is at index 3, they
        // start at index 4; if there is no such row the position is -1 and they are inserted at
        // index 0.
        int position = getPositionByViewType(14);
        adapter.getList().addAll(position + 1, beans);
        adapter.notifyDataSetChanged();
        // The upload runs on its own single thread. shutdown lets the submitted task finish but
        // refuses further work, so the thread ends afterwards. Results come back through mHandler
        // as what or failWhat.
        ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
        uploadExecutor.execute(() -> FileUploadUtil.getInstance().doUploadFileTask(mContext, entities, mHandler, what, failWhat));
        uploadExecutor.shutdown();
    }

    /**
     * Builds a new list of the attachment entities held by rows of view type 15, in row order; an
     * empty list when the adapter has no rows.
     */
    private List<FileEntity> getAttachments() {
        List<FileEntity> attachments = new ArrayList<>();
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getItemViewType() == 15 && bean.getAttachmentBean() != null) {
                    attachments.add(bean.getAttachmentBean());
                }
            }
        }
        return attachments;
    }

    private class AttachmentClickListener implements IFileAttachmentCallBack {

        /**
         * Removes the row at the given adapter position. notifyItemRemoved animates the removal
         * and notifyItemRangeChanged rebinds the rows that moved up. With 10 rows and position 4,
         * nine remain and positions 4 to 8 are rebound.
         */
        @Override
        public void onDelete(int position) {
            MeetingCreateBean bean = adapter.getList().get(position);
            FileEntity entity = bean.getAttachmentBean();
            getAttachments().remove(entity);
            adapter.getList().remove(bean);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getList().size() - position);
        }

        /**
         * Enclosure type 6 opens in the large picture viewer by its object key. Any other type, or
         * a null entity, is stored in fileEntityChecked before storage permission is requested,
         * because permission code 22 opens that field.
         */
        @Override
        public void onCheckDetail(FileEntity entity) {
            if (entity != null && entity.getEnclosureType() == 6) {
                List<String> phtotUrls = new ArrayList<>();
                phtotUrls.add(entity.getObjectKey());
                checkPictureLargeActivity(phtotUrls, 0);
            } else {
                fileEntityChecked = entity;
                applyPermission(22, LanguageV2Util.getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Like getPositionByViewType but scans from the end, so it returns the last matching index, or
     * -1 when nothing matches or the list is empty.
     */
    private int getPositionFlashbackByViewType(int viewType) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (int i = adapter.getList().size() - 1; i >= 0; i--) {
                MeetingCreateBean bean = adapter.getList().get(i);
                if (bean.getItemViewType() == viewType) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Opens the person picker for the preparer (view type 29, result flag 19) or the transferee
     * (view type 66, result flag 41); onEventMainThread switches on the flag chosen here. It first
     * resets the application-wide picker caches to empty maps and stores a copy of the login
     * department, so the picker starts with no earlier selection.
     */
    private void onChoosePrepareEmp(int viewType) {
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department));
        // The preparer can only be chosen from the meeting's attendees.
        if (viewType == 29) {
            toEMeetingEmpEdit(19, 1, LanguageV2Util.getText("负责人"),
                    LanguageV2Util.getText("确定"),
                    new ArrayList<>(),
                    null,
                    attendUsers,
                    1, true,
                    -1, -1, false, null);
        } else if (viewType == 66) {
            if (createType == 43) {
                //任务分发弹出全公司
                toEMeetingEmpEdit(41, 1, LanguageV2Util.getText("负责人"),
                        LanguageV2Util.getText("确定"),
                        new ArrayList<>(),
                        loginBean.department,
                        null,
                        1, true,
                        -1, -1, false, null);
            } else {
                if (taskBean != null && taskBean.getParentId() > 0) {
                    //如果是点击子任务，进行分发，只能选择部门人员分发
                    toEMeetingEmpEdit(41, 1, LanguageV2Util.getText("负责人"),
                            LanguageV2Util.getText("确定"),
                            new ArrayList<>(),
                            loginBean.department,
                            null,
                            1, true,
                            -1, -1, false, null);
                } else {
                    // A top-level task in other modes also offers only the attendees, like the
                    // preparer picker.
                    toEMeetingEmpEdit(41, 1, LanguageV2Util.getText("负责人"),
                            LanguageV2Util.getText("确定"),
                            new ArrayList<>(),
                            null,
                            attendUsers,
                            1, true,
                            -1, -1, false, null);
                }

            }

        }
    }

    /**
     * Opens the multi-person picker for CC recipients (result flag 23) over the department tree,
     * after resetting the same caches as onChoosePrepareEmp. Current CC users are preloaded into
     * the cache map keyed by id, so they show as selected and a user listed twice counts once.
     */
    private void onChooseCcEmp() {
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department));
        MeetingCreateBean bean = getCreateBeanByViewType(43);
        if (bean != null && bean.getUsers() != null && bean.getUsers().size() > 0) {
            Map<Long, Employee> employeeMap = new HashMap<>();
            for (Employee employee : bean.getUsers()) {
                employeeMap.put(employee.id, employee);
            }
            MyApplication.getMyApplication().getCacheMeetingEmpEdit().setEmployees(employeeMap);
        }
        toEMeetingEmpEdit(23, 1, LanguageV2Util.getText("抄送人"),
                LanguageV2Util.getText("确定"),
                new ArrayList<>(),
                loginBean.department,
                null,
                50, true,
                -1, -1, true, null);

    }


    /**
     * The bottom-sheet option views are wired separately, each time the sheet is inflated.
     */
    private void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        updateProgressTV.setOnClickListener(this);
        finishRL.setOnClickListener(this);
    }

    /**
     * Returns the first row whose item view type matches, or null. The submit methods read their
     * input through this, so with duplicate types only the first row counts.
     */
    private MeetingCreateBean getCreateBeanByViewType(int viewType) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (MeetingCreateBean bean : adapter.getList()) {
                if (bean.getItemViewType() == viewType) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Index of the first matching row, or -1 for an empty list or a missing type.
     */
    private int getPositionByViewType(int viewType) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                MeetingCreateBean bean = adapter.getList().get(i);
                if (bean.getItemViewType() == viewType) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Routes the title's right button by createType: 11 preparer, 29/44 agree, 30/45 refuse task,
     * 27/43 transfer, 25 refuse invite, 18 CC, 24 refuse meeting, 36 problem review. Other modes
     * ignore it. The finish button updates progress as complete and the update button as a plain
     * update. The three sheet options request permissions or open the gallery, then close the
     * sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title:
                switch (createType) {
                    case 11:
                        onMeetPrepareSubmit();
                        break;
                    case 29:
                    case 44:
                        taskAgree();
                        break;
                    case 30:
                    case 45:
                        taskDisagree();
                        break;
                    case 27:
                    case 43:
                        onTaskTurnUser();
                        break;
                    case 25:
                        onRefuseInvite();
                        break;
                    case 18:
                        onMeetCcSubmit();
                        break;
                    case 24:
                        onMeetRefuse();
                        break;
                    case 36:
                        dealWithTheProblem();
                        break;
                }
                break;
            case R.id.rl_finish:
                updateTaskProgress(true);
                break;
            case R.id.tv_update_progress:
                updateTaskProgress(false);
                break;
            case R.id.tv_select_file:
                applyPermission(20, LanguageV2Util.getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                bottomSheetLayout.dismissSheet();
                break;
            case R.id.tv_select_picture: //相册
                toAddImage(this, MAX_PIC, 19, 1);
                bottomSheetLayout.dismissSheet();
                break;
            case R.id.tv_take_picture: //照相机
                applyPermission(2, LanguageV2Util.getText("请开启相机权限"), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                bottomSheetLayout.dismissSheet();
                break;
        }
    }

    /**
     * Sends the review of a supplier problem using the text on row 68. The text is optional, but
     * 501 characters or more shows the toast and sends nothing. The task id goes out both as id
     * and as supplierProblemId, with operateType 1 and the task's current status.
     */
    private void dealWithTheProblem() {
        MeetingCreateBean createBean = getCreateBeanByViewType(68);
        String value = createBean == null ? null : createBean.getValue();
        if (value != null && value.length() > 500) {
            showShortToast(String.format(LanguageV2Util.getText("不超过%1$d"), 500));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", value);
        map.put("id", taskBean.getId());
        map.put("operateType", 1);
        map.put("status", taskBean.getStatus());
        map.put("supplierProblemId", taskBean.getId());
        // The request runs on the IO scheduler and reports on the main thread. The loading
        // indicator starts on subscribe and stops in doFinally, which runs after success, error or
        // disposal; errors go to the shared error handler.
        RestClient.create().url("v2/appServer/eMeeting/supplier/problem/review").params(map).build().putRow().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading("");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        stopLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        finish();
                        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(43)));
                    }
                });
    }

    /**
     * Agrees to a task, with optional text of at most 500 characters from row 68. Mode 44 uses the
     * REST task endpoint with operateType 4; other modes call MeetingApi.taskAgree, sending id 0
     * when taskBean is null. Both success paths send code 7, which finishes and posts flag 43.
     */
    private void taskAgree() {
        MeetingCreateBean createBean = getCreateBeanByViewType(68);
        String value = createBean == null ? null : createBean.getValue();
        if (value != null && value.length() > 500) {
            showShortToast(LanguageV2Util.getText("描述") + String.format(LanguageV2Util.getText("不超过%1$d"), 500));
            return;
        }
        if (createType == 44) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", value);
            map.put("id", taskBean.getId());
            map.put("operateType", 4);
            // The endpoint depends on the company model type: 42, 43 and 45 use the LPA task
            // endpoint, 41 the issue endpoint, and anything else the EHS endpoint. The same choice
            // is repeated in the other task operations.
            String url = "v2/appServer/EHSServer/ehsTask/operate";
            if (MyApplication.getMyApplication().getCompanyModelType() == 42) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 43) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 45) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 41) {
                url = "v2/appServer/issueServer/issueTask/operate";
            }
            RestClient.create().url(url).params(map).build().putRow().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoading("");
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            stopLoading();
                        }
                    })
                    .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        @Override
                        public void onNext(String s) {
                            Message message = mHandler.obtainMessage();
                            message.what = 7;
                            mHandler.sendMessage(message);
                        }
                    });
        } else {
            new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    Message message = mHandler.obtainMessage();
                    message.what = 7;
                    mHandler.sendMessage(message);
                }
            }).taskAgree(taskBean == null ? 0L : taskBean.getId(), value);
        }
    }

    /**
     * Unlike agreeing, a refusal needs text: null, empty or spaces-only text is rejected before
     * the 500-character check. Mode 45 sends operateType 5 over REST and ends with code 7. The
     * MeetingApi path ends with code 6, which mHandler handles the same way.
     */
    private void taskDisagree() {
        MeetingCreateBean createBean = getCreateBeanByViewType(68);
        String value = createBean == null ? null : createBean.getValue();
        if (value == null || value.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("拒绝理由"));
            return;
        }
        if (value.length() > 500) {
            showShortToast(LanguageV2Util.getText("拒绝理由") + String.format(LanguageV2Util.getText("不超过%1$d"), 500));
            return;
        }
        if (createType == 45) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", value);
            map.put("id", taskBean.getId());
            map.put("operateType", 5);
            String url = "v2/appServer/EHSServer/ehsTask/operate";
            if (MyApplication.getMyApplication().getCompanyModelType() == 42) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 43) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 45) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 41) {
                url = "v2/appServer/issueServer/issueTask/operate";
            }
            RestClient.create().url(url).params(map).build().putRow().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoading("");
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            stopLoading();
                        }
                    })
                    .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        @Override
                        public void onNext(String s) {
                            Message message = mHandler.obtainMessage();
                            message.what = 7;
                            mHandler.sendMessage(message);
                        }
                    });
        } else {
            new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    Message message = mHandler.obtainMessage();
                    message.what = 6;
                    mHandler.sendMessage(message);
                }

            }).tasDisagree(taskBean == null ? 0L : taskBean.getId(), value);
        }
    }

    /**
     * Handles both bottom buttons: false sends a plain update, true marks the task complete. Only
     * the task's responsible user may complete it.
     */
    private void updateTaskProgress(boolean isTaskdone) {
        if (isTaskdone && !isTaskChargeUser()) {
            showShortToast(R.string.you_do_not_have_permission_to_update_the_task_to_100);
            return;
        }
        MeetingCreateBean createBean = getCreateBeanByViewType(68);
        String value = createBean == null ? null : createBean.getValue();
        // Because && binds tighter than ||, null text always stops here, while blank text stops
        // only a plain update. When completing, "   " passes on.
        if (value == null || value.trim().isEmpty()
                &&
                !isTaskdone
        ) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("更新描述"));
            return;
        }
        if (value.length() > 500) {
            showShortToast(LanguageV2Util.getText("更新描述") + String.format(getString(R.string.no_more_than), 500));
            return;
        }
        // When completing, the first child task whose status is not 2 brings up a warning dialog
        // instead and the method returns. Confirming that dialog completes the task with progress
        // 100 through OnTaskUpdateProgressClickListener.
        if (isTaskdone) {
            if (taskBean != null && taskBean.getChildMeetingTaskDatas() != null
                    && taskBean.getChildMeetingTaskDatas().size() > 0) {
                for (MeetingTaskBean bean : taskBean.getChildMeetingTaskDatas()) {
                    if (bean.getStatus() != 2) {
                        List<DialoCreateBean> dialoCreateBeans = new ArrayList<>();
                        dialoCreateBeans.add(new DialoCreateBean(1, LanguageV2Util.getText("消息提示"),
                                LanguageV2Util.getText("该任务下还有未完成的子任务，确定完成任务"),
                                LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")));
                        openEMeetingDialog(true, dialoCreateBeans,
                                new MeetingTaskUpdateProgressBean(100, value), new OnTaskUpdateProgressClickListener());
                        return;
                    }
                }
            }
        }
        // With no open children, completing still asks for confirmation, while a plain update is
        // sent at once with progress 0.
        if (isTaskdone) {
            DialogHelper.buildDialogConfirm(this, LanguageV2Util.getText("您确定要完成任务吗"),
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onTaskUpdateProgress(100, value);
                        }
                    }
            ).show();
        } else {
            onTaskUpdateProgress(0, value);
        }
    }

    /**
     * Dialog callback that replays the progress and text stored in the
     * MeetingTaskUpdateProgressBean built by updateTaskProgress.
     */
    private class OnTaskUpdateProgressClickListener implements IEDialogCallBack<MeetingTaskUpdateProgressBean> {
        @Override
        public void onYesClick(MeetingTaskUpdateProgressBean bean) {
            onTaskUpdateProgress(bean.getLatestProgress(), bean.getConten());
        }
    }

    /**
     * Mode 42 posts to the REST task endpoint with operateType 3 for progress of 100 or more and 1
     * otherwise, plus every attachment row converted to a ResourceUploadBean. Other modes call
     * MeetingApi.taskUpdate with the progress and the attachment entities. Both success paths send
     * code 5 with the progress in arg1, which decides the flag mHandler posts.
     */
    private void onTaskUpdateProgress(int progress, String value) {
        if (createType == 42) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", value);
            map.put("id", taskBean.getId());
            if (progress >= 100)
                map.put("operateType", 3);
            else
                map.put("operateType", 1);
            // An empty list is sent when there are no attachment rows.
            List<ResourceUploadBean> attachments = new ArrayList<>();
            for (FileEntity entity : getAttachments()) {
                ResourceUploadBean bean = new ResourceUploadBean();
                bean.setId(entity.getId());
                bean.setDepartmentName(entity.getDepartmentName());
                bean.setFileName(entity.getFileName());
                bean.setSize(entity.getTotalSize());
                bean.setType(entity.getType());
                bean.setUrl(entity.getUrl());
                bean.setUserId(entity.getUserId());
                bean.setUserName(entity.getUserName());
                attachments.add(bean);
            }
            map.put("attachmentResources", attachments);
            String url = "v2/appServer/EHSServer/ehsTask/operate";
            if (MyApplication.getMyApplication().getCompanyModelType() == 42) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 43) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 45) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 41) {
                url = "v2/appServer/issueServer/issueTask/operate";
            }
            RestClient.create().url(url).params(map).build().putRow().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoading("");
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            stopLoading();
                        }
                    })
                    .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        @Override
                        public void onNext(String s) {
                            Message message = mHandler.obtainMessage();
                            message.what = 5;
                            message.arg1 = progress;
                            mHandler.sendMessage(message);
                        }
                    });
        } else {
            // Each attachment is stamped with the current user's id before MeetingApi sends it.
            for (FileEntity entity : getAttachments()) {
                entity.setUserId(loginBean.user.id);
            }
            new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    Message message = mHandler.obtainMessage();
                    message.what = 5;
                    message.arg1 = progress;
                    mHandler.sendMessage(message);
                }
            }).taskUpdate(taskBean == null ? 0l : taskBean.getId(), progress, value, getAttachments());
        }
    }

    /**
     * True only when both the login and the task are present and the login user id equals the
     * task's user id.
     */
    private boolean isTaskChargeUser() {
        if (loginBean != null && taskBean != null && loginBean.userId == taskBean.getUserId())
            return true;
        else
            return false;
    }

    /**
     * Transfers a task: a transferee must be picked on row 66, and a reason on row 68 must be
     * non-blank and at most 500 characters long. Mode 43 uses REST with operateType 2 and
     * transferUserId; other modes call MeetingApi.taskTransfer. Both end with code 4, which
     * finishes and posts flag 41.
     */
    private void onTaskTurnUser() {
        MeetingCreateBean createBean = getCreateBeanByViewType(66);
        Employee employee = createBean == null ? null : createBean.getEmployee();
        if (employee == null) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("转移人"));
            return;
        }
        MeetingCreateBean createBeanReson = getCreateBeanByViewType(68);
        String value = createBeanReson == null ? null : createBeanReson.getValue();
        if (value == null || value.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("转移原因"));
            return;
        }
        if (value.length() > 500) {
            showShortToast(LanguageV2Util.getText("转移原因") + String.format(LanguageV2Util.getText("不超过%1$d"), 500));
            return;
        }
        if (createType == 43) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", value);
            map.put("id", taskBean.getId());
            map.put("operateType", 2);
            map.put("transferUserId", employee.id);
            String url = "v2/appServer/EHSServer/ehsTask/operate";
            if (MyApplication.getMyApplication().getCompanyModelType() == 42) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 43) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 45) {
                url = "v2/appServer/lpaServer/lpaTask/operate";
            } else if (MyApplication.getMyApplication().getCompanyModelType() == 41) {
                url = "v2/appServer/issueServer/issueTask/operate";
            }
            RestClient.create().url(url).params(map).build().putRow().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoading("");
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            stopLoading();
                        }
                    })
                    .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        @Override
                        public void onNext(String s) {
                            Message message = mHandler.obtainMessage();
                            message.what = 4;
                            mHandler.sendMessage(message);
                        }
                    });
        } else {
            new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    Message message = mHandler.obtainMessage();
                    message.what = 4;
                    mHandler.sendMessage(message);
                }

            }).taskTransfer(taskBean == null ? 0L : taskBean.getId(), employee.id, value);
        }
    }

    /**
     * Dismisses the dialog of the last OnNetRequest, if any, so it does not outlive the activity.
     * Callbacks of earlier requests were overwritten in onNetRequest and are not reached here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    /**
     * Makes no network call. After checking for a preparer on row 29 and non-blank text on row 30,
     * it posts flag 20 with a MeetingPrepareBean for subscribers and closes.
     */
    private void onMeetPrepareSubmit() {
        MeetingCreateBean createBean = getCreateBeanByViewType(29);
        Employee employee = createBean == null ? null : createBean.getEmployee();
        if (employee == null) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("准备人"));
            return;
        }
        MeetingCreateBean createBeanReson = getCreateBeanByViewType(30);
        String value = createBeanReson == null ? null : createBeanReson.getValue();
        if (value == null || value.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("会前准备"));
            return;
        }

        MeetingPrepareBean prepareBean = new MeetingPrepareBean(employee.id, employee.name, employee.getDepartmentName(), employee.headUrl, value);
        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(20, prepareBean)));
        finish();
    }

    /**
     * Sends the ids of the CC users on row 43 for meetingId; with no row or no users an empty id
     * list is sent. Success sends code 1, which finishes and posts flag 26.
     */
    private void onMeetCcSubmit() {
        MeetingCreateBean createBean = getCreateBeanByViewType(43);
        List<Employee> employees = createBean == null ? null : createBean.getUsers();
        List<Long> userIds = new ArrayList<>();
        if (employees != null) {
            for (Employee employee : employees) {
                userIds.add(employee.id);
            }
        }
        new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }).meetCc(meetingId, userIds);
    }

    /**
     * Refuses the meeting with the reason on row 47. A blank reason is rejected and no length
     * limit applies. Success sends code 2, which posts flag 28.
     */
    private void onMeetRefuse() {
        MeetingCreateBean createBean = getCreateBeanByViewType(47);
        String reason = createBean == null ? null : createBean.getValue();
        if (reason == null || reason.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("拒绝理由"));
            return;
        }
        new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }).meetDisagree(meetingId, reason);
    }

    /**
     * Same check as onMeetRefuse on row 47, but calls the invite refusal; success sends code 3,
     * which posts flag 31.
     */
    private void onRefuseInvite() {
        MeetingCreateBean createBean = getCreateBeanByViewType(47);
        String reason = createBean == null ? null : createBean.getValue();
        if (reason == null || reason.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("拒绝理由"));
            return;
        }
        new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message message = mHandler.obtainMessage();
                message.what = 3;
                mHandler.sendMessage(message);
            }
        }).meetInviteDisagree(meetingId, reason);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * thread that built the activity. It receives both the network success codes and the upload
     * thread's codes. Codes 1 to 7 close the screen and post a flag.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(26)));
                    break;
                case 2:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(28)));
                    break;
                case 3:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(31)));
                    break;
                case 4:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(41)));  //事件分发
                    break;
                // A plain update sent with progress 0 posts flag 42; only an arg1 of exactly 100
                // posts 51.
                case 5:
                    if (msg.arg1 == 100) {
                        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(51)));  //事件分发
                    } else {
                        EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(42)));  //事件分发
                    }
                    finish();
                    break;
                case 6:
                case 7:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(43)));
                    break;
                // Upload codes only refresh the attachment rows, from the first row of view type
                // 15 across as many rows as there are attachments. With attachments at rows 5 to
                // 7, rows 5, 6 and 7 are rebound. They are ignored once the activity is finishing.
                case 8:
                case 9:
                    if (isFinishing()) {
                        return;
                    }
                    adapter.notifyItemRangeChanged(getPositionByViewType(15), getAttachments().size());
                    break;
            }
        }
    };

    /**
     * Handles taps on non-input rows: 14 opens the attachment source sheet, 29 and 66 open the
     * person pickers, and 42 opens the CC picker.
     */
    private class MyDisplayClickListener implements ICommonClickCallBack {
        @Override
        public void onClick(int position, Object object) {
            if (adapter == null) {
                return;
            }
            MeetingCreateBean bean = adapter.getList().get(position);
            if (bean == null) {
                return;
            }

            switch (bean.getItemViewType()) {
                case 14:
                    //如果没有上传完成
                    MeetingCreateBean createBean = getCreateBeanByViewType(15);
                    // While an attachment row exists and PickerManager still lists unfinished
                    // files, the sheet is not opened and a wait toast is shown.
                    if (createBean != null && FileUploadUtil.getInstance().isUnfinishedFile(PickerManager.getInstance().files)) {
                        showShortToast(R.string.wait_for_pic_file);
                        return;
                    }
                    // The sheet's three options are wired to this activity's onClick, which also
                    // closes the sheet.
                    View sheetView = View.inflate(mContext, R.layout.sheet_select_file, null);
                    sheetView.findViewById(R.id.tv_select_file).setOnClickListener(MeetingOperateActivity.this);
                    sheetView.findViewById(R.id.tv_select_picture).setOnClickListener(MeetingOperateActivity.this);
                    sheetView.findViewById(R.id.tv_take_picture).setOnClickListener(MeetingOperateActivity.this);
                    bottomSheetLayout.showWithSheetView(sheetView);
                    break;
                case 29:
                case 66:
                    onChoosePrepareEmp(bean.getItemViewType());
                    break;
                case 42: //抄送人
                    onChooseCcEmp();
                    break;
            }
        }
    }

    /**
     * Writes every edit straight into the row's value; this is the text the submit methods later
     * read back by view type.
     */
    private class MyInputClickListener implements IMeetingInputCallBack {
        @Override
        public void onEditTextChange(int position, String value) {
            if (adapter == null) {
                return;
            }
            MeetingCreateBean createBean = adapter.getList().get(position);
            createBean.setValue(value);
        }
    }
}
