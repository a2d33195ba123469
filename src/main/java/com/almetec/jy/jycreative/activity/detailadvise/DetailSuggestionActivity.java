package com.almetec.jy.jycreative.activity.detailadvise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.dialog.CommentDialog;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.viewholder.BaseDetailViewHolder;
import com.almetec.jy.jycreative.viewholder.DetailCommonSuggestionViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 合理化建议详情
 */
public class DetailSuggestionActivity extends BaseSuggestionDetailActivity {

    private RecyclerArrayAdapter adapter;
    private DetailCommonSuggestionViewHolder viewHolder;

    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        // Refresh happens only through mHandler, so nothing is updated if the handler is missing.
        if(mHandler!=null){
            updateView(eventFilterBean,mHandler);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_detail);
        ButterKnife.inject(this);

        initView();

        loadDate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("生命周期","onNewIntent");
    }

    @Override
    public void initView() {
        super.initView();
        getView();
        // The adapter must be built before initRecyclerView, which receives it as an argument.
        initAdapter();
        initRecyclerView(adapter);
        isShowNav(false);
        initListener();
    }

    @Override
    public void initTitle(long companyId) {
        super.initTitle(companyId);
        // The right-hand title icon is shown on this detail page.
        titleBar.getImRight().setVisibility(View.VISIBLE);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // This field keeps only the most recently created holder. Every call to
                // OnCreateViewHolder replaces it.
                viewHolder = new DetailCommonSuggestionViewHolder(parent, DetailSuggestionActivity.this);
                viewHolder.setOnCheckLargePicListener(new BaseDetailViewHolder.OnCheckLargePicListener() {
                    @Override
                    public void onClick(List<String> list, int position) {
                        checkPictureLargeActivity(list, position);
                    }
                });
                viewHolder.setOnDianzanClickListener(new BaseDetailViewHolder.OnDianzanClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean bean) {
                        // The clicked bean is not used here. dianzan reports back through
                        // mHandler.
                        dianzan(mHandler);
                    }
                });
                viewHolder.setOnCommentClickListener(new BaseDetailViewHolder.OnCommentClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean bean) {
                        commentSuggestion();
                    }
                });
                viewHolder.setOnCommentItemLongClickListener(new BaseDetailViewHolder.OnCommentItemLongClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean bean) {
                        //只能删除自己的评论
                        if(loginBean.user.id!=bean.commentBean.userId)return;
                        // Only the author of a comment gets the delete dialog. Long presses on
                        // other users' comments do nothing.
                        CommentDialog.of(mContext)
                                .text1(getText("删除评论",adviseBean))
                                .text1ClickListener((dialog, v) -> {
                                    long id=bean.commentBean.id;
                                    RestClient.create()
                                            .url("appServer/comment/"+id)
                                            .build()
                                            .delete()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(disposable1 -> {
                                        showLoading("");
                                    })
                                    .doFinally(DetailSuggestionActivity.this::stopLoading)
                                    .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                                        @Override
                                        public void onNext(String s) {
                                            // After a delete succeeds, the whole detail is
                                            // reloaded so the counts and the list match the
                                            // server.
                                            loadDate();
                                        }
                                    });
                                    // The dialog is dismissed right away, without waiting for the
                                    // delete request to finish.
                                    dialog.dismiss();
                                }).create().show();
                    }
                });
                return viewHolder;
            }
        };
    }

    public void addHeader(){
        // The view is inflated without a parent and returned as is from onCreateView. Its content
        // is filled once here, not on bind.
        View headerView= LayoutInflater.from(this).inflate(R.layout.header_detail_suggestion,null,false);

        TextView tvProject=headerView.findViewById(R.id.tv_project);
        tvProject.setText(getText("项目",adviseBean)+"：");

        initHeader(headerView,adviseBean);

        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {

                return headerView;
            }

            // Nothing to bind, because addHeader sets the header content when it creates the view.
            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void initNAvBottom() {
        super.initNAvBottom();
        //判断是否需要显示底部
        showNavByStatus(adviseBean.getStatus());
    }


    //通过当前状态，展示底部按钮样式
    @Override
    public void showNavByStatus(int status) {
        super.showNavByStatus(status);
        //重置按钮
        if(adviseBean.getCurrentId()== MyApplication.getMyApplication().getUserId_2()){
            //当前处理人才显示底部按钮
            isShowNav(true);
        }else{
            isShowNav(false);
        }
        switch (status) {
            //已录入
            case 1:
                // This condition also appears in onPass and onRefused. Keep all three the same, or
                // the labels shown here ("修改"/"撤销") will not match the action a tap runs. It holds
                // only when the viewer proposed the advice and is not the current handler.
                if(adviseBean.getProposerId()==MyApplication.getMyApplication().getUserId_2()&&adviseBean.getProposerId()!=adviseBean.getCurrentId()){
                    isShowNav(true);
                    tvPass.setText(getText("修改",adviseBean));
                    tvRefused.setText(getText("撤销",adviseBean));

                    llPass.setVisibility(View.VISIBLE);
                    llRefused.setVisibility(View.VISIBLE);
                    llTransfer.setVisibility(View.GONE);
                }else{
                    tvPass.setText(getText("审核",adviseBean));
                    tvRefused.setText(getText("拒绝",adviseBean));
                    tvTransfer.setText(getText("转移",adviseBean));

                    llPass.setVisibility(View.VISIBLE);
                    llRefused.setVisibility(View.VISIBLE);
                    llTransfer.setVisibility(View.VISIBLE);
                }
                break;

            //批准方案
            case 2:
                tvPass.setText(getText("确定",adviseBean));
                tvRefused.setText(getText("拒绝",adviseBean));
                tvTransfer.setText(getText("转移",adviseBean));

                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                // The transfer text is set, but its row stays hidden in this state.
                llTransfer.setVisibility(View.GONE);

                break;

            //落实建议
            case 3:
                tvPass.setText(getText("完成",adviseBean));
                tvRefused.setText(getText("拒绝",adviseBean));
                tvTransfer.setText(getText("转移",adviseBean));

                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.VISIBLE);

                break;

            //验收员复核
            case 4:
                tvPass.setText(getText("验收",adviseBean));
                tvRefused.setText(getText("拒绝",adviseBean));

                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;

            //审核员复核
            case 5:
                tvPass.setText(getText("审核",adviseBean));
                tvRefused.setText(getText("拒绝",adviseBean));

                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;

            //已完成
            case 6:
            //已作废
            case 7:
                //已退回
            case 9:
                isShowNav(false);
                break;

            //未审批
            case 8:
                tvPass.setText(getText("修改",adviseBean));
                tvRefused.setText(getText("撤销",adviseBean));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;

            //效验完成
            case 11:
                tvPass.setText(getText("确定",adviseBean));
                tvRefused.setText(getText("拒绝",adviseBean));

                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);

                break;

            default:
                isShowNav(false);
                break;

        }
    }


    //通过当前状态，进行切换
    @Override
    public void onPass() {
        super.onPass();
        switch (adviseBean.getStatus()) {
            //已录入
            case 1:
                //存在修改权限
                if(adviseBean.getProposerId()==MyApplication.getMyApplication().getUserId_2()&&adviseBean.getProposerId()!=adviseBean.getCurrentId()){
                    passModify();
                }else{
                    passShenhe();
                }
                break;

            //效验完成
            case 11:
                grantIntegral();
                break;

            //批准方案
            case 2:
                chooseEmployee();
                break;

            //落实建议
            case 3:
                passDeal();
                break;

            //验收员复核
            case 4:
                // Statuses 4 and 5 share check, which receives the status to tell the two review
                // steps apart.
                check(adviseBean.getStatus());
                break;

            //审核员复核
            case 5:
                check(adviseBean.getStatus());
                break;

            //已完成
            case 6:
            //已作废
            case 7:
            // Status 9, like 6 and 7, has no pass action, and showNavByStatus hides the bar for
            // it.
            case 9:
                break;

            //未审批
            case 8:
                passModify();
                break;

            default:
                break;

        }
    }

    public void passShenhe(){
        openChoosePopup();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("生命周期","onResume");
    }

    //拒绝
    @Override
    public void onRefused() {
        super.onRefused();
        switch (adviseBean.getStatus()) {
            //已录入
            case 1:
                //存在修改权限
                if(adviseBean.getProposerId()==MyApplication.getMyApplication().getUserId_2()&&adviseBean.getProposerId()!=adviseBean.getCurrentId()){
                    cancelDialogShow(adviseBean.getModelType(),getText("是否确定撤销",adviseBean));

                }else{
                    //拒绝
                    refuseAdvise();
                }
                break;

            //效验完成
            case 11:
            //批准方案
            case 2:
            //落实建议
            case 3:
            //验收员复核
            case 4:
            //审核员复核
            case 5:
                //拒绝
                refuseAdvise();
                break;

            //未审批
            case 8:
                cancelDialogShow(adviseBean.getModelType(),getText("是否确定撤销",adviseBean));
                break;

            default:
                break;

        }
    }

    //转移
    @Override
    public void onTransfer() {
        super.onTransfer();
        // Transfer is handled only for statuses 1 and 3, the states where showNavByStatus can make
        // llTransfer visible.
        switch (adviseBean.getStatus()) {
            //已录入
            case 1:
                transferDept();
                break;

            //落实建议
            case 3:
                chooseEmployee();
                break;

            default:
                break;

        }
    }
    /*****************数据请求*****************/
    @Override
    public void loadDate() {
        super.loadDate();
        // The result comes back through mHandler, where message 1 rebuilds the page.
        onDateLoad(onNetRequest,mHandler,adviseId);
    }

    /*****************事件监听*****************/
    ///////////////////////////////////////页面控件监听事件
    @Override
    public void initListener() {
        initDealListener();

    }

    /**
     * The handler is created when the activity is constructed, so it already exists when onCreate
     * calls loadDate.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what){
                // Message 1 means the detail has loaded. It rebuilds the title, the header, the
                // step and comment list, and the bottom bar.
                case 1:
                    //加载成功，刷新标题
                    if(adviseBean!=null){
                        initTitle(adviseBean.getCompanyModelsId());
                    }

                    // The list is cleared before the null check, so a load that leaves adviseBean
                    // null shows an empty list.
                    adapter.clear();

                    if(adviseBean!=null){
                        formatDetailList(adviseBean.getAdviseReviews(),
                                adviseBean.getCommentCounts(),
                                adviseBean.getLikesCounts(),adviseBean.getIsLiked(),
                                adviseBean.getComments(),
                                adviseBean.getStandard(),
                                adviseBean.getExtension(),
                                adviseBean.getImprovement(),
                                adviseBean.getOpl());
                        //图标，项目名称，多个步骤列表
                        adapter.removeAllHeader();
                        addHeader();
                        //评论
                        adapter.addAll(stepAndCommentBeanList);
                        //重置按钮
                        initNAvBottom();
                        //更新红点
                        EventBus.getDefault().post(new EventFilterBean(new EventRedCountBean(null)));
                    }

                    break;

                case 2:
                    //通过，进行刷新
                    loadDate();

                    break;

                //通知列表刷新并关闭页面
                case 3:
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    setResult(RESULT_OK);
                    DetailSuggestionActivity.this.finish();

                    break;

                case 4:

                    loadDate();
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    break;
            }

        }
    };


    /*****************其他方法*****************/
    ////////////////////////////////////////
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("生命周期","onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("生命周期","onDestroy");
    }



}
