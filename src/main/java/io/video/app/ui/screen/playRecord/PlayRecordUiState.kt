/*
 * Immutable state for the play-record screen, holding paging, loading and end flags, edit-mode
 * selection and loaded rows. It is updated through copy.
 */
package io.video.app.ui.screen.playRecord

data class PlayRecordUiState(
    val recordList: List<Map<String,Int>> = ArrayList(),
    val isInit:Boolean = false,
    val page:Int = 1,
    val pageSize:Int = 10,
    val isLoading:Boolean = false,
    val isRefreshing:Boolean = false,

    val isEnd:Boolean = false,
    val deleteIds:List<Int> = listOf(),
    val showEditMode:Boolean = false,
    val data:List<Map<String,Any>> = listOf(),
)
