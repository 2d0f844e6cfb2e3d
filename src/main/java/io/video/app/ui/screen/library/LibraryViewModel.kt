/*
 * Drives a filterable, paged video library screen and publishes all of its state through one state
 * flow. Loading is a chain: getParentType fetches the parent row, its success starts
 * getLibraryType for the filter rows, and that success starts getVideoList for the first page. A
 * private params map holds the current filters and the next page number, and the filter setters,
 * loadMore and getVideoList all share it. init and refresh reset params and restart the chain.
 */
package io.video.app.ui.screen.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Type
import io.video.app.data.model.TypeList
import io.video.app.data.model.Video
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LibraryViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(LibraryUiState())
    val uiState: StateFlow<LibraryUiState> = _uiState.asStateFlow()

    // Params
    private val params = mutableMapOf<String, Any?>(
        "pid" to null,
        "typeId" to null,
        "lang" to null,
        "area" to null,
        "year" to null,
        "sort" to null,
        "page" to 1,
        "pageSize" to 12
    )

    fun initParams() {
        params["pid"] = null
        params["typeId"] = null
        params["lang"] = null
        params["area"] = null
        params["year"] = null
        params["sort"] = null
        params["page"] = 1
    }

    fun init(showOrdinaryAd: Boolean, showAdGlobal: Boolean) {
        // The ad flags stored here are read later by getVideoList when it decides whether to
        // append an ad entry.
        _uiState.update { it.copy(isPageLoading = true, showOrdinaryAd = showOrdinaryAd, showAdGlobal = showAdGlobal) }
        initParams()
        getParentType()
    }

    fun refresh() {
        // parentIndex goes back to 0 because initParams clears pid, which matches the parent row's
        // first entry.
        _uiState.update { it.copy(isRefreshing = true, isPageLoading = true, parentIndex = 0, isEnd = false) }
        initParams()
        getParentType()
    }

    fun setUpdateParentIndex(isUpdate: Boolean) {
        _uiState.update { it.copy(updateParentIndex = isUpdate) }
    }

    /**
     * Row 0 is the parent row. Choosing an entry there clears every filter, cuts typeListArray
     * down to that row and reloads the filter rows, which then fetch videos. Any other row sets
     * only the filter named by its key and reloads from page 1.
     */
    fun setLibraryType(row: Int, index: Int) {
        if (row == 0) {
            initParams()
            // This throws if the parent row has not loaded yet, because typeListArray is empty
            // until then.
            val parentType = _uiState.value.typeListArray[0]
            params["pid"] = parentType.list[index].id
            _uiState.update {
                it.copy(typeListArray = mutableListOf(parentType), videoList = emptyList(), isPageLoading = true, parentIndex = index, isEnd = false)
            }
            getLibraryType(params["pid"] as Int?)
        } else {
            val key = _uiState.value.typeListArray[row].key
            if (key == "typeId") {
                params[key] = _uiState.value.typeListArray[row].list[index].id
            } else {
                val name = _uiState.value.typeListArray[row].list[index].name
                // The catch-all entry that the loaders put at position 0 clears this filter rather
                // than setting it.
                params[key] = if (name == "全部") null else name
            }
            params["page"] = 1
            _uiState.update { it.copy(videoList = emptyList(), isListLoading = true, isEnd = false) }
            getVideoList()
        }
    }

    fun getParentType() {
        RetrofitClient.request(
            viewModelScope,
            apiCall = { RetrofitClient.apiService.getParentType() },
            onSuccess = { response ->
                response?.data?.let {
                    val types = it.toMutableList()
                    // The prepended name-only entry gives the parent row a "no parent" choice.
                    // That matches the getLibraryType(null) call below, which requests rows
                    // without a pid.
                    types.add(0, Type(name = "全部"))
                    _uiState.update { state -> 
                        state.copy(typeListArray = listOf(TypeList(list = types, key = "pid")))
                    }
                    getLibraryType(null)
                }
            }
        )
    }

    fun getLibraryType(pid: Int?) {
        RetrofitClient.request(
            viewModelScope,
            apiCall = { RetrofitClient.apiService.getLibraryType(pid) },
            onSuccess = { response ->
                response?.data?.let { typeBeanList ->
                    val filteredList = typeBeanList.filter { it.list.isNotEmpty() }.map {
                        // This adds the entry in place to the list from the response, so the
                        // response's own lists are changed.
                        it.list.add(0, Type(name = "全部"))
                        it
                    }
                    // The new rows are appended to the current array, so this relies on the caller
                    // having left only the parent row there. Two overlapping calls would add the
                    // rows twice.
                    val newArray = _uiState.value.typeListArray.toMutableList()
                    newArray.addAll(filteredList)
                    _uiState.update { it.copy(typeListArray = newArray, updateParentIndex = true) }
                    getVideoList()
                }
            }
        )
    }

    fun loadMore() {
        if (!_uiState.value.isMoreLoading && !_uiState.value.isEnd) {
            // Page 1 means the first page for the current filters is still loading, so loadMore
            // waits. After that first page succeeds, page is 2 and the next call fetches page 2.
            if (params["page"] as Int != 1) {
                _uiState.update { it.copy(isMoreLoading = true) }
                getVideoList()
            }
        }
    }

    fun getVideoList() {
        RetrofitClient.request(
            viewModelScope,
            apiCall = { 
                RetrofitClient.apiService.getLibraryList(
                    pid = params["pid"],
                    typeId = params["typeId"],
                    lang = params["lang"],
                    area = params["area"],
                    year = params["year"],
                    sort = params["sort"],
                    page = params["page"] as Int,
                    pageSize = params["pageSize"] as Int
                )
            },
            onSuccess = { response ->
                response?.data?.let { pageList ->
                    val newList = if (params["page"] == 1) pageList.list else _uiState.value.videoList + pageList.list
                    
                    // Handle AD if needed
                    var updatedList = newList
                    // A placeholder video named "nativeAd" goes after each non-empty page. Later
                    // pages are appended to the existing list, so every earlier marker stays, and
                    // there ends up one per page.
                    if (_uiState.value.showOrdinaryAd && _uiState.value.showAdGlobal && pageList.list.isNotEmpty()) {
                        val adVideo = Video(name = "nativeAd")
                        updatedList = newList.toMutableList()
                        updatedList.add(adVideo)
                    }
                    
                    val isEnd = pageList.isLastPage
                    // The page number only moves forward on success.
                    params["page"] = params["page"] as Int + 1
                    
                    _uiState.update { it.copy(videoList = updatedList, isEnd = isEnd) }
                }
            },
            onComplete = {
                _uiState.update { 
                    // All four loading flags are cleared together here, whichever of refresh,
                    // init, a filter change or loadMore started the request.
                    it.copy(
                        isRefreshing = false, 
                        isPageLoading = false, 
                        isMoreLoading = false, 
                        isListLoading = false
                    ) 
                }
            }
        )
    }
}
