/*
 * Shows a paged, pull-to-refresh list of advice items whose source depends on the adviseCreateType
 * argument: the filtered company list, to-do, handled or personal items. Each request goes through
 * Api with an OnNetRequest callback that parses the page into a shared field and posts a message
 * to mHandler, which then clears or appends adapter rows. The page counter, filter fields and last
 * parsed page bean are shared by the refresh, load-more and event paths. Filters arrive through
 * event-bus events and may be cached in SharedPreferences per list type, and only the company list
 * restores them when the view is built.
 */
package com.almetec.jy.jycreative.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseBeanPageBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.viewholder.AdviseViewHolder;
import com.almetec.jy.jycreative.viewholder.SuggestionListViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 建议列表界面
 */
public class AdviseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These three codes are both request types and handler message codes: the request type is
     * copied into message.what, so 1 clears before adding, 2 appends and 3 only stops the spinner.
     */
    private static final int ADVISE_REFRESH = 1;
    private static final int ADVISE_MORE = 2;
    private static final int ADVISE_FAILURE = 3;
    EasyRecyclerView easyRecyclerView;

    private SuggestionListViewHolder viewHolder;
    /**
     * Passed unchanged to every Api list call together with companyModelsId.
     */
    private int modelType;
    //公司设置模块的Id
    private long companyModelsId;
    //页码
    private int page = 1;

    /**
     * Raw adapter type; elements are cast to AdviseBean wherever they are read.
     */
    private RecyclerArrayAdapter adapter;

    @Override
    public void getDate() {

    }

    /**
     * Replaced on each requestData call and kept so onDestroy can dismiss the latest list
     * request's dialog.
     */
    private OnNetRequest onNetRequest;
    /**
     * Handed to zanOrCancel for like requests and dismissed the same way in onDestroy.
     */
    private OnNetRequest onNetRequestZan;
    /**
     * Filter values start at -1 or null and change only through a filter event or the cached
     * filter; they are sent only with company-list requests (createType 1).
     */
    public long adviseStartDateLong = -1;

    public long adviseEndDateLong = -1;

    public Integer[] status = null;

    public Long[] areaIds = null;

    public long adviseTypeId = -1;

    public long departmentId = -1;

    public String content = null;

    public int overdue = -1;

    public long defectModeId = -1;

    public long projectId = -1;

    //列表类型 1公司 2待办 3已处理 4个人
    private int createType;

    /**
     * Filter criteria in this event are applied only on the company list. Applying them resets to
     * page 1, reloads, and either stores the criteria as JSON in a preferences file named by the
     * cache key plus createType, or writes null there, which removes the stored entry so initView
     * restores nothing.
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean != null && eventFilterBean.eventBusFilterBean != null && createType == 1) {
            page = 1;
            adviseStartDateLong = eventFilterBean.eventBusFilterBean.adviseStartDateLong;
            adviseEndDateLong = eventFilterBean.eventBusFilterBean.adviseEndDateLong;
            status = eventFilterBean.eventBusFilterBean.status;
            areaIds = eventFilterBean.eventBusFilterBean.areaIds;
            adviseTypeId = eventFilterBean.eventBusFilterBean.adviseTypeId;
            departmentId = eventFilterBean.eventBusFilterBean.departmentId;
            content = eventFilterBean.eventBusFilterBean.content;
            overdue = eventFilterBean.eventBusFilterBean.overdue;
            defectModeId = eventFilterBean.eventBusFilterBean.defectModeId;
            projectId = eventFilterBean.eventBusFilterBean.projectId;
            requestData(ADVISE_REFRESH);
            if (eventFilterBean.eventBusFilterBean.isSaveFilterData) {
                SharedPreferences.Editor editor = mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE).edit();
                editor.putString("filter", JSON.toJSONString(eventFilterBean.eventBusFilterBean));
                editor.apply();
            } else {
                SharedPreferences.Editor editor = mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE).edit();
                editor.putString("filter", null);
                editor.apply();
            }
        }
        // A suggestion event reloads from page 1 for every list type.
        if (eventFilterBean != null && eventFilterBean.eventCommonSuggestion != null) {
            onRefresh();
        }
        // The comment flag and count are also patched into the rows now held by the adapter, and
        // the event's position is redrawn so the change shows before the reload answers.
        if (eventFilterBean != null && eventFilterBean.eventCommonSuggestion != null && eventFilterBean.eventCommonSuggestion.eventBusCommentBean != null) {
            modifyPingLun(eventFilterBean.eventCommonSuggestion.eventBusCommentBean.adviseBean);
            adapter.notifyItemChanged(eventFilterBean.eventCommonSuggestion.eventBusCommentBean.position);
        }
    }

    /**
     * Same filter handling as above, but applied for every list type without a createType check;
     * the event must be non-null because its fields are read directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBadPointEvent(EventBusFilterBean eventBusFilterBean) {
        page = 1;
        adviseStartDateLong = eventBusFilterBean.adviseStartDateLong;
        adviseEndDateLong = eventBusFilterBean.adviseEndDateLong;
        status = eventBusFilterBean.status;
        areaIds = eventBusFilterBean.areaIds;
        adviseTypeId = eventBusFilterBean.adviseTypeId;
        departmentId = eventBusFilterBean.departmentId;
        content = eventBusFilterBean.content;
        overdue = eventBusFilterBean.overdue;
        defectModeId = eventBusFilterBean.defectModeId;
        projectId = eventBusFilterBean.projectId;
        requestData(ADVISE_REFRESH);
        if (eventBusFilterBean.isSaveFilterData) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE).edit();
            editor.putString("filter", JSON.toJSONString(eventBusFilterBean));
            editor.apply();
        } else {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE).edit();
            editor.putString("filter", null);
            editor.apply();
        }
    }


    @Override
    public void updateView() {

    }

    /**
     * Flips the like flag of the row at position and moves its count by one: a count of 5 becomes
     * 6 when liked and 4 when unliked. It returns early only when the adapter is missing or empty.
     */
    @Override
    public void updateZan(int position, boolean isDianZan) {
        if (adapter == null || adapter.getAllData() == null || adapter.getAllData().size() <= 0) {
            return;
        }
        AdviseBean adviseBean = (AdviseBean) adapter.getAllData().get(position);
        adviseBean.setIsLiked(isDianZan);
        adviseBean.setLikesCounts(isDianZan ? adviseBean.getLikesCounts() + 1 : adviseBean.getLikesCounts() - 1);
        adapter.notifyItemChanged(position);
    }

    /**
     * Network callbacks post here so adapter and view changes run on this handler's looper thread.
     * Codes 5 and 4 mean liked and unliked, with the row position in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADVISE_REFRESH:
                case ADVISE_MORE:
                    adviseGetDataSuccess(msg.what);
                    break;
                case ADVISE_FAILURE:
                    easyRecyclerView.setRefreshing(false);
                    break;
                case 5:
                    updateZan(msg.arg1, true);
                    break;
                case 4:
                    updateZan(msg.arg1, false);
                    break;
            }
        }
    };

    /**
     * Latest parsed page, written in onSuccess just before the message is posted and read by the
     * handler and by onMyMore to decide whether another page exists.
     */
    private AdviseBeanPageBean adviseBeanPageBean;

    /**
     * isPrepared is set only after binding and initView, so lazyLoad can start the first request
     * once the view exists and the fragment is visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.almetec.jy.jycreative.R.layout.fragment_advise, container, false);
        ButterKnife.inject(this, rootView);
        initView();
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    /**
     * Arguments are read first because createType selects both the request and the preferences
     * file of the cached filter. Only the company list restores that filter, and the null check
     * guards the parse result.
     */
    @Override
    public void initView() {
        if (getArguments() != null) {
            modelType = getArguments().getInt("modelType");
            companyModelsId = getArguments().getLong("companyModelsId");
            createType = getArguments().getInt("adviseCreateType");
        }
        initRecyclerView();
        updateView();
        EventBusFilterBean eventFilterBean = JSON.parseObject(mContext.getSharedPreferences(getFilterCacheKey() + createType, Context.MODE_PRIVATE).getString("filter", ""), EventBusFilterBean.class);
        //只有公司列表恢复缓存的筛选条件
        if (eventFilterBean != null && createType == 1) {
            page = 1;
            adviseStartDateLong = eventFilterBean.adviseStartDateLong;
            adviseEndDateLong = eventFilterBean.adviseEndDateLong;
            status = eventFilterBean.status;
            areaIds = eventFilterBean.areaIds;
            adviseTypeId = eventFilterBean.adviseTypeId;
            departmentId = eventFilterBean.departmentId;
            content = eventFilterBean.content;
            overdue = eventFilterBean.overdue;
            defectModeId = eventFilterBean.defectModeId;
            projectId = eventFilterBean.projectId;
        }
    }

    /**
     * Loads at most once through this path, because requestData sets mHasLoadedOnce and later
     * visibility changes then skip the request.
     */
    @Override
    public void lazyLoad() {
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            requestData(ADVISE_REFRESH);
        }
    }

    /**
     * Requires the host context to be a BaseActivity, which supplies the more, no-more, error and
     * empty views.
     */
    public void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are separated by a transparent 10dp gap, which is also drawn after the last row.
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.transparent), DensityUtils.dp2px(mContext, 10), 0, 0);
        dividerDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(dividerDecoration);
        // 设置进去就自动刷新
        easyRecyclerView.setRefreshing(true);
        // Every created holder gets the click, like and comment listeners, and the viewHolder
        // field keeps only the most recently created one.
        adapter = new RecyclerArrayAdapter<AdviseBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                viewHolder = new SuggestionListViewHolder(parent, mContext, false);
                viewHolder.setViewClick(new ViewClick());
                viewHolder.setOnDianzanListener(new OnDianzanClickListener());
                viewHolder.setOnCommentListener(new OnCommentClickListener());
                return viewHolder;
            }
        };
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        // Only tapping the more footer asks for the next page; showing it does nothing.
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

        adapter.setError(((BaseActivity) mContext).getErrorView(mContext));

        easyRecyclerView.setEmptyView(((BaseActivity) mContext).getEmptyView(mContext));

        // Pull-to-refresh calls onRefresh, which resets to page 1.
        easyRecyclerView.setRefreshListener(this);

    }

    /**
     * Marks the fragment loaded, then sends one request chosen by createType; values outside 1 to
     * 4 send nothing. The callback captures requestType and echoes it as the message code, so the
     * handler knows whether to replace or append.
     */
    private void requestData(final int requestType) {
        mHasLoadedOnce = true;
        Api api = new Api(mContext, onNetRequest = new OnNetRequest(mContext, false, ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(final String response) {
                super.onSuccess(response);
                // A parse error is routed to the failure path so the spinner still stops.
                try {
                    adviseBeanPageBean = JSON.parseObject(response, AdviseBeanPageBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = requestType;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Message msg = mHandler.obtainMessage();
                msg.what = ADVISE_FAILURE;
                mHandler.sendMessage(msg);
            }

            // The two-argument failure funnels into the single-argument one, so both end in
            // ADVISE_FAILURE.
            @Override
            public void onFailure(String err, boolean isTip) {
                super.onFailure(err, isTip);
                onFailure("");
            }
        });
        switch (createType) {
            case 1://建议/隐患/规范(公司)
                api.getCompanyAdvise(modelType, page, adviseStartDateLong, adviseEndDateLong, status, areaIds, adviseTypeId, departmentId, content, overdue, defectModeId, projectId, companyModelsId);
                break;
            case 4://建议/规范(个人)
                api.getMySuggestion(page, modelType, companyModelsId);
                break;
            case 2://待办
                api.toDeal(page, modelType, companyModelsId);
                break;
            case 3://已处理
                api.haveDeal(page, modelType, companyModelsId);
                break;
        }
    }

    /**
     * Stops the spinner, clears rows on a refresh, appends any returned rows and stops loading
     * more when the response has no next page. For example, a refresh returning 10 rows with
     * hasNextPage true leaves 10 rows and an active more footer; a following more request
     * returning 3 rows with hasNextPage false leaves 13 rows and loading stops.
     */
    private void adviseGetDataSuccess(int requestType) {
        easyRecyclerView.setRefreshing(false);
        if (adapter != null) {
            if (requestType == ADVISE_REFRESH) {
                adapter.clear();
            }
            if (adviseBeanPageBean != null) {
                if (adviseBeanPageBean.list != null && adviseBeanPageBean.list.size() > 0) {
                    adapter.addAll(adviseBeanPageBean.list);
                }
                if (!adviseBeanPageBean.hasNextPage) {
                    adapter.stopMore();
                }
            }
        }
    }

    /**
     * Copies the comment flag and count onto every row whose id matches; the caller must redraw
     * the row afterwards, as onEventMainThread does.
     */
    public void modifyPingLun(AdviseBean adviseBean) {
        if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
            List<AdviseBean> adviseBeanList = adapter.getAllData();
            for (int i = 0; i < adviseBeanList.size(); i++) {
                if (adviseBeanList.get(i).getId() == adviseBean.getId()) {
                    adviseBeanList.get(i).setIsCommented(adviseBean.getIsCommented());
                    adviseBeanList.get(i).setCommentCounts(adviseBean.getCommentCounts());
                }
            }
        }
    }

    /**
     * Advances the page only when the last response reported a next page, so page 1 with
     * hasNextPage true sends page 2 as a more request. Otherwise, including before any response,
     * the footer switches to no-more.
     */
    public void onMyMore() {
        if (adviseBeanPageBean != null && adviseBeanPageBean.hasNextPage) {

            page++;
            requestData(ADVISE_MORE);
        } else {
            adapter.stopMore();
        }
    }

    /**
     * Used by pull-to-refresh and by suggestion events; restarts from page 1 so the result
     * replaces the whole list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestData(ADVISE_REFRESH);
    }

    /**
     * Dismisses progress dialogs still held by the latest list and like callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequestZan != null && onNetRequestZan.dialog != null) {
            onNetRequestZan.dialog.dismiss();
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

    /**
     * Opening a row clears its read tag and redraws it before starting the detail screen; the
     * bounds check only skips the tag update, and the detail screen opens either way.
     */
    private class ViewClick implements AdviseViewHolder.MyViewClick {
        @Override
        public void click(AdviseBean adviseBean, int allPosition) {
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0 && adapter.getAllData().size() > allPosition) {
                ((AdviseBean) adapter.getAllData().get(allPosition)).setReadTag(false);
                adapter.notifyItemChanged(allPosition);
            }
            ActivitySkipUtil.toSuggestionDetailActivity(mContext, adviseBean.getModelType(), adviseBean.getId(), 0);
        }

        /**
         * Opens the large-picture viewer on the tapped image of the row's picture list.
         */
        @Override
        public void girdClick(int position, List<String> list, AdviseBean adviseBean) {
            ((BaseActivity) mContext).checkPictureLargeActivity(list, position);
        }
    }

    /**
     * Passes the row and its position to the comment screen.
     */
    private class OnCommentClickListener implements AdviseViewHolder.CommentListener {
        @Override
        public void comment(AdviseBean adviseBean, int allPosition) {
            toCommentActivity(mContext, adviseBean, allPosition);
        }
    }

    /**
     * Delegates to zanOrCancel, handing it the row, its position, mHandler and the like callback.
     */
    private class OnDianzanClickListener implements AdviseViewHolder.DianzanListener {
        @Override
        public void dianzan(AdviseBean adviseBean, int allPosition) {
            zanOrCancel(allPosition, adviseBean, mHandler, onNetRequestZan);
        }
    }
}
