/*
 * Shows a list of selected AreasBean items and lets the user delete rows with the close icon, then
 * hands the remaining list back when the screen closes. launch sends the list as a Serializable
 * "data" extra through startActivityForResult, and loadDate casts that extra back into the
 * adapter. The overridden finish writes the adapter's current list under the same "data" key with
 * RESULT_OK, so every close that goes through finish returns the edited list.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.SelectedEquipmentAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.databinding.ActivitySelectedEquipmentBinding
import com.almetec.jy.jycreative.utils.LanguageV2Util
import java.io.Serializable

class EditEquipmentActivity : BaseActivity() {

    private lateinit var dataBinding: ActivitySelectedEquipmentBinding

    private lateinit var adapter: SelectedEquipmentAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_selected_equipment)
        dataBinding.lifecycleOwner = this
        // initView must run first because it creates the lateinit adapter that initListener and
        // loadDate both use.
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("编辑已选设备")
        dataBinding.titleBar.tvRightCh.visibility = View.GONE

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = SelectedEquipmentAdapter(ArrayList())
        dataBinding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        adapter.addChildClickViewIds(R.id.iv_close)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_close -> {
                    deleteItem(position)
                }
            }
        }
    }

    private fun deleteItem(position: Int) {
        // Ignores positions outside the current list, such as -1, so removeAt cannot throw; on an
        // empty list every position returns here.
        if (position < 0 || position >= adapter.data.size) return
        adapter.data.removeAt(position)
        // Notifies only the removed row, so the later rows shift up without rebinding the whole
        // list.
        adapter.notifyItemRemoved(position)
    }

    override fun loadDate() {
        val data = this.intent.getSerializableExtra("data")
        if (data != null) {
            // Casts the extra back to the list that launch put in; with no extra the adapter keeps
            // the empty list from initView.
            adapter.setList(data as MutableList<AreasBean>)
        }
    }

    override fun finish() {
        val intent = Intent()
        // Uses the same "data" key as the input, and RESULT_OK is set even when no row was
        // deleted.
        intent.putExtra("data", adapter.data as Serializable)
        this.setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    companion object {
        fun launch(context: Activity, data: List<AreasBean>, requestCode: Int) {
            val intent = Intent(context, EditEquipmentActivity::class.java)
            intent.putExtra("data", data as Serializable)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
