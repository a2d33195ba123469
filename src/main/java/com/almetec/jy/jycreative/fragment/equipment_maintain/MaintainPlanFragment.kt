/*
 * Fragment that shows a month calendar of maintenance-plan counts and, below it, the plans for one
 * selected day. Choosing equipment opens SelectEquipmentWithSearchActivity, and the chosen areas
 * come back through the EventBus handler getArea. That handler asks the view model for a token.
 * The tokenLiveData observer stores the token and reloads both the month counts and the day list.
 * Month changes, day taps and deletions reload through the view model too, and its LiveData feeds
 * the calendar markers and the list adapter. The shared year, month and day state lives in
 * currentYear, currentMonth and currentCalendar, so each reload targets the same visible period.
 */
package com.almetec.jy.jycreative.fragment.equipment_maintain

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity
import com.almetec.jy.jycreative.activity.equipment_repair.SelectEquipmentWithSearchActivity
import com.almetec.jy.jycreative.adapter.equipment_maintain.EquipmentMaintainAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.equipment_maintain.MaintainMonthBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtils
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.viewmodel.equipment_maintain.MaintainPlanViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.Subscribe

class MaintainPlanFragment : BaseFragment(), View.OnClickListener {

    private  lateinit var rootView: View
    private lateinit var timeTV: TextView
    private lateinit var tv_equipment_name: TextView
    private lateinit var tv_num: TextView
    private lateinit var tv_suffix: TextView
    private lateinit var tv_prefix: TextView

    private var currentMonth = 0
    private var currentYear = 0
    private lateinit var viewModel: MaintainPlanViewModel
    private lateinit var selectEquipmentRL: RelativeLayout
    private lateinit var calendarView: CalendarView

    /**
     * Bounds of the month being loaded, written only by getDate before it requests the month's
     * plans.
     */
    private var startTimeLong: Long = 0
    private var endTimeLong: Long = 0

    /**
     * Ids of the areas chosen in the selection screen, replaced as a whole on every getArea event
     * and passed to getMonthScheduleToken.
     */
    private var equipmentList = ArrayList<Long>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: EquipmentMaintainAdapter
    /**
     * The selected date as year, month and day; getDate and getCurrentDate read its day so reloads
     * keep the chosen day.
     */
    private var currentCalendar = Calendar()

