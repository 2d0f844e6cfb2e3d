/*
 * Holds the collected-video screen state: loaded videos, loading flags, the end marker and the
 * next page, fetched eight at a time.
 */
package io.video.app.ui.screen.collectionVideo

import io.video.app.data.model.Video

data class CollectionVideoUiState(
    val videoList: List<Video> = emptyList(),
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 8
)
