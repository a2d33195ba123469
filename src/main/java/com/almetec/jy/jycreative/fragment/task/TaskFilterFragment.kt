/*
 * A filter panel for tasks and problems that keeps every choice in one TF4TaskFilterEvent, loaded
 * as JSON from SharedPreferences under the key "filter" when the view is first built. onCreateView
 * inflates once and then calls initView, which sets localized texts. It next calls initListener,
 * which wires radio groups and click targets and ends by calling restoreFilterData to push the
 * loaded values back into the widgets. Radio changes and clicks write straight into filterParams,
 * while the area and issue-type rows fetch lists from the server and open a chooser; the chosen
 * result comes back through onEventMainThread, where clickFlag tells which level it belongs to.
 * Confirm posts filterParams on the default EventBus, clear swaps in a fresh object, and
 * saveFilterData stores or removes the JSON depending on isSaveFilter.
 */
package com.almetec.jy.jycreative.fragment.task

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.CategoryActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventBusCategoryBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MultiLineRadioGroup
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * The fragment is its own listener for every radio group and clickable row, so onCheckedChanged
 * and onClick tell sources apart only by view id; initListener is open so a subclass can wire more
 * views.
 */
open class TaskFilterFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener,View.OnClickListener {

     /**
      * Cached across onCreateView calls: it is inflated only while null, so a recreated view gets
      * back the same widgets with their checked states and texts.
      */
     protected var rootView: View? = null
    /**
     * 筛选参数
     */
    private lateinit var filterParams: TF4TaskFilterEvent
    /**
     * Date labels are looked up in initListener rather than initView, which matters because
     * restoreFilterData, called at the end of initListener, writes restored dates into them.
     */
    private var createStartTimeTV: TextView? = null
    private var createDeadlineTV: TextView? = null
    private var expectStartTimeTV: TextView? = null
    private var expectEndTimeTV: TextView? = null
    /**
     * Picked dates are held apart from the epoch millis in filterParams; the confirm branch copies
     * each non-null one into filterParams before posting, and clear sets all four back to null.
     */
    private var createStartDate: Date? = null
    private var createEndDate: Date? = null
    private var expectStartDate: Date? = null
    private var expectEndDate: Date? = null

    /**
     * Values for clickFlag: 1 means the top-level issue-type chooser was opened last, and 2, 3 and
     * 4 mean the first, second or third level list.
     */
    companion object {
        //问题类型id = 1
        //问题第一类型id = 2
        //问题第二类型id = 3
        //问题第三类型id = 4
        const val FLAG_ISSUE_TYPE = 1
        const val FLAG_FIRST_ISSUE_TYPE = 2
        const val FLAG_SECOND_ISSUE_TYPE = 3
        const val FLAG_THIRD_ISSUE_TYPE = 4
    }

    /**
     * Set just before each issue-type request in getIssueType and getPlaceHolderType, and read by
     * onEventMainThread to decide which field the chooser's answer fills; area picks do not touch
     * it.
     */
    private var clickFlag = FLAG_ISSUE_TYPE
    /**
     * Rows for the three issue-type levels, cached in initView; onEventMainThread shows a row only
     * when the chosen top type enables that level.
     */
    private var firstTypeRL: RelativeLayout? = null
    private var secondTypeRL: RelativeLayout? = null
    private var thirdTypeRL: RelativeLayout? = null
    /**
     * Id of the top-level issue type chosen last, 0 meaning none. It is sent as issueTypeId when a
     * level list is fetched and compared with each new top pick to decide whether the level picks
     * must be dropped; it is not saved with filterParams.
     */
    private var preTopId = 0L

    /**
     * Preference file named by getFilterCacheKey; saveFilterData writes to it and onCreateView
     * reads from it.
     */
    private lateinit var spf: SharedPreferences

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Everything below runs only on the first call, so filterParams is read from storage once
        // per fragment instance and later calls just return the cached view.
        if(rootView == null) {
            spf = mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
            // When the stored text parses to null the elvis falls back to a default filter;
            // saveFilterData removes the entry by writing null, so the next load takes this path.
            filterParams = JSON.parseObject(
                spf.getString("filter", ""),
                TF4TaskFilterEvent::class.java
                ) ?: TF4TaskFilterEvent()

            // Inflated without a parent; the caller attaches the returned view itself.
            rootView = View.inflate(mContext, R.layout.fragment_common_task_filter, null)
            // initView must run before initListener: it writes the placeholder into the date
            // labels, and restoreFilterData at the end of initListener then overwrites them with
            // any saved dates.
            initView()
            initListener()
            // getDate is empty in this class and acts as a hook called once after the view is set
            // up.
            getDate()
        }

