/*
 * Shows two TF4FindFragment pages in a swipeable ViewPager under a MagicIndicator tab strip, one
 * page built with true and one with false. onCreateView fills the page and title lists and
 * inflates the layout once. initView then connects three pieces: the pager adapter, a navigator
 * that draws a colored title per page over a line indicator, and ViewPagerHelper, so swipes and
 * tab taps stay in step. Pages and titles are matched by index, so both lists must keep the same
 * order and length.
 */
package com.almetec.jy.jycreative.fragment.tf4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.TF4Activity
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

class TF4FindListFragment : BaseFragment() {

    /**
     * Cached layout, handed back when the fragment's view is created again, so the pager and
     * indicator are built only once.
     */
    private var rootView: View? = null
    /**
     * Page fragments, indexed the same way as titleArr and filled only on the first onCreateView.
     */
    private val fragmentArr = ArrayList<TF4FindFragment>()
    private val titleArr = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning before the adds keeps fragmentArr and titleArr at two entries each on later
        // calls.
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_find_list, null)
        fragmentArr.add(TF4FindFragment(true))
        fragmentArr.add(TF4FindFragment(false))
        titleArr.add(LanguageV2Util.getText("我检查的"))
        titleArr.add(LanguageV2Util.getText("所有检查"))

        initView()
        return rootView
    }

    override fun getDate() {
    }

    override fun initView() {
        val viewPager = rootView!!.findViewById<ViewPager>(R.id.view_pager)
        // Pages belong to this fragment's child manager. With this behavior only the visible
        // page reaches the resumed state.
        viewPager.adapter = object :
            FragmentPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
            // The same fragment instances are returned each time, so their state survives page
            // changes.
            override fun getItem(position: Int) = fragmentArr[position]

            override fun getCount() = fragmentArr.size

            override fun getPageTitle(position: Int) = titleArr[position]

            // Pages are kept alive instead of being destroyed when swiped away
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
        }

        val navigator = CommonNavigator(mContext)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // One title view per entry of titleArr, in the same order as the pages.
            override fun getCount() = titleArr.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = ContextCompat.getColor(mContext, R.color.grey_color1)
                    selectedColor = ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                    text = titleArr[index]
                    // Tapping a title selects the page with the same index; the listener looks the
                    // pager up again from rootView at click time.
                    setOnClickListener {
                        rootView!!.findViewById<ViewPager>(R.id.view_pager).currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // The line's width follows the title text rather than the whole tab.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    setColors(
                        ContextCompat.getColor(
                            mContext,
                            R.color.jyy_light_blue
                        )
                    )
                }
            }
        }
        // Adjust mode spreads the two titles across the indicator's width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator).apply {
            this.navigator = navigator

        }
        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colors follow swipes as well as taps.
        ViewPagerHelper.bind(
            rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator),
            rootView!!.findViewById<ViewPager>(R.id.view_pager)
        )

    }


}
