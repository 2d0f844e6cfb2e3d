package io.video.app.ui.screen.playlistSearch

import io.video.app.data.model.Playlist

/**
 * page is the next page to request; showPageLoading stays true until a request finishes; isInit
 * turns true with the first search.
 */
data class PlaylistSearchUiState(
    val page: Int = 1,
    val pageSize: Int = 12,
    val searchKey: String = "",
    val isInit: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isEnd: Boolean = false,
    val playlistList: List<Playlist> = emptyList(),
    val showClearButton: Boolean = false,
    val showPageLoading: Boolean = true
)
