/*
 * Shows a paged list of system messages, lets the user delete one through a confirmation popup,
 * and opens a detail screen chosen by the message type when one is tapped. Replies from Api and
 * MeetingApi arrive in OnNetRequest callbacks that post a what code to mHandler, which runs the
 * list update, delete or navigation code on the main thread. State shared between these calls is
 * page (the page to request), messageBean (the latest parsed page) and deleteMessage (the item the
 * popup would delete). Some detail routes first fetch a configuration over RestClient and store it
 * on MyApplication before opening the screen.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonExceptionDetailActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailLpaDropActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity;
import com.almetec.jy.jycreative.activity.health.CompanyModelHealthActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelLpaActivity;
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity;
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.ReportDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.TF4TaskDetailActivity;
import com.almetec.jy.jycreative.adapter.MessageAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.IMessageListCallBack;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MessageBean;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.PointConfigBean;
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LoginInfoSave;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pull-to-refresh on the recycler view calls onRefresh, because initRecyclerView registers this
 * activity as the refresh listener.
 */
public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These two fields are package-private so the generated view injector can assign them during
     * ButterKnife.inject.
     */
    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;
    /**
     * The page number sent with getMessageList starts at 1. onRefresh sets it back to 1 and
     * onMoreList increments it before each load-more request.
     */
    private int page = 1;
    /**
     * These are the what codes handled by mHandler. Meeting detail and task detail use the literal
     * codes 4 and 5 instead.
     */
    private static final int REFRESH = 1, MORE = 2, DELETE = 3;
    private MessageAdapter adapter;
    /**
     * onSuccess in getDate writes the latest parsed page here, and getMessageSuccess reads it
     * later when the handler runs.
     */
    private MessageBean messageBean;
    /**
     * The requests are kept so onDestroy can dismiss their dialogs. Each meeting or task lookup
     * overwrites onNetRequestDetail, so only the latest lookup's dialog is reachable.
     */
    private OnNetRequest onNetRequest, onNetRequestDel, onNetRequestDetail;
    /**
     * onDelClickListener sets this to the tapped item. The popup's delete button and
     * delMessageSuccess read it.
     */
    private MessageDetailBean deleteMessage;

    /**
     * An event that carries eventCommonSuggestion reloads the list from page 1. Any other event
     * gets only the base class handling.
     */
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null && event.eventCommonSuggestion != null) {
            onRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Injection has to come before initView, because initView and initRecyclerView dereference
        // titleBar and easyRecyclerView.
        ButterKnife.inject(this);
        initView();
        // The first load asks for page 1 with the REFRESH code, so the adapter is cleared and then
        // filled.
        getDate(REFRESH, false);
    }

    @Override
    public void initView() {
        titleBar.getTvTitleCh().setText(getText("系统消息"));
        initRecyclerView();
    }

    @Override
    public void loadDate() {

    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider 10 dp high acts as spacing between cards. With setDrawLastItem the
        // same gap also follows the last item.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), DensityUtils.dp2px(this, 10), 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        adapter = new MessageAdapter(this,
                new MyMessageClickListener());
        // onMoreShow is empty, so only onMoreClick on the footer requests the next page.
        adapter.setMore(getMoreView(this), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                onMoreList();
            }
        });
        adapter.setError(getErrorView(this));
        adapter.setNoMore(getNoMoreView(this));
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setRefreshListener(this);
    }

    private class MyMessageClickListener implements
            IMessageListCallBack {

        /**
         * The position indexes the adapter's current data. The method only records the item and
         * shows the popup, so nothing is deleted unless the user confirms there.
         */
        @Override
        public void onDelClickListener(int pos) {
            if (adapter == null) {
                return;
            }
            List<MessageDetailBean> messageList = adapter.getAllData();
            if (messageList == null || messageList.size() <= 0) {
                return;
            }
            MessageDetailBean message = messageList.get(pos);
            deleteMessage = message;
            showPopup();
        }

        /**
         * Navigation waits for the point configuration request. On success, the stored login's
         * pointConfigs is replaced by a one-element list holding the fetched config, the login is
         * saved, and only then is goToDetail called. If the request fails, the error handler takes
         * over and no screen opens.
         */
        @Override
        public void onToDetailClickListener(int pos) {
            if (adapter == null) {
                return;
            }
            List<MessageDetailBean> messageList = adapter.getAllData();
            if (messageList == null || messageList.size() <= 0) {
                return;
            }
            final MessageDetailBean message = messageList.get(pos);
            // The company models id is set globally before the request, so it is already in place
            // when goToDetail runs.
            MyApplication.getMyApplication().setCompanyModelsId(message.getCompanyModelsId());
            RestClient.create().url("v2/appServer/baseInfo/pointConfig/" + message.getCompanyModelsId())
                    .build()
                    .get()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading(""))
                    .doFinally(() -> stopLoading())
                    .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        @Override
                        public void onNext(String o) {
                            PointConfigBean bean = JSON.parseObject(o, PointConfigBean.class);
                            List<PointConfigBean> list = new ArrayList<>();
                            list.add(bean);
                            LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(MessageActivity.this.mContext, "JYCreateL1");
                            loginBean.pointConfigs = list;
                            LoginInfoSave.saveInfo(MessageActivity.this.mContext, loginBean);
                            goToDetail(message);
                        }
                    });
            // refresh() runs as soon as the request is subscribed, without waiting for the reply
            // or the navigation.
            refresh();
        }

    }

    /**
     * Routes on message.getType(). A type with no matching branch, or a branch whose required
     * field is null, opens nothing.
     */
    private void goToDetail(MessageDetailBean message) {
        if (message.getType() == 8) {
            if (message.getSourceUrl() == null || message.getSourceUrl().isEmpty()) {
                return;
            }
            if (message.getSourceType() == 1 || message.getSourceType() == 0) {
                // The extension is taken from the last dot of the URL, for example ".../a.pdf"
                // gives ".pdf" and opens the PDF viewer, while ".../b.html" gives ".html" and
                // opens the common web view. Any source type other than 0 or 1 always uses the PDF
                // viewer.
                String type = message.getSourceUrl().substring(message.getSourceUrl().lastIndexOf("."));
                if (".pdf".equals(type)) {
                    toPdfWebViewActivity(3, message.getTitle(), "", message.getSourceUrl(), -1);
                } else {
                    toCommonWebViewActivity(3, 5, message.getTitle(), "", message.getSourceUrl(), -1);
                }
            } else {
                toPdfWebViewActivity(3, message.getTitle(), "", message.getSourceUrl(), -1);
            }
        } else if (message.getType() == 3) {
            ActivitySkipUtil.toSuggestionDetailActivity(this, message.getModelType(), message.getObjId(), 0);
        } else if (message.getType() == 6) {
            //评论回复
            if (message.getComment() != null) {
                // The order of these checks matters. The model type 41 tests for object types 9
                // and 10 come before the plain object type 9 test. So a comment with model type 41
                // and object type 9 opens the issue task detail, while model type 40 with object
                // type 9 opens TF4TaskDetailActivity.
                if (message.getComment().objectType == 1) {
                    ActivitySkipUtil.toSuggestionDetailActivity(this, message.getModelType(), message.getComment().objectId, 0);
                } else if (message.getComment().objectType == 5) {
                    getMeetingDetail(message.getComment().objectId);
                } else if (message.getComment().objectType == 6) {
                    //跳转任务详情
                    getTaskDetail(message.getComment().objectId);
                } else if (message.getComment().objectType == 4) {
                    // 去异常详情
                    toZcExceptionDetailActivity(message.getComment().objectId, message.getComment().id);
                } else if (message.getComment().objectType == 7) {
                    // go to details
                    Bundle mBundle = new Bundle();
                    // The exception detail screen receives both the commented object's id and the
                    // comment's own id.
                    mBundle.putLong("objectId", message.getComment().objectId);
                    mBundle.putLong("commentId", message.getComment().id);
                    Intent detailIntent = new Intent(mContext, CommonAndonExceptionDetailActivity.class);
                    detailIntent.putExtras(mBundle);
                    startActivity(detailIntent);

                } else if (message.getModelType() == 41 && message.getComment().objectType == 9) {
                    goToIssueTaskDetail(message);
                } else if (message.getModelType() == 41 && message.getComment().objectType == 10) {
                    goToIssueDetail(message);
                } else if (message.getComment().objectType == 9) {
                    TF4TaskDetailActivity.launch(mContext, message.getComment().objectId, null);
                } else if (message.getComment().objectType == 11) {
                    // The model type and models id are stored on MyApplication before launching,
                    // the same way the other module routes in this method do it.
                    MyApplication.getMyApplication().setCompanyModelType(message.getModelType());
                    MyApplication.getMyApplication().setCompanyModelsId(message.getCompanyModelsId());
                    WorkOrderDetailActivity.launch(mContext, message.getComment().objectId, null);
                } else if (message.getComment().objectType == 12) {
                    MyApplication.getMyApplication().setCompanyModelType(message.getModelType());
                    MyApplication.getMyApplication().setCompanyModelsId(message.getCompanyModelsId());
                    // Model type 45 opens equipment maintenance and any other model type opens the
                    // LPA form. Both use the message's getObjectId, not the comment's objectId.
                    if (message.getModelType() == 45) {
                        EquipmentMaintainDetailActivity.launch(mContext, message.getObjectId());
                    } else {
                        LpaFormDetailActivity.launch(mContext, message.getObjectId());
                    }
                }
            } else {
                // Without a comment, a reply message falls back to the suggestion detail for the
                // message's own objId.
                ActivitySkipUtil.toSuggestionDetailActivity(this, message.getModelType(), message.getObjId(), 0);
            }
        } else if (message.getType() == 7) {
            //LPA
            Bundle bundle = new Bundle();
            if (message.getLpaPlan() != null) {
                // Routes on the LPA plan status. Status 1 opens the creation screen with the plan
                // id, and for model type 40 it opens the health screen with the plan bean instead.
                // Status 2 opens the detail screen by checklist id. Status 3 does nothing.
                // Statuses 4 and 5 open the drop screen by plan id.
                switch (message.getLpaPlan().getStatus()) {
                    case 1:
                        bundle.putInt("lpa_create", 7);
                        bundle.putLong("lpa_plan_id", message.getObjId());
                        bundle.putInt("modelType", message.getModelType());
                        if (message.getModelType() == 40) {
                            bundle.putSerializable("planBean", message.getLpaPlan());
                            startActivity(CompanyModelHealthActivity.class, bundle);
                        } else {
                            startActivity(CompanyModelLpaActivity.class, bundle);
                        }
                        break;
                    case 2:
                        bundle.putLong("lpa_check_list_id", message.getLpaPlan().getChecklistId());
                        startActivity(LpaDetailActivity.class, bundle);
                        break;
                    case 3:
                        break;
                    case 4:
                    case 5:
                        bundle.putLong("id", message.getLpaPlan().getId());
                        startActivity(DetailLpaDropActivity.class, bundle);
                        break;
                }
            }
        } else if (message.getType() == 12) {
            //会议
            MeetingBean meetingBean = JSON.parseObject(JSON.toJSONString(message.getObject()), MeetingBean.class);
            getMeetingDetail(meetingBean == null ? 0 : meetingBean.getId());
        } else if (message.getType() == 13) {
            //会议任务
            MeetingTaskBean meetingTaskBean = JSON.parseObject(JSON.toJSONString(message.getObject()), MeetingTaskBean.class);
            // The same JSON round trip turns the payload into a MeetingTaskBean, and a null result
            // requests task id 0.
            getTaskDetail(meetingTaskBean == null ? 0 : meetingTaskBean.getId());
        } else if (message.getType() == 11) {
            if (message.getZcException() != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("objectId", message.getZcException().getId());
                startActivity(ZcExceptionDetailActivity.class, bundle);
            }
        } else if (message.getType() == 21) {
            goToReportDetailActivity(message);

        } else if (message.getType() == 28) {
            MyApplication.getMyApplication().setCompanyModelType(message.getModelType());
            MyApplication.getMyApplication().setCompanyModelsId(message.getCompanyModelsId());
            // The untyped payload is converted to a TaskBean through a JSON round trip, and its id
            // selects the work order.
            TaskBean taskBean = JSON.parseObject(JSON.toJSONString(message.getObject()), TaskBean.class);
            WorkOrderDetailActivity.launch(mContext, taskBean.getId(), null);
        } else if (message.getType() == 17) {
            Bundle bundle = new Bundle();
            bundle.putLong("objectId", message.getObjId());
            Intent intent = new Intent(this, CommonAndonExceptionDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (message.getType() == 31) {
            Bundle bundle = new Bundle();
            bundle.putLong("id", message.getObjId());
            Intent intent = new Intent(this, EquipmentMaintainDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Fetches the issue configuration for the message's company model. When it parses to a
     * non-null bean, the bean, model type and models id are stored globally before the problem
     * detail screen opens with the comment's objectId. A null parse silently opens nothing.
     */
    private void goToIssueDetail(MessageDetailBean message) {

        Map<String, Object> map = new HashMap<>();
        map.put("companyModelsId", message.getCompanyModelsId());
        RestClient.create().url("v2/appServer/issueServer/issueConfig/app")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(""))
                .doFinally(() -> stopLoading())
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String o) {
                        EHSConfigBean bean = JSON.parseObject(o, EHSConfigBean.class);
                        if (bean == null) {
                            return;
                        }
                        MyApplication.getMyApplication().setEHSConfig(bean);
                        MyApplication.getMyApplication().setCompanyModelType(message.getModelType());
                        MyApplication.getMyApplication().setCompanyModelsId(message.getCompanyModelsId());
                        ProblemDetailActivity.launch(mContext, message.getComment().objectId);

                    }
                });

    }

    /**
     * Uses the same issue configuration request as goToIssueDetail, but opens the task detail
     * screen for the comment's objectId.
     */
    private void goToIssueTaskDetail(MessageDetailBean message) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyModelsId", message.getCompanyModelsId());
        RestClient.create().url("v2/appServer/issueServer/issueConfig/app")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(""))
                .doFinally(() -> stopLoading())
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String o) {
                        EHSConfigBean bean = JSON.parseObject(o, EHSConfigBean.class);
                        if (bean == null) {
                            return;
                        }
                        MyApplication.getMyApplication().setEHSConfig(bean);
                        MyApplication.getMyApplication().setCompanyModelType(message.getModelType());
                        MyApplication.getMyApplication().setCompanyModelsId(message.getCompanyModelsId());
                        TaskDetailActivity.launch(mContext, message.getComment().objectId, null);

                    }
                });
    }

    /**
     * Fetches the EHS configuration for the message's company model. When the bean is non-null, it
     * and the model ids are stored globally and the report detail screen opens for the message's
     * objId.
     */
    private void goToReportDetailActivity(MessageDetailBean message) {

        Map<String, Object> map = new HashMap<>();
        map.put("companyModelsId", message.getCompanyModelsId());
        RestClient.create().url("v2/appServer/EHSServer/ehsConfig")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(""))
                .doFinally(() -> stopLoading())
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String o) {
                        EHSConfigBean bean = JSON.parseObject(o, EHSConfigBean.class);
                        if (bean == null) {
                            return;
                        }
                        MyApplication.getMyApplication().setEHSConfig(bean);
                        MyApplication.getMyApplication().setCompanyModelType(message.getModelType());
                        MyApplication.getMyApplication().setCompanyModelsId(message.getCompanyModelsId());
                        ReportDetailActivity.launch(mContext, message.getObjId());

                    }
                });
    }

    /**
     * The reply body is not parsed here. On success only the requested id is forwarded in a code 4
     * message, and mHandler opens the meeting detail screen from it.
     */
    private void getMeetingDetail(long noticeId) {
        new MeetingApi(this, onNetRequestDetail = new OnNetRequest(this, true, handlerMain) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                Bundle data = new Bundle();
                data.putLong("id", noticeId);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        }).meetingDetail(noticeId);
    }

    /**
     * On success, the requested id is forwarded in a code 5 message, and mHandler opens the task
     * detail screen from it.
     */
    private void getTaskDetail(long noticeId) {
        //获取任务详情
        new MeetingApi(this, onNetRequestDetail = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 5;
                Bundle data = new Bundle();
                data.putLong("id", noticeId);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        }).taskDetail(noticeId);
    }

    /**
     * type must be REFRESH or MORE, because it is sent back unchanged as msg.what and decides
     * whether the list is cleared. messageBean is assigned before the message is posted, so the
     * handler sees the new page. A parse error is reported through onFailure and no message is
     * posted.
     */
    public void getDate(int type, boolean isProgress) {
        new Api(this, onNetRequest = new OnNetRequest(this, isProgress, handlerMain) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    messageBean = JSON.parseObject(result, MessageBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = type;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getText("Oops,出错了"));
                }
            }
        }).getMessageList(page);
    }

    /**
     * A successful delete posts DELETE. The list is then edited in place rather than fetched
     * again.
     */
    private void delMessage(long id) {
        new Api(this, onNetRequestDel = new OnNetRequest(this, true, handlerMain) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = DELETE;
                mHandler.sendMessage(msg);
            }
        }).delMessage(id);
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so every
     * message, and the UI work it triggers, runs there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle data = null;
            switch (msg.what) {
                case REFRESH:
                case MORE:
                    getMessageSuccess(msg.what);
                    break;
                case DELETE:
                    delMessageSuccess();
                    break;
                // Only the meeting id is carried to the detail screen, and meetingBean is put as
                // null.
                case 4:
                    //会议详情
                    Bundle bundle = new Bundle();
                    data = msg.getData();
                    bundle.putLong("id", data.getLong("id"));
                    bundle.putInt("createType", 12);
                    bundle.putString("title", getText("会议详情"));
                    bundle.putParcelable("meetingBean", null);
                    bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());
                    Intent intent = new Intent();
                    intent.setClass(mContext, MeetingDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 5:
                    //任务详情
                    data = msg.getData();
                    ActivitySkipUtil.toMeetDetailActivity(MessageActivity.this, data.getLong("id"), 13, getText("任务详情"));
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Matching by id rather than by position means the right row is removed even if the list
     * changed between the tap and the server's reply.
     */
    private void delMessageSuccess() {
        if (adapter != null) {
            List<MessageDetailBean> messageList = adapter.getAllData();
            if (messageList != null && messageList.size() > 0) {
                for (int i = 0; i < messageList.size(); i++) {
                    if (messageList.get(i).getId() == deleteMessage.getId()) {
                        adapter.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The refresh spinner is always stopped. REFRESH clears the adapter before adding and MORE
     * appends. Example: a refresh returning 20 items with hasNextPage true shows 20 rows, and a
     * load-more returning 5 with hasNextPage false shows 25 and switches the footer to the no-more
     * view.
     */
    private void getMessageSuccess(int type) {
        easyRecyclerView.setRefreshing(false);
        if (messageBean != null && adapter != null) {
            if (type == REFRESH) {
                adapter.clear();
            }
            adapter.addAll(messageBean.list);
            if (!messageBean.hasNextPage) {
                adapter.stopMore();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Any progress dialog still showing for the tracked requests is dismissed, so no dialog window
     * outlives the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequestDel != null && onNetRequestDel.dialog != null) {
            onNetRequestDel.dialog.dismiss();
        }
        if (onNetRequestDetail != null && onNetRequestDetail.dialog != null) {
            onNetRequestDetail.dialog.dismiss();
        }
    }

    /**
     * Reloading starts again from page 1 without the progress flag.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getDate(REFRESH, false);
    }

    /**
     * The page is incremented before the request, so page 1 becomes 2 and page 2 is fetched.
     */
    private void onMoreList() {
        page++;
        getDate(MORE, true);
    }

    /**
     * Shows a full-screen confirmation popup. Tapping its root area just dismisses it, while the
     * delete button dismisses it and deletes the item stored in deleteMessage.
     */
    private void showPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_message_delete, null, false);

        LinearLayout llRoot = (LinearLayout) contentView.findViewById(R.id.ll_root);
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);

        // The PopupWindow is built only on the first call and then reused for later calls.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable combined with outside-touchable and focusable lets outside
            // touches and the back key dismiss the popup.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
        }

        mPopupWindow.showAtLocation(this.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Deletes the item recorded by the most recent delete tap.
                delMessage(deleteMessage.getId());
            }
        });
    }

    /**
     * Created lazily in showPopup and checked for null before each dismiss.
     */
    PopupWindow mPopupWindow = null;
}
