/*
 * Manages spare parts as a two-page BaseSparePartActivity: a waiting-check list and an
 * all-spare-parts list built with mode 3, with no bottom cart. The base class builds the pages
 * from getViewPagerFragment and labels them from getIndicatorTitle in the same order. Search
 * callbacks go to both pages, so the fragment fields must be set before any query arrives.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.fragment.equipment_repair.SelectAllSparePartFragment
import com.almetec.jy.jycreative.fragment.equipment_repair.WaitingCheckFragment

/**
 * 备件管理
 */
class ManageSparePartActivity : BaseSparePartActivity() {

    /**
     * Lateinit fields, set only in getViewPagerFragment; reading them earlier throws.
     */
    private lateinit var waitingCheckFragment: WaitingCheckFragment
    private lateinit var selectAllSparePartFragment: SelectAllSparePartFragment

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, ManageSparePartActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewPagerFragment(): List<BaseFragment> {
        waitingCheckFragment = WaitingCheckFragment()
        selectAllSparePartFragment = SelectAllSparePartFragment(3)

        return listOf(waitingCheckFragment, selectAllSparePartFragment)
    }

    override fun getIndicatorTitle(): List<String> {
        // Titles line up by index with the fragments returned above.
        return listOf("待审核", "全部备件")
    }

    override fun getTitleOfTitleBar(): String {
        return "备件管理"
    }

    override fun refreshCart(fragment: BaseFragment) {

    }

    override fun onQueryTextChange(key: String?) {
        // A change only searches when the query becomes empty, which resets both lists when the
        // user clears the box; non-empty text waits for submit.
        if (TextUtils.isEmpty(key)) {
            waitingCheckFragment.search(key)
            selectAllSparePartFragment.search(key)
        }
    }

    override fun onQueryTextSubmit(key: String?) {
        waitingCheckFragment.search(key)
        selectAllSparePartFragment.search(key)
    }

    override fun isShowBottomCart(): Boolean {
        return false
    }

}
