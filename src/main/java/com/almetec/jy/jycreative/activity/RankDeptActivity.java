/*
 * Hosts one ranking fragment under a title taken from the launching intent. The intent's
 * rankModelType chooses BboRankFragment when it is 1 and DepartmentRankingFragment otherwise, and
 * all of the intent's extras become the fragment's arguments. loadDate does nothing here.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.fragment.BboRankFragment;
import com.almetec.jy.jycreative.fragment.DepartmentRankingFragment;
import com.almetec.jy.jycreative.widget.TitleBar;

public class RankDeptActivity extends BaseActivity {
	private TitleBar titleBar;
	private BaseFragment fragment;
	private String name = "";
	private int rankModelType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_rank_dept, null);
		setContentView(view);
		titleBar = (TitleBar) view.findViewById(R.id.titleBar);
		name = getIntent().getStringExtra("name");
		// The field is passed as the default, so a missing extra gives 0 and the department
		// fragment is used.
		rankModelType = getIntent().getIntExtra("rankModelType", rankModelType);
		initView();
		loadDate();
	}


	@Override
	public void initView() {
		titleBar.getTvTitleCh().setText(name);
		if (rankModelType == 1) {
			fragment = new BboRankFragment();
		} else {
			fragment = new DepartmentRankingFragment();
		}
		// The fragment receives every intent extra, including name and rankModelType.
		fragment.setArguments(getIntent().getExtras());
		transFragment(R.id.ll_layout, fragment, false, "", null);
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
