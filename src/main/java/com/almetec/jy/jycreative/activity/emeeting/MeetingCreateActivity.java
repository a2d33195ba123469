/*
 * Drives one form screen that creates or edits several kinds of meeting record: tasks,
 * initiatives, subjects, summaries and attachment uploads. The form is a list of MeetingCreateBean
 * rows in a single RecyclerView, and each row is told apart by its integer item view type. Picker
 * results come back through onActivityResult, EventBus events and presenter callbacks; each of
 * these writes into the matching row and then refreshes the adapter. Picture and file uploads run
 * through FileUploadUtil, which reports progress codes to mHandler. Tapping the title bar's right
 * area calls onSubmit, which checks the rows for the current createType and hands their values to
 * the presenter.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.hierarchical_meeting.HierarchicalMeetingProcessActivity;
import com.almetec.jy.jycreative.adapter.MeetingCreateAdapter;
import com.almetec.jy.jycreative.adapter.MeetingOperateButtonAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingInputCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingRadioButtonCallBack;
import com.almetec.jy.jycreative.basecallback.IMeetingTimePeriodCallBack;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AgendaBean;
import com.almetec.jy.jycreative.bean.AgendaDetailBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetRoomBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingOperateButtonBean;
import com.almetec.jy.jycreative.bean.MeetingPrepareBean;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.filepicker.FilePickerActivity;
import com.almetec.jy.jycreative.filepicker.PickerManager;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.mvp.contract.MeetingCreateActivityContract;
import com.almetec.jy.jycreative.mvp.model.MeetingCreateActivityModel;
import com.almetec.jy.jycreative.mvp.presenter.MeetingCreateActivityPresenter;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DeepCopyObject;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the title bar's click listener and as the MVP view that the presenter calls back. All
 * lookups go through adapter.getList(), so the row helpers return null or -1 until
 * initRecyclerView has created the adapter.
 */
public class MeetingCreateActivity extends BaseActivity implements View.OnClickListener, MeetingCreateActivityContract.View {
    TitleBar titleBar;
    RecyclerView recyclerView;
    GridView myGirView;
    /**
     * Read once in initView, this picks the submit path: 3/4 tasks, 5/6 subjects, 19/20 summaries,
     * 21 attachment upload, 39/41 initiatives. Values 2 and 4 add the bottom delete button, 7
     * hides the submit area, and 2 also locks some rows by meeting status.
     */
    private int createType;
    /**
     * Rows taken from the intent's "list" extra and given to the adapter; after initRecyclerView
     * the code reads and edits rows only through adapter.getList().
     */
    private List<MeetingCreateBean> createBeanList;
    private MeetingCreateAdapter adapter;
    private LoginBean loginBean;
    /**
     * Largest number of employees any call to toEMeetingEmpEdit in this screen may pick.
     */
    public static final int ATTEND_SUERS_MAX = 50;
    /**
     * Picture cap, used by calculateMaxNo, onPermissionSuccess and the FileUploadUtil picture
     * calls.
     */
    public static final int PIC_MAX = 9;
    /**
     * onPermissionSuccess passes 1 to matisseOpen, so picture results arrive in onActivityResult
     * under this code.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
    /**
     * onPermissionSuccess starts FilePickerActivity with 2, so file results arrive in
     * onActivityResult under this code.
     */
    private static final int REQUEST_CODE_CHOOSE_FILE = 2;
    /**
     * Holds the attachment the user tapped while the storage permission (request 21) is requested;
     * onPermissionSuccess reads it afterwards, so it must be set first.
     */
    private FileEntity fileEntityChecked;
    /**
     * Placeholder entity built in initView and passed to deleteImageFileFromList whenever a
     * picture is removed.
     */
    private FileEntity fileEntityAdd;
    private MeetingCreateActivityPresenter presenter;
    private MeetingOperateButtonAdapter<MeetingOperateButtonBean> operateButtonAdapter;
    /**
     * Agenda details from the intent, handed unchanged to whichever agenda chooser the row 45
     * click opens.
     */
    private List<AgendaDetailBean> agendaDetailDatas;
    /**
     * Candidate list for the related-persons picker (row 57 click) when isParentTask is true.
     */
    private List<Employee> attendUsers;
    private String title;
    /**
     * When true, the responsible and related-person pickers use fixed candidate lists, and
     * onTaskSubmit may require an agenda detail.
     */
    private boolean isParentTask;
    /**
     * Task being edited; supplies the record id, creator id, supplier ids and the end-date change
     * flag to the submit and click paths.
     */
    private MeetingTaskBean taskBean;
    private MeetingSubjectBean meetingSubjectBean;
    /**
     * Id of the edited record, sent by editTask, editInitiatives, editSubject,
     * updateMeetingSummary, deleteTask and the row 80 rule screen.
     */
    private long id;
    /**
     * Passed through unchanged to both summary presenter calls.
     */
    private int idx;
    /**
     * Meeting that this form belongs to. It drives status locks for createType 2, the
     * delete-meeting dialog, the office toggle guard, the attachment upload id and the
     * responsible-person candidates.
     */
    private MeetingBean meetingBean;
    private long emeetingSubjectConfigId;
    private long emeetingId;
    private long parentId;

    @Override
    public void getMeetingTypesSuccess(List<AdviseTypesBean> advisetypesBeans) {
        if (advisetypesBeans != null && advisetypesBeans.size() > 0) {
            chooseAdviseTypeList(advisetypesBeans);
        }
    }

    @Override
    public void getSubjectConfigSuccess(List<MeetingCreateBean> list) {
        for (int i = 0; i < adapter.getList().size(); i++) {
            MeetingCreateBean bean = adapter.getList().get(i);
            if (bean.getItemViewType() == 81) {
                adapter.getList().remove(i);
                // Removing shifts the next row into index i, so stepping back keeps it from being
                // skipped; two adjacent type 81 rows at 3 and 4 are therefore both removed.
                i--;
            }
        }
        // A full refresh is needed because rows were removed.
        notifyChangeRecyclerView(-1);
    }

    /**
     * Built as a field on the UI thread, so this runs on the main looper; upload code reports here
     * through the what codes. Each case checks isFinishing first so views are not touched once the
     * activity is closing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The entity's file flag picks the refresh: attachment rows can sit anywhere, so
                // the whole list is refreshed, while pictures only need row 13.
                case -4:
                    if (isFinishing()) return;
                    FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("fileEntity");
                    if (fileEntity.getIsFile()) {
                        notifyChangeRecyclerView(-1);
                    } else {
                        //更新图片
                        notifyChangeRecyclerView(getPositionByViewType(13));
                    }
                    break;
                // Hands the carried entity back to onUploadFile, which reports to this same
                // handler.
                case -3:
                    if (isFinishing()) return;
                    FileEntity fileEntity1 = (FileEntity) msg.getData().getSerializable("fileEntity");
                    FileUploadUtil.getInstance().onUploadFile(MeetingCreateActivity.this, fileEntity1, mHandler, 2, 1);
                    break;
                // 1 and 2 are the codes given with picture uploads in onActivityResult, so only
                // the picture row 13 changes.
                case 1:
                case 2:
                    if (isFinishing()) return;
                    notifyChangeRecyclerView(getPositionByViewType(13));
                    break;
                // 3 and 4 are the codes given with attachment uploads; the range starts at the
                // first type 15 row and spans as many rows as getAttachments counts.
                case 3:
                case 4:
                    if (isFinishing()) return;
                    adapter.notifyItemRangeChanged(getPositionByViewType(15), getAttachments().size());
                    break;
            }
        }
    };
    /**
     * Kept as fields so onDestroy can remove them from mHandler.
     */
    private Runnable runnableUploadPic, runnableUploadFile;

