/*
 * Shows one company model's work area as four swipeable pages, with a tab bar and a title bar that
 * changes per page. onCreate takes the model from the intent extra "companyModel". Only when that
 * extra is present does initView build the pages in a fixed order, attach them to the pager
 * through MyFragmentPagerAdapter and wire up the tab bar, title buttons and page listener. The
 * third tab stays hidden until an LPA config result arrives as a GO_TO_CONFIG message on mHandler,
 * and red-count events from the event bus drive the badge on the second tab. Title buttons open
 * filter, bad-point and checklist screens, and onDestroy wipes the shared stored filter unless it
 * is flagged to be kept.
 */
package com.almetec.jy.jycreative.activity.health;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.BadPointActivity;
import com.almetec.jy.jycreative.activity.ChecklistActivity;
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
import com.almetec.jy.jycreative.fragment.AdviseFragment;
import com.almetec.jy.jycreative.fragment.HealthRankContainerFragment;
import com.almetec.jy.jycreative.fragment.SuggestionContainerFragment;
import com.almetec.jy.jycreative.fragment.lpa.LpaListFragment;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.almetec.jy.jycreative.widget.TabBar;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * HandlerLeak is suppressed for the anonymous Handler in mHandler, which holds a reference to this
 * activity.
 */
@SuppressLint("HandlerLeak")
public class HealthActivity extends BaseActivity implements OnClickListener{
    @InjectView(R.id.titleBar)
    TitleBar titleBar;
    @InjectView(R.id.ll_root)
    RelativeLayout rlRoot;
    @InjectView(R.id.pager)
    CustomViewPager pager;
    @InjectView(R.id.tabBar)
    TabBar tabBar;

    /**
     * Pages in pager order: the order of the add calls in initView decides each page's index, and
     * the adapter reads this same list.
     */
    List<BaseFragment> baseFragments;

    /**
     * Page 0 and page 3 are both LpaListFragment and differ only in the "request_type" argument
     * set in initFirstFragment and initMineFragment.
     */
    LpaListFragment lpaFragmentListList;//list展示的
    LpaListFragment lpaFragmentListMine;//我的任务
    /**
     * Page 2, with containerFragment as page 1. Like the other page fields, it is replaced on
     * every initView call and then gets visibility hints from the page listener.
     */
    HealthRankContainerFragment healthRankContainerFragment;
    SuggestionContainerFragment containerFragment;//我的建议
    AdviseFragment taskFragment;
    AdviseFragment suggestionListFragment;

    /**
     * Model taken from the intent. Its type picks the title and filter behaviour, and its id goes
     * into the extras of launched screens. It stays null when the extra is absent, and then
     * initView is never run.
     */
    public CompanyModelBean companyModelBean;
    /**
     * Last red-count entry that matched the current model. It is kept between events, so an event
     * without a match shows it again.
     */
    RedCountBean redCountBean;

    /**
     * Message what value handed to refreshLpaConfig together with mHandler; mHandler reacts only
     * to this value.
     */
    private static final int GO_TO_CONFIG = 1;

