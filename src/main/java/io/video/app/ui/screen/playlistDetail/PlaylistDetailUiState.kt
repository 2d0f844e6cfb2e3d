/*
 * Holds the playlist detail screen's state: the playlist, paging (page 1, 12 per page), end and
 * loading flags, the videos and the tags.
 */
package io.video.app.ui.screen.playlistDetail

import io.video.app.data.model.Playlist
import io.video.app.data.model.Video

data class PlaylistDetailUiState(
    val playlist: Playlist?=null,
    val videoPage: Int = 1,
    val pageSize: Int = 12,
    val isEnd: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    //全部合集视频列表
    val videoList:List<Video> = emptyList(),
    //推荐分类标签
    val tags:List<String> = emptyList()
)
