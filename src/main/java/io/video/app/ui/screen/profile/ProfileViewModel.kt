/*
 * Holds profile screen state in one StateFlow and runs two network calls through
 * RetrofitClient.request inside viewModelScope. init seeds the user and avatar. updateAvatar
 * raises the loading flag, uploads the file, stores the returned URL and clears the flag on
 * completion. updateUser sends the user and passes any returned user to the caller without
 * changing state.
 */
package io.video.app.ui.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.User
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class ProfileViewModel : ViewModel() {
    // 内部状态流
    private val _uiState = MutableStateFlow(ProfileUiState())

    // 对外暴露的状态流
    val uiState = _uiState.asStateFlow()

    /**
     * 初始化用户信息
     */
    fun init(user: User) {
        // update copies the current state, so isUploadLoading keeps whatever value it already had.
        _uiState.update {
            // A null avatar becomes an empty string because the state field is non-null.
            it.copy(
                user = user,
                avatar = user.avatar ?: ""
            )
        }
    }

    /**
     * 更新头像（上传成功后自动更新）
     * @param filePart 要上传的文件 Part
     */
    fun updateAvatar(filePart: MultipartBody.Part) {
        // Set before the coroutine starts so the UI shows loading at once; only onComplete clears
        // it again.
        _uiState.update { it.copy(isUploadLoading = true) }
        viewModelScope.launch {
            // With no response data on success, the previous avatar stays.
            RetrofitClient.request(
                scope = this,
                apiCall = { RetrofitClient.apiService.uploadFile(filePart) },
                onSuccess = { response ->
                    // 上传成功，更新状态中的 avatar 地址
                    response?.data?.let { url -> _uiState.update { it.copy(avatar = url) } }
                },
                onComplete = { _uiState.update { it.copy(isUploadLoading = false) } }
            )
        }
    }

    /**
     * 更新用户信息
     * @param user 新的用户信息对象
     * @param callback 成功回调（若请求借口返回新用户数据）
     */
    fun updateUser(user: User, callback: (User) -> Unit) {
        viewModelScope.launch {
            // The callback runs only when the response carries a non-null user.
            RetrofitClient.request(
                scope = this,
                apiCall = { RetrofitClient.apiService.updateUser(user) },
                onSuccess = { response ->
                    // 如果接口返回新的用户数据，执行外部回调
                    response?.data?.let(callback)
                }
            )
        }
    }
}
