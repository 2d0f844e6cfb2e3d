/*
 * Keeps the skits screen's state in one StateFlow of SkitsUiState, changed only through update and
 * copy. getTabs selects the first type and loads it; setTypeId, init and refresh reset to page one
 * and reload. getVideoList fetches a page and advances the counter, loadMore appends the next, and
 * the two flag setters edit the video at itemPosition.
 */
package io.video.app.ui.screen.skits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SkitsViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(SkitsUiState()) // 私有可变状态
    val uiState: StateFlow<SkitsUiState> = _uiState.asStateFlow() // 公有不可变状态

    // 重置列表状态并从第一页重新加载视频
    fun init() {
        // Page 1 makes the next answer replace the list rather than append to it; isLoading is
        // cleared again in getVideoList's onComplete.
        _uiState.update { it.copy(videoList =  emptyList(), page = 1, isLoading = true, isEnd = false) }
        getVideoList()
    }

    // 刷新
    fun refresh() {
        // getVideoList's onComplete, reached through init, clears this flag again.
        _uiState.update { it.copy(isRefreshing = true) }
        init()
    }

    // 获取顶部标签
    fun getTabs() {
        RetrofitClient.request(
            viewModelScope,
            {
                RetrofitClient.apiService.getSkitsType()
            },
            { resp ->
                resp?.data?.let { list ->
                    _uiState.update { it.copy(typeList = list, typeId = list[0].id!!)  }
                    getVideoList()
                }
            }
        )
    }

    // 加载更多
    fun loadMore() { // 有更多数据并且加载更多完成后才可以发起请求
        // isMoreLoading stays true until onComplete, so loadMore starts no second request while
        // one is running; isEnd stops requests after the last page.
        if (!_uiState.value.isMoreLoading && !_uiState.value.isEnd) {
            _uiState.update { it.copy(isMoreLoading = true) }
            getVideoList()
        }
    }

    // 获取视频列表
    fun getVideoList() {
        // The type and page asked for; an answer that no longer matches them (a tab switch or a
        // reset came in between) is dropped, so it neither mixes into nor advances the new list.
        val typeId = _uiState.value.typeId
        val page = _uiState.value.page
        RetrofitClient.request(
            viewModelScope,
            {
                RetrofitClient.apiService.getVideoByType(typeId, page, _uiState.value.pageSize)
            },
            { resp ->
                resp?.data?.takeIf { typeId == _uiState.value.typeId && page == _uiState.value.page }?.let { data ->
                    val list = if (_uiState.value.page == 1) data.list else _uiState.value.videoList + data.list
                    // Page 1 replaces the list and later pages append; e.g. after page 1 the
                    // counter is 2, so loadMore asks for page 2, appends it and sets the counter
                    // to 3.
                    _uiState.update { it.copy(videoList = list, page = _uiState.value.page + 1, isEnd = data.isLastPage) }
                }
            },
            onComplete = {
                _uiState.update { it.copy(isRefreshing = false, isLoading = false, isMoreLoading = false) }
            }
        )
    }

    // 设置是否收藏
    fun setIsCollection(isCollection: Boolean) {
        // A new list holding the changed copy is published, so collectors see a new value;
        // itemPosition must be a valid index into the list.
        _uiState.value.videoList.toMutableList().let { list ->
            list[_uiState.value.itemPosition] = list[_uiState.value.itemPosition].copy(isCollection = isCollection)
            _uiState.update { it.copy(videoList = list) }
        }
    }

    // 设置是否追剧
    fun setIsChasing(isChasing: Boolean) {
        // Same copy-and-replace as setIsCollection, for the chasing flag.
        _uiState.value.videoList.toMutableList().let { list ->
            list[_uiState.value.itemPosition] = list[_uiState.value.itemPosition].copy(isChasing = isChasing)
            _uiState.update { it.copy(videoList = list) }
        }
    }

    // 设置分类id
    fun setTypeId(index: Int) {
        // index is a position in typeList; that type's id is what gets stored.
        _uiState.update { it.copy(typeId = _uiState.value.typeList[index].id!!) }
        init()
    }

    // 设置 Item 位置
    fun setItemPosition(position: Int) {
        _uiState.update { it.copy(itemPosition = position) }
    }
}
