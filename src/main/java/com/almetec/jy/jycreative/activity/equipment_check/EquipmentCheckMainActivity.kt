/*
 * Builds a four-page tab screen on top of LpaMainActivity, reusing its fields bottomTextArr,
 * baseFragments, filterFragmentArr, currentIndex and preIndex, and its pager adapter. initView
 * first fills those fields through overridable hooks and then wires the title bar, bottom tab bar,
 * view pager and a filter panel in filterFL. A subclass can therefore swap the pages, labels,
 * filters or icons without rewriting initView. Each page change retitles the screen with that
 * tab's label and places the matching filter fragment in filterFL. Filters are indexed by page
 * position, so filterFragmentArr and baseFragments must stay in the same order.
 */
package com.almetec.jy.jycreative.activity.equipment_check

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.CompanyModelBean
import com.almetec.jy.jycreative.fragment.equipment_check.EquipmentCheckListFragment
import com.almetec.jy.jycreative.fragment.equipment_check.EquipmentCheckSituationListFragment
import com.almetec.jy.jycreative.fragment.equipment_check.TPMCheckFormFilterFragment
import com.almetec.jy.jycreative.fragment.equipment_check.TPMCheckSituationFilterFragment
import com.almetec.jy.jycreative.fragment.lpa_new.LpaTaskFilterFragment
import com.almetec.jy.jycreative.fragment.lpa_new.TaskListFragment
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.CustomViewPager
import com.almetec.jy.jycreative.widget.TabBar
import com.almetec.jy.jycreative.widget.TitleBar

open class EquipmentCheckMainActivity : LpaMainActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, companyModelBean: CompanyModelBean) {
            val intent = Intent(context, EquipmentCheckMainActivity::class.java)
            // LanguageUtil picks the title from the Chinese or English name; initView reads it
            // back under the same "titleName" key.
            intent.putExtra("titleName", LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName))
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Both hooks must run first because the lines below read baseFragments and bottomTextArr.
        initShownFragment()
        initBottomNavigatorText()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        val bottomNavigator = findViewById<TabBar>(R.id.bottomNavigator)
        val viewPager = findViewById<CustomViewPager>(R.id.viewPager)
        titleBar.tvTitleCh.text = intent.getStringExtra("titleName")
        titleBar.imLeft.setImageResource(R.mipmap.icon_home_blue)
        titleBar.tvRightCh.visibility = View.GONE
        titleBar.findViewById<TextView>(R.id.tv_right_extra_one).text = LanguageV2Util.getText("筛选")
        titleBar.findViewById<ImageView>(R.id.image_right_extra_one).setImageResource(R.mipmap.e_filter)
        titleBar.findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE
        // The four labels go to tv1, tv2, tv4 and tv5, so bottomTextArr[2] lands on the fourth tab
        // view and tv3 gets no text here.
        bottomNavigator.tv1.text = bottomTextArr[0]
        bottomNavigator.tv2.text = bottomTextArr[1]
        bottomNavigator.tv4.text = bottomTextArr[2]
        bottomNavigator.tv5.text = bottomTextArr[3]
        bottomNavigator.setViewPager(viewPager)
        // Clicks on llTab3 and llTab5 are routed to this activity's own click handler.
        bottomNavigator.llTab3.setOnClickListener(this)
        bottomNavigator.llTab5.setOnClickListener(this)
        // initFilterFragment must fill filterFragmentArr before index 0 is read. The first filter
        // is shown at start whatever currentIndex holds.
        initFilterFragment()
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.filterFL, filterFragmentArr[0])
        fragmentTransaction.commit()

        initBottomNavigatorIcon()
        // A limit of 3 pages on each side of the current page keeps all four pages created at
        // once.
        viewPager.offscreenPageLimit = 3
        viewPager.currentItem = currentIndex
        // This keeps the tab bar's highlighted tab in step with the pager's starting page.
        bottomNavigator.setCurrrentIndex(currentIndex)
        // The parent's pager adapter serves baseFragments in list order.
        viewPager.adapter = LpaMainActivity.MyFragmentPagerAdapter(supportFragmentManager, baseFragments)
        setViewPagerChangeListener()
    }

    protected open fun initFilterFragment() {
        // The list index equals the page position that shows the filter: 0 for the check list, 1
        // for tasks, 2 for situations.
        filterFragmentArr.add(TPMCheckFormFilterFragment())
        filterFragmentArr.add(LpaTaskFilterFragment())
        filterFragmentArr.add(TPMCheckSituationFilterFragment())
    }

    /**
     * 注册页面状态改变事件
     */
    protected open fun setViewPagerChangeListener() {
        findViewById<CustomViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // preIndex keeps the page being left and currentIndex the newly selected one.
                preIndex = currentIndex
                currentIndex = position
                // The title follows the tab label by position, for example position 2 shows
                // bottomTextArr[2].
                findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = bottomTextArr[position]
                val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                // Position 3 matches no branch, so an empty transaction is committed and the
                // previous filter stays in filterFL.
                when (position) {
                    0 -> {
                        fragmentTransaction.replace(R.id.filterFL, filterFragmentArr[0])
                    }
                    1 -> {
                        fragmentTransaction.replace(R.id.filterFL, filterFragmentArr[1])
                    }
                    2 -> {
                        fragmentTransaction.replace(R.id.filterFL, filterFragmentArr[2])
                    }
                }
                fragmentTransaction.commit()
            }

        })
    }

    protected open fun initBottomNavigatorText() {
        // There are four labels in page order, and index 3 appears only as the title of the fourth
        // page.
        bottomTextArr = arrayOf(getText("我的点检"), getText("我的任务"), getText("点检情况"), getText("报表"))
    }

    protected open fun initBottomNavigatorIcon() {
        // resIdListDown gets the "_select" icons and resIdListUp the "_unselect" icons, one per
        // tab in page order.
        findViewById<TabBar>(R.id.bottomNavigator).resIdListDown = listOf(R.mipmap.ic_lpa_check_form_select, R.mipmap.ic_lpa_task_select,
                R.mipmap.check_situation_select, R.mipmap.ic_lpa_report_select)
        findViewById<TabBar>(R.id.bottomNavigator).resIdListUp = listOf(R.mipmap.ic_lpa_check_form_unselect, R.mipmap.ic_lpa_task_unselect,
                R.mipmap.check_situation_unselect, R.mipmap.ic_lpa_report_unselect)
    }

    protected open fun initShownFragment() {
        // The second and fourth pages are separate TaskListFragment instances.
        baseFragments = listOf<BaseFragment>(EquipmentCheckListFragment(), TaskListFragment(), EquipmentCheckSituationListFragment(), TaskListFragment())
    }

}
