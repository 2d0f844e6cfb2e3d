/*
 * Immutable state for one home tab: swiper, hot, recommend and good video lists, loading and
 * refresh flags, and paging for goodList, which starts at page 3 with 12 items.
 */
package io.video.app.ui.screen.homeContentItem

import io.video.app.data.model.Video

data class HomeContentItemUiState(
    val swiperList: List<Video> = emptyList(),
    val hotList: List<Video> = emptyList(),
    val recommendList: List<Video> = emptyList(),

    val goodList: List<Video> = emptyList(),

    val isPageLoading: Boolean = false,
    val isRefreshing: Boolean = false,

    val goodIsMoreLoading: Boolean = false,
    val goodIsEnd: Boolean = false,
    val goodPage: Int = 3,
    val goodPageSize: Int = 12,

    val tabId: Int? = null
)
