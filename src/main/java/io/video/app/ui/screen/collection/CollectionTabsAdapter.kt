/*
 * Feeds a MagicIndicator CommonNavigator tab strip with one title view per string in itemList and
 * one shared line indicator, both coloured from the current theme's attributes. Tapping a title
 * passes its position to callback, so moving the pager is left to the caller.
 */
package io.video.app.ui.screen.collection

import android.content.Context
import android.graphics.Typeface
import io.video.app.R
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CollectionTabsAdapter(
    private val itemList: List<String>,
    private val callback: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return itemList.size
    }

    /**
     * index must be below getCount(), or itemList[index] throws; the view fades its text between
     * normalColor and selectedColor as the selection moves.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ColorTransitionPagerTitleView(context).apply {
            normalColor = Util.getColorFromThemeAttr(context, R.attr.myTextColorPrimary)
            selectedColor = Util.getColorFromThemeAttr(context, R.attr.myColorPrimary)
            text = itemList[index]
            setTypeface(null, Typeface.BOLD)
            textSize = 16F
            setOnClickListener {
                callback(index)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.apply {
            // MODE_EXACTLY draws the line at lineWidth, 20dp here, instead of the title's width;
            // each dp value is converted to pixels for this context.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(Util.getColorFromThemeAttr(context, R.attr.myColorPrimary))
            roundRadius = Util.dpToPx(2, context).toFloat()
            lineWidth = Util.dpToPx(20, context).toFloat()
            lineHeight = Util.dpToPx(4, context).toFloat()
        }
        return indicator
    }
}
