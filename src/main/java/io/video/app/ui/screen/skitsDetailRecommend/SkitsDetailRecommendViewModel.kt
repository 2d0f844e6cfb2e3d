/*
 * Fetches a list page by page from getRandomList, filtered by the source video's typeId, area and
 * lang, and publishes it through a StateFlow. init sets the source video and resets paging,
 * refresh restarts from page 1, and loadMore requests the next page. All three go through
 * loadVideoList, which requests the current page and then replaces or extends the list and
 * advances page.
 */
package io.video.app.ui.screen.skitsDetailRecommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.model.Video
import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SkitsDetailRecommendViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(SkitsDetailRecommendUiState())
    val uiState = _uiState.asStateFlow()

    fun init(video: Video) {
        _uiState.update {
            it.copy(
                videoList = emptyList(),
                isPageLoading = true,
                isEnd = false,
                video = video,
                page = 1
            )
        }
        loadVideoList()
    }

    fun refresh() {
        _uiState.update { it.copy(isRefreshing = true, isEnd = false, page = 1) }
        loadVideoList()
    }

    fun loadMore() {
        // This guard blocks overlapping requests and requests past the last page; init and refresh
        // skip it.
        if (_uiState.value.isLoading || _uiState.value.isEnd) return
        loadVideoList()
    }

    private fun loadVideoList() {
        val video = _uiState.value.video
        _uiState.update { it.copy(isLoading = true) }
        RetrofitClient.request(
            viewModelScope,
            apiCall = {
                RetrofitClient.apiService.getRandomList(
                    video?.typeId,
                    video?.area,
                    video?.lang,
                    null,
                    _uiState.value.page,
                    _uiState.value.pageSize
                )
            },
            onSuccess = {
                if (it != null) {
                    it.data?.let { data ->
                        val videoList = if (_uiState.value.page == 1) {
                            data.list
                        } else {
                            _uiState.value.videoList + data.list
                        }
                        _uiState.update { uiState ->
                            uiState.copy(
                                videoList = videoList,
                                isEnd = data.isLastPage,
                                page = _uiState.value.page + 1
                            )
                        }
                    }
                }
            },
            onComplete = {
                _uiState.update {
                    it.copy(
                        isRefreshing = false,
                        isLoading = false,
                        isPageLoading = false
                    )
                }
            }
        )
    }
}
