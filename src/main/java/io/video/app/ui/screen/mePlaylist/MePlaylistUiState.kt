/*
 * Immutable state for the playlist screen: the loaded playlists, paging, loading flags and the
 * edit-mode selection.
 */
package io.video.app.ui.screen.mePlaylist

import io.video.app.data.model.Playlist

data class MePlaylistUiState(
    val playlistList: List<Playlist> =listOf(),
    val deleteIndexList: List<Int> = listOf(),
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val isEdit: Boolean = false,
    val isSelectAll: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 10,
)
