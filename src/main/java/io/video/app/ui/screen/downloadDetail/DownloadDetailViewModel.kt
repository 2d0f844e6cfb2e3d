/*
 * Pages one video's downloads into row maps for the download detail screen. init keeps only the
 * downloads whose request data carries the given videoId, and loadPage slices that list by page
 * and pageSize and appends the rows to the visible list. refresh and loadMore first set page and
 * flags, then call loadPage, which reads them back from the current state.
 */
package io.video.app.ui.screen.downloadDetail

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.offline.Download
import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.utils.Util
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DownloadDetailViewModel : ViewModel(){
    private val _uiState = MutableStateFlow(DownloadDetailUiState())
    val uiState: StateFlow<DownloadDetailUiState> = _uiState.asStateFlow()

    /**
     * Must run before any paging, because refresh does not re-read the downloads and only init
     * fills allDownloadList.
     */
    fun init(videoId: Int){
        _uiState.update{
            val allDownloadList = getAllDownloadList(videoId)
            it.copy(
                videoId = videoId,
                allDownloadList = allDownloadList,
                isPageLoading = true,
                page = 1
            )
        }
        loadPage()
    }

    /**
     * Setting page to 1 makes loadPage replace the visible list instead of appending to it, and
     * edit mode and the selection are cleared.
     */
    fun refresh(){
        _uiState.update{
            it.copy(
                isRefreshing = true,
                isPageLoading = true,
                isEnd = false,
                page = 1,
                deleteIndexList = emptyList(),
                isEdit = false
            )
        }
        loadPage()
    }

    /**
     * Does nothing once the last page has been loaded or while a refresh is running.
     */
    fun loadMore(){
        if (_uiState.value.isEnd || _uiState.value.isRefreshing){
            return
        }
        _uiState.update{ it.copy(isMoreLoading = true)}
        loadPage()
    }

    fun setDeleteIndexList(list: List<Int>){
        _uiState.update {
            it.copy(deleteIndexList = list.toList())
        }
    }

    fun setIsEdit(isEdit: Boolean){
        _uiState.update {
            it.copy(isEdit = isEdit)
        }
    }


    /**
     * Replaces one visible row in place, and an index outside the visible list throws
     * IndexOutOfBoundsException.
     */
    fun setDownload(
        index: Int,
        downloadMap: Map<String, Any?>
    ){
        val list = _uiState.value.downloadList.toMutableList()
        list[index] = downloadMap
        _uiState.update {
            it.copy(downloadList = list.toList())
        }
    }

    fun deleteDownload(index: Int){
        val list = _uiState.value.downloadList.toMutableList()
        list.removeAt(index)
        _uiState.update {
            it.copy(downloadList = list.toList())
        }
    }

    private fun loadPage(){
        val uiState = _uiState.value
        val page = uiState.page
        val size = uiState.pageSize

        // With pageSize 10 and 23 downloads, page 1 takes indices 0 to 10 and page 3 takes 20 to
        // 23 after clamping, which sets isEnd to true.
        val start = (page - 1) * size
        val end = (start + size).coerceAtMost(uiState.allDownloadList.size)
        var list = uiState.allDownloadList.subList(start, end).map { downloadToMap(it, "0.0 KB/s") }
        // Later pages are appended to the rows already shown, while page 1 starts the list over.
        if (page != 1){
            list = _uiState.value.downloadList + list
        }

        _uiState.update {
            it.copy(
                page = page + 1,
                downloadList = list,
                isMoreLoading = false,
                isRefreshing = false,
                isPageLoading = false,
                isEnd = end == uiState.allDownloadList.size
            )
        }
    }

    private fun getAllDownloadList(videoId: Int): List<Download> {
        val allDownloads = DownloadUtil.getAllDownloads()
        // Decodes each request's data into a map and keeps only the entries whose videoId equals
        // the argument.
        return allDownloads.filter { Util.byteArrayToMap(it.request.data)["videoId"] == videoId }
    }

    /**
     * The caller supplies the speed, and loadPage always passes a fixed zero rate. Progress is
     * truncated to a whole percent.
     */
    fun downloadToMap(download: Download, speed: String): Map<String, Any?> {
        val map = Util.byteArrayToMap(download.request.data)
        return mapOf(
            "videoId" to map["videoId"],
            "downloadId" to map["downloadId"],
            "videoName" to map["videoName"],
            "itemName" to map["itemName"],
            "pic" to map["pic"],
            "lineIndex" to map["lineIndex"],
            "playIndex" to map["playIndex"],
            "typeId1" to map["typeId1"],
            "percentDownloaded" to download.percentDownloaded.toInt(),
            "speed" to speed,
            "state" to download.state,
            "bytesDownloaded" to download.bytesDownloaded
        )
    }
}
