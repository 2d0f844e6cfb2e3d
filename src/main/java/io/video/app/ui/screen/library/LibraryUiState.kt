/*
 * Single immutable snapshot of the library screen: tag rows, videos, loading flags, the selected
 * top category and ad visibility.
 */
package io.video.app.ui.screen.library

import io.video.app.data.model.TypeList
import io.video.app.data.model.Video

/**
 * Flags default to false and lists to empty, so the default instance is an empty, idle screen.
 */
data class LibraryUiState(
    val typeListArray:List<TypeList> = listOf(), //菜单栏
    val videoList:List<Video> = listOf(), //视频列表
    val isRefreshing:Boolean = false,//是否在下拉刷新中
    val isPageLoading: Boolean = false, //页面loading
    val isMoreLoading: Boolean = false, //加载更多loading
    val isListLoading: Boolean = false, //列表加载loading
    val updateParentIndex: Boolean = false,//是否更新大分类索引
    val parentIndex:Int = 0, //当前大分类索引
    val isEnd: Boolean = false, //是否到底了
    val showOrdinaryAd: Boolean = false, //显示普通广告
    val showAdGlobal: Boolean = false, //显示全局广告
)
