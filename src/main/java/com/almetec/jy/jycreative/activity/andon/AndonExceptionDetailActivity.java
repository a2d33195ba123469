/*
 * Shows one Andon exception with its review history and offers the actions that its status and the
 * user's authority allow. onCreate reads a summary bean from the "andonException" extra and builds
 * the list with an inflated header. loadDate then fetches the full record by id, and the success
 * callback parses it into andonExceptionDetail and posts message 1. mHandler then refreshes the
 * reviews, the header values and the bottom buttons, in that order. A button click either starts a
 * QR scan, whose result goes to scanFinish with code 2, or opens a transfer popup that launches
 * another screen with the loaded detail. Message 2 shows a toast and broadcasts a list-refresh
 * event, and onEventMainThread reloads the detail whenever such an event arrives.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bertsir.zbar.Qr.ScanResult;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.AndonDetailAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.AndonExceptionBean;
import com.almetec.jy.jycreative.bean.AndonExceptionReviewBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.dialog.ChooseSupportDeptPopup;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScanHelper;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class AndonExceptionDetailActivity extends BaseActivity implements View.OnClickListener {


    TitleBar titleBar;

    RecyclerView recyclerView;
    LinearLayout llBlankView;
    TextView tvLeft;
    TextView tvRight;

    private AndonDetailAdapter adapter;
    private AndonExceptionBean andonException;
    private AndonExceptionBean andonExceptionDetail;
    private OnNetRequest onNetRequest;
    private ChooseSupportDeptPopup choosePopup;

    private TextView tvHeaderStationName;//问题区域
    private TextView tvHeaderTypeName;//问题类型
    private TextView tvHeaderTime;//时间
    private TextView tvHeaderStateName;//状态
    private TextView tvHeaderDesc;//问题描述

    private TextView tvHeaderStationLeft;//问题区域
    private TextView tvHeaderTimeLeft;//时间
    private TextView tvHeaderDescLeft;//问题描述


    /**
     * Results arrive here by code: 1 after the detail has been parsed, and 2, which is the code
     * handed to scanFinish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateReviews();
                    updateHeaderValue(andonExceptionDetail);
                    showNavViewByAuthority(andonExceptionDetail);
                    break;
                case 2:
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                    break;
            }
        }
    };

    /**
     * 更新评论信息
     */
    private void updateReviews() {
        // A null or empty review list returns before the adapter is touched, so any rows it
        // already shows stay in place.
        if (adapter == null || andonExceptionDetail == null || andonExceptionDetail.getAndonCremerExceptionReviews() == null || andonExceptionDetail.getAndonCremerExceptionReviews().size() <= 0) {
            return;
        }
        // Each review gets its list position as index before the list goes to the adapter; for
        // example, three reviews get 0, 1 and 2.
        for (int i = 0; i < andonExceptionDetail.getAndonCremerExceptionReviews().size(); i++) {
            andonExceptionDetail.getAndonCremerExceptionReviews().get(i).setIndex(i);
        }
        adapter.setList(andonExceptionDetail.getAndonCremerExceptionReviews());
    }

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Only events that carry an AndonEventBusAllListBean trigger a reload, the same kind this
        // screen posts for message 2, so the shown status follows an operation.
        if (event != null && event.andonEventBusAllListBean != null) {
            loadDate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_exception_detail);
        ButterKnife.inject(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            andonException = (AndonExceptionBean) getIntent().getExtras().getSerializable("andonException");
        }
        // Without the summary bean nothing is set up or requested, and the injected views stay
        // empty.
        if (andonException == null) {
            return;
        }

        initView();
        loadDate();
        updateView();
    }

    @Override
    public void initView() {
        // mGrayLayout is the dimming layer that openGrayLayout and finishGrayLayout toggle around
        // the transfer popup.
        mGrayLayout = findViewById(R.id.gray_layout);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AndonExceptionDetailActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; rows arrive only after loadDate succeeds and
        // updateReviews runs.
        adapter = new AndonDetailAdapter(AndonExceptionDetailActivity.this, null);
        recyclerView.setAdapter(adapter);
        // Inflating the header also stores its text views in fields, which updateHeaderValue fills
        // later.
        View header = getHeaderView();
        adapter.setHeaderView(header);
        initListener();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        InputUtil<LoginBean> inputUtil = new InputUtil<>();
        LoginBean loginBean = inputUtil.readObjectFromLocal(this, "JYCreateL1");
        // Reads the login bean saved locally under "JYCreateL1" and titles the screen with the
        // module name for model type 13.
        titleBar.getTvTitleCh().setText(getModelNameByModelType(13L, loginBean.indexModels));
    }


    private void initListener() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }


    /**
     * 根据权限和状态 显示按钮
     *
     * @param info
     */
    private void showNavViewByAuthority(AndonExceptionBean info) {
        if (info == null) {
            return;
        }
        // For example, authority 1 with status 2 shows both buttons, while authority 0 or status 4
        // hides the whole bar, whatever the status.
        if (info.getIsAuthority() == 1 && info.getStatus() != 4) { //有权限且状态不为4时才显示
            //说明有权限  看看什么状态
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 65 dp bottom margin keeps the last rows out from under the button bar; the else
            // branch sets it back to 0 when the bar is hidden.
            params.setMargins(0, 0, 0, DensityUtils.dp2px(AndonExceptionDetailActivity.this, 65));
            recyclerView.setLayoutParams(params);
            llBlankView.setVisibility(View.VISIBLE);
            showButton(info);
        } else {//否则不显示
            //修改recyclerView的bottom边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            recyclerView.setLayoutParams(params);
            llBlankView.setVisibility(View.GONE);
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
    }

    public void showButton(AndonExceptionBean info) {
        // Statuses 1 and 3 show only the right button, 2 shows both, and 5 shows only the left
        // one. Any other status leaves both buttons as they were before.
        switch (info.getStatus()) {
            case 1:
            case 3:
                tvRight.setText(getText("签到"));
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);
                break;
            case 2:
                tvRight.setText(getText("转移"));
                tvLeft.setText(getText("完成"));
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                break;

            case 5:
                tvLeft.setText(getText("验收"));
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Inflated with a null parent, so the header takes no layout params from the list. The label
     * texts are localized once here and are not refreshed later.
     */
    public View getHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.andon_header_exception_detail, null, false);
        tvHeaderStationName = headerView.findViewById(R.id.tv_station_name);
        tvHeaderTypeName = headerView.findViewById(R.id.tv_type);
        tvHeaderTime = headerView.findViewById(R.id.tv_time);
        tvHeaderStateName = headerView.findViewById(R.id.tv_state);
        tvHeaderDesc = headerView.findViewById(R.id.tv_describe);

        tvHeaderStationLeft = headerView.findViewById(R.id.tv_station_left);
        tvHeaderTimeLeft = headerView.findViewById(R.id.tv_time_left);
        tvHeaderDescLeft = headerView.findViewById(R.id.tv_describe_left);

        tvHeaderStationLeft.setText(getText("区域") + "：");
        tvHeaderTimeLeft.setText(LanguageV2Util.getText("时间") + "：");
        tvHeaderDescLeft.setText(getText("描述") + "：");
        return headerView;
    }

    /**
     * Each header view is null-checked before use, while info is used directly.
     */
    public void updateHeaderValue(AndonExceptionBean info) {
        if (tvHeaderStationName != null) {
            tvHeaderStationName.setText(LanguageUtil.getValueByString(info.getAndonStationName(), info.getAndonStationEnglishName()));
        }
        if (tvHeaderTypeName != null) {
            tvHeaderTypeName.setText(LanguageUtil.getValueByString(info.getAndonTypeName(), info.getAndonTypeEnglishName()));
        }
        if (tvHeaderTime != null) {
            // A positive end time shows "start~end"; an end time of 0 or less shows only the start
            // time.
            if (info.getEndTime() > 0) {
                tvHeaderTime.setText(DateUtil.changeMonthDateMinuteSecond2(info.getStartTime()) + "~" + DateUtil.changeMonthDateMinuteSecond2(info.getEndTime()));
            } else {
                tvHeaderTime.setText(DateUtil.changeMonthDateMinuteSecond2(info.getStartTime()));
            }
        }
        if (tvHeaderStateName != null) {
            // Constant turns the status number into a display name, using this context.
            tvHeaderStateName.setText(Constant.getAndonStatusName(this, info.getStatus()));
        }
        if (tvHeaderDesc != null) {
            tvHeaderDesc.setText(info.getContent());
        }
    }


    @Override
    public void loadDate() {
        // Each call replaces onNetRequest, so onDestroy can only dismiss the dialog of the latest
        // request.
        Api api = new Api(AndonExceptionDetailActivity.this, onNetRequest = new OnNetRequest(AndonExceptionDetailActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // A parse failure is only printed and no message is sent, so the screen keeps
                    // what it showed before.
                    andonExceptionDetail = JSON.parseObject(result, AndonExceptionBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.getAndonExceptionDetail(andonException.getId() + "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes a progress dialog still open from the last request so it is not left showing
        // after the screen is gone.
        if (onNetRequest != null && onNetRequest.dialog != null) {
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

    @Override
    public void onClick(View v) {

        // Both buttons act on andonExceptionDetail, not on the summary from the intent; before the
        // first successful load it is null and the handlers return.
        switch (v.getId()) {
            case R.id.tv_left:
                onLeftButtonClick(andonExceptionDetail);
                break;
            case R.id.tv_right:
                onRightButtonClick(andonExceptionDetail);
                break;
        }
    }

    /**
     * 点击左边按钮
     *
     * @param info
     */
    public void onLeftButtonClick(AndonExceptionBean info) {
        if (info == null) {
            return;
        }
        // On the left button, status 5 and status 2 both start the same scan as the right button,
        // and scanFinish decides the outcome.
        switch (info.getStatus()) {
            case 5:
            case 2:
                scan();
                break;
        }

    }


    /**
     * 扫二维码
     */
    private void scan() {
        // Opens the scanner with a localized prompt and the fixed argument 3; the callback handles
        // only a successful scan.
        ScanHelper.getInstance().scan(getText("请将二维码对准扫码框"), 3, AndonExceptionDetailActivity.this, new ScanHelper.ScanCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                // A null or empty scan result shows an error toast and sends nothing.
                if (result.getContent() == null || result.getContent().isEmpty()) {
                    showShortToast(getText("Oops,出错了"));
                    return;
                }

                // Passing the handler and code 2 makes the completion land in mHandler's case 2.
                scanFinish(result.getContent(), mHandler, 2);
            }
        });
    }

    /**
     * 右边按钮
     *
     * @param info
     */
    public void onRightButtonClick(AndonExceptionBean info) {
        if (info == null) {
            return;
        }
        // On the right button, statuses 1 and 3 start a scan and status 2 opens the transfer
        // choice; other statuses do nothing.
        switch (info.getStatus()) {
            case 1:
            case 3:
                scan();
                break;
            case 2:
                chooseAndonPopup();
                break;
        }

    }

    private void onTransferEmp() {
        Bundle bundle = new Bundle();
        // Both transfer screens receive the loaded detail, not the intent's summary, under the
        // "exceptionBean" key.
        bundle.putSerializable("exceptionBean", andonExceptionDetail);
        startActivity(AndonTransferEmpActivity.class, bundle);

    }

    private void onTransferType() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exceptionBean", andonExceptionDetail);
        startActivity(AndonTransferTypeActivity.class, bundle);
    }

    /**
     * 选择转移显示
     */
    private void chooseAndonPopup() {


        // A new popup is built on each click and kept in choosePopup so that the click handler can
        // dismiss it.
        choosePopup = new ChooseSupportDeptPopup(AndonExceptionDetailActivity.this, LanguageV2Util.getText("转移给处理人"), LanguageV2Util.getText("转移问题类型"));
        choosePopup.setOnclickListener(new ChooseSupportDeptPopup.MyPopupClick() {
            @Override
            public void onPopupClick(int position) {
                // Every branch, cancel included, goes through dismissPopup, so the gray layer is
                // cleared along with the popup.
                switch (position) {
                    case 0://转移问题类型
                        onTransferType();
                        dismissPopup(choosePopup, mGrayLayout);
                        break;
                    case 1://转移给处理人
                        onTransferEmp();
                        dismissPopup(choosePopup, mGrayLayout);
                        break;
                    case 2://取消
                        dismissPopup(choosePopup, mGrayLayout);
                        break;
                }
            }
        });
        // The popup is shown at the bottom of the window, anchored to the title bar, and then the
        // gray layer is opened behind it.
        choosePopup.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
        openGrayLayout(mGrayLayout);
        // Any dismissal, including one that does not go through dismissPopup, clears the gray
        // layer here.
        choosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout(mGrayLayout);
            }
        });

    }

    @Override
    public void dismissPopup(PopupWindow popup, View mGrayLayout) {
        // Only a popup that is showing gets dismissed, so repeated calls do nothing; on a real
        // dismiss, finishGrayLayout runs here and again from the dismiss listener.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            finishGrayLayout(mGrayLayout);
        }
    }
}
