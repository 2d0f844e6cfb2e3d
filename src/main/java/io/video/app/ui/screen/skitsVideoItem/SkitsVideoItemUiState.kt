/*
 * Immutable state for one video item; defaults mean no video, not playing, index zero.
 */
package io.video.app.ui.screen.skitsVideoItem

import io.video.app.data.model.Video

data class SkitsVideoItemUiState(
    val video: Video? = null,
    val isPlay: Boolean = false,
    val playIndex: Int = 0,
)
