/*
 * A filter panel for task lists: the user picks a task type, a status, an overdue flag, a creation
 * date range and an expect date range (by picker or by one, three or six month presets), and an
 * area arrives over EventBus. Every choice is written straight into one shared TF4TaskFilterEvent
 * held in filterParams. onCreateView loads that object from SharedPreferences, inflates the
 * layout, sets the localized labels, binds the listeners and then pushes the loaded values back
 * into the widgets. Confirm posts filterParams on EventBus, and saveFilterData writes it back to
 * storage only while its save flag is set.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.EventBusCategoryBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

/**
 * The fragment is its own RadioGroup and click listener, so onCheckedChanged and onClick each
 * branch on the view id. Every radio button and clickable label therefore needs an id that is
 * unique across all groups.
 */
class LpaTaskFilterFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Kept after the first inflate so that a later onCreateView call returns the same view tree,
     * with its listeners and current selections, without loading the cached filter again.
     */
    private var rootView: View? = null
    /**
     * Date copies of the chosen range bounds. They seed the date picker's starting value and are
     * copied back into filterParams on confirm. All four are null until a picker, a preset or
     * restored data sets them, and the clear button nulls them again.
     */
    private var createStartDate: Date? = null
    private var createEndDate: Date? = null

    private var expectStartDate: Date? = null
    private var expectEndDate: Date? = null

    /**
     * Values stored in filterParams.objectType. The type radio group writes TYPE_TASK, TYPE_PLAN
     * or TYPE_REMIND; the last two both show up as the plan button when restoring.
     */
    companion object {
        const val TYPE_TASK = 5//整改任务
        const val TYPE_PLAN = 6//检查任务
        const val TYPE_REMIND = 7
    }

    private var preTopId: Long = 0

    /**
     * Set in onCreateView before any listener can fire, and replaced by a new object when the user
     * clears. The picker callbacks read this property when they run, not when they were created,
     * so they always write into the current object.
     */
    private lateinit var filterParams: TF4TaskFilterEvent

    /**
     * Assigned in initListener, so they are still null during initView. Any code that writes dates
     * to them must run after initListener.
     */
    private var createStartTimeTV: TextView? = null
    private var createDeadlineTV: TextView? = null
    private var expectStartTimeTV: TextView? = null
    private var expectEndTimeTV: TextView? = null

    private lateinit var spf: SharedPreferences
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A second onCreateView on the same instance skips loading and binding and returns the
        // existing tree as it is.
        if (null != rootView) {
            return rootView
        }
        // The preferences file name comes from getFilterCacheKey, so each key keeps its own saved
        // filter under the single "filter" entry.
        spf = mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
        // If no usable JSON is stored and the parse returns null, the elvis operator falls back to
        // a new default filter. The rest of the class relies on filterParams never being null.
        filterParams = JSON.parseObject(spf.getString("filter", ""), TF4TaskFilterEvent::class.java)
                ?: TF4TaskFilterEvent()
        rootView = View.inflate(mContext, R.layout.fragment_lpa_task_filter, null)
        // Order matters here. initView sets the placeholder labels first, and initListener then
        // assigns the TextView fields and ends in restoreFilterData, so restored dates overwrite
        // the placeholders rather than the other way round.
        initView()
        initListener()
        getDate()
        return rootView
    }

    private fun initListener() {
        rootView?.run {
            // All three groups share one handler. Because the listeners are attached before
            // restoreFilterData runs, the check() calls made while restoring fire onCheckedChanged
            // and write the values back into filterParams.
            findViewById<RadioGroup>(R.id.rg_task_type)?.setOnCheckedChangeListener(this@LpaTaskFilterFragment)
            findViewById<RadioGroup>(R.id.rg_task_status)?.setOnCheckedChangeListener(this@LpaTaskFilterFragment)
            findViewById<RadioGroup>(R.id.rg_delay)?.setOnCheckedChangeListener(this@LpaTaskFilterFragment)
            createStartTimeTV = findViewById(R.id.tv_create_start_time)
            createStartTimeTV?.setOnClickListener(this@LpaTaskFilterFragment)
            createDeadlineTV = findViewById(R.id.tv_create_deadline)
            createDeadlineTV?.setOnClickListener(this@LpaTaskFilterFragment)
            findViewById<TextView>(R.id.create_near_one_month)?.setOnClickListener(this@LpaTaskFilterFragment)
            findViewById<TextView>(R.id.create_near_three_month)?.setOnClickListener(this@LpaTaskFilterFragment)
            findViewById<TextView>(R.id.create_near_half_year)?.setOnClickListener(this@LpaTaskFilterFragment)
            expectStartTimeTV = findViewById<TextView>(R.id.tv_expect_start_time)
            expectStartTimeTV?.setOnClickListener(this@LpaTaskFilterFragment)
            expectEndTimeTV = findViewById<TextView>(R.id.tv_expect_end_time)
            expectEndTimeTV?.setOnClickListener(this@LpaTaskFilterFragment)
            findViewById<TextView>(R.id.expect_near_one_month)?.setOnClickListener(this@LpaTaskFilterFragment)
            findViewById<TextView>(R.id.expect_near_three_month)?.setOnClickListener(this@LpaTaskFilterFragment)
            findViewById<TextView>(R.id.expect_near_half_year)?.setOnClickListener(this@LpaTaskFilterFragment)

            findViewById<TextView>(R.id.tv_clear)?.setOnClickListener(this@LpaTaskFilterFragment)
            findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this@LpaTaskFilterFragment)
            // Mirrors the checkbox straight into filterParams.isSaveFilter. Both restoring and
            // clearing set isChecked, which also runs this listener.
            findViewById<CheckBox>(R.id.cb_save_filter)?.setOnCheckedChangeListener { _, isChecked ->
                filterParams.isSaveFilter = isChecked
            }
        }
        // Runs last so that the date TextView fields already exist and the radio listeners are
        // already attached.
        restoreFilterData()
    }

    /**
     * Only sets localized display text through LanguageV2Util. It assigns no listeners or state,
     * and the date labels start as the picker placeholder until restoreFilterData replaces them.
     */
    override fun initView() {
        rootView?.run {
            findViewById<CheckBox>(R.id.cb_save_filter)?.text = LanguageV2Util.getText("保存筛选条件")
            findViewById<TextView>(R.id.tv_clear)?.text = LanguageV2Util.getText("清空")
            findViewById<TextView>(R.id.tv_fillter)?.text = LanguageV2Util.getText("筛选")
            findViewById<TextView>(R.id.tv_confirm)?.text = LanguageV2Util.getText("确定")
            findViewById<TextView>(R.id.tv_task_left)?.text = LanguageV2Util.getText("任务类型") + "："
            findViewById<RadioButton>(R.id.rb_task)?.text = LanguageV2Util.getText("整改任务")
            findViewById<RadioButton>(R.id.rb_plan)?.text = LanguageV2Util.getText("检查任务")
            findViewById<TextView>(R.id.tv_status_left)?.text = LanguageV2Util.getText("状态") + "："
            findViewById<RadioButton>(R.id.rb_task_doing)?.text = LanguageV2Util.getText("进行中")
            findViewById<RadioButton>(R.id.rb_task_complete)?.text = LanguageV2Util.getText("已完成")
            findViewById<TextView>(R.id.tv_delay_left)?.text = LanguageV2Util.getText("是否延期") + "："
            findViewById<RadioButton>(R.id.rb_delay_no)?.text = LanguageV2Util.getText("否")
            findViewById<RadioButton>(R.id.rb_delay_yes)?.text = LanguageV2Util.getText("是")
            findViewById<TextView>(R.id.tv_create_data)?.text = LanguageV2Util.getText("创建日期")
            findViewById<TextView>(R.id.tv_create_start_time)?.text = LanguageV2Util.getText("选择时间")
            findViewById<TextView>(R.id.tv_create_deadline)?.text = LanguageV2Util.getText("选择时间")
            findViewById<TextView>(R.id.create_near_one_month)?.text = LanguageV2Util.getText("过去一个月")
            findViewById<TextView>(R.id.create_near_three_month)?.text = LanguageV2Util.getText("过去三个月")
            findViewById<TextView>(R.id.create_near_half_year)?.text = LanguageV2Util.getText("过去半年")
            findViewById<TextView>(R.id.tv_create_data_expect)?.text = LanguageV2Util.getText("创建日期")
            findViewById<TextView>(R.id.tv_expect_start_time)?.text = LanguageV2Util.getText("选择时间")
            findViewById<TextView>(R.id.tv_expect_end_time)?.text = LanguageV2Util.getText("选择时间")
            findViewById<TextView>(R.id.expect_near_one_month)?.text = LanguageV2Util.getText("过去一个月")
            findViewById<TextView>(R.id.expect_near_three_month)?.text = LanguageV2Util.getText("过去三个月")
            findViewById<TextView>(R.id.expect_near_half_year)?.text = LanguageV2Util.getText("过去半年")
        }
    }

    /**
     * Pushes every field of filterParams into the widgets. An unmatched or null value clears the
     * matching group instead of leaving the previous selection.
     */
    override fun restoreFilterData() {
        // Restoring a saved 7 checks the plan button, and the listener then sets objectType again
        // from the current company model. It stays 7 only if that model is still 43; otherwise it
        // becomes 6.
        when (filterParams.objectType) {
            TYPE_TASK -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.check(R.id.rb_task)
            }
            TYPE_REMIND, TYPE_PLAN -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.check(R.id.rb_plan)
            }
            else -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.clearCheck()
            }
        }
        // status is coded 0 for in progress and 1 for completed; any other value, including null,
        // unchecks both buttons.
        when (filterParams.status) {
            0 -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.check(R.id.rb_task_doing)
            }
            1 -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.check(R.id.rb_task_complete)
            }
            else -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.clearCheck()
            }
        }
        // isOverdue is a three-state Boolean: true and false pick a button, and null means no
        // overdue filter.
        when (filterParams.isOverdue) {
            true -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.check(R.id.rb_delay_yes)
            }
            false -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.check(R.id.rb_delay_no)
            }
            else -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.clearCheck()
            }
        }

        // Saved times are epoch milliseconds. Each non-null bound rebuilds the matching Date
        // field, so the picker opens on it, and shows its formatted label.
        filterParams.createStartTime?.let {
            createStartDate = Date(it)
            createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        filterParams.createEndTime?.let {
            createEndDate = Date(it)
            createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        filterParams.expectStartTime?.let {
            expectStartDate = Date(it)
            expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        filterParams.expectEndTime?.let {
            expectEndDate = Date(it)
            expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        // Only the area name is displayed. areaId is kept inside filterParams and is not checked
        // against the label.
        filterParams.areaName?.let {
            rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = it
        }
        filterParams.issueTypeName?.let {
            rootView?.findViewById<TextView>(R.id.tv_problem_type_name)?.text = it
        }
        // The radio handlers here only ever assign 5, 6 or 7, so this branch runs only when
        // objectType 3 came from the stored JSON. It re-posts the saved issue type and chosen
        // values as a category event so that subscribers get the selection back.
        if (filterParams.objectType == 3 && filterParams.issueTypeBean != null && filterParams.chooseAdviseTypeValueList.isNotEmpty()) {
            val eventBusCategoryBean = EventBusCategoryBean(filterParams.issueTypeBean, filterParams.chooseAdviseTypeValueList)
            EventBus.getDefault().post(EventFilterBean(eventBusCategoryBean, null, null, -1))
        }
        // The preset index is 0, 1 or 2 for one, three or six months. Null leaves the group as it
        // is; any other number clears it.
        filterParams.createTimeIndex?.let {
            when (it) {
                0 -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.check(R.id.create_near_one_month)
                }
                1 -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.check(R.id.create_near_three_month)
                }
                2 -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.check(R.id.create_near_half_year)
                }
                else -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.clearCheck()
                }
            }
        }
        filterParams.expectTimeIndex?.let {
            when (it) {
                0 -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.check(R.id.expect_near_one_month)
                }
                1 -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.check(R.id.expect_near_three_month)
                }
                2 -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.check(R.id.expect_near_half_year)
                }
                else -> {
                    rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.clearCheck()
                }
            }
        }
        // Setting this also runs the checkbox listener, which writes the same value back into
        // filterParams.
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = filterParams.isSaveFilter

    }

    /**
     * Serializes the whole filter object under "filter" only while saving is enabled. Otherwise it
     * stores null, which SharedPreferences treats as removing the key, so the next onCreateView
     * falls back to a default filter.
     */
    override fun saveFilterData() {
        if (filterParams.isSaveFilter) {
            spf.edit().putString("filter", JSON.toJSONString(filterParams)).apply()
        } else {
            spf.edit().putString("filter", null).apply()
        }
    }

    /**
     * clearCheck() reports checkedId -1, which matches none of the branches, so unchecking a group
     * leaves the old value in filterParams. The clear button works around this by replacing the
     * whole object.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_task_doing -> {
                filterParams.status = 0
            }
            R.id.rb_task_complete -> {
                filterParams.status = 1
            }
            R.id.rb_delay_yes -> {
                filterParams.isOverdue = true
            }
            R.id.rb_delay_no -> {
                filterParams.isOverdue = false
            }
            R.id.rb_task -> {//整改任务
                filterParams.objectType = TYPE_TASK
            }
            // The plan button's objectType depends on the global company model type, which is read
            // each time the button is checked.
            R.id.rb_plan -> {
                // company model 43 filters the remind type instead of the plan type
                filterParams.objectType = if (MyApplication.getMyApplication().companyModelType == 43) {
                    TYPE_REMIND
                } else {
                    TYPE_PLAN
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Resets the widgets, Date fields and labels, and then swaps in a new default filter.
            // Unchecking the save box first also writes false into the old object through its
            // listener. Nothing is persisted here; the stored entry changes only when
            // saveFilterData next runs.
            R.id.tv_clear -> {
                rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.clearCheck()
                rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.clearCheck()
                rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.clearCheck()

                createStartTimeTV?.text = ""
                createDeadlineTV?.text = ""
                expectStartTimeTV?.text = ""
                expectEndTimeTV?.text = ""
                rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.clearCheck()
                rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.clearCheck()
                createStartDate = null
                createEndDate = null
                expectStartDate = null
                expectEndDate = null

                rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_problem_type_name)?.text = ""
                preTopId = 0

                rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = false
                // Replaced last, because the clearCheck calls above do not reset fields, as
                // onCheckedChanged ignores -1.
                filterParams = TF4TaskFilterEvent()
            }
            // The picker opens on the current start bound if there is one, otherwise on now. On
            // selection the callback updates the Date field, the epoch millis in filterParams and
            // the label together. The preset index is left as it is.
            R.id.tv_create_start_time -> {
                var calendar = Calendar.getInstance()
                createStartDate?.let {
                    calendar.time = it
                }
                chooseDate(BaseActivity.OnTimePickerClickListener { data ->
                    createStartDate = data
                    filterParams.createStartTime = data.time
                    createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(data.time)
                }, calendar)
            }
            R.id.tv_create_deadline -> {
                var calendar = Calendar.getInstance()
                createEndDate?.let {
                    calendar.time = it
                }
                chooseDate(BaseActivity.OnTimePickerClickListener { data ->
                    createEndDate = data
                    filterParams.createEndTime = data.time
                    createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(data.time)
                }, calendar)
            }
            // Presets set both bounds at once: the start is the given number of months back from
            // now and the end is now. They also record the preset index so that restoreFilterData
            // can re-check the same button.
            R.id.create_near_one_month -> {
                var start = getSomeMonthAgoTime(1)
                createStartDate = start
                var end = Date()
                createEndDate = end
                filterParams.createStartTime = start.time
                filterParams.createEndTime = end.time
                filterParams.createTimeIndex = 0
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(start.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(end.time)
            }
            R.id.create_near_three_month -> {
                var start = getSomeMonthAgoTime(3)
                createStartDate = start
                var end = Date()
                createEndDate = end
                filterParams.createStartTime = start.time
                filterParams.createEndTime = end.time
                filterParams.createTimeIndex = 1
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(start.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(end.time)
            }
            R.id.create_near_half_year -> {
                var start = getSomeMonthAgoTime(6)
                createStartDate = start
                var end = Date()
                createEndDate = end
                filterParams.createStartTime = start.time
                filterParams.createEndTime = end.time
                filterParams.createTimeIndex = 2
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(start.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(end.time)
            }
            // Same flow as the creation range pickers, but for the expect range fields.
            R.id.tv_expect_start_time -> {
                var calendar = Calendar.getInstance()
                expectStartDate?.let {
                    calendar.time = it
                }
                chooseDate(BaseActivity.OnTimePickerClickListener { data ->
                    expectStartDate = data
                    filterParams.expectStartTime = data.time
                    expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(data.time)
                }, calendar)
            }
            R.id.tv_expect_end_time -> {
                var calendar = Calendar.getInstance()
                expectEndDate?.let {
                    calendar.time = it
                }
                chooseDate(BaseActivity.OnTimePickerClickListener { data ->
                    expectEndDate = data
                    filterParams.expectEndTime = data.time
                    expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(data.time)
                }, calendar)
            }
            // Same preset logic as the creation range, written to the expect fields and
            // expectTimeIndex.
            R.id.expect_near_one_month -> {
                var start = getSomeMonthAgoTime(1)
                expectStartDate = start
                var end = Date()
                expectEndDate = end
                filterParams.expectStartTime = start.time
                filterParams.expectEndTime = end.time
                filterParams.expectTimeIndex = 0
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(start.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(end.time)
            }
            R.id.expect_near_three_month -> {
                var start = getSomeMonthAgoTime(3)
                expectStartDate = start
                var end = Date()
                expectEndDate = end
                filterParams.expectStartTime = start.time
                filterParams.expectEndTime = end.time
                filterParams.expectTimeIndex = 1
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(start.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(end.time)
            }
            R.id.expect_near_half_year -> {
                var start = getSomeMonthAgoTime(6)
                expectStartDate = start
                var end = Date()
                expectEndDate = end
                filterParams.expectStartTime = start.time
                filterParams.expectEndTime = end.time
                filterParams.expectTimeIndex = 2
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(start.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(end.time)
            }
            // Copies any non-null Date bound into filterParams before posting, so the millis match
            // the Date fields. A null Date leaves the stored millis unchanged.
            R.id.tv_confirm -> {
                createStartDate?.let {
                    filterParams.createStartTime = it.time
                }
                createEndDate?.let {
                    filterParams.createEndTime = it.time
                }
                expectStartDate?.let {
                    filterParams.expectStartTime = it.time
                }
                expectEndDate?.let {
                    filterParams.expectEndTime = it.time
                }
                // Posts this same mutable instance on the default EventBus, so subscribers get the
                // object the fragment keeps editing.
                EventBus.getDefault().post(filterParams)
            }
        }
    }

    /**
     * Opens a picker with minute precision, starting at the given calendar or at now when it is
     * null, and passes the chosen Date to the listener.
     */
    fun chooseDate(onTimePickerClickListener: BaseActivity.OnTimePickerClickListener, data: Calendar?) {
        val chooseBuilder = TimePickerView.Builder(mContext) { date, v -> onTimePickerClickListener.onClick(date) }
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setDate(data ?: Calendar.getInstance())
                .build()
        chooseBuilder?.show()
    }

    override fun getDate() {

    }

    /**
     * Calendar.add clamps the day to the target month's length. For example, three months back
     * from May 31 at 10:00 gives February 28, or 29 in a leap year, at 10:00, with the time of day
     * kept.
     */
    private fun getSomeMonthAgoTime(month: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = java.util.Date()
        calendar.add(Calendar.MONTH, -month)
        return calendar.time
    }

    /**
     * Calls the base handler first, then takes only the last area in the list as the filter's area
     * id and name. A null or empty list leaves both unchanged.
     */
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        event?.let {
            if (it.eventBusAreaBean != null && it.eventBusAreaBean.areas != null && it.eventBusAreaBean.areas.size > 0) {
                rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = it.eventBusAreaBean.areas[it.eventBusAreaBean.areas.size - 1].name
                filterParams.areaId = it.eventBusAreaBean.areas[it.eventBusAreaBean.areas.size - 1].id
                filterParams.areaName = it.eventBusAreaBean.areas[it.eventBusAreaBean.areas.size - 1].name
            }
        }
    }


}
