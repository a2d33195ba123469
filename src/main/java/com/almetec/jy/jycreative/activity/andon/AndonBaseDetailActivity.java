/*
 * Shows one andon form (EWO, QK or QE) as a detail list and chooses the bottom action bar from the
 * form's status and the logged-in user. The response callback set up in getData parses the JSON
 * into ewoBean and posts EWO_AGREE to mHandler. On the main thread, mHandler then rebuilds the
 * title, rows, header and bottom menu, and posts a red-count event. Each action method hands
 * ewoBean to a handling screen under its own request code, and a RESULT_OK return for any of these
 * codes calls getData again.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.detailadvise.BaseSuggestionDetailActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.viewholder.AndonQkEwoReviewViewHolder;
import com.almetec.jy.jycreative.viewholder.BaseDetailViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Class:安灯表单详情的基类，负责详情列表数据和底部菜单
 */
public class AndonBaseDetailActivity extends BaseSuggestionDetailActivity {

    /**
     * Used both as request codes for the handling screens and as mHandler message codes. mHandler
     * treats only EWO_AGREE specially; any other code reloads and broadcasts a list refresh.
     */
    public static final int EWO_AGREE = 1;
    public static final int QK_AGREE = 2;
    public static final int QK_DISAGREE = 3;
    public static final int QK_RESUBMIT = 4;
    public static final int QE_RESUBMIT = 5;
    public static final int QE_SHENHE = 6;
    public static final int QE_IMPLEMENT = 7;


    /**
     * Last parsed form. It is null until a response parses, and it is replaced on every reload.
     */
    public EwoBean ewoBean;
    /**
     * Built in initAdapter. mHandler clears and fills it, so initAdapter must run before any
     * message is handled.
     */
    public RecyclerArrayAdapter adapter;
    Api api;
    /**
     * Kept in a field so onDestroy can dismiss its dialog.
     */
    public OnNetRequest onNetRequestEwo;

    @Override
    public void onEventMainThread(EventFilterBean filterEvent) {
        super.onEventMainThread(filterEvent);

        // Only filter events that carry an andon list bean trigger a reload; other events are left
        // to the superclass.
        if (filterEvent != null && filterEvent.andonEventBusAllListBean != null) {
            loadDate();
        }
    }


    /**
     * Created as an activity field, so it binds to the main looper and handleMessage may touch
     * views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EWO_AGREE:
                    if (ewoBean != null) {
                        initTitle(ewoBean.getModelType());
                    }
                    // Rows are cleared before rebuilding so a reload does not append duplicates.
                    // This happens even when ewoBean is null, which leaves the list empty.
                    adapter.clear();
                    if (ewoBean != null) {
                        // Fills stepAndCommentBeanList from the form's review records; that list
                        // becomes the adapter rows after the header.
                        formatDetailList(ewoBean.getAdviseReviews(), 0, 0,
                                false, null, null, null, null, null);
                        // The old header is removed before addHeader runs, so repeated loads keep
                        // a single header.
                        adapter.removeAllHeader();
                        addHeader();
                        adapter.addAll(stepAndCommentBeanList);
                        initNAvBottom();
                        EventBus.getDefault().post(new EventFilterBean(new EventRedCountBean(null)));
                    }
                    break;
                default:
                    // Any other message code reloads this form and asks listening list screens to
                    // refresh.
                    loadDate();
                    EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_detail);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The order matters: the adapter must exist before initRecyclerView receives it, and the
        // bar stays hidden until loaded data decides its visibility.
        getView();
        initAdapter();
        initRecyclerView(adapter);
        isShowNav(false);
        initListener();
        loadDate();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Every row uses the same view holder, whatever viewType is passed.
        adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                AndonQkEwoReviewViewHolder viewHolder = new AndonQkEwoReviewViewHolder(parent, AndonBaseDetailActivity.this);

                // A picture tap opens the large-picture viewer at the tapped index.
                viewHolder.setOnCheckLargePicListener(new BaseDetailViewHolder.OnCheckLargePicListener() {
                    @Override
                    public void onClick(List<String> data, int position) {
                        checkPictureLargeActivity(data, position);
                    }
                });

                // Comment and like taps are accepted but do nothing on this screen.
                viewHolder.setOnCommentClickListener(new BaseDetailViewHolder.OnCommentClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean bean) {
                    }
                });

                viewHolder.setOnDianzanClickListener(new BaseDetailViewHolder.OnDianzanClickListener() {
                    @Override
                    public void onClick(StepAndCommentBean bean) {
                    }
                });
                return viewHolder;
            }
        };
    }

    @Override
    public void loadDate() {
        // Reloads, filter events and activity results all go through getData.
        getData();
    }

    /**
     * Header hooks; here they do nothing, and addHeader returns no view.
     */
    public void initHeaderKey() {

    }

