/*
 * Holds the search screen's state: saved search history, a paged recommendation list and keyword
 * candidates, all published through one StateFlow. Each history change updates the state first,
 * then writes the whole list to SharedPreferences. addRecord, clearRecord and clearAllRecord build
 * on the list already in state, so loadRecord should fill it first. Network calls run through
 * RetrofitClient.request in viewModelScope and change state only when a response carries data.
 */
package io.video.app.ui.screen.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    // Search history is stored as a single ";;"-joined string
    fun loadRecord(context: Context) {
        val sp = context.getSharedPreferences("search", Context.MODE_PRIVATE)
        val recordString = sp.getString("record", "") ?: ""
        // An empty stored value becomes an empty list, because splitting "" would give one blank
        // entry.
        val recordList =
            if (recordString.isEmpty()) {
                emptyList()
            } else {
                recordString.split(";;")
            }
        _uiState.update {
            it.copy(
                recordList = recordList
            )
        }
    }

    private fun saveRecord(context: Context, recordList: List<String>) {
        val sp = context.getSharedPreferences("search", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString("record", recordList.joinToString(";;"))
        edit.apply()
    }

    fun addRecord(context: Context, title: String) {
        // Removing any existing copy before inserting at the front keeps entries unique and newest
        // first, e.g. ["a","b"] plus "b" gives ["b","a"].
        val list = _uiState.value.recordList.toMutableList()
        list.removeAll { it == title }
        list.add(0, title)
        _uiState.update {
            it.copy(recordList = list)
        }
        saveRecord(context, list)
        postSearch(title)
    }

    fun clearRecord(context: Context, index: Int) {
        val list = _uiState.value.recordList.toMutableList()
        // index must be within the current list, or removeAt throws.
        list.removeAt(index)
        _uiState.update {
            it.copy(recordList = list)
        }
        saveRecord(context, list)
    }

    fun clearAllRecord(context: Context) {
        _uiState.update {
            it.copy(recordList = emptyList())
        }
        saveRecord(context, emptyList())
    }

    fun setOpenClear(isOpen: Boolean) {
        _uiState.update {
            it.copy(openClear = isOpen)
        }
    }

    fun getRecommendList() {
        // The page is read before the request, and it advances only when data arrives, so a failed
        // call retries the same page; each result replaces the list rather than appending to it.
        val page = _uiState.value.recommendPage
        RetrofitClient.request(viewModelScope, {
            RetrofitClient.apiService.getSearchList(page, 6)
        }, {
            it?.data?.let { data ->
                _uiState.update {
                    it.copy(recommendList = data.list, recommendPage = page + 1)
                }
            }
        })
    }

    fun getCandidateList(searchKey: String) {
        RetrofitClient.request(viewModelScope, {
            RetrofitClient.apiService.search(null, null, searchKey, 1, 10)
        }, {
            it?.data?.let { data ->
                _uiState.update {
                    // searchKey is stored together with its results, so it only changes when a
                    // response arrives.
                    it.copy(candidateList = data.list, searchKey = searchKey)
                }
            }
        })
    }

    private fun postSearch(keyName: String) {
        // No result callback is given, so the response never touches the UI state.
        RetrofitClient.request(viewModelScope, {
            RetrofitClient.apiService.addSearch(ApiService.AddSearchType(keyName))
        })
    }
}
