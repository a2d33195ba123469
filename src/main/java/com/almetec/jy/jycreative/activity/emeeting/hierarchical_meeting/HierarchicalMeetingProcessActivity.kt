/*
 * Shows one level of an agenda tree as a list. Tapping an item that has children opens another
 * instance of this screen for those children. Tapping a leaf wraps it in an AgendaBean, posts it
 * as a flag 16 event and returns to the calling screen class. That return closes every level of
 * this screen stacked above the caller.
 */
package com.almetec.jy.jycreative.activity.emeeting.hierarchical_meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.HierarchicalMeetingProcessAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AgendaBean
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * 会议流程(层级会议)
 **/
class HierarchicalMeetingProcessActivity<T> : BaseActivity() {

    /**
     * Stays null when the extra is missing, and the adapter is then built with null.
     */
    private var agendaDetailDatas: ArrayList<AgendaDetailBean>? = null
    private lateinit var adapter: HierarchicalMeetingProcessAdapter
    /**
     * Screen class to return to; every nested level passes it on unchanged.
     */
    private lateinit var fromClass: Class<T>


    companion object {
        @JvmStatic
        fun <T> launch(context: Context, agendaDetailDatas: List<AgendaDetailBean>, clazz: Class<T>) {
            context.startActivity(Intent(context, HierarchicalMeetingProcessActivity::class.java)
                    .apply {
                        // The cast in onCreate expects an ArrayList back, so the list passed must
                        // survive as one.
                        putExtra("agendaDetailDatas", agendaDetailDatas as Serializable)
                        putExtra("fromClass", clazz as Serializable)
                    })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hierarchical_meeting_process)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        intent.getSerializableExtra("agendaDetailDatas")?.let {
            agendaDetailDatas = it as ArrayList<AgendaDetailBean>
        }
        fromClass = intent.getSerializableExtra("fromClass") as Class<T>
        initView()
        initListener()
    }

    /**
     * Returns true for every item; home finishes only the current level.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = HierarchicalMeetingProcessAdapter(agendaDetailDatas)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initListener() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = ((adapter.data as? List<AgendaDetailBean>?))?.get(position)
            // An item counts as the deepest level when its child list is null or empty.
            if (data?.childAgendaStoreDetails == null || data.childAgendaStoreDetails!!.isEmpty()) {//层级最深
                // The leaf's id and content become the agenda id and name, and the leaf itself is
                // kept as its only detail.
                val agendaBean = AgendaBean().apply {
                    id = data!!.id
                    name = data.content
                    agendaDetailDatas = mutableListOf<AgendaDetailBean?>().apply { add(data) }
                }
                // The event is posted before the caller is brought back.
                EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(16, agendaBean)))
                startActivity(Intent(this, fromClass).apply {
                    // CLEAR_TOP with SINGLE_TOP finishes every activity above the existing
                    // fromClass instance and delivers the intent to it instead of recreating it,
                    // so the values it already holds survive.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
            } else {
                // Pushes a new level for the children, passing fromClass along.
                launch(this, data.childAgendaStoreDetails!!, fromClass)
            }
        }
    }

    /**
     * Nothing to load here, since the list arrives in the intent.
     */
    override fun loadDate() {

    }
}