    /**
     * EventBus subscriber on the main thread. Any posted MeetingCreateBean reloads the subject
     * configuration, using subject id 0 when no subject came in the intent; the result arrives at
     * getSubjectConfigSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddRuleEvent(MeetingCreateBean bean) {
        presenter.getSubjectConfig(meetingSubjectBean == null ? 0 : meetingSubjectBean.getId(), createType, meetingSubjectBean);
    }

    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean == null) return;
        if (eventFilterBean.eventBusEMeetingBean != null) {
            switch (eventFilterBean.eventBusEMeetingBean.getFlag()) {
                case 15://会议地点
                    updateMeetRoom(eventFilterBean.eventBusEMeetingBean.getMeetRoomBean());
                    break;
                case 16://会议流程
                    updateMeetProcess(eventFilterBean.eventBusEMeetingBean.getAgendaBean());
                    break;
                case 18://专题选择
                    updateMeetSubject(eventFilterBean.eventBusEMeetingBean.getSubjectBean());
                    break;
                case 34:
                    updateSummaryAgenda(eventFilterBean.eventBusEMeetingBean.getAgendaDetailBean());
                    break;
                case 20://会前准备添加
                    updatePreMeet(eventFilterBean.eventBusEMeetingBean.getPrepareBean());
                    break;
                case 21://人员编辑返回
                    updateUsersCreateBean(eventFilterBean.eventBusEMeetingBean.getEmployees(), 10);
                    break;
                case 36:
                    updateUsersCreateBean(eventFilterBean.eventBusEMeetingBean.getEmployees(), 58);
                    break;
                case 37:
                    updateUsersCreateBean(eventFilterBean.eventBusEMeetingBean.getEmployees(), 60);
                    break;
                case 38://主负责人
                    updateUserCreateBean(eventFilterBean.eventBusEMeetingBean.getEmployee(), 56);
                    break;
                case 39://验收人
                    updateUserCreateBean(eventFilterBean.eventBusEMeetingBean.getEmployee(), 62);
                    break;
            }
        }
        // This is checked apart from the flag switch, so one event may both update a row above and
        // fill the meeting type row 12 with the chosen type's name and bean.
        if (eventFilterBean != null && eventFilterBean.categoryBeanEvent != null && eventFilterBean.categoryBeanEvent.adviseTypesBean != null) {
            MeetingCreateBean createBean = getCreateBeanByViewType(12);
            if (createBean != null) {
                createBean.setValue(eventFilterBean.categoryBeanEvent.adviseTypesBean.name);
                createBean.setMeetTypeBean(eventFilterBean.categoryBeanEvent.adviseTypesBean);
                notifyChangeRecyclerView(getPositionByViewType(12));
            }
        }
    }

    /**
     * Ignores a null room. If no location row 5 exists, the room is dropped without any refresh.
     */
    private void updateMeetRoom(MeetRoomBean bean) {
        if (bean == null) return;
        MeetingCreateBean createBean = getCreateBeanByViewType(5);
        if (createBean != null) {
            createBean.setMeetRoomBean(bean);
            createBean.setValue(bean.getName());
            notifyChangeRecyclerView(getPositionByViewType(5));
        }
    }

    /**
     * Applies a chosen agenda. The detail times are first recomputed from the start-time row by
     * formatAgenda, then the result is stored on process row 6 and expanded into one type 27 row
     * per detail.
     */
    private void updateMeetProcess(AgendaBean agendaBean) {
        if (adapter == null || adapter.getList() == null) return;
        if (agendaBean == null) return;
        AgendaBean selectAgendaBean = formatAgenda(agendaBean);
        MeetingCreateBean createBean = getCreateBeanByViewType(6);
        if (createBean != null) {
            createBean.setAgendaBean(selectAgendaBean);
            createBean.setValue(selectAgendaBean.getName());
            //所有行程列表
            List<MeetingCreateBean> agendaDetailDeleteList = deleteList(27);
            // removeAll drops the earlier detail rows before new ones go in, so switching agendas
            // leaves no stale rows.
            adapter.getList().removeAll(agendaDetailDeleteList);
            //行程
            if (createBean.getAgendaBean() != null && createBean.getAgendaBean().getAgendaDetailDatas() != null && createBean.getAgendaBean().getAgendaDetailDatas().size() > 0) {
                List<MeetingCreateBean> stringAgendaDetailList = new ArrayList<>();
                for (AgendaDetailBean detailBean : createBean.getAgendaBean().getAgendaDetailDatas()) {
                    MeetingCreateBean tempBean = new MeetingCreateBean(createType, 27);
                    tempBean.setAgendaDetailBean(detailBean);
                    stringAgendaDetailList.add(tempBean);
                }
                // Looked up after the removal, because removing rows above could shift row 6's
                // index.
                int index = getPositionByViewType(6);
                if (index > -1) {
                    // Detail rows are placed directly under row 6 in agenda order; for example,
                    // with row 6 at 4 and three details, they land at 5, 6 and 7.
                    adapter.getList().addAll(index + 1, stringAgendaDetailList);
                }
            }
        } else if ((createType == 3 || createType == 4) && MyApplication.getMyApplication().getCompanyModelType() == 35) {
            MeetingCreateBean summaryCreateBean = getCreateBeanByViewType(45);
            summaryCreateBean.setAgendaBean(selectAgendaBean);
            summaryCreateBean.setValue(selectAgendaBean.getName());
            summaryCreateBean.setAgendaDetailBean(selectAgendaBean.getAgendaDetailDatas().get(0));
            //所有行程列表
            List<MeetingCreateBean> agendaDetailDeleteList = deleteList(27);
            adapter.getList().removeAll(agendaDetailDeleteList);
        }
        // Rows may have been added or removed, so the whole list is redrawn.
        notifyChangeRecyclerView(-1);
    }

    /**
     * 专题变更
     *
     * @param subjectBean
     */
    private void updateMeetSubject(MeetingSubjectBean subjectBean) {
        // Stores the chosen subject and its name on row 11; a null subject or a missing row 11
        // leaves the form unchanged.
        if (subjectBean == null) return;
        MeetingCreateBean createBean = getCreateBeanByViewType(11);
        if (createBean != null) {
            createBean.setSubjectBean(subjectBean);
            createBean.setValue(subjectBean.getName());
            notifyChangeRecyclerView(getPositionByViewType(11));
        }
    }

