/*
 * Shows two task lists as swipeable pages under a tab strip. The first time a view is requested,
 * it builds two `TaskFragment` pages and their localized titles, then `initView` wires them into a
 * `ViewPager` and a `MagicIndicator`. The fragment list and the title list are matched by index,
 * so the tab at index i always shows page i. Later view requests return the same inflated view
 * without rebuilding anything.
 */
package com.almetec.jy.jycreative.fragment.task

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

open class TaskListFragment : BaseFragment() {
    protected var rootView: View? = null
    /**
     * Index-aligned with `titleArr`: entry i is the page shown when tab i is selected, so both
     * lists must be filled in the same order.
     */
    protected val fragmentArr = ArrayList<BaseFragment>()
    protected val titleArr = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returning the cached view stops the page and title lists from being filled a second
        // time, which would give four tabs and four pages.
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_list, null)

        // Page 0 gets `TaskFragment(false)` and page 1 gets `TaskFragment(true)`; the two titles
        // below follow the same order.
        fragmentArr.add(TaskFragment(false))
        fragmentArr.add(TaskFragment(true))
        titleArr.add(LanguageV2Util.getText("待处理"))
        titleArr.add(LanguageV2Util.getText("已处理"))
        initView()
        return rootView
    }

    override fun initView() {
        val viewPager = rootView!!.findViewById<ViewPager>(R.id.viewPager)
        // Pages come from the child fragment manager because they are nested inside this fragment.
        viewPager.adapter =
            LpaMainActivity.MyFragmentPagerAdapter(childFragmentManager, fragmentArr)
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // One tab per title, so the tab count only matches the page count while both lists
                // have the same length.
                return titleArr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(mContext!!, R.color.grey_color1)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(mContext!!, R.color.jyy_light_blue)
                colorTransitionPagerTitleView.text = titleArr[index]
                // Tapping a tab looks the pager up again and jumps to that tab's index, for
                // example tab 1 shows the second page.
                colorTransitionPagerTitleView.setOnClickListener {
                    rootView!!.findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // With wrap-content mode the underline is as wide as the title text rather than
                // the whole tab.
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.setColors(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.jyy_light_blue
                    )
                )
                return linePagerIndicator
            }
        }
        // Adjust mode spreads the tabs across the full indicator width.
        commonNavigator.isAdjustMode = true
        rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator)
            .navigator = commonNavigator
        val scrollPosition =
            rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator)
        // Binding makes pager scrolls and page changes move the indicator's selection and
        // underline.
        ViewPagerHelper.bind(
            scrollPosition,
            rootView!!.findViewById(R.id.viewPager)
        )
    }


    /**
     * Wraps a list of fragments as pager pages; a null list gives zero pages, while `getItem`
     * expects a non-null list and an in-range position.
     */
    class MyFragmentPagerAdapter(
        fm: FragmentManager?,
        private val fragments: List<BaseFragment>?
    ) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): BaseFragment {
            return fragments!![position]
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }
    }

    override fun getDate() {

    }

}
