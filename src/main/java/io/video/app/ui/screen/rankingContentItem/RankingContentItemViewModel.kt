/*
 * Holds paged state for a ranked video list of one tab and time range, filled through
 * RetrofitClient into a StateFlow. init resets to page one and fetches; loadMore fetches the next
 * page unless a request is running or the last page arrived; refresh marks refreshing and reruns
 * init.
 */
package io.video.app.ui.screen.rankingContentItem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RankingContentItemViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(RankingContentItemUiState())
    val uiState: StateFlow<RankingContentItemUiState> = _uiState

    fun init(tabId: Int, timeRange: String) {
        _uiState.update {
            it.copy(videoList = emptyList(), page = 1, tabId = tabId, timeRange = timeRange, isLoading = true, isEnd = false, isPageLoading = true)
        }
        getVideoList()
    }

    fun refresh() {
        _uiState.update { it.copy(isRefreshing = true) }
        // tabId is non-null only after an earlier init, so refresh before init throws.
        init(_uiState.value.tabId!!, _uiState.value.timeRange)
    }

    fun loadMore() {
        // isLoading blocks overlapping requests for the same page.
        if (!_uiState.value.isLoading && !_uiState.value.isEnd) {
            getVideoList()
        }
    }

    private fun getVideoList() {
        // Values are read before the request so the callback appends the page actually asked for.
        val currentPage = _uiState.value.page
        val currentPageSize = _uiState.value.pageSize
        val currentTabId = _uiState.value.tabId!!
        val currentTimeRange = _uiState.value.timeRange
        _uiState.update { it.copy(isLoading = true) }
        RetrofitClient.request(viewModelScope, {
            RetrofitClient.apiService.getSortList(currentTabId, currentTimeRange, currentPage, currentPageSize)
        }, { response ->
            response?.data?.let { data ->
                // The first page replaces the list; later pages are appended
                val list = if (currentPage == 1) data.list else _uiState.value.videoList + data.list
                // The page only advances when data arrives, e.g. page 2 succeeding sets page 3.
                _uiState.update { it.copy(videoList = list, page = currentPage + 1, isEnd = data.isLastPage) }
            }
        }, onComplete = {
            _uiState.update { it.copy(isLoading = false, isPageLoading = false, isRefreshing = false) }
        })
    }
}
