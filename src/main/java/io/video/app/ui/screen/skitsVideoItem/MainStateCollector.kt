/*
 * Sets this page's play flag on each main state emission: it plays only when currentIndex is 2,
 * the page type is "list" and this page's video is the feed's selected item, and pauses in every
 * other case.
 */
package io.video.app.ui.screen.skitsVideoItem

import io.video.app.ui.screen.mainActivity.MainUiState
import kotlinx.coroutines.flow.FlowCollector

class MainStateCollector(private val fragment: SkitsVideoItemFragment) : FlowCollector<MainUiState> {
    override suspend fun emit(value: MainUiState) {
        val skitsUiState = fragment.skitsViewModel.uiState.value
        if (value.currentIndex == 2 && fragment.type == "list") {
            if (skitsUiState.videoList[skitsUiState.itemPosition].id == fragment.video.id) {
                fragment.viewModel.setIsPlay(true)

            } else {
                fragment.viewModel.setIsPlay(false)
            }
        } else {
            fragment.viewModel.setIsPlay(false)
        }
    }
}
