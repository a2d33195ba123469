/*
 * Drives a schedule screen: a month calendar on top and a sliding bottom sheet with a two-page
 * pager, current schedule and cycle schedule, for a list of equipment passed in by intent. Setting
 * equipmentListLiveData starts a chain of observers: refreshing the header, fetching a token,
 * fetching the month's schedule, and pushing the result into the calendar as scheme dates. Picking
 * a day slides the sheet up and hands the day to both fragments. The confirm button reads the
 * fragments' selections and calls one of the view model's three arrange methods, and the arrange
 * callback refetches the month and hides the sheet. fragmentArr index 0 must be
 * CurrentScheduleFragment and index 1 CycleScheduleFragment, because several methods cast by
 * position.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.magic_indicator.FragmentViewPagerAdapter
import com.almetec.jy.jycreative.adapter.magic_indicator.MagicIndicatorNavigatorAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.schedule.DailyScheduleItem
import com.almetec.jy.jycreative.databinding.ActivityScheduleBinding
import com.almetec.jy.jycreative.fragment.schedule.CurrentScheduleFragment
import com.almetec.jy.jycreative.fragment.schedule.CycleScheduleFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.viewmodel.schedule.ScheduleActivityViewModel
import com.almetec.jy.jycreative.widget.schedule.ScheduleBehavior
import com.almetec.jy.jycreative.widget.schedule.ScheduleMonthView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import java.io.Serializable
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ScheduleActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, selectEquipmentItems: List<AreasBean>) {
            val intent = Intent(context, ScheduleActivity::class.java)
            intent.putExtra(
                "selectEquipmentItems",
                selectEquipmentItems as Serializable
            )
            context.startActivity(intent)
        }
    }

    private lateinit var dataBinding: ActivityScheduleBinding

    /**
     * True while the bottom sheet is shown. showBottomSheet checks it to skip the slide-in
     * animation when the sheet is already open.
     */
    private var isBottomSheetExpand = false

    /**
     * Holds a 1-based month as the calendar view reports it. The month picker subtracts 1 when it
     * converts this to java.util.Calendar.MONTH, so 3 (March) becomes 2.
     */
    private var mSelectedMonth: Int = 0
    private var mSelectedYear: Int = 0

    private val titleArr = ArrayList<String>()
    private val fragmentArr = ArrayList<Fragment>()

    private val viewModel: ScheduleActivityViewModel by lazy {
        ViewModelProvider(this).get(ScheduleActivityViewModel::class.java)
    }

    /**
     * initView must run before initListener because the listeners cast entries of fragmentArr,
     * which initMagicIndicator fills. loadDate runs last, so the equipment observer is already
     * registered when the value is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_schedule)
        dataBinding.lifecycleOwner = this
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        val calendar = dataBinding.calendarView
        setCurrentMonth(calendar.curYear, calendar.curMonth)
        // Each calendar row is 1.6 times one column width. For example, a 1080 px screen gives
        // 1080 / 7 = 154 (integer division), and 154 * 1.6 = 246.4 is truncated to 246.
        calendar.calendarItemHeight = (ScreenUtils.getScreenWidth(this) / 7 * 1.6f).toInt()
        calendar.isSelected = true
        // This is posted so the sheet has its laid-out height, which lets the zero-duration hide
        // move it fully off screen before the user sees it.
        dataBinding.scheduleLL.post {
            hideBottomSheet(0)
        }

        (dataBinding.scrollView.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            ScheduleBehavior()

        initMagicIndicator()
    }

    private fun initListener() {
        dataBinding.selectEquipmentRL.setOnClickListener {
            ScheduleEquipmentListActivity.launch(
                this,
                viewModel.equipmentListLiveData.value ?: ArrayList()
            )
        }
        // setCurrentMonth runs first, so the view model's nowShowYear and nowShowMonth already
        // hold the new month when getMonthSchedule is called.
        dataBinding.calendarView.setOnMonthChangeListener { year, month ->
            setCurrentMonth(year, month)
            viewModel.getMonthSchedule()
        }
        dataBinding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            // isClick is ignored, so programmatic selections also open the sheet after the 200 ms
            // delay.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                myHandler.postDelayed({
                    showBottomSheet(calendar)
                }, 200)

            }
        })

        dataBinding.hideRL.setOnClickListener { hideBottomSheet() }

        // Page 0 checks the selected day's first scheme. An item of type 1 goes to the history
        // arrangement. No scheme, or any other type, goes to the current-day arrangement. The cast
        // of obj throws if the scheme holds something other than DailyScheduleItem.
        dataBinding.confirmBTN.setOnClickListener {
            if (dataBinding.viewPager.currentItem == 0) {
                // 日/历史
                val schemes = dataBinding.calendarView.selectedCalendar.schemes
                if (schemes == null || schemes.size <= 0) {
                    scheduleCurrentDay()
                    return@setOnClickListener
                }
                val dailyScheduleItem = schemes[0].obj as DailyScheduleItem
                if (dailyScheduleItem.type == 1) {
                    scheduleHistory()
                } else {
                    scheduleCurrentDay()
                }
            } else {
                // 周期
                scheduleCycle()
            }
        }

        dataBinding.monthTV.setOnClickListener {
            val selectTime = java.util.Calendar.getInstance()
            selectTime.set(java.util.Calendar.YEAR, mSelectedYear)
            selectTime.set(java.util.Calendar.MONTH, mSelectedMonth - 1)
            // The picker opens on the shown year and month. Its result's 0-based month is turned
            // back into a 1-based one before the calendar scrolls to day 1 of that month.
            chooseDate(null, TimePickerView.Type.YEAR_MONTH, {
                val selectedDate = java.util.Calendar.getInstance()
                selectedDate.time = it
                setCurrentMonth(
                    selectedDate.get(java.util.Calendar.YEAR),
                    selectedDate.get(java.util.Calendar.MONTH) + 1
                )
                dataBinding.calendarView.scrollToCalendar(
                    mSelectedYear, mSelectedMonth, 1,
                    true,
                    false
                )
            }, selectTime)
        }

        // Each new equipment list refreshes the header and then requests a token. The token
        // observer fetches the month's schedule, and the calendar data observer draws it as scheme
        // dates.
        viewModel.equipmentListLiveData.observe(this, Observer {
            refreshEquipmentAndData(it)
        })

        viewModel.tokenLiveData.observe(this, Observer {
            viewModel.getMonthSchedule()
        })

        viewModel.calendarDataLiveData.observe(this, Observer {
            dataBinding.calendarView.setSchemeDate(it)
        })

        // After any arrangement succeeds, the month is refetched so the calendar marks update, and
        // the sheet closes.
        viewModel.scheduleArrangeCallbackLiveData.observe(this, Observer {
            viewModel.getMonthSchedule()
            hideBottomSheet()
        })

    }

    /**
     * Sends fragment 0's historyClassRunIds together with the selected day's start-of-record
     * millis.
     */
    private fun scheduleHistory() {
        // 历史当天
        val currentScheduleFragment = fragmentArr[0] as CurrentScheduleFragment
        val selectTimeslots = currentScheduleFragment.historyClassRunIds

        viewModel.historyArrange(
            selectTimeslots,
            dataBinding.calendarView.selectedCalendar.timeInMillis
        )
    }

    override fun loadDate() {
        // Without the extra, nothing is set and the observer chain does not start. The cast to
        // ArrayList is unchecked.
        val serializableExtra =
            intent.getSerializableExtra("selectEquipmentItems") ?: return
        viewModel.equipmentListLiveData.value = serializableExtra as ArrayList<AreasBean>
    }

    /**
     * 设置当前显示的年月
     */
    private fun setCurrentMonth(year: Int, month: Int) {
        mSelectedYear = year
        mSelectedMonth = month
        // The label shows the 1-based month, and the same pair is copied into the view model.
        dataBinding.monthTV.text = "${year}年${month}月"
        viewModel.nowShowYear = year
        viewModel.nowShowMonth = month
    }

    private fun showBottomSheet(calendar: Calendar?) {

        // Any day before the start of tomorrow can only take the current schedule, so the
        // cycle tab is hidden and swiping is disabled. A null
        // calendar throws here.
        val tomorrowStart = java.util.Calendar.getInstance()
        // For example, if it is now 14:30 on 5 March, this yields 6 March 00:00:00.000, so any day
        // up to and including 5 March takes the first branch.
        tomorrowStart.add(java.util.Calendar.DAY_OF_YEAR, 1)
        tomorrowStart.set(java.util.Calendar.HOUR_OF_DAY, 0)
        tomorrowStart.set(java.util.Calendar.MINUTE, 0)
        tomorrowStart.set(java.util.Calendar.SECOND, 0)
        tomorrowStart.set(java.util.Calendar.MILLISECOND, 0)
        if (calendar!!.timeInMillis < tomorrowStart.timeInMillis) {
            // 时间早于明天,只显示当前排班
            dataBinding.tvRealisticSchedule.visibility = View.VISIBLE
            dataBinding.magicIndicator.visibility = View.GONE
            dataBinding.viewPager.currentItem = 0
            dataBinding.viewPager.setScrollable(false)
        } else {
            dataBinding.tvRealisticSchedule.visibility = View.GONE
            dataBinding.magicIndicator.visibility = View.VISIBLE
            // rlBottomHeader is only made visible here, and the first branch does not hide it.
            dataBinding.rlBottomHeader.visibility = View.VISIBLE
            dataBinding.viewPager.setScrollable(true)
        }

        // If the sheet is already open, only the pager is reset to page 0. Otherwise the sheet
        // slides up from one full height below to 0 over 240 ms.
        if (isBottomSheetExpand) {
            dataBinding.viewPager.currentItem = 0
        } else {
            val anim = ObjectAnimator.ofFloat(
                dataBinding.scheduleLL,
                "translationY",
                dataBinding.scheduleLL.height.toFloat(),
                0f
            )
            anim.duration = 240
            anim.addUpdateListener {
                dataBinding.scheduleLL.translationY = it.animatedValue as Float
                // The last animated frame equals the end value exactly, so this runs once at the
                // end. It scrolls the page so the calendar sits two item heights above the current
                // month view's itemEndY.
                if (it.animatedValue as Float == 0.0f) {
                    val monthViewPager = dataBinding.calendarView.monthViewPager
                    val monthView =
                        monthViewPager.findViewWithTag<ScheduleMonthView>(monthViewPager.currentItem)
                    dataBinding.scrollView.smoothScrollTo(
                        0,
                        monthView.itemEndY - monthView.itemHeight * 2
                    )
                }
            }
            anim.start()
        }
        isBottomSheetExpand = true
        dataBinding.scheduleLL.visibility = View.VISIBLE

        (fragmentArr[0] as CurrentScheduleFragment).setCalendar(calendar)
        val cycleScheduleFragment = fragmentArr[1] as CycleScheduleFragment
        cycleScheduleFragment.setCalendar(calendar)

        // This caps the sheet at half the screen. For example, on a 2000 px screen a measured
        // height of 1200 becomes 1000.
        if (dataBinding.scheduleLL.measuredHeight > ScreenUtils.getScreenHeight(mContext) / 2) {
            dataBinding.scheduleLL.layoutParams.height = ScreenUtils.getScreenHeight(mContext) / 2
        }
    }

    /**
     * 隐藏排班窗口
     */
    private fun hideBottomSheet(duration: Long = 240) {
        isBottomSheetExpand = false

        val height = dataBinding.scheduleLL.height.toFloat()
        val anim = ObjectAnimator.ofFloat(
            dataBinding.scheduleLL, "translationY",
            0f,
            height + 200
        )
        anim.duration = duration
        anim.addUpdateListener {
            dataBinding.scheduleLL.translationY = it.animatedValue as Float
            if ((it.animatedValue as Float) == height + 200) {
                dataBinding.scheduleLL.visibility = View.INVISIBLE
            }
        }
        anim.start()
    }

    /**
     * The title and fragment order fixes the page indices that the confirm button and other
     * methods cast by.
     */
    private fun initMagicIndicator() {
        titleArr.add(LanguageV2Util.getText("当前排班"))// 当前排班
        titleArr.add(LanguageV2Util.getText("周期排班"))// 周期排班

        fragmentArr.add(CurrentScheduleFragment())
        fragmentArr.add(CycleScheduleFragment())

        dataBinding.viewPager.adapter =
            FragmentViewPagerAdapter(supportFragmentManager, 1, titleArr, fragmentArr)

        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Relayout lets the pager fit the new page. After 200 ms the scroll view repeats the
            // same scroll as the end of showBottomSheet, keeping the calendar rows in view.
            override fun onPageSelected(position: Int) {
                dataBinding.viewPager.requestLayout()
                dataBinding.viewPager.postDelayed({
                    val monthViewPager = dataBinding.calendarView.monthViewPager
                    val monthView =
                        monthViewPager.findViewWithTag<ScheduleMonthView>(monthViewPager.currentItem)
                    dataBinding.scrollView.smoothScrollTo(
                        0,
                        monthView.itemEndY - monthView.itemHeight * 2
                    )
                }, 200)
            }

        })

        // The limit is set to the page count, 2, so neither fragment's page is torn down while the
        // user swipes between them, and their selections stay readable when confirm is pressed.
        dataBinding.viewPager.offscreenPageLimit = dataBinding.viewPager.adapter!!.count

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = MagicIndicatorNavigatorAdapter(titleArr, dataBinding.viewPager)
        commonNavigator.isAdjustMode = false
        dataBinding.magicIndicator.navigator = commonNavigator

        // Binding makes the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind(dataBinding.magicIndicator, dataBinding.viewPager)
    }

    /**
     * A relaunch with a new list replaces the observed value, which reruns the refresh chain. An
     * intent without the extra changes nothing.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        if (newIntent == null) return
        val serializableExtra =
            newIntent.getSerializableExtra("selectEquipmentItems") ?: return
        viewModel.equipmentListLiveData.value = serializableExtra as ArrayList<AreasBean>
    }

    /**
     * 刷新排班设备列表时调用
     */
    private fun refreshEquipmentAndData(selectEquipmentItems: List<AreasBean>?) {
        // An empty or null list hides the count and name views but still requests a token below.
        if (selectEquipmentItems.isNullOrEmpty()) {
            dataBinding.tvSuffix.visibility = View.GONE
            dataBinding.tvNum.visibility = View.GONE
            dataBinding.tvPrefix.visibility = View.GONE
            dataBinding.tvEquipmentName.visibility = View.GONE
        } else {
            dataBinding.tvSuffix.visibility = View.VISIBLE
            dataBinding.tvNum.visibility = View.VISIBLE
            dataBinding.tvPrefix.visibility = View.VISIBLE
            dataBinding.tvEquipmentName.visibility = View.VISIBLE

            dataBinding.tvNum.text = "${selectEquipmentItems.size}台"
            val builder = StringBuilder()
            for (areasBean in selectEquipmentItems) {
                builder.append(areasBean.name).append("、")
            }
            // Names are joined with a separator, and the trailing one is dropped. For example,
            // ["A", "B"] becomes "A、B".
            dataBinding.tvEquipmentName.text = builder.substring(0, builder.length - 1).toString()
        }

        viewModel.getMonthScheduleToken()
    }

    /**
     * 当前排班
     */
    private fun scheduleCurrentDay() {
        // Sends fragment 0's currentClassRunGroup with the selected day's millis.
        val currentScheduleFragment = fragmentArr[0] as CurrentScheduleFragment
        val selectTimeslots = currentScheduleFragment.currentClassRunGroup
        viewModel.dailyArrange(
            selectTimeslots,
            dataBinding.calendarView.selectedCalendar.timeInMillis
        )
    }

    /**
     * 周期排班
     */
    private fun scheduleCycle() {
        val cycleScheduleFragment = fragmentArr[1] as CycleScheduleFragment
        val cycleRepeatId = cycleScheduleFragment.getCycleGroupId()
        val startTime = cycleScheduleFragment.getStartTime()
        val endTime = cycleScheduleFragment.getEndTime()
        val selectTimeslots = cycleScheduleFragment.getCycleClassRunGroupList()

        // Only the start and end times are checked. A missing one shows a toast and nothing is
        // sent, while the repeat id and timeslots are passed as they are.
        if (startTime == null) {
            showShortToast(R.string.please_select_start_time)
            return
        }
        if (endTime == null) {
            showShortToast(R.string.please_select_end_time)
            return
        }
        viewModel.cycleArrange(cycleRepeatId, startTime, endTime, selectTimeslots)
    }
}
