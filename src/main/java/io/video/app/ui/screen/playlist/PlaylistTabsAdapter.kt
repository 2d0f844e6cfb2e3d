/*
 * Supplies the tab strip of a MagicIndicator common navigator, with one bold title for each Type
 * in itemList and a single line indicator under the selected title. Colors come from theme
 * attributes, and sizes are dp values converted for each context, so they follow the active theme
 * and screen density. A tap does not change the page here; the title only reports its index
 * through callback, and the caller moves the pager.
 */
package io.video.app.ui.screen.playlist

import android.content.Context
import io.video.app.R
import io.video.app.data.model.Type
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PlaylistTabsAdapter(
    private val itemList: List<Type>,
    private val callback: (Int) -> Unit
) : CommonNavigatorAdapter() {

    /**
     * The navigator asks for this many titles, so the indexes it passes to getTitleView stay
     * within itemList.
     */
    override fun getCount(): Int = itemList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ColorTransitionPagerTitleView(context).apply {
            normalColor = Util.getColorFromThemeAttr(context, R.attr.myTextColorPrimary)
            selectedColor = Util.getColorFromThemeAttr(context, R.attr.myColorPrimary)
            text = itemList[index].name
            setTypeface(null, android.graphics.Typeface.BOLD)
            textSize = 16f
            setOnClickListener {
                callback.invoke(index)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(Util.getColorFromThemeAttr(context, R.attr.myColorPrimary))
            roundRadius = Util.dpToPx(2, context).toFloat()
            lineWidth = Util.dpToPx(20, context).toFloat()
            lineHeight = Util.dpToPx(4, context).toFloat()
        }
    }

}
