/*
 * Walkthrough of thirteen pages: twelve IndicatorView pages numbered 1 to 12, then a closing page
 * with apply-for-trial and login buttons. The skip button is hidden on the last page and shown on
 * the others. Skip and login both go to onLogin, and apply opens ApplyUseActivity. The activity
 * handles every click and tells the buttons apart by view id, including the buttons on the closing
 * page.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.ViewPagerAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class IndicatorActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    TextView tvSkip;

    /**
     * Pages in display order; its size decides which position counts as last.
     */
    private List<View> mViewList;
    private TextView tvLastTryout;
    private TextView tvLastLogin;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indicator);
        ButterKnife.inject(this);
        initView();

    }

    @Override
    public void initView() {
        tvSkip.setText(getText("跳过"));
        mViewList = new ArrayList<>();
        LayoutInflater.from(this);
        // Runs for 1 through 12 inclusive, so with the closing page the pager has 13 pages and the
        // last is at position 12.
        for (int i = 1; i <= 12; i++) {
            mViewList.add(new IndicatorView(this, i));
        }
        // Added after the loop so the closing page takes the last position.
        mViewList.add(indicatorPageLast());
        viewPager.setAdapter(new ViewPagerAdapter(mViewList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 13 pages only position 12 hides skip; before any page change, skip keeps
                // the layout's own visibility.
                if (position == mViewList.size() - 1) {
                    tvSkip.setVisibility(View.GONE);
                } else {
                    tvSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initListener();
    }

    private void initListener() {
        tvSkip.setOnClickListener(this);
    }

    private View indicatorPageLast() {
        // Inflated with a null parent and attachToRoot false; the pager adapter adds it to the
        // pager later.
        View indicatorPage = LayoutInflater.from(this).inflate(R.layout.view_indicator_last, null, false);
        tvLastTryout = indicatorPage.findViewById(R.id.tv_tryout);
        tvLastLogin = indicatorPage.findViewById(R.id.tv_login);
        tvMessage = indicatorPage.findViewById(R.id.tv_message);
        tvLastTryout.setText(getText("申请试用"));
        tvLastLogin.setText(getText("已有账号，直接登录"));
        // Uses LanguageV2Util.getText directly, while the other labels use the inherited getText.
        tvMessage.setText(LanguageV2Util.getText("感谢浏览"));
        tvLastTryout.setOnClickListener(this);
        tvLastLogin.setOnClickListener(this);
        return indicatorPage;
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

    @Override
    public void onClick(View view) {
        // tv_skip and tv_login lead to the same login path; tv_tryout opens the trial application
        // screen.
        switch (view.getId()) {
            case R.id.tv_skip:
                onLogin();
                break;
            case R.id.tv_tryout: {
                startActivity(ApplyUseActivity.class);
                break;
            }
            case R.id.tv_login: {
                onLogin();
                break;
            }
        }
    }
}
