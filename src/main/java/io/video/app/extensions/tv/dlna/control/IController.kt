/*
 * Declares the contract for driving a casting renderer: every action names its target device and
 * returns nothing, and outcomes arrive later through the PlayerMonitor given to setPlayMonitor.
 * Query methods such as getVolume, getPositionInfo or getTransportState therefore report through
 * the matching monitor callback instead of a return value.
 */
package io.video.app.extensions.tv.dlna.control

import io.video.app.extensions.tv.cybergarage.upnp.Device

/**
 * Control of a media renderer. Calls return at once; each action is sent to the device in call
 * order, and its result or failure goes to the [PlayerMonitor] (on the controller's thread). A
 * null device fails with onError.
 */
interface IController {
    // 设置投放地址并播放
    fun play(device: Device?, url: String)
    fun pause(device: Device?)
    // 从暂停处（秒）继续播放
    fun resume(device: Device?, pauseTimeSeconds: Int)
    fun stop(device: Device?)
    fun seek(device: Device?, toSeconds: Int)
    fun setMute(device: Device?, mute: Boolean)
    fun getVolume(device: Device?)
    fun getMinVolumeValue(device: Device?)
    fun getMaxVolumeValue(device: Device?)
    fun setVolume(device: Device?, volume: Int)
    fun getMediaDuration(device: Device?)
    fun getPositionInfo(device: Device?)
    fun getTransportState(device: Device?)
    fun setPlayMonitor(monitor: PlayerMonitor)

    /** True from a successful play or resume until a pause or stop, or a transport state that is not playing. */
    fun isPlaying(): Boolean

    interface PlayerMonitor {
        fun onPlay()
        fun onPause()
        fun onStop()
        // 设备自己播放结束（正在播放时查到 STOPPED）
        fun onComplete()
        fun onError(msg: String?)
        fun onMuteStatusChanged(mute: Boolean)
        fun onGetTransportState(state: String?)
        /**
         * Whole seconds; MultiPointController passes 0 when the device reports no usable duration.
         */
        fun onGetMediaDuration(totalTimeSeconds: Int)
        fun onSeekComplete()
        fun onVolumeChanged(current: Int)
        fun onPreparing()
        fun onProgressUpdated(currentTimeSeconds: Int)
        fun onPlayItemChanged()
        fun onGetMaxVolume(max: Int)
        /**
         * The only callback with a default body, so a monitor need not implement it.
         */
        fun onGetMinVolume(min: Int) {}
    }
}
