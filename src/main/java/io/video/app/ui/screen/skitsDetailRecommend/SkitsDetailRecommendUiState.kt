/*
 * Immutable snapshot of a paged video list: the fetched videos, three loading flags, the source
 * video, the next page to request and an end marker.
 */
package io.video.app.ui.screen.skitsDetailRecommend

import io.video.app.data.model.Video

data class SkitsDetailRecommendUiState(
    val videoList: List<Video> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val video: Video? = null,
    val page: Int = 1,
    val pageSize: Int = 12
)
