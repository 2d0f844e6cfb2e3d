/*
 * Loads collected videos page by page into a StateFlow that the screen observes. init, refresh or
 * loadMore set flags and the page, then getVideoList requests the stored page, replaces or extends
 * the list and advances the page. The server's page wrapper decides where the data ends, instead
 * of the item count. onComplete resets every loading flag at once.
 */
package io.video.app.ui.screen.collectionVideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Video
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CollectionVideoViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(CollectionVideoUiState())
    val uiState: StateFlow<CollectionVideoUiState> = _uiState.asStateFlow()

    /**
     * 页面初始化
     */
    fun init() {
        // Starts from page 1, which replaces the list, also when a recreated view calls it again.
        _uiState.update { it.copy(isPageLoading = true, isEnd = false, page = 1) }
        getVideoList()
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Clears the shown videos before the request, unlike init, which keeps them until page 1
        // replaces them.
        _uiState.update {
            it.copy(
                videoList = emptyList(),
                isRefreshing = true,
                isPageLoading = true,
                isEnd = false,
                page = 1
            )
        }
        getVideoList()
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Skips the call while an append is in flight or after the last page, so no duplicate
        // pages are added.
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return

        _uiState.update { it.copy(isMoreLoading = true) }
        getVideoList()
    }

    /**
     * 获取视频列表
     */
    private fun getVideoList() {
        // The page is captured before the call, so the reply is matched to the page that was
        // requested.
        val page = _uiState.value.page
        val pageSize = _uiState.value.pageSize

        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getCollection(page, pageSize) },
            onSuccess = { response ->
                response?.data?.let { pageList: ApiService.PageListType<Video> ->
                    val videos = if (page == 1) {
                        // Page 1 replaces the list, and any later page is appended to the current
                        // videos.
                        pageList.list
                    } else {
                        _uiState.value.videoList + pageList.list
                    }
                    _uiState.update {
                        // isEnd comes from the wrapper's isLastPage flag, so a full page of 8
                        // still stops further loading when the server marks it as the last page.
                        it.copy(
                            videoList = videos,
                            isEnd = pageList.isLastPage,
                            page = page + 1
                        )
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
