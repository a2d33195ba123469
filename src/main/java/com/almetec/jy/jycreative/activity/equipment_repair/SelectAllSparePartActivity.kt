/*
 * Lets the user pick a spare part to bind to the SparePartWaitingCheckBean passed in by launch.
 * The single page is a SelectAllSparePartFragment built with mode 0 and that bean. Search goes to
 * that one fragment. An EditSparePartEvent received through EventBus closes the screen.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean
import com.almetec.jy.jycreative.event.EditSparePartEvent
import com.almetec.jy.jycreative.fragment.equipment_repair.SelectAllSparePartFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择备件（绑定备件）
 */
class SelectAllSparePartActivity : BaseSparePartActivity() {

    private lateinit var selectAllSparePartFragment: SelectAllSparePartFragment

    companion object {
        @JvmStatic
        fun launch(context: Context, tempSparePartBean: SparePartWaitingCheckBean) {
            val intent = Intent(context, SelectAllSparePartActivity::class.java)
            intent.putExtra("tempSparePartBean", tempSparePartBean)
            context.startActivity(intent)
        }
    }

    override fun getViewPagerFragment(): List<BaseFragment> {
        // The cast requires the extra to be present and non-null, so this activity must be started
        // through launch or with the same key.
        val tempSparePartBean = intent.getSerializableExtra("tempSparePartBean") as SparePartWaitingCheckBean
        selectAllSparePartFragment =
            SelectAllSparePartFragment(0, tempSparePartBean = tempSparePartBean)

        return listOf(selectAllSparePartFragment)
    }

    override fun getIndicatorTitle(): List<String> {
        return listOf("全部备件")
    }

    override fun getTitleOfTitleBar(): String {
        return "绑定备件"
    }

    override fun refreshCart(fragment: BaseFragment) {

    }

    override fun onQueryTextChange(key: String?) {
        // Only an empty query searches on change, so clearing the box reloads the list while typed
        // text waits for submit.
        if (TextUtils.isEmpty(key)) {
            selectAllSparePartFragment.search(key)
        }
    }

    override fun onQueryTextSubmit(key: String?) {
        selectAllSparePartFragment.search(key)
    }

    override fun isShowBottomCart(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditSparePartEvent(event: EditSparePartEvent) {
        finish()
    }
}
