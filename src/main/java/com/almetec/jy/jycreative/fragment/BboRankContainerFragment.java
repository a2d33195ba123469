/*
 * Hosts a two-page ViewPager of BboRankFragment instances that is kept in step with a two-segment
 * tab bar, plus a home button and a report entry. onCreateView binds the views, and lazyLoad then
 * builds the pages once, and only while this fragment is visible. A tab tap moves the pager. A
 * page change moves the tab and flips the user-visible hints, so only the shown page is asked to
 * load. getDate requests report data and posts message 1 to mHandler, which opens ReportActivity2
 * when the parsed list is not empty.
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

public class BboRankContainerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These four fields are assigned by the generated injector, so they stay package-visible and
     * are null again after its reset.
     */
    ImageView imHome;
    SegmentTabLayout segmentTabLayout;
    RelativeLayout rlReportForm;
    CustomViewPager viewPager;
    private OnNetRequest onNetRequest;
    private String[] mTitles;
    /**
     * Holds the pages in pager order: index 0 is the employee-check page and index 1 is the
     * unsafe-behaviour page; MyPagerAdapter serves positions straight from this list.
     */
    private List<BaseFragment> baseFragments;
    private BboRankFragment empFragment;
    private BboRankFragment behaviourTypeFragment;
    /**
     * Filled by the success callback in getDate and read by case 1 of mHandler.
     */
    private List<ReportBeanList.ReportBean> reportBeanList ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_bbo_rank_container,container, false);
        ButterKnife.inject(this, view);
        // isPrepared must be set before lazyLoad runs, or its guard returns early and the pager is
        // never built.
        isPrepared=true;
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // Three conditions must all hold: the views are bound, the fragment is visible, and it has
        // not loaded before; mHasLoadedOnce is set only after initView completes.
        if (!isPrepared || !getUserVisibleHint() || mHasLoadedOnce){
            return;
        }
        initView();
        mHasLoadedOnce=true;
    }

    @Override
    public void initView() {
        // The tab order must match the order of baseFragments, because tab positions and page
        // positions are used interchangeably.
        mTitles=new String[]{LanguageV2Util.getText("员工检查"),LanguageV2Util.getText("不安全行为")};
        baseFragments=new ArrayList<>();
        empFragment=new BboRankFragment();
        Bundle empBundle=new Bundle();
        // The createType argument, 1 here and 2 below, is the only difference between the two
        // pages built here.
        empBundle.putInt("createType",1);
        empFragment.setArguments(empBundle);
        // Only the first page starts visible, matching the pager's default current item of 0.
        empFragment.setUserVisibleHint(true);
        behaviourTypeFragment=new BboRankFragment();
        Bundle behavaiourBudnel=new Bundle();
        behavaiourBudnel.putInt("createType",2);
        behaviourTypeFragment.setArguments(behavaiourBudnel);
        behaviourTypeFragment.setUserVisibleHint(false);
        baseFragments.add(empFragment);
        baseFragments.add(behaviourTypeFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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


    /**
     * For position 0, the employee page is marked visible and asked to lazyLoad while the other
     * page is hidden; any other position, such as 1, does the reverse.
     */
    private void updateFragmentVisible(int position){
        if (position==0){
            empFragment.setUserVisibleHint(true);
            empFragment.lazyLoad();
            behaviourTypeFragment.setUserVisibleHint(false);
        }else {
            empFragment.setUserVisibleHint(false);
            behaviourTypeFragment.setUserVisibleHint(true);
            behaviourTypeFragment.lazyLoad();
        }
    }
    /**
     * getItem hands back the pre-built instances rather than new ones, so each page position maps
     * directly onto baseFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{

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

    @Override
    public void getDate() {
          // The host activity is cast to BaseActivity to reach its handlerMain, so this request
          // needs a BaseActivity host.
          onNetRequest=new OnNetRequest(mContext,true,((BaseActivity)getActivity()).handlerMain){
              @Override
              public void onSuccess(String result) {
                  super.onSuccess(result);
                  try {
                       // A parse error is routed to onFailure with a localized message, so bad
                       // data and a failed request both end in requestFailer.
                       reportBeanList =JSON.parseArray(result,ReportBeanList.ReportBean.class);
                       Message msgReport= mHandler.obtainMessage();
                       msgReport.what=1;
                       mHandler.sendMessage(msgReport);
                  }catch (Exception e){
                      onFailure(LanguageV2Util.getText("Oops,出错了"));
                  }
              }

              @Override
              public void onFailure(String error) {
                   super.onFailure(error);
                   requestFailer(mHandler);
              }
          };
          // The report request is scoped by the company model type and id held in MyApplication.
          new Api(mContext,onNetRequest).getReport(MyApplication.getMyApplication().getCompanyModelType(),MyApplication.getMyApplication().getCompanyModelsId());
    }


    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
              // Message -2 only closes the request's progress dialog if it is showing; message 1
              // acts on the parsed list.
              switch (msg.what){
                  case -2:
                          if (onNetRequest!=null&&onNetRequest.dialog!=null&&onNetRequest.dialog.isShowing()){
                              onNetRequest.dialog.dismiss();
                          }
                     break;
                  case 1:
                      // A null or empty list shows a short no-data toast instead of opening the
                      // report screen, and getActivity is checked because the fragment may be
                      // detached by the time the message runs.
                      if (reportBeanList!=null&&reportBeanList.size()!=0){
                          if (getActivity()!=null) {
                              ReportActivity2.launch(getActivity());
                          }
                      }
                      else {
                          showShortToast(mContext,LanguageV2Util.getText("暂无数据"));
                      }
                     break;
              }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the request dialog so it is not left showing on a destroyed screen.
        if (onNetRequest!=null&&onNetRequest.dialog!=null){
            onNetRequest.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_home:
                   finish();
                break;
            case R.id.rl_report_form:
                   if (getActivity()!=null) {
                       // Tapping the report form opens ReportActivity2 directly, without going
                       // through getDate.
                       ReportActivity2.launch(getActivity());
                   }
                break;
        }
    }
}
