/*
 * Immutable snapshot of the search screen: next page to fetch, page size, query, loading flags and
 * the videos gathered so far.
 */
package io.video.app.ui.screen.searchList

import io.video.app.data.model.Video

data class SearchListUiState(
    val page: Int = 1,
    val pageSize: Int = 6,
    val searchKey: String = "",
    val isInit: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val videoList: List<Video> = emptyList(),
)
