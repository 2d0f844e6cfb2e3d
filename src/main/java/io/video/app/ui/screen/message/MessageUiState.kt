/*
 * Holds the message screen's state: the loaded list, three loading flags, the next page to
 * request, the queried identification and whether the last page arrived.
 */
package io.video.app.ui.screen.message

import io.video.app.data.model.Message

data class MessageUiState(
    val messageList: List<Message> = emptyList(),
    val isMoreLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPageLoading: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 10,
    val identification: String = "",
    val isEnd: Boolean = false,
)
