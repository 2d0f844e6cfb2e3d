/*
 * Gives a CommonNavigator one bold title view per Type in the current list, plus a fixed-width
 * line indicator. A title click passes its position, not the Type, to the callback. submitList
 * swaps the whole list and tells the navigator to rebuild.
 */
package io.video.app.ui.screen.skits

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import io.video.app.data.model.Type
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SkitsTabsAdapter(private val callback: (index: Int) -> Unit) : CommonNavigatorAdapter() {
    private var itemList = listOf<Type>()

    /**
     * The navigator requests exactly this many title views, so index in getTitleView stays within
     * itemList.
     */
    override fun getCount() = itemList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        colorTransitionPagerTitleView.normalColor = Color.parseColor("#f5f5f5")
        colorTransitionPagerTitleView.selectedColor = Color.WHITE
        colorTransitionPagerTitleView.text = itemList[index].name
        colorTransitionPagerTitleView.setShadowLayer(
            6f,
            0f,
            4f,
            Color.parseColor("#999999"),
        );
        colorTransitionPagerTitleView.setTypeface(null, Typeface.BOLD)
        colorTransitionPagerTitleView.textSize = 16f
        // The index is captured when the view is built. It stays meaningful until the next
        // submitList rebuilds the titles.
        colorTransitionPagerTitleView.setOnClickListener {
            callback(index)
        }

        return colorTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth, 20 dp, instead of matching the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(Color.WHITE)
        indicator.yOffset = 10f
        indicator.roundRadius = Util.dpToPx(1, context).toFloat()
        indicator.lineWidth = Util.dpToPx(20, context).toFloat()
        indicator.lineHeight = Util.dpToPx(3, context).toFloat()
        return indicator
    }

    /**
     * Replaces the list by reference and rebuilds all titles. There is no diff, so an unchanged
     * list still redraws everything.
     */
    fun submitList(list: List<Type>) {
        itemList = list
        notifyDataSetChanged()
    }
}
