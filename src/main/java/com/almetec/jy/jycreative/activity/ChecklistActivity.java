/*
 * Shows a paged checklist that reloads on swipe and fetches further pages when the more footer is
 * clicked. onRefresh and onMyMore set page and type, then loadDate sends the request. Its callback
 * stores the parsed page in auditScreenPageBean and posts type, or -2 on failure, to mHandler. The
 * handler passes that code to updateCheckItemList, which either fills the adapter through
 * setCheckItemData or undoes the page step. Tapping an item opens ChecklistDetailActivity with
 * that item.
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
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.AuditScreenPageBean;
import com.almetec.jy.jycreative.bean.CheckItemBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.viewholder.CheckListViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class ChecklistActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;
    RecyclerArrayAdapter<CheckItemBean> adapter;

    /**
     * Page sent with the next request: reset to 1 by onRefresh, raised by onMyMore and lowered
     * again when that load fails.
     */
    int page = 1;
    /**
     * Kind of the pending load, 1 for refresh and 2 for load more; it becomes msg.what on success,
     * so the handler knows whether to replace or append.
     */
    int type = 1;
    private List<CheckItemBean> checkList;

    /**
     * Created on the main thread, so result handling always runs there, queued behind onCreate,
     * which builds the adapter first.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            updateCheckItemList(msg.what);
        }
    };
    /**
     * Written by the request callback and read by setCheckItemData when the posted message
     * arrives.
     */
    private AuditScreenPageBean auditScreenPageBean;

    // 1 = refreshed first page, 2 = next page loaded, -2 = request failed
    public void updateCheckItemList(int flag){
        switch (flag){
            case 1:
            case 2:
                setCheckItemData(flag);
                break;
            case -2:
                // Only a failed load more steps back, e.g. page 3 failing returns page to 2, so
                // the next click asks for 3 again; a failed refresh keeps page at 1.
                if (type == 2) {
                    page--;
                }
                easyRecyclerView.setRefreshing(false);
                break;

        }
    }
    public void setCheckItemData(int checkItemFlag){
        easyRecyclerView.setRefreshing(false);
        // A null page only stops the spinner; an empty or missing list adds no rows, but
        // hasNextPage is still checked.
        if (auditScreenPageBean!=null){
            if (auditScreenPageBean.list!=null&&auditScreenPageBean.list.size()>0){
                // Flag 1 replaces the rows with the new first page; flag 2 appends, so page 2's
                // items follow page 1's.
                if (checkItemFlag==1){
                    adapter.clear();
                }
                adapter.addAll(auditScreenPageBean.list);
            }
            // Once the server reports no next page, the adapter stops offering load more.
            if (!auditScreenPageBean.hasNextPage){
                adapter.stopMore();
            }
        }
    }
    /**
     * Click callback given to each CheckListViewHolder; it forwards the tapped position to
     * goToDetail.
     */
    public class MyCheckListItemListener implements ICommonClickCallBack{

        @Override
        public void onClick(int position, Object object) {
            goToDetail(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_screen);
        ButterKnife.inject(this);
        // The request is sent before initView builds the adapter; this works because results reach
        // the adapter only through mHandler messages, which run after onCreate returns.
        loadDate();
        initView();
    }

    @Override
    public void initView() {
        initRecyclerView();
        updateView();
    }
    public void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        easyRecyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.transparent),
                DensityUtils.dp2px(this, 10.0F), 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        // Shows the spinner for the first load; setCheckItemData or the failure branch turns it
        // off.
        easyRecyclerView.setRefreshing(true);
        adapter = new RecyclerArrayAdapter<CheckItemBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CheckListViewHolder(parent, ChecklistActivity.this, new MyCheckListItemListener());
            }
        };
        adapter.setNoMore(getNoMoreView(this));

        adapter.setError(getErrorView(this));

        // Only a click on the more footer loads the next page; merely showing it does nothing.
        adapter.setMore(getMoreView(this), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
               onMyMore();
            }
        });

        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setRefreshListener(this);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("检查单"));
    }

    public void goToDetail(int pstion){
        Bundle bundle = new Bundle();
        // Passes the tapped item as a serializable extra under the key ChecklistDetailActivity
        // reads in onCreate.
        bundle.putSerializable("checkItemBean", adapter.getAllData().get(pstion));
        startActivity(ChecklistDetailActivity.class, bundle);
    }

    @Override
    public void loadDate() {
        // Requests the current page for the company model type and id held by MyApplication.
        new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    auditScreenPageBean = JSON.parseObject(result, AuditScreenPageBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = type;
                    mHandler.sendMessage(msg);
                }catch (Exception e){
                    e.printStackTrace();
                    // A response that fails to parse is treated as a failed request, so the
                    // handler gets -2.
                    onFailure(ChecklistActivity.this.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String result) {
                super.onFailure(result);
                Message msg = mHandler.obtainMessage();
                msg.what = -2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String result, boolean logout) {
                super.onFailure(result, logout);
                // Delegates to the single-argument failure with an empty message, so this path
                // also posts -2.
                onFailure("");
            }
        }).getChecklist(MyApplication.getMyApplication().getCompanyModelType(), page, MyApplication.getMyApplication().getCompanyModelsId());
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        loadDate();
    }

    public void onMyMore() {
        // Raises page before requesting it, e.g. from 1 to 2; a failure lowers it again in
        // updateCheckItemList.
        type = 2;
        page++;
        loadDate();
    }
}
