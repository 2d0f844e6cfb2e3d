/*
 * Immutable screen state: paging position and size, loaded episodes, error, selected index (-1
 * until chosen) and video.
 */
package io.video.app.ui.screen.skitsDetailSelect

import io.video.app.data.model.PlayUrl
import io.video.app.data.model.Video

data class SkitsDetailSelectUiState(
    val page: Int = 1,
    val pageSize: Int = 8,
    val playList: List<PlayUrl> = emptyList(),
    val error: Throwable? = null,
    val currentIndex: Int = -1,
    val video: Video? = null,
)
