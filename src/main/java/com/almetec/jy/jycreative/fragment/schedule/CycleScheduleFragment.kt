/*
 * Lets the user pick a date range and a cycle schedule: each cycle group from the view model
 * becomes a ViewPager page, and one custom page is always appended last. The view model's two
 * LiveData streams drive the UI: existing class groups fill the chip list, and each cycle-group
 * emission refills titleArr and fragmentArr and then rebuilds the pager and tab indicator through
 * initMagicIndicator. Chips are shown only while the custom page is selected, and tapping one adds
 * that group to the custom page. Callers read the selection back through getCycleGroupId,
 * getCycleClassRunGroupList and the date getters, which branch on whether the last page is
 * current.
 */
package com.almetec.jy.jycreative.fragment.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.magic_indicator.FragmentViewPagerAdapter
import com.almetec.jy.jycreative.adapter.magic_indicator.MagicIndicatorNavigatorAdapter
import com.almetec.jy.jycreative.adapter.schedule.ScheduleChipsAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.event.RefreshClassGroupListEvent
import com.almetec.jy.jycreative.event.RefreshClassRunRuleEvent
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.schedule.CycleScheduleFragmentViewModel
import com.almetec.jy.jycreative.widget.MaxHeightRecyclerView
import com.almetec.jy.jycreative.widget.schedule.WrapContentHeightViewPager
import java.util.Calendar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewpager.widget.ViewPager

class CycleScheduleFragment : BaseFragment() {

    private lateinit var startTimeTV: TextView
    private lateinit var endTimeTV: TextView

    private lateinit var recyclerView: MaxHeightRecyclerView
    private lateinit var magicIndicator: MagicIndicator
    private lateinit var viewPager: WrapContentHeightViewPager
    private lateinit var customFragment: CycleScheduleSubCustomFragment
    private lateinit var rootView: View
    /**
     * Kept so initMagicIndicator can remove the previous listener before it adds a new one when
     * the pager is rebuilt.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private lateinit var adapter: ScheduleChipsAdapter
    /**
     * Parallel to fragmentArr: entry i is the tab title for page i, and after initMagicIndicator
     * runs the custom page is the last entry of both lists.
     */
    private val titleArr: ArrayList<String> = arrayListOf()
    private val fragmentArr: ArrayList<Fragment> = arrayListOf()

    /**
     * Defaults to the moment the fragment is constructed, until the start date picker or
     * setCalendar replaces it.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Stays at this far-future default unless the user picks an end date.
     */
    private var endTime: Long = DateUtil.changeTimeToLong("yyyy-MM-dd", "2099-12-31")

    private val viewModel by lazy {
        ViewModelProvider(this).get(CycleScheduleFragmentViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = View.inflate(mContext, R.layout.fragment_cycle_schedule, null)
        // initView must run before initListener, which reads the lateinit adapter, text views and
        // customFragment that initView assigns; getDate comes last, after the observers are
        // registered.
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun initView() {
        super.initView()
        startTimeTV = rootView.findViewById(R.id.tv_start_time)
        endTimeTV = rootView.findViewById(R.id.tv_end_time)
        startTimeTV.text = "开始时间：" + DateUtil.changeYearMonthDate(startTime)
        endTimeTV.text = "结束时间：" + DateUtil.changeYearMonthDate(endTime)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                Util.dp2px(mContext, 10f),
                Util.dp2px(mContext, 10f)
            )
        )
        MaxHeightRecyclerView.setMaxHeight(recyclerView, Util.dp2px(mContext, 80f))
        adapter = ScheduleChipsAdapter(mContext, mutableListOf())
        recyclerView.adapter = adapter
        // This first call runs with empty lists, so the pager holds only the custom page until
        // cycle groups arrive.
        initMagicIndicator()
    }


    private fun initListener() {
        adapter.setOnItemClickListener { view, position ->
            val item = adapter.data[position]
            // Reads the customFragment field at click time, so the chip goes to whichever custom
            // page the latest pager rebuild created.
            customFragment.addClassGroup(item)
        }
        viewModel.existingClassGroupListLiveData.observe(viewLifecycleOwner, Observer {
            adapter.setNewData(it)
        })

        // Each emission rebuilds the whole page list: both lists are cleared and refilled with one
        // sub-page per cycle group, then initMagicIndicator appends a fresh custom page. A null
        // list leaves only the custom page.
        viewModel.cycleGroupListLiveData.observe(viewLifecycleOwner) {
            titleArr.clear()
            fragmentArr.clear()
            it?.forEach {
                val list = arrayListOf<ClassGroup>()
                it.cycleClassRunGroupDataList?.forEach {
                    val group = ClassGroup()
                    group.id = it.classRunGroupId
                    group.name = it.classRunGroupName
                    group.classRunList = it.classRunList
                    // An id of -1 marks a rest slot: its name and run list are replaced with one
                    // synthetic ClassRun, id -1, covering the whole day from 0000 to 2400.
                    if (group.id == -1L) {
                        group.name = "休息"
                        val list = arrayListOf<ClassRun>()
                        val classRun = ClassRun()
                        classRun.name = "休息"
                        classRun.simpleName = "休"
                        classRun.id = -1L
                        classRun.startHhmm = "0000"
                        classRun.endHhmm = "2400"
                        list.add(classRun)
                        group.classRunList = list
                    }
                    list.add(group)
                }
                titleArr.add(it.name)
                val cycleScheduleSubFragment = CycleScheduleSubFragment(list)
                // Stored so getCycleGroupId can report it while this page is selected.
                cycleScheduleSubFragment.cycleGroupId = it.id
                fragmentArr.add(cycleScheduleSubFragment)
            }
            initMagicIndicator()
        }

        startTimeTV.setOnClickListener {
            val instance = Calendar.getInstance()
            // The picker opens on the stored start date; the callback updates both the label and
            // the field.
            instance.timeInMillis = startTime
            (requireActivity() as BaseActivity).chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY, {
                startTimeTV.text = "开始时间：" + DateUtil.changeYearMonthDate(it)
                startTime = it.time
            }, instance)
        }

