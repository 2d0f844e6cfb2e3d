/*
 * Checks WelcomeActivity's start-up once the agreement is already stored: saved night mode, config
 * storage, device registration with an invite code from the clipboard, a refused device, ads with
 * nothing delivered, failed or empty config replies, and a single MainActivity start across a
 * pause and resume. @Before resets the server and marks the agreement so no dialog blocks the
 * start. startedMain only peeks at the next started intent, so polling it leaves that intent in
 * place.
 */
package io.video.app.welcome

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.video.app.TestSupport
import io.video.app.data.model.Config
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.welcomeActivity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Before
    fun agreed() {
        TestSupport.server.reset()
        prefs("agreement").edit().putBoolean("agreed", true).commit()
    }

    private fun launch(): WelcomeActivity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    private fun startedMain(activity: WelcomeActivity) =
        shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    @Test
    fun configIsStoredAndTheSavedNightModeApplied() {
        // The night mode is read right after launch without waiting, so it must be applied during
        // setup.
        prefs("dressed").edit().putInt("dressedNightMode", AppCompatDelegate.MODE_NIGHT_YES).commit()
        launch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        TestSupport.waitFor { prefs("config").getString("config", null) != null }
        val config = Gson().fromJson(prefs("config").getString("config", null), Config::class.java)
        assertEquals(3, config.skitsTypeId)
    }

    @Test
    fun deviceIsRegisteredWithTheClipboardInviteCodeThenMainStarts() {
        // ANDROID_ID is set before launch so registration sends this id; the clipboard holds a
        // JSON object with the invite code.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "startup-device")
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("invite", """{"inviteCode":"A1B2C3"}"""))
        val activity = launch()
        TestSupport.waitFor { startedMain(activity) }
        assertTrue(activity.isFinishing)
        assertTrue(prefs("showAd").getBoolean("showOrdinaryAd", false))
        // The inviter's device now counts one more invitation.
        assertEquals(3, TestSupport.server.device("seed-device-1")?.get("invitedCount")?.asInt)
    }

    @Test
    fun aRefusedDeviceShowsTheMessageAndExits() {
        // The server refuses this id, so the activity finishes with a non-empty toast and never
        // starts MainActivity.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "banned-device")
        val activity = launch()
        TestSupport.waitFor { activity.isFinishing }
        assertFalse(startedMain(activity))
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun adsOnWithNoAdDeliveredTheSplashGoesOn() {
        // With ads enabled but none delivered, start-up must still reach MainActivity.
        TestSupport.server.setConfig("showAdGlobal", true)
        val activity = launch()
        TestSupport.waitFor { startedMain(activity) }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedConfigToastsAndGoesOn() {
        // The port is kept so the finally block restarts the shared server where later tests
        // expect it.
        val server = TestSupport.server
        val port = server.port
        server.stop()
        try {
            val activity = launch()
            TestSupport.waitFor { startedMain(activity) }
            assertEquals("获取配置失败", ShadowToast.getTextOfLatestToast())
            assertNull(prefs("config").getString("config", null))
        } finally {
            server.start(port)
        }
    }

    @Test
    fun aConfigReplyWithoutDataGoesOn() {
        val server = TestSupport.server
        val port = server.port
        server.stop()
        // On the stand-in's port: getConfig answers with no data, anything else is not found.
        val oneOff = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        oneOff.createContext("/") { ex ->
            val found = ex.requestURI.path.endsWith("config/getConfig")
            val body = (if (found) """{"code":1,"message":"操作成功","data":null}""" else "{}").toByteArray()
            ex.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            ex.responseBody.write(body)
            ex.close()
        }
        oneOff.start()
        try {
            val activity = launch()
            TestSupport.waitFor { startedMain(activity) }
            // With null data nothing is stored, yet MainActivity still starts.
            assertNull(prefs("config").getString("config", null))
        } finally {
            oneOff.stop(0)
            server.start(port)
        }
    }

    @Test
    fun leavingAndComingBackDuringStartupOpensMainOnce() {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // Home and back again before the startup requests are answered.
        controller.pause().stop()
        controller.restart().resume()
        val activity = controller.get()
        TestSupport.waitFor { startedMain(activity) }
        // Taking the first start off the queue means a later null proves no second start.
        shadowOf(activity).nextStartedActivity
        // Time for a second run to answer too.
        val end = System.currentTimeMillis() + 1000
        // Passes one second of wall-clock time through waitFor before checking again.
        TestSupport.waitFor { System.currentTimeMillis() > end }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
