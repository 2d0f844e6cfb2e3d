/*
 * Immutable snapshot of an actor's profile and paged film list, with flags for refresh, load-more,
 * first-page loading and end of list.
 */
package io.video.app.ui.screen.actor

import io.video.app.data.model.Video

data class ActorUiState(
    val actorName: String = "",
    val actorImage: String = "",
    val actorEnName: String = "",
    val actorLabel: String = "",

    // 影片列表
    val videoList: List<Video> = emptyList(),
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val isEnd: Boolean = false,

    // 分页参数
    val page: Int = 1,
    val pageSize: Int = 12,
)
