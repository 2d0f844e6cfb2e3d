/*
 * Builds the download list by grouping every stored download by videoId, then showing the groups
 * page by page. init re-reads all downloads, resets paging to page 1 and loads the first page.
 * refresh does the same but also raises isRefreshing for a pull-to-refresh. loadMore appends the
 * next slice. All state sits in one StateFlow, and each step replaces it through copy.
 */
package io.video.app.ui.screen.download

import androidx.lifecycle.ViewModel

import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.utils.Util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 下载界面ViewModel
 */
class DownloadViewModel : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(DownloadUiState())

    val uiState: StateFlow<DownloadUiState> = _uiState.asStateFlow()

    fun init() {
        _uiState.update {
            it.copy(allDownloadCollection = getAllDownloadCollection(), isPageLoading = true, isEnd = false, page = 1)
        }
        // Page is 1 here, so the first slice replaces the shown list instead of being appended to
        // it.
        loadMore()
    }

    fun refresh() {
        _uiState.update {
            it.copy(isRefreshing = true, isPageLoading = true, isEnd = false, page = 1)
        }
        // init resets the data and paging again, and loadMore clears isRefreshing when it
        // finishes.
        init()
    }

    fun loadMore() {
        // Skips the call while a load is flagged or once every group is shown.
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return

        _uiState.update { it.copy(isMoreLoading = true) }

        val page = _uiState.value.page
        val pageSize = _uiState.value.pageSize
        val allDownloadCollection = _uiState.value.allDownloadCollection
        //开始和结束的位置
        val startIndex = (page - 1) * pageSize
        // Example: with 20 groups, page 2 and size 12, startIndex is 12 and endIndex is 20, so 8
        // groups are appended and isEnd becomes true.
        val endIndex = (startIndex + pageSize).coerceAtMost(allDownloadCollection.size)

        // Page 1 always passes, so an empty collection still gives an empty list and isEnd true,
        // since both sizes are 0; past the last page nothing changes.
        if (startIndex < endIndex || page == 1) {
            val newData = allDownloadCollection.subList(startIndex, endIndex)

            val downloadCollectionList = if (page == 1) newData
            else _uiState.value.downloadCollectionList + newData

            _uiState.update {
                it.copy(
                    downloadCollectionList = downloadCollectionList,
                    isEnd = downloadCollectionList.size == allDownloadCollection.size,
                    page = page + 1
                )
            }
        }

        // Clears every loading flag, whether or not a slice was added.
        _uiState.update { it.copy(isMoreLoading = false, isRefreshing = false, isPageLoading = false) }
    }

    /**
     * 获取所有下载记录
     */
    private fun getAllDownloadCollection(): List<Map<String, Any>> {
        // Keyed by videoId; the insertion-ordered map keeps groups in the order of each video's
        // first download.
        val map = mutableMapOf<Int, MutableMap<String, Any>>()

        for (download in DownloadUtil.getAllDownloads()) {
            // The request's custom data carries the video fields and must hold an Int videoId, or
            // the cast throws.
            val item = Util.byteArrayToMap(download.request.data)
            val videoId = item["videoId"] as Int
            val state = download.state
            if (map[videoId] == null) {
                // Starts a group with count 1 and this download's state; item's keys are added
                // after, so they win on a name clash.
                map[videoId] = (mutableMapOf<String, Any>(
                    "count" to 1,
                    "statusList" to mutableListOf(state)
                ) + item).toMutableMap()
            } else {
                // Each later download of the same video raises the count and adds its state.
                map[videoId]!!["count"] = map[videoId]!!["count"] as Int + 1
                (map[videoId]!!["statusList"] as MutableList<Int>).add(state)
            }
        }

        return map.values.toList()
    }
}
