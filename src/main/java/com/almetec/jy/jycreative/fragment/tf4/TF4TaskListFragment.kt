/*
 * Builds a two-tab screen: a ViewPager holding two TF4TaskFragment pages, constructed with false
 * and with true, and a MagicIndicator tab strip above it. onCreateView inflates the layout once,
 * fills fragmentArr and titleArr in matching order, then calls initView. initView gives the pager
 * its adapter, gives the indicator its navigator, and binds the two with ViewPagerHelper so swipes
 * and tab taps stay in step. Position i in fragmentArr and titleArr must describe the same page,
 * because the pager and the tab strip both read the lists by position.
 */
package com.almetec.jy.jycreative.fragment.tf4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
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

class TF4TaskListFragment : BaseFragment() {
    /**
     * Cached so that a later onCreateView returns the same inflated view instead of building a new
     * one.
     */
    private var rootView: View? = null
    private val fragmentArr = ArrayList<TF4TaskFragment>()
    private val titleArr = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This early return keeps fragmentArr and titleArr at two entries each. Without it, every
        // view re-creation would append another page and title pair and rebuild both adapters.
        if (rootView != null) return rootView
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_list, null)
        // Index 0 is built with false and index 1 with true. The titles added below must follow
        // the same order.
        fragmentArr.add(TF4TaskFragment(false))
        fragmentArr.add(TF4TaskFragment(true))
        // Each title is looked up once through LanguageV2Util.getText and stored. Later tab
        // rebuilds reuse the stored strings.
        titleArr.add(LanguageV2Util.getText("待处理"))
        titleArr.add(LanguageV2Util.getText("已处理"))
        // Runs only after rootView is set and both lists are filled, because initView dereferences
        // rootView with !! and sizes the pager and the tabs from the lists.
        initView()
        return rootView
    }

    override fun initView() {
        // The pages are registered with this fragment's child fragment manager, so they are kept
        // and restored together with this fragment.
        rootView!!.findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Hands back the instances created in onCreateView rather than creating new ones, so
            // each position always maps to the same fragment object.
            override fun getItem(position: Int): Fragment {
                return fragmentArr[position]
            }

            override fun getCount(): Int {
                return fragmentArr.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titleArr[position]
            }

            // Pages are kept alive instead of being destroyed
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            }
        }

        // The tab count comes from titleArr.size and the page count from fragmentArr.size. Both
        // are 2 only because the lists are filled in pairs.
        val navigator = CommonNavigator(mContext)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = ContextCompat.getColor(mContext, R.color.grey_color1)
                titleView.selectedColor = ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                titleView.text = titleArr[index]
                // Tapping tab 1 sets currentItem to 1. The pager then scrolls, and the binding
                // below moves the highlight.
                titleView.setOnClickListener {
                    rootView!!.findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }

                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The underline is sized to the title text rather than to the full tab width.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                return indicator
            }
        }
        // Spreads the two tabs across the whole indicator width instead of laying them out as a
        // scrolling row.
        navigator.isAdjustMode = true

        rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
        // Forwards the pager's scroll and selection events to the indicator, so title colours and
        // the line follow swipes as well as taps.
        ViewPagerHelper.bind(rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator), rootView!!.findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getDate() {
    }

}
