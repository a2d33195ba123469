/*
 * Behaviour-detail screen built on BaseSuggestionDetailActivity. initView builds the list adapter,
 * attaches it to the recycler view, hides the bottom navigation and wires the action listeners.
 * Each row is a DetailBehaviourViewHolder whose picture, like and comment taps go to inherited
 * methods. loadDate loads the item through onDateLoad with this class's request, handler and
 * adviseId. onPass chooses between modifying and checking the item from its status and its
 * proposer. Closing the screen posts a red-count event through EventBus.
 */
package com.almetec.jy.jycreative.activity.detailadvise;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.EventBusModelRedCountsBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.viewholder.BaseDetailViewHolder;
import com.almetec.jy.jycreative.viewholder.DetailBehaviourViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseDetailSimpleActivity extends BaseSuggestionDetailActivity {


    private OnNetRequest onNetRequest;
    public View headerView;
    public RecyclerArrayAdapter adapter;
    /**
     * Holds only the most recently created row holder; each OnCreateViewHolder call replaces it.
     */
    private DetailBehaviourViewHolder viewHolder;
    public Handler mHandler;



    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setContentView(R.layout.activity_suggestion_detail);

    }

    @Override
    public void initView() {
        // initAdapter must run before initRecyclerView, which receives the adapter it creates, and
        // listeners are wired last.
        super.initView();
        getView();
        initAdapter();
        initRecyclerView(adapter);
        isShowNav(false);
        initListener();
    }


    @Override
    public void initTitle(long modelId) {
        super.initTitle(modelId);
        // Shows the right-hand title-bar icon that the base title setup leaves unset here.
        titleBar.getImRight().setVisibility(View.VISIBLE);

    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // viewType is ignored, so every row, whatever its type, is a DetailBehaviourViewHolder.
        adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                viewHolder = new DetailBehaviourViewHolder(parent, BaseDetailSimpleActivity.this);

                viewHolder.setOnCheckLargePicListener(new BaseDetailViewHolder.OnCheckLargePicListener() {
                    @Override
                    public void onClick(List<String> urls, int pos) {
                        checkPictureLargeActivity(urls, pos);
                    }
                });

                viewHolder.setOnDianzanClickListener(new BaseDetailViewHolder.OnDianzanClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean bean) {
                        // The tapped bean is not passed on; the inherited dianzan is given
                        // mHandler instead.
                        dianzan(mHandler);
                    }
                });
                viewHolder.setOnCommentClickListener(new BaseDetailViewHolder.OnCommentClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean bean) {
                        commentSuggestion();
                    }
                });
                return viewHolder;
            }

        };
    }

    /**
     * Fills the header from the current adviseBean, so it has to be called after adviseBean is
     * loaded.
     */
    public void addHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_detail_behaviour, null, false);
        initHeader(headerView, adviseBean);

    }


    @Override
    public void loadDate() {
        super.loadDate();
        onDateLoad(onNetRequest, mHandler, adviseId);
    }

    @Override
    public void initNAvBottom() {
        super.initNAvBottom();
        // Bottom actions follow adviseBean's status, so adviseBean must be set before this runs.
        showNavByStatus(adviseBean.getStatus());
    }

    @Override
    public void initListener() {
        //初始化底部导航栏监听器
        initDealListener();
    }


    /**
     * Status 8 always goes to passModify. Status 1 goes to passModify only when the user is the
     * proposer, the proposer is not the current handler and the audit count is at most 0. For
     * example, proposer 5, user 5, current 7 and 0 audits modify, while 1 audit falls to check(1).
     * Any other status does nothing.
     */
    public void onPass() {
        int status = adviseBean.getStatus();
        switch (status) {
            case 1:
                //只有自己创建的才可以 进行修改 其他人都不可以
                if (adviseBean.getProposerId() == MyApplication.getMyApplication().getUserId_2()
                        && adviseBean.getProposerId() != adviseBean.getCurrentId()
                        && adviseBean.getAuditTimes() <= 0) {
                    passModify();
                } else {
                    check(adviseBean.getStatus());
                }
                break;
            case 8:
                passModify();
                break;
        }
    }

    @Override
    public void onTransfer() {
        super.onTransfer();

        // After the inherited transfer step, department selection starts from the logged-in user's
        // department.
        chooseDept(loginBean.department, 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells EventBus subscribers, with a red-count event holding null, that this screen has
        // closed.
        EventBus.getDefault().post(new EventFilterBean(new EventBusModelRedCountsBean(null)));
        if(onNetRequest!=null&&onNetRequest.dialog!=null){
            onNetRequest.dialog.dismiss();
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
