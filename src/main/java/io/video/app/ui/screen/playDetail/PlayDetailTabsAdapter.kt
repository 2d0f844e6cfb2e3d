/*
 * Feeds MagicIndicator's common navigator one bold, theme-coloured title per string in itemList
 * and a single rounded line indicator. The navigator sizes the tab row from getCount, builds a
 * title per index and asks for the indicator once. Tapping a title only reports its index through
 * callback, so switching pages is left to the caller.
 */
package io.video.app.ui.screen.playDetail

import android.content.Context
import android.graphics.Typeface

import io.video.app.R
import io.video.app.utils.Util

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PlayDetailTabsAdapter(
    private val itemList: List<String>,
    private val callback: (index: Int) -> Unit
): CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return itemList.size
    }

    /**
     * index must lie in 0 until getCount(), or itemList[index] throws.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        // Both colours come from theme attributes on every call, so titles follow the active
        // theme.
        colorTransitionPagerTitleView.normalColor =
            Util.getColorFromThemeAttr(context, R.attr.myTextColorPrimary)
        colorTransitionPagerTitleView.selectedColor =
            Util.getColorFromThemeAttr(context, R.attr.myColorPrimary)
        colorTransitionPagerTitleView.text = itemList[index]
        colorTransitionPagerTitleView.setTypeface(null, Typeface.BOLD)  // 设置字体粗体等属性
        colorTransitionPagerTitleView.textSize = 15f
        colorTransitionPagerTitleView.setOnClickListener {
            // The captured index is reported even when that tab is already selected.
            callback.invoke(index)
        }
        return colorTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        // MODE_EXACTLY keeps the line at lineWidth, here 20 dp, instead of sizing it to the title
        // text.
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        linePagerIndicator.setColors(Util.getColorFromThemeAttr(context, R.attr.myColorPrimary))
        // Sizes are written in dp and converted per context, so the 20×4 dp line with 2 dp corners
        // scales with density.
        linePagerIndicator.roundRadius = Util.dpToPx(2, context).toFloat()
        linePagerIndicator.lineWidth = Util.dpToPx(20, context).toFloat()
        linePagerIndicator.lineHeight = Util.dpToPx(4, context).toFloat()
        return linePagerIndicator
    }
}
