/*
 * Keeps the main screen's state in one StateFlow and changes it only through copy-based updates,
 * so collectors always receive a complete MainUiState. init fetches the video named by the
 * record's "id" and stores the first result. The two setters change their own flags without
 * touching the other fields.
 */
package io.video.app.ui.screen.mainFragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    /**
     * If the map has no "id" entry, nothing is requested; a null or empty response leaves
     * recordVideo unchanged.
     */
    fun init(record: Map<String, Int>) {
        record["id"]?.let {
            /**
             * The integer id is sent as its decimal string, so 42 becomes "42".
             */
            RetrofitClient.request(viewModelScope, { RetrofitClient.apiService.getVideoByIds(it.toString())}, onSuccess = { body ->
                body?.data?.let { data ->
                    data.firstOrNull()?.let { video ->
                        _uiState.update { currentState ->
                            currentState.copy(recordVideo = video)
                        }
                    }
                }
            })
        }
    }

    fun setShowPlayRecord(showPlayRecord: Boolean) {
        // update retries the copy if another update lands at the same time, so no change is lost.
        _uiState.update { currentState ->
            currentState.copy(showPlayRecord = showPlayRecord)
        }
    }

    fun setIsOnPause(isOnPause: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isOnPause = isOnPause)
        }
    }
}
