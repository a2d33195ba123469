/*
 * Shows one andon exception's detail as a single scrolling list and offers actions that depend on
 * its status. loadDate fetches the record by objectId, parses it into andonException and posts
 * message 1 to mHandler. Handling that message copies response types onto review nodes, rebuilds
 * the adapter rows through formatValue, lays out the bottom bar through updateBottomView, and
 * scrolls to the comment named by commentId. The bottom buttons open the comment screen, ask to
 * revoke the exception, or start CommonAndonEditErrorActivity with a prebuilt form and an action
 * type. EventBus events and a successful revoke call loadDate again. The transfer and refuse
 * handlers read andonException without a null check, so they depend on a load having completed.
 */
package com.almetec.jy.jycreative.activity.andon.common;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.almetec.jy.jycreative.bean.MeetingPictureBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.bean.ZcAndonExceptionBean;
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;
import com.almetec.jy.jycreative.bean.ZcExceptionDetailCreateBean;
import com.almetec.jy.jycreative.bean.ZcExceptionReviewBean;
import com.almetec.jy.jycreative.dialog.CommentDialog;
import com.almetec.jy.jycreative.event.CommonAndonDetailRefreshEvent;
import com.almetec.jy.jycreative.event.ZcAndonTransferEvent;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.FileUploadUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.WrapContentLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonAndonExceptionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are package-private so that the view injector can assign them in onCreate
     * and null them in reset.
     */
    TitleBar titleBar;
    RecyclerView recyclerView;
    LinearLayout llBottom;
    RelativeLayout rlLeft;
    TextView tvLeft;
    RelativeLayout rlCenter;
    TextView tvCenter;
    RelativeLayout rlRight;
    TextView tvRight;
    RelativeLayout rlTransfer;
    TextView tvTransfer;
    RelativeLayout rlRefuse;
    TextView tvRefuse;

    /**
     * objectId is the exception's id, read from the intent and used to fetch, revoke and comment.
     * commentId names a comment to scroll to after each load, and a value of 0 or less turns
     * scrolling off.
     */
    private long objectId;
    private long commentId;

    private ZcDetailAdapter adapter;
    /**
     * andonException holds the latest parsed detail. It is null before the first successful load
     * and is replaced on every load.
     */
    private ZcAndonExceptionBean andonException;
    /**
     * The file waiting to be opened. It must be set before applyPermission(18), because both
     * permission callbacks read it.
     */
    private FileEntity fileEntityChecked;

    /**
     * These requests are kept so that onDestroy can dismiss any progress dialog they still show.
     */
    private OnNetRequest onNetRequestDetail;
    private OnNetRequest onNetRequestConfirmExceotion;
    private OnNetRequest onNetRequestRevokeException;

    /**
     * The handler is created during field initialisation on the main thread, so handleMessage runs
     * on the main looper. Message 1 renders a loaded detail. Message 2 follows a revoke: it
     * reloads and also broadcasts EventBusZcBean(6). Message 3 only reloads.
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
                    EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(6)));
                    break;
                case 3:
                    loadDate();
                    break;
            }

        }
    };

    /**
     * 格式化数据，转化成Adapter需要的类型;
     */
    private List<ZcExceptionDetailCreateBean> formatValue() {
        // Returns null when nothing is loaded yet. zcExceptionDetailSuccess passes that null
        // straight to adapter.setList.
        if (andonException == null || adapter == null) {
            return null;
        }
        List<ZcExceptionDetailCreateBean> zcExceptionDetailCreateBeans = new ArrayList<>();
        // 异常内容
        zcExceptionDetailCreateBeans.add(new ZcExceptionDetailCreateBean(11, andonException));
        // One separator instance is reused for every gap in the list.
        ZcExceptionDetailCreateBean separatorBean = new ZcExceptionDetailCreateBean(5);
        // 附件
        if (andonException.getAttachmentResources() != null && andonException.getAttachmentResources().size() > 0) {
            zcExceptionDetailCreateBeans.add(separatorBean);
            // Each uploaded resource is copied into a FileEntity. Its url becomes objectKey, which
            // MyAttachmentClickListener opens directly when the attachment is a picture.
            for (ResourceUploadBean fileBean : andonException.getAttachmentResources()) {
                FileEntity fileEntity = new FileEntity();
                fileEntity.setId(fileBean.getId());
                fileEntity.setObjectKey(fileBean.getUrl());
                fileEntity.setFileSize(fileBean.getSize());
                fileEntity.setName(fileBean.getFileName());
                fileEntity.setEnclosureType(fileBean.getType());
                zcExceptionDetailCreateBeans.add(new ZcExceptionDetailCreateBean(2, fileEntity));
            }
        }
        // 流程
        if (andonException.getAndonReview() != null && andonException.getAndonReview().size() > 0) {
            for (int i = 0; i < andonException.getAndonReview().size(); i++) {
                // Only index 0 is flagged as first. The flag is rewritten on every rebuild, so a
                // reload that reorders the nodes still flags the right one.
                andonException.getAndonReview().get(i).setIsFirstOne(i == 0 ? true : false);
                zcExceptionDetailCreateBeans.add(new ZcExceptionDetailCreateBean(12, andonException.getAndonReview().get(i)));
            }
            zcExceptionDetailCreateBeans.add(separatorBean);
        }
        // 评论
        if (andonException.getComments() != null && andonException.getComments().size() > 0) {
            for (int i = 0; i < andonException.getComments().size(); i++) {
                // Comments are flagged the same way as review nodes, but here the field is set
                // directly on the bean instead of through a setter.
                andonException.getComments().get(i).isFirstComment = i == 0 ? true : false;
                zcExceptionDetailCreateBeans.add(new ZcExceptionDetailCreateBean(4, andonException.getComments().get(i)));
            }
            zcExceptionDetailCreateBeans.add(separatorBean);
        }
        return zcExceptionDetailCreateBeans;
    }

    private void zcExceptionDetailSuccess() {
        //显示详细流程遍历每个节点，把responseType处理下；
        if (andonException != null && andonException.getZcExceptionType() != null && andonException != null &&
                andonException.getAndonReview() != null && andonException.getAndonReview().size() > 0) {
            // Only review nodes of type 2 take the exception type's responseType. This changes the
            // beans inside andonException before formatValue wraps them into rows.
            for (ZcExceptionReviewBean zcExceptionReviewBean : andonException.getAndonReview()) {
                if (zcExceptionReviewBean.getType() == 2) {
                    zcExceptionReviewBean.setResponseType(andonException.getZcExceptionType().getResponseType());
                }
            }
        }
        // The whole row list is replaced on each load; rows are never patched in place.
        adapter.setList(formatValue());
        if (andonException != null) {
            updateBottomView(andonException.getStatus());
        }
        // The scroll target is searched on every load, not only the first, as long as commentId is
        // greater than 0.
        if (commentId > 0) {
            if (andonException != null && andonException.getComments() != null && andonException.getComments().size() > 0) {
                for (int i = 0; i < andonException.getComments().size(); i++) {
                    CommentBean commentBean = andonException.getComments().get(i);
                    if (commentBean.id == commentId) {
                        WrapContentLinearLayoutManager ll = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
                        if (ll != null) {
                            // The comment rows sit just before the final separator. For example,
                            // with 10 rows and 3 comments, the separator is at index 9 and the
                            // comments are at 6, 7 and 8. The match at i = 1 therefore gives 10 -
                            // 1 - 3 + 1 = 7.
                            scrollToPosition(ll, recyclerView, adapter.getList().size() - 1 - andonException.getComments().size() + i);
                        }
                        // Stops at the first comment whose id matches.
                        return;
                    }
                }
            }
        }
    }

    /**
     * 更新底部按钮UI显示;
     */
    private void updateBottomView(int status) {
        // The transfer label is reset whatever the status is.
        tvTransfer.setText(getText("转移"));
        // The login is read from local storage under "JYCreateL1" on every call. In status 1, a
        // missing login or user leaves every button as it was.
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        // Status 1 shows comment, revoke (reporter only), and confirm and transfer (current
        // handlers only). Status 2 shows comment, and complete and transfer for handlers. Status 3
        // shows comment, and accept and refuse for handlers. Any other status hides the whole bar.
        switch (status) {
            case 1:
                if (loginBean != null && loginBean.user != null) {
                    llBottom.setVisibility(View.VISIBLE);
                    rlLeft.setVisibility(View.VISIBLE);
                    rlRefuse.setVisibility(View.GONE);
                    // Revoke is offered only when the logged-in user id equals the exception's
                    // reporter id.
                    if (loginBean.user.id == andonException.getReportUserId()) {
                        rlCenter.setVisibility(View.VISIBLE);
                    } else {
                        rlCenter.setVisibility(View.GONE);
                    }
                    if (hasPermissionToDeal()) {
                        rlRight.setVisibility(View.VISIBLE);
                        rlTransfer.setVisibility(View.VISIBLE);
                    } else {
                        rlRight.setVisibility(View.GONE);
                        rlTransfer.setVisibility(View.GONE);
                    }

                    tvLeft.setText(getText("评论"));

                    Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.icon_revoke);
                    tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
                    tvCenter.setText(getText("撤销"));


                    Drawable drawableRight = ContextCompat.getDrawable(this, R.mipmap.e_task);
                    tvRight.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
                    tvRight.setText(getText("确定"));
                }
                break;
            case 2:
                // In status 2 rlCenter is hidden again a few lines below. So only the right and
                // transfer buttons end up depending on this check.
                if (hasPermissionToDeal()) {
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
                // This GONE runs after the permission branch and wins, so revoke never appears in
                // status 2.
                rlCenter.setVisibility(View.GONE);
                rlRefuse.setVisibility(View.GONE);
                tvLeft.setText(getText("评论"));
                tvRight.setText(getText("完成"));
                Drawable drawableRight = ContextCompat.getDrawable(this, R.mipmap.zc_icon_complete);
                tvRight.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
                break;
            case 3:
                // In status 3 the right button accepts (onRightButtonClick sends type 4) and
                // rlRefuse rejects. Both are shown only to current handlers.
                if (hasPermissionToDeal()) {
                    rlRight.setVisibility(View.VISIBLE);
                    rlRefuse.setVisibility(View.VISIBLE);
                } else {
                    rlRight.setVisibility(View.GONE);
                    rlRefuse.setVisibility(View.GONE);
                }
                llBottom.setVisibility(View.VISIBLE);
                rlLeft.setVisibility(View.VISIBLE);
                rlCenter.setVisibility(View.GONE);
                rlTransfer.setVisibility(View.GONE);

                tvLeft.setText(getText("评论"));
                tvRight.setText(getText("确定"));
                Drawable drawableRight0 = ContextCompat.getDrawable(this, R.mipmap.e_complete);
                tvRight.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight0, null, null);
                tvRefuse.setText(getText("拒绝"));
                Drawable drawableRight1 = ContextCompat.getDrawable(this, R.mipmap.e_task_close);
                tvRefuse.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight1, null, null);
                break;
            // For any status other than 1, 2 or 3, the bar is hidden and no permission check is
            // made.
            default:
                llBottom.setVisibility(View.GONE);
                rlRefuse.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Decides whether the logged-in user handles the current review node. The current node is the
     * first one with status 1, or the last node if none has status 1. The method returns false
     * when there are no review nodes.
     */
    private boolean hasPermissionToDeal() {
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        if (andonException.getAndonReview() == null || andonException.getAndonReview().size() == 0) {
            return false;
        }
        Set<Employee> observableList = new HashSet<>();
        ZcExceptionReviewBean zcExceptionReviewBean = new ZcExceptionReviewBean();
        int i = 0;
        // When no node has status 1, the loop leaves i equal to size while zcExceptionReviewBean
        // holds the last node. The next check pulls i back to that node's index.
        for (; i < andonException.getAndonReview().size(); i++) {
            zcExceptionReviewBean = andonException.getAndonReview().get(i);
            if (zcExceptionReviewBean.getStatus() == 1) {
                break;
            }
        }
        //判断所有处理人已经处理完，显示最后一项处理人即可；
        if (andonException.getAndonReview() != null && andonException.getAndonReview().size() > 0) {
            if (i == andonException.getAndonReview().size()) {
                i = andonException.getAndonReview().size() - 1;
            }
        }
        // 类型9、10、11的节点：向前收集类型9、10、11及2节点的处理人
        if (zcExceptionReviewBean.getType() == 9 ||
                zcExceptionReviewBean.getType() == 10 ||
                zcExceptionReviewBean.getType() == 11) {
            // For a current node of type 9, 10 or 11, the user set also gathers the users of
            // earlier nodes of types 2, 9, 10 and 11. The walk reads index i down to 1, so the
            // node at index 0 is never added. For example, with nodes [type 2, type 9, type 10
            // with status 1], the users of indexes 2 and 1 are collected but not those of index 0.
            observableList.addAll(zcExceptionReviewBean.getUsers());
            for (; i > 0; i--) {
                ZcExceptionReviewBean zcExceptionReviewBean1 = andonException.getAndonReview().get(i);
                if (zcExceptionReviewBean1.getType() == 9 ||
                        zcExceptionReviewBean1.getType() == 10 ||
                        zcExceptionReviewBean1.getType() == 11 ||
                        zcExceptionReviewBean1.getType() == 2) {
                    observableList.addAll(zcExceptionReviewBean1.getUsers());
                }
            }
        } else {
            // For a current node of any other type, only that node's users count.
            observableList.addAll(zcExceptionReviewBean.getUsers());
        }
        // A match is decided by comparing the logged-in user's id with each employee id.
        for (Employee employee : observableList) {
            if (loginBean.user.id == employee.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断流程最后一个节点的处理人只有一个;
     */
    private boolean checkIsDealByOnePerson() {
        // Returns true only when the last review node has exactly one user. It returns false when
        // there are no nodes or the last node's users list is null.
        if (andonException.getAndonReview() != null && andonException.getAndonReview().size() > 0) {
            if (andonException.getAndonReview().get(andonException.getAndonReview().size() - 1).getUsers() != null &&
                    andonException.getAndonReview().get(andonException.getAndonReview().size() - 1).getUsers().size() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // An event with flag 13 on eventBusEMeetingBean triggers a plain reload. A zc event of
        // type 7 first hides the transfer button, the same as ZcAndonTransferEvent, and then
        // reloads.
        if (event != null && event.eventBusEMeetingBean != null && event.eventBusEMeetingBean.getFlag() == 13) {
            loadDate();
        } else if (event != null && event.eventBusZcBean != null && event.eventBusZcBean.getType() == 7) {
            rlTransfer.setVisibility(View.GONE);
            loadDate();
        }
    }


    /**
     * 转移异常后刷新;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ZcAndonTransferEvent event) {
        // The transfer button is hidden at once. The reload that follows runs updateBottomView,
        // which shows it again in status 1 or 2 if the user still handles the current node.
        rlTransfer.setVisibility(View.GONE);
        loadDate();
    }

    /**
     * 刷新详情页数据;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommonAndonDetailRefreshEvent event) {
        loadDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must exist before inject looks up views, and initView
        // must create the adapter and read objectId before loadDate, because rendering calls
        // adapter.setList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_exception_detail);
        ButterKnife.inject(this);
        initView();
        loadDate();
    }

    @Override
    public void initView() {
        // The launching intent must carry extras. Bundle.getLong returns 0 for a missing key,
        // which leaves commentId at 0 and turns off scroll-to-comment.
        objectId = getIntent().getExtras().getLong("objectId");
        commentId = getIntent().getExtras().getLong("commentId");
        titleBar.getTvTitleCh().setText(getText("异常详情"));
        titleBar.getLlRight().setVisibility(View.GONE);
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        rlLeft.setOnClickListener(this);
        rlCenter.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        rlTransfer.setOnClickListener(this);
        rlRefuse.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // The same 7 is also passed as the object type when this screen opens the comment
        // activity.
        adapter = new ZcDetailAdapter(this, 7, objectId, new MyCommentClickListener(), new MeetingCommentLongClickListener(),
                new MyCheckFileDetailClickListener(), new MyCheckLargePictureCallBack(), new MyAttachmentClickListener());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Each click is routed by view id. Every id except rl_left leads to an action that reads
        // andonException.
        switch (v.getId()) {
            case R.id.rl_left:  // 评论
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(this, 7, objectId, getText("评论"));
                break;
            case R.id.rl_center:    // 撤销
                onExceptionRevoke();
                break;
            case R.id.rl_right: // 右侧
                onRightButtonClick();
                break;
            case R.id.rl_transfer:  // 转移
                onTransferClick();
                break;
            case R.id.rl_refuse:  // 拒绝
                // Refuse sends action type 4, the same type as accept.
                // CommonAndonEditErrorActivity can only tell them apart by the isRefuseCheck
                // extra.
                toRefuseCheckCommonAndon(getText("拒绝验收"), 4);
                break;
            default:
                break;
        }
    }

    /**
     * 转移
     */
    private void onTransferClick() {
        toTransferCommonAndon(getText("转移"), 5);
    }


    /**
     * 右侧按钮点击事件;
     */
    private void onRightButtonClick() {
        // Status 1 confirms with type 2, status 2 completes with type 3, and status 3 accepts with
        // type 4. Any other status does nothing, as does a click before the first load.
        if (andonException != null) {
            int status = andonException.getStatus();
            switch (status) {
                case 1:  //确定，逻辑和确认异常一致
                    onExceptionConfirm();
                    break;
                case 2:    // 完成
                    toCompleteCommonAndon(getText("完成"), 3);
                    break;
                case 3:
                    toCheckCommonAndon(getText("验收异常"), 4);
                    break;
            }
        }
    }

    @Override
    public void loadDate() {
        // The request is stored in onNetRequestDetail before the call starts, so onDestroy can
        // dismiss its dialog even while the request is still running.
        new Api(this, onNetRequestDetail = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // A parse error is reported through onFailure with a generic message. On
                    // success, the UI work is deferred to the main looper through message 1.
                    andonException = JSON.parseObject(result, ZcAndonExceptionBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(CommonAndonExceptionDetailActivity.this.getText("Oops,出错了"));
                }
            }
        }).searchAndonTypeDetail(objectId);
    }

    /**
     * 撤销异常;
     */
    private void onExceptionRevoke() {
        // A single confirmation dialog is shown. Only its "yes" callback sends the revoke request.
        DialoCreateBean dialoCreateBean = new DialoCreateBean(1, getText("消息提示"), getText("确定撤销异常？"),
                getText("确定"), getText("取消"));
        List<DialoCreateBean> dialoCreateBeanList = new ArrayList<>();
        dialoCreateBeanList.add(dialoCreateBean);
        openEMeetingDialog(true, dialoCreateBeanList, new MyRevokeExceptionClickListener());
    }

    private class MyRevokeExceptionClickListener implements IEDialogCallBack {
        @Override
        public void onYesClick(Object data) {
            //撤销异常API;
            revokeExceptionApi();
        }
    }

    /**
     * 异常确认;
     */
    private void onExceptionConfirm() {
        toConfirmCommonAndon(getText("确认异常"), 2);
    }

    /**
     * 异常撤销API;
     */
    private void revokeExceptionApi() {
        // A successful revoke posts message 2, which reloads the detail and notifies other
        // screens.
        new Api(this, onNetRequestRevokeException = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }).revokeException(objectId);
    }

    @Override
    public void hasPermission(Context context, int requestCode) {
        // Request code 18 opens fileEntityChecked, in the same way as in onPermissionsGranted. Any
        // other request code is ignored.
        switch (requestCode) {
            case 18:
                FileUploadUtil.getInstance().checkUploadSuccessFile(this, fileEntityChecked);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 18:
                FileUploadUtil.getInstance().checkUploadSuccessFile(this, fileEntityChecked);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On every destroy, a red-count event with a null payload is posted before the dialogs are
        // dismissed.
        EventBus.getDefault().post(new EventFilterBean(new EventBusModelRedCountsBean(null)));
        // Any progress dialog still showing is dismissed, so it does not stay attached to the
        // destroyed window.
        if (onNetRequestDetail != null && onNetRequestDetail.dialog != null) {
            onNetRequestDetail.dialog.dismiss();
        }
        if (onNetRequestConfirmExceotion != null && onNetRequestConfirmExceotion.dialog != null) {
            onNetRequestConfirmExceotion.dialog.dismiss();
        }
        if (onNetRequestRevokeException != null && onNetRequestRevokeException.dialog != null) {
            onNetRequestRevokeException.dialog.dismiss();
        }
    }

    private class MyCommentClickListener implements ICommentCallBack {

        @Override
        public void onCheckPicClick(List<String> photosData, int position) {
            checkPictureLargeActivity(photosData, position);
        }

        @Override
        public void onCheckFile(FileEntity file) {
            // The file is stored before the permission request, because the grant callback opens
            // fileEntityChecked rather than a parameter.
            fileEntityChecked = file;
            applyPermission(18, getText("请打开储存权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        @Override
        public void onComment(long objectId, Employee childUser, CommentBean commentBean) {
            // Replies go to the comment's child user, whose name and id are passed as the target.
            ActivitySkipUtil.toECommentActivityWithTargetUser(CommonAndonExceptionDetailActivity.this, 7, objectId, childUser.name, childUser.id, getText("评论"));
        }

        @Override
        public void onCheckEmployeesOrRead(int position, int readType) {
            // position indexes the adapter's full row list. A row without a comment bean opens
            // nothing.
            if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
                CommentBean itemData = adapter.getList().get(position).getCommentBean();
                if (itemData != null) {
                    openReadDialog(itemData.id, itemData.readUsers, itemData.unReadUsers);
                }
            }
        }

        @Override
        public void onClick(int objectType, long id, String replyName, long replyId, String userName) {
            ActivitySkipUtil.toECommentActivityWithTargetUser(CommonAndonExceptionDetailActivity.this, objectType, id, replyName, replyId, userName);
        }
    }

    private class MyAttachmentClickListener implements IFileAttachmentCallBack {
        @Override
        public void onCheckDetail(FileEntity fileEntity) {
            // The entity's status is set to 3 before either branch opens the attachment.
            fileEntity.setStatus(3);
            // Type 6 attachments open in the picture viewer, using objectKey as the only image.
            // Every other type goes through the storage permission and FileUploadUtil.
            if (fileEntity.getEnclosureType() == 6) {
                List<String> temp = new ArrayList<>();
                temp.add(fileEntity.getObjectKey());
                checkPictureLargeActivity(temp, 0);
            } else {
                fileEntityChecked = fileEntity;
                applyPermission(18, getText("请打开储存权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        }

        @Override
        public void onDelete(int index) {

        }
    }

    private class MyCheckLargePictureCallBack implements ICheckLargePictureCallBack {
        @Override
        public void onClick(List<String> photoUrls, int position) {
            checkPictureLargeActivity(photoUrls, position);
        }
    }

    private class MyCheckFileDetailClickListener implements IAttachmentCallBack {
        @Override
        public void onClick(int index, FileEntity fileEntity) {
            fileEntityChecked = fileEntity;
            applyPermission(18, getText("请打开储存权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 通用异常确认;
     */
    private void toConfirmCommonAndon(String title, int type) {
        // The form rows are built in this order: the exception type prefilled with its name (row
        // type 11), a free-text description (type 6), and an attachment grid (type 2). These beans
        // are what CommonAndonEditErrorActivity receives.
        List<ZcCreateExceptionBean> beans = new ArrayList<>();
        ZcCreateExceptionBean zcCreateExceptionBean11 = new ZcCreateExceptionBean(11);
        zcCreateExceptionBean11.setContent(andonException.getAndonType().getName());
        zcCreateExceptionBean11.setContentHint(getText("请选择异常类型"));
        zcCreateExceptionBean11.setLeftValue(getText("异常类型") + "：");
        beans.add(zcCreateExceptionBean11);

        ZcCreateExceptionBean zcCreateExceptionBean = new ZcCreateExceptionBean(6);
        zcCreateExceptionBean.setContentHint(getText("请描述问题内容"));
        beans.add(zcCreateExceptionBean);

        List<FileEntity> fileEntities = new ArrayList<>();
        // The attachment grid starts with a single placeholder entry named "file_add".
        FileEntity fileEntity = new FileEntity("file_add", "file_add", 5);
        fileEntities.add(fileEntity);
        MeetingPictureBean pictureBean = new MeetingPictureBean(fileEntities);
        beans.add(new ZcCreateExceptionBean(2, pictureBean));

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The cast succeeds because beans was created as an ArrayList. Putting the list into the
        // bundle also needs ZcCreateExceptionBean to be Parcelable.
        bundle.putParcelableArrayList("zcCreateExceptionBeans", (ArrayList<? extends Parcelable>) beans);
        bundle.putInt("commonAndonType", type);
        // The whole loaded exception travels with the form, together with commonAndonType, which
        // selects the action.
        bundle.putParcelable("andonException", andonException);
        startActivity(CommonAndonEditErrorActivity.class, bundle);
    }

    /**
     * 通用异常完成;
     */
    private void toCompleteCommonAndon(String title, int type) {
        // Complete and accept reuse the confirm form unchanged; only the title and the action type
        // differ.
        toConfirmCommonAndon(title, type);
    }

    /**
     * 通用异常验收;
     */
    private void toCheckCommonAndon(String title, int type) {
        toConfirmCommonAndon(title, type);
    }


    /**
     * 通用异常拒绝验收;
     */
    private void toRefuseCheckCommonAndon(String title, int type) {
        // Builds the same three rows as the confirm form, but with a refusal-reason hint.
        List<ZcCreateExceptionBean> beans = new ArrayList<>();
        ZcCreateExceptionBean zcCreateExceptionBean11 = new ZcCreateExceptionBean(11);
        zcCreateExceptionBean11.setContent(andonException.getAndonType().getName());
        zcCreateExceptionBean11.setContentHint(getText("请选择异常类型"));
        zcCreateExceptionBean11.setLeftValue(getText("异常类型") + "：");
        beans.add(zcCreateExceptionBean11);

        ZcCreateExceptionBean zcCreateExceptionBean = new ZcCreateExceptionBean(6);
        zcCreateExceptionBean.setContentHint(getText("请输入") + getText("拒绝理由"));
        beans.add(zcCreateExceptionBean);

        List<FileEntity> fileEntities = new ArrayList<>();
        FileEntity fileEntity = new FileEntity("file_add", "file_add", 5);
        fileEntities.add(fileEntity);
        MeetingPictureBean pictureBean = new MeetingPictureBean(fileEntities);
        beans.add(new ZcCreateExceptionBean(2, pictureBean));

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelableArrayList("zcCreateExceptionBeans", (ArrayList<? extends Parcelable>) beans);
        bundle.putInt("commonAndonType", type);
        bundle.putParcelable("andonException", andonException);
        // This flag is the only extra that separates a refusal from an acceptance, because both
        // use type 4.
        bundle.putBoolean("isRefuseCheck", true);
        startActivity(CommonAndonEditErrorActivity.class, bundle);
    }


    /**
     * 转移异常;
     */
    private void toTransferCommonAndon(String title, int type) {
        List<ZcCreateExceptionBean> beans = new ArrayList<>();
        // 负责人;
        ZcCreateExceptionBean zcCreateExceptionBean9 = new ZcCreateExceptionBean(8);
        zcCreateExceptionBean9.setContentHint(getText("请选择"));
        zcCreateExceptionBean9.setLeftValue(getText("负责人") + "：");
        beans.add(zcCreateExceptionBean9);

        ZcCreateExceptionBean zcCreateExceptionBean11 = new ZcCreateExceptionBean(11);
        zcCreateExceptionBean11.setContent(andonException.getAndonType().getName());
        zcCreateExceptionBean11.setContentHint(getText("请选择异常类型"));
        zcCreateExceptionBean11.setLeftValue(getText("异常类型") + "：");
        beans.add(zcCreateExceptionBean11);

        ZcCreateExceptionBean zcCreateExceptionBean = new ZcCreateExceptionBean(6);
        zcCreateExceptionBean.setContentHint(getText("请描述问题内容"));
        beans.add(zcCreateExceptionBean);

        List<FileEntity> fileEntities = new ArrayList<>();
        FileEntity fileEntity = new FileEntity("file_add", "file_add", 5);
        fileEntities.add(fileEntity);
        MeetingPictureBean pictureBean = new MeetingPictureBean(fileEntities);
        beans.add(new ZcCreateExceptionBean(2, pictureBean));

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelableArrayList("zcCreateExceptionBeans", (ArrayList<? extends Parcelable>) beans);
        bundle.putInt("commonAndonType", type);
        bundle.putParcelable("andonException", andonException);
        startActivity(CommonAndonEditErrorActivity.class, bundle);
    }

    private class MeetingCommentLongClickListener implements ICommonClickCallBack {
        @Override
        public void onClick(int index, Object data) {
            // Only the comment's author may delete it. A long press by anyone else returns without
            // showing the dialog.
            LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1");
            long userId = loginBean.user.id;
            long replyId = adapter.getList().get(index).getCommentBean().userId;
            if (userId != replyId) {
                //不是该评论创建人，无法删除该数据
                return;
            }
            //删除自己的评论
            CommentDialog.of(mContext).text1(getText("删除评论")).text1ClickListener((d, view) -> {
                // The comment id is read again when the delete option is tapped, using the index
                // captured at the long press.
                long id = adapter.getList().get(index).getCommentBean().id;
                // A DELETE request to "appServer/comment/<id>" runs on the io scheduler and is
                // observed on the main thread. A loading indicator is shown on subscribe and
                // stopped on finish, whether the request succeeds or fails. Only a successful
                // response reloads the detail.
                RestClient.create().url("appServer/comment/" + id).build().delete()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            showLoading("");
                        }).doFinally(() -> {
                    stopLoading();
                }).subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        loadDate();
                    }
                });
                // The dialog closes right after the request is subscribed, without waiting for the
                // result; the loading indicator covers the wait.
                d.dismiss();
            }).create().show();
        }
    }
}
