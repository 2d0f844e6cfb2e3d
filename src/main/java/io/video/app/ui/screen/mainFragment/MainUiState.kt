/*
 * Holds the main screen's pause flag, fetched record video and prompt visibility.
 */
package io.video.app.ui.screen.mainFragment

import io.video.app.data.model.Video

data class MainUiState(
    val isOnPause: Boolean = false,
    val recordVideo: Video? = null,
    val showPlayRecord: Boolean = true
)
