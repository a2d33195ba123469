/*
 * Serves several list screens from one fragment, chosen by the createType argument: the current
 * work order with start, pause, continue and finish buttons (1), a filtered Andon exception list
 * (3), my Andon tasks (4), a work order list to pick from (5), the processes of a product type
 * (6), and the exceptions of one process and type (7). loadData calls one request per type, and
 * each success callback parses the response into a field or a Bundle and posts a numbered message
 * to mHandler, which rebuilds the ZcCreateAdapter rows. Rows are ZcCreateBean items whose item
 * type selects the layout. The adapter's row list is the shared state that button, dialog and
 * event handlers search by item type. EventFilterBean events bring in filter values, scanned
 * numbers and the picks that the type 5 and type 6 screens post back before closing.
 */
package com.almetec.jy.jycreative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.bertsir.zbar.Qr.ScanResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ZcSearchWorkOrderActivity;
import com.almetec.jy.jycreative.adapter.ZcCreateAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OkClient;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IEDialogCallBack;
import com.almetec.jy.jycreative.basecallback.IZcAndonExceptionCallBack;
import com.almetec.jy.jycreative.basecallback.IZcMyAndonUnStartCallBack;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventBusZcBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.ZcAndonExceptionBean;
import com.almetec.jy.jycreative.bean.ZcAndonProcessBean;
import com.almetec.jy.jycreative.bean.ZcAndonTaskBean;
import com.almetec.jy.jycreative.bean.ZcCreateBean;
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;
import com.almetec.jy.jycreative.bean.ZcWorkOrderOutlineBean;
import com.almetec.jy.jycreative.bean.ZcWorkProcessBean;
import com.almetec.jy.jycreative.event.ZcAndonTransferEvent;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScanHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开工界面，按 createType 展示工单、工序、安东任务及异常列表
 */
