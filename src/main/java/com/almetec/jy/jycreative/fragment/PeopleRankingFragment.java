/*
 * Shows a paged ranking of people by points: a podium header for the first three entries, a header
 * with two sort tabs and three identity filter buttons, then one row per person in an
 * EasyRecyclerView. Each load goes through getDate, which records the current type and page, sends
 * api.rank with the sort, date-range, page and identity fields, and passes the parsed response to
 * mHandler. mHandler uses the recorded type to choose its action: 0 replaces the rows and rebuilds
 * both headers, and 1 appends the page. Tab clicks, identity buttons, pull-to-refresh, load-more
 * and EventBus rank events each set type and page before calling getDate, so those two fields must
 * be set first. The sort tab and cursor exist twice, once in the fragment layout (llThree, llFour,
 * ivCursor) and once inside the second list header (ll_three, ll_four, iv_cursor), and a click on
 * either copy moves both cursors.
 */
package com.almetec.jy.jycreative.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.StickyHeaderAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EmployeeRankBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.RankBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.ScreenUtils;
import com.almetec.jy.jycreative.viewholder.PeopleRankingViewHolder;
import com.almetec.jy.jycreative.widget.SimpleImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PeopleRankingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    EasyRecyclerView easyRecyclerView;
    /**
     * Created in initView and holds both headers plus the RankBean rows.
     */
    private RecyclerArrayAdapter adapter;
    /**
     * Latest parsed response. onMoreClick reads its hasNextPage to decide whether another page may
     * be requested.
     */
    EmployeeRankBean employeeRankBean;
    private List mlist = new ArrayList<>();
    private List mlist_all = new ArrayList<>();
    private String ObUser = "";
    private String Order = "2";
    private String Cycle = "0";
    private String CompanyId;
    private String UserId;
    LinearLayout llThree, llFour;
    ImageView ivCursor;
    /**
     * Set in onCreateView from the screen width and used to size and place both cursors.
     */
    private int width_screen = 0;
    private int width_three = 0;
    private int width_four = 0;
    private boolean isfirst = true;
    /**
     * Sent to api.rank as the date range. Only EventBus rank events with currentIndex 0 or -1
     * change it.
     */
    int dateRange = 1;
    /**
     * One-based page number sent to api.rank. Every fresh load resets it to 1, load-more
     * increments it, and a failed load-more rolls it back.
     */
    int page = 1;
    /**
     * countSort and pointSort are sent as a pair. The first tab sets 1 and -1, the second tab sets
     * -1 and 1.
     */
    int countSort = 1;
    int pointSort = -1;
    boolean isHasNext = true;
    LinearLayout llHide;
    /**
     * 0 means the next response replaces the list and rebuilds the headers, and 1 means it is
     * appended. getDate copies it into the message code, so the handler acts on the value that was
     * current when the request was sent.
     */
    public int type = 0;
    List<RankBean> rankBeanList;
    /**
     * Selected tab, 0 for the first and 1 for the second. setCursorView reads it to place the
     * header cursor whenever that header is recreated.
     */
    public int flag = 0;
    /**
     * Callback of the most recent request, kept so onRefresh and onDestroy can reach it.
     */
    OnNetRequest onNetRequest;
    /**
     * Passed to each new OnNetRequest as its dialog flag. Identity clicks and EventBus events with
     * currentIndex -1 set it true, while refresh and load-more set it false.
     */
    boolean isShowDialog = false;
    /**
     * Copied onto each new OnNetRequest. Refresh and load-more set it true, and every success or
     * failure callback clears it.
     */
    boolean isShowException = false;
    private LinearLayout ll_four, ll_three;
    private ImageView iv_cursor;

    LinearLayout llCursor;

    /**
     * Identity filter sent to api.rank: -1 for all, 1 for office, 2 for worker. Only updateDate
     * changes it.
     */
    private int identity = -1;
    private SimpleImageView siv_gold, siv_silver, siv_copper;
    private TextView tv_gold, tv_silver, tv_copper, tv_worker, tv_office, tv_all;
    private StickyHeaderAdapter mStickyHeaderAdapter;
    private PeopleRankingViewHolder peopleRankingViewHolder;
    private Context context;
    private String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first load with type 0 and page 1 before onCreateView runs. The rows and
        // headers are built later, when the response reaches mHandler.
        getDate();
    }

    /**
     * Exactly one of these three flags is true at a time; updateIdentityTvBg keeps it that way.
     * identityClick reads them to restore the highlight after the header is rebuilt.
     */
    boolean allTag = true;
    boolean officeTag = false;
    boolean workerTag = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_people_ranking, container, false);
        context = getContext();
        easyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.erv_my_integral);
        llThree = (LinearLayout) view.findViewById(R.id.ll_three);
        llFour = (LinearLayout) view.findViewById(R.id.ll_four);
        ivCursor = (ImageView) view.findViewById(R.id.iv_cursor);
        llHide = (LinearLayout) view.findViewById(R.id.ll_hide);
        llCursor = (LinearLayout) view.findViewById(R.id.ll_cursor);
        initView();
        // The first tab resets to page 1 with sort flags 1 and -1, reloads, and moves both cursors
        // under the first tab.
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
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor
                        .getLayoutParams();
                // The tabs sit at the right edge, so the first tab spans from width_screen -
                // width_three - width_four to width_screen - width_four. The cursor is that span
                // inset by m = px2dp(20) on each side. For example, with width_screen 1080 and m
                // 10, width_three is 187 and width_four is 344, giving a cursor width of 167 and a
                // left margin of 559.
                lp.width = width_three - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                lp.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
                ivCursor.setLayoutParams(lp);
                // The header copy of the cursor gets the same geometry so both copies stay
                // aligned.
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) iv_cursor
                        .getLayoutParams();
                lp2.width = width_three - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp2.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                lp2.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
                iv_cursor.setLayoutParams(lp2);

            }
        });
        // The second tab resets to page 1 with sort flags -1 and 1 and sets flag to 1 so a rebuilt
        // header keeps this cursor position.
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
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor
                        .getLayoutParams();
                // The second tab spans the last width_four pixels. For example, with width_screen
                // 1080, width_four 344 and m 10, the cursor has a left margin of 746 and a width
                // of 324.
                lp.width = width_four - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                lp.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
                ivCursor.setLayoutParams(lp);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) iv_cursor
                        .getLayoutParams();
                lp2.width = width_four - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp2.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                lp2.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
                iv_cursor.setLayoutParams(lp2);
            }
        });
        // The screen width is split into 6.9 parts, with 1.2 parts for the first tab and 2.2 for
        // the second. For example, 1080 / 6.9 * 1.2 truncates to 187, and 1080 / 6.9 * 2.2
        // truncates to 344.
        width_screen = ScreenUtils.getScreenWidth(getContext());
        width_three = (int) (width_screen / 6.9 * 1.2);
        width_four = (int) (width_screen / 6.9 * 2.2);
        // Places the fragment-level cursor under the first tab to match the initial flag of 0. The
        // header cursor is placed separately in setCursorView once that header exists.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor
                .getLayoutParams();
        lp.width = width_three - (int) DensityUtils.px2dp(getContext(), 20) * 2;
        lp.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(getContext(), 20);
        lp.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
        ivCursor.setLayoutParams(lp);
        return view;
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Only currentIndex 0 or -1 trigger a reload, and -1 also turns on the progress dialog.
        // The event replaces dateRange and reloads from page 1, keeping the current sort and
        // identity.
        if (event != null && event.eventBusRankUpdateBean != null) {
            if (event.eventBusRankUpdateBean.currentIndex == 0 || event.eventBusRankUpdateBean.currentIndex == -1) {
                dateRange = event.eventBusRankUpdateBean.dateRange;
                isShowDialog = event.eventBusRankUpdateBean.currentIndex == -1;
                type = 0;
                page = 1;
                getDate();
            }
        }
    }

    @Override
    public void initView() {

        // setAdapterWithProgress shows a progress view until data arrives. peopleRankingViewHolder
        // is overwritten on each creation, so it refers to the most recently created holder.
        easyRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                peopleRankingViewHolder = new PeopleRankingViewHolder(parent);
                return peopleRankingViewHolder;
            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1dp divider in line_gray between rows, and also after the last row because
        // setDrawLastItem is true.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_gray), DensityUtils.dp2px(getContext(), 1), 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        // A pull gesture calls onRefresh on this fragment.
        easyRecyclerView.setRefreshListener(this);
        easyRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    //显示悬停头部
                    if (firstItemPosition >= 1) {
                        llHide.setVisibility(View.VISIBLE);
                    } else {
                        llHide.setVisibility(View.GONE);
                    }
                    LogUtils.d("MMMMM=lastItemPosition" + lastItemPosition + " firstItemPosition" + firstItemPosition);
                }
            }
        });

        // The no-more and error footers both call resumeMore when shown or clicked, which returns
        // the footer to its load-more state.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        // Load-more runs on click only, because onMoreShow is empty.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                // Load-more shows failures but no progress dialog.
                isShowException = true;
                isShowDialog = false;
                // Requests the next page only when the last response reported hasNextPage. page is
                // incremented before getDate, and onFailure rolls it back if that page fails.
                if (employeeRankBean != null && employeeRankBean.hasNextPage) {
                    type = 1;
                    page++;
                    getDate();
                } else {
                    // With no response yet, or no next page, the footer stops loading.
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
     * Builds the podium header and the tab and identity header. mHandler calls it on each type 0
     * response right after removeAllHeader. The parameter shadows the field of the same name, so
     * the podium uses the list passed in.
     */
    public void addHeader(final List<RankBean> mlist_all) {
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Ring padding scales with screen width: gold w*5/54, silver w*4/54, copper
                // w*3/54. For example, at w = 1080 the padding is 100, 80 and 60.
                int screenwhite = ScreenUtils.getScreenWidth(getActivity());
                int gold = screenwhite * 5 / 54;
                int silver = screenwhite * 2 / 27;
                int copper = screenwhite / 18;
                View view_top = LayoutInflater.from(getActivity()).inflate(R.layout.item_people_ranking_top, null);
                siv_gold = (SimpleImageView) view_top.findViewById(R.id.siv_gold);
                siv_silver = (SimpleImageView) view_top.findViewById(R.id.siv_silver);
                siv_copper = (SimpleImageView) view_top.findViewById(R.id.siv_copper);
                tv_gold = (TextView) view_top.findViewById(R.id.tv_gold);
                tv_silver = (TextView) view_top.findViewById(R.id.tv_silver);
                tv_copper = (TextView) view_top.findViewById(R.id.tv_copper);
                tv_all = (TextView) view_top.findViewById(R.id.tv_all);
                tv_office = (TextView) view_top.findViewById(R.id.tv_office);
                tv_worker = (TextView) view_top.findViewById(R.id.tv_worker);
                // Identity buttons are wired before the size checks, so they work even when the
                // list is empty and no podium slot is filled.
                identityClick();
                // List order sets the rank: index 0 is gold, 1 is silver and 2 is copper. Lists of
                // two or one fill only the leading slots, and more than three entries still use
                // only the first three.
                if (mlist_all.size() >= 3) {
                    siv_gold.setImageUrl("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + mlist_all.get(0).headUrl + "-thumbnail.jpg");
                    // An empty headUrl picks the _bg variant of the ring background. A null or
                    // non-empty headUrl picks the plain ring.
                    if (mlist_all.get(0).headUrl != null && mlist_all.get(0).headUrl.equals("")) {
                        siv_gold.setBackgroundResource(R.mipmap.gold_bg);
                    } else {
                        siv_gold.setBackgroundResource(R.mipmap.gold);
                    }

                    siv_silver.setImageUrl("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + mlist_all.get(1).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(1).headUrl != null && mlist_all.get(1).headUrl.equals("")) {
                        siv_silver.setBackgroundResource(R.mipmap.silver_bg);

                    } else {
                        siv_silver.setBackgroundResource(R.mipmap.silver);
                    }
                    siv_copper.setImageUrl("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + mlist_all.get(2).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(2).headUrl != null && mlist_all.get(2).headUrl.equals("")) {
                        siv_copper.setBackgroundResource(R.mipmap.copper_bg);

                    } else {
                        siv_copper.setBackgroundResource(R.mipmap.copper);
                    }
                    siv_gold.setPadding(gold, gold, gold, gold);
                    siv_silver.setPadding(silver, silver, silver, silver);
                    siv_copper.setPadding(copper, copper, copper, copper);
                    // Three lines: name, department and points with a unit. LanguageUtil picks the
                    // Chinese or English value for each.
                    tv_gold.setText(LanguageUtil.getValueByString(mlist_all.get(0).name, mlist_all.get(0).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(0).departmentName, mlist_all.get(0).departmentEngName) + "\n" + mlist_all.get(0).points + LanguageUtil.getValueByRedId(context, R.string.point_ch, R.string.point_en));
                    tv_silver.setText(LanguageUtil.getValueByString(mlist_all.get(1).name, mlist_all.get(1).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(1).departmentName, mlist_all.get(1).departmentEngName) + "\n" + mlist_all.get(1).points + LanguageUtil.getValueByRedId(context, R.string.point_ch, R.string.point_en));
                    tv_copper.setText(LanguageUtil.getValueByString(mlist_all.get(2).name, mlist_all.get(2).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(2).departmentName, mlist_all.get(2).departmentEngName) + "\n" + mlist_all.get(2).points + LanguageUtil.getValueByRedId(context, R.string.point_ch, R.string.point_en));
                } else if (mlist_all.size() == 2) {
                    siv_gold.setImageUrl("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + mlist_all.get(0).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(0).headUrl != null && mlist_all.get(0).headUrl.equals("")) {
                        siv_gold.setBackgroundResource(R.mipmap.gold_bg);
                    } else {
                        siv_gold.setBackgroundResource(R.mipmap.gold);
                    }
                    siv_silver.setImageUrl("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + mlist_all.get(1).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(1).headUrl != null && mlist_all.get(1).headUrl.equals("")) {
                        siv_silver.setBackgroundResource(R.mipmap.silver_bg);
                    } else {
                        siv_silver.setBackgroundResource(R.mipmap.silver);
                    }
                    siv_gold.setPadding(gold, gold, gold, gold);
                    siv_silver.setPadding(silver, silver, silver, silver);
                    tv_gold.setText(LanguageUtil.getValueByString(mlist_all.get(0).name, mlist_all.get(0).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(0).departmentName, mlist_all.get(0).departmentEngName) + "\n" + mlist_all.get(0).points + LanguageUtil.getValueByRedId(context, R.string.point_ch, R.string.point_en));
                    tv_silver.setText(LanguageUtil.getValueByString(mlist_all.get(1).name, mlist_all.get(1).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(1).departmentName, mlist_all.get(1).departmentEngName) + "\n" + mlist_all.get(1).points + LanguageUtil.getValueByRedId(context, R.string.point_ch, R.string.point_en));
                } else if (mlist_all.size() == 1) {
                    siv_gold.setImageUrl("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + mlist_all.get(0).headUrl + "-thumbnail.jpg");
                    if (mlist_all.get(0).headUrl != null && mlist_all.get(0).headUrl.equals("")) {
                        siv_gold.setBackgroundResource(R.mipmap.gold_bg);
                    } else {
                        siv_gold.setBackgroundResource(R.mipmap.gold);
                    }
                    siv_gold.setPadding(gold, gold, gold, gold);
                    tv_gold.setText(LanguageUtil.getValueByString(mlist_all.get(0).name, mlist_all.get(0).englishName) + "\n" + LanguageUtil.getValueByString(mlist_all.get(0).departmentName, mlist_all.get(0).departmentEngName) + "\n" + mlist_all.get(0).points + LanguageUtil.getValueByRedId(context, R.string.point_ch, R.string.point_en));

                }

                return view_top;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Second header holding the sort tabs and cursor. setCursorView wires it each time it is
        // created.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view_top2 = LayoutInflater.from(getActivity()).inflate(R.layout.header_item, null);
                setCursorView(view_top2);
                return view_top2;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    /**
     * The header views are recreated on every full reload, so flag is used to restore the cursor
     * position, and the click listeners are attached again to the new views.
     */
    public void setCursorView(View view_top2) {
        iv_cursor = (ImageView) view_top2.findViewById(R.id.iv_cursor);
        ll_three = (LinearLayout) view_top2.findViewById(R.id.ll_three);
        ll_four = (LinearLayout) view_top2.findViewById(R.id.ll_four);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor
                .getLayoutParams();
        // Uses the same geometry as the fragment-level tab handlers: flag 0 means the first tab,
        // and any other value means the second.
        if (flag == 0) {
            lp.width = width_three - (int) DensityUtils.px2dp(getContext(), 20) * 2;
            lp.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(getContext(), 20);
            lp.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
        } else {
            lp.width = width_four - (int) DensityUtils.px2dp(getContext(), 20) * 2;
            lp.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(getContext(), 20);
            lp.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
        }
        iv_cursor.setLayoutParams(lp);

        // Same behaviour as llThree's listener. Clicking the header copy also moves the
        // fragment-level cursor.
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
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor
                        .getLayoutParams();
                lp.width = width_three - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                lp.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
                ivCursor.setLayoutParams(lp);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) iv_cursor
                        .getLayoutParams();
                lp2.width = width_three - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp2.leftMargin = width_screen - width_three - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                lp2.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
                iv_cursor.setLayoutParams(lp2);

            }
        });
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
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor
                        .getLayoutParams();
                lp.width = width_four - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                ivCursor.setLayoutParams(lp);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) iv_cursor
                        .getLayoutParams();
                lp2.width = width_four - (int) DensityUtils.px2dp(getContext(), 20) * 2;
                lp2.leftMargin = width_screen - width_four + (int) DensityUtils.px2dp(getContext(), 20);
                lp2.rightMargin = (int) DensityUtils.px2dp(getContext(), 20);
                iv_cursor.setLayoutParams(lp2);

            }
        });
    }

    /**
     * Sets the localized labels, mirrors the three flags into the view tags, and re-highlights the
     * current selection so a rebuilt header matches the state. Each listener ignores a click on
     * the button that is already selected.
     */
    public void identityClick() {
        tv_all.setText(LanguageUtil.getValueByRedId(context, R.string.all_ch, R.string.all_en));
        tv_office.setText(LanguageUtil.getValueByRedId(context, R.string.Person_Staff_ch, R.string.Person_Staff_en));
        tv_worker.setText(LanguageUtil.getValueByRedId(context, R.string.Person_Worker_ch, R.string.Person_Worker_en));
        tv_all.setTag(allTag);
        tv_office.setTag(officeTag);
        tv_worker.setTag(workerTag);

        // When no flag is true, the worker button is highlighted.
        if (allTag) {
            updateIdentityTvBg(-1);
        } else if (officeTag) {
            updateIdentityTvBg(1);
        } else {
            updateIdentityTvBg(2);
        }
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!allTag) {
                    // Identity changes show the progress dialog, highlight the chosen button, then
                    // reload.
                    isShowDialog = true;
                    updateIdentityTvBg(-1);
                    updateDate(-1);
                }
            }
        });
        tv_office.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!officeTag) {
                    isShowDialog = true;
                    updateIdentityTvBg(1);
                    updateDate(1);
                }
            }
        });
        tv_worker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!workerTag) {
                    isShowDialog = true;
                    updateIdentityTvBg(2);
                    updateDate(2);
                }
            }
        });
    }

    /**
     * 更新identity
     *
     * @param selectedIndex
     */
    public void updateIdentityTvBg(int selectedIndex) {
        // The selected button gets the gray6 rounded background and light-blue text, and the other
        // two get the small gray background and white text. Values other than -1, 1 and 2 change
        // nothing.
        switch (selectedIndex) {
            case -1:
                allTag = true;
                officeTag = false;
                workerTag = false;
                tv_all.setTag(allTag);
                tv_office.setTag(officeTag);
                tv_worker.setTag(workerTag);
                tv_all.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray6_yuanjiao_bg));
                tv_all.setTextColor(ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
                tv_office.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_small_yuanjiao_bg));
                tv_office.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tv_worker.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_small_yuanjiao_bg));
                tv_worker.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case 1:
                allTag = false;
                officeTag = true;
                workerTag = false;
                tv_all.setTag(allTag);
                tv_office.setTag(officeTag);
                tv_worker.setTag(workerTag);
                tv_all.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_small_yuanjiao_bg));
                tv_all.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tv_office.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray6_yuanjiao_bg));
                tv_office.setTextColor(ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
                tv_worker.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_small_yuanjiao_bg));
                tv_worker.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case 2:
                allTag = false;
                officeTag = false;
                workerTag = true;
                tv_all.setTag(allTag);
                tv_office.setTag(officeTag);
                tv_worker.setTag(workerTag);
                tv_all.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_small_yuanjiao_bg));
                tv_all.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tv_office.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_small_yuanjiao_bg));
                tv_office.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tv_worker.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray6_yuanjiao_bg));
                tv_worker.setTextColor(ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
                break;
        }
    }

    /**
     * 更新date
     *
     * @param identity
     */
    public void updateDate(int identity) {
        // A fresh first-page load for the new identity, which is stored before getDate sends it.
        type = 0;
        page = 1;
        this.identity = identity;
        getDate();
    }

    @Override
    public void getDate() {
        // Captures type and page when the request is sent, so the callbacks still see them if a
        // later click changes the fields before the response arrives.
        final int requestType = type;
        final int requestPage = page;
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        Api api = new Api(onNetRequest = new OnNetRequest(getContext(), isShowDialog, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                isShowException = false;
                try {
                    EmployeeRankBean employeeRankBean = JSON.parseObject(response,
                            EmployeeRankBean.class);
                    PeopleRankingFragment.this.employeeRankBean = employeeRankBean;
                    // isHasNext is updated only when parsing yields a bean.
                    if (employeeRankBean != null) {
                        isHasNext = employeeRankBean.hasNextPage;
                        // The result goes through mHandler, which also does the adapter work.
                        // msg.what is the value of type when the request was sent.
                        Message msg = mHandler.obtainMessage();
                        msg.what = requestType;
                        msg.obj = employeeRankBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // A null parse result or a parse exception is treated as a failure with
                        // the oops message.
                        onFailure(PeopleRankingFragment.this.getString(R.string.oops));
                    }
                } catch (Exception e) {
                    onFailure(PeopleRankingFragment.this.getString(R.string.oops));
                }
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                isShowException = false;
                // Rolls back only a failed load-more, and only if page still equals the page that
                // was requested. For example, if page 3 fails, page becomes 2 so the next
                // load-more asks for 3 again. If a refresh has already set page to 1, page no
                // longer equals 3 and is left alone.
                if (requestType == 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                requestFailer(mHandler);
            }
        });
        // The constructor takes only the dialog flag, so the exception flag is copied after
        // construction.
        onNetRequest.isShowException = isShowException;
        Log.d("dateRange的值", "PeopleRankingFragment " + dateRange);
        // Sends company model type, countSort, pointSort, dateRange, page, identity and company
        // models id, in that order.
        api.rank(MyApplication.getMyApplication().getCompanyModelType(), countSort, pointSort, dateRange, page, identity, MyApplication.getMyApplication().getCompanyModelsId());
    }

    /**
     * Runs on the main thread and receives the request type as msg.what and the parsed bean as
     * msg.obj.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<RankBean> list1;
            EmployeeRankBean bean = (EmployeeRankBean) msg.obj;
            switch (msg.what) {
                case 0:
                    // Clears the rows before adding the new list. Removing the headers before
                    // addHeader keeps them from stacking on repeated reloads.
                    adapter.clear();
                    adapter.addAll(bean.list);
                    adapter.removeAllHeader();
                    addHeader(bean.list);
                    break;
                case -2:
                    // Adds an empty list without touching existing rows. This is the only case
                    // that checks adapter for null.
                    if (adapter != null) {
                        adapter.addAll(new ArrayList());
                    }
                    break;
                case 1:
                    // Appends a copy of the page's list to the rows.
                    list1 = new ArrayList<RankBean>(bean.list);
                    adapter.addAll(list1);
                    break;

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page start and end are paired across onResume and onPause under the same
        // page name.
        MobclickAgent.onPageStart("PeopleRankingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PeopleRankingFragment");
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads from page 1 without a dialog but with exceptions shown. The flag
        // is also set on the previous request's callback object.
        isShowException = true;
        isShowDialog = false;
        onNetRequest.isShowException = true;
        type = 0;
        page = 1;
        getDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the latest request's dialog so it does not stay on screen after the fragment
        // is destroyed.
        if(onNetRequest != null && onNetRequest.dialog != null){
            onNetRequest.dialog.dismiss();
        }
    }
}
