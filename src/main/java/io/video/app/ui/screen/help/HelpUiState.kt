/*
 * Immutable state for the help screen: the tab titles in display order.
 */
package io.video.app.ui.screen.help

data class HelpUiState(
    val tabs: List<String> = listOf("常见问题", "意见反馈")
)