public class ZcStartFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Load types passed as loadType and echoed back in msg.arg1. REFRESH also resets page to 1 and
     * makes the list handlers clear the adapter before appending, while MORE appends to what is
     * already shown.
     */
    private static final int MORE = 2;
    private static final int REFRESH = 1;

    /**
     * Bound by ZcStartFragment$$ViewInjector in onCreateView and set back to null by its reset.
     */
    EasyRecyclerView easyRecyclerView;
    LinearLayout llBottom;
    TextView tvLeft;
    TextView tvRight;

    /**
     * One-based page number sent to the paged requests; loadData(REFRESH) and onRefresh set it to
     * 1, and onMyMore increments it before loading.
     */
    private int page = 1;
    /**
     * Written from the hasNextPage flag of the last paged response; when it is false the list
     * handlers call stopMore so the no-more footer replaces the load-more one.
     */
    private boolean hasNextPage;
    private ZcCreateAdapter adapter;
    /**
     * Last result of workOrderOutline. The pause, continue and finish callbacks return early
     * unless it holds a process, and that process supplies the ids used when reporting or listing
     * exceptions.
     */
    private ZcWorkOrderOutlineBean outlineBean;

    /**
     * Filter values sent with zcExceptionList for createType 3, filled from incoming filter events
     * or from the cached filter in initView. status keeps only the first element of the filter's
     * status array, or 0 when the array is null or empty.
     */
    private int status; //筛选
    private long departmentId; //筛选
    private long responseDepartmentId;
    private long startTime;
    private long endTime;
    private String content;
    private long exceptionTypeIdFilter;// 异常类型

    /**
     * Read from the arguments in initView; it picks the request in loadData, whether a load-more
     * footer exists, what the bottom bar shows and which events this fragment acts on.
     */
    private int createType;// 区分

    /**
     * These lists are written by the network callbacks and read by the mHandler cases they post.
     */
    private List<ZcWorkProcessBean> processList; //工序列表
    private List<ZcExceptionTypeBean> zcExceptionTypeBeans;
    private List<ZcAndonTaskBean> taskList; //安东任务列表
    private List<ZcAndonExceptionBean> zcAndonExceptionBeanList; //安东异常列表
    /**
     * Work order found by number through getWorkOrderInfoByNo; the handler stores it on the type 1
     * row, and onChooseZcProcess uses its product type to open the process list.
     */
    private ZcAndonProcessBean zcAndonProcessBean;
    /**
     * Arguments read in initView: productTypeId is used by createType 6, and exceptionTypeId and
     * zcAndonProcessId are used by createType 7.
     */
    private long productTypeId; //查询工序参数
    private long exceptionTypeId;//查询异常列表参数
    private long zcAndonProcessId;//查询异常列表参数
    /**
     * Id sent to zcWorkOrderOutline; it is set when a work order picked on the type 5 list comes
     * back as event type 5.
     */
    private long zcAndonExceptionId;


    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the fragment. msg.what says which request finished and arg1 carries the load type for
     * paged lists. The failure codes 2, 4, 7, 9 and 17 only stop the refresh spinner. Codes 10,
     * 13, 14 and 15 (start, pause, continue and finish succeeded) all reload the outline so the
     * rows and buttons show the new status.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    easyRecyclerView.setRefreshing(false);
                    andonExceptionListSuccess(msg.arg1);
                    break;
                case 2:
                    easyRecyclerView.setRefreshing(false);
                    break;
                case 3:
                    easyRecyclerView.setRefreshing(false);
                    myAndonTaskListSuccess(msg.arg1);
                    break;
                case 4:
                    easyRecyclerView.setRefreshing(false);
                    break;
                // The found work order is read from the zcAndonProcessBean field rather than from
                // the message.
                case 5:
                    getWorkOrderInfoSuccess(zcAndonProcessBean);
                    break;
                // The list travels in the message Bundle under "workOrderList", the key
                // getWorkOrderList uses.
                case 6:
                    Bundle bundle = msg.getData();
                    ArrayList<ZcAndonProcessBean> list = bundle.getParcelableArrayList("workOrderList");
                    getWorkOrderListSuccess(msg.arg1, list);
                    break;
                case 7:
                    easyRecyclerView.setRefreshing(false);
                    break;
                case 8:
                    getWorkProcessSuccess();
                    break;
                case 9:
                    easyRecyclerView.setRefreshing(false);
                    break;
                case 10:
                    //开始工序
                    workOrderOutline();
                    break;
                case 11:
                    getExceptionTypesSuccess();
                    break;
                case 12:
                    zcWorkOrderOutlineSuccess();
                    break;
                case 13:
                    //暂停工序
                    workOrderOutline();
                    break;
                case 14:
                    workOrderOutline();
                    break;
                case 15:
                    workOrderOutline();
                    break;
                // The createType 7 results arrive under the Bundle key "list".
                case 16:
                    Bundle exception = msg.getData();
                    ArrayList<ZcAndonExceptionBean> listStation = exception.getParcelableArrayList("list");
                    zcAndonExceptionsSuccess(msg.arg1,listStation);
                    break;
                case 17:
                    easyRecyclerView.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Appends the exceptions of one process and type (createType 7) as item type 4 rows. arg1 is
     * the load type, so 1 (REFRESH) clears first. A null or empty list appends nothing but still
     * stops load-more when there is no next page.
     */
    private void zcAndonExceptionsSuccess(int arg1, List<ZcAndonExceptionBean> list) {
        if (arg1 == 1) {
            adapter.clear();
        }
        List<ZcCreateBean> listData = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ZcAndonExceptionBean bean : list) {
                ZcCreateBean data = new ZcCreateBean(4);
                data.setZcAndonExceptionBean(bean);
                listData.add(data);
            }
        }
        adapter.addAll(listData);
        if (!hasNextPage) {
            adapter.stopMore();
        }
    }

    /**
     * When the outline has a process, the rows become a header (type 5) and the process (type 2),
     * the buttons follow that process's status, and exception types are requested, arriving later
     * as code 11 to add a third row. Without a process the fragment falls back to the unstarted
     * layout. In both cases an EventBusZcBean of type 1 is posted, carrying a localized label only
     * for createType 1.
     */
    private void zcWorkOrderOutlineSuccess() {
        if (outlineBean != null && outlineBean.getZcAndonProcess() != null) {
            adapter.clear();
            ZcAndonProcessBean bean = outlineBean.getZcAndonProcess();
            adapter.addAll(initMyAndonDataProcess(outlineBean, bean));
            //更新底部按钮
            updateBottomViewByZcAndonProcessStatus(bean.getStatus());
            //请求异常类型
            if (bean.getZcProcess() != null && bean.getZcProductType() != null) {
                exceptionTypes(bean.getZcProcess().getId(), bean.getZcProductType().getId());
            }
            // createType 1 sends the localized "切换工单" text and every other type sends null.
            EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(1, createType == 1 ? LanguageV2Util.getText("切换工单") : null)));
        } else {
            // Clearing first leaves initMyAndonDataUnStart an empty adapter, so it builds a fresh
            // header: the rows become [type 5, type 1], with an empty slot for a work order.
            adapter.clear();
            adapter.addAll(initMyAndonDataUnStart());
            EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(1, "")));
        }
    }

    /**
     * The page parameter is the load type and hides the page field. Each task is shown through its
     * own exception as an item type 4 row, the same row kind that the exception lists use, so
     * tasks and exceptions render alike.
     */
    private void myAndonTaskListSuccess(int page) {
        if (adapter != null) {
            if (page == REFRESH) {
                adapter.clear();
            }
            List<ZcCreateBean> listData = new ArrayList<>();
            if (taskList != null && taskList.size() > 0) {
                for (ZcAndonTaskBean bean : taskList) {
                    ZcCreateBean data = new ZcCreateBean(4);
                    data.setZcAndonExceptionBean(bean.getZcException());
                    listData.add(data);
                }
            }
            adapter.addAll(listData);
            if (!hasNextPage) {
                adapter.stopMore();
            }
        }
    }

    /**
     * Handles the createType 3 response stored in zcAndonExceptionBeanList, one item type 4 row
     * per exception, with the same clearing and stopMore rules as the other paged lists.
     */
    private void andonExceptionListSuccess(int page) {
        if (adapter != null) {
            if (page == REFRESH) {
                adapter.clear();
            }
            List<ZcCreateBean> listData = new ArrayList<>();
            if (zcAndonExceptionBeanList != null && zcAndonExceptionBeanList.size() > 0) {
                for (ZcAndonExceptionBean bean : zcAndonExceptionBeanList) {
                    ZcCreateBean data = new ZcCreateBean(4);
                    data.setZcAndonExceptionBean(bean);
                    listData.add(data);
                }
            }
            adapter.addAll(listData);
            if (!hasNextPage) {
                adapter.stopMore();
            }
        }
    }

    /**
     * Adds one item type 3 row that holds every fetched exception type, after the header and
     * process rows. It relies on outlineBean still holding the process whose types were requested.
     * Each type starts dark (lightStatus 1) and is lit (2) when its id is among the process's own
     * exception types. For example, fetched ids 5, 6 and 7 against process ids [6] give 5 dark, 6
     * lit and 7 dark. Only lit types open the exception list in onCheckExceptionDetail.
     */
    private void getExceptionTypesSuccess() {
        if (zcExceptionTypeBeans != null && zcExceptionTypeBeans.size() > 0
                && adapter != null && adapter.getAllData() != null) {
            //初始化开工异常数据到adapter数据中
            ZcCreateBean bean = new ZcCreateBean(3);
            for (ZcExceptionTypeBean bean1 : zcExceptionTypeBeans) {
                if (bean1 != null) {
                    bean1.setLightStatus(1);
                }
            }
            if (outlineBean.getZcAndonProcess().getZcExceptionTypes() != null &&
                    outlineBean.getZcAndonProcess().getZcExceptionTypes().size() > 0) {
                //新数据处理，有则点亮，没有则暗掉
                for (ZcExceptionTypeBean bean1 : zcExceptionTypeBeans) {
                    for (ZcExceptionTypeBean bean2 : outlineBean.getZcAndonProcess().getZcExceptionTypes()) {
                        if (bean1 != null && bean2 != null) {
                            if (bean2.getId() == bean1.getId()) {
                                bean1.setLightStatus(2);
                            }
                        }
                    }
                }
            }
            // The same list objects are kept, so the light flags set above are what the adapter
            // draws.
            bean.setZcExceptionTypeBeans(zcExceptionTypeBeans);
            List<ZcCreateBean> listData = adapter.getAllData();
            listData.add(bean);
            adapter.clear();
            adapter.addAll(listData);
        }
    }

    /**
     * A positive status comes from a started process. 1 offers pause and finish, 4 offers continue
     * and finish, 2 and 3 hide the bar, and any other positive value shows the bar with the
     * buttons left as they were. Zero or below means nothing is started: createType 1 shows a lone
     * start button and every other type hides the bar. The labels only display; onTvLeftClick
     * decides again from the rows and the status which dialog to open.
     */
    public void updateBottomViewByZcAndonProcessStatus(int status) {
        if (status > 0) {
            switch (status) {
                case 1://显示暂停和完工
                    llBottom.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(LanguageV2Util.getText("暂停"));
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvLeft.setBackgroundColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(LanguageV2Util.getText("结束"));
                    tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                    tvRight.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue1));
                    break;
                case 2://不显示按钮
                    llBottom.setVisibility(View.GONE);
                    break;
                case 3://不显示按钮
                    llBottom.setVisibility(View.GONE);
                    break;
                case 4://显示继续和完工
                    llBottom.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(LanguageV2Util.getText("继续"));
                    tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvLeft.setBackgroundColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(LanguageV2Util.getText("结束"));
                    tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                    tvRight.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue1));
                    break;
                default:
                    llBottom.setVisibility(View.VISIBLE);
                    break;

            }
        } else {
            // Only the current work order screen can start a process, so other types hide the bar
            // when nothing is started.
            if (createType == 1) {
                llBottom.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                tvLeft.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.jyy_light_blue));
                tvLeft.setTextColor(ContextCompat.getColor(mContext,
                        R.color.white));
                tvLeft.setText(getString(R.string.zc_start));
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each work order of the createType 5 list becomes an item type 2 row, with the usual REFRESH
     * clearing and stopMore handling. Passing status 0 afterwards hides the bottom bar, because
     * createType here is not 1.
     */
    private void getWorkOrderListSuccess(int page, List<ZcAndonProcessBean> workOrders) {
        if (adapter != null) {
            if (page == REFRESH) {
                adapter.clear();
            }
            List<ZcCreateBean> listData = new ArrayList<>();
            if (workOrders != null && workOrders.size() > 0) {
                for (ZcAndonProcessBean bean : workOrders) {
                    ZcCreateBean data = new ZcCreateBean(2);
                    data.setZcAndonProcessBean(bean);
                    listData.add(data);
                }
            }
            adapter.addAll(listData);
            if (!hasNextPage) {
                adapter.stopMore();
            }
        }
        updateBottomViewByZcAndonProcessStatus(0);
    }

    /**
     * Replaces the rows with one item type 6 row per process. A null or empty response leaves the
     * old rows untouched because the clear happens only inside the non-empty branch.
     */
    private void getWorkProcessSuccess() {
        if (processList != null && processList.size() > 0) {
            List<ZcCreateBean> listData = new ArrayList<>();
            for (ZcWorkProcessBean bean : processList) {
                ZcCreateBean data = new ZcCreateBean(6);
                data.setProcessBean(bean);
                listData.add(data);
            }
            if (adapter != null) {
                adapter.clear();
            }
            adapter.addAll(listData);
        }
    }

    /**
     * Stores a work order found by number on the first item type 1 row, the empty slot of the
     * unstarted layout. If no such row exists the result is dropped. When the order has exactly
     * one process, that process is preselected so start needs no extra choice. A null result also
     * overwrites the row, after which onTvLeftClick asks the user to choose a work order again.
     */
    private void getWorkOrderInfoSuccess(ZcAndonProcessBean bean) {
        if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
            ZcCreateBean data = null;
            for (ZcCreateBean bean1 : adapter.getAllData()) {
                if (bean1.getItemType() == 1) {
                    data = bean1;
                    break;
                }
            }
            if (data == null) {
                return;
            }
            if (bean != null) {
                if (bean.getZcProcesses() != null && bean.getZcProcesses().size() == 1) {
                    bean.setZcProcess(bean.getZcProcesses().get(0));
                }
            }
            data.setZcAndonProcessBean(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A transfer event reloads the first page of whatever this fragment's createType shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ZcAndonTransferEvent event) {
        loadData(REFRESH);
    }

    /**
     * The EventBusZcBean part reacts by type. Type 2 rebuilds the unstarted rows, 3 and 8 look up
     * a work order by number, 4 applies a process picked on the type 6 screen, and 5 loads the
     * outline of a work order picked on the type 5 screen. Types 2 to 5 act only for createType 1,
     * while 6 and 7 reload every type whose adapter exists. The filter part runs independently on
     * the same event.
     */
    @Override
    public void onEventMainThread(EventFilterBean result) {
        super.onEventMainThread(result);
        if (result != null && result.eventBusZcBean != null) {
            switch (result.eventBusZcBean.getType()) {
                // initMyAndonDataUnStart keeps the current first row and clears the adapter, so
                // rows [5, 2, 3] become [5, 1].
                case 2:
                    if (createType == 1) {
                        updateBottomViewByZcAndonProcessStatus(0);
                        adapter.addAll(initMyAndonDataUnStart());
                    }
                    break;
                // Type 3 is what onScan posts with the scanned text; the lookup result arrives as
                // handler code 5.
                case 3:
                case 8:
                    //根据工单号查询工单
                    if (createType == 1) {
                        getWorkOrderInfoByNo(result.eventBusZcBean.getValue());
                    }
                    break;
                // Expects the type 1 row to hold the searched work order already; the picked
                // process is set on it and its status then drives the buttons.
                case 4:
                    if (createType == 1) {
                        //选择工序返回
                        ZcCreateBean bean1 = getZcCreateBeanByItemType(1);
                        if (bean1 != null) {
                            ZcAndonProcessBean bean = bean1.getZcAndonProcessBean();
                            bean.setZcProcess(result.eventBusZcBean.getProcessBean());
                            adapter.notifyDataSetChanged();
                            updateBottomViewByZcAndonProcessStatus(bean.getStatus());
                        }
                    }
                    break;
                // The picked order's id becomes the outline key, so the outline request and the
                // later pause, continue and finish reloads all refer to it.
                case 5:
                    if (createType == 1 && result.eventBusZcBean.getZcAndonProcessBean() != null) {
                        zcAndonExceptionId = result.eventBusZcBean.getZcAndonProcessBean().getId();
                        workOrderOutline();
                    }
                    break;
                case 6:
                case 7:
                    if (adapter != null) {
                        loadData(REFRESH);
                    }
                    break;
                default:
                    break;
            }
        }

        //筛选
        if (result != null && result.eventBusFilterBean != null) {
            // Filter values overwrite the fields for any createType, but only createType 3 reloads
            // and stores them.
            this.departmentId = result.eventBusFilterBean.departmentId;
            this.responseDepartmentId = result.eventBusFilterBean.responseDepartmentId;
            this.startTime = result.eventBusFilterBean.adviseStartDateLong;
            this.endTime = result.eventBusFilterBean.adviseEndDateLong;
            this.content = result.eventBusFilterBean.content;
            this.exceptionTypeIdFilter = result.eventBusFilterBean.zcExceptionTypeId;
            // Only the first selected status is used; for example, status [2, 3] sends 2, and a
            // null or empty array sends 0.
            this.status = (result.eventBusFilterBean.status == null || result.eventBusFilterBean.status.length == 0 ? 0 :
                    result.eventBusFilterBean.status[0]);
            // The preferences file is named from getFilterCacheKey() plus createType, so each list
            // type keeps its own saved filter under the key "filter".
            if (createType == 3) {
                loadData(REFRESH);
                // With isSaveFilterData the whole filter bean is saved as JSON for initView to
                // restore on the next visit.
                if (result.eventBusFilterBean.isSaveFilterData) {
                    mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE)
                            .edit()
                            .putString("filter", JSON.toJSONString(result.eventBusFilterBean))
                            .apply();
                } else {
                    // Putting null removes the "filter" entry, so an unsaved filter is dropped
                    // instead of keeping an older saved one.
                    mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE)
                            .edit()
                            .putString("filter", null)
                            .apply();
                }
            }
        }

    }

    /**
     * 根据itemType获取item 引用数据
     */
    public ZcCreateBean getZcCreateBeanByItemType(int itemType) {
        // Returns the adapter's own row object, the first one whose item type matches, so callers
        // that change it must call notifyDataSetChanged. Returns null when the adapter is missing
        // or empty or no row matches.
        if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
            for (ZcCreateBean bean : adapter.getAllData()) {
                if (bean.getItemType() == itemType) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before lazyLoad because initView and the list code use them right away.
        View view = inflater.inflate(R.layout.fragment_zc_start, container, false);
        ButterKnife.inject(this, view);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // Loads once, and only after the views exist and the fragment is visible. mHasLoadedOnce
        // is set by loadData, so later visibility changes do not reload.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // initView must run first since it reads createType and builds the adapter that loadData's
        // results fill.
        initView();
        loadData(REFRESH);
    }

    @Override
    public void initView() {
        // Requires the arguments Bundle; missing ids read as 0.
        createType = getArguments().getInt("createType");
        productTypeId = getArguments().getLong("productTypeId");
        zcAndonProcessId = getArguments().getLong("zcAndonProcessId");
        exceptionTypeId = getArguments().getLong("exceptionTypeId");
        initRecyclerView();
        updateBottomViewByZcAndonProcessStatus(0);
        initListener();
        // The cached filter written by onEventMainThread is parsed for every type but applied only
        // to createType 3, so the first load already uses it.
        String data = mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE).getString("filter", "");
        EventBusFilterBean filterBeanCache = JSON.parseObject(data, EventBusFilterBean.class);
        if (filterBeanCache != null && createType == 3) {
            this.departmentId = filterBeanCache.departmentId;
            this.responseDepartmentId = filterBeanCache.responseDepartmentId;
            this.startTime = filterBeanCache.adviseStartDateLong;
            this.endTime = filterBeanCache.adviseEndDateLong;
            this.content = filterBeanCache.content;
            this.exceptionTypeIdFilter = filterBeanCache.zcExceptionTypeId;
            this.status = (filterBeanCache.status == null || filterBeanCache.status.length == 0 ? 0 :
                    filterBeanCache.status[0]);
        }
    }

    /**
     * Keeps the current first row, normally the header, or creates a new type 5 header when there
     * are no rows. It then adds an empty type 1 slot for a work order. The adapter is cleared
     * before returning, so the caller has to addAll the returned list to show it.
     */
    public List<ZcCreateBean> initMyAndonDataUnStart() {
        List<ZcCreateBean> listData = new ArrayList<>();
        if (adapter.getAllData() != null && adapter.getAllData().size() > 0) {
            listData.add(adapter.getAllData().get(0));
        } else {
            listData.add(new ZcCreateBean(5));
        }
        listData.add(new ZcCreateBean(1));
        adapter.clear();
        return listData;
    }

    /**
     * Builds the started layout: a type 5 header holding the whole outline, followed by a type 2
     * row holding its process.
     */
    private List<ZcCreateBean> initMyAndonDataProcess(ZcWorkOrderOutlineBean bean, ZcAndonProcessBean process) {
        List<ZcCreateBean> listData = new ArrayList<>();
        ZcCreateBean data = new ZcCreateBean(5);
        data.setOutlineBean(bean);
        ZcCreateBean data1 = new ZcCreateBean(2);
        data1.setZcAndonProcessBean(process);
        listData.add(data);
        listData.add(data1);
        return listData;
    }

    private void initListener() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets one callback object per kind of row action, and all of them are the
        // inner classes below that act on this fragment's state.
        adapter = new ZcCreateAdapter(mContext, new MyUnStartCallBack(), new MyCommonClickCallBack(), new MoreClickListener()
                , new ProcessClickListener(), new MyExceptionClickListener(), new MyCheckLargePictureClickListener()
                , new MyZcAndonExceptionCallBack(), getChildFragmentManager());
        // createType 1 and 7 get no load-more footer, so onMyMore is never triggered on those
        // screens.
        if (createType != 1 && createType != 7) {
            // The host must be a BaseActivity, which supplies the more, no-more, error and empty
            // views.
            adapter.setMore(((BaseActivity) mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                }

                @Override
                public void onMoreClick() {
                    onMyMore();
                }
            });
            adapter.setNoMore(((BaseActivity) mContext).getNoMoreView(mContext));
        }
        easyRecyclerView.setRefreshListener(this);
        adapter.setError(((BaseActivity) mContext).getErrorView(mContext));
        easyRecyclerView.setEmptyView(((BaseActivity) mContext).getEmptyView(mContext));
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setAdapter(adapter);
    }

    /**
     * The page parameter is the load type, while the requests read the page field. For example,
     * onMyMore turns page 1 into 2 and calls loadData(MORE), so getTasksApi gets loadType 2 and
     * zcTaskList asks for page 2. createType 1 and 6 ignore paging, and an unlisted createType
     * loads nothing.
     */
    private void loadData(int page) {
        mHasLoadedOnce = true;
        if (page == REFRESH) {
            this.page = 1;
        }
        switch (createType) {
            case 4:
                //我的安东 - 接口
                getTasksApi(page);
                break;
            case 3:
                //异常列表 - 筛选接口
                getAndonExceptionsApi(page);
                break;
            case 5:
                //开工 - 工单列表
                getWorkOrderList(page);
                break;
            case 6:
                //开工 - 所有工序查询
                getUserProcess(productTypeId);
                break;
            case 1:
                //当前开工界面
                workOrderOutline();
                break;
            case 7:
                //异常列表 - 接口
                zcAndonExceptions(page, zcAndonProcessId, exceptionTypeId);
                break;
        }
    }


    /**
     * Both bottom buttons share this listener and are told apart by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                onTvLeftClick();
                break;
            case R.id.tv_right:
                onTvRightClick();
                break;
        }
    }

    /**
     * Acts only on the current work order screen. A type 1 row means nothing is started yet: a
     * work order and then a process must be chosen before the start dialog opens. Otherwise the
     * type 2 row's status picks the dialog, 1 for pause and 4 for continue, and any other status
     * does nothing. Each dialog's yes callback sends the request.
     */
    private void onTvLeftClick() {
        if (createType == 1) {
            ZcCreateBean bean = getZcCreateBeanByItemType(1);
            ZcCreateBean zcCreateBean = getZcCreateBeanByItemType(2);
            if (bean != null) {
                if (bean.getZcAndonProcessBean() == null) {
                    showShortToast(mContext, getString(R.string.please_choose_work_order));
                } else {
                    if (bean.getZcAndonProcessBean().getZcProcess() == null) {
                        showShortToast(mContext, getString(R.string.please_choose_producer));
                    } else {
                        //开启工序
                        DialoCreateBean data = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("开始工单"), LanguageV2Util.getText("确定"),LanguageV2Util.getText("取消"));
                        List<DialoCreateBean> list = new ArrayList<>();
                        list.add(data);
                        ((BaseActivity) mContext).openEMeetingDialog(true, list, new MyStartWorkOrderCallBack());
                    }
                }
            } else if (zcCreateBean != null && zcCreateBean.getZcAndonProcessBean() != null) {
                if (zcCreateBean.getZcAndonProcessBean().getStatus() == 1) {
                    //暂停工序
                    DialoCreateBean data = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("暂停工单"), LanguageV2Util.getText("确定"),LanguageV2Util.getText("取消"));
                    List<DialoCreateBean> list = new ArrayList<>();
                    list.add(data);
                    ((BaseActivity) mContext).openEMeetingDialog(true, list, new MyPauseWorkOrderCallBack());
                } else if (zcCreateBean.getZcAndonProcessBean().getStatus() == 4) {
                    //继续工序
                    DialoCreateBean data = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("继续工单"), LanguageV2Util.getText("确定"),LanguageV2Util.getText("取消"));
                    List<DialoCreateBean> list = new ArrayList<>();
                    list.add(data);
                    ((BaseActivity) mContext).openEMeetingDialog(true, list, new MyContinueWorkOrderCallBack());
                }
            }
        }
    }

    /**
     * Offers the finish dialog whenever a type 2 row with a work order exists; the button itself
     * is visible only for statuses 1 and 4.
     */
    private void onTvRightClick() {
        ZcCreateBean bean = getZcCreateBeanByItemType(2);
        if (bean != null && bean.getZcAndonProcessBean() != null) {
            //完工工序
            DialoCreateBean data = new DialoCreateBean(1, LanguageV2Util.getText("消息提示"), LanguageV2Util.getText("完成工单"), LanguageV2Util.getText("确定"),LanguageV2Util.getText("取消"));
            List<DialoCreateBean> list = new ArrayList<>();
            list.add(data);
            ((BaseActivity) mContext).openEMeetingDialog(true, list, new MyFinishWorkOrderCallBack());
        }
    }

    @Override
    public void getDate() {

    }

    /**
     * In the unstarted state of createType 1 (a type 1 slot and no process row) refreshing would
     * reload the outline and drop the work order just found, so only the spinner is stopped.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (createType == 1 && getZcCreateBeanByItemType(2) == null && getZcCreateBeanByItemType(1) != null) {
            easyRecyclerView.setRefreshing(false);
            return;
        }
        loadData(REFRESH);
    }

    /**
     * The page is advanced before the request because the paged calls read the field.
     */
    public void onMyMore() {
        page++;
        loadData(MORE);
    }

    public int getCreateType() {
        return createType;
    }

    public ZcCreateAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ZcCreateAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Dismisses the dialog of each request callback still held and cancels every pending OkClient
     * call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onNetRequestExceptions != null && onNetRequestExceptions.dialog != null) {
            onNetRequestExceptions.dialog.dismiss();
        }
        if (onNetRequestTask != null && onNetRequestTask.dialog != null) {
            onNetRequestTask.dialog.dismiss();
        }
        if (onNetRequestWorkOrderInfo != null && onNetRequestWorkOrderInfo.dialog != null) {
            onNetRequestWorkOrderInfo.dialog.dismiss();
        }
        if (onNetRequestUserProcess != null && onNetRequestUserProcess.dialog != null) {
            onNetRequestUserProcess.dialog.dismiss();
        }
        if (onNetRequestWorkOrders != null && onNetRequestWorkOrders.dialog != null) {
            onNetRequestWorkOrders.dialog.dismiss();
        }
        if (onNetRequestStartWorkProcess != null && onNetRequestStartWorkProcess.dialog != null) {
            onNetRequestStartWorkProcess.dialog.dismiss();
        }
        if (onNetRequestExceptionTypes != null && onNetRequestExceptionTypes.dialog != null) {
            onNetRequestExceptionTypes.dialog.dismiss();
        }
        if (onNetRequestWorkOrderOutline != null && onNetRequestWorkOrderOutline.dialog != null) {
            onNetRequestWorkOrderOutline.dialog.dismiss();
        }
        if (onNetRequestPause != null && onNetRequestPause.dialog != null) {
            onNetRequestPause.dialog.dismiss();
        }
        if (onNetRequestContinue != null && onNetRequestContinue.dialog != null) {
            onNetRequestContinue.dialog.dismiss();
        }
        if (onNetRequestComplete != null && onNetRequestComplete.dialog != null) {
            onNetRequestComplete.dialog.dismiss();
        }
        if (onNetRequestAndonExceptions != null && onNetRequestAndonExceptions.dialog != null) {
            onNetRequestAndonExceptions.dialog.dismiss();
        }
        OkClient.getInstance().cancelAll();
    }

    /**
     * Each OnNetRequest field keeps the callback of its latest request so onDestroy can dismiss
     * its dialog; a new call replaces the previous one.
     */
    private OnNetRequest onNetRequestExceptions;

    /**
     * Sends the filter fields with the current page. A parse error is routed to onFailure, so it
     * too ends in code 2 and stops the spinner.
     */
    private void getAndonExceptionsApi(int loadType) {
        Api api = new Api(mContext, onNetRequestExceptions = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    hasNextPage = jsonObject.getBooleanValue("hasNextPage");
                    zcAndonExceptionBeanList = JSONObject.parseArray(jsonObject.getString("list"), ZcAndonExceptionBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.arg1 = loadType;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        });
        // The filter fields are read here, when the request is built, so a new filter applies only
        // to the next load.
        api.zcExceptionList(page, departmentId, responseDepartmentId, content, startTime, endTime, status, exceptionTypeIdFilter);
    }

    private OnNetRequest onNetRequestTask;

    /**
     * The response's "list" holds tasks, each wrapping an exception that myAndonTaskListSuccess
     * displays.
     */
    private void getTasksApi(int loadType) {
        Api api = new Api(mContext, onNetRequestTask = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    hasNextPage = jsonObject.getBooleanValue("hasNextPage");
                    taskList = JSONObject.parseArray(jsonObject.getString("list"), ZcAndonTaskBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 3;
                    message.arg1 = loadType;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Message message = mHandler.obtainMessage();
                message.what = 4;
                mHandler.sendMessage(message);
            }
        });
        api.zcTaskList(page);
    }

    private OnNetRequest onNetRequestWorkOrderInfo;

    /**
     * The result goes to the zcAndonProcessBean field and is applied by handler code 5. The
     * failure path posts nothing, and a parse error is only printed, so the slot keeps its
     * previous state.
     */
    private void getWorkOrderInfoByNo(String no) {
        Api api = new Api(mContext, onNetRequestWorkOrderInfo = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    zcAndonProcessBean = JSON.parseObject(result, ZcAndonProcessBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 5;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
        api.zcAndonByNo(no);
    }

    private OnNetRequest onNetRequestUserProcess;

    /**
     * The response here is a bare JSON array of processes rather than a paged object.
     */
    private void getUserProcess(long productTypeId) {
        Api api = new Api(mContext, onNetRequestUserProcess = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    processList = JSON.parseArray(result, ZcWorkProcessBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 8;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Message message = mHandler.obtainMessage();
                message.what = 9;
                mHandler.sendMessage(message);
            }
        });
        api.zcUserProcess(productTypeId);
    }

    private OnNetRequest onNetRequestWorkOrders;

    /**
     * The parsed list is sent in a Bundle instead of a field, so the handler receives exactly the
     * list of this response.
     */
    private void getWorkOrderList(int loadType) {
        Api api = new Api(mContext, onNetRequestWorkOrders = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    hasNextPage = jsonObject.getBooleanValue("hasNextPage");
                    List<ZcAndonProcessBean> workOrders = JSON.parseArray(jsonObject.getString("list"), ZcAndonProcessBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("workOrderList", (ArrayList<ZcAndonProcessBean>) workOrders);
                    Message message = mHandler.obtainMessage();
                    message.what = 6;
                    message.arg1 = loadType;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Message message = mHandler.obtainMessage();
                message.what = 7;
                mHandler.sendMessage(message);
            }
        });
        api.zcWorkOrdersProcess(page);
    }

    private OnNetRequest onNetRequestStartWorkProcess;

    /**
     * Requires a chosen process, which onTvLeftClick checks before the dialog opens. The product
     * type id is sent as null when the order has none. Success posts code 10, which reloads the
     * outline to show the started process.
     */
    private void startWorkProcess(ZcAndonProcessBean bean) {
        Api api = new Api(mContext, onNetRequestStartWorkProcess = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    Message message = mHandler.obtainMessage();
                    message.what = 10;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        });
        api.zcStartProcess(bean.getNo(), bean.getProjectName(),
                bean.getZcProductType() == null ? null : bean.getZcProductType().getId(),
                bean.getProjectType(), bean.getZcProcess().getId(), bean.getZcAndonId());
    }

    private OnNetRequest onNetRequestExceptionTypes;

    /**
     * Called from zcWorkOrderOutlineSuccess with the process and product type of the current
     * outline; the types come back as code 11.
     */
    private void exceptionTypes(long processId, long productTypeId) {
        //异常类型
        Api api = new Api(mContext, onNetRequestExceptionTypes = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    zcExceptionTypeBeans = JSON.parseArray(result, ZcExceptionTypeBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 11;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        });
        api.zcExceptionTypes(processId, productTypeId, 0L);
    }

    private OnNetRequest onNetRequestWorkOrderOutline;

    /**
     * Reads the current work order from zcAndonExceptionId; code 12 then rebuilds the rows and the
     * buttons.
     */
    private void workOrderOutline() {
        Api api = new Api(mContext, onNetRequestWorkOrderOutline = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    outlineBean = JSON.parseObject(result, ZcWorkOrderOutlineBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 12;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        });
        api.zcWorkOrderOutline(zcAndonExceptionId);
    }

    /**
     * 暂停工单
     */
    private OnNetRequest onNetRequestPause;

    /**
     * 继续工单
     */
    private OnNetRequest onNetRequestContinue;

    /**
     * 完工工单
     */
    private OnNetRequest onNetRequestComplete;
    private OnNetRequest onNetRequestAndonExceptions;

    /**
     * Loads the exceptions of one process and exception type for createType 7. Both onFailure
     * variants end in code 17, because the two-argument variant forwards to the one-argument one.
     */
    private void zcAndonExceptions(int loadType, long processId, long exceptionTypeId) {
        Api api = new Api(mContext, onNetRequestAndonExceptions = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                hasNextPage = jsonObject.getBooleanValue("hasNextPage");
                List<ZcAndonExceptionBean> listStation = JSON.parseArray(jsonObject.getString("list"), ZcAndonExceptionBean.class);
                Message message = mHandler.obtainMessage();
                message.what = 16;
                message.arg1 = loadType;

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", (ArrayList<ZcAndonExceptionBean>) listStation);
                message.setData(bundle);

                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Message message = mHandler.obtainMessage();
                message.what = 17;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String error, boolean needShow) {
                super.onFailure(error, needShow);
                onFailure("");
            }
        });
        api.zcAndonExceptions(page, processId,exceptionTypeId);
    }

    /**
     * Actions offered by the unstarted rows of createType 1. Picks made on the screens opened here
     * come back as events handled in onEventMainThread.
     */
    private class MyUnStartCallBack implements IZcMyAndonUnStartCallBack {

        @Override
        public void onCheckZcAndonProcessListClick() {
            //查看工单列表
            ((BaseActivity) mContext).toZcListActivity(5, LanguageV2Util.getText("工单列表"), null);
        }

        @Override
        public void onSearchWorkOrderNo() {
            //查询工单
            startActivity(ZcSearchWorkOrderActivity.class);
        }

        @Override
        public void onScan() {
            //扫码
            ScanHelper.getInstance().scan(LanguageV2Util.getText("请将二维码对准扫码框"), 3, getActivity(), new ScanHelper.ScanCallback() {
                @Override
                public void onScanSuccess(ScanResult result) {
                    if (result.getContent() != null && !result.getContent().isEmpty()) {
                        EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(3, result.getContent())));
                    } else {
                        showShortToast(mContext, R.string.oops);
                    }
                }
            });
        }

        @Override
        public void onChooseZcProcess() {
            //选择工序
            if (zcAndonProcessBean != null && zcAndonProcessBean.getZcProductType() != null) {
                ((BaseActivity) mContext).toZcListActivity(6, zcAndonProcessBean.getZcProductType().getId(), getString(R.string.zc_process_list), null);
            }
        }
    }

    /**
     * On the createType 5 list, posts the tapped row's work order as event type 5 and closes the
     * screen. position indexes the adapter's row list.
     */
    private class MyCommonClickCallBack implements ICommonClickCallBack {

        @Override
        public void onClick(int position, Object object) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                if (createType == 5) {
                    //选择工单
                    EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(5, adapter.getAllData().get(position).getZcAndonProcessBean())));
                    finish();
                }
            }
        }
    }


    /**
     * Expands or collapses the first type 2 row whatever position was tapped, then redraws.
     */
    private class MoreClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(int position, Object object) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                for (ZcCreateBean data : adapter.getAllData()) {
                    if (data.getItemType() == 2) {
                        data.setIsOpen(!data.getIsOpen());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }


    /**
     * On the createType 6 list, posts the tapped process as event type 4 and closes the screen.
     */
    private class ProcessClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(int position, Object object) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                if (createType == 6) {
                    ZcCreateBean data = adapter.getAllData().get(position);
                    EventBus.getDefault().post(new EventFilterBean(new EventBusZcBean(4, data.getProcessBean())));
                    finish();
                }
            }
        }
    }

    /**
     * Opens the detail of the tapped row's exception; rows that carry no exception are ignored.
     */
    private class MyExceptionClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(int position, Object object) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                ZcCreateBean data = adapter.getAllData().get(position);
                if (data != null && data.getZcAndonExceptionBean() != null) {
                    ((BaseActivity) mContext).toZcExceptionDetailActivity(data.getZcAndonExceptionBean().getId(), -1L);
                }
            }
        }
    }

    private class MyCheckLargePictureClickListener implements ICheckLargePictureCallBack {

        @Override
        public void onClick(List<String> picUrls, int currentPosition) {
            ((BaseActivity) mContext).checkPictureLargeActivity(picUrls, currentPosition);
        }
    }

    /**
     * Only lit types (lightStatus 2) open the createType 7 list for the outline's process and that
     * type. Reporting is allowed for every type once an outline process exists.
     */
    private class MyZcAndonExceptionCallBack implements IZcAndonExceptionCallBack {

        @Override
        public void onCheckExceptionDetail(ZcExceptionTypeBean bean) {
            if (bean.getLightStatus() == 2) {
                //查看异常列表
                if (outlineBean != null && outlineBean.getZcAndonProcess() != null) {
                    ((BaseActivity) mContext).toZcListActivity(7, getString(R.string.zc_exception_list), LanguageV2Util.getText("上报异常"), outlineBean.getZcAndonProcess().getId(), bean.getId());
                }
            }
        }

        @Override
        public void onReportException(ZcExceptionTypeBean bean) {
            if (outlineBean != null && outlineBean.getZcAndonProcess() != null) {
                ((BaseActivity) mContext).toCompanyModelEMeetingActivity(LanguageV2Util.getText("上报异常"), bean.getId(), outlineBean.getZcAndonProcess().getId());
            }
        }
    }


    /************************* 工单处理 ********************************/
    public class MyStartWorkOrderCallBack implements IEDialogCallBack {

        /**
         * Starts the work order held by the type 1 row, which onTvLeftClick has checked for a
         * chosen process.
         */
        @Override
        public void onYesClick(Object entrance) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                ZcCreateBean data1 = getZcCreateBeanByItemType(1);
                if (data1 != null && data1.getZcAndonProcessBean() != null) {
                    startWorkProcess(data1.getZcAndonProcessBean());
                }
            }
        }
    }

    /**
     * Pauses the process of the type 2 row; success posts code 13, which reloads the outline. No
     * failure is posted, so the view stays as it was.
     */
    public class MyPauseWorkOrderCallBack implements IEDialogCallBack {

        @Override
        public void onYesClick(Object entrance) {
            if (outlineBean == null || outlineBean.getZcAndonProcess() == null
                    || adapter == null || adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                return;
            }
            ZcCreateBean zcCreateBean = getZcCreateBeanByItemType(2);
            if (zcCreateBean == null || zcCreateBean.getZcAndonProcessBean() == null) {
                return;
            }
            Api api = new Api(mContext, onNetRequestPause = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    Message message = mHandler.obtainMessage();
                    message.what = 13;
                    mHandler.sendMessage(message);
                }
            });
            api.zcPauseProcess(zcCreateBean.getZcAndonProcessBean().getId());
        }
    }

    /**
     * Continues the process of the type 2 row; success posts code 14, which reloads the outline.
     */
    public class MyContinueWorkOrderCallBack implements IEDialogCallBack {

        @Override
        public void onYesClick(Object entrance) {
            if (outlineBean == null || outlineBean.getZcAndonProcess() == null
                    || adapter == null || adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                return;
            }
            ZcCreateBean zcCreateBean = getZcCreateBeanByItemType(2);
            if (zcCreateBean == null || zcCreateBean.getZcAndonProcessBean() == null) {
                return;
            }
            Api api = new Api(mContext, onNetRequestContinue = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    Message message = mHandler.obtainMessage();
                    message.what = 14;
                    mHandler.sendMessage(message);
                }
            });
            api.zcContinueProcess(zcCreateBean.getZcAndonProcessBean().getId());
        }
    }

    /**
     * Finishes the process of the type 2 row; success posts code 15, which reloads the outline so
     * the new status decides the rows and the buttons.
     */
    public class MyFinishWorkOrderCallBack implements IEDialogCallBack {

        @Override
        public void onYesClick(Object entrance) {
            if (outlineBean == null || outlineBean.getZcAndonProcess() == null
                    || adapter == null || adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                return;
            }
            ZcCreateBean zcCreateBean = getZcCreateBeanByItemType(2);
            if (zcCreateBean == null || zcCreateBean.getZcAndonProcessBean() == null) {
                return;
            }

            Api api = new Api(mContext, onNetRequestComplete = new OnNetRequest(mContext, true, ((BaseActivity) mContext).handlerMain) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    Message message = mHandler.obtainMessage();
                    message.what = 15;
                    mHandler.sendMessage(message);
                }
            });
            api.zcCompleteProcess(zcCreateBean.getZcAndonProcessBean().getId());
        }
    }


}
