/*
 * Shows a paged list of goods that can be bought with points and lets the user exchange one.
 * loadDate requests the page number held in page, parses the reply into goodsBean and sends the
 * current value of type to mHandler: 1 replaces the adapter's list and 2 appends to it. Pulling
 * down resets page and type to 1, and pulling up goes through loadMore, which advances only while
 * hasNextPage is set. Tapping an item checks the point total kept in MyApplication and asks for
 * confirmation before calling exchangeGoods. A successful exchange deducts the cost from that
 * total and sends what 3.
 */
package com.almetec.jy.jycreative.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.DuiHuanAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventBusEvent;
import com.almetec.jy.jycreative.bean.GoodsBean;
import com.almetec.jy.jycreative.bean.GoodsDetailBean;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PointDuiHuan extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @ViewInject(R.id.list)
    PullToRefreshListView listView;
    DuiHuanAdapter adapter;
    /**
     * Backing list given to the adapter; later content arrives through updateDate and addMore.
     */
    List<GoodsDetailBean> list = new ArrayList<>();
    public Handler mHandler;
    GoodsBean goodsBean;
    MyApplication myApplication;
    /**
     * Cost of the item confirmed in the dialog, read back when the exchange succeeds.
     */
    int consumePoint=0;
    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    GoodsDetailBean goodsDetailBean;
    /**
     * page is the 1-based page to request. type tells the handler whether the reply replaces (1)
     * or extends (2) the list, and loadDate sends it as the message code.
     */
    int page = 1, type = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_duihuan);
        ViewUtils.inject(this);
        myApplication=MyApplication.getMyApplication();
        initView();
        loadDate();
    }

    @Override
    public void initView() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Stops the refresh indicator and leaves the list unchanged.
                    case -2:
                        listView.onRefreshComplete();
                        break;

                    case 1:
                        listView.onRefreshComplete();
                        // A missing or empty page clears the list, so old goods are not left on
                        // screen.
                        if (goodsBean != null &&
                                goodsBean.list != null && goodsBean.list.size() > 0) {
                            adapter.updateDate(goodsBean.list);
                        } else {
                            adapter.updateDate(new ArrayList<GoodsDetailBean>());
                        }
                        break;


                    case 2:
                        listView.onRefreshComplete();
                        if (goodsBean != null) {
                            adapter.addMore(goodsBean.list);
                        } else {
                            adapter.updateDate(new ArrayList<GoodsDetailBean>());
                        }
                        break;

                    // what = 3 follows a successful exchange. It shows a toast, posts an
                    // EventBusEvent and redraws the goods already in the adapter.
                    case 3:
                        showShortToast("兑换成功");
                        EventBus.getDefault().post(new EventBusEvent(""));
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
        adapter = new DuiHuanAdapter(list, this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the pull-to-refresh header
                goodsDetailBean =(GoodsDetailBean)adapter.getItem(i-1);
                // Items that cost more than the stored point total are refused before any dialog
                // appears. A cost equal to the total is allowed.
                if(goodsDetailBean.points>myApplication.getMyPoint()){
                    showShortToast("积分不够~");
                    return;
                }
                new AlertDialog.Builder(PointDuiHuan.this)
                        .setTitle(getResources().getString(R.string.message_alert))
                        .setMessage(getResources().getString(R.string.confirm_exchange))
                        .setNegativeButton(getResources()
                                .getString(R.string.Cancel_ch), null)
                        .setPositiveButton(getResources()
                                        .getString(R.string.Confirm_ch),
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // goodsDetailBean is a field, so this reads the item
                                        // tapped most recently.
                                        consumePoint=goodsDetailBean.points;
                                        exchangeGoods(goodsDetailBean);
                                    }
                                }).show();

            }
        });
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderActivity.class);
            }
        });
    }

    @Override
    public void loadDate() {
        // The listener is kept in onNetRequest1 so that onDestroy can dismiss its dialog.
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, true, this.handlerMain) {
            @Override
            public void onSuccess(String strResult) {
                super.onSuccess(strResult);
                try {
                    // A parse error is routed through onFailure, so a malformed reply rolls back a
                    // load-more page step in the same way a network failure does.
                    goodsBean = JSON.parseObject(strResult, GoodsBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = type;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    onFailure(getString(R.string.oops));
                }
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                // Undoes the increment made by loadMore so the next pull-up asks for the same page
                // again. For example, a failed request for page 3 leaves page at 2, and the retry
                // requests 3.
                if (type == 2) {
                    page--;
                }
                requestFailer(mHandler);
            }
        });
        api.getGoods(page);
    }

    public void loadMore() {
        // With no parsed page yet, or when hasNextPage is false, only the spinner is stopped and
        // page stays as it is.
        if (goodsBean != null && goodsBean.hasNextPage) {
            type = 2;
            page++;
            loadDate();
        } else {
            listView.onRefreshComplete();
        }
    }

    OnNetRequest onNetRequest1, onNetRequest2;

    public void exchangeGoods(GoodsDetailBean goodsDetailBean){
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, this.handlerMain) {
            @Override
            public void onSuccess(String strResult) {
                super.onSuccess(strResult);
               // The deduction is made locally and clamped at zero; for example, 50 points minus a
               // cost of 80 stores 0 rather than -30.
               int leftPoint= myApplication.getMyPoint()-consumePoint;
                myApplication.setMyPoint(leftPoint < 0 ? 0 : leftPoint);
                Message msg = mHandler.obtainMessage();
                msg.what =3;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                requestFailer(mHandler);
            }
        });
        api.exchangeGoods(goodsDetailBean.id);
    }
    /**
     * Pulling down always starts over at page 1 in replace mode, even after several load-more
     * steps.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The release label shows the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(this,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
        page = 1;
        type = 1;
        loadDate();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(this,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
        loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request's dialog is dismissed if it exists, so neither one outlives the activity's
        // window.
        if (onNetRequest1 != null && onNetRequest1.dialog != null)
            onNetRequest1.dialog.dismiss();
        if (onNetRequest2 != null && onNetRequest2.dialog != null)
            onNetRequest2.dialog.dismiss();


    }
}
