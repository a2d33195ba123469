/*
 * Builds a filter for the repair work order pool: status check boxes, a work-order/task type radio
 * group, an area picker and a creation-date range all feed one TF4TaskFilterEvent, which is posted
 * on EventBus when the user confirms. The filter is read from SharedPreferences when the view is
 * first built, and every widget listener writes straight into it. saveFilterData writes it back
 * only when the save box is ticked. The view must be inflated and the status boxes found before
 * listeners are attached, and the restore step runs last so restored states pass through those
 * listeners. Choosing an area is a round trip: a server request opens the host activity's area
 * chooser, and its answer comes back as an EventFilterBean.
 */
package com.almetec.jy.jycreative.fragment.equipment_repair

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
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
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.event.UpdateFilterViewEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 维修工单的筛选
 */
open class WorkOrderPoolFilterFragment : BaseFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Inflated once and reused, so onCreateView returns the same tree, with its current
     * selections, when the fragment's view is recreated.
     */
    protected var rootView: View? = null
    private var createStartTimeTV: TextView? = null
    private var createDeadlineTV: TextView? = null
    /**
     * Mirrors filterParams.createStartTime as a Date; confirm copies it back into the filter, and
     * the start picker opens on it.
     */
    protected var createStartDate: Date? = null
    protected var createEndDate: Date? = null
    private var doingCB: CheckBox? = null // 进行中
    private var checkingCB: CheckBox? = null // 待验收
    private var completeCB: CheckBox? = null // 已完成
    private var confirmingCB: CheckBox? = null // 待接单
    private var startingCB: CheckBox? = null // 已接单
    private var pauseCB: CheckBox? = null // 已暂停
    /**
     * The single filter object every listener mutates. It is assigned in onCreateView, replaced
     * wholesale by the clear button and posted by confirm; it is protected so subclasses can read
     * and change it.
     */
    protected lateinit var filterParams: TF4TaskFilterEvent
    /**
     * Preferences file named by filterCacheKey; only the "filter" key is used, and it holds the
     * filter as fastjson text.
     */
    private lateinit var spf: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A cached view skips re-reading preferences, so edits made in memory survive recreation
        // of the view.
        if (rootView != null) return rootView
        spf = mContext.getSharedPreferences(filterCacheKey, Context.MODE_PRIVATE)
        // With nothing stored, the default "" is read; if parsing yields null, a fresh empty
        // filter is used instead.
        filterParams = JSON.parseObject(spf.getString("filter", ""), TF4TaskFilterEvent::class.java)
                ?: TF4TaskFilterEvent()
        rootView = View.inflate(mContext, R.layout.fragment_work_order_filter, null)
        // Order matters: initView finds the status boxes, initListener attaches listeners to them
        // and then restores saved state, so restored checks pass through onCheckedChanged.
        initView()
        initListener()
        getDate()
        return rootView
    }

    /**
     * Besides wiring clicks, this looks up the two date TextViews that the date handlers and
     * restoreFilterData use. It ends by calling restoreFilterData, so an override that drops that
     * call leaves the saved filter unshown.
     */
    protected open fun initListener() {
        createStartTimeTV = rootView?.findViewById(R.id.tv_create_start_time)
        createDeadlineTV = rootView?.findViewById(R.id.tv_create_deadline)
        createStartTimeTV?.setOnClickListener(this)
        createDeadlineTV?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_one_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_three_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_half_year)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_clear)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.rl_area_list)?.setOnClickListener(this)
        doingCB?.setOnCheckedChangeListener(this) // 进行中
        checkingCB?.setOnCheckedChangeListener(this) // 待验收
        completeCB?.setOnCheckedChangeListener(this) // 已完成
        confirmingCB?.setOnCheckedChangeListener(this) // 待接单
        startingCB?.setOnCheckedChangeListener(this) // 已接单
        pauseCB?.setOnCheckedChangeListener(this) // 已暂停
        rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.setOnCheckedChangeListener(this)
        // The save box only flips a flag here; nothing is written until saveFilterData runs.
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.setOnCheckedChangeListener { _, isChecked ->
            filterParams?.isSaveFilter = isChecked
        }
        restoreFilterData()
    }

    /**
     * Only looks up the status boxes and sets translated labels through LanguageV2Util. No
     * listeners are attached yet, so this must run before initListener.
     */
    override fun initView() {

        doingCB = rootView?.findViewById(R.id.status_doing) as CheckBox? // 进行中
        checkingCB = rootView?.findViewById(R.id.status_checking) as CheckBox? // 待验收
        completeCB = rootView?.findViewById(R.id.status_complete) as CheckBox? // 已完成
        confirmingCB = rootView?.findViewById(R.id.status_confirming) as CheckBox? // 待接单
        startingCB = rootView?.findViewById(R.id.status_starting) as CheckBox? // 已接单
        pauseCB = rootView?.findViewById(R.id.status_pause) as CheckBox? // 已暂停
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.text = LanguageV2Util.getText("保存筛选条件")
        rootView?.findViewById<TextView>(R.id.tv_clear)?.text = LanguageV2Util.getText("清空")
        rootView?.findViewById<TextView>(R.id.tv_fillter)?.text = LanguageV2Util.getText("筛选")
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.text = LanguageV2Util.getText("确定")
        rootView?.findViewById<TextView>(R.id.tv_task_left)?.text = LanguageV2Util.getText("类型") + "："
        rootView?.findViewById<RadioButton>(R.id.rb_task)?.text = LanguageV2Util.getText("工单")
        rootView?.findViewById<RadioButton>(R.id.rb_plan)?.text = LanguageV2Util.getText("任务")
        rootView?.findViewById<TextView>(R.id.tv_area_label)?.text = LanguageV2Util.getText("区域")
        rootView?.findViewById<TextView>(R.id.tv_status_left)?.text = LanguageV2Util.getText("状态") + "："

        // 状态（可多选）
        rootView?.findViewById<CheckBox>(R.id.status_doing)?.text = LanguageV2Util.getText("进行中")
        rootView?.findViewById<CheckBox>(R.id.status_checking)?.text = LanguageV2Util.getText("待验收")
        rootView?.findViewById<CheckBox>(R.id.status_complete)?.text = LanguageV2Util.getText("已完成")
        rootView?.findViewById<CheckBox>(R.id.status_confirming)?.text = LanguageV2Util.getText("待接单")
        rootView?.findViewById<CheckBox>(R.id.status_starting)?.text = LanguageV2Util.getText("已接单")

        // 创建日期
        rootView?.findViewById<TextView>(R.id.tv_create_data)?.text = LanguageV2Util.getText("创建日期")
        // 自定义日期
        rootView?.findViewById<TextView>(R.id.tv_create_start_time)?.text = LanguageV2Util.getText("选择时间")
        rootView?.findViewById<TextView>(R.id.tv_create_deadline)?.text = LanguageV2Util.getText("选择时间")

        // 最近单选
        rootView?.findViewById<TextView>(R.id.create_near_one_month)?.text = LanguageV2Util.getText("过去一个月")
        rootView?.findViewById<TextView>(R.id.create_near_three_month)?.text = LanguageV2Util.getText("过去三个月")
        rootView?.findViewById<TextView>(R.id.create_near_half_year)?.text = LanguageV2Util.getText("最近半年")
    }

    /**
     * Pushes filterParams into the widgets. Dates and area name are shown only when present. The
     * status boxes are first all unchecked and then rechecked from the stored codes; because
     * listeners are live, each check also reaches onCheckedChanged, which skips codes already in
     * the list.
     */
    override fun restoreFilterData() {
        filterParams?.createStartTime?.let { time ->
            this.createStartDate = Date(time)
            createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(time)
        }
        filterParams?.createEndTime?.let { time ->
            this.createEndDate = Date(time)
            createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(time)
        }
        filterParams?.areaName?.let {
            rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = it
        }

        doingCB?.isChecked = false
        checkingCB?.isChecked = false
        completeCB?.isChecked = false
        confirmingCB?.isChecked = false
        startingCB?.isChecked = false
        pauseCB?.isChecked = false
        // Codes map 1 doingCB, 2 checkingCB, 3 completeCB, 11 confirmingCB, 12 startingCB, 13
        // pauseCB, the same table onCheckedChanged uses; unknown codes are ignored.
        filterParams?.workOrderStatus?.forEach {
            when (it) {
                1 -> doingCB?.isChecked = true
                2 -> checkingCB?.isChecked = true
                3 -> completeCB?.isChecked = true
                11 -> confirmingCB?.isChecked = true
                12 -> startingCB?.isChecked = true
                13 -> pauseCB?.isChecked = true
            }
        }
        // Index 0, 1 and 2 select the one-month, three-month and half-year shortcuts that onClick
        // records; any other value clears the time group, and a null index leaves it untouched.
        filterParams?.createTimeIndex?.let {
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
        // Checking a button fires the rg_task_type listener, which writes the same value back.
        // Types other than 5 and 6 leave both buttons as they are.
        val objectType = filterParams.objectType
        if (objectType == 6) {
            rootView?.findViewById<RadioButton>(R.id.rb_task)?.isChecked = true
            rootView?.findViewById<RadioButton>(R.id.rb_plan)?.isChecked = false
        } else if (objectType == 5) {
            rootView?.findViewById<RadioButton>(R.id.rb_task)?.isChecked = false
            rootView?.findViewById<RadioButton>(R.id.rb_plan)?.isChecked = true
        }
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = filterParams?.isSaveFilter
                ?: false
    }

    /**
     * With saving on, the whole filter is stored as JSON. Otherwise null is put, which
     * SharedPreferences treats as removing the key, so the next fresh onCreateView starts from an
     * empty filter.
     */
    override fun saveFilterData() {
        if (filterParams?.isSaveFilter == true) {
            spf.edit().putString("filter", JSON.toJSONString(filterParams)).apply()
        } else {
            spf.edit().putString("filter", null).apply()
        }
    }

    /**
     * Keeps workOrderStatus in step with the status boxes: a check adds the code once, and an
     * uncheck removes every copy. Other compound buttons return at the else branch, and a null
     * status list leaves the filter unchanged.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val status = when (buttonView?.id) {
            R.id.status_doing -> 1
            R.id.status_checking -> 2
            R.id.status_complete -> 3
            R.id.status_confirming -> 11
            R.id.status_starting -> 12
            R.id.status_pause -> 13
            else -> return
        }
        val workOrderStatus = filterParams.workOrderStatus ?: return
        if (isChecked) {
            if (!workOrderStatus.contains(status)) workOrderStatus.add(status)
        } else {
            workOrderStatus.removeAll { it == status }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                confirm()
            }
            // The boxes are unchecked while filterParams still points at the old object, so their
            // listeners edit that old list; the filter is then replaced by a new one, which a
            // later confirm posts. Clearing rg_task_type reports id -1, which the radio listener
            // ignores.
            R.id.tv_clear -> {
                createStartTimeTV?.text = ""
                createDeadlineTV?.text = ""
                rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.clearCheck()
                rootView?.findViewById<RadioGroup>(R.id.rg_task_type)?.clearCheck()
                doingCB?.isChecked = false
                checkingCB?.isChecked = false
                completeCB?.isChecked = false
                confirmingCB?.isChecked = false
                startingCB?.isChecked = false
                pauseCB?.isChecked = false
                createStartDate = null
                createEndDate = null
                rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = ""
                rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = false
                filterParams = TF4TaskFilterEvent()
            }
            // The picker opens on the current start date, or on now if none is set. Choosing a
            // time updates the Date, the filter and the label together.
            R.id.tv_create_start_time -> {
                val calendar = Calendar.getInstance()
                calendar.time = this.createStartDate ?: Date()
                chooseDate(object : BaseActivity.OnTimePickerClickListener {
                    override fun onClick(date: Date) {
                        createStartDate = date
                        filterParams.createStartTime = date.time
                        createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                    }
                }, calendar)
            }
            R.id.tv_create_deadline -> {
                val calendar = Calendar.getInstance()
                calendar.time = this.createEndDate ?: Date()
                chooseDate(object : BaseActivity.OnTimePickerClickListener {
                    override fun onClick(date: Date) {
                        createEndDate = date
                        filterParams.createEndTime = date.time
                        createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                    }
                }, calendar)
            }

            // Shortcut: start is one month before now and end is now. Index 0 lets
            // restoreFilterData recheck this shortcut later.
            R.id.create_near_one_month -> {

                createStartDate = getSomeMonthAgoTime(1)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time

                filterParams.createTimeIndex = 0
                createStartTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time)
                createDeadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time)
            }
            // Same as the one-month shortcut, with three months and index 1.
            R.id.create_near_three_month -> {
                createStartDate = getSomeMonthAgoTime(3)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 1
                createStartTimeTV?.setText(DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time))
                createDeadlineTV?.setText(DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time))
            }

            // Same again, with six months and index 2.
            R.id.create_near_half_year -> {
                createStartDate = getSomeMonthAgoTime(6)
                createEndDate = Date()
                filterParams.createStartTime = createStartDate?.time
                filterParams.createEndTime = createEndDate?.time
                filterParams.createTimeIndex = 2
                createStartTimeTV?.setText(DateUtil.changeYearMonthDayHourMinute(createStartDate!!.time))
                createDeadlineTV?.setText(DateUtil.changeYearMonthDayHourMinute(createEndDate!!.time))
            }
            R.id.rl_area_list -> {
                getArea()
            }
        }
    }

    /**
     * Copies held Dates into the filter; a null Date leaves the stored time untouched. It then
     * sets objectType to 1, the value of TYPE_WORK_ORDER_POOL, and posts the live filter instance
     * itself, so later edits in this panel change the posted object as well. Open so subclasses
     * can post differently.
     */
    protected open fun confirm() {
        createStartDate?.let {
            filterParams.createStartTime = it.time
        }
        createEndDate?.let {
            filterParams.createEndTime = it.time
        }
        filterParams.objectType = 1
        EventBus.getDefault().post(filterParams)
    }

    /**
     * Builds a picker in year-month-day-hour-minute mode, preset to data or to now, and hands the
     * chosen Date to the listener.
     */
    fun chooseDate(onTimePickerClickListener: BaseActivity.OnTimePickerClickListener, data: Calendar?) {
        val pvTime = TimePickerView.Builder(mContext) { date, v -> onTimePickerClickListener.onClick(date) }.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).setDate(data
                ?: Calendar.getInstance()).build()
        pvTime?.show()
    }

    /**
     * Empty: this panel fetches no data when its view is built.
     */
    override fun getDate() {

    }

    /**
     * Moves the month field back by someMonth. Calendar clamps the day when the target month is
     * shorter; for example, 31 August minus 6 months gives 28 or 29 February at the same time of
     * day.
     */
    private fun getSomeMonthAgoTime(someMonth: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, -someMonth)
        return calendar.time
    }

    /**
     * Fetches the areas configured for the current companyModelsId and shows the loading dialog on
     * the current activity for the duration of the call. A null or empty list shows a toast;
     * otherwise the activity's chooseArea opens with type 2, which onEventMainThread uses to
     * recognise the answer.
     */
    private fun getArea() {
        val mActivity = AppManager.getAppManager().currentActivity() as BaseActivity
        val companyModelsId = MyApplication.getMyApplication().companyModelsId
        val params: HashMap<String, Any> = HashMap()
        params["companyModelsId"] = companyModelsId

        // The request runs on the io scheduler and callbacks arrive on the main thread; doFinally
        // hides the loading dialog on success, error or disposal alike.
        RestClient.create().url("v2/appServer/baseInfo/area/companyModelsArea").params(params).build().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            LoadingHelper.getInstance().showLoading(mActivity)
        }.doFinally {
            LoadingHelper.getInstance().hideLoading()
        }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
            override fun onNext(t: String) {
                val areasBeanList = JSON.parseArray(t, AreasBean::class.java)
                if (areasBeanList == null || areasBeanList.isEmpty()) {
                    ToastUtil.showShort(mActivity, LanguageV2Util.getText("请在后台配置区域"))
                } else {
                    // Reads the cached login object from local storage under "JYCreateL1" and
                    // passes it, possibly null, to the chooser.
                    val loginBean: LoginBean? = InputUtil<Any?>().readObjectFromLocal(mActivity, "JYCreateL1") as LoginBean?
                    mActivity.chooseArea(areasBeanList, loginBean, MyApplication.getMyApplication().companyModelsId, 2)
                }
            }
        })
    }

    // 选择了区域
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // Only answers of type 2, matching getArea, that carry at least one area are used. The
        // last area in the list becomes both the filter's area id and the shown name.
        if (event != null && event.eventBusAreaBean?.type == 2 && event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size > 0) {
            rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = event.eventBusAreaBean.areas[event.eventBusAreaBean.areas.size - 1].name
            filterParams.areaId = event.eventBusAreaBean.areas[event.eventBusAreaBean.areas.size - 1].id
            filterParams.areaName = event.eventBusAreaBean.areas[event.eventBusAreaBean.areas.size - 1].name
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFilterViewEvent(event: UpdateFilterViewEvent) {
        // rootView is asserted non-null, so this event must not arrive before onCreateView has
        // built the view.
        val ll_problem_status = rootView!!.findViewById<LinearLayout>(R.id.ll_problem_status)
        // For objectType 1, the status block shows only on pager position 4; other object types
        // leave its visibility as it was.
        if (event.objectType == 1) {
            if (event.viewPagerPosition == 4) {
                ll_problem_status.visibility = View.VISIBLE
            } else {
                ll_problem_status.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Same value that confirm writes into objectType and that onUpdateFilterViewEvent checks.
         */
        const val TYPE_WORK_ORDER_POOL: Int = 1
    }

    /**
     * Listener for rg_task_type only: rb_plan sets 5 and rb_task sets 6. Any other id, including
     * -1 from clearCheck, changes nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_plan -> {
                filterParams.objectType = 5
            }
            R.id.rb_task -> {

                filterParams.objectType = 6

            }
        }
    }


}
