package io.video.app.ui.screen.playDetail

import io.video.app.data.model.Video

/**
 * 播放详情页状态。Times (playPosition, currentPosition, duration, head, tail) are in seconds;
 * brightness is a window brightness in 0..maxBrightness, volume a stream volume in 0..maxVolume.
 */
data class PlayDetailUiState(
    val isLoading: Boolean = false,
    // 页面加载中
    val showLoading: Boolean = false,
    // 播放加载中
    val isPlayLoading: Boolean = false,

    // 视频信息
    val video: Video? = null,
    val playIndex: Int = 0,
    val lineIndex: Int = 0,
    // 新地址开始播放时跳到的位置
    val playPosition: Int = 0,
    val isCollection: Boolean = false,
    val isChasing: Boolean = false,

    // 片头片尾
    val head: Int = 0,
    val tail: Int = 0,
    val skipHeadTail: Boolean = false,

    // 音量与亮度
    val currentVolume: Int = 0,
    val maxVolume: Int = 0,
    val currentBrightness: Float = 0f,
    val maxBrightness: Float = 1f,

    // 播放进度
    val currentPosition: Int = 0,
    val duration: Int = 0,
    val currentSpeed: Float = 1f,
    val isPlay: Boolean = false,
    val isInitPlay: Boolean = false,
    val isTvPlay: Boolean = false,

    // 全屏与锁定
    val isFull: Boolean = false,
    val isLock: Boolean = false,
    val showLockIcon: Boolean = false,
    val showNotFullIcon: Boolean = false,

    // 弹窗
    val showSelectPopup: Boolean = false,
    val showHeadTailPopup: Boolean = false,
    val showSpeedPopup: Boolean = false,
    val showMorePopup: Boolean = false,
    // true：选集播放，false：选集下载
    val isSelectPlay: Boolean = true,
    val showAdTipsBox: Boolean = false,
    val remainingDownloads: Int = 0,

    // 手势："volume"、"brightness"、"left"、"right"
    val eventType: String? = null,
    val isSeekBarTriggered: Boolean = false,
    val isGestureTriggered: Boolean = false,
)
