/*
 * Lets the user walk down a tree of areas one level per screen until a selectable item is reached,
 * then posts the chosen path over EventBus. Each level is a new instance of this activity, and the
 * level's items and the path so far come from the launch intent. When drilling deeper, they come
 * instead from fields on the application object, which onCreate falls back to when the intent
 * lists are empty. A breadcrumb of the path is built in the title row.
 */
package com.almetec.jy.jycreative.activity.equipment_check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_check.SelectAreaAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventBusAreaBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.databinding.ActivitySelectEquipmentBinding
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.Util
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

open class SelectEquipmentActivity : BaseActivity() {
    companion object {
        /**
         * Both lists go into the intent as Serializable, so the list objects passed must be
         * serializable; type picks which item flag ends the selection.
         */
        fun launch(
            context: Context, areas: List<AreasBean>,
            hasChooseAreas: List<AreasBean>? = ArrayList(),
            title: String? = null,
            toastIfNotHaveSthInArea: String? = null,
            rightButtonShow: Boolean = false,
            type: Int = 1

            ) {
            val intent = Intent(context, SelectEquipmentActivity::class.java)
            intent.putExtra("areas", areas as Serializable)
            intent.putExtra("hasChooseAreas", hasChooseAreas as Serializable)
            intent.putExtra("title", title)
            intent.putExtra("toastIfNotHaveSthInArea", toastIfNotHaveSthInArea)
            intent.putExtra("rightButtonShow", rightButtonShow)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**设备分组 */
        const val TYPE_EQUIPMENT = 1

        /** 工位分组 */
        const val TYPE_WORK_STATION = 2
    }

    protected lateinit var dataBinding: ActivitySelectEquipmentBinding
    protected lateinit var adapter: SelectAreaAdapter
    private var data: List<AreasBean>? = null
    /**
     * Items already picked above this level, root first; it drives the breadcrumb and is saved
     * across recreation.
     */
    protected lateinit var hasChooseAreas: ArrayList<AreasBean>

    // 1: 设备
    private var type = TYPE_EQUIPMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_equipment)
        data = intent.getSerializableExtra("areas") as ArrayList<AreasBean>? ?: ArrayList()
        // An empty intent list means the page was opened by drilling down, so the children stored
        // on the application object are shown.
        if (data!!.isEmpty())
            data = MyApplication.getMyApplication().areasBeanList
        // Saved state wins over the intent so a recreated page keeps its path; the
        // application-level path is used only on first creation with an empty intent path.
        val savedHasChooseAreas = savedInstanceState?.getSerializable("hasChooseAreas") as ArrayList<AreasBean>?
        hasChooseAreas = savedHasChooseAreas ?: intent.getSerializableExtra("hasChooseAreas") as ArrayList<AreasBean>? ?: ArrayList()
        if (savedHasChooseAreas == null && hasChooseAreas.isEmpty() && MyApplication.getMyApplication().hasChooseAreas != null && MyApplication.getMyApplication().hasChooseAreas.size > 0) {
            hasChooseAreas = MyApplication.getMyApplication().hasChooseAreas
        }
        // hasChooseAreas must be set before this call, because formatPath reads it.
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        formatPath()
        dataBinding.titleBar.tvTitleCh.text = intent.getStringExtra("title") ?: LanguageV2Util.getText("选择设备")

        if (intent.getBooleanExtra("rightButtonShow", false)) {
            dataBinding.titleBar.tvRightCh.visibility = View.VISIBLE
        } else {
            dataBinding.titleBar.tvRightCh.visibility = View.GONE
        }

        type = intent.getIntExtra("type", TYPE_EQUIPMENT)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        adapter = SelectAreaAdapter(data, type)
        dataBinding.recyclerView.adapter = adapter
    }

    protected open fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // The JSON round trip makes a deep copy, so appending the tapped item leaves this
            // page's own path unchanged, e.g. path [A, B] plus tapped C gives [A, B, C] for the
            // next step only.
            val tempHasChooseAreas = JSON.parseArray(JSON.toJSONString(hasChooseAreas), AreasBean::class.java) as ArrayList<AreasBean>
            tempHasChooseAreas.add(item)
            val areas = item.areas
            // An item ends the selection when the flag that matches the page type equals 1;
            // otherwise its children decide between opening another level and showing the toast.
            if (type == TYPE_EQUIPMENT && item.equipmentType == 1) {
                /** 回传已选路径并关闭选择页面 */
                EventBus.getDefault().post(EventFilterBean(EventBusAreaBean(tempHasChooseAreas, -1)))
                AppManager.getAppManager().finishActivity(SelectEquipmentActivity::class.java)
            } else if (type == TYPE_WORK_STATION && item.andonStationStatus == 1) {
                /** 回传已选路径并关闭选择页面 */
                EventBus.getDefault().post(EventFilterBean(EventBusAreaBean(tempHasChooseAreas, -1)))
                AppManager.getAppManager().finishActivity(SelectEquipmentActivity::class.java)
            } else if (areas != null && areas.size > 0) {
                /** 跳转 */
                MyApplication.getMyApplication().areasBeanList = areas
                MyApplication.getMyApplication().hasChooseAreas = tempHasChooseAreas
                launch(
                    mContext, ArrayList(), ArrayList(), intent.getStringExtra("title"),
                    intent.getStringExtra("toastIfNotHaveSthInArea"),
                    intent.getBooleanExtra("rightButtonShow", false),
                    intent.getIntExtra("type", TYPE_EQUIPMENT),
                )
            } else if (areas == null || areas.size == 0) {
                // An item with no children and no matching flag shows the caller's message or the
                // default text.
                ToastUtil.showShort(mContext, intent.getStringExtra("toastIfNotHaveSthInArea") ?: "该区域下没有设备")
            }
        }
    }

    /** 显示已选路径，点击前面的节点可返回到对应层级 */
    private fun formatPath() {
        var index = 0
        hasChooseAreas.forEach {
            val textView = TextView(mContext)
            textView.textSize = Util.dp2px(mContext, 5f).toFloat()
            val currentIndex = index
            // Every node but the last is a blue clickable link ending in '>'; the last one is the
            // current level and is grey.
            if (index < hasChooseAreas.size - 1) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                textView.text = "${it.name}> "
                textView.setOnClickListener {
                    val count = AppManager.getAppManager().getActivityCount(SelectEquipmentActivity::class.java)
                    // With four picker pages open, tapping the first node passes 4 - 0 - 2 = 2 and
                    // tapping the second passes 1.
                    AppManager.getAppManager().finishActivity(count - currentIndex - 2)
                }
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1))
                textView.text = it.name
            }
            dataBinding.titleContainer.addView(textView)
            index++
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("hasChooseAreas", hasChooseAreas)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared path keeps a later launch with an empty path from picking up a stale
        // one in onCreate.
        MyApplication.getMyApplication().hasChooseAreas = null
    }

    /**
     * Nothing to load here, because onCreate already took the items from the intent or the
     * application object.
     */
    override fun loadDate() {
    }

}
