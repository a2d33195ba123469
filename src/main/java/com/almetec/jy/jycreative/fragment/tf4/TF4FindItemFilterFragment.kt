/*
 * Builds and keeps the filter form for TF4 report lists, with all choices held in one mutable
 * TF4ReportBean, filterParams. On first view creation the bean is loaded from a SharedPreferences
 * JSON cache. The user then edits it through date pickers, quick date-range buttons and
 * server-loaded pick lists for area, EHS/job type, class run and SMAT type. Area picks are applied
 * later, when an EventFilterBean arrives in onEventMainThread. Confirm posts the bean on EventBus.
 * The inherited restoreFilterData and saveFilterData hooks copy the bean into the views and write
 * or drop the cache, depending on isSaveFilter.
 */
package com.almetec.jy.jycreative.fragment.tf4

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
import com.almetec.jy.jycreative.bean.ClassRunBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.SmartTypeBean
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.bean.tf4.TF4WorkTypeBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * Handles every clickable row and button through a single onClick switch on the view id.
 */
class TF4FindItemFilterFragment : BaseFragment(), View.OnClickListener {
    /**
     * Cached view tree: onCreateView builds it only while this is null, so the form keeps its
     * state when the fragment's view is requested again.
     */
    private var rootView: View? = null

    /**
     * 筛选条件
     */
    private lateinit var filterParams: TF4ReportBean

    /**
     * 开始时间
     */
    private var startTimeTV: TextView? = null
    /**
     * Date picked for the start, kept apart from filterParams.startTime so that reopening the
     * picker starts from the last choice; it is null after reset and after a cached filter is
     * restored.
     */
    private var startDate: Date? = null

    /**
     * 结束时间
     */
    private var deadlineTV: TextView? = null
    /**
     * End-date counterpart of startDate, with the same lifetime and the same null cases.
     */
    private var endDate: Date? = null

