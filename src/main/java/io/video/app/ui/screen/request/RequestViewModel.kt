/*
 * Keeps the request form in a StateFlow that the UI observes and edits field by field, then sends
 * it as a feedback entry. Submitting reads the current snapshot, sets isSubmitting and posts in
 * viewModelScope. The response callback clears the flag, shows the server message and calls
 * onSuccess only on code 1.
 */
package io.video.app.ui.screen.request

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import io.video.app.utils.Util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RequestViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(RequestUiState())
    val uiState: StateFlow<RequestUiState> = _uiState.asStateFlow()

    /**
     * Each setter uses update, so every copy starts from the latest state rather than a stale
     * read.
     */
    fun setName(name: String) { _uiState.update { it.copy(name = name) } }
    fun setDirector(director: String) { _uiState.update { it.copy(director = director) } }
    fun setActor(actor: String) { _uiState.update { it.copy(actor = actor) } }
    fun setProfile(profile: String) { _uiState.update { it.copy(profile = profile) } }
    fun setTypeName(typeName: String) { _uiState.update { it.copy(typeName = typeName) } }

    fun submit(context: Context, onSuccess: () -> Unit) {
        val state = _uiState.value
        // Only an empty name is rejected: a name made of spaces passes, and the other fields may
        // be empty.
        if (state.name.isEmpty()) { Util.showToast(context, "剧名不能为空"); return }
        _uiState.update { it.copy(isSubmitting = true) }
        // Feedback type 2 marks a title request
        val params = ApiService.AddFeedbackType(type = 2, name = state.name, typeName = state.typeName, actor = state.actor, director = state.director, profile = state.profile, identification = Util.getAndroidId(context))
        viewModelScope.launch {
            RetrofitClient.request(this, {
                RetrofitClient.apiService.addFeedback(params)
            }, { response ->
                _uiState.update { it.copy(isSubmitting = false) }
                response?.let {
                    Util.showToast(context, it.message)
                    if (it.code == 1) onSuccess()
                }
            })
        }
    }
}
