package io.video.app.ui.screen.skitsVideoItem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 自定义属性用于创建 viewModelFactoryProducer 的扩展属性。
 */
val Fragment.viewModelFactoryProducer5: () -> ViewModelProvider.Factory get() = {
    requireActivity().defaultViewModelProviderFactory
}
