/*
 * Shows a paged list of BboBean records in an EasyRecyclerView, filtered by eight criteria that
 * start as -1, or null for content. initView restores saved filters from shared preferences, and
 * onEventMainThread replaces them, saves or clears them, and then refreshes. getDate sends the
 * current page and filters through Api.getBboList. Its callback stores hasNextPage and list in
 * fields and posts a message so mHandler updates the adapter. The type field decides whether that
 * update replaces the rows (refresh or new filter, page 1) or appends them (the more view, next
 * page). Row taps open ShowPicActivity, BboDetailActivity or ActivitySkipUtil's suggestion detail.
 */
package com.almetec.jy.jycreative.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.detailadvise.BboDetailActivity;
import com.almetec.jy.jycreative.activity.filter.FilterBboListActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.BboBean;
import com.almetec.jy.jycreative.bean.EventBusBboFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.viewholder.BboListViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FragmentBboListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    EasyRecyclerView easyRecyclerView;

    /**
     * Page to request next. onRefresh resets it to 1 and each tap on the more view adds 1, so two
     * taps after a refresh fetch pages 2 and then 3.
     */
    int page = 1;
    RecyclerArrayAdapter adapter;
    BboListViewHolder viewHolder;
    /**
     * With 0, mHandler clears the adapter before adding the fetched rows (refresh); with 1, it
     * appends them (load more).
     */
    private int type = 0;
    /**
     * Rows of the last successful response, handed from the network callback to mHandler through
     * this field rather than inside the message.
     */
    private List<BboBean> list;
    /**
     * When a response reports false, mHandler calls stopMore so the adapter stops offering further
     * pages.
     */
    private boolean hasNextPage;
    LoginBean loginBean;
    /**
     * Kept so onDestroy can dismiss the dialog of the latest request.
     */
    OnNetRequest onNetRequest;


    //筛选条件
    String content = null;
    /**
     * -1, or null for content, is the unset value. All eight criteria are sent to getBboList as
     * they stand on every request.
     */
    long userId = -1;
    long departmentId = -1;
    long adviseTypeId = -1;
    long bboTypeId = -1;
    long startDateLong = -1;
    long endDateLong = -1;
    int isOk = -1;


    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        // Ignores a null event, or one without a BBO filter, and leaves the current filters and
        // list untouched.
        if (eventFilterBean != null) {
            if (eventFilterBean.eventBusBboFilterBean != null) {
                this.content = eventFilterBean.eventBusBboFilterBean.content;
                this.userId = eventFilterBean.eventBusBboFilterBean.userId;
                this.departmentId = eventFilterBean.eventBusBboFilterBean.departmentId;
                this.adviseTypeId = eventFilterBean.eventBusBboFilterBean.adviseTypeId;
                this.bboTypeId = eventFilterBean.eventBusBboFilterBean.bboTypeId;
                this.isOk = eventFilterBean.eventBusBboFilterBean.isOk;
                this.startDateLong = eventFilterBean.eventBusBboFilterBean.startDateLong;
                this.endDateLong = eventFilterBean.eventBusBboFilterBean.endDateLong;

                //保存数据，下次进来粘贴上次的数据
                if(eventFilterBean.eventBusBboFilterBean.isSaveFilterData){
                    // With isSaveFilterData, the whole filter bean is stored as JSON under filter
                    // so initView can restore it next time. Otherwise the stored value is cleared,
                    // so a later initView leaves the fields at their defaults.
                    mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
                            .edit().putString("filter", JSON.toJSONString(eventFilterBean.eventBusBboFilterBean)).apply();
                }else {
                    mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
                            .edit().putString("filter", null).apply();
                }
                // Runs after all fields are set, so the new filters go out with page 1 and replace
                // the list.
                onRefresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbo_list, container, false);
        // Views must be injected before initView, because initView configures easyRecyclerView.
        ButterKnife.inject(this, view);
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1");
        initView();
        // Marks the view as ready and tries the first load; lazyLoad still waits until the
        // fragment is visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * 第一次加载逻辑
     */
    @Override
    public void lazyLoad() {
        // Loads only when the view exists, the fragment is visible and no response has arrived
        // yet. mHasLoadedOnce is set in onSuccess, so a failed first load lets a later call try
        // again.
        if (!isPrepared || !this.getUserVisibleHint() || mHasLoadedOnce) {
            return;
        } else {
            Log.i("fragment初始化情况", "BBO首页列表");
            getDate();
        }
    }

    @Override
    public void initView() {
        // Restores the filters saved by onEventMainThread. If nothing parses to a bean, the field
        // defaults stay.
        EventBusBboFilterBean eventBusBboFilterBean = JSON.parseObject(
                mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE).getString("filter", "")
                , EventBusBboFilterBean.class);
        if (eventBusBboFilterBean != null) {
            this.content = eventBusBboFilterBean.content;
            this.userId = eventBusBboFilterBean.userId;
            this.departmentId = eventBusBboFilterBean.departmentId;
            this.adviseTypeId = eventBusBboFilterBean.adviseTypeId;
            this.bboTypeId = eventBusBboFilterBean.bboTypeId;
            this.isOk = eventBusBboFilterBean.isOk;
            this.startDateLong = eventBusBboFilterBean.startDateLong;
            this.endDateLong = eventBusBboFilterBean.endDateLong;
        }

        initRecyclerView();
    }

    public void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Transparent 10dp gap between rows with no side insets, also drawn after the last row.
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.transparent), DensityUtils.dp2px(mContext, 10), 0, 0);
        dividerDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(dividerDecoration);
        easyRecyclerView.setRefreshing(false);
        // Pull-to-refresh goes to onRefresh, which restarts at page 1.
        easyRecyclerView.setRefreshListener(this);
        adapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each new holder is stored in viewHolder and gets its click listeners here, so
                // every row's taps reach this fragment.
                viewHolder = new BboListViewHolder(parent, mContext);
                initViewHolderListener(viewHolder);
                return viewHolder;
            }
        };
        // The host context must be a BaseActivity, which supplies the empty, more and no-more
        // views; any other context fails the cast.
        easyRecyclerView.setEmptyView(((BaseActivity) mContext).getEmptyView(mContext));
        easyRecyclerView.setAdapter(adapter);
        adapter.setNoMore(((BaseActivity) mContext).getNoMoreView(mContext));
        adapter.setMore(((BaseActivity) mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {
            // Nothing loads when the more view merely appears; the next page is fetched only on a
            // click.
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                // Switches to append mode and advances one page before fetching.
                type = 1;
                page++;
                getDate();

            }
        });
    }

    public void initViewHolderListener(final BboListViewHolder viewHolder) {
        viewHolder.setOnGirdViewPicClickListener(new BboListViewHolder.OnGirdViewPicClickListener() {
            @Override
            public void onClick(int position, List<String> stringList) {
                // Does nothing for a null or empty image list. Otherwise the URLs are copied into
                // an array and passed with the tapped position to ShowPicActivity under request
                // code 2.
                if (stringList == null || stringList.size() == 0) return;
                String[] urls = new String[stringList.size()];
                for (int i = 0; i < stringList.size(); i++) {
                    urls[i] = stringList.get(i);
                }
                Intent intent = new Intent(getActivity(), ShowPicActivity.class);
                intent.putExtra("position", position);
                Bundle b = new Bundle();
                b.putStringArray("url", urls);
                intent.putExtras(b);//传地址
                startActivityForResult(intent, 2);
            }
        });

        viewHolder.setOnGoToDetailClickListener(new BboListViewHolder.OnGoToDetailClickListener() {
            @Override
            public void onClick(BboBean bboBean) {
                Bundle bundle = new Bundle();
                // The whole BboBean travels as a Serializable extra named bboBean.
                bundle.putSerializable("bboBean", bboBean);
                startActivity(BboDetailActivity.class, bundle);
            }
        });


        viewHolder.setOnCodeClickListener(new BboListViewHolder.OnCodeClickListener() {
            @Override
            public void onClick(BboBean bboBean) {
                ActivitySkipUtil.toSuggestionDetailActivity(mContext, 3, bboBean.adviseId, 0);

            }
        });
    }

    //获取数据
    @Override
    public void getDate() {

        // Sends the current page and filter fields with the application's company model id,
        // keeping the callback in onNetRequest. Results are not applied here but posted to
        // mHandler, which reads list, hasNextPage and type.
        new Api(mContext, onNetRequest =
                new OnNetRequest(mContext, false, ((BaseActivity) mContext).handlerMain) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Set on any successful response, even if parsing fails below, so lazyLoad
                        // will not fetch again.
                        mHasLoadedOnce = true;
                        try {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // For example, a body with hasNextPage false and a list fills list and
                            // posts message 1, after which stopMore is called. A parse error goes
                            // to onFailure and message 2.
                            hasNextPage = jsonObject.getBooleanValue("hasNextPage");
                            list = JSON.parseArray(jsonObject.getString("list"), BboBean.class);
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(LanguageV2Util.getText("Oops,出错了"));
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        super.onFailure(s);
                        // Both failure overloads post message 2, which empties the list.
                        Message message = mHandler.obtainMessage();
                        message.what = 2;
                        mHandler.sendMessage(message);

                    }

                    @Override
                    public void onFailure(String str, boolean creat) {
                        super.onFailure(str, creat);
                        Message message = mHandler.obtainMessage();
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                }).getBboList(
                page,
                userId,
                departmentId,
                adviseTypeId,
                bboTypeId,
                isOk,
                startDateLong,
                endDateLong,
                content,
                MyApplication.getMyApplication().getCompanyModelsId()
        );

    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    easyRecyclerView.setRefreshing(false);
                    // In refresh mode (type 0) the old rows are cleared first, then any fetched
                    // rows are added. For example, page 2 from the more view keeps page 1's rows
                    // and appends page 2's.
                    if (type == 0) {
                        adapter.clear();
                    }
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                    if (!hasNextPage) {
                        adapter.stopMore();
                    }
                    break;
                case 2:
                    // Message 2 stops the spinner and empties the adapter in either mode, so a
                    // failed load-more also removes the rows already shown.
                    easyRecyclerView.setRefreshing(false);
                    adapter.clear();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Resets to replace mode and page 1 before fetching, so a refresh always shows the first
        // page for the current filters.
        type = 0;
        page = 1;
        getDate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog of the latest request if one was created.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only ll_right_title is handled. It opens FilterBboListActivity and passes the
        // application's company model type under modelType.
        if (id == R.id.ll_right_title) {
            Bundle bundle = new Bundle();
            bundle.putInt("modelType", MyApplication.getMyApplication().getCompanyModelType());
            startActivity(FilterBboListActivity.class, bundle);
        }
    }
}
