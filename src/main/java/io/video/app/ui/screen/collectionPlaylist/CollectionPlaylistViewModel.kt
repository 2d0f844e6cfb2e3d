/*
 * Loads collected playlists page by page into one StateFlow that the screen observes. init,
 * refresh and loadMore each set flags and the page first, then call getPlaylistList, which
 * requests that page and either replaces or extends the list. The onComplete callback clears all
 * three loading flags together, so each spinner ends when the request finishes.
 */
package io.video.app.ui.screen.collectionPlaylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CollectionPlaylistViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(CollectionPlaylistUiState())
    val uiState: StateFlow<CollectionPlaylistUiState> = _uiState.asStateFlow()

    /**
     * 页面初始化
     */
    fun init() {
        // Starts from page 1, which replaces the list, also when a recreated view calls it again.
        _uiState.update { it.copy(isPageLoading = true, isEnd = false, page = 1) }
        getPlaylistList()
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Unlike init, this clears the old list before the request, so the screen empties at once
        // instead of showing stale items until the reply arrives.
        _uiState.update {
            it.copy(
                playlistList = emptyList(),
                isRefreshing = true,
                isPageLoading = true,
                isEnd = false,
                page = 1
            )
        }
        getPlaylistList()
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Blocks a second append while one is pending, and stops requests once the last page has
        // arrived.
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return

        _uiState.update { it.copy(isMoreLoading = true) }
        getPlaylistList()
    }

    /**
     * 获取收藏的播放列表
     */
    private fun getPlaylistList() {
        // Page and size are copied into locals before the call, so the reply is handled against
        // the page that was actually requested.
        val page = _uiState.value.page
        val pageSize = _uiState.value.pageSize

        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getPlaylistCollection(page, pageSize) },
            onSuccess = { response ->
                response?.data?.let { list ->
                    val playlists = if (page == 1) {
                        // Page 1 replaces the list, and later pages append to the items already
                        // shown.
                        list
                    } else {
                        _uiState.value.playlistList + list
                    }
                    _uiState.update {
                        // A short page marks the end. With pageSize 12, a reply of 5 items sets
                        // isEnd. A reply of 12 items on page 2 leaves isEnd false and moves page
                        // to 3.
                        it.copy(playlistList = playlists, isEnd = list.size < pageSize, page = page + 1)
                    }
                }
            },
            onComplete = {
                _uiState.update {
                    it.copy(
                        isMoreLoading = false,
                        isRefreshing = false,
                        isPageLoading = false
                    )
                }
            }
        )
    }
}
