/*
 * Forwards every main state emission to a MainStateCollector for this page.
 */
package io.video.app.ui.screen.skitsVideoItem

internal suspend fun SkitsVideoItemFragment.observeMainState() {
    mainViewModel.uiState.collect(MainStateCollector(this))
}
