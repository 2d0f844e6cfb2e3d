/*
 * Holds the playlist detail screen state in one StateFlow and fills it from the API. loadDetail
 * fetches the playlist, resets paging and tags, then calls loadVideos(true), which pages through
 * the playlist's own video list locally instead of making more requests. refresh reruns loadDetail
 * for the stored playlist id, while updateStatus and toggleCollection send changes and copy the
 * results into the stored playlist.
 */
package io.video.app.ui.screen.playlistDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Video
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlaylistDetailViewModel(
    private val api: ApiService = RetrofitClient.apiService
    ) : ViewModel() {

    private val _uiState = MutableStateFlow(PlaylistDetailUiState())
    val uiState: StateFlow<PlaylistDetailUiState> = _uiState

    fun loadDetail(id: Int) {
        // Cleared again in onComplete.
        _uiState.update { it.copy(isPageLoading = true) }
        viewModelScope.launch {
            RetrofitClient.request(
                this,
                apiCall = { api.getPlaylistDetail(id)},
                onSuccess = {
                    it?.data?.let { data ->
                        // Blank or missing tags yield an empty tag list
                        val tagList = data.tags?.takeIf { tags -> tags.isNotBlank() }?.split(",") ?: emptyList()
                        _uiState.update {
                            it.copy(
                                playlist = data,
                                videoPage = 1,
                                isEnd = false,
                                videoList = emptyList(),
                                tags = tagList
                            )
                        }

                        // Runs after the state update, so loadVideos sees the new playlist and
                        // slices from page one; nothing loads when the response has no data.
                        loadVideos(true)
                    }
                },
                onComplete = {

                    _uiState.update { it.copy(isPageLoading = false, isRefreshing = false) }
                }
            )
        }
    }
    /**
     * Does nothing until a playlist is stored, or when the page would start past the list end.
     * With pageSize 10 and 25 videos, page 3 gives start 20 and end min(30, 25) = 25, so 5 videos
     * are shown, isEnd becomes true and videoPage becomes 4; page 4 then gives start 30, and the
     * state stays unchanged.
     */
    fun loadVideos(reset: Boolean = false) {
        _uiState.value.playlist?.let { playlist ->
            val videos: List<Video> = playlist.list ?: emptyList()
            // Pages are 1-based; videoPage holds the next page to show
            val pageToRequest = if (reset) 1 else _uiState.value.videoPage
            val start = (pageToRequest - 1) * _uiState.value.pageSize
            val end = minOf(pageToRequest * _uiState.value.pageSize, videos.size)
            if (start < videos.size) {
                val pageContent = videos.subList(start, end)
                // isEnd turns true once this slice reaches the last video.
                _uiState.update {
                    it.copy(
                        videoPage = pageToRequest+1,
                        videoList = if (reset) pageContent  else _uiState.value.videoList + pageContent,
                        isEnd = end >= videos.size,
                        isRefreshing = false
                    )
                }
            }

        }
    }
    fun refresh() {
        _uiState.update { it.copy(isRefreshing = true) }
        // Without a stored playlist id the flag is cleared at once; otherwise it is cleared when
        // loadDetail completes.
        _uiState.value.playlist?.id?.let { id ->
            loadDetail(id)
        } ?: _uiState.update { it.copy(isRefreshing = false) }
    }

    /**
     * The callback runs only from the success branch, after the stored status changes.
     */
    fun updateStatus(id: Int, status: Int, onSuccess:(()->Unit)?=null) {
        viewModelScope.launch {
            RetrofitClient.request(
                this,
                apiCall = { api.updatePlaylistStatus(ApiService.UpdatePlaylistStatusType(id, status)) },
                onSuccess = {
                    // The stored playlist takes the new status, so later states keep the buttons.
                    _uiState.update { it.copy(playlist = it.playlist?.copy(status = status)) }
                    onSuccess?.invoke()
                }
            )
        }
    }

    /**
     * The new flag comes from the server response rather than from flipping the local value.
     */
    fun toggleCollection(id: Int, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            RetrofitClient.request(
                this,
                apiCall = { api.updateCollectionPlaylist(ApiService.UpdateUserPlaylistType(id)) },
                onSuccess = {
                    it?.data?.let { data ->
                        val playlist = _uiState.value.playlist?.copy(isCollection = data["isCollection"])
                        _uiState.update { it.copy(playlist = playlist) }
                        // Only an exact true counts, so a missing key reports false.
                        onResult(data["isCollection"] == true)
                    }
                }
            )
        }
    }
}
