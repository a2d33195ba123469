/*
 * Shows the user's point balance, lifetime points and a paged list of point records. The exchange
 * button leads either to a third-party store page or to the in-app exchange screen. Network
 * callbacks store their result in fields such as pointBean and storeUrl, then post a message to
 * mHandler, whose what value picks the action: 1 replaces the list, 2 appends a page and 3 opens
 * the store. The shared fields page and type drive paging: onRefresh and onMyMore set them before
 * calling loadDate, and its callbacks read them back when the response arrives. The first list
 * load comes from onResume, not from onCreate.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.PointBean;
import com.almetec.jy.jycreative.bean.ThirdStoreBean;
import com.almetec.jy.jycreative.dialog.ShoppingMallPopup;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.viewholder.PointViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PointActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.tv_current_points)
    TextView tvPoint;
    @InjectView(R.id.tv_all_point)
    TextView tvAll;
    @InjectView(R.id.gray_layout)
    View mGrayLayout;
    @InjectView(R.id.btn_duihuan)
    Button btnSubmit;
    @InjectView(R.id.tv_ruler)
    TextView tvRuler;
    @InjectView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;

    OnNetRequest onNetRequest1, onNetRequest2;
    MyApplication myApplication;

    PointBean pointBean;
    List<PointBean.PointDetailBean> list = new ArrayList<>();
    private RecyclerArrayAdapter<PointBean.PointDetailBean> adapter;

    int page = 1;
    int type = 1;

    /**
     * Runs on the main thread's looper, so list and view updates posted from the request callbacks
     * happen there; cases 1 and 2 pass the what value to setPointData as its mode.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                case 2:
                    setPointData(msg.what);
                    break;
                case -2://请求失败
                    // Only the refresh spinner is stopped; the list keeps the items it already
                    // shows.
                    if (easyRecyclerView != null)
                        easyRecyclerView.setRefreshing(false);
                    break;
                case 3:
                    // storeUrl holds the body of the last getStoreUrl response; a null or empty
                    // body falls back to the in-app exchange screen instead of a web view.
                    if (storeUrl != null && !storeUrl.isEmpty()) {
                        toCommonWebViewActivity(6, 2, getText("积分商城"), "", storeUrl, -1L);
                    } else {
                        startActivity(PointDuiHuanActivity.class);
                    }
                    break;

            }
        }
    };

    /**
     * The parameter shadows the type field: 1 clears the adapter before adding, so a refresh
     * replaces the list, and any other value appends. The spinner stops first, so it also ends
     * when pointBean is null. When hasNextPage is false the adapter switches to its no-more view.
     */
    public void setPointData(int type) {
        easyRecyclerView.setRefreshing(false);
        if (pointBean == null) return;
        if (type == 1)
            adapter.clear();
        adapter.addAll(pointBean.list);
        if (!pointBean.hasNextPage)
            adapter.stopMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);
        ButterKnife.inject(this);
        myApplication = MyApplication.getMyApplication();
        initView();
    }

    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        // Only events carrying eventBusUpdatePointList react; the balance is re-read from the
        // application object and the list restarts at page 1.
        if (eventFilterBean != null && eventFilterBean.eventBusUpdatePointList != null) {

            tvPoint.setText(myApplication.getMyPoint() + "");

            onRefresh();

        }
    }

    LoginBean loginBean;

    @Override
    public void initView() {

        // Reads the saved login object from local storage under this key; duihuan treats a null
        // result as having no third-party stores.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");

        tvPoint.setText(myApplication.getMyPoint() + "");
        tvAll.setText(getText("历史积分") + "：" + myApplication.getMyAllPoint());
        tvRuler.setText(getText("积分规则") + ">");
        tvTime.setText(getText("时间"));
        tvDetail.setText(getText("积分明细"));

        // The adapter must exist before any response reaches setPointData, so the list is set up
        // before anything can load.
        initRecyclerView();
        updateView();

        tvRuler.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // The rule link is hidden after its listener is attached, so rulerPoint is reached only if
        // the view is shown again.
        tvRuler.setVisibility(View.GONE);
    }

    //易列表
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        easyRecyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);

        // Starts in the refreshing state, so the spinner shows until setPointData stops it.
        easyRecyclerView.setRefreshing(true);
        easyRecyclerView.setRefreshListener(this);
        adapter = new RecyclerArrayAdapter<PointBean.PointDetailBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PointViewHolder(parent);
            }
        };
        // The next page loads only when the more view is clicked; onMoreShow does nothing, so
        // reaching the end of the list requests nothing by itself.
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
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateView() {
        super.updateView();
        titleBar.getTvTitleCh().setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.getImLeft().setImageResource(R.mipmap.icon_back_left_white);
        titleBar.getTvTitleCh().setText(getText("我的积分"));
        btnSubmit.setText(getText("积分兑换"));
    }

    //积分明细
    @Override
    public void loadDate() {
        // The request object is kept in onNetRequest1 so that onDestroy can dismiss its dialog.
        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    // A response that fails to parse goes to onFailure, so paging is rolled back
                    // the same way as after a network error.
                    pointBean = JSON.parseObject(response, PointBean.class);
                    Message message = mHandler.obtainMessage();
                    // type is read when the response arrives, not when the request was sent, so a
                    // refresh started in between turns a pending append into a replace.
                    message.what = type;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    onFailure(getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // This undoes the increment from onMyMore so the failed page is requested again:
                // if page 3 fails, page drops to 2 and the next more click asks for 3 again.
                if (type == 2 && page > 1)
                    page--;
                requestFailer(mHandler);
            }
        });
        api.getPoint(page);
    }

    //积分规则
    public void rulerPoint() {
        // The path is relative and built from the company id; the web view receives the static
        // base address as a separate argument.
        String url = "smartfact/config/" + MyApplication.getMyApplication().getCompanyId() + "/integral.html";
        toCommonWebViewActivity(4, 4, getText("积分说明"), "https://static.example/", url, -1L);
    }

    //积分兑换
    public void duihuan() {
        // There are three outcomes. Two or more stores open the chooser popup, exactly one fetches
        // that store's URL directly, and no stores or no saved login open the in-app exchange
        // screen.
        if (loginBean != null && loginBean.user.thirdStores != null && loginBean.user.thirdStores.size() > 0) {

            if (loginBean.user.thirdStores.size() > 1) {
                //需要显示弹出
                initPopup();
            } else {
                getStoreUrl(loginBean.user.thirdStores.get(0).storeType);
            }

        } else {
            startActivity(PointDuiHuanActivity.class);
        }
    }

    /**
     * Set by the success callback of getStoreUrl and read in handler case 3; it keeps the previous
     * URL until the next response overwrites it.
     */
    String storeUrl = null;
    ShoppingMallPopup popup;
    List<ThirdStoreBean> listT = new ArrayList<>();

    public void getStoreUrl(int type) {
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The whole response body is used as the store URL, without parsing; opening it is
                // left to the handler.
                storeUrl = response;
                Message message = mHandler.obtainMessage();
                message.what = 3;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
        api.loginThirdStore(1, type);
    }

    public void initPopup() {
        ThirdStoreBean thirdStoreBean = new ThirdStoreBean();
        thirdStoreBean.name = "取消";
        // listT is cleared and refilled on every call, so opening the popup again does not pile up
        // entries.
        if (listT == null) {
            listT = new ArrayList<>();
        } else {
            listT.clear();
        }

        listT.addAll(loginBean.user.thirdStores);
        // The extra entry carries only a name and goes last, after the stores from the login data.
        listT.add(thirdStoreBean);

        popup = new ShoppingMallPopup(this, listT, new ShoppingMallPopup.OnMallClick() {
            @Override
            public void mallClick(ThirdStoreBean thirdStoreBean, boolean type) {
                dismissPopup(popup, mGrayLayout);
                if (!type)
                    getStoreUrl(thirdStoreBean.storeType);
            }
        });
        popup.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The gray overlay opened here is closed by the dismiss listener below, so it goes away
        // however the popup is dismissed.
        openGrayLayout(mGrayLayout);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout(mGrayLayout);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either request object is still null if its request never ran; existing dialogs are
        // dismissed so they do not stay up after the activity ends.
        if (onNetRequest1 != null && onNetRequest1.dialog != null)
            onNetRequest1.dialog.dismiss();
        if (onNetRequest2 != null && onNetRequest2.dialog != null)
            onNetRequest2.dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The point balance is fetched again on every return to the screen, then the list is
        // reloaded from the first page.
        RestClient.create()
                .url("v2/appServer/baseInfo/user")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(""))
                .doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        // Only the point value is taken from the user info; it is stored in the
                        // application object first, and the text is then read back from there.
                        Employee employee = JSON.parseObject(s, Employee.class);
                        myApplication.setMyPoint(employee.point);
                        tvPoint.setText(String.valueOf(myApplication.getMyPoint()));
                    }
                });
        // Runs alongside the balance request rather than after it, so the list reload does not
        // wait for the new balance.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_duihuan:
                duihuan();
                break;
            case R.id.tv_ruler:
                rulerPoint();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Mode 1 makes the handler replace the list, and page resets so loading starts again from
        // the first page.
        type = 1;
        page = 1;
        loadDate();
    }

    public void onMyMore() {
        type = 2;
        // page is raised before the request is sent; the failure path in loadDate lowers it again.
        page++;
        loadDate();
    }

}
