package io.video.app.ui.screen.playlistSearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PlaylistSearchViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(PlaylistSearchUiState())
    val uiState: StateFlow<PlaylistSearchUiState> = _uiState.asStateFlow()

    // Numbers each request; only the latest one's answer and completion count, so a page answered
    // after a new search or refresh started over is dropped.
    private var requestNo = 0

    fun init(key: String) {
        _uiState.update {
            it.copy(page = 1, searchKey = key, isInit = true, isLoading = false, isEnd = false, playlistList = emptyList(), showPageLoading = true)
        }
        getPlaylistList()
    }

    fun refresh() {
        _uiState.update {
            it.copy(isRefreshing = true)
        }
        // isRefreshing survives init, which resets paging and reloads from page 1 with the current
        // key.
        init(_uiState.value.searchKey)
    }

    fun updateSearchKey(key: String) {
        _uiState.update {
            it.copy(searchKey = key)
        }
    }

    fun loadMore() {
        if(_uiState.value.isLoading || _uiState.value.isEnd) return

        getPlaylistList()
    }

    private fun getPlaylistList() {
        // Snapshot taken before the loading flag is set; the request and the result merge use it
        val state = _uiState.value
        val no = ++requestNo

        _uiState.update {
            it.copy(isLoading = true)
        }

        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.searchPlaylist(state.searchKey, state.page, state.pageSize) },
            onSuccess = { response ->
                response?.data?.takeIf { no == requestNo }?.let { info ->
                    val list = if(state.page == 1) info.list else state.playlistList + info.list
                    // Page 1 replaces the list; later pages append to the snapshot list, e.g. 12
                    // items plus 12 from page 2 gives 24 and page becomes 3.
                    _uiState.update {
                        it.copy(page = state.page + 1, isEnd = info.isLastPage, playlistList = list)
                    }

                }
            },
            onError = {}
        ){
            // Only the latest request's block clears isLoading, isRefreshing and showPageLoading,
            // so loadMore stays blocked until it runs.
            if (no == requestNo) _uiState.update {
                it.copy(isLoading = false, isRefreshing = false, showPageLoading = false)
            }
        }
    }
}
