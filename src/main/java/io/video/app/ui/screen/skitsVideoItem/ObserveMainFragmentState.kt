/*
 * Forwards every main fragment state emission to a MainFragmentStateCollector for this page.
 */
package io.video.app.ui.screen.skitsVideoItem

internal suspend fun SkitsVideoItemFragment.observeMainFragmentState() {
    mainFragmentViewModel.uiState.collect(MainFragmentStateCollector(this))
}
