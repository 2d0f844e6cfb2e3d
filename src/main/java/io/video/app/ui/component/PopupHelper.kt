/*
 * Slides a content view in and out of a popup container from one of four edges, over a mask. Two
 * flags make open and close calls do nothing while an animation runs or when the popup is already
 * in that state. openPopup shows the container and waits for layout to start the slide, and
 * closePopup slides the content back out. Tapping the mask closes the popup through the same edge
 * it opened from, then runs the caller's callback.
 */
package io.video.app.ui.component

import android.view.View
import android.view.ViewGroup

/**
 * 弹窗通用封装
 */
class PopupHelper(
    private val box: ViewGroup,   // 整个弹窗容器
    private val mask: ViewGroup,  // 背景遮罩
    private val content: ViewGroup // 内容区域
) {

    /**
     * Set when opening starts and cleared only in the close end actions.
     */
    private var isOpen = false
    /**
     * Set before each open or close animation and cleared in its end action; while it is set, both
     * public methods return at once.
     */
    private var isAnimating = false

    /**
     * 打开弹窗
     * @param direction 方向：bottom / top / left / right
     * @param callback 点击遮罩后执行
     */
    fun openPopup(direction: String = "bottom", callback: () -> Unit = {}) {
        if (isOpen || isAnimating) return

        // 显示弹窗容器
        box.visibility = View.VISIBLE
        // Keeps the content hidden until the posted block has moved it off-screen, so it does not
        // flash at rest for a frame.
        content.alpha = 0f

        // 记录状态
        isOpen = true
        isAnimating = true

        when (direction) {
            "bottom", "top" -> {
                openVertical(direction)
            }
            "left", "right" -> {
                openHorizontal(direction)
            }
        }

        // Replaced on each open, so the mask uses the latest direction and callback. The callback
        // runs as soon as the close starts, not when it ends.
        mask.setOnClickListener {
            closePopup(direction)
            callback()
        }
    }

    /**
     * 关闭弹窗
     */
    fun closePopup(direction: String = "bottom") {
        if (!isOpen || isAnimating) return
        isAnimating = true

        when (direction) {
            "bottom", "top" -> {
                closeVertical(direction)
            }
            "left", "right" -> {
                closeHorizontal(direction)
            }
        }
    }

    /**
     * 纵向弹窗
     */
    private fun openVertical(direction: String) {
        // Posted so the size is read after layout, when it is no longer 0. Example: height 600
        // from the bottom starts at translationY 600 and eases to 0 over 300 ms.
        content.post {
            content.translationY = if (direction == "top") -content.height.toFloat() else content.height.toFloat()
            content.alpha = 1f
            content.animate()
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .withEndAction {
                    isAnimating = false
                }
                .start()
        }
    }

    /**
     * 横向弹窗
     */
    private fun openHorizontal(direction: String) {
        content.post {
            content.translationX = if (direction == "left") -content.width.toFloat() else content.width.toFloat()
            content.alpha = 1f
            content.animate()
                .translationX(0f)
                .setDuration(300)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .withEndAction {
                    isAnimating = false
                }
                .start()
        }
    }

    /**
     * 纵向关闭
     */
    private fun closeVertical(direction: String) {
        // Mirrors the open offset, so the content leaves through the edge it came in from.
        val target = if (direction == "top") -content.height.toFloat() else content.height.toFloat()
        content.animate()
            .translationY(target)
            .setDuration(300)
            .setInterpolator(android.view.animation.DecelerateInterpolator())
            .withEndAction {
                // The container is hidden and the flags are cleared only after the slide ends, so
                // openPopup is ignored until then.
                box.visibility = View.GONE
                isOpen = false
                isAnimating = false
            }
            .start()
    }

    /**
     * 横向关闭
     */
    private fun closeHorizontal(direction: String) {
        val target = if (direction == "left") -content.width.toFloat() else content.width.toFloat()
        content.animate()
            .translationX(target)
            .setDuration(300)
            .setInterpolator(android.view.animation.DecelerateInterpolator())
            .withEndAction {
                box.visibility = View.GONE
                isOpen = false
                isAnimating = false
            }
            .start()
    }
}
