/*
 * Shows a pull-to-refresh list of plans fetched from a server, filtered by an optional department
 * and a time range. The range starts from the constructor arguments and is then overridden by a
 * filter cached in shared preferences. After that, it changes either through the day, week, month
 * and all radio buttons or through a filter event from the filter screen. Every change stores the
 * new start and end in the mutable constructor fields and calls refresh, which builds the request
 * from those fields and replaces the adapter data. Preset changes also broadcast the range, and
 * row buttons open a detail screen or a nested list carrying the same range.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaPlanListActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaPlanListDetailActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaPlanListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.lpa_new.LpaPlanBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.TimeRangeEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * startTimeLong and endTimeLong are epoch milliseconds, with null meaning no bound. timeIndex
 * records the chosen preset button: 0 all, 1 month, 2 week, 3 day, and -1 for a custom range from
 * the filter screen.
 */
open class LpaPlanListFragment(var departmentId: Long? = null, var startTimeLong: Long? = null, var endTimeLong: Long? = null, var timeIndex: Int = 0) : BaseFragment() {
    private var rootView: View?=null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var timeLL: LinearLayout?=null
    private var adapter: LpaPlanListAdapter? = null
    private var timeTV: TextView?=null
    private var radioGroup: RadioGroup?=null
    /**
     * True only between onResume and onPause, so that doFilter applies a filter event only in the
     * visible instance.
     */
    private var isResume:Boolean = false
    private var filterEvent: LpaCheckFormFilterBean?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cache key adds the current activity stack depth, so each nested list screen reads
        // its own saved filter rather than one shared by all levels.
        val sharedPreferences = mContext.getSharedPreferences(this.getFilterCacheKey(PlanListFilterFragment::class.java) + AppManager.getAppManager().currentActivityStackLength, Context.MODE_PRIVATE)
        this.filterEvent = JSON.parseObject(sharedPreferences.getString("filter", ""), LpaCheckFormFilterBean::class.java)
        // A cached start or end time replaces the constructor value only when it is non-null. A
        // missing or unparsed filter leaves the constructor values as they are.
        this.filterEvent?.let {
            it.expectStartTime?.let {
                startTimeLong = it
            }
        }
        this.filterEvent?.let {
            it.expectEndTime?.let {
                endTimeLong = it
            }
        }
        rootView = inflater.inflate(R.layout.fragment_lpa_plan_list, null)
        // initView must run first, because it creates the adapter and finds the radio group that
        // initListener attaches to. The initial radio check in initView happens before any
        // listener exists, so it triggers no reload. The refresh here does the single first load
        // with whatever range is set, so with timeIndex 0 and a cached range, All is checked while
        // the cached range is still sent.
        initView()
        initListener()
        refresh()
        return rootView
    }

    private fun initListener() {
        refreshLayout?.setOnRefreshListener {
            refresh()
        }
        // Each branch recomputes the range, refetches and posts a TimeRangeEvent. The id -1,
        // reported when doFilter clears the check, matches no branch.
        radioGroup?.setOnCheckedChangeListener { radioGroup1, i ->
            when (i) {
                R.id.rb_current_day -> {
                    selectCurrentDay()
                }
                R.id.rb_current_week -> {
                    selectCurrentWeek()
                }
                R.id.rb_current_month -> {
                    selectCurrentMonth()
                }
                R.id.rb_all_time -> {
                    selectAllTime()
                }
            }
        }
        // Only these two ids reach the child click listener below, where i is the row position in
        // the adapter data.
        adapter?.addChildClickViewIds(R.id.tv_detail, R.id.tv_next_department)
        adapter?.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.tv_detail -> {
                    goToDetail(adapter!!.data[i])
                }
                R.id.tv_next_department -> {
                    // Opens a nested list for the tapped row's department, passing the current
                    // range and timeIndex so the new screen starts on the same preset.
                    LpaPlanListActivity.launch(mContext, adapter!!.data[i].department.id, startTimeLong, endTimeLong, timeIndex)
                }
            }
        }
    }

    //跳转到任务详情
    private fun goToDetail(lpaPlanBean: LpaPlanBean) {
        LpaPlanListDetailActivity.launch(mContext, startTimeLong, endTimeLong, lpaPlanBean)
    }

    override fun initView() {
        super.initView()
        refreshLayout = rootView!!.findViewById(R.id.refreshLayout)
        radioGroup = rootView!!.findViewById(R.id.radio_group_time)
        radioGroup?.findViewById<RadioButton>(R.id.rb_all_time)?.let {
            it.text = LanguageV2Util.getText("全部")
        }
        radioGroup?.findViewById<RadioButton>(R.id.rb_current_month)?.let {
            it.text = LanguageV2Util.getText("本月")
        }
        radioGroup?.findViewById<RadioButton>(R.id.rb_current_week)?.let {
            it.text = LanguageV2Util.getText("本周")
        }
        radioGroup?.findViewById<RadioButton>(R.id.rb_current_day)?.let {
            it.text = LanguageV2Util.getText("本日")
        }
        timeTV = rootView!!.findViewById(R.id.tv_time)
        timeLL = rootView!!.findViewById(R.id.ll_check_time)
        // The range label is hidden only when both bounds are null; if just one is null, it is
        // formatted as 0.
        if (startTimeLong == null && endTimeLong == null) {
            timeLL?.visibility = View.GONE
        } else {
            timeLL?.visibility = View.VISIBLE
            timeTV?.text = "查询时间：" + DateUtil.changeYearMonthDate(startTimeLong
                    ?: 0) + " ～ " + DateUtil.changeYearMonthDate(endTimeLong
                    ?: 0)
        }
        val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = LpaPlanListAdapter(arrayListOf())
        recyclerView.adapter = adapter
        // Any other value, such as -1 after a custom filter, leaves every button unchecked.
        when (timeIndex) {
            0 -> {//全部
                radioGroup?.check(R.id.rb_all_time)
            }
            1 -> {//本月

                radioGroup?.check(R.id.rb_current_month)
            }
            2 -> {//本周
                radioGroup?.check(R.id.rb_current_week)
            }
            3 -> {//本日
                radioGroup?.check(R.id.rb_current_day)
            }
        }
    }

    override fun getDate() {
        // companyModelsId is always sent. Each bound and the department id are added only when
        // non-null and above zero, so a start of 0 is sent as no lower bound.
        val params = hashMapOf<String, Any?>("companyModelsId" to MyApplication.getMyApplication().companyModelsId)
        endTimeLong?.let { if (it > 0) params["endTimeLong"] = it }
        startTimeLong?.let { if (it > 0) params["startTimeLong"] = it }
        departmentId?.let { if (it > 0) params["departmentId"] = it }
        // The request runs on the IO scheduler and delivers on the main thread. The swipe spinner
        // is shown on subscribe and hidden in doFinally after either success or error.
        RestClient.create()
                .url(getUrl())
                .params(params)
                .build().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The body is parsed as a JSON array of plans and replaces the whole list
                        // rather than appending to it.
                        val parseArray = JSON.parseArray(t, LpaPlanBean::class.java)
                        adapter?.setNewData(parseArray)
                    }
                })
    }

    private fun selectAllTime() {
        endTimeLong = null
        startTimeLong = null
        timeIndex = 0
        timeLL?.visibility = View.GONE
        refresh()
        // Posted after refresh so that other subscribers learn the new range, which here has both
        // bounds null.
        EventBus.getDefault().post(TimeRangeEvent(startTimeLong, endTimeLong))
    }

    private fun selectCurrentMonth() {
        val calendarEnd = Calendar.getInstance()
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
        calendarEnd.set(Calendar.MINUTE, 59)
        calendarEnd.set(Calendar.SECOND, 59)
        val currentMonth = calendarEnd.get(Calendar.MONTH)
        // Setting the next month with day 0 rolls back to the last day of the current month. On
        // March 10 this gives March 31 23:59:59; in December, month 12 rolls into January before
        // day 0 brings it back to December 31.
        calendarEnd.set(Calendar.MONTH, currentMonth + 1)
        calendarEnd.set(Calendar.DAY_OF_MONTH, 0)
        val calendarStart = Calendar.getInstance()
        calendarStart.set(Calendar.SECOND, 0)
        calendarStart.set(Calendar.MINUTE, 0)
        calendarStart.set(Calendar.HOUR_OF_DAY, 0)
        // The start is 00:00:00 on day 1 of the month read from the end calendar.
        calendarStart.set(Calendar.DAY_OF_MONTH, 1)
        calendarStart.set(Calendar.MONTH, currentMonth)
        endTimeLong = calendarEnd.timeInMillis
        startTimeLong = calendarStart.timeInMillis
        timeIndex = 1
        timeTV?.text = "查询时间：" + DateUtil.changeYearMonthDate(startTimeLong
                ?: 0) + " ～ " + DateUtil.changeYearMonthDate(endTimeLong
                ?: 0)
        timeLL?.visibility = View.VISIBLE
        refresh()
        EventBus.getDefault().post(TimeRangeEvent(startTimeLong, endTimeLong))
    }

    private fun selectCurrentWeek() {
        val calendarEnd = Calendar.getInstance()
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
        calendarEnd.set(Calendar.MINUTE, 59)
        calendarEnd.set(Calendar.SECOND, 59)
        // 7 is Calendar.SATURDAY and 1 is Calendar.SUNDAY. The calendar resolves them within a
        // week that starts on Sunday, whatever the default locale's first day of week.
        calendarEnd.firstDayOfWeek = Calendar.SUNDAY
        // Example: on a Wednesday, the range runs from the preceding Sunday 00:00:00 to the
        // following Saturday 23:59:59.
        calendarEnd.set(Calendar.DAY_OF_WEEK, 7)
        val calendarStart = Calendar.getInstance()
        calendarStart.set(Calendar.SECOND, 0)
        calendarStart.set(Calendar.MINUTE, 0)
        calendarStart.set(Calendar.HOUR_OF_DAY, 0)
        calendarStart.firstDayOfWeek = Calendar.SUNDAY
        calendarStart.set(Calendar.DAY_OF_WEEK, 1)
        endTimeLong = calendarEnd.timeInMillis
        startTimeLong = calendarStart.timeInMillis
        timeIndex = 2
        timeTV?.text = "查询时间：" + DateUtil.changeYearMonthDate(startTimeLong
                ?: 0) + " ～ " + DateUtil.changeYearMonthDate(endTimeLong
                ?: 0)
        timeLL?.visibility = View.VISIBLE
        refresh()
        EventBus.getDefault().post(TimeRangeEvent(startTimeLong, endTimeLong))
    }

    private fun selectCurrentDay() {
        val calendarEnd = Calendar.getInstance()
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
        calendarEnd.set(Calendar.MINUTE, 59)
        calendarEnd.set(Calendar.SECOND, 59)

        val calendarStart = Calendar.getInstance()
        calendarStart.set(Calendar.SECOND, 0)
        calendarStart.set(Calendar.MINUTE, 0)
        calendarStart.set(Calendar.HOUR_OF_DAY, 0)
        // The range covers today only, from 00:00:00 to 23:59:59 in the device time zone.
        endTimeLong = calendarEnd.timeInMillis
        startTimeLong = calendarStart.timeInMillis
        timeIndex = 3
        timeTV?.text = "查询时间：" + DateUtil.changeYearMonthDate(startTimeLong
                ?: 0) + " ～ " + DateUtil.changeYearMonthDate(endTimeLong
                ?: 0)
        timeLL?.visibility = View.VISIBLE
        refresh()
        EventBus.getDefault().post(TimeRangeEvent(startTimeLong, endTimeLong))
    }

    /**
     * Single entry point for reloading, used by pull-to-refresh, the presets, the filter event and
     * the first load.
     */
    private fun refresh() {
        getDate()
    }

    /**
     * Subclasses override only this path to load a different list with the same parameters and
     * range handling.
     */
    open fun getUrl(): String {
        return "/v2/appServer/lpaServer/plan/planList"
    }

    /**
     * Both overrides show loading through the swipe spinner and ignore the title.
     */
    override fun showLoading(title: String) {
        refreshLayout?.isRefreshing = true
    }

    override fun stopLoading() {
        refreshLayout?.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doFilter(event: LpaCheckFormFilterBean) {
        // Events of other filter types, or events arriving while this instance is not resumed, are
        // ignored.
        if (event.classType == PlanListFilterFragment::class.java && isResume) {
            radioGroup?.clearCheck()
            // -1 marks a custom range, so no preset is checked and nested lists launched from here
            // also start with no button checked. Unlike the presets, this path posts no
            // TimeRangeEvent.
            timeIndex = -1
            // Both bounds are taken as given, including null, so a filter without times returns
            // the list to having no time bounds.
            startTimeLong = event.expectStartTime
            endTimeLong = event.expectEndTime
            if (startTimeLong == null && endTimeLong == null) {
                timeLL?.visibility = View.GONE
            } else {
                timeLL?.visibility = View.VISIBLE
                timeTV?.text = "查询时间：" + DateUtil.changeYearMonthDate(startTimeLong
                        ?: 0) + " ～ " + DateUtil.changeYearMonthDate(endTimeLong
                        ?: 0)
            }
            refresh()
        }
    }
}
