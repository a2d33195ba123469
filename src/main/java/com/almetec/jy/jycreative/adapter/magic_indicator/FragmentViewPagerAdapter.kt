package com.almetec.jy.jycreative.adapter.magic_indicator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages for a ViewPager under a MagicIndicator. titleArr and fragmentArr are parallel: index i
 * holds the title and the page of the same tab.
 */
class FragmentViewPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val titleArr: ArrayList<String>,
    private val fragmentArr: ArrayList<Fragment>
) : FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        return fragmentArr[position]
    }

    override fun getCount(): Int {
        return fragmentArr.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleArr[position]
    }

    /**
     * Callers rebuild the page list with new fragment objects and set a new adapter. The id comes
     * from the fragment object rather than the position, so a rebuilt page is not mistaken for the
     * page the FragmentManager still holds at the same position.
     */
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(fragmentArr[position]).toLong()
    }
}
