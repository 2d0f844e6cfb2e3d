package io.video.app.ui.component

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab title that fades its colour like ColorTransitionPagerTitleView and also scales: full size
 * when selected, minScale when not, in between while the pager scrolls.
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    // 未选中时的缩放比例
    var minScale = 0.75f
        set(value) {
            field = value
            applySelectionProgress(selectionProgress)
        }

    override fun applySelectionProgress(progress: Float) {
        super.applySelectionProgress(progress)
        val scale = minScale + (1f - minScale) * progress
        scaleX = scale
        scaleY = scale
    }
}
