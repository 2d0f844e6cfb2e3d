/*
 * Immutable snapshot of a paged playlist list: the loaded items, the loading flags, the next page
 * to fetch, the page size, the end flag and the category type.
 */
package io.video.app.ui.screen.playlistContentItem

import io.video.app.data.model.Playlist

data class PlaylistContentItemUiState(
    val playlistList: List<Playlist> = listOf(),
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isMoreLoading: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 12,
    val isEnd: Boolean = false,
    val type: String = "recommend"
)
