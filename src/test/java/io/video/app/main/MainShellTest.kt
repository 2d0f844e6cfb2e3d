/*
 * Robolectric tests of MainActivity's shell through MainTestSupport. They cover the bottom bar and
 * pager, double-back exit, the continue-watching tip built from stored play records, and the
 * refresh the Me tab gets on resume. They also cover the notice dialog with its don't-remind flag,
 * and the update box driven by the config's versions list. Each test seeds preferences or records
 * before launch(), so the activity reads them during setup. It then checks the outcome through
 * views, preferences, ShadowToast or ShadowDialog.
 */
package io.video.app.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.main.MainTestSupport.app
import io.video.app.main.MainTestSupport.clickRow
import io.video.app.main.MainTestSupport.launch
import io.video.app.main.MainTestSupport.main
import io.video.app.main.MainTestSupport.nav
import io.video.app.main.MainTestSupport.page
import io.video.app.main.MainTestSupport.prefs
import io.video.app.ui.screen.invited.InvitedFragment
import io.video.app.ui.screen.me.MeFragment
import io.video.app.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Test
    fun bottomTabsSwitchPagesAndMeInviteOpensTheInviteTab() {
        val activity = launch()
        val view = main(activity).requireView()
        val navigation = view.findViewById<BottomNavigationView>(R.id.navigation)
        val pager = view.findViewById<ViewPager2>(R.id.fragment_main_content)
        // Menu order fixes the pager positions: home 0, film 1, skits 2, invited 3, me 4.
        assertEquals(listOf(R.id.nav_home, R.id.nav_film, R.id.nav_skits, R.id.nav_invited, R.id.nav_me),
            (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })
        assertEquals(0, pager.currentItem)

        navigation.selectedItemId = R.id.nav_me
        TestSupport.waitFor { pager.currentItem == 4 }
        assertTrue(page(activity, 4) is MeFragment)

        // 我的 → 快捷服务 "邀请好友" goes to tab 3, and the bottom bar follows the pager.
        clickRow(page(activity, 4)!!.requireView().findViewById(R.id.shortcut_box), 1)
        TestSupport.waitFor { pager.currentItem == 3 && navigation.selectedItemId == R.id.nav_invited }
        assertTrue(page(activity, 3) is InvitedFragment)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val activity = launch()
        // The first back only shows the toast. The second, sent at once and so within two seconds,
        // finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun continueWatchingTipShowsTheNewestRecordAndOpensIt() {
        // Older record first (a movie), then a skits episode: the newest one is the tip.
        Util.savePlayRecord(app, 1, 101, 1, 0, 0, 10)
        Util.savePlayRecord(app, 21, 301, 3, 0, 2, 30)
        val activity = launch()
        val view = main(activity).requireView()
        TestSupport.waitFor { view.findViewById<TextView>(R.id.play_record_text).text.toString() == "总裁的替身新娘 第 3 集" }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.play_record_tips).visibility)

        // typeId1 3 is config.skitsTypeId, so it continues in the skits detail.
        view.findViewById<View>(R.id.continue_play).performClick()
        assertEquals(R.id.skitsDetailFragment, nav(activity).currentDestination?.id)
        // The back-stack entry's id argument is 21, the first value of the newest record.
        assertEquals(21, nav(activity).currentBackStackEntry?.arguments?.getInt("id"))
    }

    @Test
    fun resumeRefreshesTheMessageBadgeAndTheStoredUser() {
        // A stored user with an old nickname, which launching must replace with the user the
        // server returns.
        prefs("user").edit().putString("user_info", """{"id":1,"username":"tester01","nickname":"旧名","token":"token-tester01"}""").commit()
        val activity = launch()
        val me = page(activity, 4)!!.requireView()
        // Four broadcast messages, all unread; the user comes back from user/getUserInfo.
        TestSupport.waitFor { me.findViewById<TextView>(R.id.message_point).text.toString() == "4" }
        TestSupport.waitFor { me.findViewById<TextView>(R.id.user_nickname).text.toString() == "测试用户" }
        // The refreshed user is written back to the user_info preference, not only shown on
        // screen.
        assertTrue(prefs("user").getString("user_info", "")!!.contains("\"nickname\":\"测试用户\""))
        assertEquals("3", me.findViewById<TextView>(R.id.collection_number).text.toString())
    }

    @Test
    fun noticeShowsUntilDontRemindIsTapped() {
        launch()
        // The notice dialog appears on launch while tips.showNotice is unset or true.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("系统通知", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.dialog_message).text.contains("系统通知"))
        val confirm = dialog.findViewById<TextView>(R.id.dialog_confirm)
        assertEquals("不再提示", confirm.text.toString())
        confirm.performClick()
        assertFalse(prefs("tips").getBoolean("showNotice", true))

        // reset clears the recorded dialogs, so any dialog from the second launch would be the
        // only latest one.
        ShadowDialog.reset()
        launch()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun updateBoxFollowsTheListedVersions() {
        // The app is version code 1.
        var activity = launch { it.copy(versions = listOf(1)) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_box).visibility)
        // With nothing newer listed, checkUpdate(false) only shows the 已是最新版本 toast.
        activity.checkUpdate(false)
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())

        // A listed 12 above the current 1 shows the box, and 12 is displayed as "v 1.2".
        activity = launch { it.copy(versions = listOf(1, 12)) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.update_box).visibility)
        assertEquals("版本编号：v 1.2", activity.findViewById<TextView>(R.id.version_code).text.toString())
        activity.findViewById<View>(R.id.no_tips).performClick()
        // Dismissing stores showUpdateTips=false and hides the box, and a relaunch with the same
        // list keeps it hidden.
        assertFalse(prefs("tips").getBoolean("showUpdateTips", true))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_box).visibility)
        activity = launch { it.copy(versions = listOf(1, 12)) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_box).visibility)

        // A version code the config no longer lists must update, "不再提示" or not.
        activity = launch { it.copy(versions = listOf(2)) }
        // With versions [2] the current 1 is not listed, so the box shows even though
        // showUpdateTips is still false from above.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.update_box).visibility)
    }

    @Test
    fun updateDownloadsThePackageAndInstallsIt() {
        val activity = launch { it.copy(versions = listOf(1, 2)) }
        val button = activity.findViewById<TextView>(R.id.update_btn)
        button.performClick()
        val app = shadowOf(activity.application)
        // The install intent is started through the application, so it is read from the
        // application's shadow rather than the activity's.
        TestSupport.waitFor { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = app.nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("立即安装", button.text.toString())
        // single() fails unless exactly one downloaded file is in the external apk directory.
        val apk = File(activity.getExternalFilesDir(null), "apk").listFiles()!!.single()
        assertTrue(apk.length() > 0)
        // The view model keeps the path of that same file for installing.
        assertEquals(apk.path, activity.viewModel.uiState.value.newAppFilePath)
    }
}
