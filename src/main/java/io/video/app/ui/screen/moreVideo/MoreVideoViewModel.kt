/*
 * Loads a paged video list into a state flow for the screen. init stores the type and type id,
 * then calls refresh, which clears the list and resets the page counter to the type value.
 * loadMore requests the next page. Both go through getVideoList, which picks the hot or recommend
 * endpoint by type.
 */
package io.video.app.ui.screen.moreVideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.model.Video
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import retrofit2.Response

class MoreVideoViewModel : ViewModel() {
    private var page  = 1
    private val pageSize = 8
    private val _uiState = MutableStateFlow(MoreVideoUiState())
    val uiState: StateFlow<MoreVideoUiState> = _uiState.asStateFlow()

    fun init(type:Int,typeId: Int?){
        page = type
        _uiState.update { it.copy(type = type, typeId = typeId) }
        refresh()
    }

    fun refresh(){
        page = _uiState.value.type
        _uiState.update { it.copy(videoList = emptyList(), isRefreshing = true, isPageLoading = true, isEnd = false)}
        getVideoList()
    }

    fun loadMore() {
        // While a load-more is running or the end is reached, this returns early, so the same page
        // is not requested twice.
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return
        _uiState.update { it.copy(isMoreLoading = true) }
        getVideoList()
    }

    private fun getVideoList() {
        if (_uiState.value.type == 1) {
            fetchListData { RetrofitClient.apiService.getHotList(_uiState.value.typeId, page, pageSize) }
        } else {
            fetchListData { RetrofitClient.apiService.getRecommendList(_uiState.value.typeId, page, pageSize) }
        }

    }

    private fun fetchListData(
        apiCall: suspend () -> Response<ApiService.ApiResponse<ApiService.PageListType<Video>>>
    ) {
        RetrofitClient.request(viewModelScope, apiCall, onSuccess = {
            it?.data?.let { pageData ->
                val newList = if (page == _uiState.value.type) pageData.list
                else _uiState.value.videoList + pageData.list
                _uiState.update {
                    it.copy(videoList = newList,isEnd = pageData.isLastPage || page >= 4)
                }
                // The page counter advances only when data arrives, so a failed load retries the
                // same page. With type 1, page 4's response sets isEnd.
                page++
            }
        }, onComplete = {
            _uiState.update { it.copy(isMoreLoading = false, isRefreshing = false, isPageLoading = false) }
        })
    }
}
