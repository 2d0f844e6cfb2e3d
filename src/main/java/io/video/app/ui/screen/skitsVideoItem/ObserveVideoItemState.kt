/*
 * Forwards every video item state emission to a VideoItemStateCollector for this page.
 */
package io.video.app.ui.screen.skitsVideoItem

internal suspend fun SkitsVideoItemFragment.observeVideoItemState() {
    viewModel.uiState.collect(VideoItemStateCollector(this))
}
