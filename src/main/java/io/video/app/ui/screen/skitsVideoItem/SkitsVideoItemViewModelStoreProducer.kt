package io.video.app.ui.screen.skitsVideoItem

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SkitsVideoItemViewModelStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        // The owner is resolved on first access and then reused.
        val owner = ownerLazy.value
        return owner.viewModelStore
    }

}
