/*
 * Hosts a two-page tabbed list of task fragments: a pager with one page per entry in fragmentArr,
 * and a tab bar whose titles come from titleArr at the same index. onCreateView inflates the
 * layout once, fills both lists and then calls initView, which needs rootView already set.
 * initView links the tab bar and pager both ways: tapping a title selects its page, and
 * ViewPagerHelper feeds pager scroll events back to the tabs.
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
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.fragment.lpa_new.LpaNewTaskFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

open class LpaTaskListFragment : BaseFragment() {
    /**
     * Cached after the first inflate so later onCreateView calls reuse this view instead of
     * rebuilding it.
     */
    protected var rootView: View? = null
    /**
     * Page at index i pairs with the title at index i in titleArr, so both lists must be filled in
     * the same order and kept the same length.
     */
    protected val fragmentArr: ArrayList<BaseFragment> = ArrayList()
    protected val titleArr: ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning early also keeps the two pages and titles from being appended again, which
        // would duplicate tabs.
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_list, null)
        // Index 0 is the first tab and index 1 the second, matching the two titles added below.
        fragmentArr.add(LpaNewTaskFragment(false, 1))
        fragmentArr.add(LpaNewTaskFragment(true, 2))
        titleArr.add(LanguageV2Util.getText("待处理"))
        titleArr.add(LanguageV2Util.getText("已处理"))
        initView()
        return rootView
    }

    override fun initView() {
        // Pages are added through the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        rootView!!.findViewById<ViewPager>(R.id.viewPager)
            .setAdapter(LpaMainActivity.MyFragmentPagerAdapter(getChildFragmentManager(), fragmentArr) as PagerAdapter)
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArr.size
            }

            // Builds the tab at index, whose text color moves between the grey normal color and
            // the blue selected color as the pager scrolls.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(mContext, R.color.grey_color1)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                simplePagerTitleView.text = titleArr.get(index)
                simplePagerTitleView.setOnClickListener {
                    // Looks up the pager again on each tap, so rootView must still be set when a
                    // title is clicked.
                    rootView!!.findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                return indicator
            }
        })
        commonNavigator.isAdjustMode = true
        rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        val magicIndicator = rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator)
        // After binding, swipes move the line indicator and title colors, and tapping a title
        // selects its page.
        ViewPagerHelper.bind(magicIndicator, rootView!!.findViewById(R.id.viewPager))
    }

    /**
     * Left empty, so this container starts no data load of its own.
     */
    override fun getDate() {}


    /**
     * Requires a non-null manager, since the `!!` throws at construction; a null list gives a
     * count of zero, so no page is requested.
     */
    class MyFragmentPagerAdapter(fm: FragmentManager?, private val fragments: List<BaseFragment>?) :
        FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): BaseFragment {
            return fragments!![position]
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }
    }
}
