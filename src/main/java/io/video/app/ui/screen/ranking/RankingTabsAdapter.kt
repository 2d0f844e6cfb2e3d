/*
 * Supplies the tab strip for the ranking screen's magic indicator navigator, with one tab per Type
 * in the list and a rounded indicator drawn behind the selected tab. Tapping a tab passes its
 * index to the callback, and the caller decides what to do with it.
 */
package io.video.app.ui.screen.ranking

import android.content.Context
import androidx.core.content.ContextCompat
import io.video.app.R
import io.video.app.data.model.Type
import io.video.app.ui.component.ScaleTransitionPagerTitleView
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class RankingTabsAdapter(
    private val itemList: List<Type>,
    private val callback: (Int) -> Unit,
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = itemList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
        scaleTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.white)
        // The normal and selected colours are both white, so a selected tab differs only by its
        // scale and by the indicator behind it.
        scaleTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.white)
        scaleTransitionPagerTitleView.text = itemList[index].name
        scaleTransitionPagerTitleView.textSize = 15f
        // Unselected titles shrink to 90% of full size, and the selected title is drawn at full
        // size.
        scaleTransitionPagerTitleView.minScale = 0.9f
        // Each listener captures its own index, so tapping the third tab calls callback(2).
        scaleTransitionPagerTitleView.setOnClickListener { callback(index) }
        return scaleTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = WrapPagerIndicator(context)
        indicator.fillColor =
            Util.getColorFromThemeAttr(context, R.attr.myColorPrimary)
        // A radius of 20dp is converted to pixels for the current screen density.
        indicator.roundRadius = Util.dpToPx(20, context).toFloat()
        return indicator
    }
}
