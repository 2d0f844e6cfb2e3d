// Stand-in for MagicIndicator's navigator contract (net.lucode.hackware.magicindicator, not on
// Maven Central). Written from the app's calls only: a navigator receives the page events that
// MagicIndicator forwards.
package net.lucode.hackware.magicindicator.abs;

/**
 * MagicIndicator's real navigator contract also has onAttachToMagicIndicator,
 * onDetachFromMagicIndicator and notifyDataSetChanged.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
