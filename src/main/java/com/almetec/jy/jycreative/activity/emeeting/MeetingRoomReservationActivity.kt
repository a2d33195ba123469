/*
 * Lets the user pick a meeting room and a start and end time, and lists meetings already booked in
 * that room on the start day. On open, the room list loads from meetRooms with the passed room
 * checked. Every change of room or start time calls getBookedMeetings to reload that day's
 * meetings. Confirm checks the room and both times, then posts a ReserveMeetingRoomEvent with the
 * choice and closes. No booking is sent to the server from this page.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.MeetingRoomListAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MeetRoomBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.event.ReserveMeetingRoomEvent
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.bigkoo.pickerview.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * 会议室预约：选会议室和起止时间，并列出该会议室在开始时间当天已有的会议，便于避开已占用的时段。
 * 确定后以 ReserveMeetingRoomEvent 把会议室和时间交回选择会议室界面。
 */
class MeetingRoomReservationActivity : BaseActivity() {

    companion object {
        /**
         * A null room id opens with no room chosen; a time of 0 means not chosen.
         */
        @JvmStatic
        fun launch(context: Context, id: Long?, name: String?, startTime: Long, endTime: Long) {
            // For example, a null id leaves out the "id" extra, so initView reads -1 and no room
            // starts checked.
            val intent = Intent(context, MeetingRoomReservationActivity::class.java)
            if (id != null) {
                intent.putExtra("id", id)
            }
            intent.putExtra("name", name)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            context.startActivity(intent)
        }
    }

    /**
     * Epoch milliseconds. 0 means not chosen, and showTimes then leaves the label unchanged.
     */
    private var startTime = 0L
    private var endTime = 0L

    /**
     * -1 when no room is chosen.
     */
    private var roomId = -1L

