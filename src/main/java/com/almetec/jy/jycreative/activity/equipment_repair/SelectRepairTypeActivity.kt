/*
 * Walks down an area tree one level per screen, stacking a new instance of itself for each level
 * that has children. It reuses the list and adapter of SelectEquipmentActivity and only replaces
 * the click handling. The path chosen so far is kept in hasChooseAreas. The path and the next
 * level's items are passed to the new instance through MyApplication fields, not through the
 * Intent. A selection ends either at a leaf or via the title bar's right button, and each ending
 * posts an EventBus event and closes the SelectRepairTypeActivity screens.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_check.SelectEquipmentActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventBusAreaBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.zalritra.common.base.AppManager
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class SelectRepairTypeActivity : SelectEquipmentActivity(), View.OnClickListener {

    companion object {
        /**
         * rightButtonShow defaults to false. title, toastIfNotHaveSthInArea and rightButtonShow
         * are forwarded unchanged to every deeper level.
         */
        fun launch(context: Context, areas: List<AreasBean?>, hasChooseAreas: List<AreasBean?>? = ArrayList(), title: String? = null, toastIfNotHaveSthInArea: String? = null, rightButtonShow: Boolean = false) {
            val intent = Intent(context, SelectRepairTypeActivity::class.java)
            intent.putExtra("areas", areas as Serializable)
            intent.putExtra("hasChooseAreas", hasChooseAreas as Serializable?)
            intent.putExtra("title", title)
            intent.putExtra("toastIfNotHaveSthInArea", toastIfNotHaveSthInArea)
            intent.putExtra("rightButtonShow", rightButtonShow)
            context.startActivity(intent)
        }
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as AreasBean
            // The JSON round trip builds a separate copy of the path, so appending the clicked
            // item does not change this screen's hasChooseAreas. For example, path [A] with B
            // clicked gives [A, B].
            val parseArray = JSON.parseArray(JSON.toJSONString(hasChooseAreas), AreasBean::class.java) as ArrayList<AreasBean>
            parseArray.add(bean)
            if (bean.repairTypeDataList == null || bean.repairTypeDataList.size == 0) {
                // A node with a null or empty repairTypeDataList is a leaf. The full path
                // including it is posted with -1 as the second argument.
                EventBus.getDefault().post(EventBusAreaBean(parseArray, -1))
                AppManager.getAppManager().finishActivity(SelectRepairTypeActivity::class.java)
            } else {
                if (bean.repairTypeDataList.size > 0) {
                    MyApplication.getMyApplication().areasBeanList = bean.repairTypeDataList
                    MyApplication.getMyApplication().hasChooseAreas = parseArray
                    // The deeper screen gets empty lists in its extras, so its items and path come
                    // only from the two MyApplication fields set just before.
                    launch(mContext,
                            ArrayList(),
                            ArrayList(),
                            intent.getStringExtra("title"),
                            intent.getStringExtra("toastIfNotHaveSthInArea"),
                        intent.getBooleanExtra("rightButtonShow", false)
                    )
                }
            }
        }
        dataBinding.titleBar.tvRightCh.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_right_title -> confirm()
        }
    }

    private fun confirm() {
        val parseArray = JSON.parseArray(JSON.toJSONString(hasChooseAreas), AreasBean::class.java) as ArrayList<AreasBean>
        // The right button posts the path without any clicked item, wrapped in EventFilterBean
        // rather than sent as a bare EventBusAreaBean.
        EventBus.getDefault().post(EventFilterBean(EventBusAreaBean(parseArray, -1)))
        AppManager.getAppManager().finishActivity(SelectRepairTypeActivity::class.java)
    }
}
