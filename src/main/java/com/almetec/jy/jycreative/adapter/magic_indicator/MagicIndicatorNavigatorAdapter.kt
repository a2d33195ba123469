/*
 * Supplies the titles and the underline indicator for a MagicIndicator common navigator tied to a
 * ViewPager. The navigator asks getCount for the tab count, then builds one title view per index
 * and a single indicator. Tapping a title moves the pager to that index, so titleArr order must
 * match the pager's page order.
 */
package com.almetec.jy.jycreative.adapter.magic_indicator

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.almetec.jy.jycreative.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MagicIndicatorNavigatorAdapter(
    private val titleArr: ArrayList<String>,
    private val viewPager: ViewPager
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titleArr.size
    }

    /**
     * Each title fades between the grey normal colour and the light blue selected colour as the
     * pager scrolls, and shows titleArr[index].
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.grey_color1)
        simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.jyy_light_blue)
        simplePagerTitleView.text = titleArr[index]
        // The listener captures this index, so a tap on the third title (index 2) sets currentItem
        // to 2.
        simplePagerTitleView.setOnClickListener {
            viewPager.currentItem = index
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // The mode value 1 is passed through as is; the indicator line is drawn in the same light
        // blue as the selected title.
        indicator.mode = 1
        indicator.setColors(ContextCompat.getColor(context, R.color.jyy_light_blue))
        return indicator
    }
}
