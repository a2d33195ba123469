/*
 * Builds a filter panel for check-form lists covering area, inspector department, check time
 * range, arrangement status and a keep-filter option, all edited into one LpaCheckFormFilterBean
 * held in filterParams. On first creation it loads that bean from SharedPreferences as JSON, or
 * falls back to getFilterBean(), then inflates the layout, sets translated labels, wires listeners
 * and pushes the bean's values back into the views. Clicks, time pickers and area/department
 * results write into filterParams, and confirm posts it on the default EventBus. saveFilterData
 * persists the JSON copy when isSaveFilter is set and clears it otherwise.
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
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.TimeRangeEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * 检查表列表：筛选
 */
open class CheckFormFilterFragment(private val saveKey: String = "") : BaseFragment(), View.OnClickListener {

    /**
     * Cached after the first inflation so that later onCreateView calls return the same view
     * without reloading or restoring state.
     */
    protected var rootView: View? = null
    protected var expectStartTimeTV: TextView? = null
    protected var expectEndTimeTV: TextView? = null
    /**
     * Null means no bound was chosen; confirm copies only non-null dates into filterParams, so a
     * null here leaves the bean's existing time untouched.
     */
    protected var expectStartDate: Date? = null
    protected var expectEndDate: Date? = null
    private lateinit var loginBean: LoginBean
    /**
     * Reassigned when the filter is cleared, so code must read it through this property rather
     * than keep an earlier reference.
     */
    protected lateinit var filterParams: LpaCheckFormFilterBean
    /**
     * Assigned only in onCreateView, so saveFilterData before the view exists would throw for an
     * uninitialized lateinit property.
     */
    protected lateinit var spf: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }

        // The preferences file name combines the key from getFilterCacheKey() with saveKey, so
        // fragments given different saveKey values keep separate saved filters.
        spf = mContext.getSharedPreferences(getFilterCacheKey() + saveKey, Context.MODE_PRIVATE)
        // When nothing was stored or parsing yields null, a fresh bean from getFilterBean() is
        // used instead.
        var jsonF = JSON.parseObject(spf.getString("filter", ""), LpaCheckFormFilterBean::class.java)
        if (jsonF != null) {
            filterParams = jsonF
        } else {
            filterParams = getFilterBean()
        }

        rootView = View.inflate(mContext, R.layout.fragment_lpa_check_form_filter, null)

        // Order matters: initListener assigns the time TextView fields and ends by calling
        // restoreFilterData, which needs both those fields and filterParams already set.
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun initView() {
        super.initView()
        rootView?.findViewById<TextView>(R.id.tv_area_label)?.text = LanguageV2Util.getText("区域")
        rootView?.findViewById<TextView>(R.id.tv_expect_time_label)?.text = LanguageV2Util.getText("检查时间")
        rootView?.findViewById<TextView>(R.id.tv_department_label)?.text = LanguageV2Util.getText("检查人部门")
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.text = LanguageV2Util.getText("保存筛选条件")
        rootView?.findViewById<TextView>(R.id.tv_cancel)?.text = LanguageV2Util.getText("清空")
        rootView?.findViewById<TextView>(R.id.filter_title)?.text = LanguageV2Util.getText("筛选")
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.text = LanguageV2Util.getText("确定")
        rootView?.findViewById<TextView>(R.id.tv_is_paican)?.text = LanguageV2Util.getText("是否排产")
        rootView?.findViewById<RadioButton>(R.id.rb_arrange_no)?.text = LanguageV2Util.getText("否")
        rootView?.findViewById<RadioButton>(R.id.rb_arrange_yes)?.text = LanguageV2Util.getText("是")
        rootView?.findViewById<TextView>(R.id.tv_class_run_label)?.text = LanguageV2Util.getText("班次")
        rootView?.findViewById<TextView>(R.id.tv_expect_start_time)?.text = LanguageV2Util.getText("选择时间")
        rootView?.findViewById<TextView>(R.id.tv_expect_end_time)?.text = LanguageV2Util.getText("选择时间")
        rootView?.findViewById<RadioButton>(R.id.expect_near_one_month)?.text = LanguageV2Util.getText("过去一个月")
        rootView?.findViewById<RadioButton>(R.id.expect_near_three_month)?.text = LanguageV2Util.getText("过去三个月")
        rootView?.findViewById<RadioButton>(R.id.expect_near_half_year)?.text = LanguageV2Util.getText("过去半年")
        // cb_save_filter is labelled twice, and this later text is what ends up shown.
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.text = LanguageV2Util.getText("保留筛选条件")
    }

    protected open fun initListener() {
        // These fields must be set before restoreFilterData runs, otherwise restored times would
        // not reach the labels.
        expectStartTimeTV = rootView?.findViewById(R.id.tv_expect_start_time)
        expectStartTimeTV?.setOnClickListener(this)
        expectEndTimeTV = rootView?.findViewById(R.id.tv_expect_end_time)
        expectEndTimeTV?.setOnClickListener(this)

        rootView?.findViewById<TextView>(R.id.expect_near_one_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.expect_near_three_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.expect_near_half_year)?.setOnClickListener(this)

        rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.rl_department)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        // Also fires when restoreFilterData or the clear action sets isChecked programmatically,
        // writing that value into whichever bean filterParams holds at the time.
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.setOnCheckedChangeListener { buttonView, isChecked ->
            filterParams.isSaveFilter = isChecked
        }
        rootView?.findViewById<RadioGroup>(R.id.rg_arrange)?.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Yes maps to 1 and no to 2; clearCheck reports an id matching neither case, so
                // arrangeStatus keeps its value.
                when (checkedId) {
                    R.id.rb_arrange_yes -> {
                        filterParams.arrangeStatus = 1
                    }
                    R.id.rb_arrange_no -> {
                        filterParams.arrangeStatus = 2
                    }
                }
            }
        })
        // Runs after listeners are attached, so the check calls inside it fire the checkbox and
        // arrangement listeners, which write the same values back. The quick-range buttons only
        // have click listeners, so checking them here does not recompute dates.
        restoreFilterData()
    }

    override fun getDate() {
        // Assumes a LoginBean is stored under this key; casting a missing (null) object to the
        // non-null type throws.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
    }

    override fun onClick(v: View?) {
        when (v?.id) {


            R.id.tv_confirm -> {
                // Dates picked or restored since the last edit are copied in just before posting,
                // so the bean sent carries the on-screen range.
                expectStartDate?.let { filterParams.expectStartTime = it.time }
                expectEndDate?.let { filterParams.expectEndTime = it.time }
                EventBus.getDefault().post(filterParams)
            }
            R.id.rl_area -> {
                getArea()
            }
            R.id.rl_department -> {
                (requireActivity() as BaseActivity).chooseDept(loginBean.department)
            }
            R.id.tv_expect_start_time -> {
                val calendar = Calendar.getInstance()
                // The picker opens on the current start time, or on now when none is set. Picking
                // updates the field, the bean and the label together but leaves the quick-range
                // selection and expectTimeIndex as they were.
                calendar.time = expectStartDate ?: Date()
                chooseDate({ date ->
                    expectStartDate = date
                    filterParams.expectStartTime = date.time
                    expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, calendar)
            }
            R.id.tv_expect_end_time -> {
                val calendar = Calendar.getInstance()
                calendar.time = expectEndDate ?: Date()
                chooseDate({ date ->
                    expectEndDate = date
                    filterParams.expectEndTime = date.time
                    expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }, calendar)
            }
            R.id.expect_near_one_month -> {
                // Start is now minus one month and end is now. With lenient Calendar rules, 31
                // March minus one month lands on the last day of February. expectTimeIndex 0, 1
                // and 2 match the cases in restoreFilterData.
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
            R.id.tv_cancel -> {
                // Views are reset before the bean is replaced; unchecking the save box fires its
                // listener against the old bean first. The stored preferences copy is not touched
                // here.
                expectStartTimeTV?.setText("")
                expectEndTimeTV?.setText("")
                expectStartDate = null
                expectEndDate = null

                rootView?.findViewById<TextView>(R.id.tv_area_name)?.setText("")
                rootView?.findViewById<TextView>(R.id.tv_department_name)?.setText("")
                rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = false
                rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.clearCheck()
                rootView?.findViewById<TextView>(R.id.tv_class_run_name)?.setText("")
                rootView?.findViewById<RadioGroup>(R.id.rg_arrange)?.clearCheck()
                // The fresh bean comes from getFilterBean so a subclass gets its own bean type
                // back.
                filterParams = getFilterBean()
            }
        }
    }

    fun chooseDate(onTimePickerClickListener: BaseActivity.OnTimePickerClickListener, data: Calendar?) {
        // Builds a picker down to minutes; a null calendar opens on the current time, and the
        // chosen Date is passed to the given listener.
        val pvTime = TimePickerView.Builder(
            mContext
        ) { date, v ->//选中事件回调
            onTimePickerClickListener.onClick(date)
        }
            .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
            .setDate(data ?: Calendar.getInstance()).build()
        pvTime?.show()
    }

    private fun getSomeMonthAgoTime(month: Int): Date? {
        // Returns the current time shifted back by the given months; the result is never null
        // despite the nullable type.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, -month)
        return calendar.time
    }

    override fun restoreFilterData() {
        // Only non-null bean fields are pushed into the views, so absent fields keep the layout's
        // defaults.
        filterParams.expectStartTime?.let {
            expectStartDate = Date(it)
            expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        filterParams.expectEndTime?.let {
            expectEndDate = Date(it)
            expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        filterParams.areaBean?.let {
            rootView?.findViewById<TextView>(R.id.tv_area_name)?.setText(it.name)
        }
        filterParams.departmentBean?.let {
            rootView?.findViewById<TextView>(R.id.tv_department_name)?.setText(it.name)
        }


        // Index values 0, 1 and 2 select the one-, three- and six-month buttons; any other value
        // clears the group, and a null index leaves it as inflated.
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
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = filterParams.isSaveFilter
        filterParams.arrangeStatus?.let {
            // Any stored value other than 1 checks "no", so a status such as 3 would show as "no"
            // and then be rewritten to 2 by the group listener.
            if (it == 1) {
                rootView?.findViewById<RadioGroup>(R.id.rg_arrange)?.check(R.id.rb_arrange_yes)
            } else {
                rootView?.findViewById<RadioGroup>(R.id.rg_arrange)?.check(R.id.rb_arrange_no)
            }
        }


    }

    override fun saveFilterData() {
        // Writing null through the editor removes the "filter" key, so a cleared save option
        // leaves no stale filter to load next time.
        if (filterParams.isSaveFilter) {
            spf.edit().putString("filter", JSON.toJSONString(filterParams)).apply()
        } else {
            spf.edit().putString("filter", null).apply()
        }
    }


    protected open fun getArea() {
        val params = HashMap<String, Any?>()
        // The area list is requested for the application's current companyModelsId, with the
        // loading indicator shown from subscribe until the stream finishes or fails.
        params.put("companyModelsId", MyApplication.getMyApplication().getCompanyModelsId())
        var observable = RestClient.create()
            .url("v2/appServer/baseInfo/area/chooseAreas")
            .params(params)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }.doFinally {
                stopLoading()
            }
        observable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
            override fun onNext(areaBeans: String) {
                // A null or empty parse result shows the configure-area toast instead of the
                // chooser.
                val areas = JSON.parseArray(areaBeans, AreasBean::class.java)
                if (areas != null && areas.size > 0) {
                    // The login data is read again from local storage here rather than using the
                    // loginBean field.
                    var loginBean =
                        InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean

                    (mContext as BaseActivity).chooseArea(
                        areas,
                        loginBean,
                        MyApplication.getMyApplication().companyModelsId
                    )
                } else {
                    ToastUtil.showShort(mContext, R.string.please_configure_area_in_the_background)
                }
            }
        })
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // An event may carry an area result, a department result or both, and each part is handled
        // independently.
        val areaBean = event?.eventBusAreaBean
        if (areaBean != null) {
            val areas = areaBean.areas
            if (areas != null && areas.size > 0) {
                // The last element is taken as the chosen area; for a list such as [plant,
                // workshop, line], line is stored and shown.
                rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = areas[areas.size - 1].name
                filterParams.areaBean = areas[areas.size - 1]

            }
        }

        val deptBeanEvent = event?.deptBeanEvent
        if (deptBeanEvent != null) {
            val departmentBean = deptBeanEvent.departmentBean
            // A null departmentBean inside a present event blanks the label and sets the bean's
            // department to null.
            rootView?.findViewById<TextView>(R.id.tv_department_name)?.text = departmentBean?.name
            filterParams.departmentBean = departmentBean
        }
    }

    /**
     * 返回当前的 LpaCheckFormFilterBean，子类需返回对应子类的 LpaCheckFormFilterBean 对象
     * 用于存储子类时清楚掉父类的
     */
    open fun getFilterBean(): LpaCheckFormFilterBean{
        // The base bean records this class; subclasses override to supply their own bean type.
        val lpaCheckFormFilterBean = LpaCheckFormFilterBean(CheckFormFilterFragment::class.java)
        return lpaCheckFormFilterBean
    }

    /**
     * 是否需要保存设置
     */
    public fun setNeedToSave(needToSave: Boolean) {
        // Only the checkbox's visibility changes, not isSaveFilter; before the view is created
        // rootView is null and the call has no effect.
        if (needToSave) {
            rootView?.findViewById<View>(R.id.cb_save_filter)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<View>(R.id.cb_save_filter)?.visibility = View.GONE
        }
    }

    fun updateTime(event: TimeRangeEvent) {
        // Both bounds are reset first, so a null side in the event leaves that bound empty rather
        // than keeping the old value.
        expectStartTimeTV?.setText("")
        expectStartDate = null
        expectEndTimeTV?.setText("")
        expectEndDate = null

        // Only the view fields change here; filterParams receives these times when confirm is
        // pressed. The quick-range group is cleared but expectTimeIndex keeps its value.
        if (event.startDate != null) {
            expectStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(event.startDate!!)
            expectStartDate = Date(event.startDate!!)
        }
        if (event.endDate != null) {
            expectEndTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(event.endDate!!)
            expectEndDate = Date(event.endDate!!)
        }
        rootView?.findViewById<RadioGroup>(R.id.radio_group_expect_time)?.clearCheck()
    }

    fun updateDepartment(departmentBean: DepartmentBean?) {
        // A null department is ignored, so the current selection stays, unlike the event path,
        // which clears it.
        if (departmentBean != null) {
            rootView?.findViewById<TextView>(R.id.tv_department_name)?.text = departmentBean.name
            filterParams.departmentBean = departmentBean
        }
    }
}
