// Stand-in for MagicIndicator's indicator contract (net.lucode.hackware.magicindicator, not on
// Maven Central). Written from the app's calls only. CommonNavigator hands the indicator the title
// frames after each layout and the pager events it receives.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

/**
 * MagicIndicator's real indicator contract gets a PositionData list through onPositionDataProvide,
 * not two RectF lists.
 */
public interface IPagerIndicator {
    /**
     * titleFrames: each title view's frame; textFrames: the frame of each title's text. Both in
     * the indicator's own coordinates, one entry per title in adapter order.
     */
    void onTitlePositions(List<RectF> titleFrames, List<RectF> textFrames);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
