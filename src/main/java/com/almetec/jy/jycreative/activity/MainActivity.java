/*
 * Shows one company module as four pager pages whose fragments depend on the module type read from
 * the launching intent. onCreate binds the views and, when a module is present, initView builds
 * the fragment list in page order, connects the pager, tab bar and title bar, and requests badge
 * counts and, for LPA types, the LPA config. Each page change records the index and rewrites the
 * title bar for that page. It also marks the selected page's fragment visible and lazily loaded,
 * and marks the others hidden. Badge counts arrive as bus events and the LPA config through the
 * handler, and both adjust the tab bar afterward. On destroy, the stored filter is cleared unless
 * it is flagged to be kept.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.filter.FilterActivity;
import com.almetec.jy.jycreative.activity.filter.FilterBboListActivity;
import com.almetec.jy.jycreative.activity.filter.FilterLpaActivity;
import com.almetec.jy.jycreative.activity.filter.FilterQualityActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.bean.RedCountBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.fragment.AdviseFragment;
import com.almetec.jy.jycreative.fragment.BboRankContainerFragment;
import com.almetec.jy.jycreative.fragment.FragmentBboListFragment;
import com.almetec.jy.jycreative.fragment.RankContainerFragment;
import com.almetec.jy.jycreative.fragment.SuggestionContainerFragment;
import com.almetec.jy.jycreative.fragment.lpa.LpaListFragment;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.almetec.jy.jycreative.widget.TabBar;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields, and mGrayLayout below, are package-visible so the injector in the same
     * package can assign them when onCreate calls ButterKnife.inject.
     */
    TitleBar titleBar;
    RelativeLayout rlRoot;
    CustomViewPager pager;
    TabBar tabBar;
    /**
     * Pages in pager order: index 0 from initFirstFragment, 1 the SuggestionContainerFragment, 2
     * from initContainerFragment, 3 from initMineFragment. The pager adapter keeps a reference to
     * this same list.
     */
    List<BaseFragment> baseFragments;
    /**
     * Module being shown, read from the intent's "companyModel" extra. initView, the title bar,
     * the click handlers and the filter launch all read its type and id, so they rely on onCreate
     * having set it.
     */
    public CompanyModelBean companyModelBean;
    FragmentBboListFragment bboListFragment;//beyondBorders专属
    LpaListFragment lpaFragmentListList;//第1个tab的LPA列表
    LpaListFragment lpaFragmentListMine;//第五个Mine的
    /**
     * Last badge entry matched to the current module. It is kept between events, so an event whose
     * list has no entry for this module re-applies the previous one.
     */
    RedCountBean redCountBean;
    View mGrayLayout;
    /**
     * Selected page index, updated by the page listener and read by updateView to restore the
     * title bar for the shown page.
     */
    public int currentIndex = 0;
    SuggestionContainerFragment containerFragment;//第2个tab
    RankContainerFragment rankFragment;//第4个，排行tab
    AdviseFragment taskFragment;//第5个tab
    AdviseFragment suggestionListFragment;//第1个tab
    /**
     * Set only by initContainerFragment when the type is 3; rankFragment is built instead for
     * every other type.
     */
    BboRankContainerFragment bboRankContainerFragment;

    /**
     * Created with the looper of the thread that constructs the activity, so handleMessage runs
     * there. initView passes this handler and the what value 1 to refreshLpaConfig.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, and its data bundle must hold an LpaConfigBean under
            // "lpaConfigBean". Messages with any other what are ignored.
            if (msg.what == 1) {
                LpaConfigBean lpaConfigBean = (LpaConfigBean) msg.getData().getSerializable("lpaConfigBean");
                cacheConfigBean(lpaConfigBean);
            }
        }
    };

    /**
     * Tab 3 is hidden only when all three hold: the module is an LPA type, a config arrived, and
     * getCanManual() returns false. For example, an LPA module whose config disallows manual
     * creation hides the tab, while a null config or a non-LPA module shows it.
     */
    public void cacheConfigBean(LpaConfigBean lpaConfigBean) {
        if (!Constant.isLpaModel(companyModelBean.type)) {//普通模块显示第三个tab
            tabBar.getLlTab3().setVisibility(View.VISIBLE);
        } else if (lpaConfigBean == null) {
            tabBar.getLlTab3().setVisibility(View.VISIBLE);
        } else if (lpaConfigBean.getCanManual()) {//手动创建检查
            tabBar.getLlTab3().setVisibility(View.VISIBLE);
        } else {
            tabBar.getLlTab3().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first so the IDs the injector looks up exist; injecting before
        // it would fail on the first required view.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        findViewById(R.id.tabBar).setVisibility(View.GONE); // activity_main also holds HealthActivity's bar
        // Without a module extra only view injection runs: no fragments, listeners or title texts
        // are set up, and the pager gets no adapter.
        if (getIntent() != null && getIntent().getSerializableExtra("companyModel") != null) {
            companyModelBean = (CompanyModelBean) getIntent().getSerializableExtra("companyModel");
            initView();
            refresh();
        }
    }

    /**
     * The base class handles the event first. Here only its red-count part is used, and events
     * without it change nothing.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventBalanceBean) {
        super.onEventMainThread(eventBalanceBean);
        //更新红点
        if (eventBalanceBean != null && eventBalanceBean.eventRedCountBean != null) {
            //更新badge
            if (eventBalanceBean.eventRedCountBean.redCountBeans != null && eventBalanceBean.eventRedCountBean.redCountBeans.size() > 0) {
                // The loop has no break, so if several entries share this module's id the last one
                // wins.
                for (RedCountBean countBean : eventBalanceBean.eventRedCountBean.redCountBeans) {
                    if (countBean.companyModelsId == MyApplication.getMyApplication().getCompanyModelsId()) {
                        redCountBean = countBean;
                    }
                }
                if (redCountBean != null) {
                    updateRedCount(redCountBean);
                }
            } else {//没有数据时重新获取所有模块的红点数
                getAllModelRedCount();
            }
        }
    }

    /**
     * Shows whatever getTotalReadCount returns as the badge text on tab 2, or hides the badge when
     * it returns null. The count is computed twice with this activity as context.
     */
    public void updateRedCount(RedCountBean companyModelsBean) {
        if (companyModelsBean.getTotalReadCount(this) != null) {
            tabBar.getTvPoint2().setVisibility(View.VISIBLE);
            tabBar.getTvPoint2().setText(companyModelsBean.getTotalReadCount(this));
        } else {
            tabBar.getTvPoint2().setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // A second call reuses the existing list, so the field keeps pointing at one list.
        // Clearing it first stops the four pages from being appended after the old ones.
        if (baseFragments == null) {
            baseFragments = new ArrayList<>();
        } else {
            baseFragments.clear();
        }

        // Page 0 must be added first because a fragment's list position becomes its page index,
        // which the page listener's switch relies on.
        initFirstFragment(companyModelBean.type, companyModelBean.id);

        containerFragment = new SuggestionContainerFragment();
        baseFragments.add(containerFragment);

        // Page 2 depends on the type, and page 3 is appended last.
        initContainerFragment(companyModelBean.type);

        initMineFragment(companyModelBean.type, companyModelBean.id);

        // Three is the page count minus one, so from any of the four positions every other page
        // stays within the limit.
        pager.setOffscreenPageLimit(3);//缓存其余页面，切换时不重新实例化
        pager.setCurrentItem(currentIndex);
        tabBar.setCurrrentIndex(currentIndex);
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), baseFragments));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Records the page and rewrites the title bar first, then updates every fragment's
            // visibility hint: the selected page's fragment gets true and, in most branches,
            // lazyLoad, while the rest get false. Null checks skip fragments that were not built
            // for this module. The type is re-read from the application here rather than taken
            // from companyModelBean.
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateTitleValue(position);
                switch (position) {
                    // Page 0 is one of three fragment kinds: the bbo list for type 3, the LPA list
                    // for LPA types and the suggestion list otherwise, matching
                    // initFirstFragment's branches.
                    case 0:
                        if (MyApplication.getMyApplication().getCompanyModelType() == 3) {
                            if (bboListFragment != null) {
                                bboListFragment.setUserVisibleHint(true);
                                bboListFragment.lazyLoad();
                            }
                        } else if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListList != null) {
                                lpaFragmentListList.setUserVisibleHint(true);
                            }
                        } else {
                            if (suggestionListFragment != null) {
                                suggestionListFragment.setUserVisibleHint(true);
                                suggestionListFragment.lazyLoad();
                            }
                        }
                        // The remaining checks clear pages 1, 2 and 3. Both page-2 candidates are
                        // cleared, since only one of them exists for a given type.
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(false);
                        }
                        if (rankFragment != null) {
                            rankFragment.setUserVisibleHint(false);
                        }
                        if (bboRankContainerFragment != null) {
                            bboRankContainerFragment.setUserVisibleHint(false);
                        }
                        // Page 3 is either the LPA mine list or the task advise fragment, as
                        // chosen in initMineFragment.
                        if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListMine != null) {
                                lpaFragmentListMine.setUserVisibleHint(false);
                            }
                        } else {
                            if (taskFragment != null) {
                                taskFragment.setUserVisibleHint(false);
                            }

                        }
                        break;
                    // Page 1 is the same container for every type, so it is the only fragment
                    // loaded here.
                    case 1:
                        if (MyApplication.getMyApplication().getCompanyModelType() == 3) {
                            if (bboListFragment != null) {
                                bboListFragment.setUserVisibleHint(false);
                            }
                        } else if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListList != null) {
                                lpaFragmentListList.setUserVisibleHint(false);
                            }
                        } else {
                            if (suggestionListFragment != null) {
                                suggestionListFragment.setUserVisibleHint(false);
                            }
                        }
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(true);
                            containerFragment.lazyLoad();
                        }
                        if (rankFragment != null) {
                            rankFragment.setUserVisibleHint(false);
                        }
                        if (bboRankContainerFragment != null) {
                            bboRankContainerFragment.setUserVisibleHint(false);
                        }
                        if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListMine != null) {
                                lpaFragmentListMine.setUserVisibleHint(false);
                            }
                        } else {
                            if (taskFragment != null) {
                                taskFragment.setUserVisibleHint(false);
                            }

                        }
                        break;
                    // Page 2 holds the bbo rank container for type 3 and the rank container
                    // otherwise, so the type decides which one is loaded. initContainerFragment
                    // does not build the other one.
                    case 2:
                        if (MyApplication.getMyApplication().getCompanyModelType() == 3) {
                            if (bboListFragment != null) {
                                bboListFragment.setUserVisibleHint(false);
                            }
                        } else if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListList != null) {
                                lpaFragmentListList.setUserVisibleHint(false);
                            }
                        } else {
                            if (suggestionListFragment != null) {
                                suggestionListFragment.setUserVisibleHint(false);
                            }
                        }
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(false);
                        }
                        if (MyApplication.getMyApplication().getCompanyModelType() == 3) {
                            if (bboRankContainerFragment != null) {
                                bboRankContainerFragment.setUserVisibleHint(true);
                                bboRankContainerFragment.lazyLoad();
                            }
                        } else {
                            if (rankFragment != null) {
                                rankFragment.setUserVisibleHint(true);
                                rankFragment.lazyLoad();
                            }
                        }
                        if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListMine != null) {
                                lpaFragmentListMine.setUserVisibleHint(false);
                            }
                        } else {
                            if (taskFragment != null) {
                                taskFragment.setUserVisibleHint(false);
                            }

                        }
                        break;
                    // Page 3: only the mine fragment for this module's kind is made visible and
                    // loaded.
                    case 3:
                        if (MyApplication.getMyApplication().getCompanyModelType() == 3) {
                            if (bboListFragment != null) {
                                bboListFragment.setUserVisibleHint(false);
                            }
                        } else if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListList != null) {
                                lpaFragmentListList.setUserVisibleHint(false);
                            }
                        } else {
                            if (suggestionListFragment != null) {
                                suggestionListFragment.setUserVisibleHint(false);
                            }
                        }
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(false);
                        }
                        if (rankFragment != null) {
                            rankFragment.setUserVisibleHint(false);
                        }
                        if (bboRankContainerFragment != null) {
                            bboRankContainerFragment.setUserVisibleHint(false);
                        }
                        if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                            if (lpaFragmentListMine != null) {
                                lpaFragmentListMine.setUserVisibleHint(true);
                                lpaFragmentListMine.lazyLoad();
                            }
                        } else {
                            if (taskFragment != null) {
                                taskFragment.setUserVisibleHint(true);
                                taskFragment.lazyLoad();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabBar.setViewPager(pager);
        if (Constant.isLpaModel(companyModelBean.type)) {//LPA模块先隐藏第三个tab，再按配置决定
            tabBar.getLlTab3().setVisibility(View.GONE);
            // Passes mHandler with the what value 1 that handleMessage checks before calling
            // cacheConfigBean, which may show tab 3 again.
            refreshLpaConfig(companyModelBean.type, true, mHandler, 1, companyModelBean.id);
        } else {
            tabBar.getLlTab3().setVisibility(View.VISIBLE);
        }

        if (companyModelBean != null) {
            // The tap hands this module's type and id to
            // ActivitySkipUtil.toNewSuggestionNewActivity.
            tabBar.getImNewSuggestion().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivitySkipUtil.toNewSuggestionNewActivity(MainActivity.this, companyModelBean.type, companyModelBean.id);
                }
            });
        }

        // Badge counts, data refresh, texts and title-bar listeners are set up only after the
        // pages exist. updateView ends by applying the title for currentIndex.
        getAllModelRedCount();
        refresh();
        updateView();
        initListener();
    }

    /**
     * All four title-bar targets share this activity's onClick, which dispatches on view id.
     */
    private void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        titleBar.getLlRightExtraOne().setOnClickListener(this);
        titleBar.getLlRightExtraTwo().setOnClickListener(this);
        titleBar.getTvCheckList().setOnClickListener(this);
    }

    /**
     * Sets the title bar for one page index: page 0 shows the module name and its filter controls,
     * pages 1 and 3 show a fixed title with the right-side controls hidden, and page 2 hides the
     * whole bar. On page 0 an LPA module shows the two extra buttons and hides the plain right
     * text, and a non-LPA module gets the reverse.
     */
    private void updateTitleValue(int index) {
        switch (index) {
            case 0:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.getLlRight().setVisibility(View.VISIBLE);
                if (Constant.isLpaModel(companyModelBean.type)) {
                    titleBar.getLlRightExtraOne().setVisibility(View.VISIBLE);
                    titleBar.getLlRightExtraTwo().setVisibility(View.VISIBLE);
                    titleBar.getTvRightCh().setVisibility(View.GONE);
                } else {
                    titleBar.getLlRightExtraOne().setVisibility(View.GONE);
                    titleBar.getLlRightExtraTwo().setVisibility(View.GONE);
                    titleBar.getTvRightCh().setVisibility(View.VISIBLE);
                }
                if (companyModelBean.type == 11 || companyModelBean.type == 4
                        || companyModelBean.type == 7 || companyModelBean.type == 8) {
                    titleBar.getTvCheckList().setVisibility(View.VISIBLE);
                } else {
                    titleBar.getTvCheckList().setVisibility(View.GONE);
                }
                titleBar.getTvTitleCh().setText(LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName));
                break;
            case 1:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.getLlRight().setVisibility(View.GONE);
                titleBar.getTvCheckList().setVisibility(View.GONE);
                titleBar.getLlRightExtraOne().setVisibility(View.GONE);
                titleBar.getLlRightExtraTwo().setVisibility(View.GONE);
                titleBar.getTvTitleCh().setText(getText("我的任务"));
                break;
            case 2:
                // Leaving the bar GONE means every other case must set it VISIBLE again, which
                // each of them does first.
                titleBar.setVisibility(View.GONE);
                break;
            case 3:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.getTvCheckList().setVisibility(View.GONE);
                titleBar.getLlRight().setVisibility(View.GONE);
                titleBar.getLlRightExtraOne().setVisibility(View.GONE);
                titleBar.getLlRightExtraTwo().setVisibility(View.GONE);
                titleBar.getTvTitleCh().setText(getText("我的"));
                break;
            // Reached only for an index outside 0 to 3. It uses the page-0 style title without the
            // LPA extras or the checklist entry.
            default:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.getTvCheckList().setVisibility(View.GONE);
                titleBar.getLlRight().setVisibility(View.VISIBLE);
                titleBar.getLlRightExtraOne().setVisibility(View.GONE);
                titleBar.getLlRightExtraTwo().setVisibility(View.GONE);
                titleBar.getTvTitleCh().setText(LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName));
                break;
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        InputUtil<LoginBean> inputUtil = new InputUtil<>();
        LoginBean loginBean = inputUtil.readObjectFromLocal(this, "JYCreateL1");
        tabBar.getTv1().setText(getModelNameByModelType(MyApplication.getMyApplication().getCompanyModelsId(), loginBean.indexModels));
        tabBar.getTv2().setText(LanguageV2Util.getText("我的任务"));
        tabBar.getTv4().setText(LanguageV2Util.getText("排行榜"));
        tabBar.getTv5().setText(LanguageV2Util.getText("我的"));
        titleBar.getImLeft().setImageResource(R.mipmap.icon_home_blue);
        titleBar.getTvRightCh().setText(getText("筛选"));
        titleBar.getTvRightExtraOne().setText(getText("不良点"));
        titleBar.getTvRightExtraTwo().setText(getText("筛选"));
        titleBar.getImRightExtraOne().setImageResource(R.drawable.icon_bad_point);
        titleBar.getImRightExtraTwo().setImageResource(R.drawable.icon_filter);
        titleBar.getTvCheckList().setText(LanguageV2Util.getText("检查列表"));
        // Runs last, so the visibility and title text for the shown page are set on top of the
        // texts above.
        updateTitleValue(currentIndex);
    }

    /**
     * Builds page 0 and marks it visible because it is the starting page. Type 3 gets the bbo
     * list, types 17 to 26 get an LPA list with request_type 4, and every other type gets an
     * advise fragment built with 1 as its third argument.
     */
    public void initFirstFragment(int type, long companyModulesId) {
        switch (type) {
            case 3:
                bboListFragment = new FragmentBboListFragment();
                bboListFragment.setUserVisibleHint(true);
                baseFragments.add(bboListFragment);
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                lpaFragmentListList = new LpaListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("request_type", 4);
                lpaFragmentListList.setArguments(bundle);
                lpaFragmentListList.setUserVisibleHint(true);
                baseFragments.add(lpaFragmentListList);
                break;
            default:
                suggestionListFragment = initAdviseFragment(type, companyModulesId, 1);
                suggestionListFragment.setUserVisibleHint(true);
                baseFragments.add(suggestionListFragment);
                break;
        }
    }

    /**
     * Builds page 3, hidden at start. LPA types get an LPA list with request_type 5 instead of
     * page 0's 4, and other types get an advise fragment built with 4 where page 0 used 1.
     */
    public void initMineFragment(int type, long companyModulesId) {
        if (Constant.isLpaModel(type)) {
            lpaFragmentListMine = new LpaListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("request_type", 5);
            lpaFragmentListMine.setArguments(bundle);
            lpaFragmentListMine.setUserVisibleHint(false);
            baseFragments.add(lpaFragmentListMine);
        } else {
            taskFragment = initAdviseFragment(type, companyModulesId, 4);
            taskFragment.setUserVisibleHint(false);
            baseFragments.add(taskFragment);
        }
    }

    /**
     * Builds page 2, hidden at start. Each call sets only one of the two rank fields, chosen by
     * whether the type is 3.
     */
    public void initContainerFragment(int type) {
        if (type == 3) {//beyondBorders专属
            bboRankContainerFragment = new BboRankContainerFragment();
            bboRankContainerFragment.setUserVisibleHint(false);
            baseFragments.add(bboRankContainerFragment);
        } else {
            rankFragment = new RankContainerFragment();
            rankFragment.setUserVisibleHint(false);
            baseFragments.add(rankFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title://筛选
                toFilterActivity(companyModelBean.type);
                break;
            // The bad-point screen receives both the module type and id, while the LPA filter in
            // the next case receives only the type.
            case R.id.ll_right_extra_one: {
                Bundle bundle = new Bundle();
                bundle.putInt("modelType", companyModelBean.type);
                bundle.putLong("companyModelsId", companyModelBean.id);
                startActivity(BadPointActivity.class, bundle);
            }
            break;
            case R.id.ll_right_extra_two: {
                Bundle bundle = new Bundle();
                bundle.putInt("modelType", companyModelBean.type);
                startActivity(FilterLpaActivity.class, bundle);
            }
            break;
            case R.id.tv_checklist_title://检查列表
                startActivity(ChecklistActivity.class);
                break;
        }
    }

    /**
     * Opens the filter screen for the module type and passes the status codes it offers as
     * "statuses" in the bundle. Types 1, 2, 4, 7 to 11 and 27 to 31 share one list and
     * FilterActivity. Type 6 has its own list, type 5 has its own list and goes to
     * FilterQualityActivity, and type 12 gets a three-code list. Type 3 uses a separate bundle
     * holding only modelType, and any other type opens nothing.
     */
    private void toFilterActivity(int type) {
        Bundle bundle = new Bundle();
        ArrayList<Integer> statusList;
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                // Codes are delivered in the order they are added, and every list except type 12's
                // ends with 666.
                statusList = new ArrayList<>();
                statusList.add(8);
                statusList.add(1);
                statusList.add(2);
                statusList.add(3);
                statusList.add(4);
                statusList.add(5);
                statusList.add(6);
                statusList.add(666);
                bundle.putIntegerArrayList("statuses", statusList);
                startActivity(FilterActivity.class, bundle);
                break;
            case 3://不良改进项目bb专用
                Bundle bboBundle = new Bundle();
                bboBundle.putInt("modelType", type);
                startActivity(FilterBboListActivity.class, bboBundle);
                break;
            case 6:
                statusList = new ArrayList<>();
                statusList.add(68);
                statusList.add(62);
                statusList.add(61);
                statusList.add(63);
                statusList.add(64);
                statusList.add(65);
                statusList.add(66);
                statusList.add(666);
                bundle.putIntegerArrayList("statuses", statusList);
                startActivity(FilterActivity.class, bundle);
                break;
            case 5:
                statusList = new ArrayList<>();
                statusList.add(8);
                statusList.add(31);
                statusList.add(32);
                statusList.add(33);
                statusList.add(34);
                statusList.add(35);
                statusList.add(40);
                statusList.add(42);
                statusList.add(36);
                statusList.add(666);
                bundle.putIntegerArrayList("statuses", statusList);
                startActivity(FilterQualityActivity.class, bundle);
                break;
            case 12:
                statusList = new ArrayList<>();
                statusList.add(8);
                statusList.add(1);
                statusList.add(6);
                bundle.putIntegerArrayList("statuses", statusList);
                startActivity(FilterActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Serves pages from the given list by position and keeps the reference rather than a copy, so
     * clearing or refilling baseFragments changes what it returns. FragmentPagerAdapter calls
     * getItem only for a position whose fragment is not already in the FragmentManager.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时若未选择保存筛选数据，则清除本地筛选数据
        InputUtil<FilterSelectedBean> inputUtil = new InputUtil<>();
        FilterSelectedBean filterSelectedBean = inputUtil.readObjectFromLocal(this, "local.filter.bean.common");
        // A missing stored filter takes the same path as an unsaved one and writes null over the
        // "local.filter.bean.common" key.
        if (filterSelectedBean == null || !filterSelectedBean.isSaveFilterData) {
            OutputUtil<FilterSelectedBean> outputUtil = new OutputUtil<>();
            outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void loadDate() {

    }

    private long exitTime = 0;

}
