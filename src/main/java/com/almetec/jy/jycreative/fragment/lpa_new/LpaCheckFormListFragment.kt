/*
 * Builds a two-tab screen: a ViewPager with two LpaCheckFormFragment pages, created with 3 and 4,
 * under a MagicIndicator tab strip whose titles come from LanguageV2Util. onCreateView inflates
 * the layout once, caches it, fills fragmentArr and titleArr, and then calls initView to set up
 * the pager adapter and the tab navigator. Both adapters read the same two lists by position, so
 * index 0 of fragmentArr goes with index 0 of titleArr, and the lists must stay the same length.
 * ViewPagerHelper.bind keeps the tab strip in step with page swipes.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util

import kotlinx.android.synthetic.main.fragment_tf4_find_list.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

open class LpaCheckFormListFragment : BaseFragment() {
    protected var rootView: View? = null
    protected val fragmentArr = ArrayList<Fragment>()
    protected val titleArr = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning the cached view also stops the lists from being filled again; without this
        // check, each time the view is recreated two more fragments and two more titles would be
        // added.
        if (rootView != null) return rootView
        rootView = View.inflate(mContext, R.layout.fragment_tf4_find_list, null)
        // The order of these adds must match the order of the title adds below, since the pager
        // and the tab strip pair them by index.
        fragmentArr.add(LpaCheckFormFragment(3))
        fragmentArr.add(LpaCheckFormFragment(4))
        titleArr.add(LanguageV2Util.getText("我检查的"))
        titleArr.add(LanguageV2Util.getText("所有检查"))
        initView()
        return rootView
    }

    override fun initView() {
        // The child fragment manager makes the pages belong to this fragment, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page that is shown.
        rootView!!.view_pager.adapter =
            object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    // Returns the same instance built in onCreateView each time, not a new page.
                    return fragmentArr[position]
                }

                override fun getCount() = fragmentArr.size

                override fun getPageTitle(position: Int): CharSequence? {
                    return titleArr[position]
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    // Pages are kept alive instead of being destroyed
                }

            }

        // The navigator draws one title per entry in titleArr, plus a line indicator under the
        // selected one.
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titleArr.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)

                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(mContext, R.color.grey_color1)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                colorTransitionPagerTitleView.text = titleArr[index]
                // Tapping a title moves the pager to that title's index.
                colorTransitionPagerTitleView.setOnClickListener {
                    rootView!!.view_pager.currentItem = index
                }

                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_WRAP_CONTENT makes the line as wide as the title text instead of the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                return indicator
            }

        }
        // Adjust mode spreads the two titles across the full width rather than letting them
        // scroll.
        commonNavigator.isAdjustMode = true

        rootView!!.magic_indicator.navigator = commonNavigator

        // Forwards the pager's scroll and selection events so the indicator follows swipes as well
        // as taps.
        ViewPagerHelper.bind(rootView!!.magic_indicator, rootView!!.view_pager)


    }

    override fun getDate() {

    }

}
