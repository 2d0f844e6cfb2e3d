/*
 * Holds the immutable state of one video's download detail screen: every matching download, the
 * page of row maps shown so far, the delete selection, edit mode and loading flags.
 */
package io.video.app.ui.screen.downloadDetail

import androidx.media3.exoplayer.offline.Download

data class DownloadDetailUiState(
    val downloadList: List<Map<String, Any?>> = emptyList(),
    val deleteIndexList: List<Int> = emptyList(),
    val isEdit: Boolean = false,
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 10,
    val videoId: Int? = null,
    val allDownloadList: List<Download> = emptyList(),
)
