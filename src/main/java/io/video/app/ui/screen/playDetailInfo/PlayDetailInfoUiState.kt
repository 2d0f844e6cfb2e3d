package io.video.app.ui.screen.playDetailInfo

import io.video.app.data.model.Video

/**
 * Immutable screen state; defaults mean no popup, no video, empty loveList.
 */
data class PlayDetailInfoUiState(
    val showInfoPopup: Boolean = false,
    val video: Video? = null,
    val loveList: List<Video> = emptyList(),
)
