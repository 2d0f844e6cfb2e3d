/*
 * Builds a Device from a UPnP description document: parseXml makes a namespace-aware DOM, and
 * parse picks the device element and resolves its AVTransport and RenderingControl URLs to
 * absolute strings. The children and text helpers read direct child elements by local name. The
 * controller also uses them on SOAP and SCPD replies.
 */
package io.video.app.extensions.tv.cybergarage.upnp

import org.w3c.dom.Element
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/**
 * A UPnP device found by SSDP search, as its description XML (fetched from [location]) describes
 * it: the name shown in the TV list and the absolute URLs of the services casting uses.
 */
class Device(
    val location: String,
    val udn: String,
    val deviceType: String,
    val friendlyName: String,
    // AVTransport:1 的控制地址（投放地址、播放、暂停、停止、跳转）
    val avTransportControlUrl: String?,
    // RenderingControl:1 的控制地址（音量、静音）和它的服务描述（音量范围）
    val renderingControlUrl: String?,
    val renderingControlScpdUrl: String?,
) {
    /**
     * Accepts any MediaRenderer version, for example both MediaRenderer:1 and MediaRenderer:2.
     */
    val isMediaRenderer: Boolean
        get() = deviceType.startsWith("urn:schemas-upnp-org:device:MediaRenderer:")

    /**
     * location is included so two renderers with the same friendly name print differently.
     */
    override fun toString() = "$friendlyName ($location)"

    companion object {
        /**
         * Compared for exact equality in parse, so a service of version 2 is not matched.
         */
        const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"
        const val RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1"

        /**
         * Reads a device description. The MediaRenderer may be the root device or one embedded in
         * its deviceList; the first one found is taken, else the root device. Relative URLs are
         * resolved against URLBase, or against [location] when there is none.
         */
        fun parse(location: String, xml: String): Device {
            val root = parseXml(xml)
            val base = URL(root.children("URLBase").firstOrNull()?.textContent?.trim()?.ifEmpty { null } ?: location)
            // Tree order puts the root device first and embedded devices after it.
            val devices = root.getElementsByTagNameNS("*", "device").let { list -> (0 until list.length).map { list.item(it) as Element } }
            val device = devices.firstOrNull { it.text("deviceType").startsWith("urn:schemas-upnp-org:device:MediaRenderer:") }
                ?: devices.firstOrNull() ?: throw IllegalArgumentException("no device in the description of $location")
            // Only this device's own serviceList is read, not those of devices embedded in it.
            val services = device.children("serviceList").flatMap { it.children("service") }
            // An absent service or an empty tag gives null, which the controller later reports as
            // the device lacking that service.
            fun url(serviceType: String, tag: String) = services.firstOrNull { it.text("serviceType") == serviceType }
                ?.text(tag)?.ifEmpty { null }?.let { URL(base, it).toString() }
            return Device(
                location = location,
                udn = device.text("UDN"),
                deviceType = device.text("deviceType"),
                friendlyName = device.text("friendlyName"),
                avTransportControlUrl = url(AV_TRANSPORT, "controlURL"),
                renderingControlUrl = url(RENDERING_CONTROL, "controlURL"),
                renderingControlScpdUrl = url(RENDERING_CONTROL, "SCPDURL"),
            )
        }

        /** A namespace-aware DOM of [xml], with DOCTYPEs refused (descriptions come from the LAN). */
        fun parseXml(xml: String): Element {
            val factory = DocumentBuilderFactory.newInstance()
            factory.isNamespaceAware = true
            // A parser that does not support this feature throws here; the failure is ignored so
            // parsing still goes ahead.
            runCatching { factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
            return factory.newDocumentBuilder().parse(xml.byteInputStream()).documentElement
        }

        /** Direct child elements named [name] (any namespace). */
        fun Element.children(name: String): List<Element> =
            (0 until childNodes.length).map { childNodes.item(it) }
                .filterIsInstance<Element>().filter { (it.localName ?: it.nodeName) == name }

        /**
         * An absent element gives an empty string, never null, so fields such as udn become empty
         * rather than failing.
         */
        fun Element.text(name: String): String = children(name).firstOrNull()?.textContent?.trim() ?: ""
    }
}
