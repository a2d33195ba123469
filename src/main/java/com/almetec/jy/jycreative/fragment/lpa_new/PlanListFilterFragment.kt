/*
 * A check-form filter for plan lists. It restores its last filter from SharedPreferences, or
 * builds a default bean tagged with this class, then inflates the shared filter layout. It hides
 * the monthly and department rows and takes time-range changes from EventBus.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.TimeRangeEvent
import com.zalritra.common.base.AppManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlanListFilterFragment : CheckFormFilterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is cached, so a second call skips reloading preferences and re-initialising.
        if (rootView != null) {
            return rootView
        }
        // The preferences file name is filterCacheKey plus the current activity stack depth. At
        // depth 3, for example, "3" is appended, so each stack depth keeps its own saved filter.
        spf = mContext.getSharedPreferences(
            filterCacheKey + AppManager.getAppManager().currentActivityStackLength,
            Context.MODE_PRIVATE
        )
        // The filter is stored as JSON under "filter". When parsing yields null, a fresh bean from
        // getFilterBean is used instead.
        val filter = JSON.parseObject(spf?.getString("filter", ""), LpaCheckFormFilterBean::class.java)
        filterParams = filter ?: getFilterBean()
        rootView = View.inflate(mContext, R.layout.fragment_lpa_check_form_filter, null)
        initView()
        initListener()
        getDate()
        return rootView

    }

    override fun initView() {
        super.initView()
        // Must run after super.initView, which sets up the rows being hidden here.
        val rlMonthly = rootView?.findViewById<RelativeLayout>(R.id.rl_monthly_filter)
        rlMonthly?.visibility = View.GONE
        val rlDepartment = rootView?.findViewById<RelativeLayout>(R.id.rl_department)
        rlDepartment?.visibility = View.GONE
    }

    /**
     * Delivered on the main thread and passed unchanged to the base updateTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTimeRange(event: TimeRangeEvent) {
        updateTime(event)
    }

    override fun getFilterBean(): LpaCheckFormFilterBean {
        return LpaCheckFormFilterBean(PlanListFilterFragment::class.java)
    }
}
