/*
 * Drives a paged video search and publishes its progress through one state flow. init and refresh
 * start over at page 1 with an empty list, and loadMore asks for the next page. Every path ends in
 * getVideoList, which fetches the page and merges the reply into state only if it is still the
 * latest request.
 */
package io.video.app.ui.screen.searchList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SearchListViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(SearchListUiState())
    val uiState: StateFlow<SearchListUiState> = _uiState

    // Numbers each request; only the latest one's reply and onComplete count, so a page answered
    // after a new search or refresh started over is dropped.
    private var requestNo = 0

    /**
     * Changes only the stored query; nothing is fetched until init or refresh runs.
     */
    fun updateSearchKey(key: String) {
        _uiState.update { it.copy(searchKey = key) }
    }

    fun init(key: String) {
        _uiState.update {
            it.copy(
                page = 1,
                searchKey = key,
                isInit = true,
                isPageLoading = true,
                isEnd = false,
                videoList = listOf()
            )
        }
        getVideoList()
    }

    fun refresh() {
        _uiState.update {
            it.copy(isRefreshing = true)
        }
        // isRefreshing is set before init, and onComplete of the fetch that init starts clears it.
        init(_uiState.value.searchKey)
    }

    fun loadMore() {
        // Returns without fetching while isLoading is set or isEnd marks the last page.
        if (_uiState.value.isLoading || _uiState.value.isEnd)
            return
        getVideoList()
    }

    fun getVideoList() {
        // Query, page and list are read before the call, so the reply is merged with this
        // snapshot, not with state at reply time.
        val key = _uiState.value.searchKey
        val page = _uiState.value.page
        val pageSize = _uiState.value.pageSize
        val videoList = _uiState.value.videoList
        val no = ++requestNo
        _uiState.update { it.copy(isLoading = true) }
        RetrofitClient.request(
            viewModelScope,
            { RetrofitClient.apiService.search(null, null, key, page, pageSize) },
            { data ->
                data?.data?.takeIf { no == requestNo }?.let { pageData ->
                    val list = if (page == 1) pageData.list else videoList + pageData.list
                    _uiState.update {
                        it.copy(page = page + 1, isEnd = pageData.isLastPage, videoList = list)
                    }
                }
            },
            onComplete = {
                if (no == requestNo) _uiState.update {
                    // Clearing all three flags here also ends the first-load and refresh
                    // indicators; a replaced request leaves them to the latest one.
                    it.copy(
                        isLoading = false,
                        isRefreshing = false,
                        isPageLoading = false
                    )
                }
            }
        )
    }
}