        return rootView
    }

    /**
     * Listeners are attached before restoreFilterData runs on purpose: checking a radio button
     * fires onCheckedChanged, which writes the same value back into filterParams and, for the
     * task-type group, shows or hides the matching sections.
     */
    protected open fun initListener() {
        //项目类型
        rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.setOnCheckedChangeListener(this)
        //任务状态
        rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.setOnCheckedChangeListener(this)
        //延期
        rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.setOnCheckedChangeListener(this)
        //创建日期开始
        createStartTimeTV = rootView?.findViewById<TextView>(R.id.tv_create_start_time)
        // The four date labels open a time picker on click; see the matching onClick branches.
        createStartTimeTV?.setOnClickListener(this)
        //创建日期结束
        createDeadlineTV = rootView?.findViewById<TextView>(R.id.tv_create_deadline)
        createDeadlineTV?.setOnClickListener(this)

        // Shortcut labels that fill both creation dates with a range ending now; restoreFilterData
        // re-checks them inside radio_group_time by createTimeIndex.
        rootView?.findViewById<TextView>(R.id.create_near_one_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_three_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_half_year)?.setOnClickListener(this)

        //期望完成时间开始
        expectStartTimeTV = rootView?.findViewById<TextView>(R.id.tv_expect_start_time)
        expectStartTimeTV?.setOnClickListener(this)
        //期望完成结束
        expectEndTimeTV = rootView?.findViewById<TextView>(R.id.tv_expect_end_time)
        expectEndTimeTV?.setOnClickListener(this)

        // Same shortcuts for the expected-completion range, restored by expectTimeIndex inside
        // radio_group_expect_time.
        rootView?.findViewById<TextView>(R.id.expect_near_one_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.expect_near_three_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.expect_near_half_year)?.setOnClickListener(this)

        //清空
        rootView?.findViewById<TextView>(R.id.tv_clear)?.setOnClickListener(this)
        //确定筛选
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        //区域
        rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.setOnClickListener(this)
        //问题分类
        rootView?.findViewById<RelativeLayout>(R.id.rl_problem_type)?.setOnClickListener(this)
        //问题第一类型
        rootView?.findViewById<RelativeLayout>(R.id.rl_issue_first_type)?.setOnClickListener(this)
        //问题第二类型
        rootView?.findViewById<RelativeLayout>(R.id.rl_issue_second_type)?.setOnClickListener(this)
        //问题第三类型
        rootView?.findViewById<RelativeLayout>(R.id.rl_issue_third_type)?.setOnClickListener(this)

        //问题状态
        rootView?.findViewById<MultiLineRadioGroup>(R.id.radio_group_problem_status)?.setOnCheckedChangeListener(this)
        //是否保存筛选条件
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.setOnCheckedChangeListener { buttonView, isChecked ->
            filterParams.isSaveFilter = isChecked
        }

        // Called last so every listener above is already in place when the restored checks fire.
        restoreFilterData()
    }

    /**
     * Caches the three level rows used by onCheckedChanged, clear and onEventMainThread, and
     * replaces the listed labels with text from LanguageV2Util.
     */
    override fun initView() {
        firstTypeRL = rootView?.findViewById<RelativeLayout>(R.id.rl_issue_first_type)
        secondTypeRL = rootView?.findViewById<RelativeLayout>(R.id.rl_issue_second_type)
        thirdTypeRL = rootView?.findViewById<RelativeLayout>(R.id.rl_issue_third_type)

        // Each label is looked up by its Chinese source text; the keys must match what
        // LanguageV2Util holds.
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.text = LanguageV2Util.getText("保存筛选条件")
        rootView?.findViewById<TextView>(R.id.tv_clear)?.text = LanguageV2Util.getText("清空")
        rootView?.findViewById<TextView>(R.id.tv_fillter)?.text = LanguageV2Util.getText("筛选")
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.text = LanguageV2Util.getText("确定")
        rootView?.findViewById<TextView>(R.id.tv_area_label)?.text = LanguageV2Util.getText("区域")
        rootView?.findViewById<TextView>(R.id.tv_status_left)?.text = LanguageV2Util.getText("状态")
        rootView?.findViewById<TextView>(R.id.tv_create_data)?.text = LanguageV2Util.getText("创建日期")
        // Placeholder for the date labels; restoreFilterData replaces it when a saved time exists.
        rootView?.findViewById<TextView>(R.id.tv_create_start_time)?.text = LanguageV2Util.getText("选择时间")
        rootView?.findViewById<TextView>(R.id.tv_create_deadline)?.text = LanguageV2Util.getText("选择时间")
        rootView?.findViewById<TextView>(R.id.create_near_one_month)?.text = LanguageV2Util.getText("过去一个月")
        rootView?.findViewById<TextView>(R.id.create_near_three_month)?.text = LanguageV2Util.getText("过去三个月")
        rootView?.findViewById<TextView>(R.id.create_near_half_year)?.text = LanguageV2Util.getText("过去半年")

    }

    /**
     * Pushes filterParams back into the widgets. Because listeners are live, each check call
     * re-runs onCheckedChanged, so restoring objectType 3 also reveals the area, problem-type and
     * problem-status sections.
     */
    override fun restoreFilterData() {
        //项目类型
        if(filterParams.objectType == 4) {
            rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.check(R.id.rb_task_plan)
        }else if(filterParams.objectType == 3) {
            rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.check(R.id.rb_problem)
        }else {
            rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.clearCheck()
        }

        //任务状态
        if(filterParams.status == 0) {
            rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.check(R.id.rb_task_doing)
        }else if(filterParams.status == 1) {
            rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.check(R.id.rb_task_complete)
        }else {
            rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.clearCheck()
        }

        //延期
        if(filterParams.isOverdue == true) {
            rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.check(R.id.rb_delay_yes)
        }else if(filterParams.isOverdue == false) {
            rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.check(R.id.rb_delay_no)
        }else {
            rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.clearCheck()
        }

        //创建时间开始
        if(filterParams.createStartTime != null) {
            createStartDate = Date(filterParams.createStartTime!!)
            createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(filterParams.createStartTime!!)
        }

        //创建时间结束
        if(filterParams.createEndTime != null) {
            createEndDate = Date(filterParams.createEndTime!!)
            createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(filterParams.createEndTime!!)
        }

        //期望时间开始
        if(filterParams.expectStartTime != null) {
            expectStartDate = Date(filterParams.expectStartTime!!)
            expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(filterParams.expectStartTime!!)
        }

        //期望时间结束
        if(filterParams.expectEndTime != null) {
            expectEndDate = Date(filterParams.expectEndTime!!)
            expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(filterParams.expectEndTime!!)
        }

        //区域
        if(filterParams.areaName != null) {
            rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = filterParams.areaName
        }

        //问题类型
        if(filterParams.issueTypeName != null) {
            rootView?.findViewById<TextView>(R.id.tv_problem_type_name)?.text = filterParams.issueTypeName
        }

        //问题第一类型id
        val firstIssueTypeId = filterParams.firstIssueTypeId
        //问题第二类型id
        val secondIssueTypeId = filterParams.secondIssueTypeId
        //问题第三类型id
        val thirdIssueTypeId = filterParams.thirdIssueTypeId
        //问题第一、第二、第三类型名称
        val firstIssueTypeName = filterParams.firstIssueTypeName
        val secondIssueTypeName = filterParams.secondIssueTypeName
        val thirdIssueTypeName = filterParams.thirdIssueTypeName

        // The three level ids and names are read above, before the category event is posted below.
        // If onEventMainThread handles that event, clickFlag is still FLAG_ISSUE_TYPE at this point,
        // and that branch can set these ids and names to null when preTopId differs from the saved
        // top type. Each id and name is written back further down for every level that had a saved name.
        val objectType = filterParams.objectType
        // For a problem filter with a saved top type and a non-empty path, the saved selection is
        // posted again as if the user had just picked it, with no area and -1 as the last
        // argument, so onEventMainThread can rebuild the level labels, rows and preTopId.
        if(objectType == 3) {
            //问题分类
            if (filterParams.issueTypeBean != null) {
                if (filterParams.chooseAdviseTypeValueList != null) {
                    if (filterParams.chooseAdviseTypeValueList!!.isNotEmpty()) {
                        EventBus.getDefault().post(EventFilterBean(EventBusCategoryBean(
                            filterParams.issueTypeBean,
                            filterParams.chooseAdviseTypeValueList!!
                        ), null, null, -1))
                    }
                }
            }
        }

        //问题第一类型
        if(firstIssueTypeName != null) {
            // Puts the saved first-level pick back into filterParams and its label, undoing any
            // clearing done while the event above was handled; the second and third levels below
            // work the same way.
            filterParams.firstIssueTypeId = firstIssueTypeId
            filterParams.firstIssueTypeName = firstIssueTypeName
            rootView?.findViewById<TextView>(R.id.tv_issue_first_type_name)?.text = firstIssueTypeName
        }

        //问题第二类型
        if(secondIssueTypeName != null) {
            filterParams.secondIssueTypeId = secondIssueTypeId
            filterParams.secondIssueTypeName = secondIssueTypeName
            rootView?.findViewById<TextView>(R.id.tv_issue_second_type_name)?.text = secondIssueTypeName
        }

        //问题第三类型
        if(thirdIssueTypeName != null) {
            filterParams.thirdIssueTypeId = thirdIssueTypeId
            filterParams.thirdIssueTypeName = thirdIssueTypeName
            rootView?.findViewById<TextView>(R.id.tv_issue_third_type_name)?.text = thirdIssueTypeName
        }

        //问题状态
        if (filterParams.issueStatus == 4) { //new
            rootView?.findViewById<MultiLineRadioGroup>(R.id.radio_group_problem_status)?.check(R.id.problem_status_new)
        } else if (filterParams.issueStatus == 1) { //doing
            rootView?.findViewById<MultiLineRadioGroup>(R.id.radio_group_problem_status)?.check(R.id.problem_status_doing)
        } else if (filterParams.issueStatus == 3) { //complete
            rootView?.findViewById<MultiLineRadioGroup>(R.id.radio_group_problem_status)?.check(R.id.problem_status_complete)
        } else if (filterParams.issueStatus == 6) { //turn_down
            rootView?.findViewById<MultiLineRadioGroup>(R.id.radio_group_problem_status)?.check(R.id.problem_status_turn_down)
        } else if (filterParams.issueStatus == 7) { //close
            rootView?.findViewById<MultiLineRadioGroup>(R.id.radio_group_problem_status)?.check(R.id.problem_status_close)
        }

        //新建时间状态
        if(filterParams.createTimeIndex != null) {
            // Index 0, 1 and 2 stand for the one-month, three-month and half-year shortcuts. Only
            // the checked state comes back; the dates are the ones saved at the time, not
            // recomputed from today.
            when (filterParams.createTimeIndex) {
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

        //期望时间状态
        if(filterParams.expectTimeIndex != null) {
            // Same mapping for the expected-time shortcuts.
            when (filterParams.expectTimeIndex) {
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

        //是否保存筛选条件
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = filterParams.isSaveFilter
    }

    /**
     * Saves the whole filterParams as JSON, including the fetched issueTypes list, when saving is
     * on; otherwise writing null removes the key, so the next onCreateView starts from defaults.
     */
    override fun saveFilterData() {
        if(filterParams.isSaveFilter) {
            spf.edit().putString("filter", JSON.toJSONString(filterParams)).apply()
        }else {
            spf.edit().putString("filter", null).apply()
        }
    }

    /**
     * Shared by every radio group wired in initListener; only checkedId is used, so ids must be
     * unique across the groups. clearCheck reports -1, which falls to the empty else branch.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            //项目
            R.id.rb_task_plan -> {
                // Project mode: shows task status, delay and expected time, and hides everything
                // about problems, including the three level rows.
                filterParams.objectType = 4

                rootView?.findViewById<RelativeLayout>(R.id.rl_task_status)?.visibility = View.VISIBLE
                rootView?.findViewById<RelativeLayout>(R.id.rl_delay)?.visibility = View.VISIBLE

                rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.visibility = View.GONE
                rootView?.findViewById<RelativeLayout>(R.id.rl_problem_type)?.visibility = View.GONE
                rootView?.findViewById<LinearLayout>(R.id.ll_problem_status)?.visibility = View.GONE
                rootView?.findViewById<LinearLayout>(R.id.ll_expect_time)?.visibility = View.VISIBLE

                firstTypeRL?.visibility = View.GONE
                secondTypeRL?.visibility = View.GONE
                thirdTypeRL?.visibility = View.GONE
            }
            //问题
            R.id.rb_problem -> {
                // Problem mode: the reverse set of sections. The level rows come back only if
                // their labels are non-empty.
                filterParams.objectType = 3

                rootView?.findViewById<RelativeLayout>(R.id.rl_task_status)?.visibility = View.GONE
                rootView?.findViewById<RelativeLayout>(R.id.rl_delay)?.visibility = View.GONE

                rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.visibility = View.VISIBLE
                rootView?.findViewById<RelativeLayout>(R.id.rl_problem_type)?.visibility = View.VISIBLE
                rootView?.findViewById<LinearLayout>(R.id.ll_problem_status)?.visibility = View.VISIBLE
                rootView?.findViewById<LinearLayout>(R.id.ll_expect_time)?.visibility = View.GONE


                // Labels are filled by onEventMainThread from the chosen top type and blanked by
                // clear. For example, after a top type whose second level is enabled, switching
                // away to plan mode and back shows only the second row again.
                var first = rootView?.findViewById<TextView>(R.id.tv_issue_first_type_label)?.text
                if(!TextUtils.isEmpty(first)) {
                    firstTypeRL?.visibility = View.VISIBLE
                }
                var second = rootView?.findViewById<TextView>(R.id.tv_issue_second_type_label)?.text
                if(!TextUtils.isEmpty(second)) {
                    secondTypeRL?.visibility = View.VISIBLE
                }
                var third = rootView?.findViewById<TextView>(R.id.tv_issue_third_type_label)?.text
                if(!TextUtils.isEmpty(third)) {
                    thirdTypeRL?.visibility = View.VISIBLE
                }
            }

            //是否延期
            R.id.rb_delay_yes -> {
                // Delay choice as a nullable Boolean; null, meaning not chosen, is set only by
                // clear replacing filterParams.
                filterParams.isOverdue = true
            }
            R.id.rb_delay_no -> {
                filterParams.isOverdue = false
            }

            //项目任务状态
            R.id.rb_task_doing -> {
                // Task status codes read back by restoreFilterData.
                filterParams.status = 0
            }
            R.id.rb_task_complete -> {
                filterParams.status = 1
            }

            //问题状态
            R.id.problem_status_new -> {
                // Problem status codes; restoreFilterData maps the same numbers back to these
                // buttons.
                filterParams.issueStatus = 4
            }
            R.id.problem_status_doing -> {
                filterParams.issueStatus = 1
            }
            R.id.problem_status_complete -> {
                filterParams.issueStatus = 3
            }
            R.id.problem_status_turn_down -> {
                filterParams.issueStatus = 6
            }
            R.id.problem_status_close -> {
                filterParams.issueStatus = 7
            }

            else -> {

            }
        }
    }

    /**
     * Handles confirm, clear, the four date pickers, the six range shortcuts and the area and
     * issue-type rows.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            //确定
            R.id.tv_confirm -> {
                // Only non-null dates are copied, so a time already in filterParams stays when its
                // Date field is null.
                if(createStartDate != null) {
                    filterParams.createStartTime = createStartDate!!.time
                }
                if(createEndDate != null) {
                    filterParams.createEndTime = createEndDate!!.time
                }
                if(expectStartDate != null) {
                    filterParams.expectStartTime = expectStartDate!!.time
                }
                if(expectEndDate != null) {
                    filterParams.expectEndTime = expectEndDate!!.time
                }
                // The live filterParams instance is posted; later edits here change that same
                // object until clear replaces it. Nothing is saved here.
                EventBus.getDefault().post(filterParams!!)
            }

            //清空
            R.id.tv_clear -> {
                // Widgets are reset before filterParams is replaced. The clearCheck calls and the
                // checkbox reset fire their listeners against the old object, which is discarded a
                // few lines later.
                rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.clearCheck()
                rootView?.findViewById<RadioGroup>(R.id.rg_task_status)?.clearCheck()
                rootView?.findViewById<RadioGroup>(R.id.rg_delay)?.clearCheck()
                createStartTimeTV?.text = ""
                createDeadlineTV?.text = ""
                expectStartTimeTV?.text = ""
                expectEndTimeTV?.text = ""

                rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.clearCheck()
                rootView?.findViewById<MultiLineRadioGroup>(R.id.radio_group_problem_status)?.clearCheck()
                rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.clearCheck()

                createStartDate = null
                createEndDate = null
                expectStartDate = null
                expectEndDate = null

                rootView?.findViewById<RelativeLayout>(R.id.rl_task_status)?.visibility = View.GONE
                rootView?.findViewById<RelativeLayout>(R.id.rl_delay)?.visibility = View.GONE

                rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.visibility = View.GONE
                rootView?.findViewById<RelativeLayout>(R.id.rl_problem_type)?.visibility = View.GONE
                rootView?.findViewById<LinearLayout>(R.id.ll_problem_status)?.visibility = View.GONE
                rootView?.findViewById<LinearLayout>(R.id.ll_expect_time)?.visibility = View.GONE

                firstTypeRL?.visibility = View.GONE
                secondTypeRL?.visibility = View.GONE
                thirdTypeRL?.visibility = View.GONE

                // Blank labels stop the rb_problem branch from showing the level rows again.
                rootView?.findViewById<TextView>(R.id.tv_issue_first_type_label)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_issue_second_type_label)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_issue_third_type_label)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_problem_type_name)?.text = ""

                // A zero preTopId makes the next top-type pick count as a change, so its level
                // picks start empty.
                preTopId = 0

                //是否保存筛选条件
                rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = false

                // The fresh object also drops issueTypes; getIssueType fetches that list again
                // before the category screen can answer.
                filterParams = TF4TaskFilterEvent()
            }

            //创建日期开始
            R.id.tv_create_start_time -> {
                // The picker opens at the current choice, or at now when none is set; its callback
                // updates the Date field, the millis in filterParams and the label together.
                val cld = Calendar.getInstance()
                cld.time = createStartDate?:Date()
                chooseDate({ date ->
                    createStartDate = date
                    filterParams.createStartTime = date.time
                    createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, cld)
            }

            //创建日期结束
            R.id.tv_create_deadline -> {
                val cld = Calendar.getInstance()
                cld.time = createEndDate?:Date()
                chooseDate ({ date ->
                    createEndDate = date
                    filterParams.createEndTime = date.time
                    createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, cld)
            }

            //创建时间,过去一个月
            R.id.create_near_one_month -> {
                // Range of one month ending now, with index 0 kept for restore. Calendar clamps
                // the day, so on 31 March the start becomes the last day of February at the same
                // time of day; the three and six month branches differ only in count and index.
                createStartDate = getSomeMonthAgoTime(1)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 0
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time)
            }

            //创建时间,过去3个月
            R.id.create_near_three_month-> {
                createStartDate = getSomeMonthAgoTime(3)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 1
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time)
            }

            //创建时间,过去半年
            R.id.create_near_half_year -> {
                createStartDate = getSomeMonthAgoTime(6)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 2
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time)
            }

            //期望完成时间开始
            R.id.tv_expect_start_time -> {
                val cld = Calendar.getInstance()
                cld.time = expectStartDate?:Date()
                chooseDate ({ date ->
                    expectStartDate = date
                    filterParams.expectStartTime = date.time
                    expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, cld)
            }

            //期望完成时间结束
            R.id.tv_expect_end_time -> {
                val cld = Calendar.getInstance()
                cld.time = expectEndDate?:Date()
                chooseDate ({ date ->
                    expectEndDate = date
                    filterParams.expectEndTime = date.time
                    expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, cld)
            }

            //期望时间,过去一个月
            R.id.expect_near_one_month -> {
                // Same shortcuts for the expected-completion range, using expectTimeIndex 0, 1 and
                // 2.
                expectStartDate = getSomeMonthAgoTime(1)
                expectEndDate = Date()
                filterParams.expectStartTime = expectStartDate?.time
                filterParams.expectEndTime = expectEndDate?.time
                filterParams.expectTimeIndex = 0
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectStartDate!!.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectEndDate!!.time)
            }

            //期望时间,过去3个月
            R.id.expect_near_three_month -> {
                expectStartDate = getSomeMonthAgoTime(3)
                expectEndDate = Date()
                filterParams.expectStartTime = expectStartDate?.time
                filterParams.expectEndTime = expectEndDate?.time
                filterParams.expectTimeIndex = 1
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectStartDate!!.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectEndDate!!.time)
            }

            //期望时间,过去半年
            R.id.expect_near_half_year -> {
                expectStartDate = getSomeMonthAgoTime(6)
                expectEndDate = Date()
                filterParams.expectStartTime = expectStartDate?.time
                filterParams.expectEndTime = expectEndDate?.time
                filterParams.expectTimeIndex = 2
                expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectStartDate!!.time)
                expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(expectEndDate!!.time)
            }

            //区域
            R.id.rl_area -> {
                // Fetches areas; the pick returns through onEventMainThread as an area bean.
                getArea()
            }

            //问题分类
            R.id.rl_problem_type -> {
                // Fetches the top-level issue types and opens the category chooser.
                getIssueType()
            }

            //问题第一类型
            R.id.rl_issue_first_type -> getPlaceHolderType(FLAG_FIRST_ISSUE_TYPE)
            //问题第二类型
            R.id.rl_issue_second_type -> getPlaceHolderType(FLAG_SECOND_ISSUE_TYPE)
            //问题第三类型
            R.id.rl_issue_third_type -> getPlaceHolderType(FLAG_THIRD_ISSUE_TYPE)
        }
    }

    /**
     * Shows a year-month-day-hour-minute picker starting at data, or now when null, and passes the
     * confirmed Date to the listener.
     */
    fun chooseDate(onTimePickerClickListener: BaseActivity.OnTimePickerClickListener, data: Calendar?) {
        val timePickerView = TimePickerView.Builder(mContext) { date, _ -> onTimePickerClickListener.onClick(date) }
            .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
            .setDate(data ?: Calendar.getInstance()).build()

        timePickerView?.show()
    }

    /**
     * Steps the calendar back someMonth months from now; the time of day is kept and the day is
     * clamped to the target month's length.
     */
    private fun getSomeMonthAgoTime(someMonth: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.MONTH, -someMonth)
        return cal.time
    }

    /**
     * Sets clickFlag before the request so the chooser's answer is handled as a top-level pick.
     * The request subscribes on the io scheduler and delivers on the main thread, with a loading
     * view from subscribe until finish.
     */
    private fun getIssueType() {
        clickFlag = FLAG_ISSUE_TYPE
        val map: MutableMap<String, Any> = HashMap()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        val observable =
            RestClient.create().url("v2/appServer/issueServer/issueType/choose").params(map).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
        observable.subscribe(object :
            ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
            override fun onNext(adviseTypesListInfo: String) {
                val issueTypes: List<AdviseTypesBean>? = JSON.parseArray(adviseTypesListInfo, AdviseTypesBean::class.java)
                // A null parse result returns silently, so nothing opens and filterParams is
                // unchanged.
                if(issueTypes == null) return

                // Kept in filterParams so onEventMainThread can find the root of the picked node;
                // it is also saved as part of the JSON.
                filterParams.issueTypes = issueTypes

                // Stamps each root's id as topId into its whole subtree, letting any picked node,
                // however deep, be traced back to its root.
                for (ai in filterParams.issueTypes!!) {
                    formatIssueType(ai, ai.id)
                }

                // The list goes to CategoryActivity under "adviseTypes" with index -1; its choice
                // comes back as an EventFilterBean.
                val ite = Intent(mContext, CategoryActivity::class.java)
                val btb = Bundle()
                btb.putParcelableArrayList("adviseTypes", filterParams.issueTypes as ArrayList<out Parcelable?>?)
                ite.putExtras(btb)
                ite.putExtra("index", -1)
                startActivity(ite)
            }
        })
    }

    /**
     * Depth-first recursion. For a root with id 10, a child 11 and a grandchild 12, all three end
     * up with topId 10; a null or empty child list ends that branch.
     */
    private fun formatIssueType(issueType: AdviseTypesBean, topId: Long) {
        issueType.topId = topId
        if (issueType.issueTypes != null && issueType.issueTypes.size > 0) {
            for (adviseTypes in issueType.issueTypes) {
                formatIssueType(adviseTypes, topId)
            }
        }
    }

    /**
     * Requests the area list in the same threaded, loading-view pattern as getIssueType; it leaves
     * clickFlag alone, since area results travel in their own field of the event.
     */
    private fun getArea() {
        val map: MutableMap<String, Any> = HashMap()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        val observable = RestClient.create().url("v2/appServer/baseInfo/area/chooseAreas").params(map).build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
        observable.subscribe(object :
            ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
            override fun onNext(info: String) {
                val read = JSON.parseArray(info, AreasBean::class.java)
                // A null or empty list shows a toast asking for areas to be configured and stops.
                if (read == null || read.isEmpty()) {
                    ToastUtil.showShort(mContext, R.string.please_configure_area_in_the_background)
                    return
                }
                // Reads the stored login object and hands it with the areas to the host activity's
                // chooseArea; the cast needs the host to be a BaseActivity.
                val loginBean = InputUtil<Any?>().readObjectFromLocal(
                    mContext,
                    "JYCreateL1"
                ) as LoginBean?
                (mContext as BaseActivity).chooseArea(read, loginBean, MyApplication.getMyApplication().companyModelsId)
            }
        })
    }

    /**
     * 获取问题第一、第二、第三类型的选项列表
     */
    private fun getPlaceHolderType(flagItemType: Int) {
        // Flags other than the three level flags are ignored without a request.
        if (FLAG_FIRST_ISSUE_TYPE == flagItemType || FLAG_SECOND_ISSUE_TYPE == flagItemType || FLAG_THIRD_ISSUE_TYPE == flagItemType) {
            val str: String
            str = when (flagItemType) {
                FLAG_FIRST_ISSUE_TYPE -> "v2/appServer/issueServer/issueFirstType/choose"
                FLAG_SECOND_ISSUE_TYPE -> "v2/appServer/issueServer/issueSecondType/choose"
                else -> "v2/appServer/issueServer/issueThirdType/choose"
            }

            // Recorded before the request so the answer fills the level that was tapped.
            clickFlag = flagItemType

            val map: MutableMap<String, Any> = HashMap()
            // The level lists depend on the chosen top type; preTopId is 0 until one has been
            // picked or restored.
            map["issueTypeId"] = preTopId
            map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
            val observable = RestClient.create().url(str).params(map).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
            observable.subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(troubleTypeListInfo: String) {
                    // The parsed list is passed on as is, with no check for null or empty.
                    val adviseTypes: List<AdviseTypesBean?>? = JSON.parseArray(troubleTypeListInfo, AdviseTypesBean::class.java)

                    val ite = Intent(mContext, CategoryActivity::class.java)
                    val btb = Bundle()
                    btb.putParcelableArrayList("adviseTypes", adviseTypes as ArrayList<out Parcelable?>?)
                    ite.putExtras(btb)
                    ite.putExtra("index", -1)
                    startActivity(ite)

                }
            })
        }
    }

    /**
     * Receives both area and category answers. An area bean with at least one area takes the last
     * entry as the pick; a category answer is routed by clickFlag.
     */
    override fun onEventMainThread(eventBusBean: EventFilterBean?) {
        super.onEventMainThread(eventBusBean)
        val adviseTypesBean = eventBusBean?.eventBusAreaBean
        //地点选择
        if (adviseTypesBean != null && adviseTypesBean.areas != null && adviseTypesBean.areas.size > 0) {
            rootView?.findViewById<TextView>(R.id.tv_area_name)?.text =
                adviseTypesBean.areas[adviseTypesBean.areas.size - 1].name
            filterParams.areaId = adviseTypesBean.areas[adviseTypesBean.areas.size - 1].id
            filterParams.areaName = adviseTypesBean.areas[adviseTypesBean.areas.size - 1].name
        }
        //类型选择
        if (eventBusBean!!.categoryBeanEvent != null && eventBusBean.categoryBeanEvent!!.adviseTypesBean != null) {
            when (clickFlag) {
                FLAG_ISSUE_TYPE -> {
                    filterParams!!.issueTypeBean =
                        eventBusBean.categoryBeanEvent!!.adviseTypesBean!!
                    // The new values are copied out before the stored list is cleared, because the
                    // event's list can be that same list, as when restoreFilterData posts it;
                    // clearing first would empty both.
                    val cloneList: MutableList<String> = ArrayList()
                    cloneList.addAll(eventBusBean.categoryBeanEvent!!.chooseAdviseTypeValueList)
                    (filterParams.chooseAdviseTypeValueList as ArrayList<String>).clear()
                    (filterParams.chooseAdviseTypeValueList as ArrayList<String>).addAll(cloneList)
                    // Joins the path with hyphens and drops the trailing one, so ["A", "B"]
                    // becomes "A-B-" and then "A-B".
                    val tempName = StringBuilder()
                    filterParams.chooseAdviseTypeValueList?.let {
                        for (name in it) {
                            tempName.append(name).append("-")
                        }
                    }
                    tempName.replace(tempName.length - 1, tempName.length, "")

                    rootView?.findViewById<TextView>(R.id.tv_problem_type_name)?.text = tempName

                    // The stored id and name come from the picked bean itself, while the label
                    // shows the joined path.
                    filterParams.issueTypeId = filterParams.issueTypeBean?.id
                    filterParams.issueTypeName = filterParams.issueTypeBean?.name

                    // All level rows are hidden first and shown again below only if the chosen
                    // root enables them.
                    firstTypeRL?.visibility = View.GONE
                    secondTypeRL?.visibility = View.GONE
                    thirdTypeRL?.visibility = View.GONE

                    //判断第一类型，第二类型，第三类型分类占位类型
                    var advTypes: AdviseTypesBean? = null
                    // Finds the root whose id equals the picked node's topId, as set by
                    // formatIssueType. If none matches, the rows stay hidden and preTopId becomes
                    // 0.
                    for (adviseTypes in filterParams.issueTypes!!) {
                        if (filterParams.issueTypeBean != null) {
                            if (adviseTypes.id == filterParams.issueTypeBean?.topId) {
                                advTypes = adviseTypes
                                break
                            }
                        }
                    }
                    if (advTypes != null) {
                        // A different top type drops every earlier level pick, shown or not.
                        if (preTopId != advTypes.id) {
                            rootView?.findViewById<TextView>(R.id.tv_issue_first_type_name)?.text = ""
                            rootView?.findViewById<TextView>(R.id.tv_issue_second_type_name)?.text = ""
                            rootView?.findViewById<TextView>(R.id.tv_issue_third_type_name)?.text = ""
                            filterParams.firstIssueTypeId = null
                            filterParams.firstIssueTypeName = null
                            filterParams.secondIssueTypeId = null
                            filterParams.secondIssueTypeName = null
                            filterParams.thirdIssueTypeId = null
                            filterParams.thirdIssueTypeName = null
                        }
                        // A status of 1 enables a level: its label takes the root's name for that
                        // level and its row is shown; the order of the three checks does not
                        // matter.
                        if (advTypes.thirdTypeStatus == 1) {
                            rootView?.findViewById<TextView>(R.id.tv_issue_third_type_label)?.text = advTypes.thirdTypeName
                            //若上一次选择的顶层和此次选择的顶层不同,则三级分类的数值也相应的不一样,进行赋值清空
                            if (preTopId != advTypes.id) {
                                rootView?.findViewById<TextView>(R.id.tv_issue_third_type_name)?.text = ""
                                filterParams.thirdIssueTypeId = null
                            }
                            thirdTypeRL?.visibility = View.VISIBLE
                        }

                        if (advTypes.secondTypeStatus == 1) {
                            rootView?.findViewById<TextView>(R.id.tv_issue_second_type_label)?.text = advTypes.secondTypeName
                            if (preTopId != advTypes.id) {
                                rootView?.findViewById<TextView>(R.id.tv_issue_second_type_name)?.text = ""
                                filterParams.secondIssueTypeId = null
                            }
                            secondTypeRL?.visibility = View.VISIBLE
                        }

                        if (advTypes.firstTypeStatus == 1) {
                            rootView?.findViewById<TextView>(R.id.tv_issue_first_type_label)?.text = advTypes.firstTypeName
                            if (preTopId != advTypes.id) {
                                rootView?.findViewById<TextView>(R.id.tv_issue_first_type_name)?.text = ""
                                filterParams.firstIssueTypeId = null
                            }
                            firstTypeRL?.visibility = View.VISIBLE
                        }
                    }
                    // Updated only after the comparisons above, so they all see the previous root;
                    // the next top pick compares against this one.
                    preTopId = advTypes?.id?:0
                }

                //问题第一类型
                FLAG_FIRST_ISSUE_TYPE -> {
                    // A level answer stores the picked item's id and the hyphen-joined path, which
                    // is also shown as the label; the second and third levels below work the same
                    // way.
                    val adviseTypesItem = eventBusBean.categoryBeanEvent!!.adviseTypesBean
                    val chooseAdviseTypeValue = eventBusBean.categoryBeanEvent!!.chooseAdviseTypeValueList
                    val tempName = StringBuilder()
                    if (chooseAdviseTypeValue != null) {
                        for (name in chooseAdviseTypeValue) {
                            tempName.append(name).append("-")
                        }
                    }
                    tempName.replace(tempName.length - 1, tempName.length, "")

                    rootView?.findViewById<TextView>(R.id.tv_issue_first_type_name)?.text = tempName.toString()
                    filterParams.firstIssueTypeId = adviseTypesItem?.id
                    filterParams.firstIssueTypeName = tempName.toString()
                }

                //问题第二类型
                FLAG_SECOND_ISSUE_TYPE -> {
                    val adviseTypesItem = eventBusBean.categoryBeanEvent!!.adviseTypesBean
                    val chooseAdviseTypeValue = eventBusBean.categoryBeanEvent!!.chooseAdviseTypeValueList
                    val tempName = StringBuilder()
                    if (chooseAdviseTypeValue != null) {
                        for (name in chooseAdviseTypeValue) {
                            tempName.append(name).append("-")
                        }
                    }
                    tempName.replace(tempName.length - 1, tempName.length, "")

                    rootView?.findViewById<TextView>(R.id.tv_issue_second_type_name)?.text = tempName.toString()
                    filterParams.secondIssueTypeId = adviseTypesItem?.id
                    filterParams.secondIssueTypeName = tempName.toString()
                }

                //问题第三类型
                FLAG_THIRD_ISSUE_TYPE -> {
                    val adviseTypesItem = eventBusBean.categoryBeanEvent!!.adviseTypesBean
                    val chooseAdviseTypeValue = eventBusBean.categoryBeanEvent!!.chooseAdviseTypeValueList
                    val tempName = StringBuilder()
                    if (chooseAdviseTypeValue != null) {
                        for (name in chooseAdviseTypeValue) {
                            tempName.append(name).append("-")
                        }
                    }
                    tempName.replace(tempName.length - 1, tempName.length, "")

                    rootView?.findViewById<TextView>(R.id.tv_issue_third_type_name)?.text = tempName.toString()
                    filterParams.thirdIssueTypeId = adviseTypesItem?.id
                    filterParams.thirdIssueTypeName = tempName.toString()
                }
            }
        }
    }

    /**
     * Empty here; onCreateView calls it once after restoring, so a subclass can load data at that
     * point.
     */
    override fun getDate() {

    }
}
