package io.video.app.ui.screen.skitsVideoItem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 用于创建 viewModelStoreProducer 的扩展属性
 */
val Fragment.viewModelStoreProducer: () -> ViewModelStore get() = {
    requireActivity().viewModelStore
}
