/*
 * Specializes LpaListFragment for submitted items by restoring and applying a department and isOk
 * filter carried in a HealthReportedEvent. initView loads the saved event before delegating to the
 * parent. onEventReportedRefresh runs on the main thread; it applies a new event, saves or clears
 * it, and refreshes.
 */
package com.almetec.jy.jycreative.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.event.HealthReportedEvent;
import com.almetec.jy.jycreative.fragment.lpa.LpaListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已提交
 */

public class HealthRankReportedFragment extends LpaListFragment {
    @Override
    public void initView() {

        HealthReportedEvent healthReportedEvent = JSON.parseObject(
                mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE).getString("filter", "")
                , HealthReportedEvent.class);
        if (healthReportedEvent != null) {
            //从filterCache中拿出来
            departmentId = healthReportedEvent.getDepartmentId();
            isOk = healthReportedEvent.getIsOk();
        }
        // Called after the fields are set, so the parent's initView runs with the restored values
        // already in place.
        super.initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReportedRefresh(HealthReportedEvent healthReportedEvent) {
        departmentId = healthReportedEvent.getDepartmentId();
        isOk = healthReportedEvent.getIsOk();
        //保存数据，下次进来粘贴上次的数据
        if (healthReportedEvent.isSaveFilter()) {
            // Saved as JSON under filter only when isSaveFilter is true; otherwise cleared, so the
            // next initView keeps whatever values the fields already hold.
            mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
                    .edit().putString("filter", JSON.toJSONString(healthReportedEvent)).apply();
        } else {
            mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
                    .edit().putString("filter", null).apply();
        }
        onRefresh();
    }
}
