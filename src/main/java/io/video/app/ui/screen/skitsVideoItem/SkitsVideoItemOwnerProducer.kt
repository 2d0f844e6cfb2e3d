package io.video.app.ui.screen.skitsVideoItem

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Each call runs the wrapped producer again, so nothing is cached here.
 */
class SkitsVideoItemOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
