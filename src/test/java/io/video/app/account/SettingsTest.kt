/*
 * Covers the settings screen on Robolectric: logout, the two switches and the parallel-download
 * counter, cache size and clearing, and the update check. Each result is checked where it lands.
 * That means SharedPreferences read through AccountTestSupport.prefs, the cache file on disk, or a
 * second MainActivity built afterwards. That second activity must read the stored count into
 * SettingsViewModel and its download manager.
 */
package io.video.app.account

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.account.AccountTestSupport.app
import io.video.app.account.AccountTestSupport.click
import io.video.app.account.AccountTestSupport.destination
import io.video.app.account.AccountTestSupport.launch
import io.video.app.account.AccountTestSupport.open
import io.video.app.account.AccountTestSupport.prefs
import io.video.app.account.AccountTestSupport.toast
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun logOutFromSettingsClearsTheUserAndOpensLogin() {
        val activity = launch("tester01", "123456")
        val view = open(activity, R.id.settingsFragment).requireView()
        // The logout button only becomes visible once the logged-in state has loaded; a click
        // before that would not reach it.
        TestSupport.waitFor { view.findViewById<View>(R.id.exit_login_btn).visibility == View.VISIBLE }
        click(view, R.id.exit_login_btn)
        TestSupport.waitFor { destination(activity) == R.id.loginFragment }
        assertEquals("退出成功", toast())
        // After logout the stored user_info is the literal string null, not a missing key, so the
        // null default passed here would not satisfy the wait.
        TestSupport.waitFor { prefs("user").getString("user_info", null) == "null" }
    }

    @Test
    fun switchesAndDownloadCountAreStoredAndReadAtTheNextStart() {
        val activity = launch()
        val view = open(activity, R.id.settingsFragment).requireView()
        click(view, R.id.notWifiDownloadSwitch)
        click(view, R.id.collectionByChasingSwitch)
        // The counter starts at 0 here: three increments show 3, one decrement shows 2, and 2 is
        // what must be stored.
        repeat(3) { click(view, R.id.add_icon) }
        assertEquals("3", view.findViewById<TextView>(R.id.max_download).text.toString())
        click(view, R.id.minus_icon)
        assertEquals("2", view.findViewById<TextView>(R.id.max_download).text.toString())
        val stored = prefs("settingsPreferences")
        assertTrue(stored.getBoolean("notWifiDownload", false))
        assertTrue(stored.getBoolean("collectionByChasing", false))
        assertEquals(2, stored.getInt("maxDownLoad", 0))

        // A fresh activity in the same process reads the stored preferences. This shows the count
        // survives a restart and reaches the manager's parallel limit.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(2, ViewModelProvider(next)[SettingsViewModel::class.java].uiState.value.maxDownLoad)
        assertEquals(2, next.downloadManager.maxParallelDownloads)
    }

    @Test
    fun cacheSizeIsShownAndClearingEmptiesTheCache() {
        // Writes 3 * 1024 * 1024 bytes into the cache directory, so the shown size is at least 3
        // before clearing.
        val cached = File(app.cacheDir, "part").apply { writeBytes(ByteArray(3 * 1024 * 1024)) }
        val activity = launch()
        val view = open(activity, R.id.settingsFragment).requireView()
        val size = view.findViewById<TextView>(R.id.cache_size)
        // The label is a number followed by " MB"; >= is used because other cache files may add to
        // the total.
        TestSupport.waitFor { size.text.toString().removeSuffix(" MB").toFloat() >= 3f }
        click(view, R.id.clear_cache)
        // Clearing asks for confirmation in a dialog, which the test confirms through the latest
        // dialog Robolectric recorded.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm).performClick()
        // The size is shown with two decimals, so "0.00 MB" means the directory was emptied; the
        // file check below confirms the test file is gone.
        TestSupport.waitFor { size.text.toString() == "0.00 MB" }
        assertFalse(cached.exists())
    }

    @Test
    fun checkUpdateSaysTheAppIsCurrent() {
        val activity = launch()
        val view = open(activity, R.id.settingsFragment).requireView()
        click(view, R.id.check_update)
        assertEquals("已是最新版本", toast())
        // With no newer version there is only a toast, and the activity's update box stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_box).visibility)
    }
}