    /**
     * 筛选条件的本地缓存
     */
    private lateinit var spf: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // The preferences file name comes from the inherited getFilterCacheKey, so each filter
            // screen using that key keeps its own cache.
            spf = mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
            // If nothing usable was cached and parsing gives null, the filter starts from a fresh
            // empty bean.
            filterParams = JSON.parseObject(spf.getString("filter", ""), TF4ReportBean::class.java) ?: TF4ReportBean()
            rootView = View.inflate(mContext, R.layout.fragment_tf4_find_item_filter, null)
            // initView must run before initListener: it assigns startTimeTV and deadlineTV, and
            // the safe calls in initListener would skip both date fields if they were still null.
            initView()
            initListener()
            getDate()
        }
        return rootView
    }

    private fun initListener() {
        startTimeTV?.setOnClickListener(this)
        deadlineTV?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_one_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_three_month)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.create_near_half_year)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.rl_ehs_type)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.rl_class_run)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.rl_smart_type)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_reset)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        // Setting isChecked from code, as restoreFilterData and reset do, also fires this
        // listener, so the bean's flag always follows the box.
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.setOnCheckedChangeListener { _, isChecked ->
            //是否保存筛选条件
            filterParams.isSaveFilter = isChecked
        }
    }

    /**
     * Sets the localized labels and looks up the two date fields before handing over to the base
     * implementation.
     */
    override fun initView() {
        rootView?.findViewById<TextView>(R.id.tv_ehs_type_label)?.text = LanguageV2Util.getText("作业类型")
        rootView?.findViewById<TextView>(R.id.tv_smart_type_label)?.text = LanguageV2Util.getText("SMAT类型")
        rootView?.findViewById<TextView>(R.id.tv_area_label)?.text = LanguageV2Util.getText("区域")
        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.text = LanguageV2Util.getText("保存筛选条件")

        startTimeTV = rootView?.findViewById(R.id.tv_create_start_time)
        deadlineTV = rootView?.findViewById(R.id.tv_create_deadline)

        val rlSmartType = rootView?.findViewById<RelativeLayout>(R.id.rl_smart_type)
        // When companyModelType is 38, the SMAT type row is hidden, which removes the only way to
        // open getSmartType; a cached SMAT name can still be written into its text by
        // restoreFilterData.
        if (MyApplication.getMyApplication().companyModelType == 38) {
            rlSmartType?.visibility = View.GONE
        } else {
            rlSmartType?.visibility = View.VISIBLE
        }

        super.initView()
    }

    /**
     * Copies the current bean into the views, touching only the fields that are non-null.
     * startDate and endDate stay null, so a later confirm keeps the restored timestamps, and the
     * pickers open at the current time.
     */
    override fun restoreFilterData() {
        val cbSaveFilter = rootView?.findViewById<CheckBox>(R.id.cb_save_filter)
        cbSaveFilter?.isChecked = filterParams.isSaveFilter
        filterParams.startTime?.let {
            startTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        filterParams.endTime?.let {
            deadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        filterParams.smartTypeName?.let {
            rootView?.findViewById<TextView>(R.id.tv_smart_type)?.text = it
        }
        filterParams.area?.let {
            rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = it
        }
        filterParams.orderOfClasses?.let {
            rootView?.findViewById<TextView>(R.id.tv_class_run)?.text = it
        }
        filterParams.job?.let {
            rootView?.findViewById<TextView>(R.id.tv_ehs_type)?.text = it
        }
        // checkTimeIndex uses 0, 1 and 2 for the one-month, three-month and half-year buttons; any
        // other stored value clears the radio group.
        filterParams.checkTimeIndex?.let {
            when (it) {
                0 -> rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.check(R.id.create_near_one_month)
                1 -> rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.check(R.id.create_near_three_month)
                2 -> rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.check(R.id.create_near_half_year)
                else -> rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.clearCheck()

            }
        }
    }

    /**
     * When saving is off, null is written, which SharedPreferences treats as removing the key, so
     * the next load falls back to a fresh bean. apply() writes to disk asynchronously.
     */
    override fun saveFilterData() {
        if (filterParams.isSaveFilter) {
            spf.edit().putString("filter", JSON.toJSONString(filterParams)).apply()
        } else {
            spf.edit().putString("filter", null).apply()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Any dates still held in the fields are copied into the bean before posting. The same
            // bean instance is posted, so later edits here change the object that subscribers
            // received.
            R.id.tv_confirm -> {
                startDate?.let {
                    filterParams.startTime = it.time
                }
                endDate?.let {
                    filterParams.endTime = it.time
                }
                EventBus.getDefault().post(filterParams)
            }
            // Clears every view and the held dates, then replaces the bean. Unchecking the box
            // first sets isSaveFilter on the old bean, which is then dropped. The cache is not
            // changed until saveFilterData runs.
            R.id.tv_reset -> {
                startTimeTV?.text = ""
                deadlineTV?.text = ""
                startDate = null
                endDate = null

                rootView?.findViewById<TextView>(R.id.tv_smart_type)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_class_run)?.text = ""
                rootView?.findViewById<TextView>(R.id.tv_ehs_type)?.text = ""
                rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked = false
                rootView?.findViewById<RadioGroup>(R.id.radio_group_time)?.clearCheck()
                filterParams = TF4ReportBean()
            }
            R.id.tv_create_start_time -> {
                // The picker callback updates the held date, the bean timestamp and the label
                // together, so the three stay in step.
                fun setStartDate(date: Date) {
                    startDate = date
                    filterParams.startTime = date.time
                    startTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }

                val calendar = Calendar.getInstance()
                // Opens the picker at the previously chosen start, or at the current time if none
                // was chosen.
                calendar.time = startDate ?: Date()
                chooseDate({ data -> setStartDate(data) }, calendar)
            }
            R.id.tv_create_deadline -> {
                fun setEndDate(date: Date) {
                    endDate = date
                    filterParams.endTime = date.time
                    deadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(date.time)
                }

                val calendar = Calendar.getInstance()
                calendar.time = endDate ?: Date()
                chooseDate({ data -> setEndDate(data) }, calendar)
            }
            // Quick range covering one month ago up to now. Calendar.add clamps the day, so one
            // month back from the 31st lands on the last day of a 30-day month.
            R.id.create_near_one_month -> {
                startDate = getSomeMonthAgoTime(1)
                endDate = Date()

                filterParams.startTime = startDate?.time
                filterParams.endTime = endDate?.time
                filterParams.checkTimeIndex = 0

                // startDate was assigned a non-null Date just above, so the !! here cannot throw.
                startTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(startDate!!.time)
                deadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(endDate!!.time)
            }
            R.id.create_near_three_month -> {
                startDate = getSomeMonthAgoTime(3)
                endDate = Date()

                filterParams.startTime = startDate?.time
                filterParams.endTime = endDate?.time
                filterParams.checkTimeIndex = 1

                startTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(startDate!!.time)
                deadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(endDate!!.time)
            }
            R.id.create_near_half_year -> {
                startDate = getSomeMonthAgoTime(6)
                endDate = Date()

                filterParams.startTime = startDate?.time
                filterParams.endTime = endDate?.time
                filterParams.checkTimeIndex = 2

                startTimeTV?.text = DateUtil.changeYearMonthDayHourMinute(startDate!!.time)
                deadlineTV?.text = DateUtil.changeYearMonthDayHourMinute(endDate!!.time)
            }
            R.id.rl_class_run -> {
                chooseClass()
            }
            R.id.rl_ehs_type -> {
                chooseEhsType()
            }
            R.id.rl_area -> {
                //区域
                getArea()
            }
            R.id.rl_smart_type -> {
                //SMAT类型
                getSmartType()
            }
            else -> {
            }
        }
    }

    /*获取区域*/
    private fun getArea() {
        // Requests the areas for the current companyModelsId. showLoading runs on subscribe and
        // stopLoading in doFinally, so the indicator is hidden after both success and error.
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
                .url("v2/appServer/baseInfo/area/chooseAreas")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(response: String) {
                        val areasBeans = JSON.parseArray(response, AreasBean::class.java)
                        if (areasBeans?.isNotEmpty() == true) {
                            // Reads the stored LoginBean under the key JYCreateL1 and passes it
                            // with the list to BaseActivity.chooseArea. The chosen area is not
                            // handled here; onEventMainThread applies area events.
                            val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
                            (mContext as BaseActivity).chooseArea(areasBeans, loginBean, MyApplication.getMyApplication().companyModelsId)
                        } else {
                            // A null or empty area list gives a toast instead of a chooser.
                            ToastUtil.showShort(mContext, R.string.please_configure_area_in_the_background)
                        }
                    }
                })
    }

    /*获取SMAT类型*/
    private fun getSmartType() {
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
                .url("v2/appServer/EHSServer/smartType/choose")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(response: String) {
                        val smartTypeList = JSON.parseArray(response, SmartTypeBean::class.java)
                        if (smartTypeList?.isNotEmpty() == true) {
                            // The names list is built in the same order as smartTypeList, so the
                            // picker index options1 maps straight back to the matching bean for
                            // both the name and the id.
                            val strings: MutableList<String> = mutableListOf()
                            for (smartTypeBean in smartTypeList) {
                                strings.add(smartTypeBean.name)
                            }
                            (mContext as BaseActivity).showPickView(mContext, arrayListOf<Any>(), strings) { options1, _, _ ->
                                filterParams.smartTypeName = smartTypeList[options1].name
                                filterParams.smartTypeId = smartTypeList[options1].id

                                rootView?.findViewById<TextView>(R.id.tv_smart_type)?.text = smartTypeList[options1].name
                            }
                        } else {
                            // Builds the message by filling the localized template with the
                            // localized SMAT label.
                            ToastUtil.showShort(mContext, String.format(LanguageV2Util.getText("请在后台配置%s"), LanguageV2Util.getText("SMAT类型")))
                        }
                    }
                })
    }

    /*选择时间*/
    fun chooseDate(onTimePickerClickListener: BaseActivity.OnTimePickerClickListener, calendar: Calendar?) {
        // Wraps the listener in a year-to-minute TimePickerView; a null calendar opens the picker
        // at the current time.
        val pvTime = TimePickerView.Builder(mContext) { date: Date, _: View ->
            onTimePickerClickListener.onClick(date)
        }.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setDate(calendar ?: Calendar.getInstance())
                .build()
        pvTime?.show()
    }

    /*获取几个月前的time*/
    private fun getSomeMonthAgoTime(month: Int): Date {
        // Subtracts month months from the current time; for example, 6 gives the start of the
        // half-year range.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, -month)
        return calendar.time
    }

    /*选择班别*/
    private fun chooseClass() {
        // Loads the class-run list without query parameters. Unlike getArea, the loading indicator
        // runs on the activity AppManager reports as current.
        RestClient.create()
                .url("appServer/classRun")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("") }
                .doFinally { (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(response: String) {
                        // A null parse becomes an empty list, and null names become empty strings
                        // rather than being skipped, so picker positions stay aligned with beans.
                        val beans = JSON.parseArray(response, ClassRunBean::class.java) ?: emptyList<ClassRunBean>()
                        val strings: ArrayList<String> = arrayListOf()
                        for (classRunBean in beans) {
                            strings.add(classRunBean.name ?: "")
                        }
                        // strings has one entry per bean, so this check is empty exactly when no
                        // class runs were returned.
                        if (strings.isEmpty()) {
                            ToastUtil.showShort(mContext, R.string.please_configure_class_run_in_the_background)
                        } else {
                            (AppManager.getAppManager().currentActivity() as BaseActivity).showPickView(mContext, arrayListOf<Any>(), strings) { options1, _, _ ->
                                filterParams.orderOfClasses = beans[options1].name
                                filterParams.orderOfClassesId = beans[options1].id

                                rootView?.findViewById<TextView>(R.id.tv_class_run)?.text = beans[options1].name
                            }
                        }
                    }
                })
    }

    /*获取ehstype*/
    private fun chooseEhsType() {
        getEHSType()
    }

    /**
     * Only events with a non-empty areas list are applied. The last element supplies the name and
     * id stored in the bean and shown in the row.
     */
    override fun onEventMainThread(eventBean: EventFilterBean?) {
        super.onEventMainThread(eventBean)
        eventBean?.eventBusAreaBean?.areas?.let { areas ->
            if (areas.size > 0) {
                filterParams.area = areas[areas.size - 1].name
                filterParams.areaId = areas[areas.size - 1].id

                rootView?.findViewById<TextView>(R.id.tv_area_name)?.text = areas[areas.size - 1].name
            }
        }
    }

    /*获取ehstype*/
    private fun getEHSType() {
        // Same request pattern as the class-run list, with companyModelsId as the only parameter;
        // names are made non-null so the picker index matches workDataBeans.
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
                .url("v2/appServer/EHSServer/ehsType/choose")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("") }
                .doFinally { (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(response: String) {
                        val workDataBeans = JSON.parseArray(response, TF4WorkTypeBean::class.java) ?: emptyList<TF4WorkTypeBean>()
                        val strings: ArrayList<String> = ArrayList()
                        for (workType in workDataBeans) {
                            strings.add(workType.name ?: "")
                        }
                        if (strings.isEmpty()) {
                            ToastUtil.showShort(mContext, R.string.please_configure_ehs_type_in_the_background)
                        } else {
                            (mContext as BaseActivity).showPickView(mContext, arrayListOf<Any>(), strings) { options1, _, _ ->
                                filterParams.job = workDataBeans[options1].name
                                filterParams.jobId = workDataBeans[options1].id

                                rootView?.findViewById<TextView>(R.id.tv_ehs_type)?.text = workDataBeans[options1].name
                            }
                        }
                    }
                })
    }

    /**
     * Called from onCreateView but does nothing; no data is loaded up front, and every list is
     * fetched only when its row is tapped.
     */
    override fun getDate() {
        // do nothing
    }
}
