/*
 * Holds the collected-playlist screen state: the loaded list, three loading flags, the end marker
 * and the next page to request.
 */
package io.video.app.ui.screen.collectionPlaylist

import io.video.app.data.model.Playlist

data class CollectionPlaylistUiState(
    val playlistList: List<Playlist> = emptyList(),
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 12
)
