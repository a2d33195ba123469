/*
 * Completes a repair or maintenance task, chosen by taskBean.isMaintain, for the TaskBean that
 * launch() puts in the intent. onCreate seeds the working start time, end time and failure type
 * from that bean, then initView switches labels and hides the repair-only sections for
 * maintenance. User choices collect in the activity's fields: times come from the date picker,
 * failure type and spare-part list from EventBus subscribers, helpers from the base class's
 * people-selection event, and spare-part counts are edited in the adapter's items. submit() checks
 * these, builds one parameter map, sends it to the repair or maintenance completion endpoint, and
 * on success posts an OperateTypeBean and closes.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectSparePartAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventBusAreaBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityFinishRepairBinding
import com.almetec.jy.jycreative.event.ConfirmSparePartEvent
import com.almetec.jy.jycreative.event.ModifyTempSparePartEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  Repair and maintenance completion page
 */

open class FinishRepairActivity : BaseActivity(), View.OnClickListener {

    /**
     * Protected so subclasses, which may override submit(), can read the same form views.
     */
    protected lateinit var dataBinding: ActivityFinishRepairBinding
    /**
     * Working copies of the times that the pickers change and submit() sends; null or a value of 0
     * or less counts as not chosen.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    /**
     * Seeded from the task and replaced by onEventMainThread(EventBusAreaBean); for repairs
     * submit() accepts only a value above 0.
     */
    private var repairTypeId: Long? = null
    private lateinit var adapter: SelectSparePartAdapter
    private lateinit var taskBean: TaskBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_finish_repair)
        // launch() is the caller that stores this extra under the same "taskBean" key.
        taskBean = intent.getSerializableExtra("taskBean") as TaskBean
        startTime = taskBean.repairStartTime
        // A missing or zero end time defaults to the current time and is written back onto
        // taskBean, so initView, which runs after this, shows it too; the start time has no
        // default and stays blank until picked.
        if (taskBean.repairEndTime == null || taskBean.repairEndTime == 0L)
            taskBean.repairEndTime = Calendar.getInstance().timeInMillis
        Log.e("repairEndTime", taskBean.repairEndTime.toString())
        endTime = taskBean.repairEndTime
        repairTypeId = taskBean.repairTypeId
        // Order matters: initView creates the adapter, and initListener registers child clicks on
        // it, so calling them the other way round would touch an uninitialized lateinit.
        initView()
        initListener()
        loadDate()
    }

    override fun loadDate() {

    }

    override fun initView() {
        dataBinding.failureType.setLabel("${LanguageV2Util.getText("失效类型")}：")
        dataBinding.failureType.setHint(LanguageV2Util.getText("请选择失效类型"))
        dataBinding.widgetSelectPeople.setLabel("${LanguageV2Util.getText("协助人")}：")
        // Repair mode shows the spare-part optional marker and helper row; maintenance mode hides
        // spare parts, failure type, dividers, list and helpers, matching the fields submit()
        // leaves out for maintenance.
        if (!taskBean.isMaintain) {
            dataBinding.titleBar.tvTitleCh.setText(LanguageV2Util.getText("完成维修"))
            dataBinding.tvStartTimeLabel.setText(LanguageV2Util.getText("开始维修时间"))
            dataBinding.describe.setLabel(LanguageV2Util.getText("维修内容"))
            dataBinding.picture.findViewById<TextView>(R.id.tv_label).setText(LanguageV2Util.getText("维修图片"))
            dataBinding.replacementOfSpareParts.findViewById<TextView>(R.id.tv_optional).visibility = View.VISIBLE
            dataBinding.llHelper.visibility = View.VISIBLE
        } else {
            dataBinding.tvStartTimeLabel.setText(LanguageV2Util.getText("开始保养时间"))
            dataBinding.titleBar.tvTitleCh.setText(LanguageV2Util.getText("完成保养"))
            dataBinding.tvEndTimeLabel.setText(LanguageV2Util.getText("结束保养时间"))
            dataBinding.describe.setLabel(LanguageV2Util.getText("完成描述"))
            dataBinding.describe.setHint(LanguageV2Util.getText("请输入完成的内容"))
            dataBinding.picture.findViewById<TextView>(R.id.tv_label).setText(LanguageV2Util.getText("完成图片"))
            dataBinding.replacementOfSpareParts.visibility = View.GONE
            dataBinding.failureType.visibility = View.GONE
            dataBinding.split1.visibility = View.GONE
            dataBinding.split2.visibility = View.GONE
            dataBinding.recyclerView.visibility = View.GONE
            dataBinding.llHelper.visibility = View.GONE
        }
        taskBean.repairStartTime?.let {
            dataBinding.tvStartTime.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        Log.e("repairEndTime", taskBean.repairEndTime.toString())
        taskBean.repairEndTime?.let {
            dataBinding.tvEndTime.text = DateUtil.changeYearMonthDayHourMinute(it)
        }
        dataBinding.replacementOfSpareParts.findViewById<TextView>(R.id.tv_content).setTextColor(
                ContextCompat.getColor(mContext, R.color.jyy_light_blue))
        dataBinding.failureType.setContent(taskBean.repairTypeName)
        // mutate() gives this view its own drawable state, so tinting it does not recolor other
        // users of the same icon resource.
        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_right)
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable!!.mutate())
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.jyy_light_blue))
        dataBinding.replacementOfSpareParts.findViewById<ImageView>(R.id.iv_right)
                .setImageDrawable(wrappedDrawable)

        dataBinding.recyclerView.layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.addItemDecoration(
                DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        )
        adapter = SelectSparePartAdapter(2, ArrayList())
        dataBinding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        dataBinding.tvStartTime.setOnClickListener(this)
        dataBinding.tvEndTime.setOnClickListener(this)
        dataBinding.failureType.setOnClickListener(this)
        dataBinding.replacementOfSpareParts.setOnClickListener(this)
        dataBinding.titleBar.tvRightCh.setOnClickListener(this)
        dataBinding.widgetSelectPeople.setOnClickListener(this)
        // Only these child views trigger the item child click listener below.
        adapter.addChildClickViewIds(R.id.iv_minus,
                R.id.iv_plus, R.id.ic_delete, R.id.tv_modify)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.ic_delete -> {
                    // The item is removed only after the user confirms, using the position
                    // captured when the delete icon was tapped.
                    DialogHelper.buildDialogConfirm(
                            mContext,
                            "您确定要删除此备件吗？",
                            LanguageV2Util.getText("确定"),
                            LanguageV2Util.getText("取消")) { _, _ ->
                        adapter.removeAt(position)
                    }.show()
                }
                R.id.tv_modify -> {
                    // The edited part comes back through onModifyTempSparePartEvent, which finds
                    // it again by id.
                    CreateTempSparePartActivity.launch(mContext, adapter.getItem(position))
                }
                R.id.iv_minus -> {
                    // Counts never go below 0; items left at 0 stay in the list but are filtered
                    // out in submit(), e.g. counts 2, 0, 1 send only the first and third parts.
                    if (item.repairCount > 0) {
                        item.repairCount--
                        adapter.notifyDataSetChanged()
                    }
                }
                R.id.iv_plus -> {
                    // There is no upper bound on the count.
                    item.repairCount++
                    adapter.notifyDataSetChanged()

                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_start_time -> {
                // The picker opens on the current start time, or on now when none is set.
                val calendar = Calendar.getInstance()
                startTime?.let { calendar.time = Date(it) }
                chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date: Date ->
                    dataBinding.tvStartTime.text = if (date.time > 0) DateUtil.changeYearMonthDayHourMinute(date.time) else ""
                    startTime = date.time
                }, calendar)
            }
            R.id.tv_end_time -> {
                val calendar = Calendar.getInstance()
                endTime?.let { calendar.time = Date(it) }
                chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date: Date ->
                    dataBinding.tvEndTime.text = if (date.time > 0) DateUtil.changeYearMonthDayHourMinute(date.time) else ""
                    endTime = date.time
                }, calendar)
            }
            R.id.failure_type -> {
                selectFailureType()
            }
            R.id.replacement_of_spare_parts -> {
                // The current list is passed in so selection starts from it; the confirmed list
                // replaces it in onConfirmSparePartEvent.
                val area = taskBean.area
                val data = adapter.data
                SelectSparePartActivity.launch(mContext, area, data as java.util.ArrayList<SparePartBean>)
            }
            R.id.tv_right_title -> {
                submit()
            }
            R.id.widget_select_people -> {
                // REQUEST_CODE_USER tags this request so the reply can be told apart in
                // onEventMainThread(EventFilterBean).
                choosePeople(REQUEST_CODE_USER, taskBean.helpers)
            }
        }
    }

    /**
     * Only replies whose flag equals REQUEST_CODE_USER are handled; the helpers replace
     * taskBean.helpers and are shown as a joined name list.
     */
    override fun onEventMainThread(message: EventFilterBean?) {
        super.onEventMainThread(message)
        message?.eventBusEMeetingBean?.let {
            if (message.eventBusEMeetingBean.flag == REQUEST_CODE_USER) {
                taskBean.helpers = message.eventBusEMeetingBean.employees
                val builder = StringBuilder()
                taskBean.helpers?.let {
                    for (e in it) {
                        // Each name gets a trailing separator, so helpers A and B show as "A、B、".
                        builder.append("${e.name}、")
                    }
                }
                dataBinding.widgetSelectPeople.setContent(builder.toString())
            }
        }
    }

    /**
     *  Submit repair completion
     */
    protected open fun submit() {
        // Checks run in order: both times, then description, then failure type for repairs. A
        // missing start time reports start; a valid start with a missing end falls to the final
        // else and reports end.
        if (startTime != null && startTime!! > 0 && endTime != null && endTime!! > 0) {
            if (TextUtils.isEmpty(dataBinding.describe.getContent())) {
                if (!taskBean.isMaintain) {
                    ToastUtil.showShort(mContext, R.string.please_describe_the_content_of_the_fault)
                } else {
                    ToastUtil.showShort(mContext, "请描述内容")
                }
                return
            }

            // The failure type is checked only for repairs; both null and non-positive ids show
            // the same prompt.
            if (!taskBean.isMaintain) {
                val repairTypeId = repairTypeId
                if (repairTypeId == null) {
                    ToastUtil.showShort(mContext, R.string.please_select_failure_type)
                    return
                } else if (repairTypeId <= 0) {
                    ToastUtil.showShort(mContext, R.string.please_select_failure_type)
                    return
                }
            }

            val ids = ArrayList<Long>()
            taskBean.helpers?.let {
                for (e in it) {
                    ids.add(e.id)
                }
            }
            // userIds is rebuilt from the helpers on every submit, so repeated attempts do not
            // stack ids; it is empty when there are no helpers.
            taskBean.userIds = ArrayList<Long>()
            taskBean.userIds.addAll(ids)

            // For maintenance the map holds only resources, content, id and the two times; repair
            // adds failure type, spare parts and user ids.
            val map = HashMap<String, Any?>()
            map["resources"] = dataBinding.picture.getPicResources()
            map["content"] = dataBinding.describe.getContent()
            map["id"] = taskBean.id
            if (!taskBean.isMaintain) {
                map["repairTypeId"] = repairTypeId
                // With an empty list the equipmentPieces key is left out; with parts that all have
                // a count of 0, an empty list is sent.
                if (adapter.data.size > 0) {
                    val list = adapter.data.filter {
                        it.repairCount > 0
                    } as java.util.ArrayList<SparePartBean>
                    map["equipmentPieces"] = list
                }
                map["userIds"] = taskBean.userIds
            }
            map["repairStartTime"] = startTime
            map["repairEndTime"] = endTime

            // The chosen path is appended to /v2/appServer/ and sent with putRow; loading shows on
            // subscribe and stops in doFinally, whether the call succeeds or fails.
            val url = if (!taskBean.isMaintain) "repairServer/repairOrder/complete" else "lpaServer/maintain/complete"
            RestClient.create()
                    .url("/v2/appServer/$url")
                    .params(map)
                    .build()
                    .putRow()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        // Runs on the main thread because of observeOn; the completion toast
                        // depends on the task type.
                        override fun onNext(t: String) {
                            if (!taskBean.isMaintain) {
                                ToastUtil.showShort(mContext, R.string.complete_repair)
                            } else {
                                ToastUtil.showShort(mContext, R.string.complete_maintain)
                            }
                            // The same event, with isFinishMaintain set to true, is posted for
                            // both repair and maintenance completions before the page closes; a
                            // maintenance one is marked "maintain", which its detail reloads on.
                            val bean = OperateTypeBean()
                            // The same event is posted for both types, with workType set only for
                            // maintenance, before the page closes.
                            bean.isFinishMaintain = true
                            bean.workType = if (taskBean.isMaintain) "maintain" else null
                            EventBus.getDefault().post(bean)
                            finish()
                        }
                    })
        } else if (startTime == null || startTime!! <= 0) {
            if (!taskBean.isMaintain) {
                ToastUtil.showShort(mContext, "请选择开始维修时间")
            } else {
                ToastUtil.showShort(mContext, "请选择开始保养时间")
            }
        } else {
            if (!taskBean.isMaintain) {
                ToastUtil.showShort(mContext, "请选择结束维修时间")
            } else {
                ToastUtil.showShort(mContext, "请选择结束保养时间")
            }
        }
    }

    /**
     *  Failure type selection
     */
    private fun selectFailureType() {
        // The failure type list is requested for the companyModelsId held by the application
        // object.
        val map = HashMap<String, Any?>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
                .url("/v2/appServer/repairServer/repairType/list")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The parsed list is stored in MyApplication.areasBeanList before
                        // SelectRepairTypeActivity is launched with an empty list.
                        val list = JSON.parseArray(t, AreasBean::class.java)
                        MyApplication.getMyApplication().areasBeanList = list
                        SelectRepairTypeActivity.launch(
                                mContext, ArrayList(), null, getText("失效类型"), null,
                                true
                        )
                    }
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBusAreaBean) {
        // Only events with type -1 and at least one area are handled; the last area is taken as
        // the choice, e.g. areas A, B, C set the id and name of C.
        if (event.type == -1 && event.areas.size > 0) {
            val areas = event.areas
            val bean = areas[event.areas.size - 1]
            repairTypeId = bean.id
            dataBinding.failureType.setContent(bean.name)
        }
    }

    /**
     *  Spare parts confirmation event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmSparePartEvent(event: ConfirmSparePartEvent) {
        // The confirmed list replaces the adapter contents in full, including their counts.
        adapter.setList(event.getSparePartBeanList())
    }

    /**
     *  Modify spare parts event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyTempSparePartEvent(event: ModifyTempSparePartEvent) {
        // The edited part is matched by id; if no item has that id, the list stays unchanged.
        val index = adapter.data.indexOfFirst { it.id == event.getSparePartBean().id }
        if (index >= 0)
            adapter.setData(index, event.getSparePartBean())
    }

    companion object {

        /**
         * The flag that marks the reply to the helper selection made in onClick.
         */
        private const val REQUEST_CODE_USER = 102

        /**
         *  Jump to repair completion page
         */
        fun launch(context: Context, taskBean: TaskBean) {
            // The intent always targets FinishRepairActivity, so launching through the companion
            // never opens a subclass.
            val intent = Intent(context, FinishRepairActivity::class.java)
            intent.putExtra("taskBean", taskBean)
            context.startActivity(intent)
        }
    }
}
