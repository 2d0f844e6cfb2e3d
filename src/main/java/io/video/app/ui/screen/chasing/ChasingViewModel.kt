/*
 * Loads a paged video list. init, refresh and loadMore set flags in one shared StateFlow, and each
 * then calls getVideoList, which requests the page number stored in that state. On success, page 1
 * replaces the list, a later page extends it, and the stored page advances by one. onComplete then
 * clears all three loading flags.
 */
package io.video.app.ui.screen.chasing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChasingViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(ChasingUiState())
    val uiState: StateFlow<ChasingUiState> = _uiState.asStateFlow()

    fun init() {
        _uiState.update { it.copy(isPageLoading = true, isEnd = false, page = 1) }
        getVideoList()
    }

    fun refresh() {
        _uiState.update {
            it.copy(
                videoList = emptyList(),
                isRefreshing = true,
                isPageLoading = true,
                isEnd = false,
                page = 1,
            )
        }
        getVideoList()
    }

    fun loadMore() {
        // Stops overlapping load-more requests and stops requests once the last page has been
        // reached.
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return
        _uiState.update { it.copy(isMoreLoading = true) }
        getVideoList()
    }

    private fun getVideoList() {
        // The page is captured before the call so the callback knows which page it answered. For
        // example, page 1 replaces the list and stores 2, while page 3 appends and stores 4.
        val page = _uiState.value.page
        val pageSize = _uiState.value.pageSize
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getChasing(page, pageSize) },
            onSuccess = { response ->
                response?.data?.let { data ->
                    val list = if (page == 1) data.list else _uiState.value.videoList + data.list
                    // A null response or null data leaves the list and page unchanged.
                    _uiState.update { it.copy(videoList = list, isEnd = data.isLastPage, page = page + 1) }
                }
            },
            onComplete = {
                _uiState.update { it.copy(isMoreLoading = false, isRefreshing = false, isPageLoading = false) }
            }
        )
    }
}
