/*
 * Holds all login and registration screen state in one immutable LoginUiState, exposed read-only
 * as a StateFlow. Each setter replaces a single field by copying the current state. The login and
 * register methods set loading, send their request through RetrofitClient.request in
 * viewModelScope, and pass the response to the caller's callback.
 */
package io.video.app.ui.screen.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.User
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LoginViewModel : ViewModel() {
  /**
   * Only this class writes the mutable flow, and the UI observes uiState.
   */
  private val _uiState = MutableStateFlow(LoginUiState())
  val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

  // region 初始化相关
  fun updateLoginUserName(name: String) {
    // update re-applies the copy if another write changed the value in between, so concurrent
    // field edits are not dropped.
    _uiState.update { it.copy(loginUserName = name) }
  }

  fun updateLoginPassword(password: String) {
    _uiState.update { it.copy(loginPassword = password) }
  }

  fun updateRegisterUserName(name: String) {
    _uiState.update { it.copy(registerUserName = name) }
  }

  fun updateRegisterPassword(password: String) {
    _uiState.update { it.copy(registerPassword = password) }
  }

  fun updateRegisterConfirmedPassword(password: String) {
    _uiState.update { it.copy(registerConfirmedPassword = password) }
  }

  fun updateRegisterQuestion(question: String) {
    _uiState.update { it.copy(registerQuestion = question) }
  }

  fun updateAnswer(answer: String) {
    _uiState.update { it.copy(registerAnswer = answer) }
  }

  fun toggleSavePassword() {
    // Flips the current value; use init to set an absolute value instead.
    _uiState.update { it.copy(savePassword = !it.savePassword) }
  }

  /**
   * Sets savePassword directly from the caller's value, unlike the toggle above.
   */
  fun init(savePassword: Boolean) {
    _uiState.update { it.copy(savePassword = savePassword) }
  }
  // endregion

  // region 界面UI相关
  fun togglePasswordVisibility(type: String) {
    val state = _uiState.value
    // Any type other than the three listed, such as "reset", leaves the state unchanged.
    _uiState.value = when (type) {
      "login" -> state.copy(showLoginPassword = !state.showLoginPassword)
      "register" -> state.copy(showRegisterPassword = !state.showRegisterPassword)
      "registerConfirm" -> state.copy(showRegisterConfirmedPassword = !state.showRegisterConfirmedPassword)
      else -> state
    }
  }

  fun switchMode(isLogin: Boolean) {
    _uiState.update { it.copy(isLoginMode = isLogin) }
  }
  // endregion

  // region 功能相关
  fun login(data: ApiService.LoginType, callback: (response: ApiService.ApiResponse<User>?) -> Unit) {
    // loading is raised before the request starts, and onComplete clears it again.
    _uiState.update { it.copy(loading = true) }
    // The caller's callback runs only from onSuccess, while loading is cleared from onComplete.
    RetrofitClient.request(
      scope = viewModelScope,
      apiCall = { RetrofitClient.apiService.login(data) },
      onSuccess = { callback(it) },
      onComplete = { _uiState.update { it.copy(loading = false) } }
    )
  }

  fun register(
    data: ApiService.RegisterType,
    callback: (response: ApiService.ApiResponse<User>?) -> Unit
  ) {
    // Mirrors login: loading is set first and cleared again in onComplete.
    _uiState.update { it.copy(loading = true) }
    RetrofitClient.request(
      scope = viewModelScope,
      apiCall = { RetrofitClient.apiService.register(data) },
      onSuccess = { callback(it) },
      onComplete = { _uiState.update { it.copy(loading = false) } }
    )
  }
  // endregion
}
