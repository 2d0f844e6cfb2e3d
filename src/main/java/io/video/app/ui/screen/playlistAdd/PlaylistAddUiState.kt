/*
 * Immutable state for the playlist-add screen: form text, an optional playlist, search paging
 * flags and results, candidate and checked videos, and tags.
 */
package io.video.app.ui.screen.playlistAdd

import io.video.app.data.model.Playlist
import io.video.app.data.model.Video

/**
 * Every field has a default, so the no-argument constructor gives an empty form with no search
 * results and one preset tag.
 */
data class PlaylistAddUiState(
    val title: String = "",
    val description: String = "",
    val playlist: Playlist? = null,
    val searchLoading: Boolean = false,
    val searchIsMoreLoading: Boolean = false,
    val searchIsEnd: Boolean = false,
    val searchKey: String = "",
    val searchVideoList: List<Video> = emptyList(),
    val candidateList: List<Video> = emptyList(),
    val checkVideoList: List<Video> = emptyList(),
    val tagList: List<String> = listOf("添加标签")
)