    /**
     * Index of the selected page, updated by the page listener. initView and updateView use it to
     * set the page, tab and title, so a rebuild returns to the same page.
     */
    public int currentIndex = 0;

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity, the main
     * thread. It unpacks the "lpaConfigBean" extra and passes it on, null included.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_TO_CONFIG:
                    cacheConfigBean((LpaConfigBean) msg.getData().getSerializable("lpaConfigBean"));
                    break;
            }
        }
    };

    @InjectView(R.id.gray_layout)
    View mGrayLayout;

    /**
     * 根据 lpa 配置显示或隐藏第三个 tab
     */
    public void cacheConfigBean(LpaConfigBean mLpaConfigBean) {
        // A null config is treated like one that allows manual entry, so the tab shows. tabBar is
        // checked because this runs from a handler message, apart from view setup.
        if (mLpaConfigBean == null || mLpaConfigBean.getCanManual()) {
            if (tabBar != null) {
                tabBar.getLlTab3().setVisibility(VISIBLE);
            }
        } else {
            if (tabBar != null) {
                tabBar.getLlTab3().setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must follow setContentView: injection finds its views in the layout just set, and the
        // later steps use the injected fields.
        ButterKnife.inject(this);
        findViewById(R.id.bar_main).setVisibility(GONE); // activity_main also holds MainActivity's bar

        // Without the "companyModel" extra, no pages, adapter or listeners are set up and the
        // screen stays empty.
        if (getIntent() != null && getIntent().getSerializableExtra("companyModel") != null) {
            companyModelBean = (CompanyModelBean) getIntent().getSerializableExtra("companyModel");
            initView();
            refresh();
        }
    }

    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean eventBean) {
        super.onEventMainThread(eventBean);
        if (eventBean != null) {
            if (eventBean.eventRedCountBean != null) {
                // Keeps the entry whose companyModelsId equals the current model. If several
                // match, the last one wins. If none match, the previously stored redCountBean is
                // shown again, and nothing is shown while there is none yet.
                if (eventBean.eventRedCountBean.redCountBeans != null && eventBean.eventRedCountBean.redCountBeans.size() > 0) {
                    for (RedCountBean bean : eventBean.eventRedCountBean.redCountBeans) {
                        if (bean.companyModelsId == MyApplication.getMyApplication().getCompanyModelsId()) {
                            redCountBean = bean;
                        }
                    }
                    if (redCountBean != null) {
                        updateRedCount(redCountBean);
                    }
                } else {
                    // An empty or missing list asks for the counts again instead of clearing the
                    // badge.
                    getAllModelRedCount();
                }
            }
        }
    }

    /**
     * Shows the total from getTotalReadCount on the second tab's point, or hides the point when
     * that total is null. For example, a bean whose total is null hides a badge that an earlier
     * event showed.
     */
    public void updateRedCount(RedCountBean bean) {
        if (bean.getTotalReadCount(this) != null) {
            tabBar.getTvPoint2().setVisibility(VISIBLE);
            tabBar.getTvPoint2().setText(bean.getTotalReadCount(this));
        } else {
            tabBar.getTvPoint2().setVisibility(GONE);
        }
    }



    /**
     * Can be called again: the list is cleared and every page object is made anew, while
     * currentIndex keeps the selection.
     */
    @Override
    public void initView() {

        if (baseFragments == null) {
            baseFragments = new ArrayList<>();
        } else {
            baseFragments.clear();
        }
        // These four calls fix the page order: 0 is the list, 1 the suggestion container, 2 the
        // health rank and 3 the mine list.
        initFirstFragment();
        containerFragment = new SuggestionContainerFragment();
        baseFragments.add(containerFragment);

        initContainerFragment(companyModelBean.type);

        initMineFragment(companyModelBean.type, companyModelBean.id);

        // With four pages, a limit of 3 keeps every page alive. From page 0, the pages up to index
        // 3 are retained, so no page is destroyed on a swipe.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(currentIndex);
        // The tab bar gets the same index, so tab and page start in step.
        tabBar.setCurrrentIndex(currentIndex);
        // Pages restored after a recreate are removed first, so the pager shows the new pages that
        // the fields above point to.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == pager.getId()) {
                restored.remove(fragment);
            }
        }
        restored.commitNow();
        // The adapter shares the baseFragments list itself rather than a copy of it.
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), baseFragments));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Stored first so that updateView and later rebuilds see the new page.
                currentIndex = position;

                updateTitleValue(position);

                // Each case gives the selected page a true hint and the other fields it names a
                // false one. Pages 1 to 3 also get lazyLoad, while page 0 relies on the hint set
                // when it was built.
                switch (position) {
                    case 0:
                        if (lpaFragmentListList != null) {
                            lpaFragmentListList.setUserVisibleHint(true);
                        }
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(false);
                        }
                        if (healthRankContainerFragment != null) {
                            healthRankContainerFragment.setUserVisibleHint(false);
                        }
                        if (taskFragment != null) {
                            taskFragment.setUserVisibleHint(false);
                        }
                        break;
                    case 1:
                        if (lpaFragmentListList != null) {
                            lpaFragmentListList.setUserVisibleHint(false);
                        }
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(true);
                            // Called on every selection of page 1, not only the first; whether it
                            // reloads is up to the fragment.
                            containerFragment.lazyLoad();
                        }
                        if (healthRankContainerFragment != null) {
                            healthRankContainerFragment.setUserVisibleHint(false);
                        }
                        if (taskFragment != null) {
                            taskFragment.setUserVisibleHint(false);
                        }
                        break;
                    case 2:
                        if (lpaFragmentListList != null) {
                            lpaFragmentListList.setUserVisibleHint(false);
                        }
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(false);
                        }
                        if (healthRankContainerFragment != null) {
                            healthRankContainerFragment.setUserVisibleHint(true);
                            healthRankContainerFragment.lazyLoad();
                        }
                        if (taskFragment != null) {
                            taskFragment.setUserVisibleHint(false);
                        }
                        break;
                    case 3:
                        if (lpaFragmentListList != null) {
                            lpaFragmentListList.setUserVisibleHint(false);
                        }
                        if (containerFragment != null) {
                            containerFragment.setUserVisibleHint(false);
                        }
                        if (healthRankContainerFragment != null) {
                            healthRankContainerFragment.setUserVisibleHint(false);
                        }
                        // Page 3 holds lpaFragmentListMine, so here it, and not taskFragment, gets
                        // the true hint and the load.
                        if (lpaFragmentListMine != null) {
                            lpaFragmentListMine.setUserVisibleHint(true);
                            lpaFragmentListMine.lazyLoad();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Done after the adapter is set, so the pager the tab bar receives already holds all four
        // pages.
        tabBar.setViewPager(pager);

        // The third tab starts hidden on every build. cacheConfigBean shows it again once the
        // config arrives, when the config is null or allows manual entry.
        tabBar.getLlTab3().setVisibility(GONE);
        // mHandler and GO_TO_CONFIG are handed over so that a result sent as that message reaches
        // cacheConfigBean.
        refreshLpaConfig(companyModelBean.type, true, mHandler, GO_TO_CONFIG, companyModelBean.id);

        if (companyModelBean != null) {
            // The click reads companyModelBean when tapped, so it uses whatever model the field
            // holds at that time.
            tabBar.getImNewSuggestion().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("modelType", companyModelBean.type);
                    bundle.putLong("companyModelsId", companyModelBean.id);
                    bundle.putInt("lpa_create", 6);
                    ActivitySkipUtil.startActivity(HealthActivity.this, CompanyModelHealthActivity.class, bundle);
                }
            });
        }

        getAllModelRedCount();
        refresh();
        // updateView runs after the page setup, so its final updateTitleValue call fits the title
        // to currentIndex.
        updateView();
        // Listeners are attached last, once the title bar's views exist; onClick then routes the
        // clicks by view id.
        initListener();
    }

    private void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        titleBar.getLlRightExtraOne().setOnClickListener(this);
        titleBar.getLlRightExtraTwo().setOnClickListener(this);
        titleBar.getTvCheckList().setOnClickListener(this);
    }

    /**
     * Each page sets the whole title state it needs, since the previous page may have changed any
     * part of it. Page 2 hides the bar entirely, and default covers any index other than 0 to 3.
     */
    private void updateTitleValue(int position) {
        switch (position) {
            case 0:
                titleBar.setVisibility(VISIBLE);
                titleBar.getLlRight().setVisibility(VISIBLE);
                titleBar.getLlRightExtraOne().setVisibility(VISIBLE);
                titleBar.getLlRightExtraTwo().setVisibility(VISIBLE);
                titleBar.getTvRightCh().setVisibility(GONE);
                // The checklist button appears on page 0 only for model types 4, 7, 8 and 11.
                if (companyModelBean.type == 11 ||
                        companyModelBean.type == 4 ||
                        companyModelBean.type == 7 ||
                        companyModelBean.type == 8) {
                    titleBar.getTvCheckList().setVisibility(VISIBLE);
                } else {
                    titleBar.getTvCheckList().setVisibility(GONE);
                }
                titleBar.getTvTitleCh().setText(LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName));
                break;
            case 1:
                titleBar.setVisibility(VISIBLE);
                titleBar.getLlRight().setVisibility(GONE);
                titleBar.getTvCheckList().setVisibility(GONE);
                titleBar.getLlRightExtraOne().setVisibility(GONE);
                titleBar.getLlRightExtraTwo().setVisibility(GONE);
                titleBar.getTvTitleCh().setText(getText("我的任务"));
                break;
            case 2:
                titleBar.setVisibility(GONE);
                break;
            case 3:
                titleBar.setVisibility(VISIBLE);
                titleBar.getLlRight().setVisibility(GONE);
                titleBar.getTvCheckList().setVisibility(GONE);
                titleBar.getLlRightExtraOne().setVisibility(GONE);
                titleBar.getLlRightExtraTwo().setVisibility(GONE);
                titleBar.getTvTitleCh().setText(getText("我的"));
                break;
            default:
                titleBar.setVisibility(VISIBLE);
                titleBar.getTvCheckList().setVisibility(GONE);
                titleBar.getLlRight().setVisibility(VISIBLE);
                titleBar.getLlRightExtraOne().setVisibility(GONE);
                titleBar.getLlRightExtraTwo().setVisibility(GONE);
                titleBar.getTvTitleCh().setText(LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName));
                break;
        }
    }


    @Override
    public void loadDate() {

    }

    /**
     * Fills in labels and icons, then ends with updateTitleValue, so the per-page visibility and
     * title text win over anything set above.
     */
    @Override
    public void updateView() {
        super.updateView();
        // The login object stored under "JYCreateL1" supplies indexModels, from which the first
        // tab's label is picked for the current companyModelsId.
        LoginBean bean = (LoginBean) new InputUtil<>().readObjectFromLocal(this, "JYCreateL1");

        tabBar.getTv1().setText(getModelNameByModelType(MyApplication.getMyApplication().getCompanyModelsId(),bean.indexModels));
        // Only tabs 1, 2, 4 and 5 get text here; the third tab gets no label in this method.
        tabBar.getTv2().setText(getText("我的任务"));
        tabBar.getTv4().setText(getText("数据统计"));
        tabBar.getTv5().setText(getText("我的"));

        titleBar.getImLeft().setImageResource(R.mipmap.icon_home_blue);

        titleBar.getTvRightCh().setText(getText("筛选"));

        titleBar.getTvRightExtraOne().setText(getText("不良点"));
        titleBar.getTvRightExtraTwo().setText(getText("筛选"));
        titleBar.getImRightExtraOne().setImageResource(R.drawable.icon_bad_point);
        titleBar.getImRightExtraTwo().setImageResource(R.drawable.icon_filter);
        titleBar.getTvCheckList().setText(getText("检查列表"));

        updateTitleValue(currentIndex);
    }


    /**
     * Builds page 0 with "request_type" 4. It starts with a true visibility hint, matching page 0
     * as the first selection.
     */
    public void initFirstFragment() {
        lpaFragmentListList = new LpaListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", 4);
        lpaFragmentListList.setArguments(bundle);
        lpaFragmentListList.setUserVisibleHint(true);
        baseFragments.add(lpaFragmentListList);
    }

    /**
     * Builds page 3 with "request_type" 5 and a false hint. It is loaded only when page 3 is
     * selected and must be added last to land at index 3.
     */
    public void initMineFragment(int type, long companyModelId) {
        lpaFragmentListMine = new LpaListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", 5);
        lpaFragmentListMine.setArguments(bundle);
        lpaFragmentListMine.setUserVisibleHint(false);
        baseFragments.add(lpaFragmentListMine);
    }

    /**
     * Builds page 2; it must be added after the suggestion container so that it lands at index 2.
     */
    public void initContainerFragment(int type) {
        healthRankContainerFragment = new HealthRankContainerFragment();
        healthRankContainerFragment.setUserVisibleHint(false);
        baseFragments.add(healthRankContainerFragment);
    }


    /**
     * Dispatches the title bar clicks wired in initListener by view id; ids not listed here do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 检查列表
            case R.id.tv_checklist_title:
                startActivity(ChecklistActivity.class);
                break;

            //右侧额外按钮
            case R.id.ll_right_extra_one:
                // The bad-point screen gets both model type and id, while the filter screen in the
                // next case gets only the type.
                Bundle bundle3 = new Bundle();
                bundle3.putInt("modelType", companyModelBean.type);
                bundle3.putLong("companyModelsId", companyModelBean.id);
                startActivity(BadPointActivity.class, bundle3);
                break;
            case R.id.ll_right_extra_two:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("modelType", companyModelBean.type);
                startActivity(FilterLpaActivity.class, bundle4);
                break;

            //筛选按钮
            case R.id.ll_right_title:
                toFilterActivity(companyModelBean.type);
                break;
        }
    }



    //筛选按钮的页面跳转
    private void toFilterActivity(int type) {

        // Picks a filter screen and its status list from the model type. Each case starts one
        // screen and returns, and a type not listed opens nothing. For example, type 12 sends
        // FilterActivity the statuses 8, 1 and 6 in that order.
        Bundle bundle = new Bundle();

        ArrayList<Integer> statuses;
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
            case 31: {
                statuses = new ArrayList<>();
                statuses.add(8);
                statuses.add(1);
                statuses.add(2);
                statuses.add(3);
                statuses.add(4);
                statuses.add(5);
                statuses.add(6);
                statuses.add(666);

                bundle.putIntegerArrayList("statuses", statuses);
                startActivity(FilterActivity.class, bundle);
                return;
            }
            // Type 3 sends no status list, only the model type.
            case 3: {
                bundle.putInt("modelType", type);
                startActivity(FilterBboListActivity.class, bundle);
                return;
            }
            // Type 5 is the only one routed to FilterQualityActivity.
            case 5: {
                statuses = new ArrayList<>();
                statuses.add(8);
                statuses.add(31);
                statuses.add(32);
                statuses.add(33);
                statuses.add(34);
                statuses.add(35);
                statuses.add(40);
                statuses.add(42);
                statuses.add(36);
                statuses.add(666);

                bundle.putIntegerArrayList("statuses", statuses);
                startActivity(FilterQualityActivity.class, bundle);
                return;
            }
            case 6: {
                statuses = new ArrayList<>();
                statuses.add(68);
                statuses.add(62);
                statuses.add(61);
                statuses.add(63);
                statuses.add(64);
                statuses.add(65);
                statuses.add(66);
                statuses.add(666);

                bundle.putIntegerArrayList("statuses", statuses);
                startActivity(FilterActivity.class, bundle);
                return;
            }
            case 12: {
                statuses = new ArrayList<>();
                statuses.add(8);
                statuses.add(1);
                statuses.add(6);

                bundle.putIntegerArrayList("statuses", statuses);
                startActivity(FilterActivity.class, bundle);
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter and Search releases are swallowed: returning true on ACTION_UP stops them reaching
        // the views, while their ACTION_DOWN still passes on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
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

    private long exitTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The filter stored under "local.filter.bean.common" is kept only when it exists and has
        // isSaveFilterData set. A missing object or a false flag both lead to the stored value
        // being overwritten with null.
        FilterSelectedBean FilterBean = (FilterSelectedBean) new InputUtil<>().readObjectFromLocal(HealthActivity.this, "local.filter.bean.common");
        if (FilterBean == null || !FilterBean.isSaveFilterData) {
            new OutputUtil<>().writeObjectIntoLocal(this, "local.filter.bean.common", null);//清除掉之前筛选的数据
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Serves the page objects built beforehand: getItem returns list entries instead of making new
     * ones. FragmentPagerAdapter asks for an item only when no fragment for that position is
     * attached yet, which is why initView removes restored pages first.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments; // 每个Fragment对应一个Page

        public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public BaseFragment getItem(int arg0) { // 获得当前的page
            return fragments.get(arg0);
        }

        @Override
        public int getCount() { // 获得page总数
            // A null list gives zero pages instead of failing.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
