/*
 * Shows a two-page pending/processed list in a ViewPager with a sliding tab bar. The pages are
 * advise fragments or LPA task fragments, depending on the application's company model type. They
 * are built once by initView, on the first lazyLoad while the fragment is prepared and visible.
 * Tab taps and page swipes both go through updateFragmentByPosition. It posts a suggestion filter
 * event, then flips the visibility hints of the page pair so that only the shown page lazily
 * loads.
 */
package com.almetec.jy.jycreative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MyFragmentPagerAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.fragment.lpa.LpaTaskFragment;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SuggestionContainerFragment extends BaseFragment implements OnTabSelectListener {
    ViewPager pager;
    SlidingTabLayout slidingTabLayout;
    /**
     * Always holds exactly two pages, either the advise pair or the LPA pair; the fields of the
     * pair that is not built stay null.
     */
    List<BaseFragment> baseFragmentList;
    AdviseFragment toDealFragment, haveDealFragment;
    LpaTaskFragment lpaTaskProcessFragment, lpaTaskProcessedFragment;
    MyFragmentPagerAdapter mAdapter;
    private LoginBean loginBean;
    private String[] titles = new String[2];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_container, container, false);
        ButterKnife.inject(this, view);
        // Reads the stored login object under the key "JYCreateL1" into loginBean.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(getContext(), "JYCreateL1");
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void getDate() {

    }

    @Override
    public void lazyLoad() {
        // Checks isVisible rather than the user-visible hint. initView runs only once, even when
        // lazyLoad is called repeatedly.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            initView();
            mHasLoadedOnce = true;
        }
        // Runs on every lazyLoad, including after the first load, and asks the host for its red
        // counts. The context must be a BaseActivity, or the cast throws.
        if (mContext != null)
            ((BaseActivity) mContext).getAllModelRedCount();
    }

    @Override
    public void initView() {
        baseFragmentList = new ArrayList<>();
        if (!Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType()) && MyApplication.getMyApplication().getCompanyModelType() != 40) {//LPA 不要改善单
            // The host activity creates the advise pages, with 2 for the pending page and 3 for
            // the processed page; only the pending page starts visible.
            toDealFragment = ((BaseActivity) mContext).initAdviseFragment(MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication().getCompanyModelsId(), 2);
            toDealFragment.setUserVisibleHint(true);
            haveDealFragment = ((BaseActivity) mContext).initAdviseFragment(MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication().getCompanyModelsId(), 3);
            haveDealFragment.setUserVisibleHint(false);
            baseFragmentList.add(toDealFragment);
            baseFragmentList.add(haveDealFragment);
        } else {//lpa
            lpaTaskProcessFragment = new LpaTaskFragment();
            Bundle bundle = new Bundle();
            // lpa_task_type 1 marks the pending task page and 2 marks the processed one.
            bundle.putInt("lpa_task_type", 1);
            lpaTaskProcessFragment.setArguments(bundle);
            lpaTaskProcessFragment.setUserVisibleHint(true);
            baseFragmentList.add(lpaTaskProcessFragment);
            lpaTaskProcessedFragment = new LpaTaskFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("lpa_task_type", 2);
            lpaTaskProcessedFragment.setArguments(bundle1);
            lpaTaskProcessedFragment.setUserVisibleHint(false);
            baseFragmentList.add(lpaTaskProcessedFragment);
        }

        titles[0] = LanguageV2Util.getText("待处理");
        titles[1] = LanguageV2Util.getText("已处理");
        // The child fragment manager makes the pages belong to this fragment; both branches share
        // the same two titles.
        mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), this.baseFragmentList, this.titles, mContext);
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe produces the same event post and hint change as a tab tap.
                updateFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Item 0 is set before setViewPager, so the tab bar starts on the pending page.
        pager.setCurrentItem(0);
        slidingTabLayout.setViewPager(pager);
        slidingTabLayout.setOnTabSelectListener(this);
        updateView();
    }


    /**
     * 通过改变userVisible来实现Fragment懒加载.
     *
     * @param page page
     */
    public void lazyLoadFragment(boolean page) {
        // With true, the first page gets a true hint and is told to lazyLoad, and the second page
        // gets false. With false, it is the other way round. The null checks skip the pair that
        // was not built.
        if (page) {
            // This choice treats type 40 as LPA too, matching initView.
            if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType()) || MyApplication.getMyApplication().getCompanyModelType() == 40) {
                if (lpaTaskProcessFragment != null) {
                    this.lpaTaskProcessFragment.setUserVisibleHint(true);
                    this.lpaTaskProcessFragment.lazyLoad();
                }
                if (lpaTaskProcessedFragment != null) {
                    this.lpaTaskProcessedFragment.setUserVisibleHint(false);
                }
            } else {
                if (toDealFragment != null) {
                    this.toDealFragment.setUserVisibleHint(true);
                    this.toDealFragment.lazyLoad();
                }
                if (haveDealFragment != null) {
                    this.haveDealFragment.setUserVisibleHint(false);
                }
            }
        } else {
            if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType()) || MyApplication.getMyApplication().getCompanyModelType() == 40) {
                if (lpaTaskProcessFragment != null) {
                    this.lpaTaskProcessFragment.setUserVisibleHint(false);
                }
                if (lpaTaskProcessedFragment != null) {
                    this.lpaTaskProcessedFragment.setUserVisibleHint(true);
                    this.lpaTaskProcessedFragment.lazyLoad();
                }
            } else {
                if (toDealFragment != null) {
                    this.toDealFragment.setUserVisibleHint(false);
                }
                if (haveDealFragment != null) {
                    this.haveDealFragment.setUserVisibleHint(true);
                    this.haveDealFragment.lazyLoad();
                }
            }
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

    @Override
    public void onTabSelect(int position) {
        updateFragmentByPosition(position);
    }

    @Override
    public void onTabReselect(int position) {
        // A reselect posts the event again and reruns the hint change for the same page.
        updateFragmentByPosition(position);
    }

    private void updateFragmentByPosition(int position) {
        // Position 0 sends EventCommonSuggestion(1) and shows the first page. Every other position
        // sends 2 and shows the second, so position 1 maps to (2, false).
        if (position == 0) {
            EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(1)));
            lazyLoadFragment(true);
        } else {
            EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(2)));
            lazyLoadFragment(false);
        }
    }
}
