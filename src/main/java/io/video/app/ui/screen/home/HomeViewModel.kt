/*
 * Holds the home screen state in a StateFlow and fetches the tab types over the network. loadTabs
 * raises the loading flag, requests the types inside the ViewModel's scope, stores them and hands
 * them to the caller's callback. setInterAdTime only records a timestamp in the state.
 */
package io.video.app.ui.screen.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Type
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    /**
     * This is the mutable source; outside code sees only the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()


    fun setInterAdTime(currentTime: Long) {
        _uiState.update {
            it.copy(showInterstitialAdTime = currentTime)
        }
    }

    /**
     * The callback runs only when both the response and its data are non-null; otherwise tabs keep
     * their previous value.
     */
    fun loadTabs(callBack: (tabs: List<Type>) -> Unit) {
        _uiState.update {
            it.copy(isLoading = true)
        }
        viewModelScope.launch {
            RetrofitClient.request(
                scope = this,
                apiCall = { RetrofitClient.apiService.getHomeType() },
                onSuccess = { response ->
                    response?.data?.let { data ->
                        _uiState.update {
                            it.copy(tabs = data)
                        }
                        callBack(data)
                    }
                },
                onComplete = {
                    _uiState.update {
                        // isLoading is reset only here, in onComplete, never in onSuccess.
                        it.copy(isLoading = false)
                    }
                }
            )
        }
    }
}
