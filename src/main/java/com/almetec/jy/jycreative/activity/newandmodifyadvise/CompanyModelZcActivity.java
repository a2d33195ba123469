/*
 * Runs a form screen that reports an exception. The form rows arrive in the Intent as
 * ZcCreateExceptionBean objects, are shown through ZcCreateExceptionAdapter, and are found again
 * by their type code. Tapping the type row loads the exception types, and the chosen type triggers
 * a lookup of the responsible person. responseType then decides whether that person is filled in
 * directly, picked by the user or taken from a group. Pictures and attachments are uploaded on
 * short-lived executors through FileUploadUtil, which reports back to mHandler. Submitting
 * validates the form, sends it through Api and, on success, posts an EventBus event and finishes.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.ZcCreateExceptionAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.basecallback.IZcCreateExceptionClickCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusZcBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetingPictureBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;
import com.almetec.jy.jycreative.bean.ZcGroupBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.filepicker.FilePickerActivity;
import com.almetec.jy.jycreative.filepicker.PickerManager;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.model.FileType;
import com.almetec.jy.jycreative.utils.DeepCopyObject;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class CompanyModelZcActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows taken from the Intent and handed to the adapter at creation. Rows are located by type
     * code: 2 holds the picture grid, 3 each attachment, 6 the description, 8 the responsible
     * person and 11 the exception type name. Every insert or remove here is followed by an adapter
     * notify call.
     */
    private List<ZcCreateExceptionBean> zcCreateExceptionBeans;
    private long zcExceptionParentTypeId; // 异常父类ID
    private long zcAndonProcessId; // Andon Id
    /**
     * Picture limit. The pick count is PIC_MAX minus the current entries plus one, because the
     * trailing add item sits in the same list.
     */
    public final static int PIC_MAX = 9;

    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    //region 图片选择
    private final static int REQUEST_CODE_CHOOSE_IMAGE = 1;
    private final static int REQUEST_CODE_FILE = 2;

    /**
     * Kept in a field so the background upload runnable uploads the same FileEntity objects that
     * were just wrapped into type 3 rows.
     */
    private List<FileEntity> enclosureList; // 带上传文件集合（用于开启新线程取值）
    /**
     * Single shared add item. It is appended to the picture list while the list holds fewer than
     * nine entries, dropped as the last entry before new picks are added, and also passed to
     * deleteImageFileFromList.
     */
    FileEntity fileEntityAdd = new FileEntity("file_add", "file_add", 5);//+号item元素
    private Runnable runnableUploadPic;
    private Runnable runnableUploadFile;
    /**
     * Created on the thread that builds the activity. It receives the results posted by this
     * class's network callbacks (12, 13, 14) and the messages carrying a fileEntity from the
     * upload helper it is passed to, so adapter updates run on that thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Messages -4, 1 and 2 carry a FileEntity under the key fileEntity. An attachment
                // refreshes the whole list, because attachments are separate rows. A picture
                // refreshes only the type 2 row that holds the grid. The isFinishing checks stop
                // adapter work once the activity is closing.
                case -4:
                    if (isFinishing()) return;
                    if (((FileEntity) msg.getData().getSerializable("fileEntity")).getIsFile()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemChanged(getEMeetingCreateIndexnByType(2));
                     }
                    break;
                case 1:
                    if (isFinishing()) return;
                    if (msg.getData() != null && msg.getData().getSerializable("fileEntity") != null) {
                        if (((FileEntity) msg.getData().getSerializable("fileEntity")).getIsFile()) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemChanged(getEMeetingCreateIndexnByType(2));
                        }
                    }
                    break;
                case 2:
                    if (isFinishing()) return;
                    if (msg.getData() != null && msg.getData().getSerializable("fileEntity") != null) {
                        if (((FileEntity) msg.getData().getSerializable("fileEntity")).getIsFile()) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemChanged(getEMeetingCreateIndexnByType(2));
                        }
                    }
                    break;
                // Starts one more upload of the FileEntity in the message, using the same 2 and 1
                // arguments as the batch uploads started from onActivityResult.
                case -3:
                    if (isFinishing()) return;
                    //同步上传
                    FileUploadUtil.getInstance().onUploadFile(CompanyModelZcActivity.this, (FileEntity) msg.getData().getSerializable("fileEntity"), mHandler, 2, 1);
                    break;

                // Sent after zcExceptionTypes has stored a new type list, so the picker opens with
                // fresh data.
                case 12:
                    zcExceptionListSuccess();
                    break;

                // Sent after zcExceptionUser has stored its response. showView false means a type
                // 3 response does not open the employee picker by itself.
                case 13:
                    zcExceptionUserSuccess(false);
                    break;

                // Sent after a successful submit. Listeners are told through EventBus before the
                // screen closes.
                case 14:
                    EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(6)));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


    protected ZcCreateExceptionAdapter adapter;
    protected List<ZcExceptionTypeBean> zcExceptionTypeBeanList;
    protected ZcExceptionTypeBean exceptionBeanSelected;
    /**
     * Taken from the responsible user lookup. zcExceptionUserSuccess treats 1 and 2 as "use the
     * first returned user", 3 as "let the user choose" and 4 as "use the group". Submit also moves
     * the person id to a different argument when this is 4.
     */
    private int responseType;
    private ZcGroupBean zcGroupBean;
    private List<Employee> exceptionUsers;
    private OnNetRequest onNetRequestZcReportException;
    private OnNetRequest onNetRequestZcExceptionType;
    private OnNetRequest onNetRequestExceptionUser;


    /**
     * Fills the type 8 row from the last lookup. For 1 and 2 it uses the first entry of
     * exceptionUsers, and does nothing when that list is null or empty. For 3 it opens the
     * employee chooser only when showView is true, which happens when the user taps the row. For 4
     * it uses the group. Any other value leaves the row unchanged.
     */
    protected void zcExceptionUserSuccess(boolean showView) {
        if (responseType == 1 || responseType == 2) {
            if (exceptionUsers != null && exceptionUsers.size()>0) {
                Employee employee = exceptionUsers.get(0);
                ZcCreateExceptionBean zcCreateExceptionBean = getEMeetingCreateBeanByType(8);
                if (zcCreateExceptionBean != null) {
                    zcCreateExceptionBean.setEmpMainCharge(employee);
                    adapter.notifyItemChanged(getEMeetingCreateIndexnByType(8));
                }
            }
        } else if (responseType == 3) {
            if (showView) {
                toEmeetingEditEmpActivity(1, false); // 选择
            }
        } else if (responseType == 4) {
            // An Employee built from the group's name and id is stored as the responsible person,
            // so submit sends the group id in the employee position.
            ZcCreateExceptionBean zcCreateExceptionBean = getEMeetingCreateBeanByType(8);
            if (zcCreateExceptionBean != null && zcGroupBean != null) {
                Employee employee = new Employee();
                employee.name = zcGroupBean.getName();
                employee.id = zcGroupBean.getId();
                zcCreateExceptionBean.setEmpMainCharge(employee);
                adapter.notifyItemChanged(getEMeetingCreateIndexnByType(8));
            }
        }

    }

    /**
     * Shows a one-column picker of the loaded type names. Null names become empty strings so that
     * picker indexes stay aligned with zcExceptionTypeBeanList. Choosing index options1 stores
     * that bean as exceptionBeanSelected, writes its name into the type 11 row and then looks up
     * the responsible person. An empty or null list shows nothing.
     */
    protected void zcExceptionListSuccess() {
        if (zcExceptionTypeBeanList != null && zcExceptionTypeBeanList.size() > 0) {
            final List<String> zcExceptionTypeBeans = new ArrayList<>();
            for (ZcExceptionTypeBean typeBean : zcExceptionTypeBeanList) {
                zcExceptionTypeBeans.add(typeBean.getName() == null ? "" : typeBean.getName());
            }
            showPickView(this, null, zcExceptionTypeBeans, null, null, new OnPickViewClickListener() {
                @Override
                public void onClick(int options1, int options2, int options3) {
                    exceptionBeanSelected = zcExceptionTypeBeanList.get(options1);
                    if (adapter != null && adapter.getZcCreateExceptionBeans() != null && adapter.getZcCreateExceptionBeans().size() > 0) {
                        ZcCreateExceptionBean zcCreateExceptionBean = getEMeetingCreateBeanByType(11);
                        if (zcCreateExceptionBean != null ) {
                            zcCreateExceptionBean.setContent(exceptionBeanSelected.getName() == null ? "" : exceptionBeanSelected.getName());
                            adapter.notifyItemChanged(getEMeetingCreateIndexnByType(11));
                            // The lookup runs only when a type 11 row exists. Its result arrives
                            // later through message 13.
                            zcExceptionUser(exceptionBeanSelected.getId(), zcAndonProcessId);
                        }
                    }
                }
            });
        }

    }

    /**
     * Opens the employee chooser for the responsible person, first placing a department from the
     * locally stored login into the application. Without a stored login or department it shows a
     * toast and opens nothing.
     */
    private void toEmeetingEditEmpActivity(int type, boolean isHeadImg) {
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        if (loginBean != null && loginBean.department != null) {
            // A deep copy is stored, so the application holds a separate object from
            // loginBean.department.
            DepartmentBean departmentBeanCopy = new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department);
            MyApplication.getMyApplication().setCleanDepartment(departmentBeanCopy);
        } else {
            showShortToast(getText("暂无数据"));
            return;
        }
        toEMeetingEmpEdit(type, 1, getText("负责人"), getText("确定"),
                new ArrayList<Employee>(), null, exceptionUsers, 5,
                true, -1, -1, isHeadImg, null);
    }

    /**
     * After the base handling, an event whose bean has flag 1 and a non-null employee replaces the
     * responsible person in the type 8 row.
     */
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // 选择负责人的回调
        if (event != null
                && event.eventBusEMeetingBean != null
                && event.eventBusEMeetingBean.getFlag() == 1
                && event.eventBusEMeetingBean.getEmployee() != null) {
            updateEmpCharge(event.eventBusEMeetingBean.getEmployee());
        }
    }


    //选择异常类型后或选择负责人后回调更新负责人
    protected void updateEmpCharge(Employee employeeMeeting) {
        // Called with null to clear the responsible person before a new type is chosen. Once the
        // adapter exists, a type 8 row must be present, because the row returned by the lookup is
        // written without a check.
        if (adapter == null) return;
        ZcCreateExceptionBean zcCreateExceptionBean = getEMeetingCreateBeanByType(8);
        zcCreateExceptionBean.setEmpMainCharge(employeeMeeting);
        int index = getEMeetingCreateIndexnByType(8);
        adapter.notifyItemChanged(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_company_model);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        //每次进入页面清理负责人人员选择
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        // The Intent must carry extras. Missing ids read as 0, and a missing row list leaves
        // zcCreateExceptionBeans null, so every type lookup then finds nothing.
        String title = getIntent().getExtras().getString("title");
        zcCreateExceptionBeans = getIntent().getExtras().getParcelableArrayList("zcCreateExceptionBeans");
        zcExceptionParentTypeId = getIntent().getExtras().getLong("zcExceptionParentTypeId");
        zcAndonProcessId = getIntent().getExtras().getLong("zcAndonProcessId");
        titleBar.getTvTitleCh().setText(titleBar == null ? "" : title);
        titleBar.getTvRightCh().setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        // A click on the title bar's right area goes to onClick, which submits when the view id is
        // ll_right_title.
        titleBar.getLlRight().setOnClickListener(this);
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports three kinds of events: row actions through this anonymous callback,
        // picture grid actions through MyPictureClickListener, and attachment rows through
        // MyAttachmentClickListener.
        adapter = new ZcCreateExceptionAdapter(
                CompanyModelZcActivity.this,
                zcCreateExceptionBeans,
                new IZcCreateExceptionClickCallBack() {
                    // Adding an attachment is refused while any picture is not in status 5 or 3,
                    // or while any row's file is in status 2. Otherwise storage permission is
                    // requested with code 11, and both permission callbacks then open the file
                    // picker.
                    @Override
                    public void onAddFile() {
                        //检测图片是否传完
                        if (!checkPictureIsAllCompleteUpload()) {
                            showShortToast(getText("等待图片上传完成"));
                            return;
                        }
                        //检测附件是否传完
                        if (zcCreateExceptionBeans != null && zcCreateExceptionBeans.size() > 0) {
                            for (ZcCreateExceptionBean zcCreateExceptionBean : zcCreateExceptionBeans) {
                                if (zcCreateExceptionBean.getFileBean() != null
                                        && zcCreateExceptionBean.getFileBean().getStatus() == 2) {
                                    showShortToast(getText("等待文件上完成再添加文件"));
                                    return;
                                }
                            }
                        }
                        applyPermission(11, getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void editTopicContent(String text) {
                        // Each edit is written straight into the type 6 row, and
                        // onZcReportException reads the description back from there.
                        if (getEMeetingCreateBeanByType(6) == null) return;
                        getEMeetingCreateBeanByType(6).setContent(text);
                    }

                    @Override
                    public void onChooseEndTimeClick(ZcCreateExceptionBean item) {
                        onDataItemClick(item);
                    }


                },
                new MyPictureClickListener(),
                new MyAttachmentClickListener() // 附件
        );
        recyclerView.setAdapter(adapter);
    }

    /**
     * 检测图片是否全部上传完成
     */
    private boolean checkPictureIsAllCompleteUpload() {
        // Returns false at the first picture entry whose status is neither 5 nor 3. A missing
        // picture row or an empty list counts as complete.
        ZcCreateExceptionBean zcCreateExceptionBeanPic = getEMeetingCreateBeanByType(2);
        if (zcCreateExceptionBeanPic != null && zcCreateExceptionBeanPic.getPicBean() != null
                && zcCreateExceptionBeanPic.getPicBean().getFileEntities() != null
                && zcCreateExceptionBeanPic.getPicBean().getFileEntities().size() > 0) {
            for (FileEntity fileEntity : zcCreateExceptionBeanPic.getPicBean().getFileEntities()) {
                if (fileEntity.getStatus() == 5 || fileEntity.getStatus() == 3) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    //上传图片以及文件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index;
        switch (requestCode) {
            //图片
            case REQUEST_CODE_CHOOSE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Example: the grid holds 2 pictures plus the add item (3 entries) and 3
                    // images are picked. Dropping the last entry leaves 2, adding the picks gives
                    // 5, and since 5 is below 9 the add item returns, for 6 entries.
                    List<String> imgList = Matisse.obtainPathResult(data);
                    if (imgList == null || imgList.size() <= 0) return;
                    if (getEMeetingCreateBeanByType(2) == null || getEMeetingCreateBeanByType(2).getPicBean() == null) return;
                    // Drops the last entry before adding picks, which expects that entry to be the
                    // add item.
                    getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().remove(getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().size() - 1);
                    for (index = 0; index < imgList.size(); index++) {
                        FileEntity entity = new FileEntity();
                        entity.setFlag(FileUploadUtil.getInstance().randomTag(FileUploadUtil.getInstance().parseName(imgList.get(index))));
                        entity.setName(FileUploadUtil.getInstance().parseName(imgList.get(index)));
                        entity.setPath(imgList.get(index));
                        entity.setFileType(new FileType(FileUploadUtil.getInstance().parseSuffix(imgList.get(index))));
                        entity.setStatus(1);
                        getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().add(entity);
                    }
                    if (getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().size() < 9) {
                        getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().add(fileEntityAdd);
                    }
                    adapter.notifyDataSetChanged();
                    // Each pick gets its own single-thread executor, shut down right after the
                    // task is handed over. The queued upload still runs, and the thread then ends.
                    // The task reads the picture list again when it runs.
                    ExecutorService picExecutor = Executors.newSingleThreadExecutor();
                    picExecutor.execute(runnableUploadPic =new Runnable() {
                        @Override
                        public void run() {
                            FileUploadUtil.getInstance().doUploadFileTask(
                                    CompanyModelZcActivity.this,
                                    getEMeetingCreateBeanByType(2).getPicBean().getFileEntities(),
                                    mHandler,
                                    2,
                                    1);
                        }
                    });
                    picExecutor.shutdown();
                }
                break;

            //文件
            case REQUEST_CODE_FILE:
                if (resultCode == RESULT_OK) {
                    // Attachment rows go right after the last row of type 7, or at position 0 when
                    // there is none. Each new row is inserted at the same index, so a batch lands
                    // in reverse pick order. Example: with type 7 at position 4 the index is 5,
                    // and picks A then B end with B at 5 and A at 6.
                    if (zcCreateExceptionBeans != null && zcCreateExceptionBeans.size() > 0) {
                        index = 0;
                        for (int i = 0; i < zcCreateExceptionBeans.size(); i++) {
                            if (zcCreateExceptionBeans.get(i).getType() == 7) {
                                index = i + 1;
                            }
                        }
                    } else{
                        index = 0;
                    }
                    enclosureList = PickerManager.getInstance().files;
                    if (enclosureList != null && enclosureList.size() > 0) {
                        for (FileEntity entity2 : enclosureList) {
                            // setIsFile(true) is what makes mHandler refresh the whole list for
                            // these entries instead of only the picture row. Status 1 is also what
                            // isUnfinishedUploadFiles treats as still pending.
                            entity2.setStatus(1);
                            entity2.setIsFile(true);
                            entity2.setFlag(FileUploadUtil.getInstance().randomTag(FileUploadUtil.getInstance().parseName(entity2.getPath())));//生成唯一标识
                            entity2.setEnclosureType(Constant.EMeetingFileType(entity2.getFileType().getTitle()));
                            ZcCreateExceptionBean bean = new ZcCreateExceptionBean(3, entity2);
                            zcCreateExceptionBeans.add(index, bean);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The executor is created whether or not files were picked, and it uploads
                    // enclosureList through the same helper and handler used for pictures.
                    ExecutorService fileExecutor = Executors.newSingleThreadExecutor();
                    fileExecutor.execute(runnableUploadFile = new Runnable() {
                        @Override
                        public void run() {
                            FileUploadUtil.getInstance().doUploadFileTask(
                                    CompanyModelZcActivity.this,
                                    enclosureList,
                                    mHandler,
                                    2,
                                    1);
                        }
                    });
                    fileExecutor.shutdown();
                }
                break;
        }
    }


    //权限回调
    @Override
    public void hasPermission(Context ctx, int requestCode) {
        // Code 10 opens the image chooser with the remaining count, 11 opens the file picker and
        // 12 opens fileEntityChecked. onPermissionsGranted repeats the same switch, so an already
        // granted and a newly granted permission lead to the same action.
        switch (requestCode) {
            case 10:  //图片选择
                matisseOpen(this, getEMeetingCreateBeanByType(2) == null || getEMeetingCreateBeanByType(2).getPicBean() == null ? PIC_MAX : PIC_MAX - getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().size() + 1, 1);
                break;
            case 11: //文件选择
                onStartActivityForResult(FilePickerActivity.class, REQUEST_CODE_FILE);
                break;
            case 12:
                FileUploadUtil.getInstance().checkFile(CompanyModelZcActivity.this, fileEntityChecked);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 10:  //图片选择
                matisseOpen(this, getEMeetingCreateBeanByType(2) == null || getEMeetingCreateBeanByType(2).getPicBean() == null ? PIC_MAX : PIC_MAX - getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().size() + 1, 1);
                break;
            case 11: //文件选择
                onStartActivityForResult(FilePickerActivity.class, REQUEST_CODE_FILE);
                break;
            case 12:
                FileUploadUtil.getInstance().checkFile(CompanyModelZcActivity.this, fileEntityChecked);
                break;
        }
    }

    /**
     * Returns the first row with the given type, or null when there is none or the list is empty.
     * A second row of the same type is never returned.
     */
    protected ZcCreateExceptionBean getEMeetingCreateBeanByType(int type) {
        if (zcCreateExceptionBeans != null && zcCreateExceptionBeans.size() > 0) {
            for (ZcCreateExceptionBean bean : zcCreateExceptionBeans) {
                if (bean.getType() == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the position of the first row of that type. It returns 0 when none exists, so a
     * notify call for a missing type refreshes row 0.
     */
    protected int getEMeetingCreateIndexnByType(int type) {
        if (zcCreateExceptionBeans != null && zcCreateExceptionBeans.size() > 0) {
            for (int i = 0; i < zcCreateExceptionBeans.size(); i++) {
                if (zcCreateExceptionBeans.get(i).getType() == type) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Handles taps on the responsible person row (type 8) and the exception type row (type 11).
     * Type 8 requires a chosen type and then reapplies the last lookup with showView true. Type 11
     * hides the keyboard, clears the responsible person and loads the types under
     * zcExceptionParentTypeId, after which message 12 opens the picker.
     */
    protected void onDataItemClick(ZcCreateExceptionBean item) {
        showKeyboard(false);
        if (item == null) return;
        if (item.getType() == 8) {  //根据异常类型跳转
            if (exceptionBeanSelected == null) {  //如果还没有选择
                showShortToast(getText("请选择异常类型"));
                return;
            } else {
                zcExceptionUserSuccess(true);
            }
        } else if (item.getType() == 11) {
            if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
                KeyBoardUtils.closeKeyBordForClickScreen(getCurrentFocus().getApplicationWindowToken(), this);
            }
            updateEmpCharge(null);
            zcExceptionTypes(zcExceptionParentTypeId);
        }
    }

    @Override
    public void loadDate() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title:
                onSubmit();
                break;
        }
    }

    protected void onSubmit() {
        onZcReportException();
    }

    /**
     * Checks, in order: the exception type, the responsible person, a non-blank description of at
     * most 500 characters after trimming, and that no picture or attachment is still pending. The
     * first failure shows a toast and stops. The untrimmed text is sent. Example: 502 characters
     * with a space at each end trim to 500 and pass.
     */
    private void onZcReportException() {
        String content = getEMeetingCreateBeanByType(6) == null ? null : getEMeetingCreateBeanByType(6).getContent();
        Employee employee = getEMeetingCreateBeanByType(8) == null ? null
                : getEMeetingCreateBeanByType(8) == null ? null : getEMeetingCreateBeanByType(8).getEmpMainCharge();
        if (exceptionBeanSelected == null) {
            showShortToast(getText("请选择异常类型"));
            return;
        }
        if (employee == null) {
            showShortToast(getText("请选择负责人"));
            return;
        }
        if (content == null || content.trim().isEmpty()) {
            showShortToast(getText("请输入描述"));
            return;
        }

        if (content.trim().length() > 500) {
            showShortToast(getText("问题描述不能超过500字"));
            return;
        }

        if (isUnfinishedUploadPics()) { //判断是否正在上传图片
            showShortToast(getText("等待图片上传完成"));
            return;
        }

        if (isUnfinishedUploadFiles()) { //判断是否正在上传文件
            showShortToast(getText("等待文件上传完成"));
            return;
        }

        // The request is kept in a field so onDestroy can dismiss its dialog. Success only posts
        // message 14, and the handler does the event posting and finishing.
        Api api = new Api(this, onNetRequestZcReportException = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 14;
                mHandler.sendMessage(message);
            }
        });
        // For responseType 4 the id, which then comes from the group, goes in the fourth id
        // position with 0 in the fifth. Otherwise the employee id goes fifth and 0 fourth.
        if (responseType  == 4) {
            api.zcReportException(zcAndonProcessId, zcExceptionParentTypeId, exceptionBeanSelected.getId(), employee.id,  0, content, getUploadPictures(), getFilesList());
        } else {
            api.zcReportException(zcAndonProcessId, zcExceptionParentTypeId, exceptionBeanSelected.getId(),0, employee.id,  content, getUploadPictures(), getFilesList());
        }
    }


    //是否等待图片上传完成
    protected boolean isUnfinishedUploadPics() {
        // With no picture row nothing is pending. Otherwise FileUploadUtil.isUnfinishedFile
        // decides from the grid's entries.
        if (getEMeetingCreateBeanByType(2) == null) return false;
        return FileUploadUtil.getInstance().isUnfinishedFile(getEMeetingCreateBeanByType(2).getPicBean().getFileEntities());
    }

    //是否等待文件上传完成
    private boolean isUnfinishedUploadFiles() {
        // Any type 3 row in status 1 (set when a file is picked) or status 2 blocks the submit.
        for (ZcCreateExceptionBean createExceptionBean : zcCreateExceptionBeans) {
            if (createExceptionBean.getType() == 3 && (createExceptionBean.getFileBean().getStatus() == 1 ||
                    createExceptionBean.getFileBean().getStatus() == 2)) {
                return true;
            }
        }
        return false;
    }

    //获取所有图片
    protected List<ResourceUploadBean> getUploadPictures() {
        // Converts the grid's entries through fileEntity2ResourceUploadList, or returns null when
        // the form has no picture row.
        ZcCreateExceptionBean bean = getEMeetingCreateBeanByType(2);
        if (bean != null && bean.getPicBean() != null) {
            return FileUploadUtil.getInstance().fileEntity2ResourceUploadList(bean.getPicBean().getFileEntities());
        }
        return null;
    }

    //获取所有附件
    private List<ResourceUploadBean> getFilesList() {
        // Collects the FileEntity of every type 3 row in list order. When there are none, an empty
        // list rather than null goes to the converter.
        List<FileEntity> listFile = new ArrayList<>();
        if (zcCreateExceptionBeans != null && zcCreateExceptionBeans.size() > 0) {
            for (ZcCreateExceptionBean createExceptionBean : zcCreateExceptionBeans) {
                if (createExceptionBean.getType() == 3 && createExceptionBean.getFileBean() != null) {
                    listFile.add(createExceptionBean.getFileBean());
                }
            }
        }
        return FileUploadUtil.getInstance().fileEntity2ResourceUploadList(listFile);
    }

    /**
     * 添加图片监听器，删除，查看大图
     */
    private class MyPictureClickListener implements IFilePictureCallBack {

        @Override
        public void onAdd() {
            // The count comes from calculateMaxNo. The 10 matches the case in hasPermission that
            // opens the image chooser.
            toAddImage(CompanyModelZcActivity.this, calculateMaxNo(), 10, 1);
        }

        @Override
        public void onDelete(FileEntity fileEntity) {
            // A picture in status 2 cannot be removed. Otherwise it is removed with 9 as the limit
            // and the shared add item passed along, and the whole list redraws.
            MeetingPictureBean meetingPictureBean = getEMeetingCreateBeanByType(2).getPicBean();
            if (meetingPictureBean == null || meetingPictureBean.getFileEntities() == null || meetingPictureBean.getFileEntities().size() == 0) {
                return;
            } else if (fileEntity.getStatus() == 2) {
                showShortToast(getText("图片正在上传中..."));
                return;
            }
            FileUploadUtil.getInstance().deleteImageFileFromList(9, meetingPictureBean.getFileEntities(), fileEntity, fileEntityAdd);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCheckDetail(int position) {
            // The viewer list holds object keys only. Status 5 entries and entries without a key
            // are skipped, and position is passed on unchanged.
            if (getEMeetingCreateBeanByType(2) != null
                    && getEMeetingCreateBeanByType(2).getPicBean() != null
                    && getEMeetingCreateBeanByType(2).getPicBean().getFileEntities() != null
                    && getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().size() > 0) {
                List<String> listImage = new ArrayList<>();
                for (FileEntity f : getEMeetingCreateBeanByType(2).getPicBean().getFileEntities()) {
                    if (f.getStatus() == 5) continue;
                    if (f.getObjectKey() == null || f.getObjectKey().isEmpty()) continue;
                    listImage.add(f.getObjectKey());
                }
                checkPictureLargeActivity(listImage, position);
            }
        }

    }

    /**
     * Requests the child types of the given parent. The parsed list is stored before message 12 is
     * sent, so the handler reads the new list. A parse error calls onFailure and no message is
     * sent.
     */
    private void zcExceptionTypes(long zcExceptionParentTypeId) {
        Api api = new Api(this, onNetRequestZcExceptionType = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    zcExceptionTypeBeanList = JSON.parseArray(result, ZcExceptionTypeBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 12;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getText("Oops,出错了"));
                }
            }
        });
        api.zcExceptionTypes(0, 0, zcExceptionParentTypeId);
    }


    // 获取班组和负责人
    private void zcExceptionUser(long exceptionType, long andonProcessId) {
        // Stores responseType, zcGroupBean and exceptionUsers from the response before posting
        // message 13. A parse failure calls onFailure instead, and no message is sent.
        Api api = new Api(this, onNetRequestExceptionUser = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    responseType = jsonObject.getIntValue("responseType");
                    zcGroupBean = jsonObject.getObject("zcUserGroup", ZcGroupBean.class);
                    exceptionUsers = JSON.parseArray(jsonObject.getString("users"), Employee.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 13;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getText("Oops,出错了"));
                }
            }
        });
        api.zcExceptionUser(exceptionType, andonProcessId);
    }


    /**
     * Dismisses any dialog still shown by the three requests, removes the two upload runnables
     * from mHandler and calls clearDepartmentCache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequestZcReportException != null && onNetRequestZcReportException.dialog != null)
            onNetRequestZcReportException.dialog.dismiss();
        if (onNetRequestZcExceptionType != null && onNetRequestZcExceptionType.dialog != null)
            onNetRequestZcExceptionType.dialog.dismiss();
        if (onNetRequestExceptionUser != null && onNetRequestExceptionUser.dialog != null)
            onNetRequestExceptionUser.dialog.dismiss();
        mHandler.removeCallbacks(runnableUploadPic);
        mHandler.removeCallbacks(runnableUploadFile);
        clearDepartmentCache();
    }

    /**
     * Example: 3 pictures plus the add item make 4 entries, so 9 - 4 + 1 = 6 more may be chosen.
     * Without a picture row the full 9 is allowed.
     */
    private int calculateMaxNo() {
        return getEMeetingCreateBeanByType(2) == null || getEMeetingCreateBeanByType(2).getPicBean() == null ? PIC_MAX : PIC_MAX - getEMeetingCreateBeanByType(2).getPicBean().getFileEntities().size() + 1;
    }


    /**
     * 附件监听器
     */
    private FileEntity fileEntityChecked;

    private class MyAttachmentClickListener implements IFileAttachmentCallBack {

        /**
         * position indexes zcCreateExceptionBeans directly. A row whose file is in status 2 stays,
         * and any other row is removed before the list redraws.
         */
        @Override
        public void onDelete(int position) {
            if (zcCreateExceptionBeans != null && zcCreateExceptionBeans.size() > 0) {
                if (zcCreateExceptionBeans.get(position).getFileBean() != null
                        && zcCreateExceptionBeans.get(position).getFileBean().getStatus() == 2) {
                    showShortToast(getText("等待文件上传完成"));
                } else {
                    zcCreateExceptionBeans.remove(zcCreateExceptionBeans.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onCheckDetail(FileEntity bean) {
            // Enclosure type 6 opens in the picture viewer by its object key. Any other type is
            // opened through checkFile after permission 12.
            if (bean.getEnclosureType() == 6) {
                List<String> listImage = new ArrayList<>();
                listImage.add(bean.getObjectKey());
                checkPictureLargeActivity(listImage, 0);
            } else {
                //查看文件
                fileEntityChecked = bean;
                // fileEntityChecked is set before the request, so the permission callbacks know
                // which attachment to open.
                applyPermission(12, getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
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
