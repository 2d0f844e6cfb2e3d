/*
 * Holds the invited screen's state as a read-only flow that changes only through setIsRefreshing.
 */
package io.video.app.ui.screen.invited

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InvitedViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(InvitedUiState())
    val uiState = _uiState.asStateFlow()

    fun setIsRefreshing(isRefreshing: Boolean) {
        // Setting the same value again emits nothing, since StateFlow ignores values equal to the
        // current one.
        _uiState.update {
            it.copy(
                isRefreshing = isRefreshing
            )
        }
    }
}
