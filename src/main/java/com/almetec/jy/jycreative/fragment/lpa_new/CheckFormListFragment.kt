/*
 * Hosts two CheckFormFragment pages in a ViewPager under a MagicIndicator tab strip; the first
 * page is created with isMine true and the second with false. onCreateView inflates the layout
 * once, fills fragmentArr and titleArr in matching order, and then calls initView, which binds the
 * pager adapter and the tab navigator to those lists. Both adapters index the lists by position,
 * so the two lists must keep the same length and order.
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
import androidx.viewpager.widget.ViewPager
import com.almetec.jy.jycreative.R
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

open class CheckFormListFragment : BaseFragment() {


    /**
     * The cached root view marks that setup has already run.
     */
    protected var rootView: View? = null

    protected val fragmentArr = ArrayList<Fragment>()
    protected val titleArr: ArrayList<String> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Returning early stops the page and title lists from being filled a second time when the
        // view is requested again.
        if (rootView != null) {
            return rootView
        }

        rootView = View.inflate(mContext, R.layout.fragment_tf4_find_list, null)

        // The order here must match the titles added below: the first title labels the page
        // created with true, the second the page created with false.
        fragmentArr.add(CheckFormFragment(true))
        fragmentArr.add(CheckFormFragment(false))

        // Tab labels go through LanguageV2Util for the current language.
        titleArr.add(LanguageV2Util.getText("我检查的"))
        titleArr.add(LanguageV2Util.getText("所有检查"))


        // The lists must be filled first, because the adapters set up in initView read them.
        initView()

        return rootView
    }

    override fun initView() {


        // With this behavior, only the page currently shown is moved to the resumed state.
        rootView!!.findViewById<ViewPager>(R.id.view_pager).adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // The same fragment instances are returned each time instead of being created anew.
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
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
        }

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArr.size
            }

            // Each tab's title color shifts between grey and blue as the pager scrolls; tapping a
            // tab jumps the pager to that index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(mContext, R.color.grey_color1)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                colorTransitionPagerTitleView.text = titleArr[index]
                colorTransitionPagerTitleView.setOnClickListener { rootView!!.findViewById<ViewPager>(R.id.view_pager).currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // In this mode the underline is as wide as the title text.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                return indicator
            }
        }
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Binding relays the pager's scroll and selection to the indicator, so the underline
        // follows swipes.
        ViewPagerHelper.bind(rootView?.findViewById<MagicIndicator>(R.id.magic_indicator)!!, rootView?.findViewById<ViewPager>(R.id.view_pager)!!)

    }



    /**
     * Nothing is loaded here; each page starts its own load in its own onCreateView.
     */
    override fun getDate() {

    }


}
