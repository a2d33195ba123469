/*
 * Shows a chosen calendar day's shifts as chips and lets the user toggle them, with a second chip
 * list of saved shift combinations that can fill the top list in one tap. The view model's
 * combination list flows through LiveData into the bottom adapter. A bottom tap copies that
 * combination into the top adapter, one chip per shift. setCalendar rebuilds the top chips from
 * the day's schemes and swaps in a click listener that enforces rest-versus-shift exclusivity and
 * time-overlap checks. historyClassRunIds then reads the selection back from the top adapter's
 * isSame flags, so setCalendar must run after onCreateView has built the views.
 */
package com.almetec.jy.jycreative.fragment.schedule

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.schedule.ClassRunCombinationActivity
import com.almetec.jy.jycreative.adapter.schedule.ScheduleChipsAdapter
import com.almetec.jy.jycreative.adapter.schedule.ScheduleChipsWithTimeAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.schedule.DailyScheduleItem
import com.almetec.jy.jycreative.event.RefreshClassGroupListEvent
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.schedule.CurrentScheduleFragmentViewModel
import com.almetec.jy.jycreative.widget.MaxHeightRecyclerView
import com.haibin.calendarview.Calendar
import com.zalritra.common.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CurrentScheduleFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the combination list survives configuration changes for as long
     * as the fragment does.
     */
    private val viewModel: CurrentScheduleFragmentViewModel by lazy {
        ViewModelProvider(this).get(CurrentScheduleFragmentViewModel::class.java)
    }

    /**
     * 根布局view
     */
    private lateinit var rootView: View

    /**
     * 提示文字
     */
    private lateinit var tipTV: TextView

    /**
     * 顶部滚动轴列表
     */
    private lateinit var topRecyclerView: RecyclerView

    /**
     * 底部列表
     */
    private lateinit var bottomRecyclerView: MaxHeightRecyclerView

    /**
     * 顶部列表Adapter
     */
    private lateinit var topRecyclerViewAdapter: ScheduleChipsWithTimeAdapter

    /**
     * 底部列表Adapter
     */
    private lateinit var bottomRecyclerViewAdapter: ScheduleChipsAdapter
    /**
     * Set on each setCalendar call; this file does not read it back.
     */
    private var calendar: Calendar? = null

    /**
     * 当前操作的班次组合
     */
    var currentClassRunGroup: ClassGroup? = null
        private set

    /**
     * initView must run before initListener because the listeners are attached to the adapters it
     * creates. getDate comes last so the load finishes into an observer that is already
     * registered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = View.inflate(mContext, R.layout.fragment_current_schedule, null)
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun initView() {
        super.initView()
        tipTV = rootView.findViewById(R.id.tv_tip)
        topRecyclerView = rootView.findViewById(R.id.topRecyclerView)
        bottomRecyclerView = rootView.findViewById(R.id.bottomRecyclerView)
        // This horizontal manager is the default; setCalendar swaps it for a 4-column grid or
        // back, depending on the day's item type.
        topRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        topRecyclerView.addItemDecoration(SpacingItemDecoration(Util.dp2px(mContext, 10f), Util.dp2px(mContext, 10f)))
        topRecyclerViewAdapter = ScheduleChipsWithTimeAdapter(mContext, arrayListOf())
        topRecyclerView.adapter = topRecyclerViewAdapter
        bottomRecyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        bottomRecyclerView.addItemDecoration(SpacingItemDecoration(Util.dp2px(mContext, 10f), Util.dp2px(mContext, 10f)))
        // The 80dp cap applies in addition to the two-row height limit that the LiveData observer
        // sets later.
        MaxHeightRecyclerView.setMaxHeight(bottomRecyclerView, Util.dp2px(mContext, 80f))
        bottomRecyclerViewAdapter = ScheduleChipsAdapter(mContext, arrayListOf())
        bottomRecyclerView.adapter = bottomRecyclerViewAdapter
    }

    private fun initListener() {
        // Only the initial listener; setCalendar replaces it with a richer one whenever the day
        // has schemes.
        topRecyclerViewAdapter.setOnItemClickListener { item, position ->
            if (item.classRunList.size == 1) {
                item.classRunList[0].isGrey = !item.classRunList[0].isGrey
                topRecyclerViewAdapter.notifyItemChanged(position)
            }
        }
        bottomRecyclerViewAdapter.setOnItemClickListener { item: ClassGroup, _: Int ->
            currentClassRunGroup = JSON.parseObject(JSON.toJSONString(item), ClassGroup::class.java)
            val listData = topRecyclerViewAdapter.data
            listData.clear()
            for (classRun in currentClassRunGroup!!.classRunList) {
                val classGroup = ClassGroup()
                classGroup.classRunList = listOf(classRun)
                listData.add(classGroup)
            }
            topRecyclerViewAdapter.setNewData(listData)
        }
        rootView.findViewById<View>(R.id.manageClassGroupTV).setOnClickListener {
            ClassRunCombinationActivity.launch(mContext)
        }
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.existingClassGroupListLiveData.observe(viewLifecycleOwner, { list ->
            bottomRecyclerViewAdapter.setNewData(list)
            bottomRecyclerView.post {
                // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the full content
                // height. The list is then capped at 21dp plus two item heights. For example, at
                // density 3 with 100px items the cap is 63 + 200 = 263px, so only about two rows
                // show.
                bottomRecyclerView.measure(0, 0)
                if (bottomRecyclerView.measuredHeight > Util.dp2px(mContext, 21f) + bottomRecyclerViewAdapter.singleEquipmentItemHeight * 2) {
                    val layoutParams = bottomRecyclerView.layoutParams
                    layoutParams.height = Util.dp2px(mContext, 21f) + bottomRecyclerViewAdapter.singleEquipmentItemHeight * 2
                    bottomRecyclerView.layoutParams = layoutParams
                }
            }
        })
    }

    /**
     * Each call re-queries combinations; the result arrives through
     * existingClassGroupListLiveData.
     */
    override fun getDate() {
        viewModel.findClassGroup()
    }

    /**
     * 获取已选的班次组合id
     */
    val historyClassRunIds: List<Long>
        get() {
            // Collects the id of each top chip's first shift that is selected (isSame) and not
            // named "休息". The result is empty when nothing is selected.
            val classRunIds: MutableList<Long> = ArrayList()
            val listData = topRecyclerViewAdapter.data
            if (listData != null) {
                for (item in listData) {
                    if (item.classRunList[0].isSame && item.classRunList[0].name != "休息") {
                        classRunIds.add(item.classRunList[0].id)
                    }
                }
            }
            return classRunIds
        }

    @SuppressLint("SetTextI18n")
    fun setCalendar(calendar: Calendar) {
        // 24*60*60*1000 is 86,400,000 ms. Days earlier than one day from now hide the quick-pick
        // list and put the top chips under a colour filter.
        if (calendar.timeInMillis < System.currentTimeMillis() + 24 * 60 * 60 * 1000) {
            rootView.findViewById<View>(R.id.tv_quick_label).visibility = View.GONE
            bottomRecyclerView.visibility = View.GONE
            topRecyclerViewAdapter.isColorFilter = true
        } else {
            tipTV.visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.tv_quick_label).visibility = View.VISIBLE
            bottomRecyclerView.visibility = View.VISIBLE
            topRecyclerViewAdapter.isColorFilter = false
        }
        this.calendar = calendar
        val multiSelectItemList = ArrayList<ClassGroup>()
        // With no schemes the top list is cleared and no listener is installed, so the one from
        // initListener stays active.
        if (calendar.schemes == null || calendar.schemes.size == 0) {
            topRecyclerViewAdapter.setNewData(multiSelectItemList)
            return
        } else {
            // Only the first scheme's type picks the tip text, and it also gates the isSame
            // marking below.
            if (calendar.schemes[0].type == 1) {
                tipTV.text = "（点击某个班次致灰，即可取消）"
                tipTV.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color3))
            } else {
                tipTV.text = "（当天设备排班不一致，您可以统一排班！）"
                tipTV.setTextColor(ContextCompat.getColor(mContext, R.color.orange))
            }
            currentClassRunGroup = ClassGroup()
            currentClassRunGroup!!.classRunList = ArrayList()
            val currentDailyScheduleItem = calendar.schemes[0].obj as DailyScheduleItem
            // These ClassRun objects come from the application-wide list and are changed in place,
            // so their isSame flags persist there after this call.
            val currentClassRunList: List<ClassRun>? = MyApplication.getMyApplication().basicClassRunList
            // Type 1 builds one chip per basic shift in a 4-column grid. Each chip is marked
            // isSame when any scheme's classRunId matches that shift's id.
            if (currentDailyScheduleItem.type == 1) {
                if (currentClassRunList != null) {
                    for (classRun in currentClassRunList) {
                        classRun.isSame = false
                        if (calendar.schemes[0].type == 1) {
                            for (scheme in calendar.schemes) {
                                val o: DailyScheduleItem = scheme.obj as DailyScheduleItem
                                if (o.classRunId == classRun.id) {
                                    classRun.isSame = true
                                }
                            }
                        }
                        val classGroup = ClassGroup(3)
                        val classRunList: MutableList<ClassRun> = ArrayList()
                        classRunList.add(classRun)
                        classGroup.classRunList = classRunList
                        multiSelectItemList.add(classGroup)
                    }
                }
                topRecyclerView.layoutManager = GridLayoutManager(mContext, 4)
            } else {
                // Each scheme becomes its own chip that keeps the scheme type. Type-1 schemes also
                // add their shifts to currentClassRunGroup and take the group id from the first
                // shift.
                for (scheme in calendar.schemes) {
                    val classGroup = ClassGroup(scheme.type)
                    val o: DailyScheduleItem = scheme.obj as DailyScheduleItem
                    classGroup.classRunList = o.classRunList
                    multiSelectItemList.add(classGroup)
                    if (scheme.type == 1) {
                        currentClassRunGroup!!.classRunList.addAll(classGroup.classRunList)
                        currentClassRunGroup!!.id = classGroup.classRunList[0].classRunGroupId
                    }
                }
                topRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            }
            topRecyclerViewAdapter.setNewData(multiSelectItemList)
            topRecyclerViewAdapter.setOnItemClickListener { item, position ->
                val listData = topRecyclerViewAdapter.data
                // Looked up by position, which lines up with the chips only in the type-1 layout,
                // where the chips were built in basicClassRunList order.
                val itemClassRun = currentClassRunList?.getOrNull(position)
                if (item.classRunList.size == 1) {
                    if (currentDailyScheduleItem.type == 1) {
                        // Selecting "休息" clears every other selection first. Deselecting it just
                        // toggles the flag.
                        if (item.classRunList[0].name == "休息") {
                            if (!item.classRunList[0].isSame && listData != null) {
                                for (b in listData) {
                                    if (b.classRunList[0].name != "休息") {
                                        b.classRunList[0].isSame = false
                                    }
                                }
                            }
                            item.classRunList[0].isSame = !item.classRunList[0].isSame
                            topRecyclerViewAdapter.notifyDataSetChanged()
                        } else {
                            // Selecting a working shift first clears any selected "休息" chip, then
                            // refuses the tap with a toast if the shift overlaps one already
                            // selected.
                            if (!item.classRunList[0].isSame) {
                                var restPosition = 0
                                for (b in listData) {
                                    if (b.classRunList[0].name == "休息") {
                                        if (b.classRunList[0].isSame) {
                                            b.classRunList[0].isSame = false
                                            topRecyclerViewAdapter.notifyItemChanged(restPosition)
                                        }
                                    }
                                    restPosition++
                                }
                                if (compareTimeIsMerge(itemClassRun, listData)) {
                                    ToastUtil.showShort(context, "您选择的班次时间发生了冲突，请重新选择！")
                                    return@setOnItemClickListener
                                }
                                item.classRunList[0].isSame = !item.classRunList[0].isSame
                                topRecyclerViewAdapter.notifyItemChanged(position)
                            } else {
                                item.classRunList[0].isSame = !item.classRunList[0].isSame
                                topRecyclerViewAdapter.notifyItemChanged(position)
                            }
                        }
                    } else {
                        // On days that are not type 1, a tap only toggles the grey state.
                        item.classRunList[0].isGrey = !item.classRunList[0].isGrey
                        topRecyclerViewAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * 班次时间冲突判断
     */
    private fun compareTimeIsMerge(curClassRun: ClassRun?, currentClassRunList: List<ClassGroup>): Boolean {
        // If either end of the candidate shift is missing, it never conflicts.
        if (curClassRun?.startHhmm == null || curClassRun?.endHhmm == null) {
            return false
        }
        for (b in currentClassRunList) {
            if (b.classRunList[0].isSame) {
                val curStartSeconds: Long = StringBuilder(curClassRun?.startHhmm!!).let {
                    it.substring(0, 2).toLong() * 60 * 60 + it.substring(2).toLong() * 60
                }
                val curEndSeconds: Long = StringBuilder(curClassRun?.endHhmm!!).let {
                    it.substring(0, 2).toLong() * 60 * 60 + it.substring(2).toLong() * 60
                }
                // A selected shift with no start or end time is skipped.
                if (b.classRunList[0].startHhmm == null || b.classRunList[0].endHhmm == null) {
                    continue
                }
                val startSeconds: Long = StringBuilder(b.classRunList[0].startHhmm!!).let {
                    it.substring(0, 2).toLong() * 60 * 60 + it.substring(2).toLong() * 60
                }
                val endSeconds: Long = StringBuilder(b.classRunList[0].endHhmm!!).let {
                    it.substring(0, 2).toLong() * 60 * 60 + it.substring(2).toLong() * 60
                }
                // Half-open overlap test: 08:00-12:00 against 12:00-18:00 gives 43200 > 43200,
                // which is false, so back-to-back shifts are allowed.
                if (curStartSeconds < endSeconds && curEndSeconds > startSeconds) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 班次组合有变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshClassGroupList(event: RefreshClassGroupListEvent) {
        viewModel.findClassGroup()
    }
}
