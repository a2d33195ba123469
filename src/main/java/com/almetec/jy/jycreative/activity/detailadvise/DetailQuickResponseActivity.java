package com.almetec.jy.jycreative.activity.detailadvise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcAddDescribeActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcCheckActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcImplementActivity;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.BaseDetailViewHolder;
import com.almetec.jy.jycreative.viewholder.DetailQuickResponseViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for one advise record. The bottom bar's labels and actions depend on adviseBean's
 * status, and the list is rebuilt from the loaded detail through mHandler.
 */
public class DetailQuickResponseActivity extends BaseSuggestionDetailActivity {
    OnNetRequest onNetRequest1;


    DetailQuickResponseViewHolder viewHolder;
    RecyclerArrayAdapter adapter;

    /**
     * mHandler is passed to getAdviseDetail, dianzan and updateView. Message 1 rebuilds the list
     * from adviseBean and message 2 reloads the detail.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adviseBean != null) {
                        initTitle(adviseBean.getModelType());
                    }
                    adapter.clear();
                    if (adviseBean != null) {
                        formatDetailList();
                        // The old header is removed before a new one is added, so repeated reloads
                        // do not stack headers above the list.
                        adapter.removeAllHeader();
                        addHeader();
                        // stepAndCommentBeanList is expected to be filled by formatDetailList just
                        // above, so that call must stay first.
                        adapter.addAll(stepAndCommentBeanList);
                        initNAvBottom();

                        // Each rebuild posts an EventFilterBean wrapping an EventRedCountBean
                        // built with null.
                        EventBus.getDefault().post(new EventFilterBean(new EventRedCountBean(null)));
                    }
                    break;
                case 2:
                    loadDate();
                    break;
            }

        }
    };

    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (mHandler != null)
            updateView(event,mHandler);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_detail);
        ViewUtils.inject(this);
        initView();
        // The first load starts only after initView, so the adapter exists before message 1 can
        // arrive.
        loadDate();

    }

    @Override
    public void initView() {
        super.initView();
        getView();
        initAdapter();
        initRecyclerView(adapter);
        // The bar stays hidden until a detail has loaded; initNAvBottom then shows it by status.
        isShowNav(false);
        initListener();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void initListener() {
        initDealListener();
    }

    @Override
    public void loadDate() {
        super.loadDate();
        getAdviseDetail(onNetRequest, mHandler, adviseId);
    }

    @Override
    public void updateView() {

    }

    @Override
    public void initNAvBottom() {
        super.initNAvBottom();
        showNavByStatus(adviseBean.getStatus());
    }

    /**
     * The status cases here must match onPass, onRefused and onTransfer. Only 61 shows the
     * transfer button, and any other status hides the whole bar.
     */
    @Override
    public void showNavByStatus(int status) {
        super.showNavByStatus(status);
        switch (status) {
            case 61:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.finish_ch, R.string.finish_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                tvTransfer.setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.VISIBLE);
                break;
            case 62:
            case 64:
            case 65:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 63:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.check_ch, R.string.check_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 68:
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.modify_ch, R.string.modify_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.revoke_ch, R.string.revoke_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            default:
                isShowNav(false);
                break;
        }
    }

    public void initAdapter() {
        super.initAdapter();
        // Every created holder gets the same listeners, and the viewHolder field keeps only the
        // most recently created one.
        adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                viewHolder = new DetailQuickResponseViewHolder(parent, DetailQuickResponseActivity.this);
                viewHolder.setOnCheckLargePicListener(new BaseDetailViewHolder.OnCheckLargePicListener() {
                    @Override
                    public void onClick(List<String> list, int position) {
                        checkLargePic(list, position);
                    }
                });
                viewHolder.setOnCommentClickListener(new BaseDetailViewHolder.OnCommentClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean data) {
                        commentSuggestion();
                    }
                });
                viewHolder.setOnDianzanClickListener(new BaseDetailViewHolder.OnDianzanClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean data) {
                        dianzan(mHandler);
                    }
                });
                return viewHolder;
            }
        };
    }

    public void addHeader() {
        // The header is inflated without a parent because onCreateView hands it back whole. Since
        // onBindView is empty, the content is set once per rebuild by initHeader.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.header_detail_suggestion, null, false);
        initHeader(headerView, adviseBean);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }


    /**
     * A status with no case here does nothing beyond the base onPass.
     */
    public void onPass() {
        super.onPass();
        int status = adviseBean.getStatus();
        switch (status) {
            case 61:
                dealAdvise();
                break;
            case 62:
                chooseEmployee();
                break;
            case 63:
                check();
                break;
            case 64:
                addDescribe();
                break;
            case 65:
                grantIntegral();
                break;
            case 68:
                passModify();
                break;
        }
    }

    public void dealAdvise() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        // Request codes 207, 210 and 212 must stay in step with onActivityResult, which reloads
        // the detail for them.
        onStartActivityForResult(QrqcImplementActivity.class, bundle, 207);
    }

    public void check() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        onStartActivityForResult(QrqcCheckActivity.class, bundle, 210);

    }

    public void addDescribe() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        onStartActivityForResult(QrqcAddDescribeActivity.class, bundle, 212);

    }

    public void onRefused() {
        super.onRefused();


        final int status = adviseBean.getStatus();
        switch (status) {
            case 61:
                // If the current user is the proposer but not the current handler, the cancel
                // dialog is shown; otherwise the advise is refused.
                if (adviseBean.getProposerId() == MyApplication.getMyApplication().getUserId_2()
                        && adviseBean.getProposerId() != adviseBean.getCurrentId())
                    cancelDialogShow(6);
                else
                    refuseAdvise();
                break;
            case 62:
            case 63:
            case 64:
            case 65:
                refuseAdvise();
                break;
            case 68:
                cancelDialogShow(6);
                break;
        }
    }

    public void onTransfer() {
        super.onTransfer();
        // The same status check as showNavByStatus, the only case where the transfer button is
        // visible.
        if (adviseBean.getStatus() == 61) {
            transferEmp();
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Reload the detail after any of the step screens reports success
            switch (requestCode) {
                case 207:
                case 210:
                case 212:
                // 213 also triggers a reload, although no screen started here uses it.
                case 213:
                    loadDate();
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequest1 != null && onNetRequest1.dialog != null)
            onNetRequest1.dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one in onResume so the start and end calls pair up.
        MobclickAgent.onPageEnd("DetailQuickResponseActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DetailQuickResponseActivity");
    }
}
