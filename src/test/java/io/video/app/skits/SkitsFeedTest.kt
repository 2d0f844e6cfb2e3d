/*
 * Drives MainActivity's skits tab under Robolectric and checks the vertical drama feed against the
 * test server's own answers. Each test first calls launchMain, which resets the server and seeds
 * the start-up preferences. It then calls openSkits to select the tab and page to fetch a started
 * item fragment at a pager position. Assertions read both the UI (pager size, player state, icon
 * tints) and the server through serverData, so an action counts only once the server has recorded
 * it. All timing goes through waitFor polling rather than fixed delays.
 */
package io.video.app.skits

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.video.app.R
import io.video.app.skits.SkitsTestSupport.app
import io.video.app.skits.SkitsTestSupport.click
import io.video.app.skits.SkitsTestSupport.detail
import io.video.app.skits.SkitsTestSupport.waitFor
import io.video.app.skits.SkitsTestSupport.launchMain
import io.video.app.skits.SkitsTestSupport.page
import io.video.app.skits.SkitsTestSupport.serverData
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.skits.SkitsFragment
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J11: the skits tab's type tabs and vertical feed, play/pause, episodes, collect and chase. */
@RunWith(RobolectricTestRunner::class)
class SkitsFeedTest {
    /**
     * Selecting the bottom-navigation item creates the fragment tagged "f2"; it is cast and its
     * view read only after waitFor sees a view, because requireView throws before that.
     */
    private fun openSkits(activity: MainActivity): Pair<SkitsFragment, ViewPager2> {
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.nav_skits
        waitFor { activity.supportFragmentManager.findFragmentByTag("f2")?.view != null }
        val skits = activity.supportFragmentManager.findFragmentByTag("f2") as SkitsFragment
        return skits to skits.requireView().findViewById(R.id.video_list)
    }

    /**
     * Maps the server's "list" array to ids in server order; tests compare positions, e.g.
     * expected[1] must be the drama at pager position 1.
     */
    private fun ids(path: String) = serverData(path).getAsJsonArray("list").map { it.asJsonObject["id"].asInt }

    @Test
    fun feedShowsTheTypeTabsPlaysOnlyTheSelectedDramaAndLoadsMore() {
        val (skits, pager) = openSkits(launchMain())
        val first = page(skits, pager, 0)
        // launchMain seeds skitsTypeId 3, so the feed's first request is typeId=3, page 1,
        // pageSize 6, which is why the pager holds 6 items; the 6 media items below are that
        // drama's episodes.
        val expected = ids("video/getVideoByType?typeId=3&page=1&pageSize=6")
        assertEquals(expected[0], first.video.id)
        assertEquals(6, pager.adapter!!.itemCount)
        assertEquals(6, first.exoPlayer.mediaItemCount)
        assertEquals("第1集", first.binding.playName.text.toString())
        // page waits until position 1 has a view, so the neighbour is already built, yet only the
        // current position may play.
        waitFor { first.exoPlayer.playWhenReady && !page(skits, pager, 1).exoPlayer.playWhenReady }

        // swipe to the next drama: it plays, the first one pauses
        pager.setCurrentItem(1, false)
        val second = page(skits, pager, 1)
        assertEquals(expected[1], second.video.id)
        waitFor { second.exoPlayer.playWhenReady && !first.exoPlayer.playWhenReady }

        // the second-to-last drama loads the next page
        pager.setCurrentItem(4, false)
        waitFor { pager.adapter!!.itemCount == 10 }

        // type tabs from the server; a tab reloads the feed with its dramas
        val titles = (skits.requireView().findViewById<MagicIndicator>(R.id.tabs)!!.navigator as CommonNavigator).titleContainer
        assertEquals(listOf("短剧", "都市短剧", "古装短剧"), (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text.toString() })
        // two tabs in a row: only the last one's dramas are shown, and its first one plays
        titles.getChildAt(1).performClick()
        click(titles.getChildAt(2))
        val ancient = ids("video/getVideoByType?typeId=302&page=1&pageSize=6")
        waitFor { pager.adapter!!.itemCount == ancient.size }
        waitFor { page(skits, pager, 0).exoPlayer.playWhenReady }
        // Comparing the view model's ids, not only the count, would catch a same-sized list from
        // the wrong tab.
        assertEquals(ancient, page(skits, pager, 0).skitsViewModel.uiState.value.videoList.map { it.id })
    }

