/*
 * Drives this page's play flag from the main fragment's pause state: a pause always stops
 * playback, while a resume reads the feed and main view models before playing.
 */
package io.video.app.ui.screen.skitsVideoItem

import io.video.app.ui.screen.mainFragment.MainUiState
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentStateCollector(private val fragment: SkitsVideoItemFragment) : FlowCollector<MainUiState> {
    override suspend fun emit(value: MainUiState) {
        val skitsUiState = fragment.skitsViewModel.uiState.value
        if (value.isOnPause) {
            fragment.viewModel.setIsPlay(false)
        } else {
            if (skitsUiState.videoList[skitsUiState.itemPosition].id == fragment.video.id) {
                // A resume plays only when currentIndex is 2; otherwise the flag is left as it
                // was.
                if (fragment.mainViewModel.uiState.value.currentIndex == 2)
                    fragment.viewModel.setIsPlay(true)
            }
        }
    }
}
