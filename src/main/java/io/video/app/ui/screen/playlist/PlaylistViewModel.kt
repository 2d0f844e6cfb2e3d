/*
 * Owns the playlist screen state as a StateFlow, builds the per-tab fragments once on creation,
 * and keeps the search text in step with its clear-button flag.
 */
package io.video.app.ui.screen.playlist

import android.os.Bundle
import androidx.lifecycle.ViewModel
import io.video.app.ui.screen.playlistContentItem.PlaylistContentItemFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PlaylistViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(PlaylistUiState())
    val uiState: StateFlow<PlaylistUiState> = _uiState.asStateFlow()

    init {
        initFragments()
    }

    private fun initFragments() {
        // Each typeList key becomes one content fragment that carries the key under the "type"
        // argument, so fragment i matches tab i.
        val fragments = _uiState.value.typeList.map { key ->
            PlaylistContentItemFragment().apply {
                arguments = Bundle().apply {
                    putString("type", key)
                }
            }
        }
        _uiState.update { it.copy(fragments = fragments) }
    }

    fun updateSearchKey(key: String) {
        _uiState.update {
            // showClearButton follows the text: "a" gives true, and an empty string gives false.
            it.copy(
                searchKey = key,
                showClearButton = key.isNotEmpty()
            )
        }
    }

    fun clearSearchKey() {
        _uiState.update {
            it.copy(searchKey = "", showClearButton = false)
        }
    }
}
