/*
 * Holds the paged video screen's state: list type, type id, loaded videos, loading flags and
 * whether paging has ended.
 */
package io.video.app.ui.screen.moreVideo

import io.video.app.data.model.Video

data class MoreVideoUiState(
    val type: Int = 1,    //1 热门,其他 推荐
    val typeId: Int? = null,
    val videoList: List<Video> = emptyList(),
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,
)