    public void initHeaderValue() {

    }

    public View addHeader() {
        return null;
    }

    public void getData() {
        // The callback is kept in onNetRequestEwo so its dialog can be closed in onDestroy.
        api = new Api(this, onNetRequestEwo = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String responseData) {
                super.onSuccess(responseData);
                try {
                    // If parsing throws, the error is reported through onFailure and no message is
                    // sent, so the list keeps its previous rows.
                    ewoBean = JSON.parseObject(responseData, EwoBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = EWO_AGREE;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(AndonBaseDetailActivity.this.getText("Oops,出错了"));
                }
            }
        });
    }

    @Override
    public void initListener() {
        initDealListener();
    }

    @Override
    public void initNAvBottom() {
        boolean isShow = true;
        //类型15按用户权限显示底部菜单，其他类型按当前处理人显示底部菜单
        if (ewoBean.getModelType() == 15) {
            isShow = ewoBean == null ? false : ewoBean.getIsAuthority();
            isShowNav(isShow);
        } else if (ewoBean.getCurrentId() == MyApplication.getMyApplication().getUserId_2()) {
            isShowNav(isShow);
        } else {
            isShowNav(!isShow);
        }

        // The status then picks the buttons. An unlisted status hides the bar even if the step
        // above showed it.
        if (ewoBean != null) {
            showNavByStatus(ewoBean.getStatus());
        }
    }

    @Override
    public void showNavByStatus(int status) {
        // Status 102, 112 or 122 gives review and refuse; 103 or 124 gives modify only; 123 gives
        // confirm and refuse; 121 gives confirm only. Transfer is hidden in every listed case.
        switch (status) {
            case 102:
            case 112:
            case 122:
                tvPass.setText(getText("审核"));
                tvRefused.setText(getText("拒绝"));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 103:
            case 124:
                tvPass.setText(getText("修改"));
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.GONE);
                llTransfer.setVisibility(View.GONE);
                break;
            case 123:
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                tvPass.setText(getText("确定"));
                tvRefused.setText(getText("拒绝"));
                break;
            case 121:
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.GONE);
                llTransfer.setVisibility(View.GONE);
                tvPass.setText(getText("确定"));
                break;
            default:
                isShowNav(false);
                break;

        }
    }


    /**
     * 打开ewo处理界面
     */
    public void onAgreeEwoOrQk() {
        Bundle bundle = new Bundle();
        // This screen reads the form under the key "ewo", while the other action screens use
        // "bean".
        bundle.putSerializable("ewo", ewoBean);
        onStartActivityForResult(AndonEwoHandleActivity.class, bundle, EWO_AGREE);
    }

    /**
     * QK表单重新提交（修改）
     */
    public void qkResubmit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ewoBean);
        onStartActivityForResult(AndonQkFormActivity.class, bundle, QK_RESUBMIT);
    }

    /**
     * QK表单拒绝
     */
    public void onTvRefuse() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ewoBean);
        onStartActivityForResult(AndonRefuseActivity.class, bundle, QK_DISAGREE);
    }

    /**
     * QE表单审核
     */
    public void onQeShenHe() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ewoBean);
        onStartActivityForResult(AndonQeHandleActivity.class, bundle, QE_SHENHE);
    }

    /**
     * QE表单实施
     */
    public void onQeImplement() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ewoBean);
        onStartActivityForResult(AndonQeImplementActivity.class, bundle, QE_IMPLEMENT);
    }

    /**
     * QE表单重新提交
     */
    public void onQeResubmit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ewoBean);
        onStartActivityForResult(AndonQeFormActivity.class, bundle, QE_RESUBMIT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the shown data unchanged; only RESULT_OK with one of the listed
        // codes reloads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EWO_AGREE:
                case QK_AGREE:
                case QK_DISAGREE:
                case QK_RESUBMIT:
                case QE_RESUBMIT:
                case QE_SHENHE:
                case QE_IMPLEMENT:
                    getData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the request's loading dialog so it does not outlive the activity.
        if (onNetRequestEwo != null && onNetRequestEwo.dialog != null) {
            onNetRequestEwo.dialog.dismiss();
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
