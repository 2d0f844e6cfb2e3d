package io.video.app.ui.screen.playDetail

suspend fun PlayDetailFragment.observeMainUiState() {
    mainViewModel.uiState.collect {
        viewModel.setIsPlay(it.isPip)
    }
}
