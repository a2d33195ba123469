/*
 * Lets the user create or edit a recurring meeting rule for one subject: daily, weekly, monthly on
 * a date, or monthly on a fixed week and weekday, each with a time of day and a notice value.
 * onCreate reads the launch extras, initView fills the screen from an existing rule in edit mode,
 * and loadDate fetches the subject's rules to copy their config id onto the rule being edited.
 * Picker clicks store zero-based indices and show or hide the rows each rule type needs. Confirm
 * writes the indices, time and notice into the shared rule object, sends it with addRule, and on
 * success posts a summary bean on EventBus and closes.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.EmeetingSubjectConfigRule
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.utils.DateUtil

import org.greenrobot.eventbus.EventBus

import java.util.Calendar

class NewRuleActivity : BaseActivity(), View.OnClickListener {

    /**
     * The TYPE values are one more than each type's position in ruleList, so a type converts to a
     * picker index by subtracting 1 and back by adding 1.
     */
    companion object {
        @JvmStatic
        val TYPE_DAY = 1
        @JvmStatic
        val TYPE_WEEK = 2
        @JvmStatic
        val TYPE_MONTH = 3
        @JvmStatic
        val TYPE_MONTH_WEEK = 4

        @JvmStatic
        fun launch(context: Context, subjectId: Long, createType: Int, isEdit: Boolean, emeetingSubjectConfigRule: EmeetingSubjectConfigRule?) {
            val launcher = Intent(context, NewRuleActivity::class.java)
            launcher.putExtra("createType", createType)
            launcher.putExtra("subjectId", subjectId)
            launcher.putExtra("isEdit", isEdit)
            if (emeetingSubjectConfigRule != null) {
                launcher.putExtra("emeetingSubjectConfigRule", emeetingSubjectConfigRule as java.io.Serializable)
            }
            context.startActivity(launcher)
        }
    }

    /**
     * Indices below are zero-based positions in the matching lists; confirm adds 1 to each before
     * storing it on the rule.
     */
    private var createType = 0
    private var subjectId: Long = 0
    private var isEdit = false
    private var ruleIndex = 0
    private var dateIndex = 0
    private var weekIndex = 0
    private var weekDayIndex = 0

    /**
     * Only HOUR_OF_DAY and MINUTE of this calendar are read, both when saving and when showing the
     * time.
     */
    private var selectTime: Calendar = Calendar.getInstance()

    /**
     * Daily, weekly, monthly and monthly fixed week, in the order TYPE_DAY through
     * TYPE_MONTH_WEEK.
     */
    private val ruleList = listOf("每日", "每周", "每月", "每月固定周")
    private val weekList = listOf("第1周", "第2周", "第3周", "第4周", "第5周")
    private val weekDayList = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * Day labels 1 to 31, so position i holds day i + 1; for example index 14 shows day 15.
     */
    private val dateList = ArrayList<String>().apply {
        for (i in 1..31) {
            add("${i}号")
        }
    }

    /**
     * This one object is edited in place, sent by addRule and attached to the summary bean; in
     * edit mode initView replaces it with the rule from the intent.
     */
    private var meetingSubjectConfigRule : EmeetingSubjectConfigRule = EmeetingSubjectConfigRule()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_rule)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        }
        subjectId = intent.getLongExtra("subjectId", 0)
        // With no createType extra the value is 6; it is only passed on to MeetingCreateBean.
        createType = intent.getIntExtra("createType", 6)
        isEdit = intent.getBooleanExtra("isEdit", false)
        // initView runs before loadDate, so the config id set in loadDate's callback lands on the
        // rule from the intent in edit mode, not on the default object initView replaced.
        initView()
        initListener()
        loadDate()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_select_rule).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_select_date).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_select_week).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_select_week_day).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_select_time).setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_emeeting_create, menu)
        return true
    }

    /**
     * Every item returns true, including ones matched by neither branch.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.confirm -> {
                meetingSubjectConfigRule.emeetingSubjectId = subjectId
                meetingSubjectConfigRule.minute = selectTime.get(Calendar.MINUTE)
                meetingSubjectConfigRule.hour = selectTime.get(Calendar.HOUR_OF_DAY)
                // weekday, week and monthday are all written whatever the type; with untouched
                // pickers they are 1, 1 and 1.
                meetingSubjectConfigRule.weekday = weekDayIndex + 1
                meetingSubjectConfigRule.week = weekIndex + 1
                meetingSubjectConfigRule.monthday = dateIndex + 1
                // An empty notice field stores 0; otherwise the text is parsed as an Int.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_value).text.toString())) {
                    meetingSubjectConfigRule.noticeHour = 0
                } else {
                    meetingSubjectConfigRule.noticeHour = findViewById<EditText>(R.id.et_value).text.toString().toInt()
                }
                // The summary is built only in the success callback, after the server has accepted
                // the rule.
                val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // Builds the rule summary shown on the create screen
                        val meetingCreateBean = MeetingCreateBean(createType, 81)
                        // Same labels as the field list, so weekday 1 maps to the first entry; a
                        // weekday of 0 or less gives an empty label.
                        val weekDayList = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
                        val weekDay = if (meetingSubjectConfigRule.weekday > 0) weekDayList[meetingSubjectConfigRule.weekday - 1] else ""
                        // Minutes below 10 get a leading zero, hours do not: hour 9, minute 5
                        // gives "9:05".
                        var time = if (meetingSubjectConfigRule.minute < 10) "${meetingSubjectConfigRule.hour}:0${meetingSubjectConfigRule.minute}" else "${meetingSubjectConfigRule.hour}:${meetingSubjectConfigRule.minute}"
                        var title = ""
                        // Any type other than 1, 2 or 3 takes the final fixed-week branch. Example
                        // with hour 9, minute 5: monthly with monthday 15 gives "15日/9:05"; fixed
                        // week with week 2 and weekday 3 gives "第2周/周三/9:05".
                        if (meetingSubjectConfigRule.type == TYPE_DAY) {
                            title = "每日"
                        } else if (meetingSubjectConfigRule.type == TYPE_MONTH) {
                            title = "每月"
                            time = "${meetingSubjectConfigRule.monthday}日/${time}"
                        } else if (meetingSubjectConfigRule.type == TYPE_WEEK) {
                            title = "每周"
                            time = "${weekDay}/${time}"
                        } else {
                            title = "每月固定周"
                            time = "第${meetingSubjectConfigRule.week}周/${weekDay}/${time}"
                        }
                        meetingCreateBean.setTitleValue(title)
                        meetingCreateBean.value = time
                        meetingCreateBean.setIsNotShowTopEmptyView(true)
                        meetingCreateBean.setEdit(isEdit)
                        meetingCreateBean.emeetingSubjectConfigRule = meetingSubjectConfigRule
                        // The id is copied only when the rule already has one, as an edited rule
                        // from the intent does.
                        if (meetingSubjectConfigRule.id != null) {
                            meetingCreateBean.id = meetingSubjectConfigRule.id
                        }
                        // The summary goes out on the default EventBus before the screen closes.
                        EventBus.getDefault().post(meetingCreateBean)
                        finish()
                    }
                }
                val meetingApi = MeetingApi(this, onNetRequest)
                meetingApi.addRule(meetingSubjectConfigRule)
            }
        }
        return true
    }

    /**
     * In create mode nothing is set here, so the rows keep their layout visibility and the rule
     * keeps its default type until the rule picker sets one.
     */
    override fun initView() {
        if (isEdit) {
            // In edit mode the whole rule object, with its type, id and other fields, comes from
            // the launch extra.
            meetingSubjectConfigRule = intent.getSerializableExtra("emeetingSubjectConfigRule") as EmeetingSubjectConfigRule
            findViewById<EditText>(R.id.et_value).setText(meetingSubjectConfigRule.noticeHour.toString())
            // type 1 to 4 becomes rule index 0 to 3, so reopening the rule picker starts on the
            // saved type.
            ruleIndex = meetingSubjectConfigRule.type - 1
            findViewById<TextView>(R.id.tv_rule).text = ruleList[ruleIndex]
            if (meetingSubjectConfigRule.type == TYPE_DAY) {
                // Each branch restores the hour and minute, then shows only the rows its type
                // uses, matching the visibility set in onClick.
                selectTime.set(Calendar.MINUTE, meetingSubjectConfigRule.minute)
                selectTime.set(Calendar.HOUR_OF_DAY, meetingSubjectConfigRule.hour)
                findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).text = DateUtil.changeHourMinute(selectTime.time.time)
            } else if (meetingSubjectConfigRule.type == TYPE_WEEK) {
                selectTime.set(Calendar.MINUTE, meetingSubjectConfigRule.minute)
                selectTime.set(Calendar.HOUR_OF_DAY, meetingSubjectConfigRule.hour)
                // weekday 1 to 7 becomes index 0 to 6 in weekDayList.
                weekDayIndex = meetingSubjectConfigRule.weekday - 1
                findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).text = DateUtil.changeHourMinute(selectTime.time.time)
                findViewById<TextView>(R.id.tv_week_day).text = weekDayList[weekDayIndex]
            } else if (meetingSubjectConfigRule.type == TYPE_MONTH) {
                selectTime.set(Calendar.MINUTE, meetingSubjectConfigRule.minute)
                selectTime.set(Calendar.HOUR_OF_DAY, meetingSubjectConfigRule.hour)
                // Looks up the label instead of subtracting 1; for monthday 1 to 31 both give
                // monthday - 1, e.g. monthday 15 gives index 14.
                dateIndex = dateList.indexOf("${meetingSubjectConfigRule.monthday}号")
                findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).text = DateUtil.changeHourMinute(selectTime.time.time)
                findViewById<TextView>(R.id.tv_date).text = dateList[dateIndex]
            } else if (meetingSubjectConfigRule.type == TYPE_MONTH_WEEK) {
                selectTime.set(Calendar.MINUTE, meetingSubjectConfigRule.minute)
                selectTime.set(Calendar.HOUR_OF_DAY, meetingSubjectConfigRule.hour)
                // Found by label, like dateIndex, so week 1 to 5 gives index 0 to 4.
                weekIndex = weekList.indexOf("第${meetingSubjectConfigRule.week}周")
                weekDayIndex = meetingSubjectConfigRule.weekday - 1
                findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_week).text = weekList[weekIndex]
                findViewById<TextView>(R.id.tv_time).text = DateUtil.changeHourMinute(selectTime.time.time)
                findViewById<TextView>(R.id.tv_week_day).text = weekDayList[weekDayIndex]
            }
        }
    }

    /**
     * Sends getSubjectConfig for this subject; only the first returned rule's config id is used.
     */
    override fun loadDate() {
        val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                // The answer is the subject's rules, each carrying the config id.
                val rules = JSON.parseArray(data, EmeetingSubjectConfigRule::class.java)
                // An empty list leaves the config id at 0.
                meetingSubjectConfigRule.emeetingSubjectConfigId = rules.firstOrNull()?.emeetingSubjectConfigId ?: 0
            }
        }
        val meetingApi = MeetingApi(this, onNetRequest)
        meetingApi.getSubjectConfig(subjectId)
    }

    /**
     * Each picker callback stores the chosen index and updates its label; the value reaches the
     * rule only when confirm is pressed, except the type, which is set at once.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_select_rule -> {
                // Only the first wheel's position is used; the other two callback arguments are
                // ignored.
                showPickView(this, null, ruleList, { options1, _, _ ->
                    ruleIndex = options1
                    findViewById<TextView>(R.id.tv_rule).text = ruleList[options1]
                    // Index 0 to 3 sets TYPE_DAY to TYPE_MONTH_WEEK and shows the rows that type
                    // needs: time for all, weekday for weekly and fixed week, date for monthly,
                    // week for fixed week.
                    when (ruleIndex) {
                        0 -> {
                            meetingSubjectConfigRule.type = TYPE_DAY
                            findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                        }
                        1 -> {
                            meetingSubjectConfigRule.type = TYPE_WEEK
                            findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                        }
                        2 -> {
                            meetingSubjectConfigRule.type = TYPE_MONTH
                            findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                        }
                        3 -> {
                            meetingSubjectConfigRule.type = TYPE_MONTH_WEEK
                            findViewById<RelativeLayout>(R.id.rl_select_date).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_select_week).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_select_week_day).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_select_time).visibility = View.VISIBLE
                        }
                    }
                })
                // Preselects the stored index in optionsPickerView after showPickView, so the
                // picker opens on the field's current value.
                optionsPickerView.setSelectOptions(ruleIndex)
            }
            R.id.rl_select_date -> {
                showPickView(this, null, dateList, { options1, _, _ ->
                    dateIndex = options1
                    findViewById<TextView>(R.id.tv_date).text = dateList[options1]
                })
                optionsPickerView.setSelectOptions(dateIndex)
            }
            R.id.rl_select_week -> {
                showPickView(this, null, weekList, { options1, _, _ ->
                    weekIndex = options1
                    findViewById<TextView>(R.id.tv_week).text = weekList[options1]
                })
                optionsPickerView.setSelectOptions(weekIndex)
            }
            R.id.rl_select_week_day -> {
                showPickView(this, null, weekDayList, { options1, _, _ ->
                    weekDayIndex = options1
                    findViewById<TextView>(R.id.tv_week_day).text = weekDayList[options1]
                })
                optionsPickerView.setSelectOptions(weekDayIndex)
            }
            R.id.rl_select_time -> {
                // selectTime is passed as the starting value; the chosen date replaces it, and
                // only its hour and minute are used later.
                chooseDate(null, TimePickerView.Type.HOURS_MINS, { da ->
                    selectTime.time = da
                    findViewById<TextView>(R.id.tv_time).text = DateUtil.changeHourMinute(da!!.time)
                }, selectTime)
            }
        }
    }

}
