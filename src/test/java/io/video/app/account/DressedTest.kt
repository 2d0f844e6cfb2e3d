/*
 * Checks the theme picker. Picking a row stores its index, style and night mode in the dressed
 * prefs and sets AppCompatDelegate's default night mode, and a freshly built MainActivity then
 * uses that theme. The night mode is global, so @After puts it back to follow-system for the tests
 * that come after.
 */
package io.video.app.account

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.account.AccountTestSupport.clickRow
import io.video.app.account.AccountTestSupport.launch
import io.video.app.account.AccountTestSupport.open
import io.video.app.account.AccountTestSupport.prefs
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.utils.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DressedTest {
    /**
     * Starts the shared server before any test body runs.
     */
    @Before
    fun server() {
        TestSupport.server
    }

    @After
    fun followSystem() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Each pick launches a fresh activity with no user and clicks row [index] of the dressed list.
     */
    private fun pick(index: Int) {
        val activity = launch()
        val list = open(activity, R.id.dressedFragment).requireView().findViewById<RecyclerView>(R.id.dressed_list)
        clickRow(list, index)
    }

    @Test
    fun aPickedThemeIsStoredAndTheActivityComesBackInIt() {
        pick(2) // 蒲葡紫
        val dressed = prefs("dressed")
        assertEquals(2, dressed.getInt("dressedIndex", -1))
        assertEquals(R.style.App_Theme_Purple, dressed.getInt("dressedTheme", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // A new activity is built because the theme is applied at creation. Its resolved
        // myColorPrimary equalling purple_primary_color shows that the stored style is in use.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(ContextCompat.getColor(next, R.color.purple_primary_color), Util.getColorFromThemeAttr(next, R.attr.myColorPrimary))
    }

    @Test
    fun themeBlackTurnsNightModeOn() {
        pick(1) // 主题黑
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs("dressed").getInt("dressedNightMode", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(true, Util.isNightMode(next))
        // Under night mode the new activity's app_mask view is expected to be visible.
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.app_mask).visibility)
    }
}