    /**
     * Collects, without removing, every row of the given type. It returns an empty list rather
     * than null, so callers can pass the result straight to removeAll.
     */
    private List<MeetingCreateBean> deleteList(int viewType) {
        List<MeetingCreateBean> list = new ArrayList<>();
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
            return list;
        }
        for (MeetingCreateBean tempBean : adapter.getList()) {
            if (tempBean.getItemViewType() == viewType) {
                list.add(tempBean);
            }
        }
        return list;
    }

    /**
     * 会前准备刷新UI
     *
     * @param prepareBean
     */
    private void updatePreMeet(MeetingPrepareBean prepareBean) {
        // Each event adds a new prepare row, so several items can be listed. A new item goes after
        // the last existing type 17 row, keeping them in arrival order; with header 16 at 7 and
        // items at 8 and 9, the new one lands at 10.
        if (adapter == null) return;
        MeetingCreateBean createBean = new MeetingCreateBean(createType, 17);
        createBean.setPrepareBean(prepareBean);
        //判断布局是否存在，如果存在那么就在后面插入数据
        int index = getPositionFlashbackByViewType(17);
        if (index >= 0) {
            adapter.getList().add(index + 1, createBean);
            notifyChangeRecyclerView(index + 1);
        } else {
            index = getPositionByViewType(16);
            // With no prepare items yet, the item goes right under header 16; if that header is
            // also missing, the index is -1 and the row is inserted at the top.
            adapter.getList().add(index + 1, createBean);
            notifyChangeRecyclerView(index + 1);
        }
    }

    /**
     * 从下向上查找
     *
     * @param viewType
     * @return
     */
    private int getPositionFlashbackByViewType(int viewType) {
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
            return -1;
        }
        for (int i = adapter.getList().size() - 1; i >= 0; i--) {
            if (adapter.getList().get(i).getItemViewType() == viewType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新所选议程
     *
     * @param bean
     */
    private void updateSummaryAgenda(AgendaDetailBean bean) {
        // Stores the chosen agenda detail on row 45 and shows its content, or empty text when the
        // content is null.
        MeetingCreateBean summaryAgenda = getCreateBeanByViewType(45);
        if (summaryAgenda != null) {
            summaryAgenda.setAgendaDetailBean(bean);
            summaryAgenda.setValue(bean.getContent() == null ? "" : bean.getContent());
            notifyChangeRecyclerView(getPositionByViewType(45));
        }
    }

    /**
     * Replaces the row's whole user list with the picker result, then redraws only that row.
     */
    private void updateUsersCreateBean(List<Employee> employees, int viewType) {
        MeetingCreateBean createBean = getCreateBeanByViewType(viewType);
        if (createBean != null) {
            createBean.setUsers(employees);
            notifyChangeRecyclerView(getPositionByViewType(viewType));
        }
    }

    /**
     * Sets the single employee and shows the name, or empty text when the name is null; a missing
     * row is ignored.
     */
    private void updateUserCreateBean(Employee employee, int viewType) {
        MeetingCreateBean creater = getCreateBeanByViewType(viewType);
        if (creater != null) {
            creater.setEmployee(employee);
            creater.setValue(employee.name == null ? "" : employee.name);
            notifyChangeRecyclerView(getPositionByViewType(viewType));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and the views injected before initView, which uses titleBar,
        // recyclerView and myGirView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_create);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The base class builds the presenter from the presenter and model classes; every submit
        // and lookup here needs this field set.
        presenter = (MeetingCreateActivityPresenter) getPresenter(MeetingCreateActivityPresenter.class, MeetingCreateActivityModel.class);
    }

    @Override
    public void initView() {
        // Assumes the extras bundle exists. Missing int and long keys read as 0, and missing lists
        // and serializables read as null.
        createType = getIntent().getExtras().getInt("createType");
        emeetingSubjectConfigId = getIntent().getExtras().getLong("emeetingSubjectConfigId");
        createBeanList = getIntent().getExtras().getParcelableArrayList("list");
        meetingSubjectBean = (MeetingSubjectBean) getIntent().getExtras().getSerializable("subjectBean");
        if (createBeanList != null && createBeanList.size() > 0) {
            //非定制公司去掉议程选择项
            if (createType == 3 || createType == 4 || createType == 19 || createType == 20) {
                for (int i = 0; i < createBeanList.size(); i++) {
                    MeetingCreateBean createBean = createBeanList.get(i);
                    if (createBean.getItemViewType() == 45 && MyApplication.getMyApplication().getCompanyModelType() != 35) {
                        createBeanList.remove(i);
                    }
                }
            }
        }
        id = getIntent().getExtras().getLong("id");
        title = getIntent().getExtras().getString("title");
        idx = getIntent().getExtras().getInt("idx");
        meetingBean = (MeetingBean) getIntent().getExtras().getSerializable("meetingBean");
        emeetingId = getIntent().getExtras().getLong("emeetingId");
        parentId = getIntent().getExtras().getLong("parentId");
        agendaDetailDatas = getIntent().getExtras().getParcelableArrayList("agendaDetailDatas");
        attendUsers = getIntent().getExtras().getParcelableArrayList("attendUsers");
        isParentTask = getIntent().getExtras().getBoolean("isParentTask");
        taskBean = (MeetingTaskBean) getIntent().getExtras().getSerializable("taskBean");
        titleBar.getTvTitleCh().setText(title == null ? "" : title);
        // The placeholder used when pictures are deleted; it is built before any click can need
        // it.
        fileEntityAdd = new FileEntity("file_add", "file_add", 5);
        // Login data is read from local storage under a fixed key; the pickers and file metadata
        // read the department and user from it.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        // The title must be set up before the list, and the list before the bottom view and
        // listener, because later steps and any click read rows through the adapter.
        updateTitle();
        initRecyclerView();
        updateBottomView();
        initListener();
    }

    /**
     * The right title area is the only submit trigger (onClick calls onSubmit), so createType 7
     * shows no submit.
     */
    private void updateTitle() {
        if (createType == 7) {
            titleBar.getLlRight().setVisibility(View.GONE);
        } else {
            titleBar.getLlRight().setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only createType 2 and 4 get the delete grid; the view type 10 or 21 it passes decides which
     * confirmation OperateButtonClickListener opens.
     */
    private void updateBottomView() {
        switch (createType) {
            case 2:
                initBottomOperateGridView(10);
                break;
            case 4:
                initBottomOperateGridView(21);
                break;
            default:
                myGirView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a grid holding one orange delete button that carries meetingBean, and shows the grid.
     */
    private void initBottomOperateGridView(int viewType) {
        List<MeetingOperateButtonBean> operateButtonBeans = new ArrayList<>();
        MeetingOperateButtonBean deleteBean = new MeetingOperateButtonBean(viewType, LanguageV2Util.getText("删除"));
        deleteBean.setTextSize(14);
        deleteBean.setTextColorId(R.color.orange);
        deleteBean.setMeetingBean(meetingBean);
        operateButtonBeans.add(deleteBean);
        operateButtonAdapter = new MeetingOperateButtonAdapter(this, operateButtonBeans, new OperateButtonClickListener(), deleteBean);
        myGirView.setAdapter(operateButtonAdapter);
        myGirView.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the adapter to one listener per row kind. Each listener receives adapter positions and
     * reads rows back through adapter.getList().
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeetingCreateAdapter(this,
                createBeanList,
                new MyAttachmentClickListener(),
                new MyPictureClickListener(),
                new MyDisplayClickListener(),
                new MyInputClickListener(),
                new MyTimePeriodClickListener(),
                new MyRadioButtonClickListener(),
                new MyPublicClickListener(),
                new PrepareClickListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resets the shared picker caches held in MyApplication, gives the picker a deep copy of the
     * department tree, and preselects the users already in row 60. Keying by id means duplicates
     * collapse to one entry. The result comes back under requestCode, which is 37 from the row 59
     * click.
     */
    private void onChooseUsersWithoutSelf(int requestCode) {
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department));
        List<Employee> users = new ArrayList<>();
        MeetingCreateBean createBean = getCreateBeanByViewType(60);
        if (createBean != null && createBean.getUsers() != null && createBean.getUsers().size() > 0) {
            Map<Long, Employee> employees = new HashMap<>();
            for (Employee tempUser : createBean.getUsers()) {
                employees.put(tempUser.id, tempUser);
            }
            MyApplication.getMyApplication().getCacheMeetingEmpEdit().setEmployees(employees);
        }
        // Opens the picker with an empty user list and the login department, capped at
        // ATTEND_SUERS_MAX.
        super.toEMeetingEmpEdit(requestCode, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), users, loginBean.department, null, ATTEND_SUERS_MAX, true, -1, -1, true, null);
    }

    /**
     * 更新是否需要验收人
     *
     * @param position
     * @param isChecked
     */
    private void updateNeedCheckUser(int position, boolean isChecked) {
        MeetingCreateBean createBean = adapter.getList().get(position);
        if (isChecked) {
            MeetingCreateBean bean = getCreateBeanByViewType(62);
            if (bean == null) {
                bean = new MeetingCreateBean(createType, 62);
                bean.setTitleValue(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("验收人") + "：");
                bean.setHintValue(LanguageV2Util.getText("请选择"));
                bean.setIsShowImageRight(true);
                bean.setIsNotShowTopEmptyView(true);
                int positionNeed = getPositionByViewType(61);
                if (positionNeed > -1) {
                    adapter.getList().add(positionNeed + 1, bean);
                    // Passes the new row's position, so only that position is refreshed.
                    notifyChangeRadioButtonRecyclerView(positionNeed + 1, createBean, isChecked);
                }
            }
        } else {
            int position2 = getPositionByViewType(62);
            if (position2 > -1) {
                adapter.getList().remove(position2);
                notifyChangeRadioButtonRecyclerView(-1, createBean, isChecked);
            }
        }
    }

    /**
     * 更新所需办公室配置
     *
     * @param position
     * @param isChecked
     */
    private void updateNeedOfficeRoom(int position, boolean isChecked) {
        // Does nothing when the meeting already has the office flag set. Otherwise turning this on
        // inserts the location, time and process rows under toggle row 4 and adds a pre-meeting
        // header; turning it off removes those rows.
        MeetingCreateBean createBean = adapter.getList().get(position);
        if (meetingBean != null && meetingBean.getNeedOffice()) {
            return;
        }
        if (isChecked) {
            List<MeetingCreateBean> needList = new ArrayList<>();
            MeetingCreateBean placeBean = getCreateBeanByViewType(5);
            if (placeBean == null) {
                placeBean = new MeetingCreateBean(createType, 5);
                placeBean.setTitleValue(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("地点") + "：");
                placeBean.setHintValue(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("开会") + LanguageV2Util.getText("地点"));
                placeBean.setIsShowImageRight(true);
                placeBean.setIsNotShowTopEmptyView(true);
            }
            // An existing location row is reused rather than rebuilt, so its chosen room is kept.
            needList.add(placeBean);
            MeetingCreateBean timeBean = getCreateBeanByViewType(3);
            // The time row is reused if present; otherwise a bare type 3 row is used.
            needList.add(timeBean == null ? new MeetingCreateBean(createType, 3) : timeBean);
            MeetingCreateBean process = getCreateBeanByViewType(6);
            if (process == null) {
                process = new MeetingCreateBean(createType, 6);
                process.setTitleValue(LanguageV2Util.getText("会议流程") + "：");
                process.setHintValue(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议流程"));
                process.setIsShowImageRight(true);
                // The process row is only added to the insert list when it had to be created.
                needList.add(process);
            }
            // Row 4 is the toggle itself, so the new rows appear directly beneath it; with no row
            // 4 nothing is inserted.
            int position2 = getPositionByViewType(4);
            if (position2 > -1) {
                adapter.getList().addAll(position2 + 1, needList);
            }
            //没有会前准备时添加
            MeetingCreateBean pre = getCreateBeanByViewType(16);
            if (pre == null) {
                pre = new MeetingCreateBean(createType, 16);
                pre.setTitleValue(LanguageV2Util.getText("会前准备") + "：");
                pre.setImageRightResId(R.mipmap.meeting_add);
                pre.setIsShowImageRight(true);
                List<MeetingCreateBean> addList = new ArrayList<>();
                addList.add(pre);
                //在有附件时，插在附件后面
                int positionAttachment = getPositionFlashbackByViewType(15);
                if (positionAttachment > -1) {
                    // Appending after the last attachment keeps the header below all attachments;
                    // with attachments at 12 and 13 it lands at 14.
                    adapter.getList().addAll(positionAttachment + 1, addList);
                } else {
                    //插在附件按钮后面
                    int positionAttachmentAdd = getPositionByViewType(14);
                    if (positionAttachmentAdd > -1) {
                        adapter.getList().addAll(positionAttachmentAdd + 1, addList);
                    }
                }
            }
        } else {
            // Only rows that actually exist are collected, so removing them when some are missing
            // is harmless.
            List<MeetingCreateBean> officeList = new ArrayList<>();
            MeetingCreateBean place1 = getCreateBeanByViewType(5);
            if (place1 != null) {
                officeList.add(place1);
            }
            MeetingCreateBean time = getCreateBeanByViewType(3);
            if (time != null) {
                officeList.add(time);
            }
            MeetingCreateBean process1 = getCreateBeanByViewType(6);
            if (process1 != null) {
                officeList.add(process1);
            }
            MeetingCreateBean pre = getCreateBeanByViewType(16);
            if (pre != null) {
                officeList.add(pre);
            }
            adapter.getList().removeAll(officeList);
        }
        // Stores the toggle state on row 4 and redraws the whole list, since rows were added or
        // removed.
        notifyChangeRadioButtonRecyclerView(-1, createBean, isChecked);
    }

    private void initListener() {
        // The right title area is the only view this class listens to directly.
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_right_title) {
            onSubmit();
        }
    }

    /**
     * createType values with no case here (such as 2 or 7) make the submit area do nothing.
     */
    private void onSubmit() {
        switch (createType) {
            case 3:
            case 4:
                onTaskSubmit(createType);
                break;
            case 5:
            case 6:
                onSubjectSubmit(createType);
                break;
            case 19:
            case 20:
                onSummaryCreateSubmit(createType);
                break;
            case 21:
                onUploadAttachmentsSubmit();
                break;
            case 39:
            case 41:
                onInitiativesSubmit(createType);
                break;
        }
    }

    /**
     * 倡议
     *
     * @param createType
     */
    private void onInitiativesSubmit(int createType) {
        // Initiatives share the task checks; the createType value 39 or 41 picks the presenter
        // call inside onTaskSubmit.
        onTaskSubmit(createType);
    }

    /**
     * 任务与倡议的新建，编辑
     */
    private void onTaskSubmit(int createType) {
        // Checks in order: the content, the agenda detail where one is needed, the end time,
        // finished picture uploads, the responsible person and the checker. The first failure
        // shows a toast and returns without calling the presenter.
        MeetingCreateBean contentBean = getCreateBeanByViewType(54);
        String content = contentBean == null || contentBean.getValue() == null ? null : contentBean.getValue();
        if (content == null || content.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("任务内容"));
            return;
        }
        // The 500 limit counts Java chars of the untrimmed text, so surrounding spaces count
        // toward it.
        if (content.length() > 500) {
            showShortToast(LanguageV2Util.getText("任务内容") + String.format(LanguageV2Util.getText("不超过%1$d"), 500));
            return;
        }
        MeetingCreateBean agendaDetailBean = getCreateBeanByViewType(45);
        // An agenda detail is required only when every condition holds: createType 3 or 4, company
        // model type 35, isParentTask, no detail on row 45, and a taskBean whose agenda store id
        // is 0. With a null taskBean nothing is blocked.
        if ((createType == 3 || createType == 4) && MyApplication.getMyApplication().getCompanyModelType() == 35 && isParentTask) {
            if (agendaDetailBean == null || agendaDetailBean.getAgendaDetailBean() == null) {
                if (this.taskBean != null && this.taskBean.getEmeetingAgendaDetailStoreId() == 0) {
                    showShortToast(R.string.please_selecr_meeting_process);
                    return;
                }
            }
        }
        // Row 55 must exist; an end time of 0 means none has been chosen.
        MeetingCreateBean endTime = getCreateBeanByViewType(55);
        if (endTime.getEndTime() == 0) {
            showShortToast(LanguageV2Util.getText("请选择截止时间"));
            return;
        }
        AgendaDetailBean temAgendaBean = agendaDetailBean == null ? null : agendaDetailBean.getAgendaDetailBean();
        MeetingCreateBean pic = getCreateBeanByViewType(13);
        List<FileEntity> fileList = pic == null || pic.getPictureBean() == null ? null : pic.getPictureBean().getFileEntities();
        if (FileUploadUtil.getInstance().isUnfinishedFile(fileList)) {
            showShortToast(R.string.picture_is_uploading);
            return;
        }
        // Reads the same row 55 again; it is used for every end-time value sent below.
        MeetingCreateBean endTimeTemp = getCreateBeanByViewType(55);
        //主负责人
        MeetingCreateBean resp = getCreateBeanByViewType(56);
        if (resp == null || resp.getEmployee() == null) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("主负责人"));
            return;
        }
        MeetingCreateBean relationPerson = getCreateBeanByViewType(58);
        MeetingCreateBean notifyUsers = getCreateBeanByViewType(60);
        MeetingCreateBean checkNeedBean = getCreateBeanByViewType(61);//是否需要验收人
        MeetingCreateBean checkBean = getCreateBeanByViewType(62);//验收人
        // A checker is required only while toggle row 61 is on.
        if (checkNeedBean != null && checkNeedBean.getIs() && (checkBean == null || checkBean.getEmployee() == null)) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("验收人"));
            return;
        }
        // Example: toggle on with checker id 42 gives 42; toggle off gives 0 even if row 62 still
        // holds an employee.
        long checkerId = checkNeedBean != null && checkNeedBean.getIs() ? (checkBean == null || checkBean.getEmployee() == null) ? 0 : checkBean.getEmployee().id : 0;
        // This bean is built for every type but sent only by the two initiative calls below.
        MeetingTaskBean meetingTaskBean = new MeetingTaskBean();
        meetingTaskBean.setId(this.taskBean == null ? 0 : this.taskBean.getId());
        meetingTaskBean.setEmeetingId(emeetingId);
        meetingTaskBean.setParentId(parentId);
        meetingTaskBean.setContent(content);
        meetingTaskBean.setExpectEndDate(endTimeTemp == null ? 0 : endTimeTemp.getEndTime());
        meetingTaskBean.setUser(resp.getEmployee());
        meetingTaskBean.setSupplierReasonId(this.taskBean == null ? 0 : this.taskBean.getSupplierReasonId());
        // 3 creates a task under parentId, 4 edits task id with the task creator's id, 41 edits an
        // initiative and 39 creates one. Each call sends content, agenda detail id, uploads, end
        // time, responsible id, related and notify users, and checkerId.
        switch (createType) {
            case 3:
                presenter.createTask(MyApplication.getMyApplication().getCompanyId(),
                        MyApplication.getMyApplication().getCompanyModelsId(),
                        emeetingId,
                        parentId,
                        content,
                        temAgendaBean == null ? 0 : temAgendaBean.getId(),
                        FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList),
                        endTimeTemp == null ? 0 : endTimeTemp.getEndTime(),
                        resp == null || resp.getEmployee() == null ? 0 : resp.getEmployee().id,
                        relationPerson == null || relationPerson.getUsers() == null ? null : relationPerson.getUsers(),
                        notifyUsers == null || notifyUsers.getUsers() == null ? null : notifyUsers.getUsers(),
                        checkerId);
                break;
            case 4:
                presenter.editTask(MyApplication.getMyApplication().getCompanyId(),
                        MyApplication.getMyApplication().getCompanyModelsId(),
                        emeetingId,
                        this.taskBean == null ? 0 : this.taskBean.getCreateUserId(),
                        id,
                        content,
                        temAgendaBean == null ? 0 : temAgendaBean.getId(),
                        FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList),
                        endTimeTemp == null ? 0 : endTimeTemp.getEndTime(),
                        resp == null || resp.getEmployee() == null ? 0 : resp.getEmployee().id,
                        relationPerson == null || relationPerson.getUsers() == null ? null : relationPerson.getUsers(),
                        notifyUsers == null || notifyUsers.getUsers() == null ? null : notifyUsers.getUsers(),
                        checkerId);
                break;
            case 41:
                presenter.editInitiatives(meetingTaskBean,
                        MyApplication.getMyApplication().getCompanyId(),
                        MyApplication.getMyApplication().getCompanyModelsId(),
                        emeetingId,
                        this.taskBean == null ? 0 : this.taskBean.getCreateUserId(),
                        id,
                        content,
                        temAgendaBean == null ? 0 : temAgendaBean.getId(),
                        FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList),
                        endTimeTemp == null ? 0 : endTimeTemp.getEndTime(),
                        resp.getEmployee() == null ? 0 : resp.getEmployee().id == 0 ? resp.getEmployee().userId : resp.getEmployee().id,
                        relationPerson == null || relationPerson.getUsers() == null ? null : relationPerson.getUsers(),
                        notifyUsers == null || notifyUsers.getUsers() == null ? null : notifyUsers.getUsers(),
                        checkerId
                );
                break;
            // Needs a non-null taskBean, because its supplier problem id is read without a check.
            case 39:
                presenter.createInitiatives(meetingTaskBean,
                        MyApplication.getMyApplication().getCompanyId(),
                        MyApplication.getMyApplication().getCompanyModelsId(),
                        this.emeetingId,
                        parentId,
                        content,
                        temAgendaBean == null ? 0 : temAgendaBean.getId(),
                        FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList),
                        endTimeTemp == null ? 0 : endTimeTemp.getEndTime(),
                        resp.getEmployee() == null ? 0 : resp.getEmployee().id == 0 ? resp.getEmployee().userId : resp.getEmployee().id,
                        relationPerson == null || relationPerson.getUsers() == null ? null : relationPerson.getUsers(),
                        notifyUsers == null || notifyUsers.getUsers() == null ? null : notifyUsers.getUsers(),
                        checkerId,
                        this.taskBean.getSupplierProblemId());
                break;
        }
    }

    /**
     * Row 48 must exist. The name must contain non-blank text and be at most 100 chars (a 101-char
     * name is rejected), and row 60 must hold at least one member.
     */
    private void onSubjectSubmit(int createType) {
        String value = getCreateBeanByViewType(48).getValue();
        if (value == null || value.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("专题名"));
            return;
        } else {
            if (value.length() > 100) {
                showShortToast(String.format(LanguageV2Util.getText("不超过%1$d"), 100));
                return;
            }
        }
        MeetingCreateBean tempBean = getCreateBeanByViewType(60);
        List<Employee> users = tempBean == null ? null : tempBean.getUsers();
        if (users == null || users.size() == 0) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("成员"));
            return;
        }
        // 5 creates a subject; any other caller (6) edits the subject with this id. User id 0 is
        // sent when no login data was loaded.
        if (createType == 5) {
            presenter.createSubject(loginBean == null ? 0 : loginBean.userId, value, users);
        } else {
            presenter.editSubject(loginBean == null ? 0 : loginBean.userId, id, value, users);
        }
    }

    /**
     * 创建总结
     *
     * @param createType
     */
    private void onSummaryCreateSubmit(int createType) {
        // Summary text comes from row 8. A null or blank text, or more than 500 chars, stops the
        // submit, as do pictures still uploading.
        MeetingCreateBean summary = getCreateBeanByViewType(8);
        String content = summary == null ? null : summary.getValue();
        if (content == null || content.trim().isEmpty()) {
            showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("纪要内容"));
            return;
        }
        //字数校验
        if (!TextUtils.isEmpty(content) && content.length() > 500) {
            showShortToast(R.string.summary_limit_words_tip);
            return;
        }
        MeetingCreateBean agendaDetailBean = getCreateBeanByViewType(45);
        AgendaDetailBean temAgendaBean = agendaDetailBean == null ? null : agendaDetailBean.getAgendaDetailBean();
        MeetingCreateBean pic = getCreateBeanByViewType(13);
        List<FileEntity> fileList = pic == null || pic.getPictureBean() == null ? null : pic.getPictureBean().getFileEntities();
        if (FileUploadUtil.getInstance().isUnfinishedFile(fileList)) {
            showShortToast(R.string.picture_is_uploading);
            return;
        }
        // 19 creates a summary for emeetingId; 20 updates the summary with this id. Both send idx
        // and the detail id from row 45, or 0 when none is chosen.
        if (createType == 19) {
            presenter.createMeetingSummary(emeetingId,
                    content,
                    FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList),
                    temAgendaBean == null ? 0 : temAgendaBean.getId(),
                    idx);
        } else {
            presenter.updateMeetingSummary(id,
                    emeetingId,
                    content,
                    FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList),
                    temAgendaBean == null ? 0 : temAgendaBean.getId(),
                    idx);
        }
    }

    /**
     * 上传会议附件
     */
    private void onUploadAttachmentsSubmit() {
        // Collects every attachment row; submitting needs at least one attachment, all uploads
        // finished, and sends meetingBean's id or 0.
        List<FileEntity> fileList = getAttachments();
        if (fileList == null || fileList.size() == 0) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("上传附件"));
            return;
        }
        if (FileUploadUtil.getInstance().isUnfinishedFile(fileList)) {
            showShortToast(LanguageV2Util.getText("附件") + LanguageV2Util.getText("上传中"));
            return;
        }
        presenter.uploadMeetingAttachments(meetingBean == null ? 0 : meetingBean.getId(), FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList));
    }

    /**
     * Turns each detail's length in minutes into start and end times chained from the time row's
     * start. It replaces the detail list on the same bean and returns that bean. Example: a 9:00
     * start with details of 30 and 15 minutes gives 9:00–9:30 and 9:30–9:45.
     */
    private AgendaBean formatAgenda(AgendaBean agendaBean) {
        MeetingCreateBean tempBeanStart = getCreateBeanByViewType(3);
        long temStartMill = tempBeanStart == null ? 0 : tempBeanStart.getStartTime();
        // Without a start time the agenda comes back unchanged, so its details keep any earlier
        // times.
        if (0 == temStartMill) return agendaBean;
        List<AgendaDetailBean> agendaDetailList = new ArrayList<>();
        if (agendaBean == null || agendaBean.getAgendaDetailDatas() == null || agendaBean.getAgendaDetailDatas().size() <= 0) {
            return agendaBean;
        }
        long tempMill = temStartMill;
        for (AgendaDetailBean detailBean : agendaBean.getAgendaDetailDatas()) {
            temStartMill = tempMill;
            // Each end time becomes the next detail's start; 60000 turns minutes into
            // milliseconds.
            tempMill = detailBean.getMinutes() * 60000 + temStartMill;
            agendaDetailList.add(new AgendaDetailBean(detailBean.getIdx(), detailBean.getContent(), detailBean.getMinutes(), temStartMill, tempMill));
        }
        agendaBean.setAgendaDetailDatas(agendaDetailList);
        return agendaBean;
    }

    /**
     * 获取会前准备事项
     *
     * @return
     */
    private List<MeetingPrepareBean> getPrepares() {
        // Returns the prepare beans of all type 17 rows in list order, or an empty list when there
        // are no rows.
        List<MeetingPrepareBean> list = new ArrayList<>();
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
            return list;
        }
        for (MeetingCreateBean tempBean : adapter.getList()) {
            if (tempBean.getItemViewType() == 17) {
                list.add(tempBean.getPrepareBean());
            }
        }
        return list;
    }

    /**
     * Returns the list positions of the agenda detail rows, in order; the start-time picker uses
     * them to match recomputed details to rows.
     */
    private List<Integer> getAgendaDetaliCreateList() {
        List<Integer> agengdaDetailCreateList = new ArrayList<>();
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
            return agengdaDetailCreateList;
        }
        for (int i = 0; i < adapter.getList().size(); i++) {
            MeetingCreateBean tempBean = adapter.getList().get(i);
            if (tempBean.getItemViewType() == 27) {
                agengdaDetailCreateList.add(i);
            }
        }
        return agengdaDetailCreateList;
    }

    /**
     * Returns the attachment entity of each type 15 row in list order, skipping rows without one.
     */
    private List<FileEntity> getAttachments() {
        List<FileEntity> list = new ArrayList<>();
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
            return list;
        }
        for (MeetingCreateBean tempBean : adapter.getList()) {
            if (tempBean.getItemViewType() == 15 && tempBean.getAttachmentBean() != null) {
                list.add(tempBean.getAttachmentBean());
            }
        }
        return list;
    }

    /**
     * Example: with 3 entries in the picture row's list the result is 9 - 3 + 1 = 7; with no
     * picture row or picture bean it is PIC_MAX.
     */
    private int calculateMaxNo() {
        MeetingCreateBean createBean = getCreateBeanByViewType(13);
        if (createBean != null && createBean.getPictureBean() != null) {
            List<FileEntity> fileList = createBean.getPictureBean().getFileEntities();
            return PIC_MAX - fileList.size() + 1;
        }
        return PIC_MAX;
    }

    /**
     * Returns the first row of the type, so when several rows share a type only the top one is
     * ever read or changed through this helper.
     */
    private MeetingCreateBean getCreateBeanByViewType(int viewType) {
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
            return null;
        }
        for (MeetingCreateBean createBean : adapter.getList()) {
            if (createBean.getItemViewType() == viewType) {
                return createBean;
            }
        }
        return null;
    }

    /**
     * First index of the type, or -1 when absent; callers often add 1 to it, which means index 0
     * when the type is missing.
     */
    private int getPositionByViewType(int viewType) {
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
            return -1;
        }
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).getItemViewType() == viewType) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_IMAGE:// 图片返回结果
                // Selected image paths are read from the Matisse result, then the util uploads
                // them into picture row 13 under codes 1 and 2.
                List<String> pathList = Matisse.obtainPathResult(data);
                if (adapter == null) {
                    return;
                }
                FileUploadUtil.getInstance().onActivityResultUploadImage(this,
                        PIC_MAX,
                        mHandler,
                        runnableUploadPic,
                        getCreateBeanByViewType(13),
                        adapter,
                        pathList,
                        1,
                        2);
                break;
            case REQUEST_CODE_CHOOSE_FILE:// 附件返回结果
                // Picked files are read from the PickerManager singleton, not from the result
                // intent.
                ArrayList<FileEntity> enclosureList = PickerManager.getInstance().files;
                if (adapter == null) {
                    return;
                }
                onActivityResultUploadFile(enclosureList, 3, 4);
                break;
        }
    }

    /**
     * Adds a new attachment row for the first picked file, then starts a background upload that
     * reports to mHandler under what1 and what2. An empty or null list adds no row but still
     * starts the task.
     */
    private void onActivityResultUploadFile(final List<FileEntity> enclosureList, final int what1, final int what2) {
        if (enclosureList != null && enclosureList.size() > 0) {
            // Only the first entity gets its metadata and a row; the whole list is still handed to
            // the upload task.
            FileEntity fileEntity = enclosureList.get(0);
            fileEntity.setId(null);
            fileEntity.setStatus(1);
            fileEntity.setIsFile(true);
            // The flag comes from a random tag built on the file name parsed from its path.
            fileEntity.setFlag(FileUploadUtil.getInstance().randomTag(FileUploadUtil.getInstance().parseName(fileEntity.getPath())));
            fileEntity.setEnclosureType(Constant.EMeetingFileType(fileEntity.getFileType().getTitle()));
            fileEntity.setUserName(loginBean.user.name);
            fileEntity.setUserId(loginBean.user.id);
            fileEntity.setDepartmentName(loginBean.user.getDepartmentName());
            MeetingCreateBean createBean = new MeetingCreateBean(createType, 15);
            createBean.setAttachmentBean(fileEntity);
            // The new row is appended after the last attachment, or placed after the
            // add-attachment row 14 when there are no attachments yet; with neither row, it lands
            // at the top.
            int index = getPositionFlashbackByViewType(15);
            if (index < 0) {
                int addAttachmentPosition = getPositionByViewType(14);
                adapter.getList().add(addAttachmentPosition + 1, createBean);
            } else {
                adapter.getList().add(index + 1, createBean);
            }
        }
        // A single-use executor: shutdown lets the submitted task finish and then ends the thread,
        // so the upload runs off the main thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        runnableUploadFile = new Runnable() {
            @Override
            public void run() {
                FileUploadUtil.getInstance().doUploadFileTask(MeetingCreateActivity.this, enclosureList, mHandler, what1, what2);
            }
        };
        service.execute(runnableUploadFile);
        service.shutdown();
    }

    /**
     * Handles taps on attachment rows.
     */
    private class MyAttachmentClickListener implements IFileAttachmentCallBack {

        @Override
        public void onDelete(int position) {
            // Position is an adapter position. An entry whose status is 2 stays in place and a
            // toast is shown instead; any other status removes the row and redraws the list.
            if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) {
                return;
            }
            MeetingCreateBean tempBean = adapter.getList().get(position);
            if (tempBean == null || tempBean.getAttachmentBean() == null) {
                return;
            }
            if (tempBean.getAttachmentBean().getStatus() == 2) {
                showShortToast(R.string.wait_for_pic_file);
            } else {
                adapter.getList().remove(position);
                notifyChangeRecyclerView(-1);
            }
        }

        @Override
        public void onCheckDetail(FileEntity fileEntity) {
            // Enclosure type 6 is previewed at full size by its object key. Other types are kept
            // and opened only after storage permission is granted.
            if (fileEntity.getEnclosureType() == 6) {//预览大图
                List<String> strings = new ArrayList<>();
                strings.add(fileEntity.getObjectKey());
                checkPictureLargeActivity(strings, 0);
            } else {
                fileEntityChecked = fileEntity;
                applyPermission(21,
                        LanguageV2Util.getText("请打开存储权限"),
                        "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    /**
     * Handles the picture grid in row 13.
     */
    private class MyPictureClickListener implements IFilePictureCallBack {

        @Override
        public void onAdd() {
            // The count comes from calculateMaxNo; 19 is the album case in onPermissionSuccess and
            // 1 the image request code.
            toAddImage(MeetingCreateActivity.this,
                    calculateMaxNo(),
                    19,
                    1);
        }

        @Override
        public void onDelete(FileEntity file) {
            if (adapter == null) {
                return;
            }
            MeetingCreateBean tempBean = getCreateBeanByViewType(13);
            if (tempBean == null || tempBean.getPictureBean() == null || tempBean.getPictureBean().getFileEntities() == null || tempBean.getPictureBean().getFileEntities().size() <= 0) {
                return;
            }
            // A picture with status 2 cannot be deleted. Otherwise the util removes it using the
            // cap and the placeholder, and the list is redrawn.
            if (file.getStatus() == 2) {
                showShortToast(R.string.picture_is_uploading);
            } else {
                FileUploadUtil.getInstance().deleteImageFileFromList(PIC_MAX,
                        tempBean.getPictureBean().getFileEntities(),
                        file,
                        fileEntityAdd);
                notifyChangeRecyclerView(-1);
            }
        }

        @Override
        public void onCheckDetail(int position) {
            if (adapter == null) {
                return;
            }
            MeetingCreateBean tempBean = getCreateBeanByViewType(13);
            if (tempBean == null || tempBean.getPictureBean() == null || tempBean.getPictureBean().getFileEntities() == null || tempBean.getPictureBean().getFileEntities().size() <= 0) {
                return;
            }
            List<String> strings = new ArrayList<>();
            for (FileEntity attachment : tempBean.getPictureBean().getFileEntities()) {
                strings.add(attachment.getObjectKey());
            }
            checkPictureLargeActivity(strings, position);
        }
    }

    /**
     * Handles taps on display rows by their view type, opening the matching picker or chooser;
     * results come back through the event or activity-result paths.
     */
    private class MyDisplayClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(final int position, Object obj) {
            if (adapter == null) {
                return;
            }
            MeetingCreateBean tempBean = adapter.getList().get(position);
            switch (tempBean.getItemViewType()) {
                case 55://截止时间
                    // A task whose change-over flag is true can no longer change its end date; a
                    // null flag allows the change.
                    if (taskBean != null && taskBean.getChangeOverTimes() != null && taskBean.getChangeOverTimes()) {
                        showShortToast(LanguageV2Util.getText("此任务截止日期修改次数已达上限，无法修改时间"));
                        return;
                    }
                    chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new OnTimePickerClickListener() {
                        @Override
                        public void onClick(Date date) {
                            // The picked time goes into the row at the position captured when it
                            // was tapped, along with its formatted text; a non-positive time shows
                            // empty text.
                            adapter.getList().get(position).setEndTime(date.getTime());
                            adapter.getList().get(position).setValue(
                                    date.getTime() > 0 ?
                                            DateUtil.changeYearMonthDayHourMinute(date.getTime()) : "");
                            notifyChangeRecyclerView(position);
                        }
                    }, null);
                    break;
                case 5://地点
                    // For createType 2, location, process and pre-meeting taps are ignored unless
                    // the meeting status is 1; a null meeting is not blocked.
                    if (createType == 2) {
                        if (meetingBean != null && meetingBean.getStatus() != 1) {
                            return;
                        }
                    }
                    // Chooser 7 returns through onEventMainThread flag 15.
                    ActivitySkipUtil.toMeetingListChooseActivity(MeetingCreateActivity.this, 7, LanguageV2Util.getText("请选择") + LanguageV2Util.getText("地点"), null);
                    break;
                case 6://会议流程
                    if (createType == 2) {
                        if (meetingBean != null && meetingBean.getStatus() != 1) {
                            return;
                        }
                    }
                    MeetingCreateBean bean = getCreateBeanByViewType(6);
                    AgendaBean agendaBean = null;
                    if (bean != null) {
                        agendaBean = bean.getAgendaBean();
                    }
                    // Passes the process row's current agenda, or null, to chooser 8, whose result
                    // returns as flag 16.
                    ActivitySkipUtil.toMeetingListChooseActivity(MeetingCreateActivity.this, 8, LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议流程"), agendaBean);
                    break;
                case 12:
                    // The types list is fetched from the presenter each time and shown in
                    // getMeetingTypesSuccess.
                    presenter.getMeetingTypes();
                    break;
                case 11://专题
                    ActivitySkipUtil.toMeetingListChooseActivity(MeetingCreateActivity.this, 10, LanguageV2Util.getText("请选择") + LanguageV2Util.getText("专题"), null);
                    break;
                case 16://会前准备
                    if (createType == 2) {
                        if (meetingBean != null && meetingBean.getStatus() != 1) {
                            return;
                        }
                    }
                    MeetingCreateBean empBean = getCreateBeanByViewType(10);
                    // Row 10 must exist, because its users are read without a check; chooser 11
                    // returns new items as flag 20.
                    ActivitySkipUtil.toMeetingOperateActivity(MeetingCreateActivity.this, 11, LanguageV2Util.getText("会前准备"), empBean.getUsers());
                    break;
                case 14://添加附件
                    // Waiting uploads block adding another attachment only once at least one
                    // attachment row exists; otherwise storage permission 20 is requested, which
                    // opens the file picker.
                    if (getCreateBeanByViewType(15) != null) {
                        if (FileUploadUtil.getInstance().isUnfinishedFile(PickerManager.getInstance().files)) {
                            showShortToast(R.string.wait_for_pic_file);
                            return;
                        }
                    }
                    applyPermission(20,
                            LanguageV2Util.getText("请打开存储权限"),
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                case 45://议程
                    // The chooser depends on company model type; both get the intent's agenda
                    // details, and a plain choice returns as flag 34.
                    if (MyApplication.getMyApplication().getCompanyModelType() != 35) {
                        ActivitySkipUtil.toChooseAgendaInSummaryctivity(MeetingCreateActivity.this, 26, LanguageV2Util.getText("请选择") + LanguageV2Util.getText("议程"), agendaDetailDatas);
                    } else {
                        HierarchicalMeetingProcessActivity.launch(MeetingCreateActivity.this, agendaDetailDatas, MeetingCreateActivity.this.getClass());
                    }
                    break;
                case 9://参会人编辑
                    // Clears the global picker stacks and caches so earlier selections do not leak
                    // in, then preselects row 10's users by id; the result comes back as flag 21.
                    if (loginBean == null) {
                        return;
                    }
                    if (MyApplication.geteMeetingChooseEmpStack() != null) {
                        MyApplication.geteMeetingChooseEmpStack().clear();
                    }
                    if (MyApplication.geteMeetingEditGroupStack() != null) {
                        MyApplication.geteMeetingEditGroupStack().clear();
                    }
                    MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department));
                    MeetingCreateBean createBean = getCreateBeanByViewType(10);
                    if (createBean != null && createBean.getUsers() != null && createBean.getUsers().size() > 0) {
                        Map<Long, Employee> employees = new HashMap<>();
                        for (Employee tempUser : createBean.getUsers()) {
                            employees.put(tempUser.id, tempUser);
                        }
                        MyApplication.getMyApplication().getCacheMeetingEmpEdit().setEmployees(employees);
                    }
                    MeetingCreateActivity.super.toEMeetingEmpEdit(21, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), new ArrayList<Employee>(), loginBean.department, null, ATTEND_SUERS_MAX, false, -1, -1, true, null);
                    break;
                case 56://主负责人
                    // The candidate pool is set up before opening the picker; the choice returns
                    // as flag 38.
                    MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department));
                    // Login data is read again here before the creator comparison.
                    loginBean = new InputUtil<LoginBean>().readObjectFromLocal(MeetingCreateActivity.this, "JYCreateL1");
                    List<Employee> users = new ArrayList<>();
                    // When the current user created the meeting, the candidates are the meeting's
                    // users plus the creator if missing. Otherwise the only candidate is the
                    // current user. The fixed list is used only for parent tasks; other tasks pick
                    // from the department.
                    if (meetingBean != null && loginBean.userId == meetingBean.getUserId()) {
                        if (meetingBean.getUsers() != null && meetingBean.getUsers().size() > 0) {
                            users.addAll(meetingBean.getUsers());
                        }
                        boolean isExist = false;
                        for (Employee tempUser : users) {
                            if (meetingBean.getUserId() == tempUser.userId) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            users.add(new Employee(meetingBean.getUserId(), meetingBean.getUserName()));
                        }
                    } else {
                        users.add(loginBean.user);
                    }
                    if (isParentTask) {
                        MeetingCreateActivity.super.toEMeetingEmpEdit(38, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), new ArrayList<Employee>(), null, users, ATTEND_SUERS_MAX, true, -1, -1, false, null);
                    } else {
                        MeetingCreateActivity.super.toEMeetingEmpEdit(38, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), new ArrayList<Employee>(), loginBean.department, null, ATTEND_SUERS_MAX, true, -1, -1, false, null);
                    }
                    break;
                case 57:
                    // Related persons: row 58's current users are preselected; parent tasks choose
                    // from attendUsers, others from the department, and the result returns as flag
                    // 36.
                    if (loginBean == null) {
                        return;
                    }
                    MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department));
                    MeetingCreateBean createBean3 = getCreateBeanByViewType(58);
                    if (createBean3 != null && createBean3.getUsers() != null && createBean3.getUsers().size() > 0) {
                        Map<Long, Employee> employees = new HashMap<>();
                        for (Employee tempUser : createBean3.getUsers()) {
                            employees.put(tempUser.id, tempUser);
                        }
                        MyApplication.getMyApplication().getCacheMeetingEmpEdit().setEmployees(employees);
                    }
                    if (isParentTask) {
                        MeetingCreateActivity.super.toEMeetingEmpEdit(36, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), new ArrayList<Employee>(), null, attendUsers, ATTEND_SUERS_MAX, true, -1, -1, true, null);
                    } else {
                        MeetingCreateActivity.super.toEMeetingEmpEdit(36, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), new ArrayList<Employee>(), loginBean.department, null, ATTEND_SUERS_MAX, true, -1, -1, true, null);
                    }
                    break;
                case 59:
                    if (loginBean == null) {
                        return;
                    }
                    // Notify users go through onChooseUsersWithoutSelf, and the result returns as
                    // flag 37.
                    onChooseUsersWithoutSelf(37);
                    break;
                case 62://验收人
                    // Checker picker with no preselection; the result returns as flag 39.
                    MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
                    MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department));
                    MeetingCreateActivity.super.toEMeetingEmpEdit(39, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"), new ArrayList<Employee>(), loginBean.department, null, ATTEND_SUERS_MAX, true, -1, -1, false, null);
                    break;
                case 80:
                    // Opens the rule screen for this id and createType.
                    NewRuleActivity.launch(MeetingCreateActivity.this, id, createType, false, null);
                    break;
            }
        }
    }

    /**
     * Writes text straight into the row's value without redrawing; submit reads the value later.
     */
    private class MyInputClickListener implements IMeetingInputCallBack {

        @Override
        public void onEditTextChange(int position, String s) {
            if (adapter == null) {
                return;
            }
            adapter.getList().get(position).setValue(s);
        }
    }

    private class MyTimePeriodClickListener implements IMeetingTimePeriodCallBack {

        /**
         * Seeds the picker from the row's text, which uses the "yyyy-MM-dd HH:mm" pattern, or from
         * now when the text is empty. For createType 2 the time can only change while the meeting
         * status is 1.
         */
        @Override
        public void onStartTimeClick(final TextView view, final int position) {
            if (adapter == null) {
                return;
            }
            if (createType == 2) {
                if (meetingBean != null && meetingBean.getStatus() != 1) {
                    return;
                }
            }
            showKeyboard(false);
            String str = view.getText().toString();
            final Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(str)) {
                calendar.setTimeInMillis(DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", str));
            }
            chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new OnTimePickerClickListener() {
                @Override
                public void onClick(Date date) {
                    // After storing the start, the agenda on row 6 is re-timed, since detail times
                    // are chained from the start.
                    adapter.getList().get(position).setStartTime(date.getTime());
                    MeetingCreateBean tempMeet = getCreateBeanByViewType(6);
                    //所有行程列表
                    if (tempMeet != null && tempMeet.getAgendaBean() != null) {
                        AgendaBean addBean = tempMeet.getAgendaBean();
                        AgendaBean agenda = formatAgenda(addBean);
                        tempMeet.setAgendaBean(agenda);
                        // Detail rows are updated only when their count equals the detail count;
                        // for example, three details and three rows pair up by index.
                        if (agenda.getAgendaDetailDatas() != null && agenda.getAgendaDetailDatas().size() == getAgendaDetaliCreateList().size()) {
                            for (int i = 0; i < getAgendaDetaliCreateList().size(); i++) {
                                int index = getAgendaDetaliCreateList().get(i);
                                adapter.getList().get(index).setAgendaDetailBean(agenda.getAgendaDetailDatas().get(i));
                            }
                        }
                    }
                    notifyChangeRecyclerView(-1);
                }
            }, calendar);
        }

        @Override
        public void onEndTimeClick(final TextView view, final int position) {
            if (adapter == null) {
                return;
            }
            if (createType == 2) {
                if (meetingBean != null && meetingBean.getStatus() != 1) {
                    return;
                }
            }
            showKeyboard(false);
            String str = view.getText().toString();
            final Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(str)) {
                calendar.setTimeInMillis(DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", str));
            }
            chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new OnTimePickerClickListener() {
                @Override
                public void onClick(Date date) {
                    adapter.getList().get(position).setEndTime(date.getTime());
                    notifyChangeRecyclerView(position);
                }
            }, calendar);
        }
    }

    /**
     * Handles the bottom grid's buttons; each view type opens its own confirmation dialog.
     */
    private class OperateButtonClickListener implements ICommonClickCallBack<MeetingOperateButtonBean> {

        @Override
        public void onClick(int position, MeetingOperateButtonBean bean) {
            if (operateButtonAdapter == null || operateButtonAdapter.getCount() <= 0) {
                return;
            }
            MeetingOperateButtonBean tempBean = (MeetingOperateButtonBean) operateButtonAdapter.getItem(position);
            if (tempBean != null) {
                List<DialoCreateBean> createBeans = new ArrayList<>();
                switch (tempBean.getViewType()) {
                    case 10://删除会议
                        createBeans.add(new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("删除会议"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")));
                        // The dialog carries the button's meeting and passes it back to the yes
                        // callback.
                        openEMeetingDialog(true, createBeans, bean.getMeetingBean(), new OnDeleteMeetClickListener());
                        break;
                    case 21://删除任务
                        createBeans.add(new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("删除任务"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")));
                        openEMeetingDialog(true, createBeans, bean.getTaskBean(), new OnDeleteTaskClickListener());
                        break;
                }
            }
        }
    }

    /**
     * Deletes the meeting the dialog carried, or id 0 when none.
     */
    private class OnDeleteMeetClickListener implements IEDialogCallBack<MeetingBean> {
        @Override
        public void onYesClick(MeetingBean meetingBean) {
            presenter.deleteMeeting(meetingBean == null ? 0 : meetingBean.getId());
        }
    }

    /**
     * Deletes by this activity's id field; the dialog's task argument is not used.
     */
    private class OnDeleteTaskClickListener implements IEDialogCallBack<MeetingTaskBean> {
        @Override
        public void onYesClick(MeetingTaskBean taskBean) {
            presenter.deleteTask(id);
        }
    }

    /**
     * Toggles by row type: 4 switches the office rows and 61 the checker row; other types do
     * nothing.
     */
    private class MyRadioButtonClickListener implements IMeetingRadioButtonCallBack {

        @Override
        public void onClick(int position, boolean isChecked) {
            if (adapter == null) {
                return;
            }
            MeetingCreateBean createBean = adapter.getList().get(position);
            switch (createBean.getItemViewType()) {
                case 4:
                    updateNeedOfficeRoom(position, isChecked);
                    break;
                case 61:
                    updateNeedCheckUser(position, isChecked);
                    break;
            }
        }
    }

    /**
     * A checked switch means public, so it is stored as not secret.
     */
    private class MyPublicClickListener implements IMeetingRadioButtonCallBack {

        @Override
        public void onClick(int position, boolean isChecked) {
            if (adapter == null) {
                return;
            }
            adapter.getList().get(position).setIsSecrect(!isChecked);
        }
    }

    /**
     * Removes the tapped prepare row by adapter position and redraws the list.
     */
    private class PrepareClickListener implements ICommonClickCallBack<MeetingPrepareBean> {

        @Override
        public void onClick(int position, MeetingPrepareBean bean) {
            if (adapter == null || adapter.getList() == null) {
                return;
            }
            adapter.getList().remove(position);
            notifyChangeRecyclerView(-1);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        onPermissionSuccess(requestCode);
    }

    @Override
    public void hasPermission(Context context, int requestCode) {
        onPermissionSuccess(requestCode);
    }

    /**
     * Request codes 19, 20 and 21 come from the picture add, attachment add and attachment view
     * paths.
     */
    private void onPermissionSuccess(int requestCode) {
        switch (requestCode) {
            case 19://相册
                MeetingCreateBean pictueBean = getCreateBeanByViewType(13);
                // Same count rule as calculateMaxNo, and request code 1 brings the paths back to
                // onActivityResult.
                matisseOpen(this,
                        pictueBean == null || pictueBean.getPictureBean() == null ? PIC_MAX :
                                PIC_MAX - pictueBean.getPictureBean().getFileEntities().size() + 1,
                        1);
                break;
            case 20://选择附件
                // Request code 2 sends the picked files to the attachment branch of
                // onActivityResult.
                onStartActivityForResult(FilePickerActivity.class, 2);
                break;
            case 21://查看附件
                // Opens the attachment stored in fileEntityChecked before the permission request.
                FileUploadUtil.getInstance().checkFile(this, fileEntityChecked);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnableUploadPic);
        mHandler.removeCallbacks(runnableUploadFile);
    }

    @Override
    public void loadDate() {

    }

    /**
     * RecyclerView throws if notified while it computes layout, so in that case, or while it
     * settles after a fling, the update is posted to run afterwards. When idle or being dragged,
     * it runs at once.
     */
    private void notifyChangeRadioButtonRecyclerView(int position, MeetingCreateBean bean, boolean isChecked) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING || recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    updateRadioButton(position, bean, isChecked);
                }
            });
        } else {
            updateRadioButton(position, bean, isChecked);
        }
    }

    /**
     * A position of -1 or lower redraws everything; use it after rows are inserted or removed so
     * positions stay in step.
     */
    private void notifyChangeRecyclerView(int position) {
        if (position > -1) {
            adapter.notifyItemChanged(position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the toggle state for rows 4 and 61 and then redraws; -1 redraws every row.
     */
    private void updateRadioButton(int position, MeetingCreateBean createBean, boolean isChecked) {
        switch (createBean.getItemViewType()) {
            case 4:
                createBean.setIs(isChecked);
                break;
            case 61:
                createBean.setIs(isChecked);
                break;
        }
        if (position > -1) {
            adapter.notifyItemChanged(position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
