/*
 * Lets the user pick one person from a list the caller passes in, and hands the pick back over the
 * default EventBus rather than as an activity result. launch packs the list and an int type into
 * the intent; onCreate reads the type, then initView builds the list and its adapter. initListener
 * must come after initView because it hooks onto that adapter.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.CommonAndonProcessorAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventEmployeeBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar

import org.greenrobot.eventbus.EventBus

/**
 * 子任务人员选择：从父任务的协助人中选一人。选中的人以EventFilterBean(eventEmployeeBeanEvent,
 * type)发出，type为launch时传入的值，调用方据此区分执行人和验收人，然后关闭。
 */
class SubTaskUserSelectActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, users: List<Employee>, type: Int) {
            val intent = Intent(context, SubTaskUserSelectActivity::class.java)
            // Copied into an ArrayList so it can travel as a Serializable extra; initView reads it
            // back as the same type.
            intent.putExtra("users", ArrayList(users))
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: CommonAndonProcessorAdapter
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_task_user_select)
        // A missing extra gives 0, and that 0 is what the posted event then carries.
        type = intent.getIntExtra("type", 0)
        initView()
        initListener()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("选择人员")
        findViewById<TitleBar>(R.id.title_bar).llRight.visibility = View.INVISIBLE
        // A missing or unexpected extra leaves an empty list, so there is nothing to pick.
        @Suppress("UNCHECKED_CAST")
        val users = intent.getSerializableExtra("users") as? ArrayList<Employee> ?: ArrayList()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter = CommonAndonProcessorAdapter(users)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun initListener() {
        // The tapped row's Employee is wrapped with the type and posted, and the screen closes
        // straight after, so one tap ends the pick.
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(EventFilterBean(null, null, EventEmployeeBean(adapter.getItem(position)), type))
            finish()
        }
    }

    override fun loadDate() {
    }
}
