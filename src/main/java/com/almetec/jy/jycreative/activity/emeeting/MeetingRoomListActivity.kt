/*
 * Shows the meeting rooms from MeetingApi.meetRooms as a single-choice list with a trailing
 * "other" entry, and hands the chosen room back through the default EventBus. A caller may pass an
 * earlier choice as a Serializable extra, which meetRoomsListSuccess reads back to pre-check the
 * matching row. Tapping a row clears every check and checks that row, so at most one stays
 * selected. The confirm menu item posts the checked row's MeetRoomBean and finishes, or shows a
 * toast when there is none.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.MeetingRoomListAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MeetRoomBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.utils.LanguageV2Util
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class MeetingRoomListActivity : BaseActivity() {
    companion object {
        fun launch(context: Context, meetRoomBean: MeetRoomBean?) {
            val intent = Intent(context, MeetingRoomListActivity::class.java)
            // Without an extra, choiceId stays -1 later, so no row starts checked.
            if (meetRoomBean != null) {
                intent.putExtra("meetRoomBean", meetRoomBean as Serializable)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: MeetingRoomListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_room_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        initView()
        initListener()
        loadDate()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_emeeting_create, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.confirm -> {
                var meetRoomBean: MeetRoomBean? = null
                // If several rows were checked, the last one wins; a checked row whose
                // meetRoomBean is null also ends up in the toast branch below.
                for (meetingCreateBean in adapter.data) {
                    if (meetingCreateBean.isChecked){
                        meetRoomBean = meetingCreateBean.meetRoomBean
                    }
                }
                if (meetRoomBean == null){
                    showShortToast(LanguageV2Util.getText("请选择会议室"))
                    return true
                }
                // The MeetRoomBean itself is the event, so receivers subscribe by that type.
                EventBus.getDefault().post(meetRoomBean)
                finish()
            }
        }
        return true
    }

     override fun initView() {
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        adapter = MeetingRoomListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
    }

    private fun initListener() {
        // Unchecking all rows before checking the tapped one keeps the selection single;
        // notifyDataSetChanged redraws every row so the old check disappears.
        adapter.setOnItemClickListener { adapter, _, position ->
            for (meetingCreateBean in adapter.data) {
                // The listener's adapter parameter is the generic base adapter, so each item has
                // to be cast before isChecked can be set.
                meetingCreateBean as MeetingCreateBean
                meetingCreateBean.isChecked = false
            }
            val meetingCreateBean = adapter.getItem(position) as MeetingCreateBean
            meetingCreateBean.isChecked = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadDate() {
         getRoomList()
    }

    private fun getRoomList() {
        MeetingApi(this, object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(result: String) {
                super.onSuccess(result)
                // Parse failures are caught and reported through onFailure with a localized error
                // text instead of crashing.
                try {
                    val data = JSON.parseArray(result, MeetRoomBean::class.java)
                    meetRoomsListSuccess(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(LanguageV2Util.getText("Oops,出错了"))
                }
            }
        }).meetRooms()
    }

    internal fun meetRoomsListSuccess(data: List<MeetRoomBean>?) {
        // On a null or empty list the adapter keeps its current data, so not even the "other" row
        // is added.
        if (data.isNullOrEmpty()) return
        val newData =  ArrayList<MeetingCreateBean>()
        // For example, a passed room with id 5 leaves choiceId 5 and pre-checks the row whose room
        // id is 5; -1 means no preselection.
        var choiceId: Long = -1
        val meetRoomBean: Serializable? = intent.getSerializableExtra("meetRoomBean")
        if (null != meetRoomBean) {
            choiceId = (meetRoomBean as MeetRoomBean).id
        }
        // The non-null assertion holds because the early return above already handled null.
        for (meetRoom in data!!) {
            val meetingCreateBean = MeetingCreateBean(17)
            meetingCreateBean.titleValue = meetRoom.name
            meetingCreateBean.meetRoomBean = meetRoom
            if (meetRoom.id == choiceId) {
                meetingCreateBean.isChecked = true
            }
            newData.add(meetingCreateBean)
        }
        val otherMeetingCreateBean = MeetingCreateBean(18)
        otherMeetingCreateBean.titleValue = LanguageV2Util.getText("其他")
        // A passed-in room with id 0 selects the "other" entry
        if (0L == choiceId) {
            otherMeetingCreateBean.isChecked = true
            // The "other" row then carries the passed bean itself, so confirming without changes
            // posts it back unchanged.
            otherMeetingCreateBean.meetRoomBean = meetRoomBean as MeetRoomBean?
        }
        newData.add(otherMeetingCreateBean)

        // The built list replaces the adapter data, discarding any earlier checks.
        adapter.setNewData(newData)
    }
}
