/*
 * Tests the casting layer directly, without UI: Tv's search, cast and playback controls,
 * Device.parse, and MultiPointController's reports to its monitor. search collects every device
 * list Tv reports, and castOn waits for a list that has both renderers before calling init. That
 * call must be followed by PLAYING at the requested position before a test goes on. Renderer state
 * is read from the TvStub fields, and controller callbacks are recorded through a dynamic Proxy of
 * the monitor interface.
 */
package io.video.app.tv

import android.os.Looper
import io.video.app.TestSupport
import io.video.app.extensions.tv.cybergarage.upnp.Device
import io.video.app.extensions.tv.dlna.Tv
import io.video.app.extensions.tv.dlna.control.IController
import io.video.app.extensions.tv.dlna.control.MultiPointController
import io.video.stub.tv.SsdpStub
import io.video.stub.tv.TvStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Tv (the app's casting entry) against two stand-in renderers on a loopback SSDP address. */
@RunWith(RobolectricTestRunner::class)
class TvTest {
    private val ssdp = SsdpStub().start()
    private val livingRoom = TvStub("Living room TV").start()
    private val bedroom = TvStub("Bedroom TV").start()

    @Before
    fun setUp() {
        // The value is discarded, so only the access itself happens; unlike TvCastTest, the server
        // is not reset.
        TestSupport.server
        ssdp.renderers.addAll(listOf(livingRoom, bedroom))
        System.setProperty("app.ssdp", ssdp.address)
    }

    @After
    fun tearDown() {
        System.clearProperty("app.ssdp")
        ssdp.stop(); livingRoom.stop(); bedroom.stop()
    }

    /** Every list the search reports; the search starts 500 ms after startSearch. */
    private fun search(tv: Tv): List<List<Device>> {
        val lists = CopyOnWriteArrayList<List<Device>>()
        tv.startSearch { lists.add(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return lists
    }

    /**
     * An earlier report can hold only one renderer, so only a list of size 2 is used to pick the
     * device by friendly name.
     */
    private fun castOn(tv: Tv, stub: TvStub, url: String, seconds: Int) {
        val lists = search(tv)
        TestSupport.waitFor { lists.lastOrNull()?.size == 2 }
        tv.init(lists.last().first { it.friendlyName == stub.friendlyName }, url, seconds)
        TestSupport.waitFor { stub.transportState == "PLAYING" && stub.positionSeconds == seconds }
    }

    @Test
    fun searchListsBothRenderers() {
        val lists = search(Tv())
        TestSupport.waitFor { lists.lastOrNull()?.size == 2 }
        assertEquals(setOf("Living room TV", "Bedroom TV"), lists.last().map { it.friendlyName }.toSet())
    }

    @Test
    fun searchThatFindsNoneReportsTheEmptyList() {
        ssdp.renderers.clear()
        val lists = search(Tv())
        TestSupport.waitFor { lists.isNotEmpty() }
        // At the moment a report exists, it must be exactly one empty list, so a search that finds
        // nothing still reports once.
        assertEquals(listOf(emptyList<Device>()), lists)
    }

    @Test
    fun castPlaysTheUrlAtThePositionOnTheChosenOneOnly() {
        // The query with two parameters joined by & must reach the renderer unchanged after being
        // carried in the request.
        castOn(Tv(), bedroom, "http://127.0.0.1:1/media/v1.mp4?a=1&b=2", 95)
        assertEquals("http://127.0.0.1:1/media/v1.mp4?a=1&b=2", bedroom.uri)
        // The cast sends three actions in this order: the URI, then Play, then Seek to the start
        // position.
        assertEquals(listOf("SetAVTransportURI", "Play", "Seek"), bedroom.actions)
        assertTrue(livingRoom.actions.isEmpty())
    }

    @Test
    fun pauseResumeSeekVolumeAndExitChangeTheRenderersState() {
        val tv = Tv()
        castOn(tv, livingRoom, "http://127.0.0.1:1/media/v2.mp4", 10)
        tv.pauseVideo()
        TestSupport.waitFor { livingRoom.transportState == "PAUSED_PLAYBACK" }
        // resumeVideo both resumes playback and moves the position, here to 40.
        tv.resumeVideo(40)
        TestSupport.waitFor { livingRoom.transportState == "PLAYING" && livingRoom.positionSeconds == 40 }
        tv.seek(300)
        tv.setVolume(55)
        tv.setMute(true)
        // Seek, volume and mute go out without waits in between, and one wait checks all three
        // results.
        TestSupport.waitFor { livingRoom.positionSeconds == 300 && livingRoom.volume == 55 && livingRoom.mute }
        tv.stopVideo()
        TestSupport.waitFor { livingRoom.transportState == "STOPPED" }
    }

    @Test
    fun descriptionWithEmbeddedRendererAndUrlBaseResolvesControlUrls() {
        val device = Device.parse("http://10.0.0.5:49152/desc.xml", """<?xml version="1.0"?>
            <root xmlns="urn:schemas-upnp-org:device-1-0"><URLBase>http://10.0.0.5:8080/base/</URLBase>
            <device><deviceType>urn:schemas-upnp-org:device:Basic:1</deviceType><friendlyName>Box</friendlyName><UDN>uuid:root</UDN>
            <deviceList><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>
            <friendlyName>Box &amp; TV</friendlyName><UDN>uuid:mr</UDN><serviceList>
            <service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>avt/ctl</controlURL></service>
            <service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType><SCPDURL>/rc.xml</SCPDURL><controlURL>http://10.0.0.6/rc</controlURL></service>
            </serviceList></device></deviceList></device></root>""")
        assertTrue(device.isMediaRenderer)
        assertEquals("Box & TV", device.friendlyName)
        assertEquals("uuid:mr", device.udn)
        assertEquals("http://10.0.0.5:8080/base/avt/ctl", device.avTransportControlUrl)
        assertEquals("http://10.0.0.6/rc", device.renderingControlUrl)
        assertEquals("http://10.0.0.5:8080/rc.xml", device.renderingControlScpdUrl)
    }

    @Test
    fun resultsFaultsAndAnUnreachableDeviceGoToTheMonitor() {
        val lists = search(Tv())
        TestSupport.waitFor { lists.lastOrNull()?.size == 2 }
        val device = lists.last().first { it.friendlyName == "Bedroom TV" }
        val events = CopyOnWriteArrayList<String>()
        val controller = MultiPointController()
        controller.setPlayMonitor(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IController.PlayerMonitor::class.java)) { _, m, args ->
            events.add(m.name + (args?.joinToString(",", "(", ")") ?: "")); null
        } as IController.PlayerMonitor)
        controller.pause(device)                 // nothing cast yet: UPnP error 701
        controller.setVolume(device, 500)        // out of the 0..100 range: 402
        controller.getMaxVolumeValue(device)
        controller.play(device, "http://127.0.0.1:1/v.mp4")
        controller.seek(device, 70)
        controller.getPositionInfo(device)
        controller.getMediaDuration(device)
        controller.getVolume(device)
        controller.getTransportState(device)
        TestSupport.waitFor { events.size == 11 }
        assertEquals(listOf("onError(Pause: UPnP error 701 Transition not available)",
            "onError(SetVolume: UPnP error 402 Invalid Args)", "onGetMaxVolume(100)", "onPreparing",
            "onPlayItemChanged", "onPlay", "onSeekComplete", "onProgressUpdated(70)", "onGetMediaDuration(600)",
            "onVolumeChanged(20)", "onGetTransportState(PLAYING)"), events)
        assertTrue(controller.isPlaying())
        // The TV ends the video on its own: a stopped state while playing is the end of play.
        bedroom.transportState = "STOPPED"
        controller.getTransportState(device)
        TestSupport.waitFor { events.size == 13 }
        assertEquals(listOf("onGetTransportState(STOPPED)", "onComplete"), events.subList(11, 13))
        assertFalse(controller.isPlaying())
        // With the renderer stopped, stop yields an error without a UPnP code, and seek on a null
        // device yields the no-device error; 13 plus 2 gives 15.
        bedroom.stop()
        controller.stop(device)
        controller.seek(null, 5)
        TestSupport.waitFor { events.size == 15 }
        assertTrue(events[13], events[13].startsWith("onError(") && !events[13].contains("UPnP"))
        assertEquals("onError(no device selected)", events[14])
    }
}
