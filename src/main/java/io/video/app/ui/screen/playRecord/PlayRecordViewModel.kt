/*
 * Pages through a locally held list of play records and loads the matching videos from the
 * network, exposing the combined list as UI state. init stores the records and loads the first
 * page, and refresh resets paging and reloads. Each getPlayRecordList call slices the next page of
 * records, requests videos by their ids and appends the record–video pairs while advancing page.
 * deleteSelected drops the selected records, passes the new list to the caller, then reloads from
 * page one.
 */
package io.video.app.ui.screen.playRecord

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.model.Video
import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PlayRecordViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(PlayRecordUiState())
    val uiState: StateFlow<PlayRecordUiState> = _uiState.asStateFlow()

    fun init(
        recordList: List<Map<String, Int>>,
    ) {
        _uiState.update {
            it.copy(
                recordList = recordList,
                isInit = true,
            )
        }
        getPlayRecordList()
    }

    fun refresh() {
        _uiState.update {
            it.copy(
                page = 1,
                data = listOf(),
                isRefreshing = true,
                isEnd = false
            )
        }
        getPlayRecordList()
    }

    fun getPlayRecordList() {
        // The snapshot is taken before the request, so onSuccess uses the page that was requested,
        // not whatever page is current when the response arrives.
        val state = _uiState.value
        val pageRecords = getPlayRecordListByPage(state.page, state.pageSize)
        val ids = pageRecords.mapNotNull { it["id"] }
        if (ids.isEmpty()) {
            // With no ids left, paging ends; on page 1 any earlier data is cleared, while on later
            // pages already loaded items are kept.
            _uiState.update { it.copy(isRefreshing = false, isEnd = true, data = if (state.page == 1) listOf() else it.data) }
            return
        }
        _uiState.update { it.copy(isLoading = true) }
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getVideoByIds(ids.joinToString(",")) },
            onSuccess = { res ->
                res?.data?.let { data ->
                    // Pair each returned video with the play record at the same position
                    val pageItems: MutableList<Map<String, Any>> = mutableListOf()
                    // Pairing by index relies on the response listing videos in the same order as
                    // the ids and holding no more entries than pageRecords.
                    data.forEachIndexed { index: Int, video: Video -> pageItems.add(mapOf("video" to video, "record" to pageRecords[index])) }
                    // A short page ends paging: with pageSize 10 and 7 videos returned, isEnd
                    // becomes true.
                    _uiState.update {
                        it.copy(
                            data = if (state.page == 1) pageItems else it.data + pageItems,
                            page = state.page + 1,
                            isEnd = data.size != state.pageSize
                        )
                    }
                }
            },
            onComplete = { _uiState.update { it.copy(isLoading = false, isRefreshing = false) } },
        )
    }

    private fun getPlayRecordListByPage(
        page: Int,
        pageSize: Int
    ): List<Map<String, Int>> {
        val list = _uiState.value.recordList

        // With 25 records and pageSize 10, page 3 gives start 20 and end 25, so 5 records; page 4
        // starts at 30, past the end, and returns an empty list.
        val startIndex = (page - 1) * pageSize
        val endIndex = (startIndex + pageSize).coerceAtMost(list.size)

        return if (startIndex < list.size) {
            list.subList(startIndex, endIndex)
        } else {
            listOf()
        }
    }

    fun toggleEditMode(isOpen: Boolean) {
        _uiState.update { it.copy(showEditMode = isOpen) }
    }

    fun updateDeleteIds(ids: List<Int>) {
        _uiState.update { it.copy(deleteIds = ids) }
    }

    fun deleteSelected(callback: (List<Map<String, Int>>) -> Unit) {
        val deleteIds = _uiState.value.deleteIds
        val list = _uiState.value.recordList.toMutableList()
        list.removeAll { deleteIds.contains(it["id"]) }
        _uiState.update { it.copy(page = 1, recordList = list, data = listOf(), deleteIds = listOf(), showEditMode = false) }
        callback(list)
        refresh()
    }
}
