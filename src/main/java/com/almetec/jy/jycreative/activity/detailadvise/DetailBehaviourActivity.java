package com.almetec.jy.jycreative.activity.detailadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.DetailBehaviourTypeAdapter;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for behaviour advises. Message 1 on mHandler rebuilds the list from adviseBean,
 * and message 2 reloads it.
 */
public class DetailBehaviourActivity extends BaseDetailSimpleActivity {

    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Events that arrive before onCreate has assigned mHandler are dropped.
        if (mHandler != null) {
            updateView(event, mHandler);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //所有的操作
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Clearing items and removing headers before adding them again keeps
                        // repeated loads from stacking duplicates.
                        adapter.clear();
                        if (adviseBean != null) {
                            initTitle(adviseBean.getModelType());
                            formatDetailList();
                            adapter.removeAllHeader();
                            addHeader();
                            adapter.addAll(stepAndCommentBeanList);
                            initNAvBottom();
                            // Each successful rebuild posts an EventFilterBean wrapping
                            // EventRedCountBean(null).
                            EventBus.getDefault().post(new EventFilterBean(new EventRedCountBean(null)));
                        }
                        break;
                    case 2:
                        loadDate();
                        break;
                }
            }
        };
        initView();
        loadDate();
    }

    @Override
    public void addHeader() {
        super.addHeader();
        ImageView behaviourImage = (ImageView) headerView.findViewById(R.id.behaviour_image);
        // Type 3 gets the good image and type 4 the bad one. Other types keep the layout's default
        // image.
        if (adviseBean.getAdviseType() == 3) {
            behaviourImage.setImageResource(R.mipmap.good_behaviour_detail);
        } else if (adviseBean.getAdviseType() == 4) {
            behaviourImage.setImageResource(R.mipmap.bad_behaviour_detail);
        }
        TagFlowLayout tagFlowLayout = (TagFlowLayout) headerView.findViewById(R.id.tag_flow);
        // A null or empty tag list hides the tag row.
        if (adviseBean.getAdviseTagRelations() == null||adviseBean.getAdviseTagRelations().size() == 0) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            DetailBehaviourTypeAdapter adapterTag = new DetailBehaviourTypeAdapter(this, adviseBean.getAdviseTagRelations());
            tagFlowLayout.setAdapter(adapterTag);
        }
        // Returns the already-filled header view. onBindView stays empty because the content is
        // set above.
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


    @Override
    public void showNavByStatus(int status) {
        super.showNavByStatus(status);
        // onPass and onRefused branch on these same statuses, so change the labels and the actions
        // together. The else branch of status 1 leaves llTransfer's visibility unchanged.
        switch (status) {
            case 1:
                if (adviseBean.getProposerId() == MyApplication.getMyApplication().getUserId_2() && adviseBean.getProposerId() != adviseBean.getCurrentId() && adviseBean.getProposerId() == MyApplication.getMyApplication().getUserId_2() && adviseBean.getProposerId() != adviseBean.getCurrentId()) {
                    isShowNav(true);
                    //按钮文字为“修改”
                    tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.modify_ch, R.string.modify_en));
                    //按钮文字为“撤回”
                    tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.revoke_ch, R.string.revoke_en));
                    llPass.setVisibility(View.VISIBLE);
                    llRefused.setVisibility(View.VISIBLE);
                    llTransfer.setVisibility(View.GONE);
                } else {
                    tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.approval_ch, R.string.approval_en));
                    tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                    llPass.setVisibility(View.VISIBLE);
                    llRefused.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                //按钮文字为“修改”
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.modify_ch, R.string.modify_en));
                //按钮文字为“撤回”
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.revoke_ch, R.string.revoke_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 11:
                //确认
                tvPass.setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
                tvRefused.setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            default:
                isShowNav(false);
                break;
        }
    }

    @Override
    public void onPass() {
        super.onPass();
        // The base onPass has no case for 11, so confirming a status-11 advise only grants
        // integral.
        if (adviseBean.getStatus() == 11) {
            grantIntegral();
        }
    }

    @Override
    public void onRefused() {
        // Does not call super. Statuses other than 1, 8 and 11 do nothing.
        int mStatus = adviseBean.getStatus();
        switch (mStatus) {
            case 1:
                if (adviseBean.getProposerId() == MyApplication.getMyApplication().getUserId_2() && adviseBean.getProposerId() != adviseBean.getCurrentId() && adviseBean.getAuditTimes() <= 0) {
                    //按钮文字为“撤回”
                    cancelDialogShow(12);
                } else {
                    refuseAdvise();
                }
                break;
            case 8:
                //按钮文字为“撤回”
                cancelDialogShow(12);
                break;
            case 11:
                refuseAdvise();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DetailBehaviourActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DetailBehaviourActivity");
    }
}
