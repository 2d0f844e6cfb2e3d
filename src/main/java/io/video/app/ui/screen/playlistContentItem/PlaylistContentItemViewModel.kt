/*
 * Drives a paged playlist feed held in one StateFlow: reset restarts from page one and loadMore
 * fetches the next page, both through getPlaylistList. On success the results are merged and page
 * advances, and onComplete clears the loading flags. Call setType before reset so the request uses
 * that type.
 */
package io.video.app.ui.screen.playlistContentItem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PlaylistContentItemViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(PlaylistContentItemUiState())

    val uiState: StateFlow<PlaylistContentItemUiState> = _uiState.asStateFlow()

    fun setType(type: String) {
        _uiState.update { it.copy(type = type) }
    }

    /**
     * Empties the list and rewinds to page 1 before fetching; isRefreshing marks a
     * pull-to-refresh, while isPageLoading is set in both cases.
     */
    fun reset(isRefreshing: Boolean = false) {
        _uiState.update {
            it.copy(
                playlistList = emptyList(),
                isRefreshing = isRefreshing,
                isPageLoading = true,
                page = 1,
                isEnd = false,
            )
        }

        getPlaylistList()
    }

    fun loadMore() {
        // Skips while a load-more is in flight or the last page was reached, so the same page is
        // not requested twice.
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return

        _uiState.update { it.copy(isMoreLoading = true) }

        getPlaylistList()
    }

    private fun getPlaylistList() {
        // Read before the call, so the response is merged against the page it was requested for.
        val page = _uiState.value.page
        val pageSize = _uiState.value.pageSize

        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = {
                val type = _uiState.value.type

                RetrofitClient.apiService.getPlaylist(type, page, pageSize)
            },
            onSuccess = {
                if (it != null) {
                    val pagination = it.data

                    if (pagination != null) {
                        // Page 1 replaces the list and later pages append: 12 loaded plus 12 new
                        // gives 24.
                        val list = if (page == 1) pagination.list else _uiState.value.playlistList + pagination.list

                        // Store the next page so that loadMore requests it
                        _uiState.update {
                            it.copy(
                                playlistList = list,
                                page = page + 1,
                                isEnd = pagination.isLastPage,
                            )
                        }
                    }
                }
            },
            onComplete = {
                _uiState.update {
                    // Clears all three flags at once, since reset and loadMore share this one
                    // request path.
                    it.copy(
                        isRefreshing = false,
                        isPageLoading = false,
                        isMoreLoading = false,
                    )
                }
            },
        )
    }
}
