/*
 * Picks one meeting attendee as recorder, with a signing time; when started with an existing
 * recorder, only that person's time can change. loadDate reads the extras and fills the list with
 * either the attendees or that one recorder. Tapping a row sets selected unless a recorder is
 * being edited, and the date row opens a picker that fills signDate. Confirm needs a meeting, a
 * person and a time, then calls updateRecordManager or addRecordManager; on success it posts
 * UpdateEvent and closes.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.event.UpdateEvent
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.bigkoo.pickerview.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.Serializable
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * 选择会议记录员：从参会人中选一人并设定签字时间后添加；传入记录员时只修改他的签字时间。
 * 保存成功后发出 UpdateEvent，记录员管理界面随之刷新。
 */
class RecordManagerSelectActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, meetingBean: MeetingBean?, attendUsers: MutableList<out Employee>?, employee: Employee? = null) {
            val intent = Intent(context, RecordManagerSelectActivity::class.java)
            // The casts select the Serializable overload of putExtra.
            intent.putExtra("meetingBean", meetingBean as Serializable?)
            intent.putExtra("attendUsers", attendUsers as Serializable?)
            // Present only when an existing recorder's time is changed.
            if (employee != null) {
                intent.putExtra("employee", employee as Serializable)
            }
            context.startActivity(intent)
        }
    }

    private var meetingBean: MeetingBean? = null
    /**
     * Non-null only when an existing recorder is edited; it switches onSubmit to update and locks
     * the selection.
     */
    private var employee: Employee? = null

    /**
     * 0 means no time picked yet; confirm asks for one.
     */
    private var signDate = 0L

    /**
     * The person to save. Rows compare their id with it to draw the check mark.
     */
    private var selected: Employee? = null

    private lateinit var adapter: BaseQuickAdapter<Employee, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_manager_select)
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("选择记录员")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.text = LanguageV2Util.getText("确定")
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = object : BaseQuickAdapter<Employee, BaseViewHolder>(R.layout.item_record_manager_select, ArrayList()) {
            override fun convert(holder: BaseViewHolder, item: Employee) {
                holder.setText(R.id.tv_name, (item.name ?: "") + "-" + (item.departmentName ?: ""))
                // The rows match by id, so an Employee object that is a different instance but has
                // the same id still shows as checked.
                if (selected?.id == item.id) {
                    holder.setImageResource(R.id.iv_check, R.mipmap.icon_circle_selected_double)
                } else {
                    holder.setImageResource(R.id.iv_check, R.mipmap.icon_circle_unselected_double)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // The empty view shows when no attendees were passed.
        adapter.setEmptyView(R.layout.view_adapter_empty)
    }

    private fun initListener() {
        // While an existing recorder is edited the person stays fixed.
        adapter.setOnItemClickListener { _, _, position ->
            if (employee == null) {
                selected = adapter.getItem(position)
                // The whole list is redrawn so the previous check mark clears.
                adapter.notifyDataSetChanged()
            }
        }
        findViewById<TextView>(R.id.tv_sign_date).setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker starts at the current sign time, or at the present time when none is set.
            if (signDate != 0L) {
                calendar.timeInMillis = signDate
            }
            chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date ->
                signDate = date.time
                findViewById<TextView>(R.id.tv_sign_date).text = DateUtil.changeYearMonthDayHourMinute(signDate)
            }, calendar)
        }
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener { onSubmit() }
    }

    override fun loadDate() {
        // The extras are read here, after initView has created the adapter that this method fills.
        meetingBean = intent.getSerializableExtra("meetingBean") as MeetingBean?
        val attendUsers = intent.getSerializableExtra("attendUsers") as MutableList<Employee>?
        employee = intent.getSerializableExtra("employee") as Employee?

        if (employee != null) {
            // Only the chosen recorder is listed, with the time already set for him.
            selected = employee
            // The existing time is preloaded, so confirm works without picking a new time.
            signDate = employee!!.signDate
            adapter.setNewData(arrayListOf(employee!!))
        } else {
            // The adapter gets a copy of the attendee list; with none passed the list is empty.
            adapter.setNewData(attendUsers?.let { ArrayList(it) } ?: ArrayList())
        }
        if (signDate != 0L) {
            findViewById<TextView>(R.id.tv_sign_date).text = DateUtil.changeYearMonthDayHourMinute(signDate)
        }
    }

    private fun onSubmit() {
        // Without a meeting, confirm does nothing and shows no message.
        val meeting = meetingBean ?: return
        val user = selected
        if (user == null) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("记录员"))
            return
        }
        if (signDate == 0L) {
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("签字时间"))
            return
        }
        val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                EventBus.getDefault().post(UpdateEvent())
                finish()
            }
        }
        if (employee != null) {
            // The new time is written onto the employee object before updateRecordManager sends
            // it.
            user.signDate = signDate
            MeetingApi(this, onNetRequest).updateRecordManager(meeting, user)
        } else {
            // When adding, the time is passed separately and the attendee object is left
            // unchanged.
            MeetingApi(this, onNetRequest).addRecordManager(meeting, user, signDate)
        }
    }
}
