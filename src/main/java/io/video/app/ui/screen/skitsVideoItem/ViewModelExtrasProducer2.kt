package io.video.app.ui.screen.skitsVideoItem

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 自定义 `activityViewModels()` 扩展属性。
 */
val Fragment.viewModelExtrasProducer2: ((() -> CreationExtras)?) -> CreationExtras get() = { extrasProducer: (() -> CreationExtras)? ->
    // 判断是否有传入额外参数生产者，如果有则使用传入的生产者生成额外参数，否则使用默认的生产者生成额外参数
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
