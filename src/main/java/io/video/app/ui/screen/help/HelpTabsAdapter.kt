/*
 * Feeds MagicIndicator's CommonNavigator one bold 16sp title per entry in itemList, plus a single
 * line indicator in the theme's primary color. Each title reports its own index to callback when
 * clicked, and the caller uses that to switch pages.
 */
package io.video.app.ui.screen.help

import android.content.Context
import android.graphics.Typeface
import io.video.app.R
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class HelpTabsAdapter(
    private val itemList: List<String>,
    private val callback: (Int) -> Unit
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return itemList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ColorTransitionPagerTitleView(context).apply {
            // Normal and selected colors are the same theme color, so the color transition changes
            // nothing and only the indicator marks the selection.
            normalColor = Util.getColorFromThemeAttr(context, R.attr.myTextColorPrimary)
            selectedColor = Util.getColorFromThemeAttr(context, R.attr.myTextColorPrimary)
            // The index runs from 0 until getCount(), so it always lies inside itemList.
            text = itemList[index]
            setTypeface(null, Typeface.BOLD)
            textSize = 16f
            setOnClickListener {
                callback(index)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed lineWidth rather than the width of the
            // title.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(Util.getColorFromThemeAttr(context, R.attr.myColorPrimary))
            roundRadius = Util.dpToPx(2, context).toFloat()
            lineWidth = Util.dpToPx(20, context).toFloat()
            lineHeight = Util.dpToPx(4, context).toFloat()
        }
    }
}
