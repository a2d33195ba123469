/*
 * Shows the signed-in user's paged task-reminder list and acts on its rows: meeting accept,
 * refuse, release and cancel, suggestion and exception details, and LPA check plans. List requests
 * go through Api using a shared page counter, and each parsed response is stored in messageBean
 * and handed to mHandler, which fills the adapter. LPA checks run as a LiveData chain.
 * checkLpaPlan stores planBean, the config observer picks scan, NFC or draft restore, and the
 * scan, restore, form and delete observers open LpaCreateFormActivity in the matching mode.
 * EventBus subscribers, pull-to-refresh and onResume reload the list from page 1.
 */
package com.almetec.jy.jycreative.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bertsir.zbar.Qr.ScanResult;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaDropProcessActivity;
import com.almetec.jy.jycreative.activity.lpa_new.NFCActivity;
import com.almetec.jy.jycreative.adapter.TaskAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.MeetingApi;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.basecallback.ILpaTaskPlanClickCallBack;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;
import com.almetec.jy.jycreative.bean.MeetInviteUserBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MessageBean;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.PointConfigBean;
import com.almetec.jy.jycreative.bean.ScanBean;
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;
import com.almetec.jy.jycreative.event.CancelMeetingEvent;
import com.almetec.jy.jycreative.event.RefreshTaskListEvent;
import com.almetec.jy.jycreative.event.RefreshTaskRemindListEvent;
import com.almetec.jy.jycreative.event.ReleaseMeetingEvent;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.repository.LpaRepository;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DialogHelper;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.LoginInfoSave;
import com.almetec.jy.jycreative.utils.ScanHelper;
import com.almetec.jy.jycreative.utils.Util;
import com.almetec.jy.jycreative.viewholder.AdviseViewHolder;
import com.almetec.jy.jycreative.viewholder.TaskAndonViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalritra.common.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//消息列表
public class TaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set by ButterKnife.inject in onCreate, so nothing that touches these views may run before
     * that call.
     */
    @InjectView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @InjectView(R.id.title_bar)
    TitleBar titleBar;


    /**
     * Read from local storage in initView. getMessageListSuccess and checkLpaPlan read its user
     * and index models, and MyViewClickListener replaces its point configs and saves it back.
     */
    private LoginBean loginBean;
    /**
     * Latest parsed list response. It is written in the request callback and read later by
     * mHandler when it handles the REFRESH or MORE message.
     */
    private MessageBean messageBean;
    /**
     * Next page to request. It is reset to 1 on refresh, incremented by onMyMore, and rolled back
     * after a failed MORE request.
     */
    private int page = 1;
    /**
     * REFRESH and MORE also serve as mHandler message codes, so they must stay distinct from 3, 4,
     * LPA_TASK_DROP and LPA_TASK_DROP_DROP.
     */
    private static final int REFRESH = 1;
    private static final int MORE = 2;
    private TaskAdapter adapter;
    private OnNetRequest onNetRequest;

    /**
     * Receives the LPA config from getLpaConfig and decides how a check starts. The delete
     * observer also reads its last value.
     */
    private MutableLiveData<LpaConfigBean> lpaConfigLiveDate = new MutableLiveData<>();
    /**
     * Each LiveData here is filled by LpaRepository and consumed by an observer registered in
     * onCreate against this activity's lifecycle.
     */
    private MutableLiveData<List<ScanResultBean>> scanResultListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<LpaCreateFormBean>> planFormLiveData = new MutableLiveData<>();
    /**
     * A null value means there is no saved draft. A non-null list is a draft whose first entry's
     * area is compared with planBean.
     */
    private MutableLiveData<List<LpaCreateFormBean>> restoreLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteCallbackLiveData = new MutableLiveData<>();
    /**
     * Plan from the latest checkLpaPlan event. Every LPA observer reads this field, so it must be
     * set before any of them fires, and it always reflects the most recent event.
     */
    private ScanResultBean.PlanDataListBean planBean;


    /**
     * Built on the main thread with no looper argument, so it uses the main looper and every case
     * runs on the UI thread. Codes 1 and 2 fill the list, 3 stops the refresh spinner after a
     * failure, 4 reloads after an accepted invite, and 10 and 11 close the drop dialog and reload.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                case MORE:
                    getMessageListSuccess(msg.what);
                    break;
                case 3://下啦刷新错误
                    easyRecyclerView.setRefreshing(false);
                    break;
                case 4:
                    onRefresh();
                    break;
                // The null and isShowing check lets this case run whether or not the drop dialog
                // is still open.
                case LPA_TASK_DROP:
                case LPA_TASK_DROP_DROP:
                    if (dialogLpaDrop != null && dialogLpaDrop.isShowing()) {
                        dialogLpaDrop.dismiss();
                    }
                    showShortToast(getText("操作成功"));
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The confirm dialog's listener sends deleteMeeting, and a successful reply reloads the list
     * from page 1. An exception raised while handling the success is reported through onFailure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelMeeting(CancelMeetingEvent cancelMeetingEvent) {
        DialogHelper.buildDialogConfirm(TaskActivity.this, "您确定要取消次会议吗?", getText("确定"), getText("取消"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MeetingApi(TaskActivity.this, new OnNetRequest(TaskActivity.this, true, handlerMain) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            onRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(getText("Oops,出错了"));
                        }
                    }
                }).deleteMeeting(cancelMeetingEvent.getMeetingBean());
            }
        }).show();

    }

    /**
     * Uses the same confirm-then-request flow as cancelMeeting, but after confirmMeeting succeeds
     * it also opens the meeting detail with createType 12. The meeting type follows the current
     * company model type: 32 and 36 give project, 34 gives online, 35 gives hierarchical, and any
     * other value keeps the project default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void releaseMeeting(ReleaseMeetingEvent releaseMeetingEvent) {
        DialogHelper.buildDialogConfirm(TaskActivity.this, getText("您确定要发布此会议吗"), getText("确定"), getText("取消"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MeetingApi(TaskActivity.this, new OnNetRequest(TaskActivity.this, true, handlerMain) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            onRefresh();
                            int meetingType = MeetingCreateActivity2.getMEETING_PROJECT();
                            switch (MyApplication.getMyApplication().getCompanyModelType()) {
                                case 32:
                                case 36:
                                    meetingType = MeetingCreateActivity2.getMEETING_PROJECT();
                                    break;
                                case 34:
                                    meetingType = MeetingCreateActivity2.getMEETING_ONLINE();
                                    break;
                                case 35:
                                    meetingType = MeetingCreateActivity2.getMEETING_HIERARCHICAL();
                                    break;
                                default:
                                    break;
                            }
                            ActivitySkipUtil.toMeetDetailActivity(
                                    mContext,
                                    releaseMeetingEvent.getMeetingBean().getId(),
                                    12,
                                    LanguageV2Util.getText("会议详情"),
                                    null,
                                    meetingType);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(getText("Oops,出错了"));
                        }
                    }
                }).confirmMeeting(releaseMeetingEvent.getMeetingBean());
            }
        }).show();
    }

    /**
     * Reloads from page 1 when the event carries a suggestion, or an e-meeting payload whose flag
     * is 22, 28, 31, 42, 43 or 51. Other flags are ignored. Both checks run independently, so one
     * event can trigger two reloads.
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean != null && eventFilterBean.eventCommonSuggestion != null) {
            onRefresh();
        }
        if (eventFilterBean != null && eventFilterBean.eventBusEMeetingBean != null) {
            int flag = eventFilterBean.eventBusEMeetingBean.getFlag();
            if (flag == 22) {
                onRefresh();
            } else if (flag == 28) {
                onRefresh();
            } else if (flag == 31) {
                onRefresh();
            } else if (flag == 51) {
                onRefresh();
            } else if (flag == 42) {
                onRefresh();
            } else if (flag == 43) {
                onRefresh();
            }
        }
    }

    /**
     * Order matters here. The layout is set before injection, and injection happens before
     * initView, which uses titleBar and easyRecyclerView. The first load shows a progress dialog,
     * and onResume then calls onRefresh as well, so first display sends two page-1 requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.inject(this);
        initView();
        getMessageLists(REFRESH, true);

        // Chooses the check entry point from the config's check types: 1 or 2 enable scanning, 4
        // enables NFC and 8 enables draft restore. When restore is open it wins and goes straight
        // to the saved draft. Otherwise no open way shows a toast, one way starts directly, and
        // two or more open the chooser. For example, scan and NFC open without restore gives count
        // 2 and the bottom sheet.
        lpaConfigLiveDate.observe(this, new Observer<LpaConfigBean>() {
            @Override
            public void onChanged(LpaConfigBean lpaConfigBean) {
                int count = 0;
                boolean scan = LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 2) || LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 1);
                boolean nfc = LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 4);
                boolean restore = LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 8);

                if (scan) {
                    ++count;
                }
                if (nfc) {
                    ++count;
                }
                if (restore) {
                    ++count;
                }

                if (restore) {
                    LpaRepository.INSTANCE.getSavedData(restoreLiveData);
                    return;
                }

                if (count == 0) {
                    showShortToast("暂时无法进行检查，请联系管理员配置检查方式");
                } else if (count == 1) {
                    if (scan) {
                        scanCode();
                    } else if (nfc) {
                        startNfc();
                    } else {
                        createForm();
                    }
                } else {
                    chooseWayToCreateForm();
                }
            }
        });

        // Accepts only results whose company model id equals the current one and whose area
        // matches planBean's area, and each such result requests the plan's check form. A
        // wrong-area result shows a toast, while results for another company are skipped silently,
        // so a list with no match for this company does nothing.
        scanResultListLiveData.observe(this, new Observer<List<ScanResultBean>>() {
            @Override
            public void onChanged(List<ScanResultBean> scanResultBeans) {
                if (scanResultBeans == null || scanResultBeans.isEmpty()) {
                    showShortToast("请扫描正确的二维码");
                    return;
                }

                for (ScanResultBean bean : scanResultBeans) {
                    if (MyApplication.getMyApplication().getCompanyModelsId() != bean.getCompanyModelsId()) {
                        continue;
                    }
                    if (bean.getArea().id != planBean.getAreaId()) {
                        showShortToast("请扫描正确的二维码");
                        continue;
                    }

                    // Runs once per matching result, so several matches lead to several form
                    // requests and launches.
                    LpaRepository.INSTANCE.getCheckFormByPlanId(planBean.getAreaId(), planBean, planFormLiveData);
                }
            }
        });

        // Stores the fetched form list on the application as restore data and opens the form
        // screen in mode 2 with the plan's id.
        planFormLiveData.observe(this, new Observer<List<LpaCreateFormBean>>() {
            @Override
            public void onChanged(List<LpaCreateFormBean> lpaCreateFormBeanList) {
                MyApplication.getMyApplication().setRestoreData(lpaCreateFormBeanList);
                LpaCreateFormActivity.launch(mContext, 2, null, null, planBean.getPlanData().getId());
            }
        });

        // With no draft, remind-task plans (model type 43) open through launchByRemindTask, plans
        // with a positive area id fetch their form first, and all others open an empty form in
        // mode 0.
        restoreLiveData.observe(this, (lpaCreateFormBeans) -> {
            if (lpaCreateFormBeans == null) {
                if (planBean.getModelType() == 43) {
                    LpaCreateFormActivity.launchByRemindTask(mContext, planBean.getArea(), planBean.getClassRun(), planBean.getObjectId());
                    return;
                }
                if (planBean.getAreaId() > 0) {
                    LpaRepository.INSTANCE.getCheckFormByPlanId(planBean.getAreaId(), planBean, planFormLiveData);
                    return;
                }

                LpaCreateFormActivity.launch(mContext, 0, null, null, planBean.getPlanData().getId());
                return;
            }

            // With a draft, plans without an area or of model type 43 let the user resume it in
            // mode 1 or delete it. Plans with an area resume silently only when the draft's first
            // form has the same area. Otherwise the draft is deleted without asking and the delete
            // observer continues. The area comparison assumes the list has at least one entry.
            if (planBean.getAreaId() <= 0 || planBean.getModelType() == 43) {
                DialogHelper.buildDialogConfirm(mContext, "有未提交的检查单，是否继续填写", "确定", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.getMyApplication().setRestoreData(lpaCreateFormBeans);
                        LpaCreateFormActivity.launch(mContext, 1, null, null, null);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LpaRepository.INSTANCE.deleteUnSubmitForm(deleteCallbackLiveData);
                    }
                }).show();
            } else {
                if (planBean.getAreaId() == lpaCreateFormBeans.get(0).getArea().id) {
                    MyApplication.getMyApplication().setRestoreData(lpaCreateFormBeans);
                    LpaCreateFormActivity.launch(mContext, 1, null, null, null);
                } else {
                    LpaRepository.INSTANCE.deleteUnSubmitForm(deleteCallbackLiveData);
                }
            }
        });

        // Runs after a draft is deleted and repeats the no-draft branches of the restore observer.
        // It differs only in the last branch, which also toasts before launching. The
        // Boolean value is not checked, so every emission proceeds.
        deleteCallbackLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LpaConfigBean lpaConfigBean = lpaConfigLiveDate.getValue();
                if (planBean.getModelType() == 43) {
                    LpaCreateFormActivity.launchByRemindTask(mContext, planBean.getArea(), planBean.getClassRun(), planBean.getObjectId());
                    return;
                }
                if (planBean.getAreaId() > 0) {
                    LpaRepository.INSTANCE.getCheckFormByPlanId(planBean.getAreaId(), planBean, planFormLiveData);
                } else {
                    ToastUtil.showShort(mContext, "删除成功");
                    LpaCreateFormActivity.launch(mContext, 0, null, null, planBean.getPlanData().getId());
                }
            }
        });


    }

    /**
     * Reloads page 1 on every return to the screen, without a progress dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * 选择填写检查单方式
     */
    private void chooseWayToCreateForm() {
        // Reads the config stored on the application, not the LiveData value that led here. The
        // config observer calls this only when restore is off in its value, so the restore row
        // shows only if the two configs differ.
        LpaConfigBean lpaConfigBean = MyApplication.getMyApplication().getLpaConfigBean();
        boolean scan = LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 2) || LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 1);
        boolean nfc = LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 4);
        boolean restore = LpaConfigBean.isOpenFunc(lpaConfigBean.getCheckType(), 8);


        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(TaskActivity.this.mContext, R.style.BottomSheetStyle);
        View view = View.inflate(TaskActivity.this.mContext, R.layout.sheet_lpa_create_form, null);

        RelativeLayout layoutScan = view.findViewById(R.id.layout_scan);
        RelativeLayout layoutNfc = view.findViewById(R.id.layout_nfc);
        RelativeLayout layoutRestore = view.findViewById(R.id.layout_restore);
        // Each row starts its action and then dismisses the sheet.
        layoutScan.setOnClickListener((v) -> {
            scanCode();
            bottomSheetDialog.dismiss();
        });

        layoutNfc.setOnClickListener((v) -> {
            startNfc();
            bottomSheetDialog.dismiss();
        });

        layoutRestore.setOnClickListener((v) -> {
            LpaRepository.INSTANCE.getSavedData(restoreLiveData);
            bottomSheetDialog.dismiss();
        });

        if (scan) {
            layoutScan.setVisibility(View.VISIBLE);
        } else {
            layoutScan.setVisibility(View.GONE);
        }

        if (nfc) {
            layoutNfc.setVisibility(View.VISIBLE);
        } else {
            layoutNfc.setVisibility(View.GONE);
        }

        if (restore) {
            layoutRestore.setVisibility(View.VISIBLE);
        } else {
            layoutRestore.setVisibility(View.GONE);
        }

        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.show();
    }

    /**
     * 扫码填写
     */
    private void scanCode() {
        // The decoded content goes to parseScan, the same parser that NFC input uses.
        ScanHelper.getInstance().scan(
                getText("请将二维码对准扫码框"),
                3,
                this,
                new ScanHelper.ScanCallback() {
                    @Override
                    public void onScanSuccess(ScanResult result) {
                        String resultStr = result.getContent();
                        parseScan(resultStr);
                    }
                });
    }

    private void startNfc() {
        // The NFC screen returns the tag content as text, which is parsed like a QR result. The
        // callback hands back null as its return value.
        NFCActivity.launch(mContext, (nfcContent) -> {
            String resultStr = nfcContent;
            parseScan(resultStr);
            return null;
        });

    }

    /**
     * Accepts two formats: an http or https URL whose query holds type and code, or JSON that maps
     * to ScanBean, whose data is used as the code. Any exception, such as a URL without '?', a
     * non-numeric type or malformed JSON, ends in the catch and its toast.
     */
    private void parseScan(String resultStr) {
        try {
            if (resultStr.startsWith("http://") || resultStr.startsWith("https://")) {
                // Everything before the first '?' is the base URL. With no '?', indexOf gives -1
                // and substring throws.
                String baseUrl = resultStr.substring(0, resultStr.indexOf("?"));
                String type = Util.getValueByName(resultStr, "type");
                String code = Util.getValueByName(resultStr, "code");
                // Type "1" is dropped silently and no request is sent.
                if ("1".equals(type)) {
                    return;
                }
                int typeInt = Integer.parseInt(type);

                // On success the plans for the scanned code are looked up. For example,
                // "...?type=2&code=A1" sends getScanCode(base, "2", "A1") and then
                // getScanResultList("A1").
                MeetingApi api = new MeetingApi(mContext, new OnNetRequest(mContext, true, handlerMain) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        ScanBean bean = new ScanBean();
                        bean.setType(typeInt);
                        bean.setData(result);

                        LpaRepository.INSTANCE.getScanResultList(code, scanResultListLiveData);
                    }
                });

                api.getScanCode(baseUrl, type, code);
                return;
            }
            // Non-URL input must parse as ScanBean JSON, and its data field is the code sent to
            // the scan-result lookup.
            ScanBean bean = JSON.parseObject(resultStr, ScanBean.class);
            LpaRepository.INSTANCE.getScanResultList(bean.getData(), scanResultListLiveData);
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("请扫描正确的二维码或条码");
        }
    }

    /**
     * 直接填写
     */
    private void createForm() {
        // Direct entry still goes through the draft lookup, so a saved draft is offered before a
        // new form.
        LpaRepository.INSTANCE.getSavedData(restoreLiveData);
    }


    @Override
    public void initView() {
        // Must run before the first list response is handled, because getMessageListSuccess reads
        // loginBean.indexModels.
        loginBean = (LoginBean) new InputUtil().readObjectFromLocal(this, "JYCreateL1");
        titleBar.getTvTitleCh().setText(getText("任务提醒"));
        initRecyclerView();
    }

    @Override
    public void loadDate() {
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // TaskAdapter takes these listeners by position, so their order must match its
        // constructor's parameters.
        adapter = new TaskAdapter(this, new MyLpaTaskClickListener(), new MyViewClickListener(), null, null,
                new MyAndonViewClickListener(), new MyCommonClickListener(), new MyCheckLargePictureClickListener(),
                new MeetClickListener(), new AcceptMeetingClickListener(), new RefusedMeetingClickListener(), new TaskClickListener()
                , new AcceptAttendInviteClickListener(), new RefusedAttendInviteClickListener());
        // Tapping the load-more footer requests the next page. Merely showing the footer does
        // nothing.
        adapter.setMore(getMoreView(this), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                onMyMore();
            }
        });
        adapter.setError(getErrorView(this));
        adapter.setNoMore(getNoMoreView(this));
        // This activity is the pull-to-refresh listener, so a pull calls onRefresh.
        easyRecyclerView.setRefreshListener(this);
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(adapter);
    }

    /**
     * Only operate events for lpaPlanTask work that were agreed or rejected reload the list, with
     * a progress dialog. All other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperateEvent(OperateTypeBean event) {
        if (TextUtils.isEmpty(event.getWorkType()) ||
                !"lpaPlanTask".equals(event.getWorkType())) {
            return;
        }
        if (event.isAgree() || event.isReject()) {
            page = 1;
            getMessageLists(REFRESH, true);
        }
    }

    private void meetAgreeInvite(long id) {
        // On success, code 4 is posted so that mHandler reloads the list.
        MeetingApi api = new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 4;
                mHandler.sendMessage(message);
            }
        });
        api.meetInviteAgree(id);
    }

    private void meetAccept(MeetingBean item) {
        // Builds a one-entry dialog description, and ConfirmAttendMeet sends the acceptance when
        // the user confirms.
        DialoCreateBean creteBean = new DialoCreateBean(1,
                getText("消息提示"), getText("确定参加此会议？"), getText("确定"), getText("取消"));
        List<DialoCreateBean> createBeanList = new ArrayList<>();
        createBeanList.add(creteBean);
        openEMeetingDialog(true, createBeanList, item, new ConfirmAttendMeet());
    }

    private class ConfirmAttendMeet implements IEDialogCallBack<MeetingBean> {
        @Override
        public void onYesClick(MeetingBean object) {
            // A null meeting sends id 0.
            onMeetAccept(object == null ? 0 : object.getId());
        }
    }


    private void onMeetAccept(final long id) {
        // After the server accepts, the list reloads and the meeting detail opens with the meeting
        // type picked from the company model type, as in releaseMeeting.
        MeetingApi api = new MeetingApi(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                onRefresh();
                int meetingType = MeetingCreateActivity2.getMEETING_PROJECT();
                switch (MyApplication.getMyApplication().getCompanyModelType()) {
                    case 32:
                    case 36:
                        meetingType = MeetingCreateActivity2.getMEETING_PROJECT();
                        break;
                    case 34:
                        meetingType = MeetingCreateActivity2.getMEETING_ONLINE();
                        break;
                    case 35:
                        meetingType = MeetingCreateActivity2.getMEETING_HIERARCHICAL();
                        break;
                    default:
                        break;
                }
                ActivitySkipUtil.toMeetDetailActivity(
                        mContext,
                        id,
                        12,
                        LanguageV2Util.getText("会议详情"),
                        null,
                        meetingType);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }


            @Override
            public void onFailure(String error, boolean isShowDialog) {
                super.onFailure(error, isShowDialog);
            }
        });
        api.meetAgree(id);
    }


    /**
     * Runs on the main thread for REFRESH and MORE. It returns early if the view or adapter is
     * gone, clears rows only for REFRESH so that MORE appends, and fills display names before
     * adding. When the server reports no next page, stopMore replaces the footer with the no-more
     * view.
     */
    private void getMessageListSuccess(int type) {
        if (easyRecyclerView == null) return;
        easyRecyclerView.setRefreshing(false);
        if (adapter == null) return;
        if (type == REFRESH) {
            adapter.clear();
        }
        if (messageBean != null) {
            if (messageBean.list != null && messageBean.list.size() > 0) {
                // Each row gets a model type name from its company model id through
                // loginBean.indexModels. LPA plan rows (type 7) and advise rows (type 3) set it on
                // their nested object, the other listed types set it on the row itself, and
                // unlisted types get none.
                for (MessageDetailBean detailBean : messageBean.list) {
                     if (detailBean.getType() == 7) {
                        detailBean.setType(7);
                        if (detailBean.getLpaPlan() != null) {
                            detailBean.getLpaPlan().setCompanyModelsId(detailBean.getCompanyModelsId());
                            detailBean.getLpaPlan().setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                        }
                    } else if (detailBean.getType() == 3) {
                        // Type 3 rows must carry an advise. Those whose advise model type is 13,
                        // 14 or 16 are retyped to 111 before reaching the adapter, and their
                        // advise also receives the company model id.
                        if (detailBean.getAdvise().getModelType() == 13
                                || detailBean.getAdvise().getModelType() == 14
                                || detailBean.getAdvise().getModelType() == 16) {
                            detailBean.setType(111);
                            detailBean.getAdvise().setCompanyModelsId(detailBean.getCompanyModelsId());
                        }
                        detailBean.getAdvise().setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    } else if (detailBean.getType() == 13 || detailBean.getType() == 24 || detailBean.getType() == 14 || detailBean.getType() == 15 || detailBean.getType() == 16
                            || detailBean.getType() == 11) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    } else if (detailBean.getType() == 17) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    } else if (detailBean.getType() ==18) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }else if (detailBean.getType() == 20 || detailBean.getType() == 19) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }  else if (detailBean.getType() == 23 || detailBean.getType() == 22) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }else if (detailBean.getType() == 26) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }  else if (detailBean.getType() == 25) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    } else if (detailBean.getType() == 27) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }else if (detailBean.getType() ==28) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }else if (detailBean.getType() ==29) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }else if (detailBean.getType() ==30) {
                        detailBean.setModelTypeName(getModelNameByModelType(detailBean.getCompanyModelsId(), loginBean.indexModels));
                    }

                }
            }
            // If no response has been parsed, messageBean is null, nothing is added and the footer
            // stays as it is.
            adapter.addAll(messageBean.list);
            if (!messageBean.hasNextPage) {
                adapter.stopMore();
            }
        }
    }

    private void getMessageLists(final int type, boolean isDialog) {
        // Captures the page at request time so a failed MORE rolls back only if nothing has
        // changed page since. For example, after onMyMore moves 1 to 2, a failure returns it to 1.
        // If onRefresh had reset it to 1 meanwhile, 1 differs from 2 and no rollback takes it to
        // 0.
        final int requestedPage = page;
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, isDialog, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    messageBean = com.alibaba.fastjson.JSON.parseObject(result, MessageBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = type;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error takes the same path as a network failure, including the page
                    // rollback and the spinner stop.
                    onFailure(getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                if (type == MORE && page == requestedPage) {
                    --page;
                }
                Message message = mHandler.obtainMessage();
                // Code 3 only stops the refresh spinner, and the rows already shown stay.
                message.what = 3;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String error, boolean isShowDialog) {
                super.onFailure(error, isShowDialog);
                // Forwards to the one-argument failure so the rollback and spinner stop also
                // happen on this path.
                onFailure("");
            }
        });

        // Sends the current page, which equals requestedPage at this point.
        api.getMessageListTask(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog of the request last stored in onNetRequest is dismissed, because
        // getMessageLists, meetAgreeInvite and onMeetAccept each overwrite that field.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshTaskRemindListEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTask(RefreshTaskListEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and loads without a progress dialog, and mHandler clears the adapter
        // when the response arrives.
        page = 1;
        getMessageLists(REFRESH, false);
    }

    public void onMyMore() {
        // Advances page before requesting, and getMessageLists undoes this on failure.
        ++page;
        getMessageLists(MORE, true);
    }

    /**
     * Receives LPA plan actions over EventBus and stores the plan for the LiveData observers. Item
     * type 0 starts a check, 1 handles revocation, 2 shows drop progress and 3 drops with mode 1.
     * With status 14, the plan's user gets the check (type 0) or cancelRevoke (type 1). The audit
     * user gets agreeRevoke (type 0) or a drop with mode 2 (type 1), and anyone else gets nothing.
     * With any other status, type 0 checks and type 1 cancels. A null plan user falls through to
     * the audit-user comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkLpaPlan(ScanResultBean.PlanDataListBean planBean) {
        this.planBean = planBean;

        if (planBean.getItemType() == 0) {
            if (planBean.getStatus() == 14) {
                if (planBean.getUser() != null && planBean.getUser().id == loginBean.user.id) {
                    LpaRepository.INSTANCE.getLpaConfig(lpaConfigLiveDate);
                } else if (planBean.getAuditUserId() == loginBean.user.id) {
                    agreeRevoke(planBean);
                }
            } else {
                LpaRepository.INSTANCE.getLpaConfig(lpaConfigLiveDate);
            }
        } else if (planBean.getItemType() == 1) {//撤销
            if (planBean.getStatus() == 14) {
                if (planBean.getUser() != null && planBean.getUser().id == loginBean.user.id) {
                    cancelRevoke(planBean);
                } else if (planBean.getAuditUserId() == loginBean.user.id) {
                    onLpaDrop(this, planBean.getId(), 2);
                }
            } else {
                cancelRevoke(planBean);
            }
        } else if (planBean.getItemType() == 2) {//查看进度
            seeProcess(planBean);
        } else if (planBean.getItemType() == 3) {
            onLpaDrop(this, planBean.getId(), 1);
        }
    }

    private void agreeRevoke(ScanResultBean.PlanDataListBean planBean) {
        // Sends a PUT to the agree-drop endpoint for this plan on the io scheduler and handles the
        // reply on the main thread. Loading shows on subscribe and hides in doFinally after
        // success or error. An empty response body neither shows a toast nor reloads, and errors
        // go to the shared error handler.
        RestClient.create()
                .url("/v2/appServer/lpaServer/plan/agreeDrop/" + planBean.getId())
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> {
                    showLoading("");
                })
                .doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }

                        showShortToast("同意成功");
                        onRefresh();
                    }
                });
    }

    private void cancelRevoke(ScanResultBean.PlanDataListBean planBean) {
        // Same flow as agreeRevoke, but against the cancel-drop endpoint.
        RestClient.create()
                .url("/v2/appServer/lpaServer/plan/cancelDrop/" + planBean.getId())
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> {
                    showLoading("");
                })
                .doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }

                        showShortToast("取消成功");
                        onRefresh();
                    }
                });
    }

    private void seeProcess(ScanResultBean.PlanDataListBean planBean) {
        // Reads the planBean field, which checkLpaPlan has just set to the same plan as the
        // parameter.
        LpaDropProcessActivity.launch(mContext, this.planBean.getId());
    }

    private class MyViewClickListener implements AdviseViewHolder.MyViewClick {
        @Override
        public void click(AdviseBean item, int flag) {
            // Switches the application's current company model id and type to the item's values
            // before loading that company's point config. The response replaces
            // loginBean.pointConfigs with a one-entry list, and loginBean is saved before the
            // detail opens. refresh() runs right after subscribing, before the response arrives.
            if (item != null) {
                MyApplication.getMyApplication().setCompanyModelsId(item.getCompanyModelsId());
                MyApplication.getMyApplication().setCompanyModelType(item.getModelType());

                RestClient.create()
                        .url("v2/appServer/baseInfo/pointConfig/" + item.getCompanyModelsId())
                        .build()
                        .get()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe((disposable) -> {
                            showLoading("");
                        })
                        .doFinally(TaskActivity.this::stopLoading)
                        .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                            @Override
                            public void onNext(String s) {
                                PointConfigBean pointConfigBean = JSON.parseObject(s, PointConfigBean.class);
                                List<PointConfigBean> pointConfigBeans = new ArrayList<>();
                                pointConfigBeans.add(pointConfigBean);
                                loginBean.pointConfigs = pointConfigBeans;

                                LoginInfoSave.saveInfo(mContext, loginBean);
                                ActivitySkipUtil.toSuggestionDetailActivity(TaskActivity.this, item.getModelType(), item.getId(), 0);
                            }
                        });
                refresh();
            }
        }

        @Override
        public void girdClick(int position, List<String> item, AdviseBean item2) {
            // An image tap opens the large-picture viewer at the tapped index.
            checkPictureLargeActivity(item, position);
        }
    }


    private class MeetClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean item) {
            // Opens the detail with createType 12, and a null meeting uses id 0.
            ActivitySkipUtil.toMeetDetailActivity(TaskActivity.this, item == null ? 0 : item.getId(), 12, getText("会议详情"));
        }
    }

    private class AcceptMeetingClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean item) {
            meetAccept(item);
        }
    }

    private class RefusedMeetingClickListener implements ICommonClickCallBack<MeetingBean> {
        @Override
        public void onClick(int position, MeetingBean item) {
            // Opens the refusal screen with code 24, which needs a non-null item.
            ActivitySkipUtil.toMeetingOperateActivity(TaskActivity.this, 24, getText("拒绝"), item, item.getId());
        }
    }

    private class TaskClickListener implements ICommonClickCallBack<MeetingTaskBean> {

        @Override
        public void onClick(int position, MeetingTaskBean item) {
            // Tasks outside model type 36 open the task detail with createType 13. For model type
            // 36, task type 13 opens a measure detail with a MeetingBean built from the task's
            // users, which needs item.getUser() to be non-null. Task type 18 opens a problem
            // detail with createType 38 and no bean, and any other type does nothing.
            if (item == null) {
                return;
            }
            if (item.getModelType() != 36) {
                ActivitySkipUtil.toMeetDetailActivity(TaskActivity.this, item.getId(), 13, getText("任务详情"));
            } else if (item.getModelType() == 36
                    && item.getType() == 13) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", item.getId());
                bundle.putInt("createType", 13);
                bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());
                bundle.putString("title", "计划措施详情");
                MeetingBean bean = new MeetingBean();
                bean.setUsers(item.getUsers());
                bean.setUserId(item.getUserId());
                bean.setUserName(item.getUser().name);
                bundle.putParcelable("meetingBean", bean);
                Intent intent = new Intent(TaskActivity.this.mContext, MeetingDetailActivity.class);
                intent.putExtras(bundle);
                TaskActivity.this.mContext.startActivity(intent);
            } else if (item.getModelType() == 36
                    && item.getType() == 18) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", item.getId());
                bundle.putInt("createType", 38);
                bundle.putInt("meetingType", MeetingCreateActivity2.getMEETING_PROJECT());
                bundle.putString("title", getText("问题点详情"));
                bundle.putParcelable("meetingBean", null);
                Intent intent = new Intent(TaskActivity.this.mContext, MeetingDetailActivity.class);
                intent.putExtras(bundle);
                TaskActivity.this.mContext.startActivity(intent);
            }

        }
    }

    private class AcceptAttendInviteClickListener implements ICommonClickCallBack<MeetInviteUserBean> {

        @Override
        public void onClick(int position, MeetInviteUserBean item) {
            // Confirm dialog shown before accepting an invite; ConfirmAcceptInviteToMeet sends the
            // acceptance.
            DialoCreateBean creteBean = new DialoCreateBean(1,
                    getText("消息提示"), getText("同意加入会议邀请?"), getText("确定"), getText("取消"));
            List<DialoCreateBean> createBeanList = new ArrayList<>();
            createBeanList.add(creteBean);
            openEMeetingDialog(true, createBeanList, item, new ConfirmAcceptInviteToMeet());
        }
    }

    private class ConfirmAcceptInviteToMeet implements IEDialogCallBack<MeetInviteUserBean> {
        @Override
        public void onYesClick(MeetInviteUserBean object) {
            meetAgreeInvite(object.getId());
        }
    }

    private class RefusedAttendInviteClickListener implements ICommonClickCallBack<MeetInviteUserBean> {

        @Override
        public void onClick(int position, MeetInviteUserBean item) {
            // Opens the refusal screen with code 25, no meeting bean and the invite's id.
            ActivitySkipUtil.toMeetingOperateActivity(TaskActivity.this, 25, getText("拒绝"), null, item.getId());
        }
    }


    private class MyCheckLargePictureClickListener implements ICheckLargePictureCallBack {
        @Override
        public void onClick(List<String> gridItems, int position) {
            checkPictureLargeActivity(gridItems, position);
        }
    }

    private class MyCommonClickListener implements ICommonClickCallBack {
        @Override
        public void onClick(int position, Object item) {
            // Does nothing unless the row at the position exists and carries a ZC exception. In
            // that case it opens that exception's detail with -1.
            if (adapter == null || adapter.getAllData() == null || adapter.getAllData().size() <= 0
                    || adapter.getAllData().get(position) == null
                    || adapter.getAllData().get(position).getZcException() == null) {
                return;
            }

            toZcExceptionDetailActivity(adapter.getAllData().get(position).getZcException().getId(), -1);
        }
    }

    private class MyAndonViewClickListener implements TaskAndonViewHolder.AndonViewClickListener {
        @Override
        public void onClick(MessageDetailBean messageDetailBean) {
            // Andon rows open the suggestion detail using the advise's model type and the row's
            // object id.
            ActivitySkipUtil.toSuggestionDetailActivity(TaskActivity.this, messageDetailBean.getAdvise().getModelType(), messageDetailBean.getObjId(),
                    0);
        }
    }

    /**
     * Handler codes for finished drops. On either code, mHandler closes the drop dialog and
     * reloads.
     */
    public static final int LPA_TASK_DROP = 10;
    public static final int LPA_TASK_DROP_DROP = 11;

    /**
     * Routes LPA task row actions: taps go to lpaPlanClick, progress goes to checkLpaDropProcess,
     * and drops go to onLpaDrop together with mHandler, whose drop cases finish the flow.
     */
    private class MyLpaTaskClickListener implements ILpaTaskPlanClickCallBack {

        @Override
        public void onItemClick(LpaTaskPlanBean item) {
            lpaPlanClick(TaskActivity.this, item);
        }

        @Override
        public void onCheckProcess(LpaTaskPlanBean item) {
            checkLpaDropProcess(item.getId(), item.getModelType());
        }

        @Override
        public void onDrop(LpaTaskPlanBean item) {
            onLpaDrop(TaskActivity.this, item, mHandler);
        }
    }
}
