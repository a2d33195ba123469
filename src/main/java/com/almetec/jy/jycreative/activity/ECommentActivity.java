/*
 * Screen for writing a comment or reply, with optional @-mentions, pictures and file attachments,
 * which it submits through Api. Intent extras decide which sections are shown and which request
 * onSubmit sends. Picked images and files go into two synchronized lists, and FileUploadUtil
 * uploads them on two single-thread executors. The upload code reports back to mHandler by message
 * code; mHandler refreshes the picture component or the file view, and after a successful submit
 * it posts an EventBus event and closes the screen. Mentioned employees come back through
 * onEventMainThread and are added to etContent as spans.
 */
package com.almetec.jy.jycreative.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.IAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean;
import com.almetec.jy.jycreative.bean.EventBusZcBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.filepicker.FilePickerActivity;
import com.almetec.jy.jycreative.filepicker.PickerManager;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.model.FileType;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DeepCopyObject;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.Random12String;
import com.almetec.jy.jycreative.widget.CommentEditText;
import com.almetec.jy.jycreative.widget.MeetingUploadPicComponent;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.UploadFileView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ECommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so ECommentActivity$$ViewInjector can assign it during ButterKnife.inject in
     * onCreate.
     */
    TitleBar titleBar;
    CommentEditText etContent;
    TextView tvPicTitle;
    LinearLayout llPic;
    TextView tvAt;
    ImageView fileAdd;
    LinearLayout llFile;
    TextView tvPictureCount;
    private UploadFileView uploadFileView;
    private OnNetRequest onNetRequest;
    /**
     * Chooses the branch onSubmit takes, together with the company model type.
     */
    private int commentType;
    private long objectId;//目标对象ID
    private long targetUserId;//被评论用户ID
    private String targetUserName;//被评论用户名
    private String titleValue;
    private String atTitleValue;
    /**
     * Placeholder entry with status 5 that the picture component shows as the add tile. The same
     * instance is removed and re-added by chooseImageBack and passed to deleteImageFileFromList.
     * onCheckDetail skips it because of its status.
     */
    FileEntity fileEntityAdd;//文件添加
    /**
     * 是否可以选择 @
     */
    private boolean isCanAt;
    private MeetingUploadPicComponent meetingUploadPicComponent;
    /**
     * Both lists are wrapped as synchronized in initView, because executor tasks read them while
     * the main thread adds and removes entries.
     */
    private List<FileEntity> imageList;
    private List<FileEntity> fileList;
    /**
     * Holds the attachment the user tapped until the permission callback for code 17 opens it.
     */
    private FileEntity fileEntityChecked;
    private boolean isUploadImages;
    private boolean isUploadFile;
    /**
     * Defaults to 3 and is replaced by the maxPictures extra. It bounds both the add placeholder
     * and calculateMaxNo.
     */
    private int maxPictures = 3;//最多几张
    private Runnable runnableUploadPicture;//轮询任务线程
    private Runnable runnableUploadFile;//上传文件的线程
    /**
     * Each executor runs its tasks one at a time in submission order, so picture and file uploads
     * proceed independently. onDestroy shuts both down.
     */
    private final ExecutorService uploadPictureExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService uploadFileExecutor = Executors.newSingleThreadExecutor();
    /**
     * Activity result codes, kept apart from the permission request codes 14, 16 and 17.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
    private static final int REQUEST_CODE_CHOOSE_FILE = 2;
    /**
     * Codes 1 and 2 come from image uploads and codes 8 and 9 from file uploads, matching the
     * codes passed to doUploadFileTask. Codes 6, 10 and 11 are sent after a successful submit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://图片上传回调
                    // Skips view updates once the activity is closing.
                    if (!isFinishing()) {
                        if (msg.getData() != null) {
                            if (msg.getData().getSerializable("fileEntity") != null) {
                                FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("fileEntity");
                                // The entry is located by flag rather than by reference. If no
                                // flag matches, the component receives index -1.
                                meetingUploadPicComponent.updateView(imageList, getFileEntityIndex(imageList, fileEntity));
                                // Only the upload callback refreshes the uploaded count; the poll
                                // callback in case 2 does not.
                                updateUploadPictureCount();
                            }
                        }
                    }
                    break;
                case 2://图片轮询回调
                    if (!isFinishing()) {
                        if (msg.getData() != null) {
                            if (msg.getData().getSerializable("fileEntity") != null) {
                                FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("fileEntity");
                                meetingUploadPicComponent.updateView(imageList, getFileEntityIndex(imageList, fileEntity));
                            }
                        }
                    }
                    break;

                case -3:
                    if (!isFinishing()) {
                        // Restarts the upload of the carried entity with the image codes 2 and 1.
                        FileUploadUtil.getInstance().onUploadFile(ECommentActivity.this, (FileEntity) msg.getData().getSerializable("fileEntity"), mHandler, 2, 1);
                    }
                    break;
                case -4:
                    if (!isFinishing()) {
                        FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("fileEntity");
                        meetingUploadPicComponent.updateView(imageList, getFileEntityIndex(imageList, fileEntity));
                    }
                    // Cases -4 and 6 post event 13 and close the screen; case 7 posts 14.
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(13)));
                    finish();
                    break;
                case 6:
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(13)));
                    finish();
                    break;
                case 7:
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(14)));
                    finish();
                    break;

                case 8://文件上传回调
                    // return here has the same effect as break, since nothing follows the switch.
                    if (isFinishing()) {
                        return;
                    }
                    if (msg.getData() != null) {
                        if (msg.getData().getSerializable("fileEntity") != null) {
                            FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("fileEntity");
                            uploadFileView.updateViewByIndex(getFileEntityIndex(fileList, fileEntity), fileEntity);
                        }
                    }
                    break;
                case 9://文件上传失败回调
                    if (isFinishing()) {
                        return;
                    }
                    if (msg.getData() != null) {
                        if (msg.getData().getSerializable("fileEntity") != null) {
                            FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("fileEntity");
                            uploadFileView.updateViewByIndex(getFileEntityIndex(fileList, fileEntity), fileEntity);
                        }
                    }
                    break;

                // Both cases fall through to the same EventBusZcBean(7) post and finish.
                case 10://中储，异常处理：处理人添加评论，返回
                case 11://中储，异常处理：审定人审核，返回
                    EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(7)));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /****
     * 更新上传图片数量
     */
    private void updateUploadPictureCount() {
        // allUpload is the full list size, including the add placeholder when present. Example:
        // two picked images, one of them at status 3, plus the placeholder give uploaded 1 and
        // allUpload 3, so the text ends in "(1/3)".
        int allUpload = 0;
        int uploaded = 0;
        if (imageList != null && imageList.size() > 0) {
            allUpload = imageList.size();
            for (FileEntity fileEntity : imageList) {
                if (fileEntity.getStatus() == 3) {
                    uploaded = uploaded + 1;
                }
            }
        }
        String textLeft = getText("\u5df2\u4e0a\u4f20") + "(";
        String textRight = "/" + allUpload;
        String text = textLeft + uploaded + textRight + ")";
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(text);
        // The colour span covers only the uploaded number, from the end of textLeft to the end of
        // textLeft plus the number. For example, with uploaded 12 it spans two characters.
        ss.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.jyy_light_blue)),
                textLeft.length(),
                (textLeft + uploaded).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPictureCount.setText(ss);
    }

    /**
     * Linear search that returns the first index whose flag equals the given entity's flag. It
     * returns -1 for a null or empty list or when nothing matches. Every entry in the list must
     * have a non-null flag.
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


    @Override
    public void onEventMainThread(EventFilterBean bean) {
        super.onEventMainThread(bean);
        if (bean != null) {
            if (bean.eventBusEMeetingBean != null) {
                if (bean.eventBusEMeetingBean.getFlag() == 3) {
                    if (bean.eventBusEMeetingBean.getEmployees() != null && bean.eventBusEMeetingBean.getEmployees().size() > 0) {
                        for (Employee employee : bean.eventBusEMeetingBean.getEmployees()) {
                            etContent.addSpan(employee, this);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_comment);
        // Must come before initView, which reads the bound views.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void initView() {
        // Without extras the fields keep their defaults: commentType 0, all flags false and
        // maxPictures 3.
        if (getIntent() != null && getIntent().getExtras() != null) {
            targetUserName = getIntent().getExtras().getString("targetUserName");
            targetUserId = getIntent().getExtras().getLong("targetUserId");
            objectId = getIntent().getExtras().getLong("objectId");
            commentType = getIntent().getExtras().getInt("commentType");
            titleValue = getIntent().getExtras().getString("titleValue");
            isCanAt = getIntent().getExtras().getBoolean("isCanAt");
            isUploadImages = getIntent().getExtras().getBoolean("isUploadImages");
            isUploadFile = getIntent().getExtras().getBoolean("isUploadFile");
            maxPictures = getIntent().getExtras().getInt("maxPictures", 3);
            atTitleValue = getIntent().getExtras().getString("atTitleValue");
        }
        titleBar.getTvTitleCh().setText(titleValue == null ? "" : titleValue);
        tvPicTitle.setText(getText("\u56fe\u7247") + "\uff1a");
        updateUploadPictureCount();
        if (isCanAt) {
            tvAt.setVisibility(View.VISIBLE);
        } else {
            tvAt.setVisibility(View.GONE);
        }
        if (isUploadImages) {
            llPic.setVisibility(View.VISIBLE);
        } else {
            llPic.setVisibility(View.GONE);
        }
        if (isUploadFile) {
            llFile.setVisibility(View.VISIBLE);
            // uploadFileView exists only when isUploadFile is true. Handler cases 8 and 9 and the
            // two attachment listeners use it.
            uploadFileView = new UploadFileView(this, true, new MyFileDeleteClickListener(), new MyFileCheckDetailClickListener());
            llFile.addView(uploadFileView);
        } else {
            llFile.setVisibility(View.GONE);
        }
        tvAt.setText(getText("\u63d0\u9192\u8c01\u5173\u6ce8"));
        etContent.setHint(targetUserName != null ? getText("\u56de\u590d") + "@" + targetUserName : "");
        // A repeated call clears the existing lists instead of replacing them, so any running
        // upload task keeps the same list instances.
        if (imageList == null) {
            imageList = Collections.synchronizedList(new ArrayList<>());
        } else {
            imageList.clear();
        }
        if (fileList == null) {
            fileList = Collections.synchronizedList(new ArrayList<>());
        } else {
            fileList.clear();
        }
        //添加添加图片按钮
        fileEntityAdd = new FileEntity("file_add", "file_add", 5);
        // At start the placeholder is the only entry, so the component shows just the add tile.
        imageList.add(fileEntityAdd);
        meetingUploadPicComponent = new MeetingUploadPicComponent(this, imageList, new MyPIctureClickListener());
        llPic.addView(meetingUploadPicComponent);
        initListener();
    }

    private void initListener() {
        // The right title area submits, tvAt opens the mention picker and fileAdd starts the file
        // picker.
        titleBar.getLlRight().setOnClickListener(this);
        tvAt.setOnClickListener(this);
        fileAdd.setOnClickListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_IMAGE:
                chooseImageBack(Matisse.obtainPathResult(data));
                break;
            case REQUEST_CODE_CHOOSE_FILE:
                // The chosen file is read from PickerManager, not from the result intent.
                chooseFileBack();
                break;
        }
    }


    /***
     * 选择图片返回
     */
    private void chooseImageBack(List<String> pathList) {
        // An empty selection changes nothing and queues no upload.
        if (pathList != null && pathList.size() > 0) {
            // The placeholder is taken out so that new images are appended ahead of it. It is
            // re-added at the end only while the list is below the limit. Example: maxPictures 3
            // and one image plus the placeholder; picking 2 gives size 1, then 3, and since 3 < 3
            // is false no placeholder is added.
            imageList.remove(fileEntityAdd);
            for (int i = 0; i < pathList.size(); i++) {
                FileEntity fileEntity = new FileEntity();
                // The flag, built from the date, a random string and the file name, is the key
                // that getFileEntityIndex matches handler messages by.
                fileEntity.setFlag(DateUtil.changeyyyyMMdd(new Date()) + Random12String.RandomString() + FileUploadUtil.getInstance().parseName(pathList.get(i)));
                fileEntity.setName(FileUploadUtil.getInstance().parseName(pathList.get(i)));
                fileEntity.setPath(pathList.get(i));
                fileEntity.setFileType(new FileType(FileUploadUtil.getInstance().parseSuffix(pathList.get(i))));
                // New entries start at status 1. updateUploadPictureCount counts status 3 as
                // uploaded, and status 5 marks the placeholder.
                fileEntity.setStatus(1);
                imageList.add(fileEntity);
            }
            if (imageList.size() < maxPictures) {
                imageList.add(fileEntityAdd);
            }
            // A new Runnable replaces the field on each selection. It hands mHandler to
            // doUploadFileTask with codes 2 and 1, which the handler treats as the poll and upload
            // callbacks.
            runnableUploadPicture = new Runnable() {
                @Override
                public void run() {
                    //轮询上传
                    FileUploadUtil.getInstance().doUploadFileTask(ECommentActivity.this, imageList, mHandler, 2, 1);
                }
            };
            // Each selection queues a task on the picture executor, which is handed the whole
            // imageList.
            uploadPictureExecutor.execute(runnableUploadPicture);
        }
    }

    /****
     * 选择文件返回
     */
    private void chooseFileBack() {
        // Only the first picked file is used; any further entries are ignored.
        List<FileEntity> fileEntities = PickerManager.getInstance().files;
        if (fileEntities != null && fileEntities.size() > 0) {
            fileEntities.get(0).setStatus(1);
            fileEntities.get(0).setIsFile(true);
            // The random tag flag lets handler messages and the delete listener find this
            // attachment in fileList.
            fileEntities.get(0).setFlag(FileUploadUtil.getInstance().randomTag(FileUploadUtil.getInstance().parseName(fileEntities.get(0).getPath())));
            fileEntities.get(0).setEnclosureType(Constant.EMeetingFileType(fileEntities.get(0).getFileType().getTitle()));

            fileList.add(fileEntities.get(0));
            //轮询上传附件
            runnableUploadFile = new Runnable() {
                @Override
                public void run() {
                    // Codes 8 and 9 match the handler's file upload and upload-failure cases.
                    FileUploadUtil.getInstance().doUploadFileTask(ECommentActivity.this, fileList, mHandler, 8, 9);
                }
            };
            uploadFileExecutor.execute(runnableUploadFile);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_enclosure_add://添加文件
                onUploadFile();
                break;

            case R.id.tv_at://@某人
                // Without a department in the stored login there is nothing to choose from, so a
                // toast is shown instead of the picker.
                LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
                if (loginBean != null && loginBean.department != null) {
                    DepartmentBean departmentBean = new DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department);
                    toChooseEmpActivity(departmentBean, null, atTitleValue);
                } else {
                    showShortToast(getText("\u6682\u65e0\u6570\u636e"));
                }
                break;

            case R.id.ll_right_title://提交
                onSubmit();
                break;
        }
    }

    /***
     * 添加文件
     */
    private void onUploadFile() {
        // A pending image upload only shows a message and the flow continues. A pending file
        // upload also stops it. Otherwise storage permission is requested with code 16, and
        // granting it opens FilePickerActivity.
        if (FileUploadUtil.getInstance().isUnfinishedFile(imageList)) {
            showShortToast(getText("\u7b49\u5f85\u56fe\u7247\u4e0a\u4f20\u5b8c\u6210"));
        }
        if (FileUploadUtil.getInstance().isUnfinishedFile(fileList)) {
            showShortToast(getText("\u7b49\u5f85\u6587\u4ef6\u4e0a\u4f20\u5b8c\u6210"));
            return;
        }
        applyPermission(16, getText("\u8bf7\u6253\u5f00\u5b58\u50a8\u6743\u9650"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /***
     * 提交
     */
    private void onSubmit() {
        // Null text is treated as empty.
        String content = etContent.getText() == null ? "" : etContent.getText().toString();
        int cmt = MyApplication.getMyApplication().getCompanyModelType();
        // The company model type narrows types 9 and 8. Example: commentType 9 with cmt 42 goes to
        // comment(), but 9 with another cmt goes to zcExceptionHandle. Type 8 uses comment() only
        // with cmt 36, otherwise zcExceptionCheck. Types not listed, such as 0, 2 or 3, send
        // nothing.
        if (commentType == 5
                || commentType == 6
                || commentType == 4
                || commentType == 1
                || commentType == 7
                || (commentType == 9
                && (cmt == 43 || cmt == 42 || cmt == 38 || cmt == 39 || cmt == 41))
                || (commentType == 8 && cmt == 36)
                || commentType == 10
                || commentType == 11
                || commentType == 12
        ) {
            if (content.trim().isEmpty()) {
                showShortToast(getText("\u8bf7\u8f93\u5165\u5185\u5bb9"));
                return;
            }
            // Length is measured after trimming, so surrounding spaces do not count toward the 500
            // limit.
            if (content.trim().length() > 500) {
                showShortToast(getText("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u8d85\u8fc7500\u5b57"));
                return;
            }
            // This branch waits only for image uploads; fileList is neither checked nor sent here.
            if (FileUploadUtil.getInstance().isUnfinishedFile(imageList)) {
                showShortToast(getText("c"));
                return;
            }
            // Kept in a field so onDestroy can dismiss its dialog. On success it sends code 6,
            // which posts event 13 and finishes.
            onNetRequest = new OnNetRequest(this, true, handlerMain) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 6;
                    mHandler.sendMessage(msg);
                }
            };
            // Mentioned employees are taken from the spans in etContent through getEmpInfo.
            new Api(this, onNetRequest).comment(
                    commentType,
                    objectId,
                    targetUserId,
                    FileUploadUtil.getInstance().fileEntity2ResourceUploadList(imageList),
                    etContent.getEmpInfo(this),
                    content);
        } else if (commentType == 9) {
            zcExceptionHandle(content);
        } else if (commentType == 8) {
            zcExceptionCheck(content);
        }
    }

    /**
     * 选择员工界面
     *
     * @param departmentBean 默认选择的部门
     */
    private void toChooseEmpActivity(DepartmentBean departmentBean, List<Employee> employees, String atTitle) {
        // Resets the two application-level employee-edit caches to empty maps and stores a copy of
        // the department before the picker opens.
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(new EMeetingEmpEditBean(new HashMap<>(), new HashMap<>()));
        MyApplication.getMyApplication().setCleanDepartment(new DeepCopyObject<DepartmentBean>().deepCopyObjrct(departmentBean));
        // The first argument, 3, is the same flag value that onEventMainThread checks for.
        toEMeetingEmpEdit(3,
                1,
                atTitle,
                getText("\u786e\u5b9a"),
                new ArrayList<>(),
                departmentBean,
                employees,
                50,
                true,
                -1,
                -1,
                true,
                null);
    }

    /**
     * 中储-异常处理-添加处理人处理意见
     *
     * @param content
     */
    private void zcExceptionHandle(String content) {
        // Unlike the comment branch, this one waits for attachments and sends both imageList and
        // fileList.
        if (FileUploadUtil.getInstance().isUnfinishedFile(fileList)) {
            showShortToast(getText("\u7b49\u5f85\u6587\u4ef6\u4e0a\u4f20\u5b8c\u6210"));
            return;
        }

        // On success, code 10 makes the handler post EventBusZcBean(7) and finish.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 10;
                mHandler.sendMessage(msg);
            }
        };
        new Api(this, onNetRequest).zcExceptionHandle(objectId,
                content,
                FileUploadUtil.getInstance().fileEntity2ResourceUploadList(imageList),
                FileUploadUtil.getInstance().fileEntity2ResourceUploadList(fileList));
    }

    /***
     * 中储-异常处理-审定
     *
     * @param content
     */
    private void zcExceptionCheck(String content) {
        // No upload check is made and only the text is sent. Success sends code 11.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 11;
                mHandler.sendMessage(msg);
            }
        };
        new Api(this, onNetRequest).zcExceptionCheck(objectId, content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog left open by the last request.
        if (onNetRequest != null) {
            if (onNetRequest.dialog != null) {
                onNetRequest.dialog.dismiss();
            }
        }
        if (runnableUploadPicture != null) {
            mHandler.removeCallbacks(runnableUploadPicture);
        }
        if (runnableUploadFile != null) {
            mHandler.removeCallbacks(runnableUploadFile);
        }
        // shutdownNow interrupts a running upload task and drops any queued ones.
        uploadPictureExecutor.shutdownNow();
        uploadFileExecutor.shutdownNow();
        clearDepartmentCache();
    }

    @Override
    public void hasPermission(Context context, int requestCode) {
        switch (requestCode) {
            case 16:
                onStartActivityForResult(FilePickerActivity.class, REQUEST_CODE_CHOOSE_FILE);
                break;
            case 14:
                matisseOpen(this, calculateMaxNo(), REQUEST_CODE_CHOOSE_IMAGE);
                break;
            case 17://文件打开
                FileUploadUtil.getInstance().checkFile(this, fileEntityChecked);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 16:
                onStartActivityForResult(FilePickerActivity.class, REQUEST_CODE_CHOOSE_FILE);
                break;
            case 14:
                matisseOpen(this, calculateMaxNo(), REQUEST_CODE_CHOOSE_IMAGE);
                break;
            case 17://文件打开
                FileUploadUtil.getInstance().checkFile(this, fileEntityChecked);
                break;
        }
    }


    /**
     * 动态计算最大选择个数[因为有一个添加图标，所以减1]
     */
    private int calculateMaxNo() {
        // Example: with maxPictures 3 and only the placeholder the result is 3 - 1 + 1 = 3. With
        // one image plus the placeholder it is 3 - 2 + 1 = 2.
        int maxNo = maxPictures;
        if (imageList != null && imageList.size() > 0) {
            maxNo = maxPictures - imageList.size() + 1;
        }
        return maxNo;
    }

    private class MyPIctureClickListener implements IFilePictureCallBack {

        public MyPIctureClickListener() {
        }

        @Override
        public void onAdd() {
            // Code 14 is the permission request whose grant opens the image picker.
            toAddImage(ECommentActivity.this, calculateMaxNo(), 14, 1);
        }

        @Override
        public void onDelete(FileEntity fileEntity) {
            if (imageList != null && imageList.size() != 0) {
                // The delete helper receives the limit and the placeholder, and the component is
                // then fully redrawn from imageList.
                FileUploadUtil.getInstance().deleteImageFileFromList(maxPictures, imageList, fileEntity, fileEntityAdd);
                meetingUploadPicComponent.updateView(imageList);
            }
        }

        @Override
        public void onCheckDetail(int position) {
            // Collects the object keys of entries that are not the placeholder and have a key.
            // position is passed to the viewer unchanged.
            List<String> list = new ArrayList<>();
            if (imageList != null && imageList.size() > 0) {
                for (FileEntity fileEntity : imageList) {
                    if (fileEntity.getStatus() != 5) {
                        if (fileEntity.getObjectKey() != null && !fileEntity.getObjectKey().isEmpty()) {
                            list.add(fileEntity.getObjectKey());
                        }
                    }
                }
                checkPictureLargeActivity(list, position);
            }
        }
    }


    /**
     * 文件删除点击事件
     */
    private class MyFileDeleteClickListener implements IAttachmentCallBack {
        @Override
        public void onClick(int position, FileEntity fileEntity) {

            if (fileEntity != null) {
                // Entries at status 2 are not removed; a message is shown instead.
                if (fileEntity.getStatus() == 2) {
                    showShortToast(getText("\u7b49\u5f85\u6587\u4ef6\u4e0a\u4f20\u5b8c\u6210"));
                } else {
                    if (fileList != null && fileList.size() > 0) {
                        for (int i = 0; i < fileList.size(); i++) {
                            // Attachments are matched by flag and only the first match is
                            // removed; every entry in fileList must have a non-null flag.
                            if (fileList.get(i).getFlag().equals(fileEntity.getFlag())) {
                                fileList.remove(i);
                                // The view is updated right after the list removal so both stay in
                                // step.
                                uploadFileView.removeUpdate(fileEntity);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 文件详情
     */
    private class MyFileCheckDetailClickListener implements IAttachmentCallBack {

        @Override
        public void onClick(int position, FileEntity fileEntity) {

            if (fileEntity != null) {
                // Stored before the permission request because the code-17 callback reads this
                // field.
                fileEntityChecked = fileEntity;
                //检测文件权限
                applyPermission(17, getText("\u8bf7\u6253\u5f00\u5b58\u50a8\u6743\u9650"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }
}
