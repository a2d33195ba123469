/*
 * Shows a paged ranking of people from Api.rank, with a top-three podium header and a sort-tab
 * header above the list. Each trigger sets the request fields and then calls getDate: first
 * visibility through lazyLoad, a rank-update event, a sort tab, an identity filter,
 * pull-to-refresh or load-more. getDate records the current type and page, and onSuccess parses
 * the reply into employeeRankBean and posts that recorded type to mHandler. The handler then
 * replaces or extends the adapter on the main thread. Two cursor images, one in the fragment
 * layout and one in a header, are moved together whenever a sort tab is chosen.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EmployeeRankBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.RankBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScreenUtils;
import com.almetec.jy.jycreative.viewholder.PeopleRankingViewHolder;
import com.almetec.jy.jycreative.widget.SimpleImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the EasyRecyclerView refresh listener in initView, so a pull-to-refresh calls
 * onRefresh.
 */
public class RankPeopleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    LinearLayout llCursor;
    LinearLayout llThree;
    LinearLayout llFour;
    /**
     * Cursor in the fragment's own layout, moved together with the header's iv_cursor.
     */
    ImageView ivCursor;
    EasyRecyclerView easyRecyclerView;
    /**
     * Created once in initView; its headers are removed and rebuilt on every page-one response.
     */
    private RecyclerArrayAdapter adapter;
    List<RankBean> rankBeanList;
    /**
     * Latest parsed response; each success overwrites it, and the handler and the load-more
     * listener both read it.
     */
    EmployeeRankBean employeeRankBean;
    /**
     * Made visible once the first visible adapter position is 1 or more, and hidden again at
     * position 0.
     */
    LinearLayout llHide;


    private String ObUser = "";


    private String Order = "2";
    private String Cycle = "0";
    /**
     * Screen width in pixels, set in onCreateView before any cursor geometry is computed.
     */
    private int width_screen = 0;
    /**
     * Tab widths are fixed fractions of the screen: width_three = screen / 6.9 * 1.2 and
     * width_four = screen / 6.9 * 2.2. For a 1080 px screen that gives 187 and 344 after
     * truncation.
     */
    private int width_three = 0;
    private int width_four = 0;
    private boolean isfirst = true;

    /**
     * Date range sent to Api.rank; it starts at 5 and is replaced by rank-update events.
     */
    int dateRange = 5;
    /**
     * One-based page number. Load-more increments it before the request, and onFailure rolls it
     * back.
     */
    int page = 1;
    /**
     * countSort and pointSort always change as a pair: 1/-1 for the first tab and -1/1 for the
     * second. Both go to Api.rank unchanged.
     */
    int countSort = 1;
    int pointSort = -1;
    /**
     * Callback of the most recent request, used by onRefresh and onDestroy.
     */
    OnNetRequest onNetRequest;
    /**
     * Copied from each successful response; the load-more listener reads
     * employeeRankBean.hasNextPage directly instead.
     */
    boolean isHasNext = true;
    /**
     * This is captured when the request is sent, and it picks the handler branch that applies the
     * result.
     */
    public int type = 0;  // 0、onRefresh 1、onLoadMore

    /**
     * Selected sort tab, 0 for the first and 1 for the second. setCursorView reads it to place the
     * header cursor when the header is rebuilt.
     */
    public int flag = 0;

    private PeopleRankingViewHolder peopleRankingViewHolder;

    /**
     * Read only when getDate builds a new OnNetRequest. Identity clicks and an event with
     * currentIndex -1 set it true; refresh and load-more set it false.
     */
    boolean isShowDialog = false;

    private TextView tv_all;
    private TextView tv_office;
    private TextView tv_worker;

    /**
     * -1全部 1办公室 2员工
     */
    private int identity = -1;
    /**
     * Exactly one of these three is true after updateIdentityTvBg runs. identityClick reads them
     * to restore the highlight each time the podium header is recreated.
     */
    boolean allTag = true;
    boolean officeTag = false;
    boolean workerTag = false;
    /**
     * Copied into each new OnNetRequest. Refresh and load-more set it true, and every response
     * resets it to false.
     */
    boolean isShowException = false;

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null) {
            if (event.eventBusRankUpdateBean != null) {

                // Only update events whose currentIndex is 0 or -1 reach this fragment; others are
                // ignored. Both values reload page one in replace mode, and -1 also shows the
                // request dialog.
                if (event.eventBusRankUpdateBean.currentIndex == 0 || event.eventBusRankUpdateBean.currentIndex == -1) {
                    dateRange = event.eventBusRankUpdateBean.dateRange;
                    isShowDialog = event.eventBusRankUpdateBean.currentIndex == -1;
                    type = 0;
                    page = 1;
                    getDate();
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_people_ranking, container, false);
        easyRecyclerView = (EasyRecyclerView) v.findViewById(R.id.erv_my_integral);
        llThree = (LinearLayout) v.findViewById(R.id.ll_three);
        llFour = (LinearLayout) v.findViewById(R.id.ll_four);
        ivCursor = (ImageView) v.findViewById(R.id.iv_cursor);

        llHide = (LinearLayout) v.findViewById(R.id.ll_hide);
        llCursor = (LinearLayout) v.findViewById(R.id.ll_cursor);
        // initView uses easyRecyclerView and llHide, so it must run after they are found above.
        initView();
        // First sort tab: reset to page one in replace mode with countSort 1 and pointSort -1,
        // request, then move both cursors under this tab.
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Order = "2";
                page = 1;
                flag = 0;
                countSort = 1;
                pointSort = -1;
                type = 0;
                getDate();
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) (ivCursor.getLayoutParams());
                // Let i be the truncated px2dp result for 20. The cursor is the tab width minus i
                // on each side. Its left margin is screen − width_three − width_four + i, which
                // puts the two tabs at the right end of the row. With 1080 px: width 187 − 2i,
                // left margin 549 + i.
                mParams.width = width_three - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                mParams.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(mContext, 20);
                mParams.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
                ivCursor.setLayoutParams(mParams);

                // iv_cursor is assigned only in setCursorView, when the cursor header is created.
                // This block therefore relies on that header having been built.
                LinearLayout.LayoutParams mParams1 = (LinearLayout.LayoutParams) (iv_cursor.getLayoutParams());
                mParams1.width = width_three - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                mParams1.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(mContext, 20);
                mParams1.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
                iv_cursor.setLayoutParams(mParams1);
            }
        });
        // Second sort tab: the mirror of the first, with countSort -1, pointSort 1 and flag 1.
        llFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Order = "";
                page = 1;
                flag = 1;
                countSort = -1;
                pointSort = 1;
                type = 0;
                getDate();
                LinearLayout.LayoutParams mLa = (LinearLayout.LayoutParams) (ivCursor.getLayoutParams());
                mLa.width = width_four - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                // Cursor starts i past the left edge of the last tab: 1080 − 344 + i = 736 + i for
                // a 1080 px screen.
                mLa.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(mContext, 20);
                mLa.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
                ivCursor.setLayoutParams(mLa);
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) (iv_cursor.getLayoutParams());
                mParams.width = width_four - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                mParams.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(mContext, 20);
                mParams.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
                iv_cursor.setLayoutParams(mParams);
            }
        });

        // Widths are computed here, after the listeners are set but before any click or header
        // creation can read them.
        width_screen = ScreenUtils.getScreenWidth(mContext);
        width_three = (int) ((double) width_screen / 6.9 * 1.2);
        width_four = (int) ((double) width_screen / 6.9 * 2.2);
        // Initial cursor position under the first tab, matching the default flag of 0.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) (ivCursor.getLayoutParams());
        mParams.width = width_three - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
        mParams.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(mContext, 20);
        mParams.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
        ivCursor.setLayoutParams(mParams);

        // Marks the view as built so lazyLoad's guard can pass.
        isPrepared = true;
        lazyLoad();
        return v;
    }

    @Override
    public void lazyLoad() {
        // Loads only once the view is built, the fragment is visible and no load has succeeded
        // yet. mHasLoadedOnce is set only in onSuccess, so a failed first load is retried on a
        // later lazyLoad.
        if (!isPrepared || !getUserVisibleHint() || mHasLoadedOnce) {

            return;
        }
        getDate();
    }

    @Override
    public void initView() {

        // Every row uses a PeopleRankingViewHolder; the field keeps only the last holder created.
        easyRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<RankBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                peopleRankingViewHolder = new PeopleRankingViewHolder(parent);
                return peopleRankingViewHolder;
            }


        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Divider in line_gray with height 1 and no side padding, drawn under the last item too.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setRefreshListener(this);
        easyRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    //获得最后一个可见view的位置
                    llm.findLastVisibleItemPosition();
                    //获得第一个可见view的位置
                    int firstItemPosition = llm.findFirstVisibleItemPosition();
                    // Adapter positions include headers, so position 0 is the podium header
                    // whenever headers are present.
                    if (firstItemPosition >= 1) {
                        llHide.setVisibility(View.VISIBLE);
                    } else {
                        llHide.setVisibility(View.GONE);
                    }
                }
            }
        });
        // These three views come from the host activity, so mContext must be a BaseActivity.
        adapter.setNoMore(((BaseActivity) mContext).getNoMoreView(mContext));
        adapter.setError(((BaseActivity) mContext).getErrorView(mContext));
        adapter.setMore(((BaseActivity) mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                // Load-more shows errors but no dialog, the reverse of an identity click.
                isShowException = true;
                isShowDialog = false;
                // A next page is requested only if the latest response reported hasNextPage.
                // Otherwise, or before any response, loading stops.
                if (employeeRankBean != null) {
                    if (employeeRankBean.hasNextPage) {
                        type = 1;
                        // page is raised before the request; onFailure lowers it again if the
                        // request fails.
                        page = page + 1;
                        getDate();
                    } else {
                        adapter.stopMore();

                    }
                } else {
                    adapter.stopMore();
                }
            }
        });


        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();

    }

    @Override
    public void updateLocal() {
        super.updateLocal();
    }

    /**
     * Adds two headers in this order: the podium at position 0 and the cursor row at position 1.
     * The handler calls this only after removeAllHeader, so each page-one response rebuilds both.
     */
    public void addHeader(final List<RankBean> mlist_all) {
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                int width = ScreenUtils.getScreenWidth(getActivity());
                // Avatar paddings shrink by rank: for a 1080 px screen p1 = 100, p2 = 80 and p3 =
                // 60.
                int p1 = width * 5 / 54;
                int p2 = width * 2 / 27;
                int p3 = width * 1 / 18;
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_people_ranking_top, null);

                siv_gold = view.findViewById(R.id.siv_gold);
                siv_silver = view.findViewById(R.id.siv_silver);
                siv_copper = view.findViewById(R.id.siv_copper);
                tv_gold = view.findViewById(R.id.tv_gold);
                tv_silver = view.findViewById(R.id.tv_silver);
                tv_copper = view.findViewById(R.id.tv_copper);

                tv_all = view.findViewById(R.id.tv_all);
                tv_office = view.findViewById(R.id.tv_office);
                tv_worker = view.findViewById(R.id.tv_worker);
                // Must come after tv_all, tv_office and tv_worker are found just above.
                identityClick();
                // The podium shows up to the first three entries of the same page-one list the
                // adapter receives. With an empty list nothing is set and the layout's defaults
                // remain.
                if (mlist_all.size() >= 3) {

                    siv_gold.setImageUrl("https://images.example/" + mlist_all.get(0).headUrl + "-thumbnail.jpg");
                    // An empty headUrl picks the gold_bg background; any other value, null
                    // included, picks gold. The silver and copper blocks repeat this rule.
                    if (mlist_all.get(0).headUrl != null && mlist_all.get(0).headUrl.equals("")) {
                        siv_gold.setBackgroundResource(R.mipmap.gold_bg);
                    } else {
                        siv_gold.setBackgroundResource(R.mipmap.gold);
                    }

                    siv_silver.setImageUrl("https://images.example/" + mlist_all.get(1).headUrl + "-thumbnail.jpg");

                    if (mlist_all.get(1).headUrl != null && mlist_all.get(1).headUrl.equals("")) {
                        siv_silver.setBackgroundResource(R.mipmap.silver_bg);
                    } else {
                        siv_silver.setBackgroundResource(R.mipmap.silver);
                    }

                    siv_copper.setImageUrl("https://images.example/" + mlist_all.get(2).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(2).headUrl != null && mlist_all.get(2).headUrl.equals("")) {
                        siv_copper.setBackgroundResource(R.mipmap.copper_bg);
                    } else {
                        siv_copper.setBackgroundResource(R.mipmap.copper);
                    }

                    siv_gold.setPadding(p1, p1, p1, p1);
                    siv_silver.setPadding(p2, p2, p2, p2);
                    siv_copper.setPadding(p3, p3, p3, p3);
                    // Each label has three lines: a name chosen from the two name variants, a
                    // department chosen the same way, then the points followed by the localized
                    // points label.
                    tv_gold.setText(LanguageUtil.getValueByString(mlist_all.get(0).name, mlist_all.get(0).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(0).departmentName, mlist_all.get(0).departmentEngName) + "\n" + mlist_all.get(0).points + LanguageV2Util.getText("积分"));
                    tv_silver.setText(LanguageUtil.getValueByString(mlist_all.get(1).name, mlist_all.get(1).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(1).departmentName, mlist_all.get(1).departmentEngName) + "\n" + mlist_all.get(1).points + LanguageV2Util.getText("积分"));
                    tv_copper.setText(LanguageUtil.getValueByString(mlist_all.get(2).name, mlist_all.get(2).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(2).departmentName, mlist_all.get(2).departmentEngName) + "\n" + mlist_all.get(2).points + LanguageV2Util.getText("积分"));
                } else if (mlist_all.size() == 2) {
                    siv_gold.setImageUrl("https://images.example/" + mlist_all.get(0).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(0).headUrl != null && mlist_all.get(0).headUrl.equals("")) {
                        siv_gold.setBackgroundResource(R.mipmap.gold_bg);
                    } else {
                        siv_gold.setBackgroundResource(R.mipmap.gold);
                    }

                    siv_silver.setImageUrl("https://images.example/" + mlist_all.get(1).headUrl + "-thumbnail.jpg");

                    if (mlist_all.get(1).headUrl != null && mlist_all.get(1).headUrl.equals("")) {
                        siv_silver.setBackgroundResource(R.mipmap.silver_bg);
                    } else {
                        siv_silver.setBackgroundResource(R.mipmap.silver);
                    }
                    siv_gold.setPadding(p1, p1, p1, p1);
                    siv_silver.setPadding(p2, p2, p2, p2);
                    tv_gold.setText(LanguageUtil.getValueByString(mlist_all.get(0).name, mlist_all.get(0).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(0).departmentName, mlist_all.get(0).departmentEngName) + "\n" + mlist_all.get(0).points + LanguageV2Util.getText("积分"));
                    tv_silver.setText(LanguageUtil.getValueByString(mlist_all.get(1).name, mlist_all.get(1).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(1).departmentName, mlist_all.get(1).departmentEngName) + "\n" + mlist_all.get(1).points + LanguageV2Util.getText("积分"));
                } else if (mlist_all.size() == 1) {
                    siv_gold.setImageUrl("https://images.example/" + mlist_all.get(0).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(0).headUrl != null && mlist_all.get(0).headUrl.equals("")) {
                        siv_gold.setBackgroundResource(R.mipmap.gold_bg);
                    } else {
                        siv_gold.setBackgroundResource(R.mipmap.gold);
                    }
                    siv_gold.setPadding(p1, p1, p1, p1);
                    tv_gold.setText(LanguageUtil.getValueByString(mlist_all.get(0).name, mlist_all.get(0).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(0).departmentName, mlist_all.get(0).departmentEngName) + "\n" + mlist_all.get(0).points + LanguageV2Util.getText("积分"));
                }
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The cursor header is recreated on each page-one response, so setCursorView runs
                // again each time.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_item, null);

                setCursorView(view);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    /**
     * Header-side counterparts of llThree, llFour and ivCursor, reassigned every time the cursor
     * header is created.
     */
    private LinearLayout ll_three;
    private LinearLayout ll_four;
    private ImageView iv_cursor;
    // 金银铜
    private SimpleImageView siv_gold;
    private SimpleImageView siv_silver;
    private SimpleImageView siv_copper;
    // 姓名、部门、积分
    private TextView tv_gold;
    private TextView tv_silver;
    private TextView tv_copper;

    /**
     * Places the new header cursor from flag so the chosen tab stays marked after a reload. It
     * then installs listeners that update the same sort fields and move both cursors, like the
     * fragment-level tabs.
     */
    public void setCursorView(View view) {

        iv_cursor = (ImageView) view.findViewById(R.id.iv_cursor);
        ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        ll_four = (LinearLayout) view.findViewById(R.id.ll_four);

        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) (iv_cursor.getLayoutParams());
        if (flag == 0) {
            mParams.width = width_three - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
            mParams.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(mContext, 20);
            mParams.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
        } else {
            mParams.width = width_four - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
            mParams.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(mContext, 20);
            mParams.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
        }

        iv_cursor.setLayoutParams(mParams);
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Order = "2";
                page = 1;
                flag = 0;
                countSort = 1;
                pointSort = -1;
                type = 0;
                getDate();
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) (ivCursor.getLayoutParams());
                mParams.width = width_three - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                mParams.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(mContext, 20);
                mParams.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
                ivCursor.setLayoutParams(mParams);

                LinearLayout.LayoutParams mParams1 = (LinearLayout.LayoutParams) (iv_cursor.getLayoutParams());
                mParams1.width = width_three - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                mParams1.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(mContext, 20);
                mParams1.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
                iv_cursor.setLayoutParams(mParams1);
            }
        });
        // Same effect as the second fragment-level tab, with type reset before flag.
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Order = "";
                page = 1;
                type = 0;
                flag = 1;
                countSort = -1;
                pointSort = 1;
                getDate();
                LinearLayout.LayoutParams mLa = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
                mLa.width = width_four - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                mLa.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(mContext, 20);
                ivCursor.setLayoutParams(mLa);
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) (iv_cursor.getLayoutParams());
                mParams.width = width_four - (int) (DensityUtils.px2dp(mContext, 20)) * 2;
                mParams.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(mContext, 20);
                mParams.rightMargin = (int) DensityUtils.px2dp(mContext, 20);
                iv_cursor.setLayoutParams(mParams);
            }
        });
    }

    /**
     * 身份选择
     */
    public void identityClick() {

        tv_all.setText(LanguageV2Util.getText("全 部"));
        tv_office.setText(LanguageV2Util.getText("办公室"));
        tv_worker.setText(LanguageV2Util.getText("员工"));

        tv_all.setTag(allTag);
        tv_office.setTag(officeTag);
        tv_worker.setTag(workerTag);
        // The else branch covers workerTag and also the all-false case, which updateIdentityTvBg
        // never leaves behind.
        if (allTag) {
            // 全部
            updateIdentityTvBg(-1);
        } else if (officeTag) {
            // 办公室
            updateIdentityTvBg(1);
        } else {
            // 员工
            updateIdentityTvBg(2);
        }

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity changes show the request dialog; the reload itself is done by
                // updateDate.
                if (allTag == false) {
                    isShowDialog = true;
                    updateIdentityTvBg(-1);
                    updateDate(-1);
                }
            }
        });

        tv_office.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (officeTag == false) {
                    isShowDialog = true;
                    updateIdentityTvBg(1);
                    updateDate(1);
                }
            }
        });

        tv_worker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (workerTag == false) {
                    isShowDialog = true;
                    updateIdentityTvBg(2);
                    updateDate(2);
                }
            }
        });

    }

    /**
     * 身份切换
     *
     * @param type
     */
    public void updateIdentityTvBg(int type) {
        switch (type) {
            case -1:
                allTag = true;
                officeTag = false;
                workerTag = false;
                tv_all.setTag(allTag);
                tv_office.setTag(officeTag);
                tv_worker.setTag(workerTag);
                // The selected option gets the filled background with light-blue text; the other
                // two get the bordered background with white text.
                tv_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_grey_round_conner));
                tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                tv_office.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_grey_round_conner));
                tv_office.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_worker.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_grey_round_conner));
                tv_worker.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                break;
            case 1:
                allTag = false;
                officeTag = true;
                workerTag = false;
                tv_all.setTag(allTag);
                tv_office.setTag(officeTag);
                tv_worker.setTag(workerTag);
                tv_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_grey_round_conner));
                tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_office.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_grey_round_conner));
                tv_office.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                tv_worker.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_grey_round_conner));
                tv_worker.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                break;
            case 2:
                allTag = false;
                officeTag = false;
                workerTag = true;
                tv_all.setTag(allTag);
                tv_office.setTag(officeTag);
                tv_worker.setTag(workerTag);
                tv_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_grey_round_conner));
                tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_office.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_grey_round_conner));
                tv_office.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_worker.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_grey_round_conner));
                tv_worker.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue));
                break;
        }
    }

    /**
     * -1：全部
     * 1:办公室
     * 2:员工
     */
    public void updateDate(int i) {
        // A filter change always restarts at page one in replace mode. The rebuilt header restores
        // the highlight from the flags set just before.
        type = 0;
        page = 1;
        identity = i;
        getDate();
    }


    /**
     * Applies a response on the main thread. msg.what is the value of type when the request
     * was sent. 0 replaces the list and rebuilds both headers, 1
     * appends the next page, and -2 hands the adapter an empty list.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Headers are removed before addHeader so they do not pile up across
                    // refreshes. employeeRankBean is read here, when the message is handled.
                    adapter.clear();
                    adapter.addAll(employeeRankBean.list);
                    adapter.removeAllHeader();
                    addHeader(employeeRankBean.list);
                    break;
                case 1:
                    // The page is copied into a new list before being appended.
                    List<RankBean> mlist = new ArrayList<>(employeeRankBean.list);
                    adapter.addAll(mlist);
                    break;
                case -2:
                    if (adapter != null) {
                        adapter.addAll(new ArrayList<RankBean>());
                    }
                    break;
            }
        }
    };


    /**
     * 获取榜单数据
     */
    @Override
    public void getDate() {

        // type and page are recorded here so each callback uses the values from when the request
        // was sent, even if clicks change the fields while it is in flight.
        final int requestType = type;
        final int requestPage = page;
        // isShowDialog is fixed when this callback object is built; the new object replaces
        // onNetRequest.
        Api api = new Api(mContext, onNetRequest = new OnNetRequest(mContext, isShowDialog, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                isShowException = false;
                mHasLoadedOnce = true;
                try {
                    employeeRankBean = JSON.parseObject(s, EmployeeRankBean.class);
                    if (employeeRankBean != null) {
                        // hasNextPage is recorded before the message is posted.
                        isHasNext = employeeRankBean.hasNextPage;
                        Message msg = mHandler.obtainMessage();
                        // The recorded type chooses the handler branch: 0 replaces and 1 appends.
                        msg.what = requestType;
                        mHandler.sendMessage(msg);
                    } else {
                        // A null parse result and a parsing exception both take the failure path
                        // with the same localized message.
                        onFailure(LanguageV2Util.getText("Oops,出错了"));
                    }
                } catch (Exception e) {
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                isShowException = false;
                // The page is rolled back only for a failed load-more whose page has not changed
                // since. For example, page 3 failing goes back to 2, but a refresh in between that
                // set page to 1 is left alone.
                if (requestType == 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                requestFailer(mHandler);
            }
        });

        // Copied after construction, so the flag in effect at send time applies.
        onNetRequest.isShowException = isShowException;

        Log.d("dateRange的值", "RankPeopleFragment " + dateRange);
        // Arguments in order: company model type, countSort, pointSort, dateRange, page, identity
        // and company models id. page here equals requestPage.
        api.rank(MyApplication.getMyApplication().getCompanyModelType(), countSort, pointSort, dateRange, page, identity, MyApplication.getMyApplication().getCompanyModelsId());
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
    public void onRefresh() {

        // Pull-to-refresh shows errors but no dialog, then reloads page one in replace mode.
        isShowException = true;

        isShowDialog = false;

        // This sets the flag on the previous request's callback; getDate copies isShowException
        // into the new one as well.
        onNetRequest.isShowException = true;
        type = 0;
        page = 1;
        getDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog of the latest request only, if one was created.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
}
