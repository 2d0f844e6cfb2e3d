/*
 * Keeps PlayDetailInfoUiState in a StateFlow that the screen observes. init stores the video and
 * then requests getRandomList for loveList, and setShowInfoPopup changes the popup flag. Each
 * change uses update with copy, so the other fields stay unchanged.
 */
package io.video.app.ui.screen.playDetailInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Video
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PlayDetailInfoViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(PlayDetailInfoUiState())
    val uiState: StateFlow<PlayDetailInfoUiState> = _uiState.asStateFlow()

    fun init(video: Video) {
        _uiState.update { currentState ->
            currentState.copy(video = video)
        }
       // Must run after the update above, because the request reads typeId, area and lang from the
       // stored video.
       getLoveList()
    }

    fun setShowInfoPopup(showInfoPopup: Boolean) {
        _uiState.update { it.copy(showInfoPopup = showInfoPopup) }
    }

    private fun getLoveList() {
        RetrofitClient.request(viewModelScope, {
            RetrofitClient.apiService.getRandomList(
                _uiState.value.video?.typeId,
                _uiState.value.video?.area,
                _uiState.value.video?.lang,
                null, 1, 6
            )
        }, {
            // A null response or null data leaves loveList unchanged.
            it?.data?.let { list ->
                _uiState.update { it.copy(loveList = list.list) }
            }
        })
    }

}
