/*
 * Provides the shared screen for Andon lists: a title bar over a paged EasyRecyclerView, plus the
 * filter state that subclasses send with their requests. onCreateView inflates and binds the
 * layout, reads the title and listType from the arguments, builds the list, then calls
 * getList(REFRESH). Subclasses do the fetch in getList and post the result to mHandler with what
 * set to REFRESH, MORE or 3. The handler stops the refresh spinner and routes REFRESH to
 * onAdapterRefresh, MORE to onAdapterMore, and 3 to clearing the list. Filter events reset page to
 * 1 and trigger a fresh load.
 */
package com.almetec.jy.jycreative.fragment.andon;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.bertsir.zbar.Qr.ScanResult;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.AndonFilterActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.dialog.AndonMoreDialog;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScanHelper;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

public abstract class AndonBaseFragmentList extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 数据刷新，刷新RecyclerView
     */
    public static final int REFRESH = 1;


    /**
     * Appends the next page to the rows already shown.
     */
    public static final int MORE = 2;

    public EasyRecyclerView easyRecyclerView;

    public TitleBar titleBar;

    public String titleValue;

    public int listType;
    public RecyclerArrayAdapter adapter;

    /**
     * The page number sent with requests starts at 1. Every refresh path resets it to 1, and
     * subclasses increase it before a MORE request.
     */
    public int page = 1;

    public Long[] andonStationIds;

    public Long[] andonTypeIds;
    public String content;
    public Integer[] andonStatus;


    /**
     * Both times stay -1 until a filter event supplies values through updateList. They are passed
     * to requests unchanged.
     */
    public long startTimeLong = -1;
    public long endTimeLong = -1;

    public AndonMoreDialog andonMoreDialog;

    /**
     * Copies every filter value from the event's andonEventBusUpdateExceptions, which callers
     * check for null first. Then it reloads from page 1. The old rows are replaced when the
     * REFRESH message arrives, so stale pages are never mixed with filtered ones.
     */
    public void updateList(EventFilterBean eventFilterBean) {
        page = 1;
        startTimeLong = eventFilterBean.andonEventBusUpdateExceptions.getStartTimeLong();
        endTimeLong = eventFilterBean.andonEventBusUpdateExceptions.getEndTimeLong();
        andonStationIds = eventFilterBean.andonEventBusUpdateExceptions.getAndonStationIds();
        andonTypeIds = eventFilterBean.andonEventBusUpdateExceptions.getAndonTypeIds();
        andonStatus = eventFilterBean.andonEventBusUpdateExceptions.getAndonStatus();
        content = eventFilterBean.andonEventBusUpdateExceptions.getKeyValue();
        getList(REFRESH);
    }

    @Override
    public void onEventMainThread(EventFilterBean eventBusBean) {
        super.onEventMainThread(eventBusBean);
        if (eventBusBean != null && eventBusBean.andonEventBusAllListBean != null) {
            page = 1;
            getList(REFRESH);
        }
    }


    /**
     * The Handler is created with the default constructor when the fragment is constructed, so
     * messages are handled on that thread's looper. Network callbacks use it to reach the UI.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                case MORE:
                    easyRecyclerView.setRefreshing(false);
                    setAdapterData(msg.what);
                    break;
                // Used for failed requests: AndonExceptionFragment posts 3 from onFailure, which
                // empties the list instead of keeping rows from the previous query.
                case 3:
                    easyRecyclerView.setRefreshing(false);
                    adapter.clear();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void getDate() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be bound before initView, because initRecyclerView and updateView use
        // easyRecyclerView and titleBar. The first load comes last, once the adapter exists.
        View viewGroup = inflater.inflate(R.layout.andon_fragment_list, container, false);
        ButterKnife.inject(this, viewGroup);
        if (getArguments() != null) {
            titleValue = getArguments().getString("andon_qk_ewo_title_key");
            listType = getArguments().getInt("andon_qk_ewo_type_key");
        }
        initView();
        getList(REFRESH);
        return viewGroup;
    }

    @Override
    public void initView() {
        initRecyclerView();
        initListener();
        updateView();
    }

    public abstract void initListener();


    @Override
    public void updateView() {
        super.updateView();
        // A missing title argument shows an empty title instead of failing.
        titleBar.getTvTitleCh().setText(titleValue == null ? "" : titleValue);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_title:
                finish();
                break;
            // The base onTitleRightClick does nothing, so the right title area acts only when a
            // subclass overrides it and registers this listener in initListener.
            case R.id.ll_right_title:
                onTitleRightClick();
                break;
        }
    }

    public void onTitleRightClick() {

    }

    public void getList(int type) {

    }

    /**
     * The mContext casts to BaseActivity below require the host activity to be a BaseActivity;
     * otherwise a ClassCastException is thrown. The divider is a transparent 5dp gap, and it is
     * also drawn after the last row.
     */
    public void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent),
                DensityUtils.dp2px(mContext, 5), 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setRefreshListener(this);
        // Row holders come from onMyCreateViewHolder, which returns null here, so each subclass
        // must override it.
        adapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return onMyCreateViewHolder(parent);
            }
        };
        // Only a click on the load-more footer calls onMyRecyclerMore; the show callback is left
        // empty.
        adapter.setMore(((BaseActivity) mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                onMyRecyclerMore();
            }
        });
        adapter.setNoMore(((BaseActivity) mContext).getNoMoreView(mContext));//暂无更多
        adapter.setError(((BaseActivity) mContext).getErrorView(mContext));
        easyRecyclerView.setEmptyView(((BaseActivity) mContext).getEmptyView(mContext));
        easyRecyclerView.setAdapter(adapter);
    }


    public void submitApi() {

    }

    public BaseViewHolder onMyCreateViewHolder(ViewGroup parent) {
        return null;
    }


    /**
     * The popup is created once and reused, but its three click handlers are assigned again on
     * each call. Each handler closes the popup before it acts.
     */
    public void showMoreDialog() {
        if (andonMoreDialog == null) {
            andonMoreDialog = new AndonMoreDialog(mContext, LanguageV2Util.getText("扫一扫"), LanguageV2Util.getText("筛选"), LanguageV2Util.getText("完美一天"), R.mipmap.icon_scan, R.mipmap.icon_filter, R.mipmap.icon_zhe_line);
        }
        andonMoreDialog.setOnFilterClickListener(new AndonMoreDialog.OnFilterClickListener() {
            @Override
            public void onClick() {
                closeMoreDialog();
                startActivity(AndonFilterActivity.class);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });
        andonMoreDialog.setOnScanClickListener(new AndonMoreDialog.OnScanClickListener() {
            @Override
            public void onClick() {
                ScanHelper.getInstance().scan(LanguageV2Util.getText("请将二维码对准扫码框"), 3, getActivity(), new ScanHelper.ScanCallback() {
                    @Override
                    public void onScanSuccess(ScanResult scanResult) {
                        // Empty or null scan content shows a toast. Otherwise
                        // BaseActivity.scanFinish receives this fragment's handler and REFRESH.
                        if (scanResult.getContent() != null && !scanResult.getContent().isEmpty()) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).scanFinish(scanResult.getContent(), mHandler, REFRESH);
                            }
                        } else {
                            showShortToast(mContext, R.string.oops);
                        }
                    }
                });
                closeMoreDialog();
            }
        });
        andonMoreDialog.setOnPerfectDayClickListener(new AndonMoreDialog.OnPerfectDayClickListener() {
            @Override
            public void onClick() {
                closeMoreDialog();
                String token;
                Boolean isUseNewToken = false;
                // Prefers the application token when it is non-empty and falls back to the access
                // token. Only the token path adds the extra platform parameter to the URL.
                if (!MyApplication.getMyApplication().getToken().isEmpty()) {
                    isUseNewToken = true;
                    token = MyApplication.getMyApplication().getToken();
                } else {
                    token = MyApplication.getMyApplication().getAccessToken();
                }
                String url = "https://app.example/web/V2/chart.html#/app?token=" + token + "&id=" + MyApplication.getMyApplication().getAccountId() + "&device=android";
                if (isUseNewToken) {
                    url = url + "&platform=APP";
                }
                ((BaseActivity) mContext).toCommonWebViewActivity(5, 3, LanguageV2Util.getText("完美一天"), "", url, -1L);
            }
        });
        // Above API 24, the popup height is set to the space between the title bar's bottom edge
        // and the screen bottom before it drops down. For example, on a 1920px screen with the bar
        // ending at 200px, the height is 1720.
        if (android.os.Build.VERSION.SDK_INT > 24) {
            Rect visibleFrame = new Rect();
            titleBar.getGlobalVisibleRect(visibleFrame);
            int visibleHeight = titleBar.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            andonMoreDialog.setHeight(visibleHeight);
            andonMoreDialog.showAsDropDown(titleBar, 0, 0);
        } else {
            andonMoreDialog.showAsDropDown(titleBar);
        }
    }


    public void closeMoreDialog() {
        if (andonMoreDialog != null && andonMoreDialog.isShowing()) {
            andonMoreDialog.dismiss();
        }
    }

    /**
     * Only REFRESH and MORE reach here from mHandler; any other value is ignored.
     */
    private void setAdapterData(int type) {
        switch (type) {
            case REFRESH:
                onAdapterRefresh();
                break;
            case MORE:
                onAdapterMore();
                break;
        }
    }


    public void onMyRecyclerMore() {

    }

    public void onAdapterMore() {

    }

    public void onAdapterRefresh() {

    }


    public void updateAdapter() {

    }
}
