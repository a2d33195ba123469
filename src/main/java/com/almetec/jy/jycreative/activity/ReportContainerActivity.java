/*
 * Shows a series of reports, one fragment per ReportBean in list, and next and pre step through
 * them. initBarChart rebuilds fragmentBaseList from list and gives each fragment its bean under
 * the key reportBean. switchTo then adds the current fragment, tagged with its index, if the
 * manager lacks it, shows it and hides the rest. currentIndex is the shared position that next,
 * pre and switchTo work from. The success callback in loadDate sends message 1, which rebuilds the
 * fragment list through initBarChart.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseSlideActivity;
import com.almetec.jy.jycreative.bean.ReportBean;
import com.almetec.jy.jycreative.fragment.ReportFragmentBase;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReportContainerActivity extends BaseSlideActivity {
    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    Api api;
    /**
     * Entry i holds the fragment for list.get(i), so positions in this list follow positions in
     * list.
     */
    List<ReportFragmentBase> fragmentBaseList = new ArrayList<>();
    /**
     * The index of the fragment on screen; next and pre keep it between 0 and list.size() - 1
     * while the list is non-empty.
     */
    int currentIndex = 0;
    List<ReportBean> list = new ArrayList<>();

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initBarChart();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_container);
        ViewUtils.inject(this);
        // The fragment list must be built before switchTo, which indexes it by currentIndex.
        initBarChart();

        switchTo(currentIndex);
    }

    @Override
    public void initView() {

    }

    public void initBarChart() {
        // The existing list is cleared rather than replaced, so any code holding a reference to it
        // sees the rebuilt entries.
        if (fragmentBaseList == null) {
            fragmentBaseList = new ArrayList<>();
        } else {
            fragmentBaseList.clear();
        }

        ReportFragmentBase b;
        for (int i = 0; i < list.size(); i++) {
            b = new ReportFragmentBase();
            Bundle bundle = new Bundle();
            bundle.putSerializable("reportBean", list.get(i));
            b.setArguments(bundle);
            fragmentBaseList.add(b);
        }
    }

    @Override
    public void loadDate() {
        api = new Api(new OnNetRequest(getContext(), false, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    if (response != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    onFailure(getString(R.string.oops));
                }
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                requestFailer(mHandler);
            }
        });
    }

    public void setDefaultFragment(int currentIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ReportFragmentBase r;
        for (int i = 0; i < list.size(); i++) {
            // Fragments are tagged with their index as text, so the third report has the tag "2".
            // Only the fragment at currentIndex is added, and only if no fragment with that tag is
            // in the manager yet, so the others are added as the user reaches them.
            r = (ReportFragmentBase) getSupportFragmentManager().findFragmentByTag(i + "");
            if (currentIndex == i && r == null) {
                transaction.add(R.id.ll_add_fragment, fragmentBaseList.get(i), i + "");
            }
        }
        // This transaction is committed before switchTo commits its own, so the add is queued
        // ahead of the show and hide that refer to the same fragment.
        transaction.commit();
    }

    public void switchTo(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // This passes currentIndex, not index; the callers here set currentIndex to the target
        // before calling, so the two are equal.
        setDefaultFragment(currentIndex);
        // 隐藏其他Fragment
        for (int i = 0; i < fragmentBaseList.size(); i++) {
            if (index == i) {
                transaction.show(fragmentBaseList.get(i));
            } else {
                transaction.hide(fragmentBaseList.get(i));
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, and the change may then be missing on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void next(View view) {
        // The break makes the loop run at most once, and for an empty list it does not run,
        // leaving currentIndex unchanged. Otherwise the index moves forward one step and stops at
        // the last entry; for example, with 3 reports, index 2 stays 2.
        for (int i = 0; i < list.size(); i++) {
            if (currentIndex == list.size() - 1) {
                currentIndex = list.size() - 1;
            } else {
                currentIndex = currentIndex + 1;
            }
            break;
        }
        switchTo(currentIndex);
    }

    @Override
    public void pre(View view) {
        // Mirrors next: on a non-empty list the index moves back one step and stays at 0; for
        // example, 1 becomes 0 and 0 remains 0.
        for (int i = 0; i < list.size(); i++) {
            if (currentIndex == 0) {
                currentIndex = 0;
            } else {
                currentIndex = currentIndex - 1;
            }
            break;
        }
        switchTo(currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReportContainerActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReportContainerActivity"); // 统计页面
    }
}
