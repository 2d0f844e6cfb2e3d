/*
 * Each public call becomes a task for run, which queues it on the worker and turns any exception
 * into onError. Inside a task, avTransport and renderingControl pick the device's control URL, and
 * soap posts one envelope and returns the reply's out arguments as a map of name to text.
 * volumeRange instead reads the RenderingControl SCPD. The monitor and playing fields are volatile
 * because the worker writes them while other threads read them.
 */
package io.video.app.extensions.tv.dlna.control

import io.video.app.extensions.tv.cybergarage.upnp.Device
import io.video.app.extensions.tv.cybergarage.upnp.Device.Companion.children
import io.video.app.extensions.tv.cybergarage.upnp.Device.Companion.text
import org.w3c.dom.Element
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Controls any renderer it is given (the device comes with each call) by UPnP SOAP actions on its
 * AVTransport and RenderingControl services. The actions run one after another on one background
 * thread, so a seek sent straight after play reaches the device after the play.
 */
class MultiPointController : IController {
    /**
     * Read when each result is delivered, so a monitor set while actions are still queued receives
     * their results; while it is null, results and errors are dropped.
     */
    @Volatile
    private var monitor: IController.PlayerMonitor? = null
    @Volatile
    private var playing = false

    // 单线程顺序执行，空闲 10 秒后线程结束
    private val worker = ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue()) { r ->
        Thread(r, "dlna-control").apply { isDaemon = true }
    }

    override fun setPlayMonitor(monitor: IController.PlayerMonitor) {
        this.monitor = monitor
    }

    /**
     * Reflects only finished actions: right after play() returns it is still false until the
     * worker has sent Play.
     */
    override fun isPlaying(): Boolean = playing

    /**
     * If SetAVTransportURI fails, Play is never sent and playing keeps its old value, though
     * onPreparing has already fired.
     */
    override fun play(device: Device?, url: String) = run(device) { d ->
        monitor?.onPreparing()
        avTransport(d, "SetAVTransportURI", "CurrentURI" to url, "CurrentURIMetaData" to "")
        monitor?.onPlayItemChanged()
        avTransport(d, "Play", "Speed" to "1")
        playing = true
        monitor?.onPlay()
    }

    override fun pause(device: Device?) = run(device) { d ->
        avTransport(d, "Pause")
        playing = false
        monitor?.onPause()
    }

    /**
     * For example, pauseTimeSeconds 95 is sent as Target 00:01:35 before Play.
     */
    override fun resume(device: Device?, pauseTimeSeconds: Int) = run(device) { d ->
        avTransport(d, "Seek", "Unit" to "REL_TIME", "Target" to formatTime(pauseTimeSeconds))
        avTransport(d, "Play", "Speed" to "1")
        playing = true
        monitor?.onPlay()
    }

    override fun stop(device: Device?) = run(device) { d ->
        avTransport(d, "Stop")
        playing = false
        monitor?.onStop()
    }

    override fun seek(device: Device?, toSeconds: Int) = run(device) { d ->
        avTransport(d, "Seek", "Unit" to "REL_TIME", "Target" to formatTime(toSeconds))
        monitor?.onSeekComplete()
    }

    override fun setMute(device: Device?, mute: Boolean) = run(device) { d ->
        renderingControl(d, "SetMute", "Channel" to "Master", "DesiredMute" to if (mute) "1" else "0")
        monitor?.onMuteStatusChanged(mute)
    }

    override fun getVolume(device: Device?) = run(device) { d ->
        val volume = renderingControl(d, "GetVolume", "Channel" to "Master")["CurrentVolume"]
        // A missing or non-numeric CurrentVolume throws, and run turns that into onError.
        monitor?.onVolumeChanged(volume?.toIntOrNull() ?: throw IOException("GetVolume: no CurrentVolume"))
    }

    /**
     * Each call fetches and parses the SCPD again; no range is cached.
     */
    override fun getMinVolumeValue(device: Device?) = run(device) { d ->
        monitor?.onGetMinVolume(volumeRange(d, "minimum"))
    }

    override fun getMaxVolumeValue(device: Device?) = run(device) { d ->
        monitor?.onGetMaxVolume(volumeRange(d, "maximum"))
    }

    override fun setVolume(device: Device?, volume: Int) = run(device) { d ->
        renderingControl(d, "SetVolume", "Channel" to "Master", "DesiredVolume" to volume.toString())
        monitor?.onVolumeChanged(volume)
    }

    override fun getMediaDuration(device: Device?) = run(device) { d ->
        val duration = parseTime(avTransport(d, "GetMediaInfo")["MediaDuration"])
        // 有的设备不报 MediaDuration，改用当前曲目的 TrackDuration
        monitor?.onGetMediaDuration(if (duration > 0) duration else parseTime(avTransport(d, "GetPositionInfo")["TrackDuration"]))
    }

    override fun getPositionInfo(device: Device?) = run(device) { d ->
        monitor?.onProgressUpdated(parseTime(avTransport(d, "GetPositionInfo")["RelTime"]))
    }

    override fun getTransportState(device: Device?) = run(device) { d ->
        val state = avTransport(d, "GetTransportInfo")["CurrentTransportState"]
        val wasPlaying = playing
        // TRANSITIONING counts as playing; any other state, or none in the reply, clears the flag.
        playing = state == "PLAYING" || state == "TRANSITIONING"
        // wasPlaying was taken before the update, so onComplete fires only on the first STOPPED
        // poll after playing; later polls see false and stay quiet.
        monitor?.onGetTransportState(state)
        // 正在播放时设备变为 STOPPED：播放完了
        if (wasPlaying && state == "STOPPED") monitor?.onComplete()
    }

    /** Queues [action]; any failure (no device, unreachable, SOAP fault) goes to onError. */
    private fun run(device: Device?, action: (Device) -> Unit) {
        // The pool has at most one thread and an unbounded queue, so actions run strictly in
        // submission order, and a slow device delays every later one.
        worker.execute {
            try {
                // A null device throws inside the task, so that error also arrives through onError
                // on the worker thread.
                action(device ?: throw IOException("no device selected"))
            } catch (e: Exception) {
                monitor?.onError(e.message ?: e.toString())
            }
        }
    }

    private fun avTransport(device: Device, action: String, vararg args: Pair<String, String>) =
        soap(device.avTransportControlUrl, Device.AV_TRANSPORT, action, *args)

    private fun renderingControl(device: Device, action: String, vararg args: Pair<String, String>) =
        soap(device.renderingControlUrl, Device.RENDERING_CONTROL, action, *args)

    /**
     * Sends one SOAP action (InstanceID 0 first) and returns the out arguments of its response.
     * A UPnP error answer throws with its errorCode and errorDescription.
     */
    private fun soap(url: String?, service: String, action: String, vararg args: Pair<String, String>): Map<String, String> {
        if (url == null) throw IOException("$action: the device has no $service")
        val body = buildString {
            append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
            append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
            append("<u:$action xmlns:u=\"$service\"><InstanceID>0</InstanceID>")
            for ((name, value) in args) append("<$name>${escape(value)}</$name>")
            append("</u:$action></s:Body></s:Envelope>")
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"")
            // The header is the quoted service type and action joined by #, for example
            // "urn:schemas-upnp-org:service:AVTransport:1#Play".
            connection.setRequestProperty("SOAPACTION", "\"$service#$action\"")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            // Statuses of 400 and above carry their body on errorStream; a null stream gives empty
            // text.
            val text = (if (code < 400) connection.inputStream else connection.errorStream)
                ?.use { it.readBytes().decodeToString() } ?: ""
            // A body that is not XML becomes null instead of throwing, so the status alone then
            // decides the message.
            val xml = runCatching { Device.parseXml(text) }.getOrNull()
            // Any status but 200 is an error; with a UPnPError element, the message reads like
            // "Pause: UPnP error" followed by its code and description.
            if (code != HttpURLConnection.HTTP_OK) {
                val error = xml?.getElementsByTagNameNS("*", "UPnPError")?.item(0) as? Element
                throw IOException(
                    if (error != null) "$action: UPnP error ${error.text("errorCode")} ${error.text("errorDescription")}"
                    else "$action: HTTP $code"
                )
            }
            // Found by local name anywhere in the reply, so the prefix the device uses does not
            // matter.
            val response = xml?.getElementsByTagNameNS("*", "${action}Response")?.item(0) as? Element
                ?: throw IOException("$action: no ${action}Response")
            // Out arguments are keyed by local name with trimmed text; if a name repeats, the last
            // one wins.
            return (0 until response.childNodes.length).map { response.childNodes.item(it) }
                .filterIsInstance<Element>().associate { (it.localName ?: it.nodeName) to it.textContent.trim() }
        } finally {
            connection.disconnect()
        }
    }

    /** The Volume state variable's allowedValueRange [bound] from RenderingControl's SCPD. */
    private fun volumeRange(device: Device, bound: String): Int {
        val url = device.renderingControlScpdUrl ?: throw IOException("the device has no ${Device.RENDERING_CONTROL}")
        val connection = URL(url).openConnection() as HttpURLConnection
        val scpd = try {
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            // A status of 400 or above makes inputStream throw, which reaches onError through run.
            Device.parseXml(connection.inputStream.use { it.readBytes().decodeToString() })
        } finally {
            connection.disconnect()
        }
        val variables = scpd.getElementsByTagNameNS("*", "stateVariable")
        // Only the first stateVariable named exactly Volume is used; if there is none, the throw
        // below reports the bound missing.
        val volume = (0 until variables.length).map { variables.item(it) as Element }.firstOrNull { it.text("name") == "Volume" }
        return volume?.children("allowedValueRange")?.firstOrNull()?.text(bound)?.toIntOrNull()
            ?: throw IOException("no Volume $bound in $url")
    }

    companion object {
        private const val TIMEOUT = 5000

        /**
         * & is replaced first so the ampersands of the later entities are not escaped again.
         */
        private fun escape(value: String) = value.replace("&", "&amp;").replace("<", "&lt;")
            .replace(">", "&gt;").replace("\"", "&quot;")

        // 秒 -> H+:MM:SS
        fun formatTime(seconds: Int) = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)

        // H+:MM:SS[.F] -> 秒；NOT_IMPLEMENTED 等无法识别的值为 0
        fun parseTime(time: String?): Int {
            // For example, "1:02:03.5" splits into 1, 02 and 03.5 and gives 3723; null gives 0.
            val parts = time?.split(":") ?: return 0
            if (parts.size != 3) return 0
            val h = parts[0].toIntOrNull() ?: return 0
            val m = parts[1].toIntOrNull() ?: return 0
            val s = parts[2].substringBefore('.').toIntOrNull() ?: return 0
            return h * 3600 + m * 60 + s
        }
    }
}
