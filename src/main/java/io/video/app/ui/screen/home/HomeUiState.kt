/*
 * Immutable home screen state: a loading flag, the tab types and an interstitial ad timestamp.
 */
package io.video.app.ui.screen.home

import io.video.app.data.model.Type

data class HomeUiState(
    val isLoading: Boolean = false,
    val tabs: List<Type> = emptyList(),
    val showInterstitialAdTime: Long = 0L
)
