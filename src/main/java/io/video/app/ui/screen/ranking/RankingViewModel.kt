/*
 * Keeps the ranking screen's state in one StateFlow. Each change goes through update with a copy,
 * so collectors always receive a new immutable RankingUiState.
 */
package io.video.app.ui.screen.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RankingViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(RankingUiState())
    val uiState: StateFlow<RankingUiState> = _uiState.asStateFlow()


    /**
     * The index must be 0, 1 or 2, mapping to "day", "week" or "month" (for example, 1 gives
     * "week"). Any other index throws IndexOutOfBoundsException.
     */
    fun setTimeRange(index: Int) {
        val list = listOf("day", "week", "month")
        _uiState.update { it.copy(timeRange = list[index]) }
    }

    fun loadTabs() {
        // isLoading goes true before the request and back to false in the onComplete callback.
        _uiState.update { it.copy(isLoading = true) }
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = {
                RetrofitClient.apiService.getSortType()
            },
            onSuccess = { response ->
                val data = response?.data ?: emptyList()
                _uiState.update { it.copy(tabs = data) }
            },
            onComplete = {
                _uiState.update { it.copy(isLoading = false) }
            }
        )
    }

}
