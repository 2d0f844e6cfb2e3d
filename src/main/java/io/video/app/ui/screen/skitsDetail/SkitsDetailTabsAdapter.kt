/*
 * Supplies a MagicIndicator CommonNavigator with one bold text tab per string in itemList and a
 * short rounded line indicator under the selected tab. Taps only report the tapped index through
 * callback, and the owner of that callback decides how pages change.
 */
package io.video.app.ui.screen.skitsDetail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import io.video.app.R
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SkitsDetailTabsAdapter(
    private val itemList: List<String>,
    private val callback: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = itemList.size

    /**
     * Builds a fresh title view for each index, so index must lie within itemList; the text fades
     * between grey when unselected and white when selected.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val view = ColorTransitionPagerTitleView(context).apply {
            setNormalColor(Color.parseColor("#999999"))
            selectedColor = Color.parseColor("#ffffff")
            text = itemList[index]
            setTypeface(null, Typeface.BOLD)
            textSize = 16f
        }

        // The click only reports the index; moving the indicator is left to the callback's owner.
        view.setOnClickListener { callback(index) }
        return view
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed lineWidth set below instead of stretching
            // it to the title width.
            mode = LinePagerIndicator.MODE_EXACTLY
            // The line colour is resolved from the theme's myColorPrimary attribute, so it follows
            // the active theme.
            setColors(
                Util.getColorFromThemeAttr(
                    context, R.attr.myColorPrimary
                )
            )
            roundRadius = Util.dpToPx(2, context).toFloat()
            lineWidth = Util.dpToPx(20, context).toFloat()
            lineHeight = Util.dpToPx(4, context).toFloat()
        }
    }
}