    /**
     * Empty until tokenLiveData emits, so requests made before then, such as the one in getDate,
     * carry an empty token.
     */
    private  var token: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_maintain_plan, null)
        // Order matters: initView creates the view model and views that initListener and getDate
        // use, and initListener sets the selected day that getDate reads.
        initView()
        initListener()
        getDate()
        return rootView
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun initView() {
        super.initView()

        timeTV = rootView.findViewById(R.id.tv_time)

        tv_equipment_name = rootView.findViewById(R.id.tv_equipment_name)
        tv_num = rootView.findViewById(R.id.tv_num)
        tv_suffix = rootView.findViewById(R.id.tv_suffix)
        tv_prefix = rootView.findViewById(R.id.tv_prefix)


        val instance = java.util.Calendar.getInstance()
        currentYear = instance[java.util.Calendar.YEAR]
        // java.util.Calendar months are 0-based, so 1 is added to match the 1-based months used by
        // the calendar view and getTimeLong.
        currentMonth = instance[java.util.Calendar.MONTH] + 1
        currentCalendar.year = currentYear
        currentCalendar.month = currentMonth
        Log.e("当前月份", currentMonth.toString())

        timeTV.text = "$currentYear-$currentMonth"

        viewModel = ViewModelProvider(this)[MaintainPlanViewModel::class.java]

        selectEquipmentRL = rootView.findViewById(R.id.selectEquipmentRL)

        calendarView = rootView.findViewById(R.id.calendarView)

        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = EquipmentMaintainAdapter()
        recyclerView.adapter = adapter

        val tvTextView: TextView? = rootView.findViewById(R.id.tv_textview)
        tvTextView?.text = LanguageV2Util.getText("设备") + "："
    }

    private fun initListener() {
        selectEquipmentRL.setOnClickListener(this)

        // Seeds the selected day with the calendar view's current day, so the first day-list query
        // targets today of the current month.
        currentCalendar.day = calendarView.curDay

        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // The tapped date's own millis are queried directly; the day is then recorded so
                // later month switches and deletions reuse it.
                viewModel.getDateMaintainPlanList(calendar!!.timeInMillis,token)
                currentCalendar.day = calendar.day
            }
        })

        // On paging, the state is updated first because getTimeLong and getCurrentDate read
        // currentYear and currentMonth; both the month range and the same day number in the new
        // month are then requested.
        calendarView.setOnMonthChangeListener { year, month ->
            timeTV.text = "${year}"+"年"+"${month}"+"月"

            currentMonth = month
            currentYear = year
            currentCalendar.year = currentYear
            currentCalendar.month = currentMonth
            viewModel.getMaintainPlanList(
                getTimeLong(true, currentYear, currentMonth),
                getTimeLong(false, currentYear, currentMonth),token
            )
            viewModel.getDateMaintainPlanList(getCurrentDate(currentYear, currentMonth),token)
        }

        viewModel.maintainPlanCount.observe(viewLifecycleOwner) { beans ->
            setCalendarViewCount(beans)
        }

        viewModel.maintainPlanList.observe(viewLifecycleOwner) { beans ->
            adapter.setList(beans)
        }

        // A new token restarts loading for the current month and selected day, which is how an
        // equipment choice in getArea turns into refreshed data.
        viewModel.tokenLiveData.observe(viewLifecycleOwner) {
            token = it
            viewModel.getMaintainPlanList(
                getTimeLong(true, currentYear, currentMonth),
                getTimeLong(false, currentYear, currentMonth),token
            )
            viewModel.getDateMaintainPlanList(getCurrentDate(currentYear, currentMonth),token)
        }

        adapter.addChildClickViewIds(R.id.tv_delete, R.id.expand,R.id.card_problem)
        adapter.setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.card_problem){   //详情
                // Items are cast to LpaCheckListBean, and only their id is passed on, to the
                // detail screen or to delete.
                val bean = baseQuickAdapter.data[position] as LpaCheckListBean
                EquipmentMaintainDetailActivity.launch(mContext,bean.id)
            } else if (view.id == R.id.tv_delete){   //删除
                // Deletion runs only after the user confirms in the dialog; position is captured
                // when the item is clicked.
                val alertDialog = DialogHelper.buildDialogConfirm(context, LanguageV2Util.getText("您确定要删除该任务吗"),
                    LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                     { dialog: DialogInterface?, which: Int ->
                            delete((baseQuickAdapter.data[position] as LpaCheckListBean).id)
                        })
                alertDialog.show()
            }
        }
    }

    /**
     * Builds the selected day number in another month, e.g. day 15 with year 2024 and month 6
     * gives the millis of the 15th of that month.
     */
    private fun getCurrentDate(year: Int, month: Int): Long {
        val currentCalendar = Calendar()
        currentCalendar.year = year
        currentCalendar.month = month
        currentCalendar.day = this@MaintainPlanFragment.currentCalendar.day
        return currentCalendar.timeInMillis
    }

    /**
     * Beans are positional: the n-th bean marks day n of currentYear and currentMonth with its
     * count as scheme text. For example, a third bean with count 4 puts "4" on the 3rd. Zero
     * counts leave the day unmarked, and the key is the Calendar's string form.
     */
    private fun setCalendarViewCount(beans: List<MaintainMonthBean> ) {
        var calendar: MutableMap<String, Calendar> = HashMap()
        for (year in 2019 until 2026) {
            for (month in 1 until 13) {
                var day = 0
                for (bean in beans) {
                    day++
                    if (bean.count != 0) {    //不等于0才添加，否则不显示
                        calendar[getSchemeCalendar(currentYear, currentMonth, day, bean.count.toString()).toString()] =
                            getSchemeCalendar(currentYear, currentMonth, day, bean.count.toString())
                    }
                }
            }
        }
        // Replaces the calendar view's whole set of marked dates with the map just built.
        calendarView.setSchemeDate(calendar)
    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.scheme = text
        return calendar
    }

    /**
     * Falls back to the system clock when the year or month is still unset. If no day is selected,
     * today's list is loaded instead of the selected day's.
     */
    override fun getDate() {
        val instance = java.util.Calendar.getInstance()

        if (currentMonth == 0 || currentYear == 0) {
            startTimeLong =
                getTimeLong(true, instance[java.util.Calendar.YEAR], instance[java.util.Calendar.MONTH] + 1)
            endTimeLong =
                getTimeLong(false, instance[java.util.Calendar.YEAR], instance[java.util.Calendar.MONTH] + 1)
        } else {
            startTimeLong = getTimeLong(true, currentYear, currentMonth)
            endTimeLong = getTimeLong(false, currentYear, currentMonth)
        }

        Log.e("开始时间", getDateToString(startTimeLong))
        Log.e("结束时间", getDateToString(endTimeLong))

        viewModel.getMaintainPlanList(startTimeLong, endTimeLong,token)

        if (currentCalendar.day != 0) {
            viewModel.getDateMaintainPlanList(currentCalendar.timeInMillis,token)
            Log.e("今天日期", getDateToString(currentCalendar.timeInMillis))
        } else {
            viewModel.getDateMaintainPlanList(instance.timeInMillis,token)
            Log.e("今天日期", getDateToString(instance.timeInMillis))
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun getDateToString(milSecond: Long): String {
        val date = Date(milSecond)
        //设置要获取到什么样的时间
        val format = SimpleDateFormat("yyyy年MM月dd日")
        //获取String类型的时间
        return format.format(date)
    }

    private fun getTimeLong(isStart: Boolean, year: Int, month: Int): Long {
        val calendar = java.util.Calendar.getInstance()
        //获取指定年份中的月份
        val calendar1 = DateUtils.getSupportBeginDayofMonth(year, month)
        // For the end bound, the 1-based month is written into the 0-based MONTH field, which
        // points at the next month. Day 0 of that month then rolls back to the last day of the
        // requested one. For example, month 2 gives March day 0, which is the last day of
        // February, at 23:59:59.
        if (!isStart) {
            calendar1[java.util.Calendar.HOUR_OF_DAY] = 23
            calendar1[java.util.Calendar.MINUTE] = 59
            calendar1[java.util.Calendar.SECOND] = 59
            calendar1[java.util.Calendar.MONTH] = month
            calendar1[java.util.Calendar.DAY_OF_MONTH] = 0
        }
        val milSecond = calendar1.timeInMillis
        Log.e("当前时间", getDateToString(milSecond))
        return milSecond
    }


    @SuppressLint("NotConstructor")
    @Subscribe
    fun getArea(areaEvent: List<AreasBean>) {
        // Each event replaces the previous selection, so ids from earlier choices are not kept.
        equipmentList.clear()
        var size = areaEvent.size

        var names = "";
        // Joins names with commas and none after the last, e.g. areas A and B show "A,B" with
        // count 2.
        areaEvent.forEachIndexed { index, areasBean  ->
            equipmentList.add(areasBean.id)
            if (index + 1 == size) {
                names = names + areasBean.name
            } else {
                names = names + areasBean.name + ","
            }
        }

        tv_suffix.visibility = View.VISIBLE
        tv_prefix.visibility = View.VISIBLE

        tv_equipment_name.text = names
        tv_num.text = size.toString()

        // Requests a token for the chosen ids; the reload itself happens in the tokenLiveData
        // observer.
        viewModel.getMonthScheduleToken(equipmentList);
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.selectEquipmentRL -> {
                // The chosen areas come back as the List<AreasBean> event handled by getArea.
                SelectEquipmentWithSearchActivity.launch(mContext, true)
            }
        }
    }



    /**
     * Deletes one plan by id on an IO thread and handles the result on the main thread. Errors go
     * to the shared error handler, and only a successful response shows the toast and refreshes.
     */
    private fun delete(id: Long) {
        RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/$id").build()
            .delete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    ToastUtil.showShort(mContext,LanguageV2Util.getText("删除成功"))

                    //删除后刷新
                    viewModel.getDateMaintainPlanList(getCurrentDate(currentYear, currentMonth),token)
                    // Both the selected day's list and the month counts are reloaded, so the
                    // calendar markers reflect the removed plan.
                    viewModel.getMaintainPlanList(getTimeLong(true, currentYear, currentMonth), getTimeLong(false, currentYear, currentMonth),token)
                }

            })
    }
}
