/*
 * Supplies the tab strip of a CommonNavigator: one ColorTransitionPagerTitleView per Type in
 * itemList, labelled with its name, and one line indicator, with colours read from theme
 * attributes. Clicking a title passes its index to the callback, which the caller uses to change
 * pages.
 */
package io.video.app.ui.screen.home

import android.content.Context

import io.video.app.R
import io.video.app.data.model.Type
import io.video.app.utils.Util

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class HomeTabsAdapter(
    private val itemList: List<Type>, private val callback: (Int) -> Unit
) : CommonNavigatorAdapter() {
    /**
     * The navigator asks for this many titles, so the indices given to getTitleView run from 0 to
     * itemList.size - 1.
     */
    override fun getCount(): Int {
        return itemList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        // 正常文字颜色
        colorTransitionPagerTitleView.normalColor =
            Util.getColorFromThemeAttr(context, R.attr.myTextColorSecondary)
        // 选中后文字颜色
        colorTransitionPagerTitleView.selectedColor =
            Util.getColorFromThemeAttr(context, R.attr.myTextColorPrimary)
        // 设置文字
        colorTransitionPagerTitleView.text = itemList[index].name
        // 文字大小
        colorTransitionPagerTitleView.textSize = 15f
        // 点击事件
        colorTransitionPagerTitleView.setOnClickListener {
            // Each listener keeps its own index, so the callback gets the position of the tapped
            // title, not the currently selected one.
            callback.invoke(index)
        }
        return colorTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        // The sizes below are dp converted to pixels for the context's density, so the 20 dp line
        // has the same physical width on any screen.
        val linePagerIndicator = LinePagerIndicator(context)
        //不同模式
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        //设置移动指示器颜色
        linePagerIndicator.setColors(Util.getColorFromThemeAttr(context, R.attr.myColorPrimary))
        //设置圆角
        linePagerIndicator.roundRadius = Util.dpToPx(2, context).toFloat()
        //设置indicator宽度
        linePagerIndicator.lineWidth = Util.dpToPx(20, context).toFloat()
        //设置indicator高度
        linePagerIndicator.lineHeight = Util.dpToPx(4, context).toFloat()
        return linePagerIndicator
    }
}
