/*
 * Holds the play-detail screen's UI state as one immutable PlayDetailUiState in a
 * MutableStateFlow, and each setter swaps in a copy through update. init seeds playback, skip and
 * volume/brightness settings and raises the loading flags, then getVideo fetches the video detail
 * through RetrofitClient.request and merges it in before running the caller's callback. Two
 * coroutine jobs in viewModelScope hide the lock icon and the non-fullscreen icon five seconds
 * after each is shown. The collection and chasing toggles flip the local flag first and then send
 * the request.
 */
package io.video.app.ui.screen.playDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlayDetailViewModel : ViewModel() {
    // 暴露为 StateFlow（只读），确保UI状态的单向响应性
    private val _uiState = MutableStateFlow(PlayDetailUiState())
    val uiState: StateFlow<PlayDetailUiState> = _uiState

    /**
     * Replaces the whole state with a fresh default instance, so the loaded video, indices and
     * every flag set earlier are discarded together.
     */
    fun resetUiState() {
        _uiState.value = PlayDetailUiState()
    }

    fun init(
        id: Int,
        identification: String,
        playIndex: Int,
        playPosition: Int,
        lineIndex: Int,
        head: Int,
        tail: Int,
        skipHeadTail: Boolean,
        maxVolume: Int,
        currentVolume: Int,
        currentBrightness: Float,
        callback: () -> Unit
    ) {
        // Only showLoading is cleared again by a successful getVideo; isLoading and isPlayLoading
        // stay true until something else resets them. lineIndex is not stored here; it is passed
        // on to getVideo, which clamps it before storing.
        _uiState.update {
            it.copy(
                isLoading = true,
                showLoading = true,
                isPlayLoading = true,
                playIndex = playIndex,
                playPosition = playPosition,
                head = head,
                tail = tail,
                skipHeadTail = skipHeadTail,
                currentVolume = currentVolume,
                maxVolume = maxVolume,
                currentBrightness = currentBrightness
            )
        }
        // The caller's callback runs only when the request succeeds with non-null data, so a
        // failed or empty response never invokes it.
        getVideo(id,identification, lineIndex) {
            callback()
        }
    }

    fun getVideo(id: Int,identification: String,lineIndex:Int, callback: () -> Unit) {
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = {
                RetrofitClient.apiService.getVideoDetail(id,identification)
            },
            onSuccess = { response ->
                response?.data?.let { video ->
                    _uiState.update {
                        // lineIndex is clamped to the last available line, e.g. a requested 3 with
                        // two lines in playUrlObj gives 1; with an empty playUrlObj the result is
                        // -1. Null collection or chasing flags from the server become false.
                        it.copy(
                            video = video,
                            showLoading = false,
                            lineIndex = minOf(lineIndex, video.playUrlObj.size - 1),
                            isCollection = video.isCollection ?: false,
                            isChasing = video.isChasing ?: false,
                        )
                    }
                    // Called after the update, so the callback already sees the new video and
                    // clamped lineIndex in uiState.
                    callback()
                }
            }
        )
    }

    fun setCurrentBrightness(currentBrightness: Float) {
        _uiState.update {
            it.copy(
                currentBrightness = currentBrightness
            )
        }
    }

    fun setCurrentVolume(currentVolume: Int) {
        _uiState.update {
            it.copy(
                currentVolume = currentVolume
            )
        }
    }

    fun setCurrentPosition(currentPosition: Int) {
        _uiState.update { it.copy(currentPosition = currentPosition) }
    }

    fun setDuration(duration: Int) {
        _uiState.update { it.copy(duration = duration) }
    }

    fun setIsPlay(isPlay: Boolean) {
        val state = _uiState.value
        // Play/pause changes are dropped until setIsInitPlay(true) has run, so early player
        // callbacks cannot flip isPlay. The check reads the current value outside update.
        if (state.isInitPlay) {
            _uiState.update { it.copy(isPlay = isPlay) }
        }
    }

    fun setIsFull(isFull: Boolean) {
        _uiState.update { it.copy(isFull = isFull) }
    }

    fun setIsLock(isLock: Boolean) {
        _uiState.update { it.copy(isLock = isLock) }
    }

    fun setShowSelectPopup(showSelectPopup: Boolean) {
        _uiState.update { it.copy(showSelectPopup = showSelectPopup) }
    }

    fun setShowHeadTailPopup(showHeadTailPopup: Boolean) {
        _uiState.update { it.copy(showHeadTailPopup = showHeadTailPopup) }
    }

    fun setShowSpeedPopup(showSpeedPopup: Boolean) {
        _uiState.update { it.copy(showSpeedPopup = showSpeedPopup) }
    }

    fun setIsInitPlay(isInitPlay: Boolean) {
        _uiState.update { it.copy(isInitPlay = isInitPlay) }
    }

    fun setShowAdTipsBox(showAdTipsBox: Boolean) {
        _uiState.update { it.copy(showAdTipsBox = showAdTipsBox) }
    }

    fun setIsPlayLoading(isPlayLoading: Boolean) {
        _uiState.update { it.copy(isPlayLoading = isPlayLoading) }
    }

    fun setShowMorePopup(showMorePopup: Boolean) {
        _uiState.update { it.copy(showMorePopup = showMorePopup) }
    }

    fun setIsTvPlay(isTvPlay: Boolean) {
        _uiState.update { it.copy(isTvPlay = isTvPlay) }
    }

    fun setIsCollection(isCollection: Boolean) {
        _uiState.update { it.copy(isCollection = isCollection) }
    }

    fun setIsChasing(isChasing: Boolean) {
        _uiState.update { it.copy(isChasing = isChasing) }
    }

    /**
     * Handle of the pending auto-hide coroutine; at most one is kept, since starting a new timer
     * cancels the previous one.
     */
    private var hideLockIconJob: Job? = null

    fun setShowLockIcon(showLockIcon: Boolean) {
        // Showing the icon restarts the five-second countdown, while hiding it leaves any running
        // timer alone.
        if (showLockIcon) {
            startHideLockIconTimer()
        }
        _uiState.update { it.copy(showLockIcon = showLockIcon) }
    }

    // 开始隐藏锁定图标标定的计时器
    fun startHideLockIconTimer() {
        //取消之前的计时器
        cancelHideLockIconTimer()

        //启动新的计时器
        hideLockIconJob = viewModelScope.launch {
            // Suspends for 5000 ms; cancellation during this delay stops the coroutine before it
            // hides the icon.
            delay(5000)
            // Passing false hides the icon without starting another timer, so the countdown does
            // not loop.
            setShowLockIcon(false)
        }
    }

    // 取消隐藏锁定图标的计时器
    fun cancelHideLockIconTimer() {
        hideLockIconJob?.cancel()
        // Clearing the reference makes a repeated cancel a no-op.
        hideLockIconJob = null
    }

    private var hideNotFullIconJob: Job? = null

    /**
     * Same scheme as the lock icon: showing restarts a five-second timer in hideNotFullIconJob
     * that calls this method with false.
     */
    fun setShowNotFullIcon(showNotFullIcon: Boolean) {
        if (showNotFullIcon) {
                startHideNotFullIconTimer()
        }
        _uiState.update { it.copy(showNotFullIcon = showNotFullIcon) }
    }

    // 开始隐藏非全屏图标标定的计时器
    fun startHideNotFullIconTimer() {
        //取消之前的计时器
        cancelHideNotFullIconTimer()

        //启动新的计时器
        hideNotFullIconJob = viewModelScope.launch {
            delay(5000)
            setShowNotFullIcon(false)
        }
    }

    // 取消隐藏非全屏图标的计时器
    fun cancelHideNotFullIconTimer() {
        hideNotFullIconJob?.cancel()
        hideNotFullIconJob = null
    }

    fun setSkipHeadTail(skipHeadTail: Boolean) {
        _uiState.update { it.copy(skipHeadTail = skipHeadTail) }
    }

    fun setHead(progress: Int) {
        _uiState.update { it.copy(head = progress) }
    }

    fun setPlayPosition(playPosition: Int) {
        _uiState.update {
            it.copy(
                playPosition = playPosition
            )
        }
    }

    /**
     * Replaces the url of entry playIndex in line lineIndex, e.g. lineIndex 1 and playIndex 4
     * change playUrlObj[1].list[4] only. Because the state is immutable, the entry, that line's
     * list, the line list and the video are each rebuilt by copying. It needs a loaded video and
     * both indices in range, otherwise !! or the list indexing throws.
     */
    fun setPlayUrl(url: String) {
        val lineIndex = _uiState.value.lineIndex;
        val playIndex = _uiState.value.playIndex;
        _uiState.update { state ->
            state.copy(
                video = state.video!!.let { video ->
                    val updatedLine = video.playUrlObj[lineIndex].list.toMutableList().also { list ->
                        list[playIndex] = list[playIndex].copy(url = url)
                    }.let { list ->
                        video.playUrlObj.toMutableList().also { lineList ->
                            lineList[lineIndex] = lineList[lineIndex].copy(list = list)
                        }
                    }
                    // Every other line and entry keeps its original objects; only the path down to
                    // the changed entry is new.
                    video.copy(playUrlObj = updatedLine)
                }
            )
        }
    }

    fun setRemainingDownloads(remainingDownloads: Int) {
        _uiState.update { it.copy(remainingDownloads = remainingDownloads) }
    }

    fun setTail(progress: Int) {
        _uiState.update { it.copy(tail = progress) }
    }

    fun setIsSelectPlay(isSelectPlay: Boolean) {
        // Whatever the argument, the select popup is opened as well.
        _uiState.update { it.copy(showSelectPopup = true, isSelectPlay = isSelectPlay) }
    }

    fun setPlayIndex(playIndex: Int) {
        _uiState.update { it.copy(playIndex = playIndex) }
    }

    fun setLineIndex(lineIndex: Int) {
        _uiState.update { it.copy(lineIndex = lineIndex) }
    }

    fun setEventType(eventType: String?) {
        _uiState.update { it.copy(eventType = eventType) }
    }

    fun setIsSeekBarTriggered(isSeekBarTriggered: Boolean) {
        _uiState.update { it.copy(isSeekBarTriggered = isSeekBarTriggered) }
    }

    fun setIsGestureTriggered(isGestureTriggered: Boolean) {
        _uiState.update { it.copy(isGestureTriggered = isGestureTriggered) }
    }

    fun setCurrentSpeed(currentSpeed: Float) {
        _uiState.update { it.copy(currentSpeed = currentSpeed) }
    }


    fun updateCollection(collectionByChasing: Boolean){
        // Needs a loaded video; the !! throws a NullPointerException otherwise. The local flag is
        // flipped before the request, so the UI changes without waiting for the server.
        val id = _uiState.value.video?.id!!;
        setIsCollection(!_uiState.value.isCollection)
        // On success only a Boolean true under "isCollection" counts as collected. When
        // collectionByChasing is set and the server reports collected, updateChasing is also
        // called, which flips chasing locally and sends its own request.
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.updateCollectionVideo(
                ApiService.UpdateUserVideoType(id)
            ) },
            onSuccess = { response ->
                response?.data?.let { result ->
                    val isCollection = result["isCollection"] == true
                    // 同时收藏追剧
                    if(collectionByChasing && isCollection){
                        // Reads the current chasing flag. When already chasing, the lambda returns
                        // and no chasing request is sent.
                        if(_uiState.value.isChasing){
                            return@request
                        }
                    // 避免和接口重复操作
                        updateChasing();
                    }
                }
            }
        )
    }

    fun updateChasing(){
        // Like updateCollection, it flips isChasing locally before sending. No onSuccess is given,
        // so the server's answer is never merged back into the state.
        val id = _uiState.value.video?.id!!;
        setIsChasing(!_uiState.value.isChasing)
        RetrofitClient.request(
            scope = viewModelScope,
            apiCall = { RetrofitClient.apiService.updateChasingVideo(
                ApiService.UpdateUserVideoType(id)
            ) }
        )
    }

}
