/*
 * Shows a paged ranking list of either people (createType 1) or areas (createType 2), with a time
 * filter and a sort filter above it. onCreateView reads the filter state from the fragment
 * arguments, and lazyLoad runs initView once to build the list and request page 1. loadData sends
 * the request. Its callback stores hasNextPage and posts the raw list to mHandler, which replaces
 * or appends adapter rows through bboRankUserSuccess. Filter choices arrive as EventFilterBean
 * events in onEventMainThread, which resets page to 1 and reloads. Tapping a row starts another
 * screen through ActivitySkipUtil and passes it the current filters.
 */
package com.almetec.jy.jycreative.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.BboRankAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.BboRankAreaBean;
import com.almetec.jy.jycreative.bean.BboRankBean;
import com.almetec.jy.jycreative.bean.BboRankUserBean;
import com.almetec.jy.jycreative.bean.BboilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.dialog.BboSortTypePopup;
import com.almetec.jy.jycreative.dialog.BboTimeFilterPopup;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.AnimationUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BboRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @InjectView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_sort)
    TextView tvSort;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.gray_layout)
    View mGrayLayout;

    /**
     * REFRESH and MORE have two roles. They are the load mode passed to loadData, and they are
     * also mHandler message kinds: REFRESH carries a result, MORE only reports a failure.
     */
    private static final int REFRESH = 1, MORE = 2;
    private BboRankAdapter adapter;
    /**
     * 1-based page index sent with every request. onRefresh and filter events reset it to 1,
     * onMyMore raises it, and a failed MORE load lowers it again.
     */
    private int page = 1;

    private long areaId;//2区域id
    private int createType;//1 人员界面  2 分公司界面
    /**
     * Year followed by a zero-padded month, built in onEventMainThread with empty parts left out.
     * It is sent unchanged in both kinds of request.
     */
    private String yearMonth;
    /**
     * 1-based number of one of the options built in showSortType, also sent with every request.
     */
    private int sortType;
    /**
     * Positions handed to BboTimeFilterPopup so it can preselect the time choice. They hold -1
     * only until onCreateView, where a missing argument sets them to 0.
     */
    private int yearPos = -1;
    private int monthPos = -1;
    private String leftFilterValue;
    private String rightFilterValue;
    @InjectView(R.id.image_triangle_left)
    ImageView imageViewTriangleLeft;
    @InjectView(R.id.image_triangle_right)
    ImageView imageViewTriangleRight;

    /**
     * Holds only the most recent request's callback, so onDestroy can dismiss its dialog.
     */
    private OnNetRequest onNetRequest;

    /**
     * Passes network results to bboRankUserSuccess. On a REFRESH message, arg1 holds the original
     * load mode, so a successful MORE load arrives with what REFRESH and arg1 MORE.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case REFRESH: {
                    Bundle bundle = msg.getData();
                    String response = bundle.getString("response");
                    bboRankUserSuccess(msg.arg1, response);
                    break;
                }
                case MORE: {
                    // A failure message only stops the refresh spinner; rows already shown stay.
                    easyRecyclerView.setRefreshing(false);
                    break;
                }
            }
        }
    };

    /**
     * Written by the request callback before it posts its message, then read in
     * bboRankUserSuccess. When the response reports no further page, this stops the load-more
     * footer.
     */
    private boolean hasNextPage;

    private void bboRankUserSuccess(int type, String result) {
        easyRecyclerView.setRefreshing(false);
        // adapter exists only after initRecyclerView, so a result that arrives earlier is dropped
        // once the spinner has been stopped.
        if (adapter == null)
            return;
        // A refresh replaces all rows. The header is removed and added again, so exactly one
        // header is left.
        if (type == REFRESH) {
            adapter.removeAll();
            adapter.removeAllHeader();
            adapter.addHeader(getHeaderView());
        }
        try {
            // The list JSON is parsed into the bean type that matches createType, and any other
            // value adds nothing. A parse error shows the oops toast and leaves the rows as they
            // were after the clearing above.
            switch (createType) {
                case 1: {
                    List<BboRankUserBean> list = JSON.parseArray(result, BboRankUserBean.class);
                    adapter.addAll(formatUserRanks(list));
                    break;
                }
                case 2: {
                    List<BboRankAreaBean> list = JSON.parseArray(result, BboRankAreaBean.class);
                    adapter.addAll(formatAreaRanks(list));
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(mContext, R.string.oops);
        }
        // Also runs after a parse error, using the flag from the same response.
        if (!hasNextPage) {
            adapter.stopMore();
        }
    }

    /**
     * Wraps each area in a BboRankBean tagged 2; formatUserRanks tags people with 3. A null or
     * empty input gives an empty list, never null.
     */
    private List<BboRankBean> formatAreaRanks(List<BboRankAreaBean> list) {
        List<BboRankBean> bboRankBeans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BboRankAreaBean bboRankAreaBean : list) {
                bboRankBeans.add(new BboRankBean(2, bboRankAreaBean));
            }
        }
        return bboRankBeans;
    }

    private List<BboRankBean> formatUserRanks(List<BboRankUserBean> list) {
        List<BboRankBean> bboRankBeans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BboRankUserBean bboRankUserBean : list) {
                bboRankBeans.add(new BboRankBean(3, bboRankUserBean));
            }
        }
        return bboRankBeans;
    }

    /**
     * Builds the column header row, whose titles depend on createType. A value other than 1 or 2
     * keeps the layout's own texts. onBindView does nothing, so the texts are set only once for
     * each created view.
     */
    private RecyclerArrayAdapter.ItemView getHeaderView() {
        return new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bbo_rank_header, null, false);
                TextView tvLeftTop = itemView.findViewById(R.id.tv_left_top);
                TextView tvLeftBottom = itemView.findViewById(R.id.tv_left_bottom);
                TextView tvCenterTop = itemView.findViewById(R.id.tv_center_top);
                TextView tvCenterBottom = itemView.findViewById(R.id.tv_center_bottom);
                TextView tvRightTop = itemView.findViewById(R.id.tv_right_top);
                TextView tvRightBottom = itemView.findViewById(R.id.tv_right_bottom);
                switch (createType) {
                    case 1: {
                        tvLeftTop.setText(LanguageV2Util.getText("人员信息"));
                        tvLeftBottom.setText(getString(R.string.personal_info_en));
                        tvCenterTop.setText(getString(R.string.complete_times));
                        tvCenterBottom.setText(getString(R.string.complete_times_en));
                        tvRightTop.setText(getString(R.string.plan_times));
                        tvRightBottom.setText(getString(R.string.plan_times_en));
                        break;
                    }
                    case 2: {
                        tvLeftTop.setText(getString(R.string.region));
                        tvLeftBottom.setText(getString(R.string.region_en));
                        tvCenterTop.setText(getString(R.string.number_of_unsafe_times));
                        tvCenterBottom.setText(getString(R.string.number_of_unsafe_times_en));
                        tvRightTop.setText(getString(R.string.total_number_of_inspection));
                        tvRightBottom.setText(getString(R.string.total_number_of_inspection_en));
                        break;
                    }
                }
                return itemView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
    }

    /**
     * 筛选时间或排序方式后重新加载
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        // Each event carries the createType of the fragment it is meant for, so a fragment of the
        // other kind ignores it.
        if (eventFilterBean != null && eventFilterBean.eventBusBboRankBean != null) {
            if (this.createType == eventFilterBean.eventBusBboRankBean.getFragmentCreateType()) {
                if (eventFilterBean.eventBusBboRankBean.getEventType() == 1) {
                    // Year and month become empty strings when zero or less, and a month below 10
                    // gets a leading zero. Year Y with month 5 gives Y followed by "05", and with
                    // month 12 gives Y followed by "12". Year 0 gives an empty yearMonth.
                    String year = eventFilterBean.eventBusBboRankBean.getYear() > 0 ? ""
                            + eventFilterBean.eventBusBboRankBean.getYear() : "";
                    String month = eventFilterBean.eventBusBboRankBean.getMonth() > 0
                            ? eventFilterBean.eventBusBboRankBean.getMonth() > 9 ? ""
                            + eventFilterBean.eventBusBboRankBean.getMonth()
                            : "0" + eventFilterBean.eventBusBboRankBean.getMonth()
                            : "";

                    // The label tests the year first, so year 0 shows the all label whatever the
                    // month. Month 0 shows the year alone.
                    if (eventFilterBean.eventBusBboRankBean.getYear() == 0) {
                        tvTime.setText(LanguageV2Util.getText("全 部"));
                    } else if (eventFilterBean.eventBusBboRankBean.getMonth() == 0) {
                        tvTime.setText(eventFilterBean.eventBusBboRankBean.getYear() + LanguageV2Util.getText("年"));
                    } else {
                        tvTime.setText(eventFilterBean.eventBusBboRankBean.getYear() + LanguageV2Util.getText("年")
                                + eventFilterBean.eventBusBboRankBean.getMonth() + LanguageV2Util.getText("月"));
                    }
                    this.yearPos = eventFilterBean.eventBusBboRankBean.getPositionYear();
                    this.monthPos = eventFilterBean.eventBusBboRankBean.getPositionMonth();
                    this.yearMonth = year + month;
                } else if (eventFilterBean.eventBusBboRankBean.getEventType() == 2) {
                    this.sortType = eventFilterBean.eventBusBboRankBean.getSortType();
                    tvSort.setText(eventFilterBean.eventBusBboRankBean.getTag());
                }
                // Reached for every matching event whatever its type, so the list always reloads
                // from the first page.
                page = 1;
                loadData(REFRESH);
            }
        }
    }

    @Override
    public void getDate() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbo_rank, container, false);
        ButterKnife.inject(this, view);
        // Bundle.getInt and getLong return 0, and getString returns null, for missing keys.
        // initView replaces null filter labels with defaults. getArguments must not be null here.
        createType = getArguments().getInt("createType");
        areaId = getArguments().getLong("parentId");
        yearMonth = getArguments().getString("yearMonth");
        sortType = getArguments().getInt("sortType");
        yearPos = getArguments().getInt("yearPos");
        monthPos = getArguments().getInt("monthPos");
        leftFilterValue = getArguments().getString("leftFilterValue");
        rightFilterValue = getArguments().getString("rightFilterValue");
        // isPrepared tells lazyLoad that the injected views exist; without it lazyLoad returns
        // early.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // Loads only once, and only after the views are ready and the fragment is visible to the
        // user. mHasLoadedOnce blocks a second initView, which would attach listeners and add a
        // header again.
        if (!isPrepared || !getUserVisibleHint() || mHasLoadedOnce) {
            return;
        }
        initView();
        mHasLoadedOnce = true;
    }

    @Override
    public void initView() {
        tvTime.setText(leftFilterValue == null ? LanguageV2Util.getText("全 部") : leftFilterValue);
        tvSort.setText(rightFilterValue == null ? getString(R.string.sort) : rightFilterValue);
        initRecyclerView();
        // The first load has to follow initRecyclerView, because bboRankUserSuccess drops results
        // while adapter is null.
        loadData(REFRESH);
        initListener();
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setRefreshListener(this);
        adapter = new BboRankAdapter(mContext, new AreaClickListener());
        // Tapping the load-more footer requests the next page, and onMoreShow does nothing, so
        // showing the footer starts no load. mContext is cast to BaseActivity here, so the host
        // must be one.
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
        easyRecyclerView.setEmptyView(R.layout.view_empty);

        // The header goes in before any data rows, and bboRankUserSuccess adds it again on every
        // refresh.
        adapter.addHeader(getHeaderView());
        easyRecyclerView.setAdapter(adapter);
    }

    private void initListener() {
        tvTime.setOnClickListener(this);
        tvSort.setOnClickListener(this);
    }

    private void loadData(final int type) {
        // Each call creates a new callback and overwrites onNetRequest. On success it parses the
        // response object, takes hasNextPage and the raw list text, and posts them to mHandler.
        // Any parse error is sent on to onFailure.
        Api api = new Api(mContext, onNetRequest = new OnNetRequest(mContext, true,
                ((BaseActivity) mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject parseObject = JSON.parseObject(result);
                    hasNextPage = parseObject.getBooleanValue("hasNextPage");
                    Bundle bundle = new Bundle();
                    String list = parseObject.getString("list");
                    bundle.putString("response", list);
                    Message message = mHandler.obtainMessage();
                    message.what = REFRESH;
                    message.arg1 = type;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Undoes the page increment from onMyMore, so the next load-more asks for the same
                // page. For example, page is 2, a load of page 3 fails, and page goes back to 2.
                if (type == MORE) {
                    page--;
                }
                Message message = mHandler.obtainMessage();
                message.what = MORE;
                mHandler.sendMessage(message);
            }
        });
        // Only createType 1 and 2 send a request. Area requests also pass areaId, read from the
        // parentId argument.
        switch (createType) {
            case 1: {
                api.bboUser(page, MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication()
                        .getCompanyModelsId(), yearMonth, sortType);
                break;
            }
            case 2: {
                api.bboArea(page, MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication()
                        .getCompanyModelsId(), yearMonth, sortType, areaId);
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        //刷新
        loadData(REFRESH);
    }

    private void onMyMore() {
        // Raised before loading so the request asks for the next page.
        page++;
        //加载更多
        loadData(MORE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest request's dialog is dismissed.
        if (onNetRequest != null) {
            if (onNetRequest.dialog != null) {
                onNetRequest.dialog.dismiss();
            }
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time: {
                showPopupYear();
                break;
            }
            case R.id.tv_sort: {
                showSortType();
                break;
            }
        }
    }

    private void showPopupYear() {
        // Opening a popup colors its label blue and turns its arrow up. The dismiss listener
        // restores both and hides the gray overlay.
        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
        imageViewTriangleLeft.setImageResource(R.mipmap.icon_triangle_up_blue);
        // Passes the stored positions so the popup can preselect the current choice.
        BboTimeFilterPopup bboTimeFilterPopup = new BboTimeFilterPopup(mContext, createType, yearPos, monthPos);
        bboTimeFilterPopup.showAsDropDown(viewLine);
        openGrayLayout();
        bboTimeFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1));
                imageViewTriangleLeft.setImageResource(R.mipmap.icon_triangle_down_grey);
                finishGrayLayout();
            }
        });
    }

    private void showSortType() {
        tvSort.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
        imageViewTriangleRight.setImageResource(R.mipmap.icon_triangle_up_blue);
        List<BboilterBean> bboilterBeans = new ArrayList<>();
        // People rankings offer two sort options and area rankings four, each numbered from 1 so
        // that its number matches sortType. The bounds check marks the current option only when
        // sortType is in range, so a sortType of 0 marks none.
        if (createType == 1) {
            bboilterBeans.add(new BboilterBean(LanguageV2Util.getText("完成数量升序"), 1));
            bboilterBeans.add(new BboilterBean(LanguageV2Util.getText("完成数量降序"), 2));
            if (sortType - 1 >= 0 && sortType - 1 < bboilterBeans.size()) {
                bboilterBeans.get(sortType - 1).setIsSelected(true);
            }
        } else {
            bboilterBeans.add(new BboilterBean(LanguageV2Util.getText("总检查次数升序"), 1));
            bboilterBeans.add(new BboilterBean(LanguageV2Util.getText("总检查次数降序"), 2));
            bboilterBeans.add(new BboilterBean(LanguageV2Util.getText("不合格次数升序"), 3));
            bboilterBeans.add(new BboilterBean(LanguageV2Util.getText("不合格次数降序"), 4));
            if (sortType - 1 >= 0 && sortType - 1 < bboilterBeans.size()) {
                bboilterBeans.get(sortType - 1).setIsSelected(true);
            }
        }
        BboSortTypePopup bboTimeFilterPopup = new BboSortTypePopup(mContext, createType, bboilterBeans);
        bboTimeFilterPopup.showAsDropDown(viewLine);
        openGrayLayout();
        bboTimeFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1));
                imageViewTriangleRight.setImageResource(R.mipmap.icon_triangle_down_grey);
                finishGrayLayout();
            }
        });
    }

    /**
     * Both overlay methods check mGrayLayout for null, since only view injection sets it.
     */
    public void finishGrayLayout() {
        if (this.mGrayLayout != null) {
            this.mGrayLayout.setVisibility(View.GONE);
            this.mGrayLayout.setAnimation(AnimationUtil.createOutAnimation(mContext, 0));
        }
    }

    public void openGrayLayout() {
        if (this.mGrayLayout != null) {
            this.mGrayLayout.setVisibility(View.VISIBLE);
            this.mGrayLayout.setAnimation(AnimationUtil.createInAnimation(mContext, 0));
        }
    }

    /**
     * 分公司界面，点击区域进入部门界面
     */
    private class AreaClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(int i, Object o) {
            // Clicks are ignored while the list has no data rows.
            if (adapter == null || adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                return;
            }
            // The keys match those read in onCreateView, so the next screen can start with the
            // same filters and labels.
            Bundle bundle = new Bundle();
            bundle.putString("yearMonth", yearMonth);
            bundle.putInt("sortType", sortType);
            bundle.putInt("createType", createType);
            bundle.putInt("yearPos", yearPos);
            bundle.putInt("monthPos", monthPos);
            bundle.putString("leftFilterValue", tvTime.getText().toString());
            bundle.putString("rightFilterValue", tvSort.getText().toString());
            // i is reduced by one, matching the single header ahead of the data rows. The clicked
            // row's area name and id are read from that entry.
            ActivitySkipUtil.toRankDeptActivity(mContext, bundle, adapter.getAllData().get(i - 1).getRankAreaBean().getName(),
                    adapter.getAllData().get(i - 1).getRankAreaBean().getId(), 1);
        }
    }
}
