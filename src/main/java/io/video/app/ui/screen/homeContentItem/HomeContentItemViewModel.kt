/*
 * Holds one home content tab's state in a single StateFlow and fills it from several network
 * requests started together, each writing only its own field on success. init stores the tab id,
 * then starts the swiper, hot and recommend loads, plus the paged good list only when the tab id
 * is null. refresh clears the lists, rewinds the good-list paging and reruns init with the stored
 * tab id. loadGoodList is public so the screen can call it again for further pages.
 */
package io.video.app.ui.screen.homeContentItem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HomeContentItemViewModel : ViewModel() {
    /**
     * Every change goes through update with copy, so callbacks from concurrent requests each
     * change only their own fields of the latest state.
     */
    private val _uiState = MutableStateFlow(HomeContentItemUiState())
    val uiState = _uiState.asStateFlow()

    // 首次初始化
    fun init(tabId: Int?) {
        _uiState.update { it.copy(isPageLoading = true, tabId = tabId) }
        loadSwiper()
        loadHotList()
        loadRecommendList()
        if (tabId == null) {
            loadGoodList()
        }
    }

    // 刷新
    fun refresh() {
        // Resetting goodPage to 3 and goodIsEnd makes the next good-list load replace the list
        // rather than append to it; tabId is kept so init reloads the same tab.
        _uiState.update {
            it.copy(
                isRefreshing = true,
                goodPage = 3,
                goodIsEnd = false,
                swiperList = emptyList(),
                hotList = emptyList(),
                recommendList = emptyList(),
                goodList = emptyList()
            )
        }
        // 重新加载所有数据
        init(uiState.value.tabId)
    }

    // 轮播图
    private fun loadSwiper() {
        // The apiCall lambda reads tabId from the current state when the request runs, so it sees
        // the value init has just stored.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getSwiper(uiState.value.tabId, 6) },
            onSuccess = { response ->
                response?.let { response ->
                    response.data?.let { list -> _uiState.update { it.copy(swiperList = list) } }
                }
            }
        )
    }

    // 热播列表
    private fun loadHotList() {
        // Only this request clears isPageLoading and isRefreshing, so the spinner ends when the hot
        // list finishes, whatever the other loads are doing.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getHotList(uiState.value.tabId, 1, 6) },
            onSuccess = { response ->
                response?.let { response ->
                    response.data?.let { pageData -> _uiState.update { it.copy(hotList = pageData.list) } }
                }
            },
            onComplete = {
                _uiState.update { it.copy(
                    isPageLoading = false,
                    isRefreshing = false
                ) }
            }
        )
    }

    // 推荐列表
    private fun loadRecommendList() {
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getRecommendList(uiState.value.tabId, 2, 6) },
            onSuccess = { response ->
                response?.let { response ->
                    response.data?.let { pageData -> _uiState.update { it.copy(recommendList = pageData.list) } }
                }
            }
        )
    }

    // 低俗列表（init 中仅在 tabId 为 null 时加载）
    fun loadGoodList() {
        // Returns early once the last page is reached or while a page is in flight, so repeated
        // triggers do not request the same page twice.
        if (uiState.value.goodIsEnd || uiState.value.goodIsMoreLoading) return
        // Page and size are captured before the request, so the callback works with the page that
        // was asked for even if the state changes meanwhile.
        val goodPage = uiState.value.goodPage
        val goodPageSize = uiState.value.goodPageSize
        _uiState.update { it.copy(goodIsMoreLoading = true) }
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getRecommendList(null, goodPage, goodPageSize) },
            onSuccess = { response ->
                response?.let { response ->
                    response.data?.let { pageData ->
                        val listData = if (goodPage == 3) pageData.list else uiState.value.goodList + pageData.list
                        // Page 3 replaces the list and later pages append to it; paging also stops
                        // at page 6, so at most pages 3 to 6 load, e.g. after page 6 goodIsEnd
                        // becomes true even if the server reports more.
                        val isLastPage = pageData.isLastPage || goodPage >= 6 // 合并判断条件
                        _uiState.update { it.copy(
                            goodList = listData,
                            goodIsEnd = isLastPage,
                            goodPage = goodPage + 1
                        ) }
                    }
                }
            },
            onComplete = { _uiState.update { it.copy(goodIsMoreLoading = false) } }
        )
    }

}
