/*
 * Lets the user pick the equipment the schedule screen should show, then passes that set to
 * ScheduleActivity or to an editing screen. The full list fetched from the server,
 * allEquipmentList, holds the selection state, while the adapter shows only one view of it:
 * everything, a custom group or a filter result, each headed by the "all" row. Every view switch
 * rebuilds the adapter list, keeping the rows that are not real equipment and adding the rows for
 * that view. formatEquipmentListAfterEdit then recomputes the "all" checkbox and the count.
 * Equipment rows are the same objects as those in allEquipmentList, so a selection survives a
 * switch between views.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.ChooseEquipmentAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.databinding.ActivityScheduleEquipmentListBinding
import com.almetec.jy.jycreative.event.RefreshScheduleEquipmentAfterFilter
import com.almetec.jy.jycreative.event.RefreshScheduleEquipmentAfterSelectCustomGroupEvent
import com.almetec.jy.jycreative.fragment.schedule.CustomGroupFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.viewmodel.schedule.ScheduleEquipmentListActivityViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * 选择设备
 *
 * Equipment rows have item type 4; the equipment row with id <= 0 is the "all" row.
 */
open class ScheduleEquipmentListActivity : BaseActivity() {
    companion object {
        /**
         * Request code for EditEquipmentActivity, matched in onActivityResult.
         */
        const val REQUEST_CODE_SELECTED_EQUIPMENT = 0x11

        @JvmStatic
        fun launch(context: Activity, selectEquipmentList: List<AreasBean>?) {
            val intent = Intent(context, ScheduleEquipmentListActivity::class.java)
            if (selectEquipmentList != null) {
                // The cast throws unless the runtime list is Serializable, such as an ArrayList.
                // The list is only applied in getAllEquipment, after the full equipment list has
                // loaded.
                intent.putExtra("selectEquipmentList", selectEquipmentList as Serializable)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by lazy {
        // Lazy, so the ViewModel is first created when loadDate calls getBasicClassRunList.
        ViewModelProvider(this).get(ScheduleEquipmentListActivityViewModel::class.java)
    }
    protected lateinit var dataBinding: ActivityScheduleEquipmentListBinding
    protected lateinit var adapter: ChooseEquipmentAdapter
    /**
     * True while the custom group panel is open or opening. Show and hide check it so each
     * animation runs only when the state really changes.
     */
    private var isCustomGroupContainerShow = false
    /**
     * 0 is the "all" tab, 1 a custom group and 2 the filter. Show and hide read it to choose the
     * blue or grey arrow.
     */
    private var currentIndex = 0
    /**
     * Empty until the fetch succeeds, so getSelectedAreas returns nothing before then.
     */
    protected lateinit var allEquipmentList: List<AreasBean>
    /**
     * Number of selected equipment across the whole list, shown in tvNo.
     */
    protected var selectCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allEquipmentList = arrayListOf()
        // CustomGroupDetailActivity skips this setup. It must assign dataBinding and adapter
        // itself, because reading a lateinit property before it is assigned throws.
        if (this !is CustomGroupDetailActivity) {
            dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_equipment_list)
            dataBinding.lifecycleOwner = this
            // Order matters: initView creates the adapter, which initListener needs and which the
            // fetch callback writes into.
            initView()
            initListener()
            loadDate()
        }
    }
    private fun customGroup() {
        // Passes the current selection to the custom group screen.
        CustomGroupActivity.launch(mContext, getSelectedAreas())
    }

    open override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("选择查看的设备")
        dataBinding.titleBar.tvRightCh.isVisible = false
        dataBinding.tvNo.text = selectCount.toString()
        dataBinding.llTop.isVisible = true
        // The mask starts transparent and hidden; showCustomGroupContainer fades it in.
        dataBinding.llMask.background.mutate().alpha = 0
        dataBinding.llMask.isVisible = false
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_custom_group_container, CustomGroupFragment())
                .commit()
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val list = arrayListOf<AreasBean>()
        adapter = ChooseEquipmentAdapter(list)
        dataBinding.recyclerView.adapter = adapter
        // Starts on the "all" tab. The hide call inside does not animate here because the panel
        // flag is still false, but it sets the down arrow.
        refreshIndexColor(0)
    }

    protected open fun initListener() {
        adapter.addChildClickViewIds(R.id.flIcon, R.id.rl_choose_all, R.id.rl_content)
        // Three view ids are registered, but only the row's choose-all area toggles selection.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_choose_all -> {
                    clickEquipmentItem(position)
                }
            }
        }
        // Hands the selection to ScheduleActivity and closes this screen.
        dataBinding.tvSubmit.setOnClickListener {
            val areas = getSelectedAreas()
            ScheduleActivity.launch(mContext, areas)
           finish()
        }
        dataBinding.llSelected.setOnClickListener {
            val areas = getSelectedAreas()
            // The edited list comes back through onActivityResult with
            // REQUEST_CODE_SELECTED_EQUIPMENT.
            EditEquipmentActivity.launch(this, areas, REQUEST_CODE_SELECTED_EQUIPMENT)
        }
        dataBinding.tvAll.setOnClickListener {
            refreshIndexColor(0)
            hideCustomGroupContainer()
            // Keeps every row that is not a real equipment row, including the "all" row, then
            // appends the full list. The "all" row's label is reset because a custom group renames
            // it.
            val list = adapter.data.filter { !(it.itemType == 4 && it.id > 0) }.toMutableList()
            val allEquipment = list.find { it.itemType == 4 && it.id <= 0 }
            allEquipment?.name = LanguageV2Util.getText("全部")
            list.addAll(allEquipmentList)
            adapter.setList(list)
            // getSelectedAreas reads allEquipmentList, so this changes no selection. It only
            // recomputes the "all" checkbox and the count for the rows now shown.
            formatEquipmentListAfterEdit(getSelectedAreas())
        }
        dataBinding.flFilter.setOnClickListener {
            hideCustomGroupContainer()
            dataBinding.drawerLayout.openDrawer(GravityCompat.END)
        }
        dataBinding.rlCustomGroup.setOnClickListener {
            if (isCustomGroupContainerShow) {
                hideCustomGroupContainer()
            } else {
                showCustomGroupContainer()
            }
        }
        dataBinding.flCustomGroupContainer.setOnClickListener {
            // consumes clicks so they don't reach the mask below
        }
        dataBinding.viewMask.setOnClickListener {
            hideCustomGroupContainer()
        }
    }

    override fun loadDate() {
        viewModel.getBasicClassRunList()
        // The class-run request and the equipment request are started independently, with no
        // ordering between them.
        getAllEquipment()
    }

    /**
     * Toggles one row. For an equipment row, it rechecks the "all" row: with three visible rows,
     * two selected, selecting the third leaves zero unselected, so "all" becomes checked. For the
     * "all" row, every visible equipment row takes its new state, and equipment hidden by a filter
     * or group keeps its old state.
     */
    private fun clickEquipmentItem(position: Int) {
        val item = adapter.getItem(position)
        item.isSelected = !item.isSelected
        // Position of the "all" row, used to refresh it and the rows after it.
        val selectIndex = adapter.data.indexOfFirst {
            it.itemType == 4 && it.id <= 0
        }
        if (item.id > 0) {
            val findItem = allEquipmentList.find { it.id == item.id }
            findItem?.isSelected = item.isSelected
            adapter.notifyItemChanged(position)
            val list = adapter.data.filter { it.itemType == 4 && it.id > 0 }
            // This local shadows the field and counts the unselected visible rows. The field is
            // set at the end from the full list.
            val selectCount = list.count { !it.isSelected }
            adapter.data[selectIndex].isSelected = selectCount <= 0
            adapter.notifyItemChanged(selectIndex)
        } else {
            adapter.data.filter { it.itemType == 4 }.forEach {
                it.isSelected = item.isSelected
            }
            // Copies the state back to the full list by id.
            allEquipmentList.forEach { data ->
                adapter.data.forEach { adapter ->
                    if (data.id == adapter.id) {
                        data.isSelected = adapter.isSelected
                    }
                }
            }
            // Refreshes from the "all" row onward. Every rebuild places equipment rows after it.
            adapter.notifyItemRangeChanged(selectIndex, adapter.itemCount)
        }
        // Counted from the full list, so selected equipment hidden by the current view still
        // counts.
        selectCount = getSelectedAreas().size
        dataBinding.tvNo.text = selectCount.toString()
    }

    private fun getAllEquipment() {
        RestClient.create()
                .url("/v2/appServer/baseInfo/equipment/allInArea")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // Every parsed item is marked as an equipment row (type 4) so the filters
                        // elsewhere recognise it.
                        allEquipmentList = JSON.parseArray(t, AreasBean::class.java)
                        allEquipmentList.forEach {
                            it.setItemType(4)
                        }
                        // Removes earlier equipment rows and any earlier "all" row so a repeated
                        // load does not duplicate them.
                        adapter.data.removeAll { it.itemType == 4 }
                        val allEquipment = AreasBean(4).apply {
                            name = LanguageV2Util.getText("全部")
                        }
                        adapter.data.add(allEquipment)
                        adapter.data.addAll(allEquipmentList)
                        adapter.notifyDataSetChanged()
                        // The selection passed to launch is applied only once the full list
                        // exists. Without it, nothing starts selected.
                        val selectData = intent.getSerializableExtra("selectEquipmentList")
                        if (selectData != null) {
                            formatEquipmentListAfterEdit(selectData as List<AreasBean>)
                        }
                    }
                })
    }

    open override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECTED_EQUIPMENT -> {
                // If no data is returned, the empty list clears every selection.
                val result = data?.getSerializableExtra("data") as List<AreasBean>? ?: arrayListOf()
                formatEquipmentListAfterEdit(result)
            }
        }
    }

    protected open fun getSelectedAreas(): List<AreasBean> {
        // Reads the full list, not the adapter, so the result does not depend on which view is
        // shown.
        val list = allEquipmentList.filter { it.itemType == 4 && it.id > 0 && it.isSelected }
        return list
    }

    private fun formatEquipmentListAfterEdit(selectEquipmentList: List<AreasBean>) {
        // Matches by id, so deserialized copies from other screens still select the right objects.
        // Ids not in the full list are ignored.
        allEquipmentList.forEach { equipment ->
            equipment.isSelected = selectEquipmentList.any { equipment.id == it.id }
        }
        // The "all" row is checked only when there are visible equipment rows and all of them
        // are selected.
        val visibleEquipment = adapter.data.filter { it.itemType == 4 && it.id > 0 }
        val allEquipment = adapter.data.find { it.itemType == 4 && it.id <= 0 }
        allEquipment?.isSelected = visibleEquipment.isNotEmpty() && visibleEquipment.all { it.isSelected }
        // Redraws every row, since any of them may have changed.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        // The count shown in tvNo is recomputed from the full list after the selection is applied.
        dataBinding.tvNo.text = getSelectedAreas().size.toString()
    }

    private fun refreshIndexColor(index: Int) {
        // Recorded before the cases run, so hideCustomGroupContainer below already sees the new
        // tab when choosing the arrow.
        currentIndex = index
        when (index) {
            0 -> {
                dataBinding.tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                dataBinding.tvCustomGroup.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1))
                dataBinding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1))
                val drawable = ContextCompat.getDrawable(this, R.mipmap.e_filter)
                dataBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                hideCustomGroupContainer()
            }
            // The custom group tab does not close the panel here; its event handler closes it
            // right after.
            1 -> {
                dataBinding.tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1))
                dataBinding.tvCustomGroup.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                dataBinding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1))
                val drawable = ContextCompat.getDrawable(this, R.mipmap.e_filter)
                dataBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
            2 -> {
                dataBinding.tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1))
                dataBinding.tvCustomGroup.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color1))
                dataBinding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_filter_blue)
                dataBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                hideCustomGroupContainer()
            }
        }
    }

    private fun showCustomGroupContainer() {
        dataBinding.llMask.isVisible = true
        // Height grows from 0 to half the screen, and mask alpha from 0 to 0.3 × 255. At value 0.5
        // on a 2000 px screen, the height is 500 px and the alpha 38.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 240
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            dataBinding.flCustomGroupContainer.layoutParams.height = (ScreenUtils.getScreenHeight(mContext) / 2f * value).toInt()
            dataBinding.flCustomGroupContainer.requestLayout()
            dataBinding.llMask.background.mutate().alpha = (value * 0.3 * 255).toInt()
        }
        // When the panel is already open, only the arrow icon is refreshed.
        if (!isCustomGroupContainerShow) {
            animator.start()
        }
        isCustomGroupContainerShow = true
        if (currentIndex == 1) {
            val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_custom_group_up_blue)
            dataBinding.tvCustomGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_custom_group_up_grey)
            dataBinding.tvCustomGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    private fun hideCustomGroupContainer() {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 240
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            dataBinding.flCustomGroupContainer.layoutParams.height = (ScreenUtils.getScreenHeight(mContext) / 2f * value).toInt()
            dataBinding.flCustomGroupContainer.requestLayout()
            dataBinding.llMask.background.mutate().alpha = (value * 0.3 * 255).toInt()
            // Hides the mask at the end so it stops catching clicks once the panel is closed.
            if (value == 0f) {
                dataBinding.llMask.isVisible = false
            }
        }
        if (isCustomGroupContainerShow) {
            animator.start()
        }
        isCustomGroupContainerShow = false
        if (currentIndex == 1) {
            val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_custom_group_down_blue)
            dataBinding.tvCustomGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_custom_group_down_grey)
            dataBinding.tvCustomGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun refreshScheduleEquipmentAfterFilter(event: RefreshScheduleEquipmentAfterFilter) {
        // The event carries a target class, and this handler ignores events meant for another
        // screen.
        if (event.clazz != ScheduleEquipmentListActivity::class.java) {
            return
        }
        dataBinding.drawerLayout.closeDrawer(GravityCompat.END)
        refreshIndexColor(2)
        // The view is rebuilt as in the "all" tab, then narrowed by area and by name.
        val list = adapter.data.filter { !(it.itemType == 4 && it.id > 0) }.toMutableList()
        val allEquipment = list.find { it.itemType == 4 && it.id <= 0 }
        allEquipment?.name = LanguageV2Util.getText("全部")
        // Matches equipment whose comma-separated preIds contain the area id, or whose own id
        // equals it. Example: preIds "1,5,9" with areaId 5 matches. Items with null preIds never
        // match.
        val filterList = if (event.areaId != null && event.areaId!! > 0) {
            allEquipmentList.filter {
                val preIds = it.preIds
                if (preIds != null) {
                    preIds.split(",").contains(event.areaId.toString()) || it.id == event.areaId
                } else {
                    false
                }
            }
        } else {
            allEquipmentList
        }
        val filterKey = event.searchKey
        // Name filter is a plain substring test on the area-filtered list. An empty or null key
        // keeps the whole list.
        val filterAreas = if (!TextUtils.isEmpty(filterKey)) {
            filterList.filter { it.name.contains(filterKey!!) }
        } else {
            filterList
        }
        list.addAll(filterAreas)
        adapter.setList(list)
        formatEquipmentListAfterEdit(getSelectedAreas())
        // Sets the blue filter icon again after the tab switch.
        val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_filter_blue)
        dataBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshScheduleEquipmentAfterSelectCustomGroup(event: RefreshScheduleEquipmentAfterSelectCustomGroupEvent) {
        // Selects the custom group tab and closes the panel the group was picked from.
        refreshIndexColor(1)
        hideCustomGroupContainer()
        val list = adapter.data.filter { !(it.itemType == 4 && it.id > 0) }.toMutableList()
        val allEquipment = list.find { it.itemType == 4 && it.id <= 0 }
        // The "all" row shows the group's name until another tab resets it.
        allEquipment?.name = event.customEquipmentGroup.name
        // Adds the matching objects from the full list in the group's order. Group entries whose
        // id is not in the full list are dropped, and a null area list leaves only the "all" row.
        event.customEquipmentGroup.areas?.forEach {
            allEquipmentList.forEach { equipment->
                if (equipment.id == it.id) {
                    list.add(equipment)
                }
            }
        }
        adapter.setList(list)
        // Recomputes the "all" checkbox and the count for the group's rows.
        formatEquipmentListAfterEdit(getSelectedAreas())
    }
}
