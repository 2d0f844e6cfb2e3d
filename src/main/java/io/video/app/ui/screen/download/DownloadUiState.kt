/*
 * Immutable download-screen state: every grouped download record, the slice shown so far, loading
 * flags, and the next page number with its page size.
 */
package io.video.app.ui.screen.download

data class DownloadUiState(
    val downloadCollectionList: List<Map<String, Any>> = emptyList(),
    val allDownloadCollection: List<Map<String, Any>> = emptyList(),

    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 12
)
