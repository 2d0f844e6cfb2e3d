/*
 * Holds the whole skits screen state as one immutable value: tab types and selected id, loaded
 * videos, paging counters and loading flags.
 */
package io.video.app.ui.screen.skits

import io.video.app.data.model.Type
import io.video.app.data.model.Video

data class SkitsUiState(
    val typeList: List<Type> = emptyList(),
    val typeId: Int = 0,
    val videoList: List<Video> = emptyList(),
    val itemPosition: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 6,
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val isMoreLoading: Boolean = false,
    val isEnd: Boolean = false
)
