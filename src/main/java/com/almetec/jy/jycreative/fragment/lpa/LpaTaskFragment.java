/*
 * Shows a paged, pull-to-refresh list of LPA tasks, choosing the pending or the processed endpoint
 * from the lpa_task_type argument. Loads go through loadDataProcess, whose network callback parses
 * the JSON page into taskPageBean and posts a message to mHandler. The handler then clears or
 * appends adapter items. The shared page counter is reset to 1 by onRefresh, advanced by
 * onListMore, and rolled back when a load-more request fails. Item callbacks pass plan clicks,
 * likes, comments and picture taps to the hosting BaseActivity, and like results come back through
 * the same handler to update the row.
 */
package com.almetec.jy.jycreative.fragment.lpa;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.LpaTaskAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.ILpaTaskPlanClickCallBack;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LpaTaskBean;
import com.almetec.jy.jycreative.bean.LpaTaskPageBean;
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.viewholder.AdviseViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class LpaTaskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned by the view injector inside onCreateView, so nothing may use it before that call.
     */
    EasyRecyclerView easyRecyclerView;
    private Context mContext;
    private LpaTaskAdapter adapter;
    /**
     * Page number sent with the next request; it starts at 1, is incremented before a load-more
     * and is decremented again if that request fails, so it stays on the last page actually shown.
     */
    private int page=1;
    /**
     * Message codes handled by mHandler; 2 and 3 also tell updateListItems whether to append or
     * replace, 10 and 11 are handled the same way, and codes 4 and 5 appear only as literals in
     * the handler.
     */
    public static final int LPA_TASK_FAIL=1;
    public static final int LPA_TASK_MORE=2;
    public static final int LPA_TASK_REFRESH=3;
    public static final int LPA_TASK_DROP=10;
    public static final int LPA_TASK_DROP_DROP=11;
    private OnNetRequest onNetRequest;
    private OnNetRequest onNetRequestZan;
    private OnNetRequest onNetRequestDrop;
    private OnNetRequest onNetRequestDropDrop;
    //1尚未处理的任务 2已处理的任务
    private int lpaTaskType;
    /**
     * Most recent parsed page, written by the network callback and read by updateListItems and
     * onListMore to decide what to show and whether another page exists.
     */
    private LpaTaskPageBean taskPageBean;
    /**
     * Built with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LPA_TASK_FAIL:
                    easyRecyclerView.setRefreshing(false);
                    break;
                case LPA_TASK_MORE:
                case LPA_TASK_REFRESH:
                    updateListItems(msg.what);
                    break;
                case LPA_TASK_DROP:
                case LPA_TASK_DROP_DROP:
                    // The drop dialog belongs to the host activity and is dismissed only if it
                    // exists and is still showing; the list is then reloaded from page 1.
                    if(((BaseActivity)mContext).dialogLpaDrop!=null&&((BaseActivity)mContext).dialogLpaDrop.isShowing()){
                        ((BaseActivity)mContext).dialogLpaDrop.dismiss();
                    }
                    showShortToast(mContext,LanguageV2Util.getText("操作成功"));
                    onRefresh();
                    break;
                case 4://点赞结果
                    // arg1 carries the adapter position of the row to update.
                    updateZan(msg.arg1,false);
                    break;
                case 5://取消点赞结果
                    updateZan(msg.arg1,true);
                    break;
            }
        }
    };
    @Override
    public void onEventMainThread(EventFilterBean eventBus) {
        super.onEventMainThread(eventBus);
        // Only events that carry a suggestion change trigger a reload; every other event is left
        // to the base class.
        if(eventBus!=null&&eventBus.eventCommonSuggestion!=null){
            onRefresh();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lpa_fragment_task, container, false);
        // Views must be bound before initView builds the list, and isPrepared must be set before
        // lazyLoad, which loads only once the fragment is also visible and has not loaded yet.
        ButterKnife.inject(this, view);
        initView();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initView() {
        mContext=getContext();
        // Without arguments or without the key, lpaTaskType stays 0, which matches neither case in
        // onSubmitApi, so no request is sent.
        if(getArguments()!=null){
            lpaTaskType=getArguments().getInt("lpa_task_type",0);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Transparent 10dp gap between rows, also drawn after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.transparent), DensityUtils.dp2px(getContext(),10), 0, 0);//color and height
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        adapter = new LpaTaskAdapter(mContext, new LpaTaskPlanClickListener(),
                new OnDianzanClickListener(), new OnCommentClickListener(), new OnViewClick());
        // mContext is cast to BaseActivity here and throughout, so the fragment must be hosted by
        // one. The more-footer loads the next page only when it is tapped, and merely showing it
        // does nothing.
        adapter.setMore(((BaseActivity)mContext).getMoreView(mContext), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                onListMore();
            }
        });
        adapter.setNoMore(((BaseActivity)mContext).getNoMoreView(mContext));
        adapter.setError(((BaseActivity)mContext).getErrorView(mContext));
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setEmptyView(((BaseActivity)mContext).getEmptyView(mContext));
        easyRecyclerView.setRefreshListener(this);
    }

    @Override
    public void lazyLoad() {
        // mHasLoadedOnce is set only after a successful response, so a failed first load is tried
        // again on the next lazyLoad call.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            loadDataProcess(LPA_TASK_REFRESH,lpaTaskType);
        }
    }
    /**
     * 加载数据
     *
     * @param type 加载成功后发送的消息类型：2 加载更多，3 刷新
     * @param model_process 1 尚未处理的任务，2 已处理的任务
     */
    public void loadDataProcess(int type,int model_process) {
        // A new callback is created for each call and kept in onNetRequest so that onDestroy can
        // dismiss its dialog; type is captured so the callback knows which message to post.
        Api api = new Api(mContext,onNetRequest = new OnNetRequest(mContext,false,((BaseActivity)mContext).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mHasLoadedOnce = true;
                try {
                    // A parse error is routed into onFailure, so a bad body is treated like a
                    // network failure, including the page rollback.
                    taskPageBean= JSON.parseObject(result,LpaTaskPageBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = type;
                    mHandler.sendMessage(message);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                // Undoes the increment from onListMore so the same page is requested again next
                // time.
                if(type==LPA_TASK_MORE){
                    page--;
                }
                Message message1 = mHandler.obtainMessage();
                message1.what = LPA_TASK_FAIL;
                mHandler.sendMessage(message1);
            }

            @Override
            public void onFailure(String message, boolean isShowNetError) {
                super.onFailure(message, isShowNetError);
                // Both failure variants end in the same rollback and in stopping the refresh
                // spinner.
                onFailure("");
            }
        });
        onSubmitApi(api,model_process);
    }
    /**
     * Requests the current page with the company model type and id held by the application; any
     * model_process other than 1 or 2 sends nothing.
     */
    public void onSubmitApi(Api api,int model_process){
        switch (model_process){
            case 1://尚未处理的任务
                api.getLpaProcessList(page, MyApplication.getMyApplication().getCompanyModelType(),
                        MyApplication.getMyApplication().getCompanyModelsId());
                break;
            case 2://已处理的任务
                api.getLpaProcessedList(page, MyApplication.getMyApplication().getCompanyModelType(),
                        MyApplication.getMyApplication().getCompanyModelsId());
                break;
        }
    }
    public void onListMore() {
        // With no page loaded yet, or on the last page, the footer switches to no-more instead of
        // requesting.
        if(taskPageBean!=null&&taskPageBean.getHasNextPage()){
            page++;
            loadDataProcess(LPA_TASK_MORE,lpaTaskType);
        }else{
            adapter.stopMore();
        }
    }
    @Override
    public void onRefresh() {
        // The reply is posted as LPA_TASK_REFRESH, so the adapter is cleared before the new items
        // are added.
        page = 1;
        loadDataProcess(LPA_TASK_REFRESH,lpaTaskType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses progress dialogs still open from pending requests so they do not outlive the
        // fragment.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequestZan != null && onNetRequestZan.dialog != null) {
            onNetRequestZan.dialog.dismiss();
        }
    }
    /**
     * 更新列表数据
     */
    private void updateListItems(int type) {
        // A refresh replaces the whole list and a load-more appends to it; for example, a refresh
        // with 10 items clears and adds 10, and a following page of 10 gives 20 rows.
        if (type == LPA_TASK_REFRESH) {
            adapter.clear();
        }
        easyRecyclerView.setRefreshing(false);
        // A missing or empty list adds nothing, and after a refresh the adapter is already
        // cleared, so the empty view shows.
        if(taskPageBean!=null&&taskPageBean.getList()!=null&&taskPageBean.getList().size()>0){
            List<LpaTaskBean> data=taskPageBean.getList();
            for(LpaTaskBean bean:data){
                // Tasks with a plan get view type 4 when they belong to the current user and 5
                // otherwise, and the plan is marked handled when this fragment shows processed
                // tasks; tasks without a plan get type 3.
                if(bean.getLpaPlan()!=null){
                    bean.setLpaType(bean.getLpaPlan().getIsMineTask()?4:5);
                    bean.getLpaPlan().setHasDeal(lpaTaskType==2);
                }else{
                    bean.setLpaType(3);
                }
            }
            adapter.addAll(data);
            // The footer stops only when the server reports no further page.
            if (!taskPageBean.getHasNextPage()) {
                adapter.stopMore();
            }
        }
        ((BaseActivity)mContext).getAllModelRedCount();
    }
    /**
     * Passes plan actions to the host activity; onDrop hands over mHandler, the same handler that
     * reacts to the drop result codes.
     */
    public class LpaTaskPlanClickListener implements ILpaTaskPlanClickCallBack {

        @Override
        public void onItemClick(LpaTaskPlanBean lpaTaskPlanBean) {
            ((BaseActivity)mContext).lpaPlanClick(mContext,lpaTaskPlanBean);
        }

        @Override
        public void onCheckProcess(LpaTaskPlanBean lpaTaskPlanBean) {
            ((BaseActivity)getActivity()).checkLpaDropProcess(lpaTaskPlanBean.getId(),lpaTaskPlanBean.getModelType());
        }

        @Override
        public void onDrop(LpaTaskPlanBean lpaTaskPlanBean) {
            ((BaseActivity)getActivity()).onLpaDrop(mContext,lpaTaskPlanBean,mHandler);
        }
    }
    /**
     * Like taps go to zanOrCancel together with mHandler, whose codes 4 and 5 update the row
     * afterwards.
     */
    public class OnDianzanClickListener implements AdviseViewHolder.DianzanListener {
        @Override
        public void dianzan(AdviseBean adviseBean, int position) {
            zanOrCancel(position,adviseBean,mHandler,onNetRequestZan);
        }
    }
    public class OnCommentClickListener implements AdviseViewHolder.CommentListener {
        @Override
        public void comment(AdviseBean csat, int position) {
            toCommentActivity(mContext,csat,position);
        }
    }
    public class OnViewClick implements AdviseViewHolder.MyViewClick {
        @Override
        public void click(AdviseBean adviseBean, int position) {
            // The position is checked against the adapter's data before the row is marked read and
            // redrawn, while the detail screen opens in every case.
            if(adapter!=null&&adapter.getAllData()!=null&&
                    adapter.getAllData().size()>0&&adapter.getAllData().size()>position){
                adapter.getAllData().get(position).setReadTag(false);
                adapter.notifyItemChanged(position);
            }
            ActivitySkipUtil.toSuggestionDetailActivity(mContext,adviseBean.getModelType(),adviseBean.getId(),0);
        }

        /**
         * Opens the full-size picture viewer at the tapped image index.
         */
        @Override
        public void girdClick(int position, List<String> list, AdviseBean adviseBean) {
            ((BaseActivity)mContext).checkPictureLargeActivity(list,position);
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

    /**
     * Ignores positions outside the current data, such as a row gone after a refresh before the
     * like result arrived; otherwise it stores cancel as the liked flag of that row's advice and
     * redraws the row.
     */
    @Override
    public void updateZan(int position,boolean cancel){
        if(adapter!=null&&adapter.getAllData()!=null&&
                adapter.getAllData().size()>0&&adapter.getAllData().size()>position){
            adapter.getAllData().get(position).getAdvise().setIsLiked(cancel);
            adapter.notifyItemChanged(position);
        }
    }
}