        endTimeTV.setOnClickListener {
            val instance = Calendar.getInstance()
            instance.timeInMillis = endTime
            (requireActivity() as BaseActivity).chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY, {
                endTimeTV.text = "结束时间：" + DateUtil.changeYearMonthDate(it)
                endTime = it.time
            }, instance)
        }
    }


    override fun getDate() {
        // Results arrive through the observers registered in initListener, not as return values.
        viewModel.findClassGroup()
        viewModel.getCycleGroupInfo()
    }


    private fun initMagicIndicator() {
        viewPager = rootView.findViewById(R.id.viewPager)
        magicIndicator = rootView.findViewById(R.id.magicIndicator)
        // A new custom page instance is created on every call, replacing the previous one in
        // customFragment.
        customFragment = CycleScheduleSubCustomFragment()
        titleArr.add(LanguageV2Util.getText("自定义"))
        fragmentArr.add(customFragment)

        // Index 0 means no cycle groups were added, so the custom page is shown first and its
        // chips must be visible; otherwise page 0 is a cycle group and the chips are hidden.
        if (fragmentArr.indexOf(customFragment) == 0) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }

        viewPager.setAdapter(
            FragmentViewPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                titleArr,
                fragmentArr
            )
        )
        // Without this, every rebuild would add another listener to the same pager.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The last page is always the custom one, so chips show only there; with two cycle
                // groups the count is 3 and only position 2 shows them.
                if (position == viewPager.adapter!!.count - 1) {
                    recyclerView.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.GONE
                }

                // Asks the newly selected page and the pager to lay out again so the pager's
                // sizing follows the page now shown.
                fragmentArr[position].view?.requestLayout()
                viewPager.requestLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
        // Keeps every page alive off screen, so sub-pages and the custom page keep their views
        // while the user switches tabs.
        viewPager.offscreenPageLimit = viewPager.adapter!!.count
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = MagicIndicatorNavigatorAdapter(titleArr, viewPager)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.grey_color2)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.jyy_light_blue)
                colorTransitionPagerTitleView.text = "● " + titleArr[index]
                colorTransitionPagerTitleView.textSize = 12f
                // Tapping a tab moves the pager; ViewPagerHelper.bind below moves the indicator
                // when the pager scrolls.
                colorTransitionPagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.jyy_light_blue
                    )
                )

                return linePagerIndicator
            }
        }
        // Tabs keep their own width and scroll instead of being stretched to fill the indicator.
        commonNavigator.isAdjustMode = false
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager)

        // Requests another layout of the first page 200 ms later, when its view has had time to be
        // created; the null-safe call skips it if not.
        viewPager.postDelayed({
            fragmentArr[0].view?.requestLayout()
        }, 200)

    }

    /**
     * Returns null while the custom page is selected; every other page is a
     * CycleScheduleSubFragment, so the cast holds and its cycleGroupId is returned.
     */
    fun getCycleGroupId(): Long? {
        return if (viewPager.currentItem == viewPager.adapter!!.count - 1) {
            null
        } else {
            (fragmentArr[viewPager.currentItem] as CycleScheduleSubFragment).cycleGroupId
        }
    }

    /**
     * Counterpart of getCycleGroupId: only the custom page yields a list, and any cycle-group page
     * gives null.
     */
    fun getCycleClassRunGroupList(): List<CycleScheduleItem.CycleClassRunGroup>? {
        return if (viewPager.currentItem == viewPager.adapter!!.count - 1) {
            (fragmentArr[viewPager.currentItem] as CycleScheduleSubCustomFragment).getCycleClassRunGroupList()
        } else {
            null
        }
    }

    /**
     * 获取开始时间
     */
    fun getStartTime(): Long? = startTime

    /**
     * 获取结束时间
     */
    fun getEndTime(): Long? = endTime


    /**
     * Only moves the start date; a null calendar sets it to 0, the epoch, and the label is
     * refreshed to match.
     */
    fun setCalendar(calendar: com.haibin.calendarview.Calendar?) {
        startTime = calendar?.timeInMillis ?: 0
        startTimeTV.text = "开始时间：" + DateUtil.changeYearMonthDate(startTime)
    }

    /**
     * Runs on the main thread; reloading the cycle groups rebuilds the pager through the
     * cycleGroupListLiveData observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshClassRunRuleEvent) {
        viewModel.getCycleGroupInfo()
    }

    /**
     * Reloads existing class groups so the chip list refreshes through its observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshClassGroupList(event: RefreshClassGroupListEvent) {
        viewModel.findClassGroup()
    }
}
