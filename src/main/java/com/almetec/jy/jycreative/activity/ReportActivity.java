/*
 * Shows a swipeable set of report pages, one ReportFragmentBase per ReportBean in the launching
 * intent. onCreate reads that list, and initBarChart builds the fragments, hands them to a
 * FragmentPagerAdapter and posts a chart event whenever a page is selected. The handler's message
 * 1 rebuilds the pages the same way.
 */
package com.almetec.jy.jycreative.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventChartBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.ReportBeanList;
import com.almetec.jy.jycreative.fragment.ReportFragmentBase;
import com.almetec.jy.jycreative.widget.MultipleTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportActivity extends BaseActivity {
	public MultipleTouchViewPager pager;
	List<ReportBeanList.ReportBean> list;
	List<ReportFragmentBase> fragmentBaseList = new ArrayList<>();
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					initBarChart();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		ButterKnife.inject(this);
		Bundle bundle = getIntent().getExtras();
		// Requires the launching intent to carry a ReportBeanList under "reportBeanList"; list is
		// read from it before any page is built.
		ReportBeanList reportBeanList = (ReportBeanList) bundle.getSerializable("reportBeanList");
		list = reportBeanList.list;
		initView();
	}


	@Override
	public void initView() {

		initBarChart();
	}


	public void initBarChart() {
		// An existing list is reused, so a rebuild replaces the pages instead of adding to them.
		if (fragmentBaseList == null) {
			fragmentBaseList = new ArrayList<>();
		} else {
			fragmentBaseList.clear();
		}
		for (int i = 0; i < list.size(); i++) {
			ReportFragmentBase reportFragmentBase = new ReportFragmentBase();
			// The page title is the bean's englishTitle, but only when chineseTitle is non-null;
			// otherwise it stays empty.
			String title = "";
			if (list.get(i).chineseTitle != null) {
				title = list.get(i).englishTitle;
			}
			reportFragmentBase.title = title;
			reportFragmentBase.reportBean = list.get(i);
			fragmentBaseList.add(reportFragmentBase);
		}
		// Keeps every page apart from the current one alive, e.g. 4 reports give a limit of 3, so
		// swiping does not recreate fragments.
		pager.setOffscreenPageLimit(fragmentBaseList.size() - 1);
		pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each selection posts an EventChartBean wrapped in an EventFilterBean on the
				// default bus; the position is not sent.
				EventBus.getDefault().post(new EventFilterBean(new EventChartBean()));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	/**
	 * Serves pages straight from fragmentBaseList, so the page count and order follow the report
	 * list.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentBaseList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentBaseList.size();
		}
	}

	@Override
	public void loadDate() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
