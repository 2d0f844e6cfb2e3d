/*
 * Holds the main screen's state in one MutableStateFlow, exposed read-only as uiState, and every
 * setter replaces it through update with copy so each write changes only its own fields. init
 * stores the ad flags, config and version, starts the invitation request and stores the given
 * user. Network calls go through RetrofitClient.request on viewModelScope, and their success
 * callbacks merge response data into the same state.
 */
package io.video.app.ui.screen.mainActivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.model.Config
import io.video.app.data.model.Device
import io.video.app.data.model.User
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    fun init(config: Config, showOrdinaryAd: Boolean, showPlayAd: Boolean, versionCode: Int, androidId: String, userInfo: User?) {
        _uiState.update { currentState ->
            currentState.copy(
                showOrdinaryAd = showOrdinaryAd,
                showPlayAd = showPlayAd,
                config = config,
                versionCode = versionCode,
            )
        }
        // This request runs asynchronously, so its invitation fields reach the state after init
        // returns.
        getInvited(androidId)
        setUserInfo(userInfo)
    }

    fun setAppPath(newAppFilePath: String) {
        _uiState.update { currentState ->
            currentState.copy(newAppFilePath = newAppFilePath)
        }
    }

    fun setOpenInvitedPopup(isOpen: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(openInvitedPopup = isOpen)
        }
    }

    fun setUserInfo(userInfo: User?) {
        _uiState.update { currentState ->
            currentState.copy(userInfo = userInfo)
        }
    }

    /**
     * The argument only decides whether to fetch; the stored user comes from the response, and a
     * response without data keeps the previous user.
     */
    fun getUserInfo(userInfo: User?) {
        if (userInfo != null) {
            RetrofitClient.request(
                scope = viewModelScope,
                apiCall = {
                    RetrofitClient.apiService.getUserInfo()
                },
                onSuccess = { response ->
                    response?.data?.let { userInfo ->
                        setUserInfo(userInfo)
                    }
                },
            )
        } else {
            // A null argument clears the user at once, which makes isLogin return false.
            setUserInfo(null)
        }
    }

    fun isLogin(): Boolean {
        // Reads the current snapshot, so it reflects the last setUserInfo call, including one made
        // by a finished request.
        return uiState.value.userInfo != null
    }

    fun setCurrentIndex(currentIndex: Int) {
        _uiState.update { currentState ->
            currentState.copy(currentIndex = currentIndex)
        }
    }

    fun setIsPip(isPip: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isPip = isPip)
        }
    }

    fun getMessageCount(androidId: String) {
        // A null response or null data makes the lambda return currentState, so the update leaves
        // the state unchanged.
        val onSuccess: (ApiService.ApiResponse<ApiService.GetMessageCountResponse>?) -> Unit = { response ->
            _uiState.update { currentState ->
                response?.data?.let {
                    currentState.copy(
                        messageCount = it.messageCount,
                    )
                } ?: currentState
            }
        }


        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = {
                RetrofitClient.apiService.getMessageCount(androidId)
            },
            onSuccess = onSuccess,
        )
    }

    fun getInvited(androidId: String, onComplete: () -> Unit = {}) {
        val onSuccess: (ApiService.ApiResponse<Device>?) -> Unit = { response ->
            _uiState.update { currentState ->
                response?.data?.let {
                    // The !! operators throw when the device data lacks an invitation code or
                    // count; the share link puts that code and androidId into the query of a URL
                    // built on BASE_URL.
                    currentState.copy(
                        invitationCode = it.invitationCode!!,
                        invitedCount = it.invitedCount!!,
                        shareUrl = "${RetrofitClient.BASE_URL}web/promotion-h5.html?inviteCode=${it.invitationCode}&uildId=${androidId}",
                    )
                } ?: currentState
            }
        }

        // The caller's onComplete is passed on to RetrofitClient.request, which decides when it
        // runs.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = {
                RetrofitClient.apiService.getDeviceByIdentification(androidId)
            },
            onSuccess = onSuccess,
            onComplete = {
                onComplete.invoke()
            },
        )
    }

}
