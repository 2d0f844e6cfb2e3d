/*
 * Holds the state of a playlist create-or-edit screen in one StateFlow and changes it only through
 * copy-on-update calls. Calling init with an id loads the saved playlist and its tags, while a
 * null id leaves the state empty for a new playlist. Setters change the title, description, tags
 * and checked videos, and a paged video search fills the picker through searchPage. savePlaylist
 * builds one request from the current state and sends it as an add or an update, depending on
 * whether a playlist was loaded.
 */
package io.video.app.ui.screen.playlistAdd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.model.Video
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import retrofit2.Response

class PlaylistAddViewModel : ViewModel() {

    // プレイリストの全体の状態を管理
    private val _uiState = MutableStateFlow(PlaylistAddUiState())
    /**
     * Read-only view for the UI; collectors see each new copy that update produces.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Next search page to request; initPopup and initSearch reset it to 1, and only a successful
     * search advances it, so a failed page is requested again with the same number.
     */
    private var searchPage: Int = 1
    /**
     * Page size for the paged search only; getCandidateList asks for 10 regardless.
     */
    private var searchPageSize: Int = 8

    /**
     * @param playlistId プレイリストのID
     */
    fun init(playlistId: Int?) {
        // 作成の場合
        if (playlistId == null) return

        // APIを呼び出してプレイリストの詳細を取得
        getPlaylistDetail(playlistId)
    }

