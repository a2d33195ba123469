/*
 * Shows the review process of one LPA drop record, picked by the "id" long in the launching
 * Intent's extras. loadDate asks Api.getLpaDropProcess for the record, and its network callback
 * parses the JSON into lpaReviewPageBean. It then sends message 1 to mHandler, which rebuilds the
 * header, the list of reviews and the bottom buttons. The confirm button opens a dialog, and its
 * positive button calls Api.lpaDropPass. On success that sends message 2, which shows a toast,
 * reloads the page and posts an EventBus event. lpaReviewPageBean is the state shared by the
 * callbacks, the handler and the button actions.
 */
package com.almetec.jy.jycreative.activity.detailadvise;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.LpaReviewPageBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.LpaDropViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;

public class DetailLpaDropActivity extends BaseSuggestionDetailActivity {

    /**
     * Built in initAdapter only when id is positive; otherwise it stays null.
     */
    private RecyclerArrayAdapter adapter;
    private SimpleDraweeView headerUrl;
    /**
     * Read from the Intent extras; zero or a negative value means nothing is set up or loaded.
     */
    private long id;
    private OnNetRequest onNetRequest;
    private OnNetRequest onNetRequestPass;
    /**
     * Null until the first successful parse; each reload replaces it before message 1 is handled.
     */
    private LpaReviewPageBean lpaReviewPageBean;
    private TextView tvHeaderArea;
    private TextView tvHeaderAreaLeft;
    private TextView tvHeaderCreateTime;
    private TextView tvHeaderForm;
    private TextView tvHeaderFormLeft;
    private TextView tvHeaderName;
    private TextView tvHeaderStatus;
    private TextView tvHeaderTime;
    private TextView tvHeaderTimeLeft;
    /**
     * Created with no Looper argument while the activity is being built, so messages are handled
     * on the main thread, where the views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获取LPA review页面详情
                    adapter.clear();
                    // The page is rebuilt only when at least one review is present, so an empty
                    // result leaves only a cleared list.
                    if (lpaReviewPageBean != null && lpaReviewPageBean.getLpaReviews() != null && lpaReviewPageBean.getLpaReviews().size() > 0) {
                        initTitle(lpaReviewPageBean.getModelType());
                        // Old headers are removed first, because message 2 reloads the page and
                        // would otherwise stack a second header.
                        adapter.removeAllHeader();
                        addHeader();
                        adapter.addAll(lpaReviewPageBean.getLpaReviews());
                        initNAvBottom();
                        // Notifies EventBus subscribers after each successful rebuild.
                        EventBus.getDefault().post(new EventFilterBean(new EventRedCountBean(null)));
                    }
                    break;
                case 2:
                    showShortToast(getText("操作成功"));
                    // Reloads so the header status and the buttons show the state after the
                    // action.
                    loadDate();
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_detail);
        ButterKnife.inject(this);
        initView();
        // Matches the early return in initView: without a positive id the adapter was never built,
        // and mHandler would fail on it.
        if (id > 0) {
            loadDate();
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null && getIntent().getExtras() != null) {
            id = getIntent().getExtras().getLong("id");
        }
        // Returning here skips every view and adapter setup step, so nothing that depends on them
        // may run later.
        if (id <= 0) {
            return;
        }
        getView();
        initAdapter();
        initRecyclerView(adapter);
        // The buttons stay hidden until loaded data shows this user may act.
        isShowNav(false);
        initListener();
    }

    @Override
    public void initTitle(long modelType) {
        // modelType is ignored; the title is always the same text.
        titleBar.getTvTitleCh().setText(getText("审核流程"));
    }

    @Override
    public void initListener() {
        initDealListener();
    }

    @Override
    public void initAdapter() {
        // Each data row is bound by an LpaDropViewHolder; headers go through addHeader.
        adapter = new RecyclerArrayAdapter(DetailLpaDropActivity.this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LpaDropViewHolder(parent, DetailLpaDropActivity.this);
            }
        };
    }

    private void addHeader() {
        // A new header view is inflated on every rebuild, and the header fields below are pointed
        // at its views.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.header_detail_lpa_drop,
                null, false);
        headerUrl = headerView.findViewById(R.id.cim_header);
        tvHeaderName = headerView.findViewById(R.id.tv_lpa_drop_name);
        tvHeaderCreateTime = headerView.findViewById(R.id.tv_lpa_drop_create_time);
        tvHeaderStatus = headerView.findViewById(R.id.tv_lpa_drop_status);
        tvHeaderFormLeft = headerView.findViewById(R.id.tv_form_left);
        tvHeaderAreaLeft = headerView.findViewById(R.id.tv_area_left);
        tvHeaderTimeLeft = headerView.findViewById(R.id.tv_time_left);
        tvHeaderForm = headerView.findViewById(R.id.tv_form);
        tvHeaderArea = headerView.findViewById(R.id.tv_area);
        tvHeaderTime = headerView.findViewById(R.id.tv_time_bottom);
        if (lpaReviewPageBean != null) {
            tvHeaderFormLeft.setText(getText("表单名", adviseBean) + "：");
            tvHeaderAreaLeft.setText(getText("区域", adviseBean) + "：");
            tvHeaderTimeLeft.setText(getText("计划时间", adviseBean) + "：");
            if (lpaReviewPageBean.getUserHeaderUrl() != null && !lpaReviewPageBean.getUserHeaderUrl().isEmpty()) {
                headerUrl.setImageURI(Uri.parse(
                        "https://oss-bucket.example/" + lpaReviewPageBean.getUserHeaderUrl() + "-thumbnail.jpg"
                ));
            } else {
                headerUrl.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
            }
            // Shows "name-department", with each part chosen by LanguageUtil from its Chinese and
            // English pair.
            tvHeaderName.setText(LanguageUtil.getValueByString(lpaReviewPageBean.getUserName(), lpaReviewPageBean.getUserEnglishName()) + "-" + LanguageUtil.getValueByString(lpaReviewPageBean.getDepartmentName(), lpaReviewPageBean.getDepartmentEnglishName()));
            // A creation time of zero or less shows as an empty text.
            tvHeaderCreateTime.setText(lpaReviewPageBean.getCreateAt() > 0 ? DateUtil.change(lpaReviewPageBean.getCreateAt()) : "");
            // Only statuses 1, 2, 4 and 5 set a text and colour; any other value keeps the
            // layout's defaults.
            switch (lpaReviewPageBean.getStatus()) {
                case 1://待检查
                    tvHeaderStatus.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                    tvHeaderStatus.setText(getText("待检查", adviseBean));
                    break;
                case 2://已完成
                    tvHeaderStatus.setTextColor(ContextCompat.getColor(this, R.color.line_green));
                    tvHeaderStatus.setText(getText("已完成", adviseBean));
                    break;
                case 4://撤销待审核
                    tvHeaderStatus.setTextColor(ContextCompat.getColor(this, R.color.orange));
                    tvHeaderStatus.setText(getText("撤销待审核", adviseBean));
                    break;
                case 5://已撤销
                    tvHeaderStatus.setTextColor(ContextCompat.getColor(this, R.color.orange));
                    tvHeaderStatus.setText(getText("已撤销", adviseBean));
                    break;
            }

            tvHeaderForm.setText(lpaReviewPageBean.getLpaListName() == null ? "" : lpaReviewPageBean.getLpaListName());
            tvHeaderArea.setText(lpaReviewPageBean.getAreaName() == null ? "" : lpaReviewPageBean.getAreaName());
            // Each end of the range is blank when not positive. For example, a start time with an
            // end of 0 shows "date~".
            tvHeaderTime.setText((lpaReviewPageBean.getStartTime() > 0 ? DateUtil.changeYearMonthDate(lpaReviewPageBean.getStartTime()) : "") + "~" + (lpaReviewPageBean.getEndTime() > 0 ? DateUtil.changeYearMonthDate(lpaReviewPageBean.getEndTime()) : ""));
        }
        // The prepared view is returned as is; onBindView does nothing because every value was set
        // above.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void initNAvBottom() {
        // The buttons appear only when the record's currentId equals the logged-in user's id from
        // MyApplication.
        if (lpaReviewPageBean != null && lpaReviewPageBean.getCurrentId() == MyApplication.getMyApplication().getUserId_2()) {
            isShowNav(true);
            showNavByStatus(lpaReviewPageBean.getStatus());
        } else {
            isShowNav(false);
        }
    }

    @Override
    public void showNavByStatus(int status) {
        // Only status 4 shows the confirm and refuse buttons, with transfer hidden. Any other
        // status hides the bar again, even after initNAvBottom showed it.
        switch (status) {
            case 4://撤销待审核
                llPass.setVisibility(View.VISIBLE);
                llRefused.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);
                tvPass.setText(getText("确定"));
                tvRefused.setText(getText("拒绝"));
                break;
            default:
                isShowNav(false);
                break;
        }
    }

    @Override
    public void onPass() {
        // Needs lpaReviewPageBean to be set; the button is shown only after a load has filled it.
        cancelDialogShow(lpaReviewPageBean.getModelType(), getText("确定操作"));
    }

    @Override
    public void cancelDialogPositiveButton(int flag) {
        // flag is not used. Each confirmation makes a new request and keeps it in a field so that
        // onDestroy can dismiss its dialog.
        onNetRequestPass = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                final Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        };
        // Uses the id from the loaded record, not the id taken from the Intent.
        new Api(this, onNetRequestPass).lpaDropPass(lpaReviewPageBean.getId());
    }

    @Override
    public void onRefused() {
        // Passes the loaded record's id and true to refuseAdvise in the base class.
        refuseAdvise(lpaReviewPageBean.getId(), true);
    }

    @Override
    public void loadDate() {
        // The base class's loadDate runs before this screen's own request is sent.
        super.loadDate();
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // If parsing throws, message 1 is not sent and onFailure gets the error text,
                    // so the page keeps its previous content.
                    lpaReviewPageBean = JSON.parseObject(result, LpaReviewPageBean.class);
                    final Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception E) {
                    E.printStackTrace();
                    onFailure(DetailLpaDropActivity.this.getText("Oops,出错了"));
                }
            }
        };
        new Api(this, onNetRequest).getLpaDropProcess(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Progress dialogs still showing when the activity is destroyed are dismissed, so they do
        // not outlive its window.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequestPass != null && onNetRequestPass.dialog != null) {
            onNetRequestPass.dialog.dismiss();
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
