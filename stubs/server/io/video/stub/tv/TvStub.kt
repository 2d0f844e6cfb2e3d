// Stand-in for TVs on the LAN (DLNA/UPnP MediaRenderers), which can't be had here. SsdpStub stands
// in for the SSDP search address (the app's `app.ssdp` setting): it answers M-SEARCH on a loopback
// UDP port for every TvStub added. Each TvStub serves its description and service descriptions over
// HTTP on loopback and keeps the state its AVTransport/RenderingControl SOAP actions set (URI,
// transport state, position, volume, mute); it plays nothing, so the position moves only by Seek.
package io.video.stub.tv

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.w3c.dom.Element
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.concurrent.thread

/** Answers SSDP M-SEARCH on 127.0.0.1:[port] for each renderer in [renderers]. */
class SsdpStub {
    val renderers = CopyOnWriteArrayList<TvStub>()
    private var socket: DatagramSocket? = null

    val port: Int get() = socket!!.localPort

    /** host:port for the app's `app.ssdp` setting. */
    val address: String get() = "127.0.0.1:$port"

    fun start(port: Int = 0): SsdpStub {
        val s = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        socket = s
        thread(isDaemon = true, name = "ssdp-stub") {
            val buffer = ByteArray(2048)
            while (!s.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    s.receive(packet)
                } catch (e: Exception) {
                    break
                }
                val message = String(packet.data, 0, packet.length)
                if (!message.startsWith("M-SEARCH")) continue
                val st = message.lineSequence().firstOrNull { it.startsWith("ST:", ignoreCase = true) }
                    ?.substringAfter(':')?.trim() ?: continue
                // The stub answers only these three ST values, sends every reply at once with no
                // MX delay and sends no NOTIFY announcements; a real UPnP device also answers a
                // search for its own UDN or service types, and for ssdp:all sends a separate reply
                // per device and service type rather than echoing ssdp:all once.
                if (st != "ssdp:all" && st != "upnp:rootdevice" && st != MEDIA_RENDERER) continue
                for (tv in renderers) {
                    val answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                        "LOCATION: ${tv.location}\r\nSERVER: Linux/1.0 UPnP/1.0 TvStub/1.0\r\n" +
                        "ST: $st\r\nUSN: ${tv.udn}::$st\r\n\r\n").toByteArray()
                    runCatching { s.send(DatagramPacket(answer, answer.size, packet.socketAddress)) }
                }
            }
        }
        return this
    }

    fun stop() {
        socket?.close()
    }

    companion object {
        const val MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
    }
}

/** One renderer named [friendlyName]; its state is public for tests to read. */
class TvStub(val friendlyName: String) {
    val udn = "uuid:" + UUID.randomUUID()
    private var server: HttpServer? = null

    @Volatile var uri: String? = null
    @Volatile var transportState = "NO_MEDIA_PRESENT"
    @Volatile var positionSeconds = 0
    /** What GetMediaInfo/GetPositionInfo report as the media's length (the stand-in reads no media). */
    @Volatile var durationSeconds = 600
    @Volatile var volume = 20
    @Volatile var mute = false

    /** Names of the SOAP actions received, in order. */
    val actions: MutableList<String> = Collections.synchronizedList(ArrayList())

    val location: String get() = "http://127.0.0.1:${server!!.address.port}/description.xml"

