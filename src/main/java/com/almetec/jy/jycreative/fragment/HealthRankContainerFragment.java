/*
 * Hosts two HealthRankFragment pages, company statistics and department statistics, in a view
 * pager driven by a segment tab bar, and offers a report-form shortcut. The pager is built lazily,
 * the first time the fragment is both prepared and visible. Tab taps move the pager, and page
 * changes move the tab and hand the user-visible hint to the page now shown. getDate fetches the
 * report list, and mHandler then either opens ReportActivity2 or shows a no-data toast.
 * onNetRequest is kept so the handler and onDestroy can reach the request's dialog.
 */
package com.almetec.jy.jycreative.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ReportActivity2;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.ReportBeanList;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HealthRankContainerFragment extends BaseFragment implements View.OnClickListener{

    ImageView imHome;
    SegmentTabLayout segmentTabLayout;
    CustomViewPager viewPager;
    RelativeLayout rlReportForm;

    /**
     * Built once in initView. Index 0 of baseFragments is companyFragment and index 1 is
     * departmentFragment, the order that the tabs and updateFragmentVisible rely on.
     */
    private HealthRankFragment companyFragment;
    private HealthRankFragment departmentFragment;
    private List<BaseFragment> baseFragments;
    private String[] mTitles;
    private OnNetRequest onNetRequest;
    /**
     * Filled by a successful getDate; mHandler checks whether it is empty before opening the
     * report screen.
     */
    private List<ReportBeanList.ReportBean> reportBeanList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbo_rank_container, container, false);
        ButterKnife.inject(this, view);
        // isPrepared must be set before lazyLoad, because lazyLoad returns early until the views
        // are injected.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * 第一次加载逻辑
     */
    @Override
    public void lazyLoad() {
        // Builds the pager only on the first call made while prepared and visible. Later calls
        // return at once because mHasLoadedOnce is set right after initView, without waiting for
        // any network result.
        if (!isPrepared || !this.getUserVisibleHint() || mHasLoadedOnce) {
            return;
        } else {
            initView();
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void initView() {
        // Titles match baseFragments by index, so tab 0 shows the company page and tab 1 the
        // department page.
        mTitles = new String[]{"公司统计", "部门统计"};

        baseFragments = new ArrayList<>();
        companyFragment = new HealthRankFragment(true);
        // Hints start true for company and false for department because the pager opens on page 0;
        // updateFragmentVisible keeps them in step afterwards.
        companyFragment.setUserVisibleHint(true);
        departmentFragment = new HealthRankFragment(false);
        departmentFragment.setUserVisibleHint(false);
        baseFragments.add(companyFragment);
        baseFragments.add(departmentFragment);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Syncs tab to pager; onPageSelected below syncs pager to tab, so a change from
                // either control keeps both on the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
                updateFragmentVisible(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initListener();
    }

    private void initListener() {
        imHome.setOnClickListener(this);
        rlReportForm.setOnClickListener(this);
    }

    private void updateFragmentVisible(int position) {
        // Position 0 marks only the company page visible. Any other position, which with two pages
        // means 1, marks only the department page visible.
        if(position == 0){
            companyFragment.setUserVisibleHint(true);
            departmentFragment.setUserVisibleHint(false);
        }else {
            companyFragment.setUserVisibleHint(false);
            departmentFragment.setUserVisibleHint(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open from the last request so it is not left showing after the
        // fragment is destroyed.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_home) {
            finish();

        } else if (id == R.id.rl_report_form) {
            // The report row opens ReportActivity2 directly, without calling getDate, and skips
            // the launch when getActivity() returns null.
            if(getActivity()!=null){
                ReportActivity2.launch(getActivity());
            }

        }
    }

    @Override
    public void getDate() {
        // Casts getActivity() to BaseActivity, so the fragment must be attached to one. It
        // requests reports for the application's company model type and model id.
        new Api(mContext, onNetRequest =
                new OnNetRequest(mContext, true, ((BaseActivity)getActivity()).handlerMain) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            // The body is parsed as a bare JSON array of ReportBean. A parse
                            // exception is routed to onFailure with the localized error text, so
                            // both failure paths reach requestFailer.
                            reportBeanList = JSON.parseArray(s, ReportBeanList.ReportBean.class);
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            onFailure(LanguageV2Util.getText("Oops,出错了"));
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        super.onFailure(s);
                        requestFailer(mHandler);
                    }
                }).getReport(MyApplication.getMyApplication().getCompanyModelType(),
                MyApplication.getMyApplication().getCompanyModelsId());
    }


    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -2:
                    // Dismisses the current request's dialog only if it exists and is still
                    // showing.
                    if (onNetRequest != null && onNetRequest.dialog != null && onNetRequest.dialog.isShowing()) {
                        onNetRequest.dialog.dismiss();
                    }
                    break;
                case 1:
                    // A null or empty list gives the no-data toast. A list of one or more reports
                    // opens ReportActivity2, which receives only the activity from here.
                    if(reportBeanList==null||reportBeanList.size()==0){
                        showShortToast(mContext, LanguageV2Util.getText("暂无数据"));
                    }else {
                        if (getActivity() != null) {
                            ReportActivity2.launch(getActivity());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Serves the two pre-built pages from baseFragments, so getCount returns 2. It is installed
     * only inside initView, after the list is filled.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return baseFragments.get(position);
        }

        @Override
        public int getCount() {
            return baseFragments.size();
        }
    }
}
