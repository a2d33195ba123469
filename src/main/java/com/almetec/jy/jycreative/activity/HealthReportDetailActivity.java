/*
 * Shows one day's health reporting for a department as two swipeable tabs, reported records and
 * not-reported staff, with a filter drawer at the right edge. launch packs five values into intent
 * extras, and onCreate reads them back before initView builds the pager, so the fragments get
 * them. Each tab has its own filter fragment. Whenever the page or tab changes, the filter that
 * matches it is swapped into fl_filter. The title bar's right button opens the drawer, and either
 * health event closes it.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MyFragmentPagerAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.event.HealthNotReportedEvent;
import com.almetec.jy.jycreative.event.HealthReportedEvent;
import com.almetec.jy.jycreative.fragment.HealthRankNotReportedFragment;
import com.almetec.jy.jycreative.fragment.HealthRankReportedFragment;
import com.almetec.jy.jycreative.fragment.HealthReportedFilterFragment;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalritra.common.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthReportDetailActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private DrawerLayout drawerLayout;
    private ViewPager pager;
    private SlidingTabLayout slidingTabLayout;


    private MyFragmentPagerAdapter mAdapter;
    /**
     * Created once in initView and reused on every swap; they are built with true and false
     * respectively and share the same department.
     */
    private HealthReportedFilterFragment reportedFilterFragment;
    private HealthReportedFilterFragment notReportedFilterFragment;

    /**
     * Tab titles in the same order as the fragments added to baseFragmentList: index 0 is
     * reported, index 1 is not reported.
     */
    private String[] titles = new String[]{"已上报记录", "未上报人员"};
    private List<BaseFragment> baseFragmentList = new ArrayList<>();

    /**
     * Read from the intent in onCreate; 0 when the extra is missing, as is healthyReportId.
     */
    private long lpaListId;
    private String reportDateFormat;
    private DepartmentBean departmentBean;
    private long healthyReportId;

    /**
     * departmentBean is cast to Serializable, so a non-null value must implement it or the cast
     * throws; null passes through and reads back as null.
     */
    public static final void launch(Context context, long lpaListId, String reportDateFormat, DepartmentBean departmentBean, long healthyReportId) {
        Intent intent = new Intent(context, HealthReportDetailActivity.class);
        intent.putExtra("lpaListId", lpaListId);
        intent.putExtra("reportDateFormat", reportDateFormat);
        intent.putExtra("departmentBean", (Serializable) departmentBean);
        intent.putExtra("healthyReportId", healthyReportId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report_detail);
        // Extras must be read before initView, which hands them to the fragments and the title.
        lpaListId = getIntent().getLongExtra("lpaListId", 0);
        reportDateFormat = getIntent().getStringExtra("reportDateFormat");
        departmentBean = (DepartmentBean) getIntent().getSerializableExtra("departmentBean");
        healthyReportId = getIntent().getLongExtra("healthyReportId", 0);
        initView();
        initListener();
        loadDate();
    }

    @Override
    public void initView() {
        pager = findViewById(R.id.viewpager);
        slidingTabLayout = findViewById(R.id.sliding_tab);
        drawerLayout = findViewById(R.id.drawer_layout);
        reportedFilterFragment = new HealthReportedFilterFragment(true, departmentBean);
        notReportedFilterFragment = new HealthReportedFilterFragment(false, departmentBean);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The reported filter goes in first because the pager starts on page 0.
        transaction.replace(R.id.fl_filter, reportedFilterFragment);
        transaction.commit();
        titleBar = findViewById(R.id.title_bar);
        // reportDateFormat must not be null here or replace throws; every dash becomes a slash,
        // for example x-y-z becomes x/y/z, and the fixed suffix is appended.
        titleBar.getTvTitleCh().setText(reportDateFormat.replace("-", "/") + "员工上报情况");
        // Caps the title's width at 180 dp, converted to pixels for this screen's density.
        titleBar.getTvTitleCh().setMaxWidth((int) Util.dip2px(mContext, 180));
        titleBar.getTvRightCh().setText("筛选");
        HealthRankReportedFragment reportedFragment = new HealthRankReportedFragment();
        Bundle reportedBundle = new Bundle();
        // The reported fragment takes its parameters as arguments, while the not-reported fragment
        // takes them through its constructor.
        reportedBundle.putInt("request_type", 4);
        reportedBundle.putLong("healthyReportId", healthyReportId);
        reportedBundle.putLong("lpaListId", lpaListId);
        // With no department, departmentId is left out of the arguments rather than given a
        // default.
        if (departmentBean != null) {
            reportedBundle.putLong("departmentId", departmentBean.id);
        }
        reportedFragment.setArguments(reportedBundle);
        baseFragmentList.add(reportedFragment);
        HealthRankNotReportedFragment notReportedFragment = new HealthRankNotReportedFragment(lpaListId, healthyReportId, departmentBean);
        baseFragmentList.add(notReportedFragment);
        // The fragment list and the titles array are passed in matching order, so adding a tab
        // means changing both.
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), baseFragmentList, titles, mContext);
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(0);
        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        slidingTabLayout.setViewPager(pager);

    }


    private void initListener() {
        titleBar.getTvRightCh().setOnClickListener(this);
        // Swipes are handled here and tab taps below; both run the same swap so the drawer's
        // filter follows the visible page.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Any position other than 0 picks the not-reported filter; with two pages that
                // means page 1.
                if (position == 0) {
                    transaction.replace(R.id.fl_filter, reportedFilterFragment);
                } else {
                    transaction.replace(R.id.fl_filter, notReportedFilterFragment);
                }
                transaction.commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Repeats the page listener's swap for tab taps; reselecting the current tab does nothing.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (position == 0) {
                    transaction.replace(R.id.fl_filter, reportedFilterFragment);
                } else {
                    transaction.replace(R.id.fl_filter, notReportedFilterFragment);
                }
                transaction.commit();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void loadDate() {

    }

    @Override
    public void onClick(View v) {
        // The listener was attached to getTvRightCh, whose id is expected to be tv_right_title;
        // any other id is ignored.
        if (v.getId() == R.id.tv_right_title){//筛选
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Runs on the main thread because it touches the drawer; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReportedRefresh(HealthReportedEvent event){
        drawerLayout.closeDrawer(GravityCompat.END);
    }
    /**
     * Same as the reported handler: closes the drawer on the main thread without reading the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotReportedEvent(HealthNotReportedEvent event){
        drawerLayout.closeDrawer(GravityCompat.END);
    }
}
