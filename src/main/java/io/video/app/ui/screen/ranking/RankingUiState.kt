/*
 * Holds the ranking screen's tabs, selected time range and loading flag.
 */
package io.video.app.ui.screen.ranking

import io.video.app.data.model.Type

data class RankingUiState(
    val tabs: List<Type> = emptyList(),
    val timeRange: String = "day",
    val isLoading: Boolean = false
)
