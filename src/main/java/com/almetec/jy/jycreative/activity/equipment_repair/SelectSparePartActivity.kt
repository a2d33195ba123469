/*
 * Lets the user pick spare parts in two tabs, common and all, both built from the area and
 * starting list passed in the intent extras. The two tabs share one selection: refreshCart copies
 * the selected list from the tab that changed to the other tab, redraws both and updates the count
 * badge. Main-thread EventBus events replace, append or update entries in the all-tab list and
 * then re-sync; the confirm event closes the screen. getViewPagerFragment must run before search,
 * cart or click handlers, because it sets both lateinit fragment fields.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.event.AddTempSparePartEvent
import com.almetec.jy.jycreative.event.ConfirmSparePartEvent
import com.almetec.jy.jycreative.event.ModifyTempSparePartEvent
import com.almetec.jy.jycreative.event.RefreshSparePartEvent
import com.almetec.jy.jycreative.fragment.equipment_repair.SelectAllSparePartFragment
import com.almetec.jy.jycreative.fragment.equipment_repair.SelectCommonSparePartFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectSparePartActivity : BaseSparePartActivity() {

    private lateinit var selectCommonSparePartFragment: SelectCommonSparePartFragment
    private lateinit var selectAllSparePartFragment: SelectAllSparePartFragment

    override fun initListener() {
        super.initListener()
        dataBinding.viewSelected.setOnClickListener {
            // The all-tab list is used because every sync path leaves it holding the current
            // selection.
            ViewSelectActivity.launch(mContext, selectAllSparePartFragment.selectedList)
        }
    }

    override fun getTitleOfTitleBar(): String {
        return LanguageV2Util.getText("选择备件")
    }

    override fun getViewPagerFragment(): List<BaseFragment> {
        // Both extras are cast to non-null types, so the screen must be opened through launch,
        // which puts both in.
        val area = intent.getSerializableExtra("area") as AreasBean
        val sparePartList = intent.getSerializableExtra("sparePartList") as ArrayList<SparePartBean>
        selectCommonSparePartFragment = SelectCommonSparePartFragment(area, sparePartList)
        selectAllSparePartFragment = SelectAllSparePartFragment(
                1,
                area,
                sparePartList
        )
        val size = sparePartList.size
        // The badge starts at the number of parts passed in, before any user changes.
        dataBinding.tvSelectNum.text = "$size"
        return listOf(selectCommonSparePartFragment, selectAllSparePartFragment)
    }

    override fun getIndicatorTitle(): List<String> {
        return listOf(
                LanguageV2Util.getText("常用备件"),
                LanguageV2Util.getText("全部备件")
        )
    }

    override fun onQueryTextChange(key: String?) {
        // Typing non-empty text does not filter. Only clearing the query (null or empty) resets
        // both tabs; filtering waits for submit.
        if (TextUtils.isEmpty(key)) {
            selectCommonSparePartFragment.search(key)
            selectAllSparePartFragment.search(key)
        }
    }

    override fun onQueryTextSubmit(key: String?) {
        selectCommonSparePartFragment.search(key)
        selectAllSparePartFragment.search(key)
    }

    override fun refreshCart(fragment: BaseFragment) {
        // Any other fragment type skips the copy, but both tabs are still redrawn and the count is
        // recomputed.
        if (fragment is SelectAllSparePartFragment) {
            selectCommonSparePartFragment.selectedList = selectAllSparePartFragment.selectedList
        } else if (fragment is SelectCommonSparePartFragment) {
            selectAllSparePartFragment.selectedList = selectCommonSparePartFragment.selectedList
        }
        selectCommonSparePartFragment.notifyDataSetChanged()
        selectAllSparePartFragment.notifyDataSetChanged()
        // The count is read from the all tab, which matches the common tab after the copy above.
        val size = selectAllSparePartFragment.selectedList.size
        dataBinding.tvSelectNum.text = "$size"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSparePartEvent(event: RefreshSparePartEvent) {
        // Replaces the whole selection with the event's list.
        selectAllSparePartFragment.selectedList = event.sparePartBeanList
        refreshCart(selectAllSparePartFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddTempSparePartEvent(event: AddTempSparePartEvent) {
        // The part is appended with no id check, so sending the same part twice gives two entries.
        selectAllSparePartFragment.selectedList.add(event.sparePartBean)
        refreshCart(selectAllSparePartFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyTempSparePartEvent(event: ModifyTempSparePartEvent) {
        // Linear search by id for the first match. With ids [3, 7, 9] and event id 7, find becomes
        // 1 and that entry is replaced. With no match, the list stays as it is, but the tabs are
        // still refreshed.
        var find = -1
        for (i in selectAllSparePartFragment.selectedList.indices) {
            if (selectAllSparePartFragment.selectedList[i].id == event.sparePartBean.id) {
                find = i
                break
            }
        }
        if (find >= 0) {
            selectAllSparePartFragment.selectedList[find] = event.sparePartBean
        }
        refreshCart(selectAllSparePartFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmSparePartEvent(event: ConfirmSparePartEvent) {
        finish()
    }

    override fun isShowBottomCart(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, area: AreasBean, sparePartList: ArrayList<SparePartBean>) {
            val intent = Intent(context, SelectSparePartActivity::class.java)
            // The cast picks the Serializable overload of putExtra.
            intent.putExtra("area", area as java.io.Serializable)
            intent.putExtra("sparePartList", sparePartList)
            context.startActivity(intent)
        }
    }
}
