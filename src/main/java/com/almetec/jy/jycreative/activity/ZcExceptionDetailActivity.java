/*
 * Shows one exception record fetched by id, listing its details, attachments, review steps and
 * comments in a RecyclerView, with bottom actions that depend on the record's status and the
 * logged-in user. onCreate binds the views, reads the objectId and commentId extras, then loadDate
 * fetches the record. The network callback parses the record into andonException and posts a
 * message to mHandler, which rebuilds the rows with formatValue, redraws the bottom bar and may
 * scroll to a comment. Revoke and confirm pass through a confirmation dialog, then an API call,
 * then a reload. Matching EventBus events and a successful comment deletion also trigger loadDate.
 */
package com.almetec.jy.jycreative.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.ZcDetailAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.IAttachmentCallBack;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommentCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.basecallback.IFileAttachmentCallBack;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusModelRedCountsBean;
import com.almetec.jy.jycreative.bean.EventBusZcBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.bean.ZcAndonExceptionBean;
import com.almetec.jy.jycreative.bean.ZcExceptionDetailCreateBean;
import com.almetec.jy.jycreative.bean.ZcExceptionReviewBean;
import com.almetec.jy.jycreative.dialog.CommentDialog;
import com.almetec.jy.jycreative.event.ZcAndonTransferEvent;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.WrapContentLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZcExceptionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The view fields are filled by ButterKnife.inject in onCreate; they are null before that and
     * after the injector's reset.
     */
    TitleBar titleBar;
    RecyclerView recyclerView;
    RelativeLayout rlLeft;
    TextView tvLeft;
    RelativeLayout rlCenter;
    TextView tvCenter;
    LinearLayout llBottom;
    RelativeLayout rlRight;
    TextView tvRight;
    RelativeLayout rlTransfer;
    RelativeLayout rlRefuse;

    /**
     * Id of the shown record; it is used by the detail, revoke and confirm requests and is passed
     * to the adapter and the comment screens.
     */
    private long objectId;
    /**
     * Comment to scroll to once the detail has loaded.
     */
    private long commentId;
    /**
     * Last parsed detail; null until the first load succeeds and replaced on each successful
     * reload.
     */
    private ZcAndonExceptionBean andonException;
    /**
     * The three request callbacks are kept so onDestroy can dismiss any progress dialog each one
     * still shows.
     */
    private OnNetRequest onNetRequestDetail,onNetRequestConfirmExceotion,onNetRequestRevokeException;

    private ZcDetailAdapter adapter;

    /**
     * Moves network results to the thread this handler was created on, by message code: 1 after
     * the detail is parsed, 2 after a revoke and 3 after a confirm.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    zcExceptionDetailSuccess();
                    break;
                case 2:
                    loadDate();
                    // After a revoke the record is reloaded, and an EventFilterBean wrapping an
                    // EventBusZcBean of type 6 is posted on the default EventBus.
                    EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(6)));
                    break;
                case 3:
                    //确认完毕
                    loadDate();
                    break;
            }

        }
    };

    /**
     * Builds the adapter rows in display order, each tagged with a view type: 9 for the detail
     * header, 5 for a divider, 2 per attachment, 10 per review and 4 per comment. Returns null
     * when there is no record or no adapter yet. Example: 2 attachments, 1 review and 3 comments
     * give header, divider, 2 attachment rows, 1 review row, divider, 3 comment rows and divider,
     * 10 rows in all.
     */
    private List<ZcExceptionDetailCreateBean> formatValue() {
        if (andonException == null||adapter==null) {
            return null;
        }

        List<ZcExceptionDetailCreateBean> nouceDetailCreateBeanList = new ArrayList<>();

        //异常详情
        ZcExceptionDetailCreateBean exceptionDetailCreateBean = new ZcExceptionDetailCreateBean(9, andonException);
        nouceDetailCreateBeanList.add(exceptionDetailCreateBean);
        //分割线
        ZcExceptionDetailCreateBean fgxCreateBean = new ZcExceptionDetailCreateBean(5);
        if (andonException.getAttachmentResources() != null && andonException.getAttachmentResources().size() > 0) {
            nouceDetailCreateBeanList.add(fgxCreateBean);
            // Each uploaded resource becomes a FileEntity: the url becomes the object key, and the
            // resource type becomes the enclosure type that MyAttachmentClickListener later
            // checks, where 6 opens the picture viewer.
            for (ResourceUploadBean resourceUploadBean : andonException.getAttachmentResources()) {
                FileEntity detailEntity = new FileEntity();
                detailEntity.setId(resourceUploadBean.getId());
                detailEntity.setObjectKey(resourceUploadBean.getUrl());
                detailEntity.setFileSize(resourceUploadBean.getSize());
                detailEntity.setName(resourceUploadBean.getFileName());
                detailEntity.setEnclosureType(resourceUploadBean.getType());
                ZcExceptionDetailCreateBean fileDetailCreateBean = new ZcExceptionDetailCreateBean(2, detailEntity);
                nouceDetailCreateBeanList.add(fileDetailCreateBean);
            }
        }

        //审核信息
        if (andonException.getZcExceptionReviews() != null && andonException.getZcExceptionReviews().size() > 0) {
            for (int i=0;i<andonException.getZcExceptionReviews().size();i++) {
                // Only index 0 is flagged as first. The flag is written on the beans held by
                // andonException and is recomputed on every build.
                andonException.getZcExceptionReviews().get(i).setIsFirstOne(i==0?true:false);
                ZcExceptionDetailCreateBean reviewCreateBean = new ZcExceptionDetailCreateBean(10, andonException.getZcExceptionReviews().get(i));
                nouceDetailCreateBeanList.add(reviewCreateBean);
            }
            nouceDetailCreateBeanList.add(fgxCreateBean);
        }

        //评论
        if (andonException.getComments() != null && andonException.getComments().size() > 0) {
            for (int i = 0; i < andonException.getComments().size(); i++) {
                // Same first-item flag for comments, so only the comment at index 0 carries it.
                andonException.getComments().get(i).isFirstComment = i == 0 ? true : false;
                ZcExceptionDetailCreateBean commentCreateBean = new ZcExceptionDetailCreateBean(4, andonException.getComments().get(i));
                nouceDetailCreateBeanList.add(commentCreateBean);
            }
            // Comments are the last section and are followed by one divider, so the comment at
            // index i sits at row size - 1 - commentCount + i; zcExceptionDetailSuccess depends on
            // this layout.
            nouceDetailCreateBeanList.add(fgxCreateBean);
        }
        return nouceDetailCreateBeanList;
    }


    /**
     * Runs on the handler after each successful load. It copies the exception type's responseType
     * onto every review of type 2 before the rows are built, refills the adapter, redraws the
     * bottom bar from the status, and scrolls to commentId when one was given.
     */
    private void zcExceptionDetailSuccess() {
        if (andonException!=null&&andonException.getZcExceptionType()!=null&&andonException.getZcExceptionReviews()!=null&&andonException.getZcExceptionReviews().size()>0){
            for (ZcExceptionReviewBean bean:andonException.getZcExceptionReviews()){
                if (bean.getType()==2){
                    bean.setResponseType(andonException.getZcExceptionType().getResponseType());
                }
            }
        }
        // The whole list is rebuilt on each load rather than patched.
        adapter.setList(formatValue());
        //底部菜单
        if (andonException!=null){
            updateBottomView(andonException.getStatus());
        }
        // A commentId of 0 (extra absent) skips scrolling. Otherwise the first comment with that
        // id is scrolled to, by its row in the adapter.
        if (commentId > 0) {
            if (andonException != null && andonException.getComments() != null && andonException.getComments().size() > 0) {
                for (int i = 0; i < andonException.getComments().size(); i++) {
                    //当前自动评论信息处于第几位，定位跳转
                    if (andonException.getComments().get(i).id == commentId) {
                        // The cast matches the WrapContentLinearLayoutManager set in
                        // initRecyclerView.
                        WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager != null) {
                            // Example: 10 rows with 3 comments and a match at i = 1 gives 10 - 1 -
                            // 3 + 1 = 7, the second comment row; the extra - 1 skips the trailing
                            // divider.
                            scrollToPosition(linearLayoutManager, recyclerView, adapter.getList().size() - 1 - andonException.getComments().size() + i);
                        }
                        // Only the first comment with a matching id is used.
                        break;
                    }
                }
            }
        }
    }


    /**
     * Chooses which bottom buttons show, with their labels and icons, from the status. In status 1
     * comment shows, the reporter also gets revoke, and confirm shows as chosen below. In status 2
     * comment shows, and the last review's user also gets transfer and complete. In status 3
     * comment shows, and that same user also gets acceptance. Any other status hides the bar. The
     * login bean is read from local storage under the key "JYCreateL1" on each call.
     */
    private void updateBottomView(int status) {
        LoginBean loginBean = (LoginBean) new InputUtil().readObjectFromLocal(this, "JYCreateL1");
        // The refuse button is hidden on every call and is not shown again anywhere in this
        // method.
        rlRefuse.setVisibility(View.GONE);
        switch (status) {
            case 1:
                // Without a stored user nothing in this case runs, so the bar keeps whatever
                // visibility it already had.
                if (loginBean != null && loginBean.user != null) {
                    llBottom.setVisibility(View.VISIBLE);
                    rlLeft.setVisibility(View.VISIBLE);
                    //上报人才可以撤销
                    if (loginBean.user.id == andonException.getReportUserId()) {
                        rlCenter.setVisibility(View.VISIBLE);
                    } else {
                        rlCenter.setVisibility(View.GONE);
                    }
                    //确认异常：响应类型为4时按分组成员判断，否则按最后审核人判断
                    if (andonException.getZcExceptionType() != null && andonException.getZcExceptionType().getResponseType() == 4) {
                        if (loginUserInGroup(loginBean.user.id)){
                            rlRight.setVisibility(View.VISIBLE);
                        }else {
                            rlRight.setVisibility(View.GONE);
                        }
                    }else {
                        // This last-reviewer check, repeated in cases 2 and 3, compares the
                        // logged-in id with the user of the final review in the list; a final
                        // review without a user hides the button.
                        if (andonException.getZcExceptionReviews() != null && andonException.getZcExceptionReviews().size() > 0 && andonException.getZcExceptionReviews().get(andonException.getZcExceptionReviews().size()-1).getUser()!=null&& loginBean.user.id == andonException.getZcExceptionReviews().get(andonException.getZcExceptionReviews().size()-1).getUser().id) {
                            rlRight.setVisibility(View.VISIBLE);
                        } else {
                            rlRight.setVisibility(View.GONE);
                        }
                    }
                    tvLeft.setText(LanguageV2Util.getText("评论"));
                    //撤销
                    Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.icon_revoke);
                    tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    tvCenter.setText(LanguageV2Util.getText("撤销"));
                    //确定
                    Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.e_task);
                    tvRight.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                    tvRight.setText(LanguageV2Util.getText("确定"));
                }
                break;
            case 2:
                if (andonException.getZcExceptionReviews() != null && andonException.getZcExceptionReviews().size() > 0 && andonException.getZcExceptionReviews().get(andonException.getZcExceptionReviews().size()-1).getUser()!=null&& loginBean.user.id == andonException.getZcExceptionReviews().get(andonException.getZcExceptionReviews().size()-1).getUser().id) {
                    rlCenter.setVisibility(View.VISIBLE);
                    rlRight.setVisibility(View.VISIBLE);
                    rlTransfer.setVisibility(View.VISIBLE);
                } else {
                    rlCenter.setVisibility(View.GONE);
                    rlRight.setVisibility(View.GONE);
                    rlTransfer.setVisibility(View.GONE);
                }
                llBottom.setVisibility(View.VISIBLE);
                rlLeft.setVisibility(View.VISIBLE);
                // rlCenter ends hidden in status 2 whatever the check above decided, so only
                // rlRight and rlTransfer follow that check.
                rlCenter.setVisibility(View.GONE);
                tvLeft.setText(LanguageV2Util.getText("评论"));
                //完成
                Drawable drawable4 = ContextCompat.getDrawable(this, R.mipmap.zc_icon_complete);
                tvRight.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
                tvRight.setText(LanguageV2Util.getText("完成"));
                break;
            case 3:
                if (andonException.getZcExceptionReviews() != null && andonException.getZcExceptionReviews().size() > 0 && andonException.getZcExceptionReviews().get(andonException.getZcExceptionReviews().size()-1).getUser()!=null&& loginBean.user.id == andonException.getZcExceptionReviews().get(andonException.getZcExceptionReviews().size()-1).getUser().id) {
                    rlRight.setVisibility(View.VISIBLE);
                } else {
                    rlRight.setVisibility(View.GONE);
                }
                llBottom.setVisibility(View.VISIBLE);
                rlLeft.setVisibility(View.VISIBLE);
                rlCenter.setVisibility(View.GONE);
                rlTransfer.setVisibility(View.GONE);
                tvLeft.setText(LanguageV2Util.getText("评论"));
                //验收
                Drawable drawable3 = ContextCompat.getDrawable(this, R.mipmap.e_task);
                tvRight.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
                tvRight.setText(LanguageV2Util.getText("确定"));
                break;
            default:
                // Statuses other than 1 to 3 hide the whole bar.
                llBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Splits the last review's signUserIds on commas and compares each entry, ignoring case, with
     * the decimal text of userId. Example: "12,34" with userId 34 returns true, but " 34" would
     * not match because entries are not trimmed. Returns false when there are no reviews or the id
     * string is null.
     */
    private boolean loginUserInGroup(long userId) {
        if (andonException.getZcExceptionReviews() != null && andonException.getZcExceptionReviews().size() > 0) {
            ZcExceptionReviewBean reviewBean = andonException.getZcExceptionReviews().get(andonException.getZcExceptionReviews().size() - 1);
            if (reviewBean.getSignUserIds()!=null){
                String[] signUser = reviewBean.getSignUserIds().split(",");
                if (signUser!=null&& signUser.length>0){
                    for (String id:signUser){
                        if (id.equalsIgnoreCase(userId+"")){
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    @Override
    public void onEventMainThread(EventFilterBean eventBean) {
        super.onEventMainThread(eventBean);
        if (eventBean != null && eventBean.eventBusEMeetingBean != null && eventBean.eventBusEMeetingBean.getFlag() == 13) {
            loadDate();
        }else if (eventBean != null && eventBean.eventBusZcBean != null && eventBean.eventBusZcBean.getType() == 7) {
            //异常转交
            rlTransfer.setVisibility(View.GONE);
            loadDate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ZcAndonTransferEvent event) {
        //异常转交
        rlTransfer.setVisibility(View.GONE);
        loadDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_exception_detail);
        // Injection must follow setContentView, because the injector looks the views up in the
        // layout just set; initView then uses them.
        ButterKnife.inject(this);
        initView();
        // The load runs after initView so that objectId has been read from the extras.
        loadDate();

    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Both ids are read before initRecyclerView, which hands objectId to the adapter.
        objectId = getIntent().getExtras().getLong("objectId");
        commentId = getIntent().getExtras().getLong("commentId");
        titleBar.getTvTitleCh().setText(LanguageV2Util.getText("异常详情"));
        titleBar.getLlRight().setVisibility(View.GONE);
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        rlLeft.setOnClickListener(this);
        rlCenter.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        rlTransfer.setOnClickListener(this);
    }


    private void initRecyclerView() {
        // The adapter receives comment type 4 and objectId; the five callbacks send picture, file,
        // comment and long-press events back into this activity.
        adapter = new ZcDetailAdapter(this, 4, objectId, new MyCommentClickListener(), new MeetingCommentLongClickListener(), new MyCheckFileDetailClickListener(), new MyCheckLargePictureCallBack(), new MyAttachmentClickListener());
        // Orientation 1 is vertical in LinearLayoutManager, and false means the list is not
        // reversed.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        // Dispatches by the id of the clicked view among the four views registered in
        // initListener.
        switch (view.getId()) {
            case R.id.rl_left:
                //评论
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(ZcExceptionDetailActivity.this,4,objectId,LanguageV2Util.getText("评论"));
                break;
            case R.id.rl_center:
                //撤销
                onExceptionRevoke();
                break;
            case R.id.rl_right:
                //确定\完成\验收
                onRightButtonClick();
                break;
            case R.id.rl_transfer:
                onTransferClick();
                break;
        }
    }

    private void onTransferClick() {
        // The whole loaded record is passed to the transfer screen.
        ZcAndonTransferEmpActivity.launch(this,andonException);
    }

    /**
     * Status 1 confirms after a dialog, 2 opens the processing comment screen, 3 opens the
     * acceptance screen, and any other status, or no record yet, does nothing.
     */
    private void onRightButtonClick() {
        if (andonException==null)
            return;
        switch (andonException.getStatus()){
            case 1:
                //确认
                onExceptionConfirm();
                break;
            case 2:
                //完成
                ActivitySkipUtil.toECommentActivityZcProcess(ZcExceptionDetailActivity.this,9,objectId,LanguageV2Util.getText("完成"),false,true,true,9);
                break;
            case 3:
                //验收
                ActivitySkipUtil.toECommentActivityZcCheck(ZcExceptionDetailActivity.this,8,objectId,LanguageV2Util.getText("验收异常"));
                break;
        }
    }

    @Override
    public void loadDate() {
        new Api(this, onNetRequestDetail = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String successString) {
                super.onSuccess(successString);
                try {
                    andonException = JSON.parseObject(successString, ZcAndonExceptionBean.class);
                    //异常详情
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

        }).zcExceptionDetail(objectId);
    }

    private void onExceptionRevoke() {
        //撤销弹窗
        DialoCreateBean dialoCreateBean1 = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("确定撤销异常"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"));
        List<DialoCreateBean> dialoCreateBeanList = new ArrayList<>();
        dialoCreateBeanList.add(dialoCreateBean1);
        openEMeetingDialog(true, dialoCreateBeanList, new MyRevokeExceptionClickListener());
    }

    private void onExceptionConfirm() {
        //确认弹窗
        DialoCreateBean dialoCreateBean1 = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("确定确认异常吗"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"));
        List<DialoCreateBean> dialoCreateBeanList = new ArrayList<>();
        dialoCreateBeanList.add(dialoCreateBean1);
        openEMeetingDialog(true, dialoCreateBeanList, new MyConfirmExceptionClickListener());
    }

    /**
     * On success the response body is ignored; code 2 makes the handler reload and post the
     * EventBusZcBean of type 6.
     */
    private void revokeExceptionApi() {
        new Api(this, onNetRequestRevokeException = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String successString) {
                super.onSuccess(successString);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }

        }).zcExceptionRevoke(objectId);
    }

    /**
     * On success the response body is ignored; code 3 only reloads.
     */
    private void confirmExceptionApi() {
        new Api(this, onNetRequestConfirmExceotion = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String successString) {
                super.onSuccess(successString);
                Message message = mHandler.obtainMessage();
                message.what = 3;
                mHandler.sendMessage(message);
            }

        }).zcExceptionConfirm(objectId);
    }


    /**
     * Handles clicks inside comment rows: pictures, files, replies and the read or unread list.
     */
    private class MyCommentClickListener implements ICommentCallBack {

        @Override
        public void onCheckPicClick(List<String> value, int position) {
            checkPictureLargeActivity(value, position);
        }

        @Override
        public void onCheckFile(FileEntity entity) {
            // The file is stored before the permission request, because the grant arrives later in
            // hasPermission or onPermissionsGranted with code 18, which open fileEntityChecked.
            fileEntityChecked = entity;
            applyPermission(18, LanguageV2Util.getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        @Override
        public void onComment(long commentId, Employee employee, CommentBean data) {
            ActivitySkipUtil.toECommentActivityWithTargetUser(ZcExceptionDetailActivity.this, 4, commentId, employee.name, employee.id, LanguageV2Util.getText("评论"));
        }

        @Override
        public void onCheckEmployeesOrRead(int position, int clickType) {
            // position indexes adapter.getList(), so it must be a row of the list currently set.
            if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
                CommentBean commentBean = adapter.getList().get(position).getCommentBean();
                if (commentBean != null) {
                    openReadDialog(commentBean.id, commentBean.readUsers, commentBean.unReadUsers);
                }
            }
        }

        @Override
        public void onClick(int commentType, long commentId, String name, long userId, String userName) {
            ActivitySkipUtil.toECommentActivityWithTargetUser(ZcExceptionDetailActivity.this, commentType, commentId, name, userId, userName);
        }
    }

    /**
     * Long press on a comment: only the comment's author gets the delete option. Deleting sends
     * DELETE appServer/comment/{id} on an io thread, shows the loading indicator while subscribed,
     * hides it when the request ends, and reloads on success; errors go to the shared error
     * handler.
     */
    private class MeetingCommentLongClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(int position, Object data) {

            LoginBean loginBean = (LoginBean) new InputUtil().readObjectFromLocal(mContext, "JYCreateL1");
            if (loginBean.user.id != adapter.getList().get(position).getCommentBean().userId) {
                return;
            }
            CommentDialog.of(mContext).text1(LanguageV2Util.getText("删除评论")).text1ClickListener(((dialog, currentView) -> {
                // The id is read when the delete item is tapped, from the row at that position at
                // that moment.
                long deletId = adapter.getList().get(position).getCommentBean().id;
                RestClient.create()
                        .url("appServer/comment/" + deletId)
                        .build()
                        .delete()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe((Disposable disposable) -> showLoading(""))
                        .doFinally(ZcExceptionDetailActivity.this::stopLoading)
                        .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                            @Override
                            public void onNext(String s) {
                                loadDate();
                            }
                        });
                // The dialog closes right after the request is started, without waiting for the
                // response.
                dialog.dismiss();
            })).create().show();

        }
    }

    /**
     * Shared by three file callbacks; holds the last file chosen until the storage permission
     * result arrives.
     */
    private FileEntity fileEntityChecked;

    private class MyCheckFileDetailClickListener implements IAttachmentCallBack {

        @Override
        public void onClick(int position, FileEntity entity) {
            fileEntityChecked = entity;
            applyPermission(18, LanguageV2Util.getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    //大图
    private class MyCheckLargePictureCallBack implements ICheckLargePictureCallBack {


        @Override
        public void onClick(List<String> value, int position) {
            checkPictureLargeActivity(value, position);
        }
    }

    //附件点击回调
    private class MyAttachmentClickListener implements IFileAttachmentCallBack {

        @Override
        public void onCheckDetail(FileEntity fileEntity) {
            fileEntity.setStatus(3);
            // Enclosure type 6 opens in the picture viewer from its object key; any other type
            // goes through the storage permission request and then the file opener.
            if (fileEntity.getEnclosureType() == 6) {
                List<String> pictures = new ArrayList<>();
                pictures.add(fileEntity.getObjectKey());
                checkPictureLargeActivity(pictures, 0);
            } else {
                fileEntityChecked = fileEntity;
                applyPermission(18, LanguageV2Util.getText("请打开存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        @Override
        public void onDelete(int position) {

        }
    }

    @Override
    public void hasPermission(Context applyFragment, int type) {
        // Code 18 is the file-opening request used by every file callback here; other codes are
        // ignored.
        if (type == 18) {
            FileUploadUtil.getInstance().checkUploadSuccessFile(this, fileEntityChecked);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Grants arriving through the permission result take the same path as hasPermission,
        // opening the stored file.
        if (requestCode == 18) {
            FileUploadUtil.getInstance().checkUploadSuccessFile(this, fileEntityChecked);
        }
    }

    /**
     * Runs the revoke request when the user accepts the revoke dialog.
     */
    private class MyRevokeExceptionClickListener implements IEDialogCallBack {
        @Override
        public void onYesClick(Object content) {
            revokeExceptionApi();
        }
    }

    /**
     * Runs the confirm request when the user accepts the confirm dialog.
     */
    private class MyConfirmExceptionClickListener implements IEDialogCallBack {
        @Override
        public void onYesClick(Object content) {
            confirmExceptionApi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new EventFilterBean(new EventBusModelRedCountsBean(null)));
        if (onNetRequestDetail != null) {
            if (onNetRequestDetail.dialog != null)
                onNetRequestDetail.dialog.dismiss();
        }
        if (onNetRequestConfirmExceotion != null) {
            if (onNetRequestConfirmExceotion.dialog != null)
                onNetRequestConfirmExceotion.dialog.dismiss();
        }
        if (onNetRequestRevokeException != null) {
            if (onNetRequestRevokeException.dialog != null)
                onNetRequestRevokeException.dialog.dismiss();
        }
    }
}