    fun start(): TvStub {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(ex: HttpExchange) {
        try {
            // The eventSubURL paths given in the description fall to the 404 branch, so GENA
            // SUBSCRIBE is not accepted here, unlike on a real renderer.
            when (ex.requestURI.path) {
                "/description.xml" -> reply(ex, 200, description())
                "/AVTransport/scpd.xml" -> reply(ex, 200, scpd(""))
                "/RenderingControl/scpd.xml" -> reply(ex, 200, scpd(
                    "<stateVariable sendEvents=\"no\"><name>Volume</name><dataType>ui2</dataType>" +
                        "<allowedValueRange><minimum>0</minimum><maximum>100</maximum><step>1</step></allowedValueRange></stateVariable>"
                ))
                "/AVTransport/control", "/RenderingControl/control" -> control(ex)
                else -> reply(ex, 404, "")
            }
        } finally {
            ex.close()
        }
    }

    private fun control(ex: HttpExchange) {
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val body = factory.newDocumentBuilder().parse(ex.requestBody).documentElement
            .getElementsByTagNameNS("*", "Body").item(0) as Element
        val call = (0 until body.childNodes.length).map { body.childNodes.item(it) }.filterIsInstance<Element>().first()
        val action = call.localName
        val service = call.namespaceURI
        val args = (0 until call.childNodes.length).map { call.childNodes.item(it) }.filterIsInstance<Element>()
            .associate { it.localName to it.textContent.trim() }
        actions.add(action)
        // Arguments such as InstanceID, Channel and Play's Speed are parsed but never checked,
        // whereas a real renderer answers an unknown InstanceID with a UPnP fault.
        val out: List<Pair<String, Any>> = synchronized(this) {
            when (action) {
                "SetAVTransportURI" -> {
                    uri = args["CurrentURI"]; transportState = "STOPPED"; positionSeconds = 0; emptyList()
                }
                "Play" -> {
                    if (uri == null) return fault(ex, 701, "Transition not available")
                    transportState = "PLAYING"; emptyList()
                }
                "Pause" -> {
                    if (transportState != "PLAYING") return fault(ex, 701, "Transition not available")
                    transportState = "PAUSED_PLAYBACK"; emptyList()
                }
                "Stop" -> {
                    if (uri == null) return fault(ex, 701, "Transition not available")
                    transportState = "STOPPED"; positionSeconds = 0; emptyList()
                }
                "Seek" -> {
                    val target = args["Target"]?.split(":")?.takeIf { it.size == 3 }?.mapNotNull { it.substringBefore('.').toIntOrNull() }
                    if (uri == null) return fault(ex, 701, "Transition not available")
                    if (args["Unit"] != "REL_TIME" || target?.size != 3) return fault(ex, 711, "Illegal seek target")
                    positionSeconds = target[0] * 3600 + target[1] * 60 + target[2]; emptyList()
                }
                "GetTransportInfo" -> listOf("CurrentTransportState" to transportState,
                    "CurrentTransportStatus" to "OK", "CurrentSpeed" to "1")
                "GetPositionInfo" -> listOf("Track" to 1, "TrackDuration" to time(durationSeconds),
                    "TrackMetaData" to "", "TrackURI" to (uri ?: ""), "RelTime" to time(positionSeconds),
                    "AbsTime" to time(positionSeconds), "RelCount" to Int.MAX_VALUE, "AbsCount" to Int.MAX_VALUE)
                "GetMediaInfo" -> listOf("NrTracks" to if (uri == null) 0 else 1, "MediaDuration" to time(durationSeconds),
                    "CurrentURI" to (uri ?: ""), "CurrentURIMetaData" to "", "NextURI" to "", "NextURIMetaData" to "",
                    "PlayMedium" to "NETWORK", "RecordMedium" to "NOT_IMPLEMENTED", "WriteStatus" to "NOT_IMPLEMENTED")
                "GetVolume" -> listOf("CurrentVolume" to volume)
                "SetVolume" -> {
                    val v = args["DesiredVolume"]?.toIntOrNull()
                    if (v == null || v !in 0..100) return fault(ex, 402, "Invalid Args")
                    volume = v; emptyList()
                }
                "GetMute" -> listOf("CurrentMute" to if (mute) 1 else 0)
                "SetMute" -> {
                    mute = args["DesiredMute"] == "1" || args["DesiredMute"] == "true"; emptyList()
                }
                else -> return fault(ex, 401, "Invalid Action")
            }
        }
        reply(ex, 200, envelope("<u:${action}Response xmlns:u=\"$service\">" +
            out.joinToString("") { (k, v) -> "<$k>${escape(v.toString())}</$k>" } + "</u:${action}Response>"))
    }

    private fun fault(ex: HttpExchange, code: Int, description: String) = reply(ex, 500, envelope(
        "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>" +
            "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>$code</errorCode>" +
            "<errorDescription>$description</errorDescription></UPnPError></detail></s:Fault>"
    ))

    private fun description() = """<?xml version="1.0" encoding="utf-8"?>
<root xmlns="urn:schemas-upnp-org:device-1-0">
<specVersion><major>1</major><minor>0</minor></specVersion>
<device>
<deviceType>$MEDIA_RENDERER</deviceType>
<friendlyName>${escape(friendlyName)}</friendlyName>
<manufacturer>TvStub</manufacturer>
<modelName>TvStub</modelName>
<UDN>$udn</UDN>
<serviceList>
<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/AVTransport/scpd.xml</SCPDURL><controlURL>/AVTransport/control</controlURL><eventSubURL>/AVTransport/event</eventSubURL></service>
<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType><serviceId>urn:upnp-org:serviceId:RenderingControl</serviceId><SCPDURL>/RenderingControl/scpd.xml</SCPDURL><controlURL>/RenderingControl/control</controlURL><eventSubURL>/RenderingControl/event</eventSubURL></service>
</serviceList>
</device>
</root>"""

    private fun scpd(variables: String) = "<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">" +
        "<specVersion><major>1</major><minor>0</minor></specVersion><serviceStateTable>$variables</serviceStateTable></scpd>"

    private fun envelope(body: String) = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
        "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" +
        "<s:Body>$body</s:Body></s:Envelope>"

    private fun reply(ex: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "text/xml; charset=\"utf-8\"")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"

        fun time(seconds: Int) = "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)

        private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    }
}
