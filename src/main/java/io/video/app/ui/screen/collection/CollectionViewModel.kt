/*
 * Keeps one CollectionUiState built from its defaults and exposes it read-only through uiState, so
 * observers get the tab titles.
 */
package io.video.app.ui.screen.collection

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CollectionViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(CollectionUiState())
    val uiState: StateFlow<CollectionUiState> = _uiState.asStateFlow()
}
