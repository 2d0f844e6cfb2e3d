/*
 * Holds one short-drama page's state in a single StateFlow: the video, whether it should play, and
 * the episode index. Setters replace fields by copy, while the two update methods send the video
 * id to the server and write the returned flag back into the video, so initData must have set a
 * video with an id before either is called. updateCollection can chain into updateChasing when
 * asked.
 */
package io.video.app.ui.screen.skitsVideoItem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Video
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SkitsVideoItemViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(SkitsVideoItemUiState())
    val uiState: StateFlow<SkitsVideoItemUiState> = _uiState.asStateFlow()

    fun initData(video: Video?) {
        _uiState.update { state -> state.copy(video = video) }
    }

    fun setIsPlay(isPlay: Boolean) {
        _uiState.update { state -> state.copy(isPlay = isPlay) }
    }

    fun setPlayIndex(playIndex: Int) {
        _uiState.update { state -> state.copy(playIndex = playIndex) }
    }

    fun updateCollection(collectionByChasing: Boolean) {
        // Throws unless initData has set a video with an id.
        val id = _uiState.value.video?.id!!

        RetrofitClient.request(
            viewModelScope,
            { RetrofitClient.apiService.updateCollectionVideo(ApiService.UpdateUserVideoType(id)) },
            { value ->
                val data = value?.data
                // A null response or null data leaves the state unchanged.
                data?.let {
                    // A missing or non-Boolean value counts as not collected.
                    val isCollection = data["isCollection"] as? Boolean == true
                    // Only the video's isCollection flag changes; isPlay and playIndex are kept.
                    _uiState.update { state -> state.copy(video = _uiState.value.video?.copy(isCollection = isCollection)) }

                    // A newly collected video is also added to the chasing list when requested
                    if (collectionByChasing && isCollection) {
                        // Throws if the chasing flag is null; the chasing request is skipped when
                        // the video is already chased.
                        val isChasing = _uiState.value.video?.isChasing!!
                        // Example: collectionByChasing is true, the server returns isCollection
                        // true and the video's isChasing is false, so a chasing request follows;
                        // with isChasing true nothing more is sent.
                        if (!isChasing) {
                            updateChasing()
                        }
                    }
                }
            }
        )
    }

    fun updateChasing() {
        // Throws unless initData has set a video with an id, before any request is made.
        val id = _uiState.value.video?.id!!

        RetrofitClient.request(
            viewModelScope,
            { RetrofitClient.apiService.updateChasingVideo(ApiService.UpdateUserVideoType(id)) },
            { value ->
                val data = value?.data
                data?.let {
                    // A missing or non-Boolean value counts as not chased.
                    val isChasing = data["isChasing"] as? Boolean == true
                    // Only isChasing on the video changes; a null response or null data leaves the
                    // state as it was.
                    _uiState.update { state -> state.copy(video = _uiState.value.video?.copy(isChasing = isChasing)) }
                }
            }
        )
    }

}
