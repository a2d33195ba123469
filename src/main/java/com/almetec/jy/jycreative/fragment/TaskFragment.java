/*
 * Reuses the CommonSuggestionFragment list with its title bar and search row hidden. Each page is
 * loaded with api.toDeal for the application's current company model type and id. The page's start
 * and end are reported to MobclickAgent on resume and pause.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;

import com.almetec.jy.jycreative.MyApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 待我处理的建议列表（有审核权限的人在"我的建议"里看到这一页），SuggestionHaveDealFragment的待处理对应页。
 * type保持0，所以点开一条后会刷新各模块红点。
 */
public class TaskFragment extends CommonSuggestionFragment {

    @Override
    public void initView() {
        super.initView();
        rlTitle.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
    }

    @Override
    public void getDate(int type) {
        super.getDate(type);
        // Sends the request the base getDate only prepared, using the page already advanced by the
        // caller.
        api.toDeal(page, MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication().getCompanyModelsId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that the two calls
        // pair up.
        MobclickAgent.onPageStart("TaskFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TaskFragment");
    }
}
