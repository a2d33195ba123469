/*
 * Hosts the Andon module as three tabs over a pager: an all-items page titled with the module
 * name, a pending page and a handled page. Company model type 13 fills the pages with
 * AndonExceptionFragment, and any other type uses AndonQkEwoFragment. Each page receives its title
 * and a type of 1, 2 or 3 through its arguments. The tab bar and the pager keep each other's
 * position in sync, red count events from EventBus set a badge on tab 1, and destroying the screen
 * erases both saved filter beans written by AndonFilterActivity.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.RedCountBean;
import com.almetec.jy.jycreative.entity.TabEntity;
import com.almetec.jy.jycreative.fragment.andon.AndonExceptionFragment;
import com.almetec.jy.jycreative.fragment.andon.AndonQkEwoFragment;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//安灯主界面
public class AndonMainActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.inject in onCreate, as is commonTabLayout; both are null before that
     * call.
     */
    CustomViewPager viewPager;

    //新建的tab
    CommonTabLayout commonTabLayout;

    /**
     * The last red count received for the current company model. It keeps its old value when an
     * event has no matching entry.
     */
    public RedCountBean redCountBean;


    List<BaseFragment> baseFragmentList;

    private LoginBean loginBean;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * A message with what 1 shows a success toast and broadcasts an AndonEventBusAllListBean
     * wrapped in an EventFilterBean.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showShortToast(getText("操作成功"));


                EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
            }
        }
    };

    AndonExceptionFragment andonList, andonDoing, andonFinish;
    AndonQkEwoFragment andonQKEWOList, andonQKEWODoing, andonQKEWOFinish;


    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null) {

            if (event.eventRedCountBean != null) {
                if (event.eventRedCountBean.redCountBeans != null && event.eventRedCountBean.redCountBeans.size() > 0) {
                    // If several entries share the current company model id, the last one wins.
                    for (RedCountBean red : event.eventRedCountBean.redCountBeans) {
                        if (red.companyModelsId == MyApplication.getMyApplication().getCompanyModelsId()) {
                            redCountBean = red;
                        }
                    }
                    updateRedCount(redCountBean);
                } else {
                    // A null or empty list falls back to the inherited getAllModelRedCount instead
                    // of updating the badge.
                    getAllModelRedCount();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_main_andon);
        // inject must come before initView, which uses viewPager and commonTabLayout through
        // initAdapter and updateView.
        ButterKnife.inject(this);
        initView();
        refresh();
    }

    @Override
    public void initView() {
        InputUtil<LoginBean> inputUtil = new InputUtil<>();

        // initAdapter and updateView both read loginBean.indexModels, so this stored login must
        // exist before they run.
        loginBean = inputUtil.readObjectFromLocal(this, "JYCreateL1");


        initAdapter();
        updateView();
    }

    public void updateRedCount(final RedCountBean bean) {

        if (bean != null) {
            // Only tab 1 gets a badge, and only for a positive count. A zero count hides a badge
            // that is already shown.
            if (bean.adviseTotalCount > 0) {
                commonTabLayout.showMsg(1, bean.adviseTotalCount);
                commonTabLayout.setMsgMargin(1, -5, 5);
                MsgView msgView = commonTabLayout.getMsgView(1);
                if (msgView != null) {
                    msgView.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
                }
            } else {
                commonTabLayout.hideMsg(1);
            }
        }

    }

    @Override
    public void updateView() {
        super.updateView();
        // The titles match the pages built in initAdapter, in the same order, so tab i shows page
        // i.
        String[] mTitles = {getModelNameByModelType(MyApplication.getMyApplication().getCompanyModelsId(), loginBean.indexModels), getText("待处理"), getText("已处理")};


        //Tab的图片
        int[] mIconUnSelectIds = {R.mipmap.home_up, R.mipmap.icon_andon_doing_up, R.mipmap.icon_andon_finish_up};
        int[] mIconSelectIds = {R.mipmap.home_down, R.mipmap.icon_andon_doing_down, R.mipmap.icon_andon_finish_down};

        // Clearing first lets updateView run again without adding a second set of tabs.
        mTabEntities.clear();
        for (int i = 0; i < 3; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        //新建TAB点击事件
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and onPageSelected in initAdapter moves the tab the
                // other way.
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void initAdapter() {
        if (baseFragmentList == null) {

            baseFragmentList = new ArrayList<>();
        } else {
            // Clearing keeps a repeat call from doubling the page list.
            baseFragmentList.clear();
        }
        // Only the fragment class differs between the branches; the titles and the types 1 to 3
        // are the same.
        if (MyApplication.getMyApplication().getCompanyModelType() == 13) {


            andonList = new AndonExceptionFragment();
            fragmentSetArguments(andonList, getModelNameByModelType(MyApplication.getMyApplication().getCompanyModelsId(), loginBean.indexModels), 1);
            andonDoing = new AndonExceptionFragment();
            fragmentSetArguments(andonDoing, getText("待处理"), 2);
            andonFinish = new AndonExceptionFragment();
            fragmentSetArguments(andonFinish, getText("已处理"), 3);

            baseFragmentList.add(andonList);
            baseFragmentList.add(andonDoing);
            baseFragmentList.add(andonFinish);
        } else {
            andonQKEWOList = new AndonQkEwoFragment();
            fragmentSetArguments(andonQKEWOList, getModelNameByModelType(MyApplication.getMyApplication().getCompanyModelsId(), loginBean.indexModels), 1);
            andonQKEWODoing = new AndonQkEwoFragment();
            fragmentSetArguments(andonQKEWODoing, getText("待处理"), 2);
            andonQKEWOFinish = new AndonQkEwoFragment();
            fragmentSetArguments(andonQKEWOFinish, getText("已处理"), 3);

            baseFragmentList.add(andonQKEWOList);
            baseFragmentList.add(andonQKEWODoing);
            baseFragmentList.add(andonQKEWOFinish);
        }


        viewPager.setCanScroll(false);
        // With three pages, a limit of 2 keeps every page in the retained range: from page 0,
        // pages 1 and 2 are both within two steps.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        MyCustomerAdapter adapter = new MyCustomerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Title and type travel as fragment arguments under these keys. The type is 1 for the module
     * page, 2 for pending and 3 for handled, matching the tab order.
     */
    private void fragmentSetArguments(BaseFragment baseFragment, String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("andon_qk_ewo_title_key", title);
        bundle.putInt("andon_qk_ewo_type_key", type);
        baseFragment.setArguments(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class MyCustomerAdapter extends FragmentPagerAdapter {

        public MyCustomerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances in tab order instead of creating new fragments.
            return baseFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return baseFragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OutputUtil outputUtil = new OutputUtil();
        // Both keys that AndonFilterActivity saves under are cleared, so its saved filters last
        // only while this screen exists.
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common", null);
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean.combine", null);

    }

    @Override
    public void loadDate() {

    }
}
