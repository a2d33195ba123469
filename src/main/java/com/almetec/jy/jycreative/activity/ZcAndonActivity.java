/*
 * Hosts three ZcStartFragment tabs in a view pager with a sliding tab strip, and changes the title
 * bar's right-hand action to suit the tab in view. initView builds the fragments with different
 * createType arguments, serves them through MyPagerAdapter and moves to the tab index passed in
 * the intent. currentIndex is the shared state: the tab listener writes it and calls
 * setFragmentVisibleHint, which sets the visibility hints, calls lazyLoad and swaps the right icon
 * or text. onRightClick reads currentIndex to choose between a popup menu and the filter screen.
 * onDestroy clears the stored common filter unless it is marked to be kept.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.filter.FilterZcActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.fragment.ZcStartFragment;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.utils.Util;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ZcAndonActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;

    CustomViewPager viewPager;

    SlidingTabLayout slidingTabLayout;

    /**
     * Built on the first showPopupWindow call and reused after that.
     */
    private PopupWindow popWD;

    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    /**
     * Kept in the same order as mTitles. The adapter reads both lists by position, so they must
     * stay the same length.
     */
    private List<BaseFragment> mFragments;

    /**
     * Index of the current tab. It starts from the intent extra and is updated on every tab select
     * or reselect.
     */
    private int currentIndex;

    /**
     * Held as separate fields as well as in mFragments, so setFragmentVisibleHint and the popup
     * can call fragment methods directly.
     */
    private ZcStartFragment createFragment;
    private ZcStartFragment exceptionFragment;
    private ZcStartFragment exceptionTaskFragment;//异常任务

    /**
     * Passes filter events straight to the base class with no extra handling.
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_andon);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        // A missing currentIndex extra reads as 0, which is the first tab.
        currentIndex = getIntent().getExtras().getInt("currentIndex");

        //标题
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        // The title is the model name found for the company model id and the indexModels of the
        // LoginBean stored locally under "JYCreateL1".
        titleBar.getTvTitleCh().setText(getModelNameByModelType(MyApplication.getMyApplication().getCompanyModelsId(), loginBean.indexModels));
        titleBar.getImLeft().setImageResource(R.mipmap.icon_home_blue);

        // The right slot starts as the add icon with its text hidden, which matches tab 0.
        titleBar.getImRight().setVisibility(View.VISIBLE);
        titleBar.getImRight().setImageResource(R.mipmap.icon_add_grey);
        titleBar.getTvRightCh().setVisibility(View.GONE);

        //标题头
        mTitles = new String[]{getText("我的安灯"), getText("异常列表"), getText("我的任务")};
        //fragment
        mFragments = new ArrayList<>();

        // Each tab's fragment gets its own createType: 1 for the first, 3 for the second and 4 for
        // the third.
        Bundle bundle0 = new Bundle();
        bundle0.putInt("createType", 1);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("createType", 3);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("createType", 4);

        createFragment = new ZcStartFragment();//我的安灯
        exceptionFragment = new ZcStartFragment();//异常列表
        exceptionTaskFragment = new ZcStartFragment();//异常任务

        // The starting hints assume the first tab is shown. setFragmentVisibleHint changes them
        // for the starting tab and whenever a tab is tapped.
        createFragment.setUserVisibleHint(true);
        exceptionFragment.setUserVisibleHint(false);
        exceptionTaskFragment.setUserVisibleHint(false);

        // Arguments are set before the adapter exists, so they are in place before any fragment is
        // attached.
        createFragment.setArguments(bundle0);
        exceptionFragment.setArguments(bundle1);
        exceptionTaskFragment.setArguments(bundle2);

        mFragments.add(createFragment);
        mFragments.add(exceptionFragment);
        mFragments.add(exceptionTaskFragment);

        //adapter
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter returns these same instances, so the fragment fields refer to the pages the
        // pager shows.
        viewPager.setAdapter(mAdapter);

        //tabLayout
        slidingTabLayout.setViewPager(viewPager, mTitles);

        // With a limit of 2 and three pages, every page is kept once it is created, whichever tab
        // is current. Loading is driven by the visibility hints and lazyLoad calls instead of page
        // creation.
        viewPager.setOffscreenPageLimit(2);

        // Select and reselect do the same thing, so tapping the current tab again calls lazyLoad
        // on it again.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentIndex = position;
                setFragmentVisibleHint(position);
            }

            @Override
            public void onTabReselect(int position) {
                currentIndex = position;
                setFragmentVisibleHint(position);
            }
        });

        //跳转到哪个
        if (currentIndex < mFragments.size()) {
            viewPager.setCurrentItem(currentIndex);
            setFragmentVisibleHint(currentIndex);
        }

        initListener();
    }

    private void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    /**
     * Marks only the chosen fragment as visible and calls its lazyLoad. It then sets the right
     * slot: the add icon for 0, the filter text for 1, and nothing for 2. Any other position
     * changes nothing.
     */
    private void setFragmentVisibleHint(int position) {
        switch (position) {
            case 0:
                createFragment.setUserVisibleHint(true);
                exceptionFragment.setUserVisibleHint(false);
                exceptionTaskFragment.setUserVisibleHint(false);

                //加载数据
                createFragment.lazyLoad();

                titleBar.getImRight().setVisibility(View.VISIBLE);
                titleBar.getTvRightCh().setVisibility(View.GONE);
                break;
            case 1:
                createFragment.setUserVisibleHint(false);
                exceptionFragment.setUserVisibleHint(true);
                exceptionTaskFragment.setUserVisibleHint(false);

                //加载数据
                exceptionFragment.lazyLoad();

                titleBar.getImRight().setVisibility(View.GONE);
                titleBar.getTvRightCh().setVisibility(View.VISIBLE);
                titleBar.getTvRightCh().setText(getText("筛选"));
                break;
            case 2:
                createFragment.setUserVisibleHint(false);
                exceptionFragment.setUserVisibleHint(false);
                exceptionTaskFragment.setUserVisibleHint(true);

                //加载数据
                exceptionTaskFragment.lazyLoad();

                titleBar.getImRight().setVisibility(View.GONE);
                titleBar.getTvRightCh().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The popup is inflated once. Later calls only show it again below the right icon, 30 pixels
     * lower.
     */
    private void showPopupWindow() {
        if (popWD == null) {
            View view = View.inflate(this, R.layout.popup_andon_add, null);
            view.findViewById(R.id.tv_change_work_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves to the first tab, refills its list from initMyAndonDataUnStart and
                    // sets its bottom view for status 0 before the popup is closed.
                    viewPager.setCurrentItem(0);
                    //更新列表数据
                    if (createFragment != null && createFragment.getAdapter() != null) {
                        createFragment.getAdapter().addAll(createFragment.initMyAndonDataUnStart());
                    }
                    //设置底部
                    createFragment.updateBottomViewByZcAndonProcessStatus(0);
                    popWD.dismiss();
                }
            });


            view.findViewById(R.id.tv_look_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report screen and then closes the popup.
                    ReportActivity2.launch(ZcAndonActivity.this);
                    popWD.dismiss();
                }
            });

            // The width is 100 dp converted to pixels by Util.dp2px, and the height wraps the
            // content.
            popWD = new PopupWindow(view, Util.dp2px(this, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
            popWD.setOutsideTouchable(true);
        }
        popWD.showAsDropDown(titleBar.getImRight(), 0, 30);
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title:
                onRightClick();
                break;
        }
    }

    /**
     * Tab 0 opens the add popup. Tab 1 opens FilterZcActivity with statuses 1 to 4, modelType 33
     * and createType 34. Tab 2 has no right action, which matches its hidden right slot.
     */
    private void onRightClick() {
        switch (currentIndex) {
            case 0:
                showPopupWindow();
                break;
            case 1://筛选
                Bundle bundle = new Bundle();
                ArrayList<Integer> statuses = new ArrayList<>();
                statuses.add(1);
                statuses.add(2);
                statuses.add(3);
                statuses.add(4);
                bundle.putIntegerArrayList("statuses", statuses);
                bundle.putInt("modelType", 33);
                bundle.putInt("createType", 34);
                startActivity(FilterZcActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空缓存
        FilterSelectedBean filterSelectedBean = new InputUtil<FilterSelectedBean>().readObjectFromLocal(this, "local.filter.bean.common");
        // Writes null over the filter stored under "local.filter.bean.common" unless it exists
        // with isSaveFilterData set.
        if (filterSelectedBean == null || !filterSelectedBean.isSaveFilterData) {
            new OutputUtil<FilterSelectedBean>().writeObjectIntoLocal(this, "local.filter.bean.common", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the fixed fragment list by position. getPageTitle reads mTitles, so titles and
     * fragments share indexes.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance instead of building a new one.
            return mFragments.get(position);
        }
    }

}
