// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not served by the
// registry): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows; it is told about the pager's pages through the indicator. */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The navigator has been added to a MagicIndicator: it builds its views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