    private lateinit var roomAdapter: MeetingRoomListAdapter
    private lateinit var bookedAdapter: BaseQuickAdapter<MeetingBean, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_room_reservation)
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        // The defaults match the "not chosen" values of the fields.
        roomId = intent.getLongExtra("id", -1L)
        startTime = intent.getLongExtra("startTime", 0L)
        endTime = intent.getLongExtra("endTime", 0L)

        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("会议室预约")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.text = LanguageV2Util.getText("确定")
        showTimes()

        findViewById<RecyclerView>(R.id.rv_room).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        roomAdapter = MeetingRoomListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_room).adapter = roomAdapter

        findViewById<RecyclerView>(R.id.rv_booked).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Booked rows show start and end as hour-minute, plus the title; a null title shows blank.
        bookedAdapter = object : BaseQuickAdapter<MeetingBean, BaseViewHolder>(R.layout.item_meeting_room_booked, ArrayList()) {
            override fun convert(holder: BaseViewHolder, item: MeetingBean) {
                holder.setText(R.id.tv_booked_time, DateUtil.changeHourMinute(item.startDate) + "-" + DateUtil.changeHourMinute(item.endDate))
                holder.setText(R.id.tv_booked_title, item.title ?: "")
            }
        }
        findViewById<RecyclerView>(R.id.rv_booked).adapter = bookedAdapter
    }

    private fun initListener() {
        // Single choice: every row is cleared and the tapped one checked.
        roomAdapter.setOnItemClickListener { _, _, position ->
            for (item in roomAdapter.data) {
                item.isChecked = false
            }
            // roomId follows the tapped row, and the booked list then reloads for that room.
            val item = roomAdapter.getItem(position)
            item.isChecked = true
            roomAdapter.notifyDataSetChanged()
            roomId = item.meetRoomBean.id
            getBookedMeetings()
        }
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener {
            chooseTime(startTime) { time ->
                startTime = time
                showTimes()
                // The booked list follows the day of the start time.
                getBookedMeetings()
            }
        }
        // Changing the end time does not reload the booked list, which depends only on the room
        // and the start day.
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener {
            chooseTime(endTime) { time ->
                endTime = time
                showTimes()
            }
        }
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener { onReserve() }
    }

    /**
     * The picker opens at current, or at the present time when current is 0; the chosen date comes
     * back in milliseconds.
     */
    private fun chooseTime(current: Long, onChosen: (Long) -> Unit) {
        val calendar = Calendar.getInstance()
        if (current != 0L) {
            calendar.timeInMillis = current
        }
        // chooseDate is the base-class picker, set to year through minute.
        chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date -> onChosen(date.time) }, calendar)
    }

    private fun showTimes() {
        // A time of 0 leaves the label as the layout set it.
        if (startTime != 0L) {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtil.changeYearMonthDayHourMinute(startTime)
        }
        if (endTime != 0L) {
            findViewById<TextView>(R.id.tv_end_time).text = DateUtil.changeYearMonthDayHourMinute(endTime)
        }
    }

    override fun loadDate() {
        MeetingApi(this, object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // A null parse stops here and leaves the room list empty.
                val rooms = JSON.parseArray(result, MeetRoomBean::class.java) ?: return
                val rows = ArrayList<MeetingCreateBean>()
                // Every room is a row; the one passed in starts checked.
                for (room in rooms) {
                    val row = MeetingCreateBean(17)
                    row.setTitleValue(room.name)
                    row.meetRoomBean = room
                    // For example, roomId 5 checks the room whose id is 5; with -1 no row is
                    // checked.
                    row.isChecked = room.id == roomId
                    rows.add(row)
                }
                roomAdapter.setNewData(rows)
                // The booked list loads once the rooms are in, for the passed room if there is
                // one.
                getBookedMeetings()
            }
        }).meetRooms()
    }

    /**
     * Meetings in the chosen room on the day of the start time (today when no start time is
     * chosen yet).
     */
    private fun getBookedMeetings() {
        // With no room chosen, the booked list is cleared and no request is sent.
        if (roomId <= 0L) {
            bookedAdapter.setNewData(ArrayList())
            return
        }
        val dayStart = Calendar.getInstance()
        if (startTime != 0L) {
            dayStart.timeInMillis = startTime
        }
        // The day starts at midnight in the device's time zone, taken from the start time or from
        // now.
        dayStart.set(Calendar.HOUR_OF_DAY, 0)
        dayStart.set(Calendar.MINUTE, 0)
        dayStart.set(Calendar.SECOND, 0)
        dayStart.set(Calendar.MILLISECOND, 0)
        val from = dayStart.timeInMillis
        // to is the last millisecond of that day, 86,399,999 ms after from; for example, a start
        // at 00:00 gives an end at 23:59:59.999.
        val to = from + 24 * 60 * 60 * 1000L - 1
        // The header shows which day the booked list covers.
        findViewById<TextView>(R.id.tv_booked_date).text = DateUtil.changeYearMonthDate(from)
        MeetingApi(this, object : OnNetRequest(this, false, handlerMain) {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // The meetings sit under "list" in the response object. A missing list makes
                // fastjson's parseArray return null, which becomes an empty list.
                val list = JSON.parseObject(result)?.getString("list")
                bookedAdapter.setNewData(JSON.parseArray(list, MeetingBean::class.java) ?: ArrayList())
            }
        }).meetingDefaultList(1, MyApplication.getMyApplication().companyModelsId, null, roomId, 0, from, to, 0)
    }

    private fun onReserve() {
        // The room comes from the checked row, not from roomId, so a passed room missing from the
        // loaded list counts as not chosen.
        val room = roomAdapter.data.firstOrNull { it.isChecked }?.meetRoomBean
        if (room == null) {
            showShortToast(LanguageV2Util.getText("请选择会议室"))
            return
        }
        if (startTime == 0L) {
            showShortToast(LanguageV2Util.getText("请选择开始时间"))
            return
        }
        if (endTime == 0L) {
            showShortToast(LanguageV2Util.getText("请选择结束时间"))
            return
        }
        // Equal times are rejected too, so the end must be strictly after the start.
        if (endTime <= startTime) {
            showShortToast(LanguageV2Util.getText("结束时间必须晚于开始时间"))
            return
        }
        // The result is sent only through EventBus; no activity result is set.
        EventBus.getDefault().post(ReserveMeetingRoomEvent(room.id, room.name, startTime, endTime))
        finish()
    }
}
