/*
 * Lets the user pick a meeting room plus a start and end time, then hands the choice back over
 * EventBus. launch seeds the screen with any time and room already chosen. initView copies them
 * into fields and labels, where 0L means a time is not yet set. The room and times can also change
 * through the two EventBus subscribers, which receive a MeetRoomBean or a ReserveMeetingRoomEvent.
 * The confirm menu item checks all three values, posts a SelectMeetingRoomEvent and finishes.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AgendaBean
import com.almetec.jy.jycreative.bean.MeetRoomBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.event.ReserveMeetingRoomEvent
import com.almetec.jy.jycreative.event.SelectMeetingRoomEvent
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import java.io.Serializable
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择会议室界面
 */
class SelectMeetingRoomActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Either bean may be null. With no time bean, both times are read back as 0L, and with no
         * room bean the meetRoomBean extra is left out.
         */
        fun launch(
            context: Context,
            timeCreateBean: MeetingCreateBean?,
            roomCreateBean: MeetingCreateBean?
        ) {
            val intent = Intent(context, SelectMeetingRoomActivity::class.java)
            intent.putExtra("startTime", timeCreateBean?.startTime)
            intent.putExtra("endTime", timeCreateBean?.endTime)
            if (roomCreateBean != null && roomCreateBean.meetRoomBean != null){
                intent.putExtra("meetRoomBean", roomCreateBean.meetRoomBean as Serializable)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 0L marks a time the user has not chosen; labels are filled only for nonzero values, and
     * confirm succeeds only when both times are nonzero.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var agendaBean: AgendaBean? = null
    /**
     * This stays null until a room is passed in or arrives through a subscriber, and confirm
     * refuses to finish while it is null.
     */
    private var meetRoomBean: MeetRoomBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_meeting_room)
        // The toolbar becomes the action bar, so the home arrow and the confirm menu item are both
        // handled in onOptionsItemSelected.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        startTime = intent.getLongExtra("startTime", 0L)
        endTime = intent.getLongExtra("endTime", 0L)

        val bean = intent.getSerializableExtra("agendaBean")
        if (bean != null){
            agendaBean = bean as AgendaBean
        }
        val room = intent.getSerializableExtra("meetRoomBean")
        if (room != null){
            meetRoomBean = room as MeetRoomBean
        }
        findViewById<TextView>(R.id.tv_meeting_room).text = meetRoomBean?.name

        // For an unset time the label keeps whatever text the layout gives it.
        if (startTime != 0L) {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtil.changeYearMonthDayHourMinute(startTime)
        }
        if (endTime != 0L) {
            findViewById<TextView>(R.id.tv_end_time).text = DateUtil.changeYearMonthDayHourMinute(endTime)
        }
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_select_meeting_room).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_end_time).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_reserve).setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_emeeting_create, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            // The checks run in the order room, start, end, so only the first missing value is
            // reported. Each check returns early without posting anything.
            R.id.confirm -> {

                if (meetRoomBean == null){
                    showShortToast(LanguageV2Util.getText("请选择会议室"))
                    return true
                }

                if (startTime == 0L){
                    showShortToast(LanguageV2Util.getText("请选择开始时间"))
                    return true
                }

                if (endTime == 0L){
                    showShortToast(LanguageV2Util.getText("请选择结束时间"))
                    return true
                }


                val event = SelectMeetingRoomEvent()

                event.meetingRoom = meetRoomBean

                // Only the two times are set on this bean, which travels in the event as
                // meetingTime alongside the room.
                val bean = MeetingCreateBean(14)
                bean.startTime = startTime
                bean.endTime = endTime
                event.meetingTime = bean

                EventBus.getDefault().post(event)

                finish()
            }
        }
        // Every item, known or not, is reported as handled.
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_select_meeting_room -> {
                MeetingRoomListActivity.launch(this,meetRoomBean)
            }
            R.id.tv_start_time -> {
                // The picker opens at the time shown in the label, parsed with the yyyy-MM-dd
                // HH:mm pattern; an empty label leaves it at the current time. The picked date
                // then updates both the label and startTime.
                val calendar = Calendar.getInstance()
                val s = findViewById<TextView>(R.id.tv_start_time).text.toString()
                if (!TextUtils.isEmpty(s)) {
                    calendar.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", s)
                }
                chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, {
                    findViewById<TextView>(R.id.tv_start_time).text = DateUtil.changeYearMonthDayHourMinute(it.time)
                    startTime = it.time
                }, calendar)
            }
            R.id.fl_end_time -> {
                // Works like the start time but writes the end label and endTime.
                val calendar = Calendar.getInstance()
                val s = findViewById<TextView>(R.id.tv_end_time).text.toString()
                if (!TextUtils.isEmpty(s)) {
                    calendar.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", s)
                }
                chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, {
                    findViewById<TextView>(R.id.tv_end_time).text = DateUtil.changeYearMonthDayHourMinute(it.time)
                    endTime = it.time
                }, calendar)
            }
            // The current room and times are passed on even when the id is null or a time is 0L,
            // so the reservation screen starts from whatever has been chosen so far.
            R.id.rl_reserve -> {
                MeetingRoomReservationActivity.launch(
                    this,
                    meetRoomBean?.id,
                    meetRoomBean?.name,
                    startTime,
                    endTime
                )
            }
        }
    }

    /**
     * Empty, because everything this screen needs is read from the intent in initView.
     */
    override fun loadDate() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectMeetRoom(meetRoomBean: MeetRoomBean) {
        this.meetRoomBean = meetRoomBean
        findViewById<TextView>(R.id.tv_meeting_room).text = meetRoomBean.name

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReserveEvent(reserveMeetingRoomEvent: ReserveMeetingRoomEvent) {

        // A new bean holding only the id and name replaces the current room, so any other fields
        // of a room chosen earlier are dropped.
        val meetRoomBean = MeetRoomBean()
        meetRoomBean.id = reserveMeetingRoomEvent.id
        meetRoomBean.name = reserveMeetingRoomEvent.name
        this.meetRoomBean = meetRoomBean

        startTime = reserveMeetingRoomEvent.startTime
        endTime = reserveMeetingRoomEvent.endTime

        findViewById<TextView>(R.id.tv_meeting_room).text = meetRoomBean.name

        // Both times are taken from the event even when they are 0L, but each label changes only
        // for a nonzero value.
        if (startTime != 0L) {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtil.changeYearMonthDayHourMinute(startTime)
        }
        if (endTime != 0L) {
            findViewById<TextView>(R.id.tv_end_time).text = DateUtil.changeYearMonthDayHourMinute(endTime)
        }
    }


}
