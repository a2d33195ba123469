/*
 * Shows the recorders of one meeting and lets the user add, edit or delete them. launch packs the
 * meeting and its attendees into the intent, and loadDate unpacks them and asks MeetingApi for the
 * current recorders. Network callbacks pass their results to mHandler as GET_RECORDER or
 * DELETE_RECORDER messages. GET_RECORDER fills the adapter, and DELETE_RECORDER starts a fresh
 * load. Any UpdateEvent on the bus also reloads the list.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.adapter.RecordManagerAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.event.UpdateEvent
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会议记录员管理界面
 */
class RecordManagerActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Both values are put in as Serializable extras, so the cast fails at run time if the
         * attendee list is not serializable; loadDate reads them back under the same keys.
         */
        @JvmStatic
        fun launch(context: Context, meetingBean: MeetingBean, users: MutableList<out Employee>) {
            val intent = Intent(context, RecordManagerActivity::class.java)
            intent.putExtra("meetingBean", meetingBean as Serializable)
            intent.putExtra("attendUsers", users as Serializable)
            context.startActivity(intent)
        }

    }

    private var meetingBean: MeetingBean? = null
    private var attendUsers: MutableList<out Employee>? = null

    private var adapter: RecordManagerAdapter? = null

    /**
     * Message codes that mHandler switches on: GET_RECORDER carries the parsed list in obj, and
     * DELETE_RECORDER carries nothing.
     */
    val GET_RECORDER = 1

    val DELETE_RECORDER = 2

    /**
     * Each load and each delete replaces the callback held here with a new one.
     */
    private var onNetRequestGetManager: OnNetRequest? = null
    private var onNetRequestDeleteManager: OnNetRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first, because initListener attaches click handlers to the adapter it
        // creates and loadDate's results are written into that adapter.
        setContentView(com.almetec.jy.jycreative.R.layout.activity_record_manager)
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        findViewById<RecyclerView>(com.almetec.jy.jycreative.R.id.recycle_view).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = RecordManagerAdapter(com.almetec.jy.jycreative.R.layout.item_record_manager, ArrayList())
        findViewById<RecyclerView>(com.almetec.jy.jycreative.R.id.recycle_view).adapter = adapter
        adapter?.setEmptyView(com.almetec.jy.jycreative.R.layout.view_adapter_empty)
        findViewById<TitleBar>(com.almetec.jy.jycreative.R.id.title_bar).tvRightCh.text = LanguageV2Util.getText("添加人员")
        findViewById<TitleBar>(com.almetec.jy.jycreative.R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("记录员管理")
    }

    private fun initListener() {
        findViewById<TitleBar>(com.almetec.jy.jycreative.R.id.title_bar).tvRightCh.setOnClickListener(this)
        // Only these two child views report clicks to the listener below.
        adapter?.addChildClickViewIds(com.almetec.jy.jycreative.R.id.iv_delete, com.almetec.jy.jycreative.R.id.tv_update_time)
        // The item is looked up by position when the delete icon is tapped, before the dialog is
        // shown, so a reload while the dialog is open does not change it.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                com.almetec.jy.jycreative.R.id.iv_delete -> {
                    val employee = adapter.getItem(position) as Employee
                    DialogHelper.buildDialogConfirm(
                        this,
                        LanguageV2Util.getText("确定要删除吗"),
                        LanguageV2Util.getText("确定"),
                        LanguageV2Util.getText("取消"),
                        { _, _ ->

                            deleteRecordManager(employee)

                        }
                    ).show()
                }
                // Passing the tapped employee opens the selection screen for that existing
                // recorder; the title-bar button opens it with no employee.
                com.almetec.jy.jycreative.R.id.tv_update_time -> {
                    RecordManagerSelectActivity.launch(this, meetingBean, attendUsers, adapter.getItem(position) as Employee)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only a view with id tv_right_title reacts; any other view, or null, is ignored.
        when (v?.id) {
            com.almetec.jy.jycreative.R.id.tv_right_title -> {
                RecordManagerSelectActivity.launch(this, meetingBean, attendUsers)
            }
        }
    }

    /**
     * This also runs after every delete and every UpdateEvent, so the extras are read again each
     * time; both extras set by launch are required, because the non-null casts throw if one is
     * missing.
     */
    override fun loadDate() {
        meetingBean = intent.getSerializableExtra("meetingBean") as MeetingBean
        attendUsers = intent.getSerializableExtra("attendUsers") as MutableList<out Employee>

        onNetRequestGetManager = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String?) {
                super.onSuccess(response)
                // The response is parsed as a JSON array of Employee and handed to the main
                // handler instead of being written straight into the adapter.
                val list = JSON.parseArray(response, Employee::class.java)
                val message = mHandler.obtainMessage()
                message.obj = list
                message.what = GET_RECORDER
                mHandler.sendMessage(message)
            }
        }

        MeetingApi(this, onNetRequestGetManager).getRecordManager(meetingBean)

    }

    /**
     * This runs only after the user confirms the dialog. On success the whole list is fetched
     * again rather than the row being removed locally.
     */
    private fun deleteRecordManager(employee: Employee) {
        onNetRequestDeleteManager = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String?) {
                super.onSuccess(response)
                mHandler.sendEmptyMessage(DELETE_RECORDER)
            }
        }

        MeetingApi(this, onNetRequestDeleteManager).deleteRecordManager(meetingBean,employee)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateEvent) {
        loadDate()
    }

    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                GET_RECORDER -> {
                    // Anything that is not an ArrayList, null included, becomes an empty list,
                    // which brings up the adapter's empty view.
                    val list = (msg.obj as? ArrayList<Employee>) ?: ArrayList()
                    adapter?.setNewData(list)
                }
                DELETE_RECORDER -> {
                    loadDate()
                }
            }
        }
    }
}
