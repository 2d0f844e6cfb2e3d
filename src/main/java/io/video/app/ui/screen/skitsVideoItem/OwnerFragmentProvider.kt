package io.video.app.ui.screen.skitsVideoItem

import androidx.fragment.app.Fragment

/**
 * 自定义属性用于创建 ownerFragmentProvider 的扩展属性。
 */
val Fragment.ownerFragmentProvider: () -> Fragment get() = {
    // 创建一个闭包，用于获取当前的 Fragment
    this
}
