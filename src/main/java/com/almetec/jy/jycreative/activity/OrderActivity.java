/*
 * Shows a paged list of orders with pull-to-refresh, tap-to-load-more and per-order cancellation.
 * loadDate requests the current page through Api; on success the reply is parsed into orderBean
 * and a message carrying type is posted to mHandler. getDataSuccess then either replaces the
 * adapter rows (type 1) or appends to them (type 2). onRefresh and onMyMore set page and type
 * before calling loadDate, so those fields must be set first. A successful cancel stores the row
 * in orderDetailCancel, and the handler updates that row in place. onDestroy dismisses the dialogs
 * of the latest requests.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.OrderBean;
import com.almetec.jy.jycreative.viewholder.OrderViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * onNetRequest1 holds the latest list-load listener and onNetRequest2 the latest cancel
     * listener. Each is replaced on every new request, so onDestroy only reaches the most recent
     * ones.
     */
    OnNetRequest onNetRequest1, onNetRequest2;
    TitleBar titleBar;
    OrderBean orderBean;//订单
    EasyRecyclerView easyRecyclerView;
    RecyclerArrayAdapter adapter;
    OrderViewHolder viewHolder;
    List<OrderBean.OrderDetailBean> list = new ArrayList<>();


    /***************************************
     * 变量区域
     **************************************/
    int page = 1;//加载页
    /**
     * page starts at 1 and is passed to Api.getOrder. type 1 means refresh, so the adapter is
     * cleared before rows are added. type 2 means load more, so rows are appended.
     */
    int type = 1;//当前的操作方式

    /**
     * Set only when a cancel request succeeds; handler case 2 reads it to find and update that
     * row.
     */
    OrderBean.OrderDetailBean orderDetailCancel;//取消订单

    /**
     * 访问成功的处理
     *
     * @param type 当前的数据处理类型
     */
    private void getDataSuccess(int type) {
        // The refresh indicator is stopped before the null check, so it also stops when parsing
        // yielded no bean.
        easyRecyclerView.setRefreshing(false);
        if (orderBean != null) {
            if (type == 1) {
                adapter.clear();
            }
            adapter.addAll(orderBean.list);
            // When there is no next page, stopMore swaps the footer to the no-more view set in
            // initView.
            if (!orderBean.hasNextPage) {
                adapter.stopMore();
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 1 is a finished list load whose arg1 carries type, and case 2 is a finished
            // cancel.
            switch (msg.what) {
                case 1:
                    getDataSuccess(msg.arg1);
                    break;
                case -2:
                    if (adapter != null) {
                        adapter.addAll(new ArrayList<OrderBean.OrderDetailBean>());
                    }
                    break;
                case 2: {

                    showShortToast(getText("操作成功"));

                    // The row is found through the bean object passed in from the view holder. The
                    // status is changed on that same instance, so rebinding the row with it as
                    // payload shows the new state without reloading the list.
                    int postion = adapter.getPosition(orderDetailCancel);
                    orderDetailCancel.status = 3;
                    adapter.notifyItemChanged(postion, orderDetailCancel);


                    break;
                }

            }
        }
    };

    /***************************************
     * 生命周期函数
     **************************************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject needs the layout set first so the views exist. initView must run
        // before loadDate because the response handler writes to the adapter.
        setContentView(R.layout.activity_order);
        ButterKnife.inject(this);
        initView();
        loadDate();

    }


    @Override
    public void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1-pixel line_gray divider with no side padding, and also draws it after the last
        // item.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        //上啦加载，下拉刷新
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setRefreshListener(this);
        adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                // Each holder created gets its own listener that forwards cancel taps to
                // orderCancel. The viewHolder field keeps only the last holder created.
                viewHolder = new OrderViewHolder(parent, OrderActivity.this);
                viewHolder.setOnMyOrderClickListener(new OrderViewHolder.MyOrderClickListener() {
                    @Override
                    public void calcelOrder(OrderBean.OrderDetailBean data) {
                        orderCancel(data);
                    }
                });
                return viewHolder;
            }
        };
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(adapter);
        // Tapping the footer calls onMyMore. onMoreShow is empty, so reaching the footer by
        // scrolling does not load anything on its own.
        adapter.setMore(getMoreView(this), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                onMyMore();
            }
        });

        adapter.setNoMore(getNoMoreView(this));

        adapter.setError(getErrorView(this));

        updateView();

    }

    @Override
    public void updateView() {
        super.updateView();

    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("订单列表"));
    }

    @Override
    public void loadDate() {
        //访问接口
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // A parse exception is sent to onFailure, so bad JSON ends in the same
                    // requestFailer path as a failed request.
                    orderBean = JSON.parseObject(result, OrderBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    // type is read when the reply arrives, not when the request was sent, so it
                    // reflects the latest refresh or load-more action.
                    msg.arg1 = type;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    onFailure(OrderActivity.this.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                requestFailer(mHandler);
            }
        });
        api.getOrder(page);
    }

    /**
     * 取消订单
     */
    public void orderCancel(final OrderBean.OrderDetailBean data) {
        //访问接口
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // data is captured for each call but stored only on success. A later cancel that
                // succeeds overwrites it.
                orderDetailCancel = data;
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                requestFailer(mHandler);
            }
        });
        // Only the order id is sent; the list is not reloaded afterwards and only the cancelled
        // row is updated.
        api.orderCancel(data.id);
    }


    //下拉
    @Override
    public void onRefresh() {
        // Resetting to page 1 with type 1 makes the reply replace every row.
        type = 1;
        page = 1;
        loadDate();
    }

    //上啦
    private void onMyMore() {
        // The page number is incremented before the request is sent.
        page++;
        type = 2;
        loadDate();
    }

    /***************************************
     * 回收
     **************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover requests that were never started, such as when no cancel was
        // issued.
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
        }
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
