/*
 * Immutable screen state holding only whether a pull-to-refresh is running.
 */
package io.video.app.ui.screen.invited

data class InvitedUiState(
    val isRefreshing: Boolean = false
)
