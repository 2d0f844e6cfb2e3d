/*
 * Drives DLNA casting through a shared device-manager singleton and one controller per Tv
 * instance. startSearch clears the selected device and stops any running discovery. Then, 500 ms
 * later on the main looper, it starts a new discovery whose listener hands device lists to the
 * caller. init stores the chosen device in the manager, then starts playback and seeks. Every
 * playback, volume and query method reads currentDevice from the manager at call time and forwards
 * it to the controller, so each acts on whatever device was last set; destroy clears that device
 * and stops discovery.
 */
package io.video.app.extensions.tv.dlna

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.video.app.extensions.tv.cybergarage.upnp.Device
import io.video.app.extensions.tv.dlna.control.IController
import io.video.app.extensions.tv.dlna.control.MultiPointController
import io.video.app.extensions.tv.dlna.manager.DLNADeviceManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

class Tv {
    /**
     * Default controller; every command below goes through this one instance, and setPlayMonitor
     * attaches its listener to it.
     */
    private var mController: IController = MultiPointController()

    fun startSearch(callback: (List<Device>) -> Unit = {}) {
        // Clearing the selection first means any control call made between here and the next init
        // passes a null device to the controller.
        DLNADeviceManager.getInstance().currentDevice = null
        DLNADeviceManager.getInstance().stopDiscovery()
        // Restart discovery after a short delay so the previous search has stopped
        Handler(Looper.getMainLooper()).postDelayed({
            DLNADeviceManager.getInstance().startDiscovery(object : DLNADeviceManager.MediaRenderDeviceChangeListener {
                override fun onStarted() { Log.d("设备搜索", "开始搜索") }
                override fun onDeviceListChanged(devList: List<Device>) {
                    Log.d("设备搜索", "搜索到设备")
                    callback(devList)
                }
                // Device lists found during the search reach the caller through
                // onDeviceListChanged; at the end the callback runs again only when the result is
                // empty, so a search that finds nothing still gets one call with the empty list.
                override fun onFinished() {
                    val searchResult = DLNADeviceManager.getInstance().searchResult
                    if (searchResult.isEmpty()) {  callback(searchResult) }
                    Log.d("设备搜索", "搜索结束")
                }
            })
        }, 500)
    }

    /**
     * The device must be stored before play because play reads it back from the manager; seek is
     * sent straight after play, with no wait in this method for playback to start.
     */
    fun init(device: Device, url: String, seconds: Int) {
        DLNADeviceManager.getInstance().currentDevice = device
        play(url)
        seek(seconds)
    }

    fun play(url: String) {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.play(device, url)
    }

    fun pauseVideo() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.pause(device)
    }

    fun resumeVideo(pauseTimeSeconds: Int) {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.resume(device, pauseTimeSeconds)
    }

    fun stopVideo() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.stop(device)
    }

    /**
     * Walks every address of every network interface and keeps the last non-loopback IPv4 address
     * seen, overwriting earlier ones; returns an empty string when none is found or when listing
     * the interfaces throws SocketException.
     */
    fun getIpAddress(): String {
        var localHostAddress = ""
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val ni = en.nextElement()
                val addresses = ni.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (address is Inet4Address && !address.isLoopbackAddress()) {
                        localHostAddress = address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return localHostAddress
    }


    fun setPlayMonitor() {
        mController.setPlayMonitor(object : IController.PlayerMonitor {
            override fun onPlay() {
            }

            override fun onPause() {
            }

            override fun onStop() {
            }

            override fun onComplete() {
            }

            override fun onError(msg: String?) {
            }

            override fun onMuteStatusChanged(mute: Boolean) {
            }

            override fun onGetTransportState(state: String?) {
            }

            override fun onGetMediaDuration(totalTimeSeconds: Int) {
            }

            override fun onSeekComplete() {
            }

            override fun onVolumeChanged(current: Int) {
            }

            override fun onPreparing() {
            }

            override fun onProgressUpdated(currentTimeSeconds: Int) {
            }

            override fun onPlayItemChanged() {
            }

            override fun onGetMaxVolume(max: Int) {
            }
        })
    }

    fun isPlaying(): Boolean {
        return mController.isPlaying()
    }

    fun seek(toSeconds: Int) {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.seek(device, toSeconds)
    }
    fun setMute(mute: Boolean) {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.setMute(device, mute)
    }

    /**
     * Returns nothing: the request is only forwarded to the controller, and this class gets no
     * value back from it. The same holds for the volume-range, duration, position and
     * transport-state queries below.
     */
    fun getVolume() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.getVolume(device)
    }
    fun getMinVolumeValue() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.getMinVolumeValue(device)
    }
    fun getMaxVolumeValue() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.getMaxVolumeValue(device)
    }
    fun setVolume(volume: Int) {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.setVolume(device, volume)
    }
    fun getMediaDuration() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.getMediaDuration(device)
    }
    fun getPositionInfo() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.getPositionInfo(device)
    }

    fun getTransportState() {
        val device = DLNADeviceManager.getInstance().currentDevice
        mController.getTransportState(device)
    }

    /**
     * Leaves the controller as it is; after this, control calls pass a null device until init sets
     * one again.
     */
    fun destroy(){
        DLNADeviceManager.getInstance().currentDevice = null
        DLNADeviceManager.getInstance().stopDiscovery()
    }

    // Strips the scheme and the port from a URL, leaving only the host part
    private fun getLocalIp(ipStr: String?): String? {

        var ip: String
        if (ipStr.isNullOrEmpty()) {
            return ipStr
        }
        ip = ipStr
        ip = ip.replace("http://".toRegex(), "")
        ip = ip.replace("https://".toRegex(), "")
        val index = ip.indexOf(":")
        if (index >= 0) {
            ip = ip.substring(0, index)
        }
        return ip
    }
}
