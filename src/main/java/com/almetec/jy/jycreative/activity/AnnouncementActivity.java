/*
 * Shows a paged list of company announcements with pull-to-refresh, tap-to-load-more and filtering
 * by announcement type on the device. onCreate injects the views and builds the list, then
 * loadDate sends two requests: one page of announcements and the list of types. Both network
 * callbacks only parse the result and post a Message to handler, whose code (1 replace, 2 append,
 * -2 stop spinner, 3 types) decides the UI change on the activity's thread. The fields page and
 * type hold the shared paging state; onRefresh and onMyMore set them before calling loadDate.
 * loadedList keeps the items the type dialog filters without a new request.
 */
package com.almetec.jy.jycreative.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.AnnouncementBean;
import com.almetec.jy.jycreative.bean.AnnouncementPageBean;
import com.almetec.jy.jycreative.bean.AnnouncementTypeBean;
import com.almetec.jy.jycreative.dialog.AnnouncementTypeDialog;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.viewholder.AnnouncementViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业公告
 */
public class AnnouncementActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * page is the page number sent to getAnnouncement: onRefresh resets it to 1, onMyMore raises
     * it, and a failed load-more lowers it again. type is 1 to replace the list and 2 to append;
     * loadDate uses it as the message code.
     */
    int page = 1;
    int type = 1;
    OnNetRequest onNetRequest, onNetRequest2;
    AnnouncementPageBean pageBean;
    /**
     * Items received since the last non-empty refresh. The type filter does not narrow it, unlike
     * the adapter, so any filter choice can be rebuilt from it.
     */
    List<AnnouncementBean> loadedList = new ArrayList<>();
    RecyclerArrayAdapter<AnnouncementBean> recyclerArrayAdapter;
    AnnouncementTypeDialog announcementTypeDialog;
    /**
     * typeBeanList is what the type dialog shows: a leading 'all' entry with id -1 followed by
     * dataList, the raw type list parsed from the server.
     */
    List<AnnouncementTypeBean> typeBeanList, dataList;

    /**
     * Called from handler with the message code: 1 and 2 render pageBean, -2 leaves the rows alone
     * and only stops the refresh indicator, and any other code does nothing.
     */
    public void updateAnnouncementList(int type) {
        switch (type) {
            case 1:
            case 2:
                setAnnouncementData(type);
                break;
            case -2:
                easyRecyclerView.setRefreshing(false);
                break;
        }
    }

    /**
     * For a refresh (1) the adapter and loadedList are cleared before adding, but only when the
     * new page has items, so an empty refresh keeps the old rows on screen. A load-more (2)
     * appends. When the server reports no next page, stopMore switches the footer to the no-more
     * view set in initRecyclerView.
     */
    public void setAnnouncementData(int type) {
        // Comes first so the spinner stops even when pageBean is null.
        easyRecyclerView.setRefreshing(false);
        if (pageBean == null) {
            return;
        }
        if (pageBean.list != null && pageBean.list.size() > 0) {
            if (type == 1) {
                recyclerArrayAdapter.clear();
                loadedList.clear();
            }
            recyclerArrayAdapter.addAll(pageBean.list);
            loadedList.addAll(pageBean.list);
        }
        if (!pageBean.hasNextPage) {
            recyclerArrayAdapter.stopMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        // Must follow setContentView and come before initView, which uses easyRecyclerView and
        // titleBar.
        ButterKnife.inject(this);
        initView();
        loadDate();
        initListener();
    }

    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }


    /**
     * Filled by ButterKnife.inject in onCreate; null before that.
     */
    LinearLayout llRoot;
    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;

    @Override
    public void initView() {
        if (typeBeanList == null) {
            typeBeanList = new ArrayList<>();
        } else {
            typeBeanList.clear();
        }

        initRecyclerView();
        updateView();
    }

    public void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyRecyclerView.setLayoutManager(layoutManager);
        //添加分割线
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);

        easyRecyclerView.setRefreshListener(this);
        // Shows the spinner for the first load, which onCreate starts through loadDate;
        // setAnnouncementData turns it off.
        easyRecyclerView.setRefreshing(true);

        recyclerArrayAdapter = new RecyclerArrayAdapter<AnnouncementBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AnnouncementViewHolder(parent, AnnouncementActivity.this, new MyAnnouncementClickListener());
            }
        };
        // The next page loads only when the user taps the more footer; onMoreShow is empty, so
        // scrolling to the end alone fetches nothing.
        recyclerArrayAdapter.setMore(getMoreView(this), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                onMyMore();
            }
        });

        recyclerArrayAdapter.setNoMore(getNoMoreView(this));
        recyclerArrayAdapter.setError(getErrorView(this));
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(recyclerArrayAdapter);
    }

    public class MyAnnouncementClickListener implements ICommonClickCallBack {

        @Override
        public void onClick(int position, Object t) {
            goToDetail(position);
        }
    }

    /**
     * position indexes the adapter's current items, which may be a filtered subset, so the bean is
     * read from the adapter, not from loadedList. fileType 1 opens in the PDF viewer; any other
     * value opens in the general web view.
     */
    public void goToDetail(int position) {
        AnnouncementBean bean = recyclerArrayAdapter.getAllData().get(position);
        if (bean.fileType == 1) {
            toPdfWebViewActivity(2, bean.title, "https://files.example/", bean.content, -1L);
        } else {
            toCommonWebViewActivity(2, 1, bean.title, "https://files.example/", bean.content, -1L);
        }

    }

    @Override
    public void loadDate() {
        // Copied now because the response arrives later, after another refresh or load-more may
        // have changed type and page.
        final int loadType = type;
        final int loadPage = page;
        onNetRequest = new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    AnnouncementPageBean resultBean = JSON.parseObject(result, AnnouncementPageBean.class);
                    Message message = AnnouncementActivity.this.handler.obtainMessage();
                    // The captured load type becomes the message code, so handler treats the page
                    // as a replace (1) or an append (2).
                    message.what = loadType;
                    message.obj = resultBean;
                    AnnouncementActivity.this.handler.sendMessage(message);
                } catch (Exception e) {
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                    requestFailer(AnnouncementActivity.this.handler);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // Undoes the page++ of a failed load-more so the next tap asks for the same page.
                // Example: the request goes out with page 2; on failure page is still 2, drops to
                // 1, and onMyMore requests 2 again. If a refresh reset page to 1 in the meantime,
                // page no longer equals loadPage and nothing changes.
                if (loadType == 2 && page == loadPage) {
                    page--;
                }
                requestFailer(AnnouncementActivity.this.handler);
            }
        };
        new Api(this, onNetRequest).getAnnouncement(page);

        // The type list is fetched again on every loadDate call, alongside the page request. Its
        // result goes into dataList and is announced with code 3.
        new Api(this, new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    dataList = JSON.parseArray(result, AnnouncementTypeBean.class);
                    Message message = AnnouncementActivity.this.handler.obtainMessage();
                    message.what = 3;
                    AnnouncementActivity.this.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        }).getAnnouncementType();
    }

    /**
     * Handles messages on the thread that created the activity, so all list and field updates from
     * the network callbacks happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                case -2:
                    // A -2 message carries no page, so pageBean keeps the last successful one.
                    if (msg.what != -2) {
                        pageBean = (AnnouncementPageBean) msg.obj;
                    }
                    updateAnnouncementList(msg.what);
                    break;
                case 3:
                    // An empty or missing type response keeps the previous typeBeanList, so
                    // showDialog still works with the older types.
                    if (dataList != null && dataList.size() > 0) {
                        AnnouncementTypeBean bean = new AnnouncementTypeBean();
                        // id -1 marks the 'all' entry; the dialog listener shows every loaded item
                        // for it.
                        bean.id = -1;
                        bean.name = LanguageV2Util.getText("全 部");
                        if (typeBeanList != null) {
                            typeBeanList.clear();
                        }
                        typeBeanList.add(bean);
                        typeBeanList.addAll(dataList);
                    }
                    break;
            }
        }
    };

    @Override
    public void updateView() {
        super.updateView();
        titleBar.getTvTitleCh().setText(LanguageV2Util.getText("企业公告"));

        titleBar.getTvRightCh().setText(LanguageV2Util.getText("全 部"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still owned by a request so it is not left attached to the
        // destroyed activity.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title://全部
                showDialog();
                break;
        }
    }

    public void showDialog() {
        // The types come from the second request in loadDate. Until code 3 has filled the list the
        // dialog cannot be built, so the user gets a loading toast instead.
        if (typeBeanList == null || typeBeanList.size() == 0) {
            showShortToast(LanguageV2Util.getText("加载中"));
            return;
        }

        announcementTypeDialog = new AnnouncementTypeDialog(this, typeBeanList);

        // From API 25 on, the dropdown height is set to the screen height below the title bar.
        // Example: a 1920 px screen with the title bar ending at 210 px gives a height of 1710.
        if (Build.VERSION.SDK_INT > 24) {
            Rect visibleFrame = new Rect();
            titleBar.getGlobalVisibleRect(visibleFrame);

            int height = titleBar.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            announcementTypeDialog.setHeight(height);
            announcementTypeDialog.showAsDropDown(titleBar, 0, 0);
        } else {
            // Older versions use the gravity overload to align the popup to the right of the title
            // bar.
            announcementTypeDialog.showAsDropDown(titleBar, 0, 0, Gravity.RIGHT);
        }

        announcementTypeDialog.setOnTypeViewClickListener(new AnnouncementTypeDialog.OnTypeViewClickListener() {
            @Override
            public void onClick(AnnouncementTypeBean bean) {
                if (announcementTypeDialog != null && announcementTypeDialog.isShowing()) {
                    announcementTypeDialog.dismiss();
                }
                // The right title label takes the chosen type's name, picked by LanguageUtil from
                // its name and English name.
                titleBar.getTvRightCh().setText(LanguageUtil.getValueByString(bean.name, bean.englishName));
                // Filtering reads loadedList, which holds every item loaded since the last
                // refresh, including earlier load-more pages.
                if (loadedList.size() == 0) {
                    return;
                }
                // Only the adapter's rows are replaced; loadedList is untouched, so choosing 'all'
                // later restores every loaded item.
                List<AnnouncementBean> cacheList = new ArrayList<>();
                if (bean.id == -1) {
                    cacheList.addAll(loadedList);
                } else {
                    for (int i = 0; i < loadedList.size(); i++) {
                        if (bean.id == loadedList.get(i).announcementTypeId) {
                            cacheList.add(loadedList.get(i));
                        }
                    }
                }
                recyclerArrayAdapter.clear();
                recyclerArrayAdapter.addAll(cacheList);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 in replace mode.
        type = 1;
        page = 1;
        loadDate();
    }

    public void onMyMore() {
        // page is raised before the request; onFailure in loadDate lowers it again if that request
        // fails.
        page++;
        type = 2;
        loadDate();
    }
}
