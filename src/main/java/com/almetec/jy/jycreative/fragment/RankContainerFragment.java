/*
 * Hosts the ranking screen, a segmented tab bar with three tabs. The first two tabs switch between
 * a people ranking and a department or area ranking fragment, and the third opens ReportActivity2
 * instead of showing a fragment. The tabs are built once, on the first lazyLoad after onCreateView
 * while the user-visible hint is true. The rank fragments are not called directly: tab changes and
 * the date-range popup post EventFilterBean events on the default EventBus, carrying the saved
 * range and the tab. getDate fetches report data through Api, and its callback passes the outcome
 * to mHandler, which either shows a toast or launches ReportActivity2.
 */
package com.almetec.jy.jycreative.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ReportActivity2;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventBusRankUpdateBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.ReportBeanList;
import com.almetec.jy.jycreative.dialog.TimePopup;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankContainerFragment extends BaseFragment implements View.OnClickListener {
    ImageView imHome;
    TextView tvWeekRight;
    SegmentTabLayout segmentTabLayout;
    ArrayList<Fragment> baseFragments;
    RankPeopleFragment peopleRankingFragment;
    DepartmentRankingFragment departmentRankingFragment;
    OnNetRequest onNetRequest;
    LoginBean loginBean;
    int type = -1;
    /**
     * Date-range index sent with each tab switch. It starts at 5 and is overwritten with the popup
     * position (0 to 6) that the user picks.
     */
    int dateRageAll = 5;
    TimePopup popup;
    List<ReportBeanList.ReportBean> reportBeanList;
    /**
     * Three titles for two fragments: the third title labels the report tab, which launches an
     * activity and has no entry in baseFragments.
     */
    private String[] titles = new String[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        ButterKnife.inject(this, view);
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1");
        // isPrepared must be set before lazyLoad, because lazyLoad builds the tabs only once the
        // layout exists.
        isPrepared = true;
        lazyLoad();
        return view;
    }


    @Override
    public void lazyLoad() {
        // Runs initView at most once, and only when the view is inflated, the user-visible hint is
        // true and nothing has loaded yet. If the hint is false at this point, a later lazyLoad
        // call is needed to build the tabs.
        if (isPrepared && getUserVisibleHint() && !mHasLoadedOnce) {
            initView();
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void initView() {
        initSegmentTab();
        imHome.setOnClickListener(this);
        tvWeekRight.setOnClickListener(this);
        // Resets the application-wide date range to 0 each time the tabs are built, before
        // updateView runs.
        MyApplication.getMyApplication().setDateRange(0);
        updateView();
    }

    private void initSegmentTab() {
        baseFragments = new ArrayList<>();
        peopleRankingFragment = new RankPeopleFragment();
        // Only the people fragment starts with a true visibility hint, because tab 0 is the one
        // shown first.
        peopleRankingFragment.setUserVisibleHint(true);
        departmentRankingFragment = new DepartmentRankingFragment();
        departmentRankingFragment.setUserVisibleHint(false);
        baseFragments.add(peopleRankingFragment);
        baseFragments.add(departmentRankingFragment);

        titles[0] = LanguageV2Util.getText("员工排行榜");
        // The application's area-report flag decides whether the second tab gets an area ranking
        // label or a department ranking label.
        titles[1] = LanguageV2Util.getText(MyApplication.getMyApplication().getIsAreaReport() ? "区域排行榜" : "部门排行");
        titles[2] = LanguageV2Util.getText("统计报表");
        // The two fragments are attached to the fl_change container, and the host activity is
        // passed in for the tab bar's fragment handling.
        segmentTabLayout.setTabData(titles, getActivity(), R.id.fl_change, this.baseFragments);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                    case 1:
                        // For tabs 0 and 1, only the selected fragment's hint is changed, to true.
                        if (position == 0) {

                            if (peopleRankingFragment != null) {
                                peopleRankingFragment.setUserVisibleHint(true);

                            }

                        } else if (position == 1) {
                            if (departmentRankingFragment != null) {
                                departmentRankingFragment.setUserVisibleHint(true);
                            }
                        }
                        // Posts the saved range together with the tab index and -1. For example,
                        // after picking popup item 3 and then selecting tab 1, the event carries
                        // (3, 1, -1).
                        EventBus.getDefault().post(new EventFilterBean(new EventBusRankUpdateBean(dateRageAll, position, -1)));
                        break;
                    case 2:
                    // Position 2, and any other index, launches the report activity; the null
                    // check skips this when the fragment is detached.
                    default:
                        if (getActivity() != null) {
                            ReportActivity2.launch(getActivity());
                        }
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                    // Re-selecting the report tab launches the report again, while re-selecting a
                    // rank tab does nothing.
                    case 2:
                        if (getActivity() != null) {
                            ReportActivity2.launch(getActivity());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void updateView() {
        super.updateView();
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        tvWeekRight.setText(LanguageV2Util.getText("本周"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_home:
                // The home icon closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_week_right:
                chooseWeek();
                break;
        }
    }

    @Override
    public void getDate() {
        // The callback is kept in onNetRequest so that mHandler and onDestroy can dismiss its
        // dialog. The host must be a BaseActivity, because its handlerMain is passed in and the
        // cast throws otherwise.
        Api api = new Api(mContext, onNetRequest = new OnNetRequest(mContext, true, ((BaseActivity)getActivity()).handlerMain) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // Parses the response as a JSON array of ReportBean. A parse failure goes to
                    // onFailure with a localized error text.
                    reportBeanList = JSON.parseArray(result, ReportBeanList.ReportBean.class);
                    // Hands the result to mHandler with what = 1, where the list decides between a
                    // toast and launching the report.
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    String data = LanguageV2Util.getText("Oops,出错了");
                    onFailure(data);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // Every failure, including a parse error raised in onSuccess, ends in
                // requestFailer with this fragment's handler.
                requestFailer(mHandler);
            }
        });
        api.getReport(MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication().getCompanyModelsId());
    }

    public void chooseWeek() {
        initPopup(tvWeekRight);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // A null or empty list only shows a no-data toast; otherwise the report
                    // activity opens if the fragment is still attached.
                    if (reportBeanList == null || reportBeanList.size() == 0) {
                        showShortToast(mContext, LanguageV2Util.getText("暂无数据"));
                    } else {
                        if (getActivity() != null)
                            ReportActivity2.launch(getActivity());
                    }
                    break;
                case -2:
                    // A message with what = -2 dismisses the request's loading dialog if it is
                    // showing.
                    if (onNetRequest != null && onNetRequest.dialog != null && onNetRequest.dialog.isShowing()) {
                        onNetRequest.dialog.dismiss();
                    }
                    break;
            }
        }

        ;
    };

    public void initPopup(final TextView textViewWeek) {
        // Each call replaces popup with a new TimePopup anchored below the given text view, so the
        // listener below dismisses the latest one.
        popup = new TimePopup(mContext);
        popup.showAsDropDown(textViewWeek, 0, 0);
        popup.setOnSeasonPopupClickListener(new TimePopup.SeasonPopupClickListener() {
            @Override
            public void click(int position, String time) {
                // Positions 0 to 6 are handled the same way: show the chosen label, store the
                // position in dateRageAll for later tab events, post the range and close the
                // popup. Any other position is ignored and leaves the popup open.
                switch (position) {
                    case 0:
                        textViewWeek.setText(time);
                        dateRageAll = 0;
                        updateDate(0);
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        break;
                    case 1:
                        textViewWeek.setText(time);
                        dateRageAll = 1;
                        updateDate(1);
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        break;
                    case 2:
                        textViewWeek.setText(time);
                        dateRageAll = 2;
                        updateDate(2);
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        break;
                    case 3:
                        textViewWeek.setText(time);
                        dateRageAll = 3;
                        updateDate(3);
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        break;
                    case 4:
                        textViewWeek.setText(time);
                        dateRageAll = 4;
                        updateDate(4);
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        break;
                    case 5:
                        textViewWeek.setText(time);
                        dateRageAll = 5;
                        updateDate(5);
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        break;
                    case 6:
                        textViewWeek.setText(time);
                        dateRageAll = 6;
                        updateDate(6);
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void updateDate(int date) {
        // Posts the range with -1 where a tab switch would pass its position. For example,
        // updateDate(2) sends (2, -1, -1).
        EventBus.getDefault().post(new EventFilterBean(new EventBusRankUpdateBean(date, -1, -1)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the request dialog when a request was made; if getDate never ran, onNetRequest
        // is still null and nothing happens.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }
}
