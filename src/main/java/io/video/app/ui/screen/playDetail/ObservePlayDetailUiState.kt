/*
 * Collects the view model's UI state, handing each value to a PlayDetailStateCollector for this
 * fragment.
 */
package io.video.app.ui.screen.playDetail

suspend fun PlayDetailFragment.observePlayDetailUiState() {
    viewModel.uiState.collect(PlayDetailStateCollector(this))
}
