/*
 * Builds a two-tab screen: a ViewPager holding two CommonAndonTaskListFragment pages, with a
 * MagicIndicator tab bar whose titles come from LanguageV2Util. onCreateView inflates the layout
 * and then calls initView, which looks up its views on contentView and so must run after it is
 * set. initView refills the title and page lists, gives the pager an adapter that serves pages
 * from those lists by index, and binds the indicator to the pager so swipes and tab taps stay in
 * step.
 */
package com.almetec.jy.jycreative.fragment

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

class CommonAndonTaskFragment : BaseFragment() {
    /**
     * Set in onCreateView before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentView: View

    /**
     * Entry i is the label for fragmentArr[i], for both the pager adapter and the navigator
     * titles.
     */
    private val titleArr = ArrayList<String>()
    private val fragmentArr = ArrayList<CommonAndonTaskListFragment>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = View.inflate(activity as Context?, R.layout.fragment_common_andon_task, null)

        initView()
        return contentView
    }

    override fun initView() {
        // Clearing first means a repeated initView rebuilds both lists with exactly two entries
        // each instead of appending duplicates.
        titleArr.clear()
        fragmentArr.clear()
        titleArr.add(LanguageV2Util.getText("待处理"))
        titleArr.add(LanguageV2Util.getText("已处理"))

        // Position 0 gets "type" 1 under the first title and position 1 gets "type" 2 under the
        // second; the two pages differ only by this argument.
        CommonAndonTaskListFragment().run {
            val bd = Bundle()
            bd.putInt("type", 1)
            arguments = bd
            fragmentArr.add(this)
        }

        CommonAndonTaskListFragment().run {
            val bd = Bundle()
            bd.putInt("type", 2)
            arguments = bd
            fragmentArr.add(this)
        }
        val indicator = contentView.findViewById<MagicIndicator>(R.id.indicator)
        val viewPager = contentView.findViewById<ViewPager>(R.id.nowList_vp)
        // Only the visible page is resumed; the other stays started. Pages are looked up by index,
        // so fragmentArr and titleArr must stay in the same order. Pages live in this fragment's
        // child fragment manager.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragmentArr[position]
            }

            override fun getCount(): Int {
                return fragmentArr.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titleArr[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Pages are kept instead of being destroyed
            }

        }
        //指示器
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                //设置标题
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = ContextCompat.getColor(mContext, R.color.grey_color1)
                    selectedColor = ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                    text = titleArr[index]
                    setOnClickListener {
                        // Tapping title 1 moves the pager to page 1, and the bound indicator then
                        // follows the page change.
                        viewPager.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                //底部指示线
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    colors = ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                }
            }

            override fun getCount(): Int {
                // Fixed at 2 while getTitleView indexes titleArr, so this count must not exceed
                // titleArr.size.
                return 2
            }
        }
        // In adjust mode the titles share the bar's width evenly instead of scrolling.
        commonNavigator.isAdjustMode = true
        //关联
        indicator.navigator = commonNavigator
        // The indicator has no pager events until this call, which forwards scroll and selection
        // so the line and title colours track swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun getDate() {

    }
}
