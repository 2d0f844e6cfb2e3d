/*
 * Immutable paging state for the chasing list: loaded videos, loading flags, end marker, next page
 * and page size.
 */
package io.video.app.ui.screen.chasing

import io.video.app.data.model.Video

data class ChasingUiState(
    val videoList: List<Video> = emptyList(),
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 12,
)
