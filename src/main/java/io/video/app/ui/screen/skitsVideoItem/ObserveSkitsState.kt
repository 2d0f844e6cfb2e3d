/*
 * Forwards every feed state emission to a SkitsStateCollector for this page.
 */
package io.video.app.ui.screen.skitsVideoItem

internal suspend fun SkitsVideoItemFragment.observeSkitsState() {
    skitsViewModel.uiState.collect(SkitsStateCollector(this))
}
