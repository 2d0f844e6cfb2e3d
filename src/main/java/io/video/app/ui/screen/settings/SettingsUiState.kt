/*
 * Immutable snapshot of the settings screen's option values; every field has a default, so an
 * empty constructor yields a complete state.
 */
package io.video.app.ui.screen.settings

/**
 * Of the boolean flags, only hardwareDecoding defaults to true; cacheSize holds preformatted
 * display text rather than a numeric byte count.
 */
data class SettingsUiState(
    val notWifiDownload: Boolean = false,
    val downloadTipsSound: Boolean = false,
    val maxDownLoad: Int = 1,
    val continuousPlay: Boolean = false,
    val hardwareDecoding: Boolean = true,
    val notWifiAutoPlay: Boolean = false,
    val collectionByChasing: Boolean = false,
    val currentIndex: Int = -1,
    val isPip: Boolean = false,
    val cacheSize: String = "0.00 MB"
)
