/*
 * Feeds each detail UI state emission to SkitsDetailStateCollector, suspending while collection
 * runs.
 */
package io.video.app.ui.screen.skitsVideoItem

suspend fun observeSkitsDetailState(fragment: SkitsVideoItemFragment) {
    // 收集 ui 状态
    fragment.skitsDetailViewModel.uiState.collect(SkitsDetailStateCollector(fragment))
}
