/*
 * Shows a paged ranking of departments, or of areas in area-report mode, under four sort tabs with
 * a sliding cursor. A date-range event, pull-to-refresh, a tab tap or a load-more tap each set
 * page, type and sortType, then call getDate to send one API request. On success the response is
 * parsed into rankDeptPageBean and a message carrying the request's captured type goes to
 * mHandler, which calls updateAdapter to clear the list (type 1) or append to it (type 2).
 * requestSeq makes only the newest request's response count. Tapping a row opens a deeper ranking
 * screen when that department has child departments.
 */
package com.almetec.jy.jycreative.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.RankDeptPageBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScreenUtils;
import com.almetec.jy.jycreative.viewholder.DepartmentRankingViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class DepartmentRankingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    EasyRecyclerView easyRecyclerView;
    LinearLayout llOne;
    LinearLayout llTwo;
    LinearLayout llThree;
    LinearLayout llFour;
    ImageView ivCursor;

    private RecyclerArrayAdapter adapter;
    /**
     * One-based page number: reset to 1 on every new query and raised by one per load-more.
     */
    private int page = 1;
    private int width_screen = 0;
    private int width_three = 0;
    private int width_four = 0;
    private int width_one = 0;
    private int width_two = 0;
    /**
     * Stays -1 unless the fragment arguments supply a parent department; it is sent with each
     * department-ranking request.
     */
    private long parentId = -1;
    private List<RankDeptPageBean.RankDeptBean> list;
    private RankDeptPageBean rankDeptPageBean;
    private int dateRange = 5;
    /**
     * Default 5 matches the first tab; onClick switches it among 5, 6, 3 and 4.
     */
    private int sortType = 5;
    /**
     * 1 means replace the list, 2 means append the next page.
     */
    private int type = 1;
    /**
     * Raised by every getDate call; a response whose captured sequence differs has been overtaken
     * by a newer request and is dropped.
     */
    private int requestSeq = 0;
    OnNetRequest onNetRequest;
    DepartmentRankingViewHolder departmentRankingViewHolder;
    /**
     * Copied onto each new OnNetRequest before sending; refresh and load-more set it true, and any
     * success or failure sets it back to false.
     */
    boolean isShowException = false;
    /**
     * Passed to the OnNetRequest constructor; only an event with currentIndex -1 turns it on.
     */
    boolean isShowDialog = false;
    DepartmentBean departmentBean;

    /**
     * Runs from mHandler after a successful parse. It always stops the refresh spinner; if
     * rankDeptPageBean is null nothing is added and load-more stays active, otherwise when
     * hasNextPage is false the footer switches to its no-more state.
     */
    public void updateAdapter(int type){
        easyRecyclerView.setRefreshing(false);
        if(type==1){//刷新
            adapter.clear();
        }
        if(rankDeptPageBean!=null){
            adapter.addAll(rankDeptPageBean.list);
        }
        if(rankDeptPageBean!=null&&!rankDeptPageBean.hasNextPage){
            adapter.stopMore();
        }
    }

    @Override
    public void onEventMainThread(EventFilterBean key) {
        super.onEventMainThread(key);
        if (key != null && key.eventBusRankUpdateBean != null) {
            // Only currentIndex 1 or -1 applies here; the range is also stored in MyApplication
            // because row clicks read it from there.
            if(key.eventBusRankUpdateBean.currentIndex==1||key.eventBusRankUpdateBean.currentIndex==-1){
                dateRange = key.eventBusRankUpdateBean.dateRange;
                Log.d("dateRange的值", "DepartmentRankingFragment  " + dateRange);
                MyApplication.getMyApplication().setDateRange(dateRange);
                type = 1;
                page = 1;
                isShowDialog = key.eventBusRankUpdateBean.currentIndex == -1 ? true : false;
                getDate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department_ranking, container, false);
        easyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.erv_my_integral);
        llOne = (LinearLayout) view.findViewById(R.id.ll_one);
        llTwo = (LinearLayout) view.findViewById(R.id.ll_two);
        llThree = (LinearLayout) view.findViewById(R.id.ll_three);
        llFour = (LinearLayout) view.findViewById(R.id.ll_four);
        ivCursor = (ImageView) view.findViewById(R.id.iv_cursor);
        initView();
        // Set only after initView has built the list and tabs, so lazyLoad cannot fetch into
        // unready views.
        isPrepared = true;
        if (getArguments() != null) {
            parentId = getArguments().getLong("parentId");
            departmentBean = new InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1").department;
            // Narrows departmentBean to the department whose id is parentId among all departments
            // findAllDept returns; it becomes null if none matches.
            departmentBean = findDeptById(((BaseActivity) mContext).findAllDept(departmentBean), parentId);
            // Bundle.getInt gives 0 when the key is absent.
            dateRange = getArguments().getInt("dateRange");
            lazyLoad();
        } else {
            departmentBean = new InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1").department;
            lazyLoad();
        }
        return view;
    }

    @Override
    public void lazyLoad() {
        // Loads at most once per successful fetch: the view must be prepared and visible, and
        // mHasLoadedOnce is only set inside onSuccess.
        if (!isPrepared || !getUserVisibleHint() || mHasLoadedOnce) {
            return;
        }
        Log.i("fragment初始化情况", "部门排行");
        getDate();

    }
    /**
     * Shared result holder for findDeptById, reset on each call.
     */
    DepartmentBean deptReturn = null;

    /**
     * Linear scan with no early exit, so with duplicate ids the last match wins; a null or empty
     * list, or no match, returns null.
     */
    public DepartmentBean findDeptById(List<DepartmentBean> listDepartmentBean, long id) {
        deptReturn = null;
        if (listDepartmentBean != null && listDepartmentBean.size() > 0) {
            for (int i = 0; i < listDepartmentBean.size(); i++) {
                if (listDepartmentBean.get(i).id == id) {
                    deptReturn = listDepartmentBean.get(i);
                }
            }
        }
        return deptReturn;
    }

    @Override
    public void initView() {
        initRecyclerView();
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        llFour.setOnClickListener(this);
        // All four tabs get width screen/8.6*1.4; for a 1080-pixel screen that is 175 each, 700 in
        // total, giving the first tab's cursor a left margin of 1080-700=380.
        width_screen = ScreenUtils.getScreenWidth(mContext);
        width_one = (int)((width_screen/8.6)*1.4);
        width_two = (int)((width_screen/8.6)*1.4);
        width_three = (int)((width_screen/8.6)*1.4);
        width_four = (int)((width_screen/8.6)*1.4);
        // The cast needs ivCursor to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        params.width = width_one;

        // 改变ImageView的位置
        params.leftMargin = width_screen - width_three - width_four - width_one - width_two;
        // 设置控件的新尺寸和位置
        ivCursor.setLayoutParams(params);
    }

    /**
     * mContext must be a BaseActivity; it provides the empty, no-more, error and more footer
     * views.
     */
    public void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //添加分割线
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.grey_color6), 1, 0, 0);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setRefreshListener(this);
        easyRecyclerView.setEmptyView(((BaseActivity) mContext).getEmptyView(mContext));
        // The adapter is assigned inline; every holder it creates replaces the
        // departmentRankingViewHolder field, so that field holds only the newest row.
        easyRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter(mContext) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                departmentRankingViewHolder = new DepartmentRankingViewHolder(parent);
                departmentRankingViewHolder.setOnRootClickListener(new DepartmentRankingViewHolder.OnRootClickListener() {
                    @Override
                    public void click(long id, String name) {
                        // In area-report mode row taps do nothing.
                        if (!MyApplication.getMyApplication().getIsAreaReport()) {
                            DepartmentBean clickedDept = findDeptById(((BaseActivity) mContext).findAllDept(departmentBean), id);
                            // Navigates only when the tapped department has child departments,
                            // otherwise shows a toast; the lookup searches within departmentBean's
                            // departments.
                            if (clickedDept == null || clickedDept.departments == null || clickedDept.departments.size() <= 0) {
                                showShortToast(mContext, LanguageV2Util.getText("没有更多了"));
                            } else {
                                Bundle bundle = new Bundle();
                                // Forwards the range last stored by onEventMainThread rather than
                                // this fragment's own dateRange field.
                                bundle.putInt("dateRange", MyApplication.getMyApplication().getDateRange());
                                ActivitySkipUtil.toRankDeptActivity(mContext, bundle, name, id, 2);
                            }
                        }
                    }
                });

                return departmentRankingViewHolder;
            }
        });
        adapter.setNoMore(((BaseActivity) mContext).getNoMoreView(mContext));
        adapter.setError(((BaseActivity) mContext).getErrorView(mContext));
        adapter.setMore(((BaseActivity) mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                // Skips work once the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                isShowException = true;
                isShowDialog = false;
                // Fetches the next page as an append with no dialog only while the last page
                // reported hasNextPage.
                if (rankDeptPageBean!=null&&rankDeptPageBean.hasNextPage) {
                    page++;
                    type = 2;
                    getDate();
                } else {
                    adapter.stopMore();
                }
            }
        });


    }

    @Override
    public void getDate() {
        // type and the sequence number are captured before sending, so later taps cannot change
        // how this response is applied.
        final int requestType = type;
        final int seq = ++requestSeq;
        // The onNetRequest field is overwritten per request, so onDestroy can dismiss only the
        // newest request's dialog.
        Api api = new Api(mContext, onNetRequest = new OnNetRequest(mContext, isShowDialog, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (seq != requestSeq) {
                    return;
                }
                // Marked loaded before parsing, so even a parse failure stops lazyLoad from
                // fetching again.
                mHasLoadedOnce = true;
                try {
                    rankDeptPageBean = JSON.parseObject(result, RankDeptPageBean.class);
                    Message message = mHandler.obtainMessage();
                    // type is captured when the request is sent, so a later tap or refresh cannot
                    // change whether this page clears or appends.
                    message.what = requestType;
                    mHandler.sendMessage(message);
                    isShowException = false;
                } catch (Exception e) {
                    // Parse errors go through the same onFailure path as network failures.
                    this.onFailure(LanguageV2Util.getText("Oops,出错了"));
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                isShowException = false;
                requestFailer(mHandler);
            }
        });
        // Must be set after construction and before the call below sends the request.
        onNetRequest.isShowException = isShowException;
        if (MyApplication.getMyApplication().getIsAreaReport()) {
            api.areaRank(page, sortType, dateRange);
        } else {
            api.rankDept(MyApplication.getMyApplication().getCompanyModelType(),page, parentId, sortType, dateRange, MyApplication.getMyApplication().getCompanyModelsId());
        }
    }

    /**
     * Message 1 or 2 updates the list by type; -2 only stops the refresh spinner and leaves the
     * list as it was.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    updateAdapter(msg.what);
                    break;
                case -2:
                    easyRecyclerView.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        isShowException = true;
        type = 1;
        page = 1;
        isShowDialog = false;
        getDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the dialog of the newest request is dismissed.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        switch (v.getId()) {
            case R.id.ll_one:
                sortType = 5;/*月度总积分降序*/
                lp.width = width_one;
                lp.leftMargin = width_screen - width_four - width_three - width_two - width_one;
                ivCursor.setLayoutParams(lp);
                break;
            case R.id.ll_two:
                lp.width = width_two;
                lp.leftMargin = width_screen - width_four - width_three - width_two;
                ivCursor.setLayoutParams(lp);
                sortType = 6;  //环比升降
                break;
            case R.id.ll_three:
                sortType = 3;  //创建数量
                lp.width = width_three;
                lp.leftMargin = width_screen - width_four - width_three;
                ivCursor.setLayoutParams(lp);
                break;
            case R.id.ll_four:
                lp.width = width_four;
                lp.leftMargin = width_screen - width_four;
                ivCursor.setLayoutParams(lp);
                sortType = 4; //员工数排名
                break;
        }
        type = 1;
        page =1;
        getDate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
