/*
 * Shows a paged list of LPA items in a pull-to-refresh EasyRecyclerView. onCreateView binds the
 * views, and initView reads the arguments and, for request type 4, a saved filter from shared
 * preferences; lazyLoad then starts the first load. loadData builds an Api whose callback parses
 * the response into lpaPageBean and posts LIST_REFRESH or LIST_MORE to mHandler, so updateList
 * fills the adapter on the handler's thread. Filter events replace the query fields, reload the
 * list, and save or clear the filter. page holds the page to request next and is rolled back when
 * a load-more fails.
 */
package com.almetec.jy.jycreative.fragment.lpa;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.BadPointActivity;
import com.almetec.jy.jycreative.activity.LpaDetailActivity;
import com.almetec.jy.jycreative.activity.filter.FilterLpaActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.ILpaCheckListCallBack;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.bean.LpaPageBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.viewholder.LpaListViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;

public class LpaListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Kept so onDestroy can dismiss its dialog; every loadData call replaces it.
     */
    private OnNetRequest onNetRequest;
    /**
     * Message codes, also passed to loadData, that tell updateList whether to clear the rows
     * before adding or to append.
     */
    public static final int LIST_REFRESH = 1;
    public static final int LIST_MORE = 2;
    EasyRecyclerView easyRecyclerView;
    private RecyclerArrayAdapter<LpaPageBean.LpaBean> adapter;
    /**
     * Read from the "request_type" argument; submitApi uses it to pick the endpoint: 4 for the
     * filtered home list, 5 for the user's own list.
     */
    private int requestType;
    /**
     * One-based page number sent with the next request; onRefresh resets it to 1 and onMore
     * increments it.
     */
    private int page = 1;
    protected int isOk;
    /**
     * Query values that come from the arguments, the saved filter or filter events; only the type
     * 4 request sends them.
     */
    protected long startTime, endTime, lpaListId, departmentId, healthyReportId;

    /**
     * Last parsed page. It is written in the network callback and read by updateList and onMore.
     */
    private LpaPageBean lpaPageBean;
    /**
     * Filter id arrays; they stay null until a saved filter or a filter event sets them.
     */
    private Long[] lpaTypeIds, classRunIds, areaIds;
    private String content;

    /**
     * Created without a Looper, so it runs on the thread that built the fragment. Codes 1 and 2
     * update the list, and code 3 delivers a config bean stored under the "lpaConfigBean" key.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LIST_REFRESH:
                case LIST_MORE:
                    updateList(msg.what);
                    break;
                // Code 3 is the value updateList hands to getLpaConfig together with this handler.
                case 3://配置项
                    cacheConfigBean((LpaConfigBean) msg.getData().getSerializable("lpaConfigBean"));
                    break;
            }
        }
    };

    /**
     * Stores the config in the application-wide configMap under the current company model id,
     * creating the map on first use. It then recomputes the class-run flag of every loaded row and
     * redraws. A null config is still stored, but the rows keep their flags.
     */
    public void cacheConfigBean(LpaConfigBean configBean) {
        if (MyApplication.getMyApplication().configMap == null) {
            MyApplication.getMyApplication().configMap = new HashMap<>();

        }
        // The key is the model id as a string, e.g. id 7 gives "7".
        MyApplication.getMyApplication().configMap.put("" + MyApplication.getMyApplication().getCompanyModelsId(), configBean);
        if (adapter.getAllData()!=null  && adapter.getAllData().size() > 0 && configBean != null) {
            for (LpaPageBean.LpaBean con : adapter.getAllData()) {
                con.setIsShowClassRun(Constant.lpaShow(0, configBean.getNeedFields()));
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void updateList(int flag) {
        // Stops the refresh spinner first, so it also ends when the page is empty or the adapter
        // is missing.
        easyRecyclerView.setRefreshing(false);
        if (adapter == null) {
            return;
        }
        // A refresh replaces the rows; a load-more appends to them.
        if (flag == LIST_REFRESH) {
            adapter.clear();
        }
        // A missing or empty page adds no rows.
        if (lpaPageBean == null || lpaPageBean.getList() == null || lpaPageBean.getList().size() < 1) {
        } else {
            // Passes mHandler and code 3, the code cacheConfigBean handles. When null comes back
            // here, the new rows keep their default class-run flag.
            LpaConfigBean configBean = ((BaseActivity) mContext).getLpaConfig(MyApplication.getMyApplication().getCompanyModelType(), mHandler, 3, MyApplication.getMyApplication().getCompanyModelsId());
            if (configBean != null) {
                for (LpaPageBean.LpaBean con : lpaPageBean.getList()) {
                    con.setIsShowClassRun(Constant.lpaShow(0, configBean.getNeedFields()));
                }
            }
            adapter.addAll(lpaPageBean.getList());
            // When the server reports no next page, load-more is ended for this list.
            if (!lpaPageBean.getHasNextPage()) {
                adapter.stopMore();
            }
        }
    }

    /**
     * With filter data, copies every query field and reloads. onRefresh then sets page to 1 in
     * place of the copied value. Afterwards it stores the filter as JSON under "filter" in the
     * preferences named by getFilterCacheKey, or writes null there when saving was not asked for.
     * A suggestion event only reloads.
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);

        if (eventFilterBean != null && eventFilterBean.eventBusFilterBean != null) {
            page = eventFilterBean.eventBusFilterBean.page;
            startTime = eventFilterBean.eventBusFilterBean.adviseStartDateLong;
            endTime = eventFilterBean.eventBusFilterBean.adviseEndDateLong;
            departmentId = eventFilterBean.eventBusFilterBean.departmentId;
            areaIds = eventFilterBean.eventBusFilterBean.areaIds;
            content = eventFilterBean.eventBusFilterBean.content;
            lpaTypeIds = eventFilterBean.eventBusFilterBean.lpaTypeIds;
            classRunIds = eventFilterBean.eventBusFilterBean.classRunIds;

            onRefresh();//刷新

            // initView reads this saved value back the next time the view is built.
            if (eventFilterBean.eventBusFilterBean.isSaveFilterData) {
                //缓存数据并且真正点击的保存
                mContext.getSharedPreferences(getFilterCacheKey(), 0).edit().putString("filter", JSON.toJSONString(eventFilterBean.eventBusFilterBean)).apply();
            } else {
                //移除数据
                mContext.getSharedPreferences(getFilterCacheKey(), 0).edit().putString("filter", null).apply();
            }
        }else if (eventFilterBean != null && eventFilterBean.eventCommonSuggestion != null) {
            onRefresh();//刷新
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.lpa_fragment_list, container, false);
        mContext = getContext();
        // Binds easyRecyclerView through the generated injector before initView uses it.
        ButterKnife.inject(this, contentView);

        initView();
        isPrepared = true;
        // 在这里准备就绪，去做初始化的工作
        lazyLoad();
        return contentView;
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initView() {
        // Missing arguments leave the defaults: request type 0, zero ids and times, and page 1.
        if (getArguments() != null) {
            requestType = getArguments().getInt("request_type");

            startTime = getArguments().getLong("startTime");
            endTime = getArguments().getLong("endTime");
            lpaListId = getArguments().getLong("lpaListId");
            departmentId = getArguments().getLong("departmentId");
            healthyReportId = getArguments().getLong("healthyReportId");
        }

        // Reads the JSON that onEventMainThread saved under "filter".
        EventBusFilterBean eventBusFilterBean = JSON.parseObject(mContext.getSharedPreferences(getFilterCacheKey(), 0).getString("filter", ""), EventBusFilterBean.class);
        // Only the home list (type 4) applies the saved filter, and it overrides the argument
        // values read above.
        if (eventBusFilterBean != null && requestType ==4) {
            page = eventBusFilterBean.page;
            startTime = eventBusFilterBean.adviseStartDateLong;
            endTime = eventBusFilterBean.adviseEndDateLong;
            departmentId = eventBusFilterBean.departmentId;
            areaIds = eventBusFilterBean.areaIds;
            content = eventBusFilterBean.content;
            lpaTypeIds = eventBusFilterBean.lpaTypeIds;
            classRunIds = eventBusFilterBean.classRunIds;
        }

        initEasyRecycler();
        initListener();
        updateView();

    }

    @Override
    public void lazyLoad() {
        // Loads once while the fragment is visible. loadData sets mHasLoadedOnce, so later calls
        // return early while it stays true.
        if (!isVisible || !getUserVisibleHint() || mHasLoadedOnce) {
            return;
        }
        loadData(LIST_REFRESH);
    }


    private void initEasyRecycler() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a transparent 10 dp gap between rows, and after the last row as well.
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(mContext, R.color.transparent), DensityUtils.dp2px(mContext, 10), 0, 0);//分割线
        divider.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(divider);


        // Each row's click opens the detail screen and passes the item's id under
        // "lpa_check_list_id".
        adapter = new RecyclerArrayAdapter<LpaPageBean.LpaBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                LpaListViewHolder viewHolder = new LpaListViewHolder(mContext, parent, new ILpaCheckListCallBack() {
                    @Override
                    public void onItemClick(LpaPageBean.LpaBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("lpa_check_list_id", bean.getId());
                        startActivity(LpaDetailActivity.class, bundle);
                    }
                });
                return viewHolder;
            }
        };
        // Paging is driven by clicks on the more footer, which call onMore. onMoreShow is empty,
        // so showing the footer loads nothing.
        adapter.setMore(((BaseActivity) mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                onMore();
            }
        });
        adapter.setNoMore(((BaseActivity) mContext).getNoMoreView(mContext));
        adapter.setError(((BaseActivity) mContext).getErrorView(mContext));


        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setEmptyView(((BaseActivity) mContext).getEmptyView(mContext));


        // Pulling to refresh calls onRefresh.
        easyRecyclerView.setRefreshListener(this);
    }


    /**
     * The requestType parameter (LIST_REFRESH or LIST_MORE) shadows the field and is what gets
     * posted to the handler. submitApi reads the field to pick the endpoint. mHasLoadedOnce is set
     * even when the early return below skips the request.
     */
    public void loadData(final int requestType) {
        mHasLoadedOnce = true;

        if (getActivity() == null) {
            return;
        }
        // Captures the page this request is for, so a failed load-more can undo onMore's
        // increment. For example, if page 3 fails, page goes back to 2.
        final int requestedPage = page;
        Api api = new Api(mContext, onNetRequest = new OnNetRequest(mContext, false, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mHasLoadedOnce = true;
                // A parse error becomes a failure with a localized message, so the load-more
                // rollback also runs.
                try {
                    lpaPageBean = JSON.parseObject(response, LpaPageBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = requestType;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String response) {
                super.onFailure(response);
                if (requestType == LIST_MORE) {
                    page = requestedPage - 1;
                }
            }

            @Override
            public void onFailure(String response, boolean showToast) {
                // Routes into the one-argument onFailure so the page rollback happens on this path
                // too.
                super.onFailure(response, showToast);
                onFailure("");
            }
        });
        submitApi(api);
    }

    public void submitApi(Api api) {
        // For any request type other than 4 or 5, no request is made.
        switch (requestType) {
            case 4://lpa首页列表
                api.getLpaHomeList(page, MyApplication.getMyApplication().getCompanyModelType(), startTime, endTime, lpaTypeIds, classRunIds, areaIds, departmentId,
                        content, MyApplication.getMyApplication().getCompanyModelsId(), isOk, lpaListId, healthyReportId);
                break;
            case 5://lpa首页我的lpa
                api.getLpaMine(page, MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication().getCompanyModelsId());
                break;

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(LIST_REFRESH);
    }

    public void onMore() {
        // Moves to the next page only when the last response said one exists. Before any response
        // lpaPageBean is null, so load-more simply ends.
        if (lpaPageBean != null && lpaPageBean.getHasNextPage()) {
            page++;
            loadData(LIST_MORE);
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // The filter and fault buttons each open their screen with the current company model type
        // under "modelType".
        switch (v.getId()) {
            case R.id.iv_filter://筛选
                bundle = new Bundle();
                bundle.putInt("modelType", MyApplication.getMyApplication().getCompanyModelType());
                startActivity(FilterLpaActivity.class, bundle);
                break;
            case R.id.iv_fault://故障卡
                bundle = new Bundle();
                bundle.putInt("modelType", MyApplication.getMyApplication().getCompanyModelType());
                startActivity(BadPointActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog the last request may still be showing, so it does not outlive
        // the screen.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initListener() {


    }
}
