/*
 * Immutable search-screen state: records, recommendations, candidate videos, the typed key, the
 * clear-mode flag and a recommendation page starting at 1.
 */
package io.video.app.ui.screen.search

import io.video.app.data.model.Search
import io.video.app.data.model.Video

data class SearchUiState(
    val recordList: List<String> = emptyList(),
    val recommendList: List<Search> = emptyList(),
    val candidateList: List<Video> = emptyList(),
    val searchKey: String = "",
    val openClear: Boolean = false,
    val recommendPage: Int = 1
)