    /**
     * プレイリストの詳細を取得
     */
    private fun getPlaylistDetail(playlistId: Int) {
        // If the result or its data is null, the state is left as it was.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.getPlaylistDetail(playlistId) },
            onSuccess = { result ->
                result ?: return@request
                val data = result.data ?: return@request

                // タグを取得
                val tagList = if (!data.tags.isNullOrEmpty()) {
                    // Keeps at most the first five server tags and puts them before the current
                    // list, e.g. "a,b,c,d,e,f" with current ["x"] gives [a,b,c,d,e,x].
                    data.tags.split(",").take(5) + _uiState.value.tagList
                } else {
                    _uiState.value.tagList
                }
                _uiState.update { current ->
                    current.copy(
                        playlist = data,
                        tagList = tagList
                    )
                }
            }
        )
    }

    /**
     * タグを追加
     * @param tag タグ
     */
    fun addTag(tag: String) {
        // Prepends with no duplicate check, so whatever was last in tagList stays last.
        _uiState.update { current ->
            current.copy(
                tagList = listOf(tag) + current.tagList
            )
        }
    }

    /**
     * タイトルを設定
     */
    fun setTitle(title: String) {
        _uiState.update { current ->
            current.copy(title = title)
        }
    }

    /**
     * 説明文を設定
     * @param description 説明文
     */
    fun setDescription(description: String) {
        _uiState.update { current ->
            current.copy(description = description)
        }
    }

    /**
     * タグを削除
     * @param index タグのインデックス
     */
    fun deleteTag(index: Int) {
        // Removes by position; an index outside the list leaves it unchanged.
        _uiState.update { current ->
            current.copy(
                tagList = current.tagList.filterIndexed { i, _ -> i != index }
            )
        }
    }

    /**
     * チェックされた動画を追加
     * @param video 動画
     */
    fun addCheckVideo(video: Video) {
        // Prepends with no id check, so the same video can be added twice.
        _uiState.update { current ->
            current.copy(
                checkVideoList = listOf(video) + current.checkVideoList
            )
        }
    }

    /**
     * チェックされた動画を削除
     */
    fun deleteCheckVideo(video: Video) {
        // Matches on id rather than object equality and removes every entry with that id.
        _uiState.update { current ->
            current.copy(
                checkVideoList = current.checkVideoList.filter { it.id != video.id }
            )
        }
    }

    /**
     * チェックされた動画のリストを設定
     */
    fun setCheckVideoList(checkVideoList: List<Video>) {
        _uiState.update { current ->
            current.copy(
                checkVideoList = checkVideoList
            )
        }
    }

    /**
     * 追加する候補リストを取得
     */
    fun getCandidateList() {
        // A single fixed request (page 1, size 10) that leaves searchPage and the loading flags
        // alone; its list replaces candidateList.
        RetrofitClient.request(
            viewModelScope,
            { RetrofitClient.apiService.search(
                pageSize = 10,
                pid = null,
                typeId = null,
                searchKey = _uiState.value.searchKey,
                page = 1,
            ) },
            { result ->
                result ?: return@request
                val data = result.data ?: return@request

                _uiState.update { current ->
                    current.copy(
                        candidateList = data.list
                    )
                }

            }

        )
    }

    /**
     * Clears the search results, flags and candidates, but keeps searchKey, tags and checked
     * videos.
     */
    fun initPopup(){
        searchPage = 1
        _uiState.update { current ->
            current.copy(
                searchIsMoreLoading = false,
                searchLoading = false,
                searchIsEnd = false,
                searchVideoList = listOf(),
                candidateList = listOf()
            )
        }
    }

    /**
     * 新規検索
     */
    fun initSearch() {
        // Back to page 1 so that onSuccess in search replaces the list instead of appending.
        searchPage = 1
        _uiState.update { current ->
            current.copy(
                searchIsEnd = false,
            )
        }
        search()
    }
    /**
     * さらに読み込む
     */
    fun searchLoadMore() {
        // すでに読み込み中または最後のページの場合はスキップ
        if (_uiState.value.searchIsMoreLoading || _uiState.value.searchIsEnd) return
        // The flag is set before the request and cleared in onComplete, so the guard above blocks
        // a second load-more while one is running.
        _uiState.update { current ->
            current.copy(
                searchIsMoreLoading = true
            )
        }
        // Requests the page that the previous successful search already advanced to.
        search()
    }
    /**
     * 検索値をセット
     */
    fun setSearchKey(searchKey: String) {
        _uiState.update { current ->
            current.copy(
                searchKey = searchKey
            )
        }
    }


    /**
     * 検索
     */
    fun search() {
        // APIを呼び出し
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = {
                RetrofitClient.apiService.search(
                    searchKey = _uiState.value.searchKey,
                    pageSize = searchPageSize,
                    page = searchPage,
                    pid = null,
                    typeId = null,
                )
            },
            onSuccess = { result ->
                // 失敗した場合
                val data = result?.data ?: return@request

                // すでにリストが存在する場合は追加
                val searchVideoList = if (searchPage == 1) {
                    // Page 1 replaces the list; later pages append, e.g. 8 existing items plus a
                    // page of 8 gives 16.
                    data.list
                } else {
                    _uiState.value.searchVideoList + data.list

                }

               _uiState.update { current ->
                    current.copy(
                        searchVideoList = searchVideoList,
                        searchIsEnd = data.isLastPage,
                        candidateList = listOf(),
                    )
               }

                // ページ数を更新
                searchPage += 1
            },
            onComplete = {
                // 終了処理
                _uiState.update { current ->
                    current.copy(
                        searchIsMoreLoading = false,
                        searchLoading = false
                    )
                }
            }
        )
    }


    /**
     * Sends the checked videos, title, description and tags; tags are joined with commas after
     * dropping the last tagList entry, so [a,b,x] becomes "a,b". callback is passed only as
     * onSuccess and receives the response body's code, or null.
     */
    fun savePlaylist(callback: (statusCode: Int?)-> Unit){
        // リストを追加
        val videos = mutableListOf<Map<String, Any>>()
        // Order follows checkVideoList, newest first; a video without an id throws here, and a
        // missing recommendationText becomes an empty string.
        _uiState.value.checkVideoList.forEach { video ->
            videos.add(
                mapOf(
                    "videoId" to video.id!!,
                    "recommendationText" to video.recommendationText.orEmpty()
                )
            )
        }

        // タグ
        val tags = _uiState.value.tagList.dropLast(1).joinToString(",")

        // リクエストを作成
        val addPlaylistTypeReq = ApiService.AddPlaylistType(
            id = _uiState.value.playlist?.id,
            title = _uiState.value.title,
            description = _uiState.value.description,
            tags = tags,
            list = videos
        )

        // APIを呼び出してプレイリストを追加または更新
        val api: suspend  () -> Response<ApiService.ApiResponse<MutableMap<String, Boolean>>> =
            if (addPlaylistTypeReq.id == null) {
                // No loaded playlist id means a new playlist, so the add endpoint is used.
                suspend { RetrofitClient.apiService.addPlaylist(addPlaylistTypeReq) }
            } else {
                // A loaded playlist is updated with the same request, which carries its id.
                suspend { RetrofitClient.apiService.updatePlaylist(addPlaylistTypeReq) }
            }

        // The endpoint is chosen before the request so both paths share one call and one success
        // handler.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = {
                api()
            },
            onSuccess = { callback(it?.code) },
        )
    }

}
