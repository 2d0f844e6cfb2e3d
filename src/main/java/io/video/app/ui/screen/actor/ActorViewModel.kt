/*
 * Holds the actor screen's state as one immutable ActorUiState in a StateFlow, and replaces it by
 * copy on each change. init must run first, because it stores the actor name that every video
 * request reads. It then starts the detail request and a page-1 video load. refresh restarts
 * paging from page 1 and loadMore asks for the next page. Both go through getVideoList, which
 * replaces or appends the list and advances page.
 */
package io.video.app.ui.screen.actor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ActorViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(ActorUiState())
    val uiState: StateFlow<ActorUiState> = _uiState.asStateFlow()

    fun init(name: String) {
        // The name must be in state before refresh runs, since getVideoList reads actorName from
        // state when the request is made.
        _uiState.update {
            it.copy(actorName = name, isPageLoading = true)
        }
        getActorDetail(name)
        refresh()
    }

    fun refresh() {
        _uiState.update {
            it.copy(videoList = emptyList(), isRefreshing = true, isPageLoading = true, isEnd = false, page = 1)
        }
        getVideoList()
    }

    fun loadMore() {
        // Returns while a next-page load is running or once the last page was reported, so
        // repeated loadMore calls during one load send only one request.
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return
        _uiState.update {
            it.copy(isMoreLoading = true)
        }
        getVideoList()
    }

    private fun getActorDetail(name: String) {
        RetrofitClient.request(viewModelScope, { RetrofitClient.apiService.getActorDetail(name) }, {
            if (it?.data != null) {
                val actor = it.data
                _uiState.update { ui ->
                    ui.copy(
                        actorImage = actor.pic ?: "",
                        actorEnName = "${actor.name} (${actor.en})",
                        actorLabel = "${actor.area} ${actor.sex} ${actor.remarks}"
                    )
                }
            }
        })
    }

    private fun getVideoList() {
        // page is read once here and reused in the callback, so the reply is merged by the page it
        // asked for. Page 1 replaces the list and later pages append: 20 shown plus 20 from page 2
        // gives 40, and page becomes 3.
        val page = _uiState.value.page
        val pageSize = _uiState.value.pageSize
        RetrofitClient.request(viewModelScope, {
            RetrofitClient.apiService.getVideoByActor(_uiState.value.actorName, page, pageSize)
        }, {
            if (it?.data != null) {
                val data = it.data
                val list = if (page == 1) {
                    data.list
                } else {
                    _uiState.value.videoList + data.list
                }
                _uiState.update { ui ->
                    ui.copy(videoList = list, isEnd = data.isLastPage, page = page + 1)
                }
            }
        }, onComplete = {
            _uiState.update {
                // Clears all three loading flags together, because init, refresh and loadMore each
                // raise a different mix of them.
                it.copy(isMoreLoading = false, isRefreshing = false, isPageLoading = false)
            }
        })
    }

}
