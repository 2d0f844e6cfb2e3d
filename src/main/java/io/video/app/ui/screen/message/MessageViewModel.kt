/*
 * Keeps one state flow for the message screen and fills it by paging through messages for a single
 * identification. init resets paging and fetches page 1, refresh goes through init, and loadMore
 * fetches the next page. readSysMessage and deleteMessage take a list index, call the server, and
 * patch the list only in their success callbacks.
 */
package io.video.app.ui.screen.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MessageViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(MessageUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Must run before loadMore, since it sets the identification used by every later request.
     */
    fun init(identification: String) {
        _uiState.update {
            it.copy(
                messageList = listOf(),
                isPageLoading = true,
                page = 1,
                identification = identification,
                isEnd = false,
            )
        }
        getMessageList()
    }

    fun refresh() {
        _uiState.update { it.copy(isRefreshing = true) }
        // init resets page to 1, so the result replaces the list; onComplete clears isRefreshing.
        init(_uiState.value.identification)
    }

    /**
     * Also skips during an init or refresh, because getMessageList sets isMoreLoading for every
     * request.
     */
    fun loadMore() {
        if (_uiState.value.isMoreLoading || _uiState.value.isEnd) return
        getMessageList()
    }

    private fun getMessageList() {
        // The request uses this snapshot's page, pageSize and identification, and appends to its
        // list. For example, page 1 returning 10 items gives a list of 10 and page 2, and the next
        // call appends page 2's items.
        val state = _uiState.value
        _uiState.update { it.copy(isMoreLoading = true) }
        RetrofitClient.request(
            viewModelScope,
            {
                RetrofitClient.apiService.getMessageByIdentification(
                    state.page,
                    state.pageSize,
                    state.identification,
                )
            },
            {
                // A null response or data leaves list and page as they were, while onComplete still
                // clears every loading flag.
                it?.data?.let { data ->
                    val newList =
                        if (state.page == 1) data.list else state.messageList + data.list
                    // page advances from the current state, not the snapshot.
                    _uiState.update {
                        it.copy(
                            messageList = newList,
                            page = it.page + 1,
                            isEnd = data.isLastPage,
                        )
                    }
                }
            },
            onComplete = {
                _uiState.update {
                    // Clears all three flags together, ending whichever of init, refresh or
                    // loadMore started the request.
                    it.copy(isMoreLoading = false, isRefreshing = false, isPageLoading = false)
                }
            },
        )
    }

    fun readSysMessage(index: Int) {
        // An already-read message sends no request; index must lie within the current list.
        if (_uiState.value.messageList[index].isRead == true) return
        ApiService.UpdateIsReadType(
            _uiState.value.messageList[index].id!!,
            _uiState.value.identification,
        ).let {
            RetrofitClient.request(
                viewModelScope,
                { RetrofitClient.apiService.updateIsRead(it) },
                {
                    it?.let {
                        // Only a response code of 1 marks the message read; any other code leaves
                        // the list unchanged.
                        if (it.code == 1) {
                            _uiState.update {
                                it.copy(
                                    messageList = it.messageList.toMutableList().apply {
                                        // The change is made on a copy, so the state receives a
                                        // new list instead of an altered one.
                                        this[index] = this[index].copy(isRead = true)
                                    }
                                )
                            }
                        }
                    }
                },
            )
        }
    }

    fun deleteMessage(index: Int) {
        ApiService.UpdateIsReadType(
            _uiState.value.messageList[index].id!!,
            _uiState.value.identification,
        ).let { type ->
            RetrofitClient.request(
                viewModelScope,
                { RetrofitClient.apiService.deleteMessage(type) },
                {
                    // Removes the entry with the id whose delete was started, wherever it now is.
                    _uiState.update {
                        it.copy(
                            messageList = it.messageList.toMutableList().apply {
                                // If no entry has that id, the list stays as it was.
                                this.removeAll { m -> m.id == type.messageId }
                            }
                        )
                    }
                },
            )
        }
    }
}
