/*
 * ViewModel that keeps `SkitsDetailSelectUiState` in a `StateFlow` and pages the first play line's
 * episodes into `playList`. `init` stores the video and loads the next page. `refresh` resets
 * page, list and selection, then reloads. Each `loadVideos` call adds one `pageSize` slice and
 * advances `page`. Updates use `compareAndSet` retry loops, so a copy built from a stale value is
 * rebuilt from the newest state.
 */
package io.video.app.ui.screen.skitsDetailSelect

import androidx.lifecycle.ViewModel
import io.video.app.data.model.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.min

class SkitsDetailSelectViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(SkitsDetailSelectUiState())
    val uiState: StateFlow<SkitsDetailSelectUiState> = _uiState

    fun init(video: Video) {
        while (true) {
            val prevState = _uiState.value
            val nextState = prevState.copy(video = video)
            if (_uiState.compareAndSet(prevState, nextState)) {
                loadVideos()
                break
            }
        }
    }

    fun refresh() {
        while (true) {
            val prevState = _uiState.value
            val nextState = prevState.copy(page = 1, playList = emptyList(), currentIndex = -1)
            if (_uiState.compareAndSet(prevState, nextState)) {
                loadVideos()
                break
            }
        }
    }

    fun loadVideos() {
        _uiState.value.video?.let {
            // Only the first play line is paged; other lines are ignored.
            val playLine = it.playUrlObj[0]
            val page = _uiState.value.page
            val pageSize = _uiState.value.pageSize
            // For example, page 2 with pageSize 8 gives start 8; with 13 episodes, end is min(16,
            // 13) = 13, so items 8 to 12 are appended and page becomes 3.
            val start = (page - 1) * pageSize
            // Once start reaches the list size nothing is changed, so further calls past the end
            // leave the state as it is.
            if (start < playLine.list.size) {
                val end = min(page * pageSize, playLine.list.size)
                val list = playLine.list.subList(start, end)
                val newList =
                    if (page == 1) list else _uiState.value.playList + list
                while (true) {
                    val prevState = _uiState.value
                    val nextState = prevState.copy(page = page + 1, playList = newList)
                    if (_uiState.compareAndSet(prevState, nextState)) {
                        break
                    }
                }
            }
        }
    }

    fun setCurrentIndex(index: Int) {
        while (true) {
            val prevState = _uiState.value
            val nextState = prevState.copy(currentIndex = index)
            if (_uiState.compareAndSet(prevState, nextState)) {
                break
            }
        }
    }
}
