/*
 * On each feed state change, plays only if this page's video is the selected item and currentIndex
 * is 2, then tints the collection and chasing icons from the selected item's flags.
 */
package io.video.app.ui.screen.skitsVideoItem

import io.video.app.ui.screen.skits.SkitsUiState
import kotlinx.coroutines.flow.FlowCollector

class SkitsStateCollector(private val fragment: SkitsVideoItemFragment) : FlowCollector<SkitsUiState> {
    override suspend fun emit(value: SkitsUiState) {
        // A position past the list's end skips the emission, leaving the play flag and icons
        // unchanged.
        if (value.itemPosition < value.videoList.size) {
            if (value.videoList[value.itemPosition].id == fragment.video.id
                && fragment.mainViewModel.uiState.value.currentIndex == 2
            ) {
                fragment.viewModel.setIsPlay(true)
            } else {
                fragment.viewModel.setIsPlay(false)
            }
            fragment.updateImageTint(fragment.binding.collectionIcon, value.videoList[value.itemPosition].isCollection)
            fragment.updateImageTint(fragment.binding.chasingIcon, value.videoList[value.itemPosition].isChasing)
        } else {
            return
        }
    }
}
