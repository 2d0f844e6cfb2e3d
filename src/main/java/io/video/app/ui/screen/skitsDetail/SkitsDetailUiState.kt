/*
 * Immutable detail-screen state; the view model replaces it with copies, tracking the previous and
 * current item position as a pair.
 */
package io.video.app.ui.screen.skitsDetail

import io.video.app.data.model.Video

data class SkitsDetailUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val videoId: Int? = null,
    val deviceId: String = "",
    val videoInfo: Video? = null,
    val oldItemPosition: Int = 0,
    val newItemPosition: Int = 0,
    val showAd: Boolean = false,
    val showSelectPopup: Boolean = false
)
