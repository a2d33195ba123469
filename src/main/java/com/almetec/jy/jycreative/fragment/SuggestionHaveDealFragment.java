/*
 * Shows the handled-suggestions list by reusing CommonSuggestionFragment's paging, likes and
 * comments, with the title and search bar hidden. Its getDate issues the haveDeal request for the
 * current page once the base has set up api. It also reloads on type 2 filter events and refreshes
 * red counts after each pull-to-refresh.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.umeng.analytics.MobclickAgent;

public class SuggestionHaveDealFragment extends CommonSuggestionFragment {
    boolean isShowTitle = false;

    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null && event.eventCommonSuggestion != null && event.eventCommonSuggestion.type == 2) {
            onRefresh();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Type 1 keeps item clicks from fetching red counts.
        type = 1;
        rlTitle.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
    }

    @Override
    public void getDate(int type) {
        // super.getDate must run first, because it creates the api and callback this request uses.
        super.getDate(type);
        api.haveDeal(page,MyApplication.getMyApplication().getCompanyModelType(), MyApplication.getMyApplication().getCompanyModelsId());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SuggestionHaveDealFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SuggestionHaveDealFragment");
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        ((BaseActivity) getActivity()).getAllModelRedCount();
    }
}
