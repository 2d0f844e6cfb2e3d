/*
 * Holds the playlist screen state, with defaults for four tabs whose labels pair with the typeList
 * keys by position; fragments stays empty until the ViewModel fills it.
 */
package io.video.app.ui.screen.playlist

import androidx.fragment.app.Fragment
import io.video.app.data.model.Type

data class PlaylistUiState(
    val tabs: List<Type> = listOf(
        Type(name = "推荐"),
        Type(name = "最新"),
        Type(name = "热门"),
        Type(name = "收藏"),
    ),
    val typeList: List<String> = listOf("recommend", "new", "hot", "collection"),
    val fragments: List<Fragment> = emptyList(),
    val searchKey: String = "",
    val showClearButton: Boolean = false,
)
