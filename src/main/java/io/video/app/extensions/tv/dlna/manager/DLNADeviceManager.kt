package io.video.app.extensions.tv.dlna.manager

import io.video.app.extensions.tv.cybergarage.upnp.Device
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL
import kotlin.concurrent.thread

/**
 * Finds media renderers: an SSDP M-SEARCH to the search address (setting `app.ssdp`, host:port,
 * default the standard 239.255.255.250:1900), then each answer's LOCATION description over HTTP.
 * One search at a time; a new search or stopDiscovery ends the previous one without reports.
 */
class DLNADeviceManager private constructor() {
    @Volatile
    var currentDevice: Device? = null

    private val devices = ArrayList<Device>()
    private var search: Search? = null

    /** The renderers found by the latest search so far. */
    val searchResult: List<Device>
        get() = synchronized(devices) { devices.toList() }

    interface MediaRenderDeviceChangeListener {
        fun onStarted()
        // 每找到一台新设备，带上目前的全部设备
        fun onDeviceListChanged(devList: List<Device>)
        fun onFinished()
    }

    /** Searches for [SEARCH_MILLIS] on a background thread; the listener is called on that thread. */
    fun startDiscovery(listener: MediaRenderDeviceChangeListener) {
        val search = Search(listener)
        synchronized(devices) {
            this.search?.cancel()
            this.search = search
            devices.clear()
        }
        thread(isDaemon = true, name = "dlna-search") { search.run() }
    }

    fun stopDiscovery() {
        synchronized(devices) {
            search?.cancel()
            search = null
        }
    }

    private inner class Search(private val listener: MediaRenderDeviceChangeListener) {
        @Volatile
        private var cancelled = false
        private val socket = DatagramSocket()

        fun cancel() {
            cancelled = true
            socket.close()
        }

        fun run() {
            try {
                listener.onStarted()
                val address = System.getProperty("app.ssdp") ?: DEFAULT_SSDP
                val host = InetAddress.getByName(address.substringBeforeLast(':'))
                val port = address.substringAfterLast(':').toInt()
                val request = ("M-SEARCH * HTTP/1.1\r\nHOST: $address\r\nMAN: \"ssdp:discover\"\r\n" +
                    "MX: $MX\r\nST: $MEDIA_RENDERER\r\n\r\n").toByteArray()
                // UDP 可能丢包，发两次
                repeat(2) { socket.send(DatagramPacket(request, request.size, host, port)) }
                val seen = HashSet<String>()
                val end = System.currentTimeMillis() + SEARCH_MILLIS
                val buffer = ByteArray(2048)
                while (!cancelled) {
                    val left = end - System.currentTimeMillis()
                    if (left <= 0) break
                    socket.soTimeout = left.toInt()
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        break
                    }
                    val location = header(String(packet.data, 0, packet.length), "LOCATION") ?: continue
                    if (!seen.add(location)) continue
                    val device = runCatching { Device.parse(location, fetch(location)) }.getOrNull() ?: continue
                    if (!device.isMediaRenderer) continue
                    val list = synchronized(devices) {
                        if (cancelled || devices.any { it.udn == device.udn }) null
                        else devices.run { add(device); toList() }
                    } ?: continue
                    listener.onDeviceListChanged(list)
                }
            } catch (e: Exception) {
                // 停止搜索时关闭 socket 会抛异常；其他错误按搜索结束处理
                if (!cancelled) e.printStackTrace()
            } finally {
                socket.close()
            }
            if (!cancelled) listener.onFinished()
        }
    }

    companion object {
        const val DEFAULT_SSDP = "239.255.255.250:1900"
        const val MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
        private const val MX = 2
        // 等待应答的时间：MX 加一秒
        private const val SEARCH_MILLIS = (MX + 1) * 1000L

        private val INSTANCE = DLNADeviceManager()

        @JvmStatic
        fun getInstance(): DLNADeviceManager = INSTANCE

        /** The value of header [name] in an SSDP answer (HTTP-style lines, name case-insensitive). */
        fun header(message: String, name: String): String? = message.lineSequence()
            .firstOrNull { it.substringBefore(':').trim().equals(name, ignoreCase = true) && it.contains(':') }
            ?.substringAfter(':')?.trim()?.ifEmpty { null }

        private fun fetch(url: String): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 3000
                connection.readTimeout = 3000
                return connection.inputStream.use { it.readBytes().decodeToString() }
            } finally {
                connection.disconnect()
            }
        }
    }
}
