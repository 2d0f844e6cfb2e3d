/*
 * Drives the feedback form: the setters and the image upload write into one immutable state
 * exposed as a StateFlow, and submitFeedback reads that state to build its request. submitFeedback
 * sends whatever imageUrl holds at call time, so it does not include a URL from an upload still in
 * flight. The submit outcome stays in state until clearSubmitResult sets it back to null.
 */
package io.video.app.ui.screen.helpFeedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class HelpFeedbackViewModel : ViewModel() {

    /**
     * Every change goes through update with copy, so collectors receive a new state object rather
     * than a mutated one.
     */
    private val _uiState = MutableStateFlow(HelpFeedbackUiState())
    val uiState: StateFlow<HelpFeedbackUiState> = _uiState.asStateFlow()

    fun setMobile(mobile: String) { _uiState.update { it.copy(mobile = mobile) } }
    fun setRecommendations(recommendations: String) { _uiState.update { it.copy(recommendations = recommendations) } }
    fun clearSubmitResult() { _uiState.update { it.copy(submitResult = null) } }

    fun uploadFile(file: File) {
        // isUploading turns true before the request starts and turns false only in onComplete.
        _uiState.update { it.copy(isUploading = true) }
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // The URL is stored only when both the response and its data are non-null; otherwise
        // imageUrl keeps its previous value.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.uploadFile(part) },
            onSuccess = { res ->
                res?.data?.let { url ->
                    _uiState.update { it.copy(imageUrl = url) }
                }
            },
            onComplete = {
                _uiState.update { it.copy(isUploading = false) }
            }
        )
    }

    fun submitFeedback(identification: String) {
        // The snapshot is read once, so edits made after this call are not sent.
        val state = _uiState.value
        val param = ApiService.AddFeedbackType(
            content = state.recommendations,
            mobile = state.mobile,
            images = state.imageUrl,
            type = 1,
            identification = identification
        )
        // submitResult pairs a success flag with the server message: code 1 with message m gives
        // (true, m), and any other code gives (false, m). A null response leaves submitResult
        // unchanged.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.addFeedback(param) },
            onSuccess = {
                it?.let { res ->
                    _uiState.update { s -> s.copy(submitResult = (res.code == 1) to res.message) }
                }
            }
        )
    }
}
