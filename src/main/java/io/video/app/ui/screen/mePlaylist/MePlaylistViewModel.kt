/*
 * Holds the state of a paged list of the user's playlists, with edit mode and multi-delete, in one
 * MutableStateFlow exposed read-only. init, refresh and loadMore first reset or advance the paging
 * flags. Each then calls getPlaylistList, which fetches the page stored in state, replaces or
 * extends the list and increments page. deleteSelected turns the selected row indices into ids and
 * sends them. When the response code is 1 it calls init to reload from page one.
 */
package io.video.app.ui.screen.mePlaylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MePlaylistViewModel : ViewModel() {


    private val _uiState = MutableStateFlow(MePlaylistUiState())
    val uiState: StateFlow<MePlaylistUiState> = _uiState.asStateFlow()

    /**
     * Setting isMoreLoading to true here makes loadMore ignore scroll events until the first page
     * arrives, because only onComplete clears it.
     */
    fun init() {
        _uiState.update { state ->
            state.copy(
                playlistList = listOf(),
                deleteIndexList = listOf(),
                isMoreLoading = true,
                isEnd = false,
                isEdit = false,
                page = 1
            )
        }
        getPlaylistList()
    }

    fun refresh(){
        // The current list stays on screen until the page-1 response replaces it.
        _uiState.update { state ->
            state.copy(
                isRefreshing = true,
                isEnd = false,
                page = 1
            )
        }
        getPlaylistList()
    }

    fun loadMore() {
        // Prevents overlapping page requests and any request after the server has reported the
        // last page.
        if(!_uiState.value.isMoreLoading && !_uiState.value.isEnd){
            _uiState.update { state ->
                state.copy(
                    isMoreLoading = true
                )
            }
            getPlaylistList()
        }
    }

    private fun getPlaylistList() {
        // The request and the merge both read page and list from this snapshot, taken before the
        // call.
        val uiState = _uiState.value
        _uiState.update { state ->
            state.copy(
                isPageLoading = true
            )
        }
        RetrofitClient.request(
            viewModelScope,
            { RetrofitClient.apiService.getPlaylistByUserId(uiState.page, uiState.pageSize) },
            { response ->
                response?.data?.let {
                    // Page 1 replaces the list; on page 2, a list of 20 items plus 20 new ones
                    // gives 40. On any failure, page stays unchanged, so the same page is retried.
                    val list = if (uiState.page == 1) it.list else uiState.playlistList + it.list
                    _uiState.update { state ->
                        state.copy(
                            playlistList = list,
                            isEnd = it.isLastPage,
                            page = state.page + 1
                        )
                    }
                }
            },
            onComplete = {
                _uiState.update { state ->
                    state.copy(
                        isPageLoading = false,
                        isRefreshing = false,
                        isMoreLoading = false
                    )
                }
            }
        )
    }


    fun setIsSelectAll(isSelectAll: Boolean) {
        _uiState.update { state ->
            state.copy(
                isSelectAll = isSelectAll
            )
        }
    }

    fun setIsEdit(isEdit: Boolean) {
        _uiState.update { state ->
            state.copy(
                isEdit = isEdit
            )
        }
    }

    /**
     * toList stores a copy, so later changes to the caller's list cannot alter the state.
     */
    fun setDeleteIndexList(list: List<Int>) {
        _uiState.update { state ->
            state.copy(
                deleteIndexList = list.toList()
            )
        }
    }

    fun deleteSelected() {
        // Indices are positions in the current playlistList. Indices outside its range add
        // nothing, and duplicate indices give one id each.
        val ids = _uiState.value.playlistList.mapIndexedNotNull { index, bean ->
            if (_uiState.value.deleteIndexList.contains(index)) {
                bean.id
            } else {
                null
            }
        }

        // An empty selection sends no request.
        if (ids.isEmpty()){
            return
        }
        val data = ApiService.DeletePlaylistByIdsType(ids = ids.toMutableList())
        viewModelScope.launch {
            RetrofitClient.request(
                viewModelScope,
                { RetrofitClient.apiService.deletePlaylistByIds(data) },
                { response ->
                    if(response?.code == 1){
                        // Reloading also clears the selection and leaves edit mode.
                        init()
                    }
                }
            )
        }
    }


}
