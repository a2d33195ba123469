/*
 * Hosts two or three MeetingListFragment pages in a pager under a sliding tab strip, configured
 * from the arguments mTitles, fragmentType, meetingBean and meetingType. onCreateView injects the
 * views and then runs initView, which reads the arguments, builds the page list, attaches the
 * adapter and tab strip, and marks the fragment as loaded. Each page gets its own Bundle carrying
 * the shared meetingBean and meetingType plus a fragmentType mapped from the container's type and
 * the page position. Selecting a tab moves the user-visible hint to that page and triggers its
 * lazyLoad. For fragmentType 7, an event with flag 30 rewrites one tab title with a count.
 */
package com.almetec.jy.jycreative.fragment.emeeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MeetingContainerFragment extends BaseFragment implements OnTabSelectListener {

    /**
     * Both views are assigned by the generated injector during onCreateView and must be bound
     * before initView runs, because initView uses them directly.
     */
    @InjectView(R.id.sliding_tab)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.view_pager)
    CustomViewPager viewPager;

    /**
     * Pages in tab order; the adapter reads this list on every getItem and getCount call, so its
     * size sets the number of tabs.
     */
    private List<BaseFragment> fragments;
    /**
     * Tab titles indexed by page position; the array needs at least one entry per page, and the
     * event handler overwrites entries in place.
     */
    public String[] mTitles;

    public MyPagerAdapter adapter;

    /**
     * Kept beside the list so tab selection can reach each page directly; fragmentRight is not
     * created on the two-page path, which is why updateFragment null-checks each one.
     */
    private MeetingListFragment fragmentLeft, fragmentCenter, fragmentRight;

    /**
     * Container type from the arguments; it decides between two and three pages and fixes each
     * page's own fragmentType.
     */
    private int fragmentType;
    private MeetingBean meetingBean;

    private int meetingType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_container, container, false);
        ButterKnife.inject(this, view);
        isPrepared = true;
        initView();
        return view;
    }

    @Override
    public void initView() {
        // Arguments are read first because initFragments and the per-page bundles depend on
        // fragmentType, meetingType and meetingBean; without arguments these fields keep their
        // current values.
        if (getArguments() != null) {
            mTitles = getArguments().getStringArray("mTitles");
            fragmentType = getArguments().getInt("fragmentType");
            meetingBean = (MeetingBean) getArguments().getSerializable("meetingBean");
            meetingType = getArguments().getInt("meetingType");
        }

        // Clearing the list on a repeated onCreateView stops the old pages from being kept next to
        // the new ones.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        initFragments();
        adapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps pages within two positions of the current one alive, so with at most three pages
        // no page is torn down on a tab switch.
        viewPager.setOffscreenPageLimit(2);
        slidingTabLayout.setDividerWidth(0);
        // The adapter is attached to the pager first because the strip takes its tab count and
        // titles from it.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(this);
        getDate();
    }

    private void initFragments() {
        // Types 6 and 8 get two pages, and for the hierarchical meeting type the strip is hidden
        // while both pages stay in the pager; every other type gets three pages.
        if (fragmentType == 6 || fragmentType == 8) {
            if (meetingType == MeetingCreateActivity2.getMEETING_HIERARCHICAL()) {
                slidingTabLayout.setVisibility(View.GONE);
            }
            initFragmentsSubject();
        } else {
            initFragmentDefault();
        }
    }

    /**
     * 只有左、中两个tab
     */
    private void initFragmentsSubject() {
        fragmentLeft = new MeetingListFragment();
        fragmentLeft.setArguments(initBundle(0));
        // Only the first page starts with a visible hint, matching the pager's initial position 0.
        fragmentLeft.setUserVisibleHint(true);
        fragmentCenter = new MeetingListFragment();
        fragmentCenter.setArguments(initBundle(1));
        fragmentCenter.setUserVisibleHint(false);
        fragments.add(fragmentLeft);
        fragments.add(fragmentCenter);
    }

    private void initFragmentDefault() {
        fragmentLeft = new MeetingListFragment();
        fragmentLeft.setUserVisibleHint(true);
        fragmentLeft.setArguments(initBundle(0));
        fragments.add(fragmentLeft);
        fragmentCenter = new MeetingListFragment();
        fragmentCenter.setUserVisibleHint(false);
        fragmentCenter.setArguments(initBundle(1));
        fragments.add(fragmentCenter);
        fragmentRight = new MeetingListFragment();
        fragmentRight.setUserVisibleHint(false);
        fragmentRight.setArguments(initBundle(2));
        fragments.add(fragmentRight);
    }

    /**
     * Any position other than 0, 1 or 2 yields a null Bundle; the callers pass only those three.
     */
    private Bundle initBundle(int index) {
        Bundle bundle = null;
        switch (index) {
            case 0:
                bundle = initBundleLeft();
                break;
            case 1:
                bundle = initBundleCenter();
                break;
            case 2:
                bundle = initBundleRight();
                break;
            default:
                break;
        }
        return bundle;
    }

    /**
     * Maps the container type to the first page's type, for example 1 to 7 and 8 to 33; an
     * unlisted type leaves the fragmentType key unset.
     */
    private Bundle initBundleLeft() {
        Bundle b = new Bundle();
        b.putSerializable("meetingBean", meetingBean);
        b.putInt("meetingType", meetingType);
        switch (fragmentType) {
            case 1:
                b.putInt("fragmentType", 7);
                break;
            case 2:
                b.putInt("fragmentType", 10);
                break;
            case 3:
                b.putInt("fragmentType", 13);
                break;
            case 4:
                b.putInt("fragmentType", 16);
                break;
            case 5:
                b.putInt("fragmentType", 19);
                break;
            case 6:
                b.putInt("fragmentType", 22);
                break;
            case 7:
                b.putInt("fragmentType", 24);
                break;
            case 8:
                b.putInt("fragmentType", 33);
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Second-page mapping, for example 1 to 9, 6 to 23 and 7 to 25.
     */
    private Bundle initBundleCenter() {
        Bundle b = new Bundle();
        b.putSerializable("meetingBean", meetingBean);
        b.putInt("meetingType", meetingType);
        switch (fragmentType) {
            case 1:
                b.putInt("fragmentType", 9);
                break;
            case 2:
                b.putInt("fragmentType", 11);
                break;
            case 3:
                b.putInt("fragmentType", 14);
                break;
            case 4:
                b.putInt("fragmentType", 17);
                break;
            case 5:
                b.putInt("fragmentType", 20);
                break;
            case 6:
                b.putInt("fragmentType", 23);
                break;
            case 7:
                b.putInt("fragmentType", 25);
                break;
            case 8:
                b.putInt("fragmentType", 34);
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Third-page mapping; it has no cases for 6 and 8 because those types build only two pages.
     * With fragmentType 1 the three pages get 7, 9 and 8.
     */
    private Bundle initBundleRight() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("meetingBean", meetingBean);
        bundle.putInt("meetingType", meetingType);
        switch (fragmentType) {
            case 1:
                bundle.putInt("fragmentType", 8);
                break;
            case 2:
                bundle.putInt("fragmentType", 12);
                break;
            case 3:
                bundle.putInt("fragmentType", 15);
                break;
            case 4:
                bundle.putInt("fragmentType", 18);
                break;
            case 5:
                bundle.putInt("fragmentType", 21);
                break;
            case 7:
                bundle.putInt("fragmentType", 26);
                break;
            default:
                break;
        }
        return bundle;
    }

    @Override
    public void onTabSelect(int position) {
        updateFragment(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Gives the chosen page the visible hint and calls its lazyLoad, and clears the hint on the
     * others. For example, position 2 marks fragmentRight visible and loads it while the left and
     * center pages are hidden. The null checks skip pages that were never built.
     */
    private void updateFragment(int position) {
        switch (position) {
            case 0:
                if (fragmentLeft != null) {
                    fragmentLeft.setUserVisibleHint(true);
                    fragmentLeft.lazyLoad();
                }
                if (fragmentCenter != null) {
                    fragmentCenter.setUserVisibleHint(false);
                }
                if (fragmentRight != null) {
                    fragmentRight.setUserVisibleHint(false);
                }
                break;
            case 1:
                if (fragmentLeft != null) {
                    fragmentLeft.setUserVisibleHint(false);
                }
                if (fragmentCenter != null) {
                    fragmentCenter.setUserVisibleHint(true);
                    fragmentCenter.lazyLoad();
                }
                if (fragmentRight != null) {
                    fragmentRight.setUserVisibleHint(false);
                }
                break;
            case 2:
                if (fragmentLeft != null) {
                    fragmentLeft.setUserVisibleHint(false);
                }
                if (fragmentCenter != null) {
                    fragmentCenter.setUserVisibleHint(false);
                }
                if (fragmentRight != null) {
                    fragmentRight.setUserVisibleHint(true);
                    fragmentRight.lazyLoad();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void getDate() {
        mHasLoadedOnce = true;
    }

    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean != null && eventFilterBean.eventBusEMeetingBean != null) {
            switch (eventFilterBean.eventBusEMeetingBean.getFlag()) {
                // update the tab title counts
                case 30:
                    // Only the type-7 container rewrites titles. The length check keeps
                    // updateIndex inside mTitles, and an index above 2 changes nothing.
                    if (fragmentType == 7) {
                        if (mTitles != null && mTitles.length > eventFilterBean.eventBusEMeetingBean.getUpdateIndex()) {
                            switch (eventFilterBean.eventBusEMeetingBean.getUpdateIndex()) {
                                case 0:
                                    // Status 1 selects the first suffix set and any other status
                                    // the second. For example, count 5, updateIndex 1 and status 1
                                    // set mTitles[1] to 5 followed by the localized text for 人未确认.
                                    // meetingBean must be non-null here.
                                    if (meetingBean.getStatus() == 1) {
                                        mTitles[0] = eventFilterBean.eventBusEMeetingBean.getCount() + LanguageV2Util.getText("人已确认");
                                    } else {
                                        mTitles[0] = eventFilterBean.eventBusEMeetingBean.getCount() + LanguageV2Util.getText("人准时");
                                    }
                                    // Redraws the strip so the rewritten title shows.
                                    slidingTabLayout.notifyDataSetChanged();
                                    break;
                                case 1:
                                    if (meetingBean.getStatus() == 1) {
                                        mTitles[1] = eventFilterBean.eventBusEMeetingBean.getCount() + LanguageV2Util.getText("人未确认");
                                    } else {
                                        mTitles[1] = eventFilterBean.eventBusEMeetingBean.getCount() + LanguageV2Util.getText("人迟到");
                                    }
                                    slidingTabLayout.notifyDataSetChanged();
                                    break;
                                case 2:
                                    if (meetingBean.getStatus() == 1) {
                                        mTitles[2] = eventFilterBean.eventBusEMeetingBean.getCount() + LanguageV2Util.getText("人已拒绝");
                                    } else {
                                        mTitles[2] = eventFilterBean.eventBusEMeetingBean.getCount() + LanguageV2Util.getText("缺勤");
                                    }
                                    slidingTabLayout.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }


    //fragment数据适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Receives the child fragment manager from initView, so the pages are tied to this
         * container's lifecycle.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when no fragment
            // for that position is attached yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the live array, so titles rewritten by the event handler appear once the strip
            // is redrawn.
            return mTitles[position];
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
}
