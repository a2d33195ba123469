// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not served by the
// registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the selected title of a CommonNavigator. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The positions of the titles, one per page, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
