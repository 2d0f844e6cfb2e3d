/*
 * Holds the detail screen's state in a StateFlow and fetches video details over the network for
 * the id and device id set by init. init must run first, because loadVideoDetail does nothing
 * while videoId is null. The other setters copy new flag or position values into the state, and
 * the collection and chasing setters edit the loaded Video held in that state.
 */
package io.video.app.ui.screen.skitsDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Video
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SkitsDetailViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(SkitsDetailUiState())
    val uiState: StateFlow<SkitsDetailUiState> = _uiState.asStateFlow()

    fun init(videoId: Int, deviceId: String, callBack: (Video) -> Unit = {}) {
        _uiState.update { it.copy(videoId = videoId, deviceId = deviceId, showSelectPopup = false) }
        loadVideoDetail { callBack(it) }
    }

    fun refresh () {
        // Sets isRefreshing before the load starts; the load's onComplete clears it again.
        _uiState.update { it.copy(isRefreshing = true)}
        loadVideoDetail()
    }

    fun setShowSelectPopup(isOpen: Boolean) {
        _uiState.update { it.copy(showSelectPopup = isOpen) }
    }

    fun loadVideoDetail(callBack: (Video) -> Unit = {}) {
        // With no videoId yet, no request is made and the callback is never called.
        val videoId = _uiState.value.videoId ?: return
        val deviceId = _uiState.value.deviceId
        _uiState.update { it.copy(isLoading = true) }

        // isLoading and isRefreshing are both cleared in onComplete, so a refresh ends even when
        // the request yields no data.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getVideoDetail(videoId, deviceId) },
            onSuccess = { response ->
                response?.data?.let { videoData ->
                    _uiState.update { it.copy(videoInfo = videoData) }
                    // The callback runs only when the response carries data, after the state
                    // already holds it.
                    callBack(videoData)
                }
            },
            onComplete = { _uiState.update { it.copy(isLoading = false, isRefreshing = false) } }
        )
    }

    fun setPosition(position: Int) {
        // Shifts the current position into oldItemPosition; for example, setPosition(3) when
        // newItemPosition is 1 leaves old at 1 and new at 3.
        _uiState.update { it.copy(oldItemPosition = _uiState.value.newItemPosition, newItemPosition = position) }
    }

    fun setShowAd(showAd: Boolean) {
        _uiState.update { it.copy(showAd = showAd) }
    }

    fun setIsCollection (isCollection: Boolean) {
        _uiState.update {
            // If no video has loaded yet, videoInfo stays null and the new flag is not kept.
            val videoInfo = _uiState.value.videoInfo
            it.copy(videoInfo = videoInfo?.copy(isCollection = isCollection))
        }
    }

    fun setIsChasing (isChasing: Boolean) {
        _uiState.update {
            val videoInfo = _uiState.value.videoInfo
            it.copy(videoInfo = videoInfo?.copy(isChasing = isChasing))
        }
    }
}