    @Test
    fun tapPausesAndPlaysNextEpisodeStopsAtTheLastAndTheCardOpensTheDetail() {
        val activity = launchMain()
        val (skits, pager) = openSkits(activity)
        val item = page(skits, pager, 0)
        waitFor { item.exoPlayer.playWhenReady }
        // Tapping the page root toggles playback; the play icon is visible only while paused.
        click(item.binding.root)
        waitFor { !item.exoPlayer.playWhenReady && item.binding.playIcon.visibility == View.VISIBLE }
        // the next episode while paused stays paused
        click(item.binding.nextBtn)
        waitFor { item.exoPlayer.currentMediaItemIndex == 1 && item.binding.playName.text.toString() == "第2集" }
        assertFalse(item.exoPlayer.playWhenReady)
        click(item.binding.root)
        waitFor { item.exoPlayer.playWhenReady && item.binding.playIcon.visibility == View.GONE }
        // From index 1, five taps ask for index 6, but only indexes 0 to 5 exist, so the player
        // must stop at 5; the extra tap checks that it does not wrap or fail.
        repeat(5) { click(item.binding.nextBtn) }
        waitFor { item.exoPlayer.currentMediaItemIndex == 5 }
        assertEquals("第6集", item.binding.playName.text.toString())
        assertEquals(View.GONE, item.binding.selectBtn.visibility)

        // the drama card opens its detail on the episode being watched; the feed pauses
        click(item.binding.bottomBox)
        val detail = detail(activity)
        waitFor { detail.binding.videoList.currentItem == 5 && !item.exoPlayer.playWhenReady }
        assertEquals(item.video.id, detail.viewModel.uiState.value.videoId)
    }

    @Test
    fun collectAndChaseGoToTheServerAndTintOnlyThatDramasIcons() {
        val (skits, pager) = openSkits(launchMain())
        // The first page is captured before swiping so the same fragment is checked later for its
        // own untouched icons.
        val other = page(skits, pager, 0)
        pager.setCurrentItem(1, false)
        val item = page(skits, pager, 1)
        waitFor { item.exoPlayer.playWhenReady }
        val detail = "video/getVideoDetail?id=${item.video.id}&identification=x"
        // The expected tint is resolved from myColorPrimary in the item's own context, so it
        // follows whichever theme is active.
        val primary = Util.getColorFromThemeAttr(item.requireContext(), R.attr.myColorPrimary)
        click(item.binding.collectionIcon)
        waitFor { item.binding.collectionIcon.imageTintList?.defaultColor == primary }
        // The server is read only after the tint changes, without a separate wait.
        assertTrue(serverData(detail)["isCollection"].asBoolean)
        // collecting does not chase unless the setting says so
        assertFalse(serverData(detail)["isChasing"].asBoolean)

        click(item.binding.chasingIcon)
        waitFor { item.binding.chasingIcon.imageTintList?.defaultColor == primary }
        assertTrue(serverData(detail)["isChasing"].asBoolean)

        // back on the first drama, its own (unset) state shows
        pager.setCurrentItem(0, false)
        // Swiping back must resume the first drama and pause the second; white is the tint of an
        // unset icon.
        waitFor { other.exoPlayer.playWhenReady && !item.exoPlayer.playWhenReady }
        assertEquals(Color.WHITE, other.binding.collectionIcon.imageTintList?.defaultColor)
        assertEquals(Color.WHITE, other.binding.chasingIcon.imageTintList?.defaultColor)
    }

    @Test
    fun collectingAlsoChasesWhenTheSettingIsOn() {
        // launchMain does not touch "settingsPreferences", so this value, written before launch,
        // is what the app reads.
        app.getSharedPreferences("settingsPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("collectionByChasing", true).commit()
        val (skits, pager) = openSkits(launchMain())
        val item = page(skits, pager, 0)
        click(item.binding.collectionIcon)
        // The test waits on the view model's video rather than on a tint, then checks that the
        // server holds both flags.
        waitFor { item.viewModel.uiState.value.video?.isChasing == true }
        val detail = serverData("video/getVideoDetail?id=${item.video.id}&identification=x")
        assertTrue(detail["isCollection"].asBoolean && detail["isChasing"].asBoolean)
    }
}
