/*
 * Holds one ranking content tab's video list, paging position, filters and loading flags.
 */
package io.video.app.ui.screen.rankingContentItem

import io.video.app.data.model.Video

/**
 * Paging starts at page 1 with 12 items per page. The tabId is null until a tab is assigned.
 */
data class RankingContentItemUiState(
    val videoList: List<Video> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 12,
    val tabId: Int? = null,
    val timeRange: String = "day",
    val isLoading: Boolean = false,
    val isEnd: Boolean = false,
    val isPageLoading: Boolean = false,
    val isRefreshing: Boolean = false
)
