// Stand-in for MagicIndicator's title-view contract (net.lucode.hackware.magicindicator, not on
// Maven Central). Written from the app's calls only. CommonNavigator tells each title how selected
// it is; click handling stays with the listeners the app sets on the title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * MagicIndicator's real title contract has onEnter and onLeave, with a percent and a direction,
 * instead of onSelectionProgress.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While the pager scrolls: 0 = not selected at all, 1 = fully selected. */
    void onSelectionProgress(int index, int totalCount, float progress);
}
