/*
 * Applies each emitted PlayDetailUiState to the detail screen in full, working through the
 * fragment it holds: it sets view visibility, text and seek bars, drives the fragment's ExoPlayer,
 * stores head/tail settings and the play record, applies window brightness and system volume, and
 * opens popups. It keeps no state of its own, so every emission rewrites everything, including the
 * preference write, the volume and brightness calls and, while paused, the native ad request.
 * Order matters in places: the play URL is compared and updated before play or pause is issued,
 * and the skip-tail seek runs before the play/pause branch.
 */
package io.video.app.ui.screen.playDetail

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import io.video.app.R
import io.video.app.utils.Util
import kotlinx.coroutines.flow.FlowCollector

class PlayDetailStateCollector(var fragment: PlayDetailFragment):FlowCollector<PlayDetailUiState>{
    /**
     * Touches views on every call, so the flow must be collected on the main thread; side effects
     * such as the preference write and setSystemVolume repeat on each emission, not only when
     * their fields change.
     */
    override suspend fun emit(state: PlayDetailUiState) {
        // 长视频封面
        fragment.binding.notFullPlayMask.visibility = if (state.isInitPlay) View.GONE else View.VISIBLE
        // 页面加载中
        fragment.binding.pageLoadingBox.visibility = if (state.showLoading) View.VISIBLE else View.GONE
        // 视频名称
        fragment.binding.fullVideoName.text = state.video?.name
        // 广告提示
        fragment.binding.adTipsBox.visibility = if (state.showAdTipsBox) View.VISIBLE else View.GONE
        // 播放加载中
        fragment.binding.detailLoadingBox.visibility = if (state.isPlayLoading) View.VISIBLE else View.GONE
        // 头尾秒数
        fragment.binding.headDurationText.text = state.head.toString() + " s"
        // Head and tail are whole seconds shown with a suffix, e.g. head 15 gives "15 s".
        fragment.binding.tailDurationText.text = state.tail.toString() + " s"
        // 头尾进度条
        fragment.binding.headSeekBar.progress = state.head
        fragment.binding.tailSeekBar.progress = state.tail
        // 读取结果未被使用
        fragment.headTailSharedPreferences.getInt("${fragment.id}_tail", 0)
        // 去除头尾配置
        fragment.binding.headTailSwitch.isChecked = state.skipHeadTail
        // 头尾信息保存到 sp
        fragment.headTailSharedPreferences.edit().apply {
            // Head, tail and the skip flag are stored under the video id. apply() writes in the
            // background without blocking this collector.
            this.putInt("${state.video?.id}_head", state.head)
            this.putInt("${state.video?.id}_tail", state.tail)
            this.putBoolean("${state.video?.id}_skip_head_tail", state.skipHeadTail)
            this.apply()
        }
        // 跳过片尾：到达片尾位置时直接跳到结尾
        if (state.skipHeadTail && state.duration > 0 && state.currentPosition < state.duration &&
            state.currentPosition + state.tail >= state.duration) {
            // Ends the episode as the player's own end does. Without a next episode the position
            // is set to the duration and playback pauses there, so pressing play afterwards takes
            // the seek-to-start branch below.
            if (!fragment.endPlay()) fragment.exoPlayer.seekTo(state.duration * 1000L)
        }
        // 路线切换
        fragment.binding.lineSelect.setSelection(state.lineIndex)
        // The filled heart marks a collected video and the outline marks one that is not.
        fragment.binding.collectionIcon.setImageResource(if (state.isCollection) R.drawable.icon_heart_filled else R.drawable.icon_heart)
        /*
        * 播放器切换 url 的逻辑
        * 判断当前播放器中的播放地址是不是视频地址，如果不是则更新，如果是则跳过
        * */
        val exoPlayerUrl = fragment.exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString()
        // The ?. chain guards only null values; lineIndex and playIndex must lie inside their
        // lists, since List.get throws for an out-of-range index.
        val playUrl = state.video?.playUrlObj?.get(state.lineIndex)?.list?.get(state.playIndex)?.url
        if (exoPlayerUrl != playUrl) {fragment.updatePlayUrl(playUrl)}
        // 视频名称或集数
        val name = state.video?.playUrlObj?.get(state.lineIndex)?.list?.get(state.playIndex)?.name
        fragment.binding.fullVideoText.text = name
        // 设置选择器触发播放的索引和适配器
        fragment.playSelectAdapter.setCurrentIndex(state.playIndex)
        fragment.bottomSelectAdapter.setCurrentIndex(state.playIndex)
        fragment.playSelectAdapter.submitList(state.video?.playUrlObj?.get(state.lineIndex)?.list)
        fragment.bottomSelectAdapter.submitList(state.video?.playUrlObj?.get(state.lineIndex)?.list)
        // 播放暂停按钮
        fragment.binding.notFullPlayIcon.visibility = if (state.isPlay) View.GONE else View.VISIBLE
        fragment.binding.notFullPauseIcon.visibility = if (state.isPlay) View.VISIBLE else View.GONE
        fragment.binding.fullPlayIcon.visibility = if (state.isPlay) View.GONE else View.VISIBLE
        fragment.binding.fullPauseIcon.visibility = if (state.isPlay) View.VISIBLE else View.GONE
        // currentPosition and duration are in seconds, as the seekTo(duration * 1000L) above
        // shows; at the end, e.g. position 1200 of 1200, pressing play only seeks to 0 and does
        // not call play().
        if (state.isPlay) {
            if (state.currentPosition == state.duration) {
                // 到达末尾后播放按钮 seek to 开头
                fragment.exoPlayer.seekTo(0L)
            }else{
                fragment.exoPlayer.play()
            }
        } else {
            // Runs on every emission while isPlay is false, so getNativeAd is called again on each
            // paused update.
            fragment.exoPlayer.pause()
            // 暂停时获取原生广告
            fragment.getNativeAd()
        }
        // 当前进度
        fragment.binding.notFullNowTime.text = Util.formatPlayDuration(state.currentPosition)
        fragment.binding.fullNowTime.text = Util.formatPlayDuration(state.currentPosition)
        // 新的进度条
        fragment.binding.notFullSeekBar.progress = state.currentPosition
        fragment.binding.fullSeekBar.progress = state.currentPosition
        // 二级缓存进度
        fragment.binding.notFullSeekBar.setSecondaryProgress(fragment.exoPlayer.bufferedPosition.div(1000).toInt())
        fragment.binding.fullSeekBar.setSecondaryProgress(fragment.exoPlayer.bufferedPosition.div(1000).toInt())
        // 快进时间
        fragment.binding.detailFastText.text = Util.formatPlayDuration(state.currentPosition)
        // 保存播放记录
        // 如果播放进度不是 0 且视频信息已加载，则保存本地记录
        if (state.currentPosition != 0 && fragment.viewModel.uiState.value.video != null) {
            Util.savePlayRecord(
                fragment.requireContext(),
                id = fragment.viewModel.uiState.value.video?.id!!,
                typeId = fragment.viewModel.uiState.value.video?.typeId!!,
                typeId1 = fragment.viewModel.uiState.value.video?.typeId1!!,
                lineIndex = fragment.viewModel.uiState.value.lineIndex,
                playIndex = fragment.viewModel.uiState.value.playIndex,
                seekTime = state.currentPosition
            )
        }
        // 总时长
        fragment.binding.notFullMaxTime.text = Util.formatPlayDuration(state.duration)
        fragment.binding.fullMaxTime.text = Util.formatPlayDuration(state.duration)
        // Both bars share the second scale, with max equal to the duration.
        fragment.binding.notFullSeekBar.max = state.duration
        fragment.binding.fullSeekBar.max = state.duration
        // 锁定按钮状态
        fragment.binding.unlockIcon.visibility = if (state.isLock) View.GONE else View.VISIBLE
        fragment.binding.lockIcon.visibility = if (state.isLock) View.VISIBLE else View.GONE
        // 隐藏锁定盒子
        fragment.binding.lockBox.visibility = if (state.showLockIcon && state.isFull) View.VISIBLE else View.GONE
        // 非全屏图标是否展现
        val showNotFullIcon = !state.isFull && state.showNotFullIcon
        fragment.binding.notFullIconBox.visibility = if (showNotFullIcon) View.VISIBLE else View.GONE
        // 全屏控制图标是否展现
        val showFullIcon = state.isFull && state.showLockIcon && !state.isLock
        fragment.binding.fullIconBox.visibility = if (showFullIcon) View.VISIBLE else View.GONE
        // 简介款隐藏
        fragment.binding.tabBox.visibility = if (state.isFull) View.GONE else View.VISIBLE
        // 改变全屏布局
        if (state.isFull) {
            // Full screen fills the parent with no padding and forces landscape; the other branch
            // restores a 245 dp box with 30 dp top padding and lets the system choose orientation.
            fragment.binding.videoBox.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            fragment.binding.videoBox.setPadding(0, 0, 0, 0)
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Util.enterFullScreen(fragment.requireActivity())
        }else{
            fragment.binding.videoBox.layoutParams.height = Util.dpToPx(245, fragment.requireContext())
            fragment.binding.videoBox.setPadding(0, Util.dpToPx(30, fragment.requireContext()), 0, 0)
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            Util.exitFullScreen(fragment.requireActivity())
        }
        // 系统亮度
        fragment.binding.morePopupBrightnessSeekBar.progress = (state.currentBrightness * 100f / state.maxBrightness).toInt()
        // 自定义亮度长度
        val brightnessBoxWidth: Float = 125f // 亮度盒子宽度
        val brightnessProportion: Float = (state.currentBrightness / state.maxBrightness) // 亮度比例
        val brightnessWidth: Float = (brightnessProportion * brightnessBoxWidth)
        // The bar is that proportion of a 125 dp box, e.g. half brightness gives 62.5 dp, cut to
        // 62 before conversion to pixels.
        fragment.binding.topBrightness.layoutParams.width = Util.dpToPx(brightnessWidth.toInt(), fragment.requireContext())
        fragment.binding.topBrightness.requestLayout()
        // 应用亮度设置
        Util.setWindowBrightness(fragment.requireActivity(),state.currentBrightness)
        // 系统音量
        fragment.binding.morePopupVolumeSeekBar.progress = (state.currentVolume * 100f / state.maxVolume).toInt()
        // 自定义音量条
        val volumeBoxWidth: Float = 125f // 音量盒子宽度
        // toFloat keeps the ratio fractional; with 7 of 15, 125 × 0.467 ≈ 58 dp, while integer
        // division would give 0.
        val volume: Int = (volumeBoxWidth * (state.currentVolume.toFloat() / state.maxVolume)).toInt()
        fragment.binding.topVolume.layoutParams.width = Util.dpToPx(volume, fragment.requireContext())
        fragment.binding.topVolume.requestLayout()
        // 应用音量设置
        Util.setSystemVolume(fragment.requireContext(), state.currentVolume)
        // 下载选集部分
        fragment.binding.downloadTips.visibility = if (state.isSelectPlay) View.GONE else View.VISIBLE
        // In selection mode the title reads 选集 (episodes) and the download tip is hidden;
        // otherwise the sheet acts as the download list titled 下载.
        fragment.binding.bottomSelectTitleText.text = if (state.isSelectPlay) "选集" else "下载"
        // 触摸监听
        // 右侧音量
        fragment.binding.topVolumeBox.visibility = if (state.isGestureTriggered && state.eventType == "volume") View.VISIBLE else View.GONE
        // 右侧亮度
        fragment.binding.topBrightnessBox.visibility = if (state.isGestureTriggered && state.eventType == "brightness") View.VISIBLE else View.GONE
        // 快进
        fragment.binding.detailFastLeftIcon.visibility = if (state.isGestureTriggered && state.eventType == "left") View.VISIBLE else View.GONE
        fragment.binding.detailFastRightIcon.visibility = if (state.isGestureTriggered && state.eventType == "right") View.VISIBLE else View.GONE
        // The seek box appears for either direction, while the two arrow icons above pick the
        // side.
        fragment.binding.detailFastBox.visibility = if (state.isGestureTriggered && (state.eventType == "right" || state.eventType == "left")) View.VISIBLE else View.GONE
        // 选集
        if (state.showSelectPopup) {
            // In full screen episodes open in the side popup, otherwise in the bottom sheet; each
            // close callback clears the flag through the view model, and while the flag stays true
            // openPopup is called again on each emission.
            if (state.isFull) {fragment.selectPopup.openPopup(direction = "right") {fragment.viewModel.setShowSelectPopup(false)}} else {fragment.bottomSelectPopup.openPopup { fragment.viewModel.setShowSelectPopup(false) }}
        }
        // 倍速
        if (state.showSpeedPopup) {fragment.speedPopup.openPopup(direction = "right") {fragment.viewModel.setShowSpeedPopup(false)}}
        // 片头片尾
        if (state.showHeadTailPopup) {fragment.headTailPopup.openPopup(direction = "right") {fragment.viewModel.setShowHeadTailPopup(false)}}
        // 更多
        if (state.showMorePopup) {fragment.morePopup.openPopup(direction = "right") {fragment.viewModel.setShowMorePopup(false)}}
    }
}
