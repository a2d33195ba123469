/*
 * Builds a task filter panel and posts the chosen criteria as a TF4TaskFilterEvent on the default
 * EventBus. In onCreateView, the event is read as JSON from a private SharedPreferences file.
 * Radio groups, date pickers and quick-range buttons then change that single filterParams object,
 * with the four Date fields tracking the chosen time bounds. Confirm copies those dates into the
 * event and posts it. restoreFilterData pushes the stored values back into the views, and
 * saveFilterData writes them out only when the save checkbox is on. Both of those need
 * onCreateView to have run first, because spf and filterParams are lateinit.
 */
package com.almetec.jy.jycreative.fragment.tf4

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
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.filter.FilterRestoreInterface
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * The fragment is its own listener for the three radio groups and for every clickable control, so
 * onCheckedChanged and onClick dispatch on view ids.
 */
class TF4TaskFilterFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener,
    FilterRestoreInterface {
    /**
     * Cached after the first inflation so that a later onCreateView returns the same hierarchy,
     * with its current selections and texts.
     */
    private var rootView: View? = null
    private var createStartTimeTV: TextView? = null
    private var createDeadlineTV: TextView? = null
    private var expectStartTimeTV: TextView? = null
    private var expectEndTimeTV: TextView? = null
    /**
     * Assigned only in onCreateView; reading either property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var spf: SharedPreferences
    private lateinit var filterParams: TF4TaskFilterEvent

    /**
     * A null value means that bound has not been chosen. A non-null value is copied into
     * filterParams as epoch milliseconds when confirm is pressed.
     */
    private var createStartDate: Date? = null
    private var createEndDate: Date? = null
    private var expectStartDate: Date? = null
    private var expectEndDate: Date? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning early also skips re-reading preferences, so unsaved in-memory changes to
        // filterParams are kept.
        if (rootView != null) {
            return rootView!!
        }
        spf = mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
        // If the stored entry yields no object, the elvis operator falls back to a fresh event, so
        // filterParams is never null afterwards.
        filterParams = JSON.parseObject(spf.getString("filter", ""), TF4TaskFilterEvent::class.java) ?: TF4TaskFilterEvent()
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_filter, null)
        // initView must run before initListener: it assigns the four time TextViews, and
        // initListener's ?. calls would silently skip unassigned ones.
        initView()
        initListener()
        getDate()
        return rootView
    }

    private fun initListener() {
        rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.setOnCheckedChangeListener(this)
        rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.setOnCheckedChangeListener(this)
        rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.setOnCheckedChangeListener(this)
        createStartTimeTV?.setOnClickListener(this)
        createDeadlineTV?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_one_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_three_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_half_year)?.setOnClickListener(this)
        expectStartTimeTV?.setOnClickListener(this)
        expectEndTimeTV?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.expect_near_one_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.expect_near_three_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.expect_near_half_year)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_clear_filter)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        // Updates the flag immediately, so saveFilterData sees the current checkbox state even if
        // confirm was never pressed.
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.setOnCheckedChangeListener { buttonView, isChecked ->
            filterParams.isSaveFilter = isChecked
        }
    }

    override fun initView() {
        createStartTimeTV = rootView?.findViewById(R.id.tv_create_start_time)
        createDeadlineTV = rootView?.findViewById(R.id.tv_create_deadline)
        expectStartTimeTV = rootView?.findViewById(R.id.tv_expect_start_time)
        expectEndTimeTV = rootView?.findViewById(R.id.tv_expect_end_time)
        val cb = rootView?.findViewById<CheckBox>(R.id.cb_save_filter)
        // The checkbox label is fetched through LanguageV2Util.getText, using the Chinese text as
        // the lookup key.
        cb?.text = LanguageV2Util.getText("保存筛选条件")
        super.initView()
    }

    /**
     * 单选框发生变化
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkId: Int) {
        // Each branch writes one field. For example, checking rb_task_plan sets objectType to 2
        // and rb_task_complete sets status to 1. Any other id, including the -1 a RadioGroup
        // reports after clearCheck, matches nothing and leaves filterParams unchanged.
        when (checkId) {
            R.id.rb_task_plan -> {
                filterParams.objectType = 2
            }
            R.id.rb_common_task -> {
                filterParams.objectType = 1
            }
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
        }
    }

    /**
     * Intentionally empty; onCreateView still calls it after the listeners are attached.
     */
    override fun getDate() {

    }

    /***
     * 控件被点击
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_clear_filter -> {
                // clearCheck calls onCheckedChanged with no matching id, so clearing the groups
                // does not reset filterParams; the new event created at the end of this branch
                // does.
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

                // Unchecking fires the checkbox listener, which writes false into the old event
                // just before it is replaced.
                val cb = rootView?.findViewById<CheckBox>(R.id.cb_save_filter)
                cb?.isChecked = false

                filterParams = TF4TaskFilterEvent()
            }

            R.id.tv_confirm -> {
                //发通知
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
                // The same filterParams instance is posted each time, so later edits in this
                // fragment change the object that subscribers received.
                EventBus.getDefault().post(filterParams)
            }

            /****************************** 创建时间 ***********************************/
            R.id.tv_create_start_time -> {
                // The picker opens at the previously chosen start, or at the current time if none
                // was chosen.
                val dateTime = Calendar.getInstance()
                dateTime.time = createStartDate ?: Date()
                // The lambda becomes a BaseActivity.OnTimePickerClickListener and runs only when
                // the user confirms a date in the picker.
                chooseDate({ date ->
                    filterParams.createStartTime = date.time
                    createStartDate = date
                    createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, dateTime)
            }
            R.id.tv_create_deadline -> {
                val dateTime = Calendar.getInstance()
                dateTime.time = createEndDate ?: Date()
                chooseDate({ date ->
                    filterParams.createEndTime = date.time
                    createEndDate = date
                    createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, dateTime)
            }
            // The quick range spans from one month ago to now. createTimeIndex records which
            // button (0, 1 or 2) was used, so restoreFilterData can re-check it. The !! calls
            // cannot fail because both dates were assigned just above.
            R.id.create_near_one_month -> {
                createStartDate = getSomeMonthAgoTime(1)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 0
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time)
            }
            // Same as the one-month branch, but going back three months, with index 1.
            R.id.create_near_three_month -> {
                createStartDate = getSomeMonthAgoTime(3)
                createEndDate = Date()

                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 1
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time)
            }
            // Same pattern, going back six months, with index 2.
            R.id.create_near_half_year -> {
                createStartDate = getSomeMonthAgoTime(6)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 2
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time)
            }

            /****************************** 期望时间 ***********************************/
            R.id.tv_expect_start_time -> {
                // The expected-time controls mirror the creation-time ones, but they write the
                // expect* fields and expectTimeIndex.
                val dateTime = Calendar.getInstance()
                dateTime.time = expectStartDate ?: Date()
                chooseDate({ date ->
                    filterParams.expectStartTime = date.time
                    expectStartDate = date
                    expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, dateTime)
            }
            R.id.tv_expect_end_time -> {
                val dateTime = Calendar.getInstance()
                dateTime.time = expectEndDate ?: Date()
                chooseDate({ date ->
                    filterParams.expectEndTime = date.time
                    expectEndDate = date
                    expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, dateTime)
            }
            // From one month ago to now, with expectTimeIndex 0. For example, pressing this at
            // 10:00 on 15 May gives 10:00 on 15 April to 10:00 on 15 May.
            R.id.expect_near_one_month -> {
                expectStartDate = getSomeMonthAgoTime(1)
                expectEndDate = Date()
                filterParams.expectStartTime = expectStartDate?.time
                filterParams.expectEndTime = expectEndDate?.time
                filterParams.expectTimeIndex = 0
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectStartDate!!.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectEndDate!!.time)
            }
            R.id.expect_near_three_month -> {
                expectStartDate = getSomeMonthAgoTime(3)
                expectEndDate = Date()
                filterParams.expectStartTime = expectStartDate?.time
                filterParams.expectEndTime = expectEndDate?.time
                filterParams.expectTimeIndex = 1
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectStartDate!!.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectEndDate!!.time)
            }
            R.id.expect_near_half_year -> {
                expectStartDate = getSomeMonthAgoTime(6)
                expectEndDate = Date()
                filterParams.expectStartTime = expectStartDate?.time
                filterParams.expectEndTime = expectEndDate?.time
                filterParams.expectTimeIndex = 2
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectStartDate!!.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectEndDate!!.time)
            }
        }
    }

    /**
     * A new TimePickerView is built on every call, with year-to-minute precision. A null Calendar
     * starts it at the current time.
     */
    fun chooseDate(onTimePickerClickListener: BaseActivity.OnTimePickerClickListener, data: Calendar?) {
        val pvTime = TimePickerView.Builder(mContext, TimePickerView.OnTimeSelectListener { date, v ->
            onTimePickerClickListener.onClick(date)
        })
            .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
            .setDate(data ?: Calendar.getInstance())
            .build()
        pvTime?.show()
    }

    /**
     * n个月之前的时间
     */
    private fun getSomeMonthAgoTime(month: Int): Date {
        // Calendar.add clamps the day of month when needed. For example, subtracting one month
        // from 31 March gives the last day of February, keeping the time of day.
        val now: Calendar = Calendar.getInstance()
        now.time = Date()
        now.add(Calendar.MONTH, -month)
        return now.time
    }

    /**
     * Each stored code is mapped back to its RadioButton. Setting isChecked on a button inside a
     * listened group fires onCheckedChanged, which writes the same value back into filterParams.
     */
    override fun restoreFilterData() {
        // 1 selects common task and 2 selects task plan. A null or any other value unchecks both.
        when (filterParams.objectType) {
            1 -> {
                rootView?.findViewById<RadioButton>(R.id.rb_task_plan)?.isChecked = false
                rootView?.findViewById<RadioButton>(R.id.rb_common_task)?.isChecked = true
            }
            2 -> {
                rootView?.findViewById<RadioButton>(R.id.rb_task_plan)?.isChecked = true
                rootView?.findViewById<RadioButton>(R.id.rb_common_task)?.isChecked = false
            }
            else -> {
                rootView?.findViewById<RadioButton>(R.id.rb_task_plan)?.isChecked = false
                rootView?.findViewById<RadioButton>(R.id.rb_common_task)?.isChecked = false
            }
        }
        when (filterParams.status) {
            0 -> {
                rootView?.findViewById<RadioButton>(R.id.rb_task_doing)?.isChecked = true
                rootView?.findViewById<RadioButton>(R.id.rb_task_complete)?.isChecked = false
            }
            1 -> {
                rootView?.findViewById<RadioButton>(R.id.rb_task_doing)?.isChecked = false
                rootView?.findViewById<RadioButton>(R.id.rb_task_complete)?.isChecked = true
            }
            else -> {
                rootView?.findViewById<RadioButton>(R.id.rb_task_doing)?.isChecked = false
                rootView?.findViewById<RadioButton>(R.id.rb_task_complete)?.isChecked = false
            }
        }
        // The else branch covers a null isOverdue, which leaves both delay buttons unchecked.
        when (filterParams.isOverdue) {
            true -> {
                rootView?.findViewById<RadioButton>(R.id.rb_delay_yes)?.isChecked = true
                rootView?.findViewById<RadioButton>(R.id.rb_delay_no)?.isChecked = false
            }
            false -> {
                rootView?.findViewById<RadioButton>(R.id.rb_delay_yes)?.isChecked = false
                rootView?.findViewById<RadioButton>(R.id.rb_delay_no)?.isChecked = true
            }
            else -> {
                rootView?.findViewById<RadioButton>(R.id.rb_delay_yes)?.isChecked = false
                rootView?.findViewById<RadioButton>(R.id.rb_delay_no)?.isChecked = false
            }
        }

        // The stored timestamps are turned back into the Date fields, so later pickers open at
        // them and confirm re-sends them.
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

        // RadioGroup.check only changes which button is marked; it does not call onClick. The
        // quick-range dates are therefore not recomputed from the current time, and the restored
        // timestamps remain.
        filterParams.createTimeIndex?.let {
            val group = rootView?.findViewById<RadioGroup>(R.id.radio_group_time)
            when (it) {
                0 -> {
                    group?.check(R.id.create_near_one_month)
                }
                1 -> {
                    group?.check(R.id.create_near_three_month)
                }
                2 -> {
                    group?.check(R.id.create_near_half_year)
                }
                else -> {
                    group?.clearCheck()
                }
            }
        }

        // Restores the expected end bound in the same way as the other three timestamps.
        filterParams.expectEndTime?.let {
            expectEndDate = Date(it)
            expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        // Re-marks the expected quick-range button from expectTimeIndex using the same 0, 1, 2
        // mapping. Any other non-null value clears the group.
        filterParams.expectTimeIndex?.let {
            val group = rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)
            when (it) {
                0 -> {
                    group?.check(R.id.expect_near_one_month)
                }
                1 -> {
                    group?.check(R.id.expect_near_three_month)
                }
                2 -> {
                    group?.check(R.id.expect_near_half_year)
                }
                else -> {
                    group?.clearCheck()
                }
            }
        }

        // Setting the checkbox also fires its listener, which writes the same isSaveFilter value
        // back into filterParams.
        val cb = rootView?.findViewById<CheckBox>(R.id.cb_save_filter)
        cb?.isChecked = filterParams.isSaveFilter
    }

    override fun saveFilterData() {
        if (filterParams.isSaveFilter) {
            // Stores the whole event, including the time indexes and the isSaveFilter flag, as
            // JSON under the "filter" key. apply() writes it asynchronously.
            spf.edit().putString("filter", JSON.toJSONString(filterParams)).apply()
        } else {
            // On SharedPreferences.Editor, putString with null removes the key, so the next
            // onCreateView finds no stored filter and starts from a fresh event.
            spf.edit().putString("filter", null).apply()
        }
    }

}
