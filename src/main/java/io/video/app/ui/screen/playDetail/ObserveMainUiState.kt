/*
 * Mirrors the main screen's isPip flag into setIsPlay, reacting only when that flag changes.
 */
package io.video.app.ui.screen.playDetail

import kotlinx.coroutines.flow.distinctUntilChangedBy

suspend fun PlayDetailFragment.observeMainUiState() {
    mainViewModel.uiState.distinctUntilChangedBy { it.isPip }.collect {
        viewModel.setIsPlay(it.isPip)
    }
}
