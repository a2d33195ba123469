/*
 * Hosts two ProblemFragment pages in a ViewPager, one for the user's own problems (isMine true)
 * and one for all company problems (false), under a MagicIndicator tab strip. onCreateView builds
 * the view once and creates the pages and their titles in matching order. initView then attaches a
 * pager adapter and a navigator adapter and binds the two with ViewPagerHelper. Both adapters read
 * fragmentArr and titleArr by position, so the two lists must keep the same order and size.
 */
package com.almetec.jy.jycreative.fragment.task

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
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

class ProblemListFragment: BaseFragment() {

    private var rootView: View? = null
    private val fragmentArr = ArrayList<ProblemFragment>()
    private val titleArr = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing the kept view also stops a second pair of pages and titles being added when the
        // view is re-created.
        if (null != rootView) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_find_list, null)
        // Index 0 is the own-problems page and index 1 the all-problems page, and the titles below
        // are added in the same order.
        fragmentArr.add(ProblemFragment(true))
        fragmentArr.add(ProblemFragment(false))

        titleArr.add(LanguageV2Util.getText("我创建的"))
        titleArr.add(LanguageV2Util.getText("所有问题点"))
        initView()
        return rootView
    }

    override fun initView() {
        rootView!!.findViewById<ViewPager?>(R.id.view_pager)
            .adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = fragmentArr[position]

            override fun getCount() = fragmentArr.size

            override fun getPageTitle(position: Int) = titleArr[position]

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Pages stay attached instead of being destroyed
            }
        }

        val commonNavigator = CommonNavigator(mContext)
        // The tab count comes from titleArr, so each title gets one tab.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titleArr.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {

                    normalColor = ContextCompat.getColor(mContext, R.color.grey_color1)
                    selectedColor = ContextCompat.getColor(mContext, R.color.jyy_light_blue)

                    text = titleArr[index]

                    // Tapping a title moves the pager to that title's index.
                    setOnClickListener { rootView!!.findViewById<ViewPager>(R.id.view_pager)
                        .setCurrentItem(index) }
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // In wrap-content mode the line under a tab is as wide as the tab's title.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                }
            }


        }

        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Binding passes the pager's scroll and selection to the indicator, so the line and the
        // title colours follow swipes.
        ViewPagerHelper.bind(rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator), rootView!!.findViewById<ViewPager>(R.id.view_pager))
    }


    /**
     * Nothing is loaded here, because each page loads its own list when it resumes.
     */
    override fun getDate() {

    }
}
