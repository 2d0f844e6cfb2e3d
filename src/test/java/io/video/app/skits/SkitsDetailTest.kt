/*
 * Tests SkitsDetailFragment, where a pager holds one page per episode and each page has its own
 * player. Each test opens drama 22 through launchMain() and openDetail(), then drives the pager,
 * the select sheet, the recommendations tab or the ad lock. It reads episode pages with page() and
 * checks player state, view visibility, and the playRecord and adFree preferences. A play record
 * is written as JSON before opening to test resuming, and read back with records() after paging.
 * ATAdStandIn.deliver decides whether a watched ad grants its reward.
 */
package io.video.app.skits

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.anythink.core.api.ATAdStandIn
import com.google.gson.JsonParser
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.skits.SkitsTestSupport.app
import io.video.app.skits.SkitsTestSupport.click
import io.video.app.skits.SkitsTestSupport.detail
import io.video.app.skits.SkitsTestSupport.host
import io.video.app.skits.SkitsTestSupport.waitFor
import io.video.app.skits.SkitsTestSupport.launchMain
import io.video.app.skits.SkitsTestSupport.openDetail
import io.video.app.skits.SkitsTestSupport.page
import io.video.app.ui.screen.skitsDetail.SkitsDetailFragment
import io.video.app.ui.screen.skitsDetailRecommend.ItemSkitsVideoColumn3Adapter
import io.video.app.ui.screen.skitsDetailRecommend.SkitsDetailRecommendFragment
import io.video.app.ui.screen.skitsDetailSelect.SkitsDetailSelectFragment
import io.video.stub.api.ApiStub
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J12: a drama's episode pager, the select sheet, recommendations, the reward unlock and the play record. */
@RunWith(RobolectricTestRunner::class)
class SkitsDetailTest {
    /**
     * This runs after every test, including failing ones, so the next test starts with rewards not
     * delivered.
     */
    @After
    fun noAds() {
        ATAdStandIn.deliver = false
    }

    private fun pager(fragment: SkitsDetailFragment) = fragment.binding.videoList

    /**
     * Reads the JSON array stored under recordList, or [] when nothing is stored, as a list of
     * objects.
     */
    private fun records() = JsonParser.parseString(
        app.getSharedPreferences("playRecord", Context.MODE_PRIVATE).getString("recordList", "[]")
    ).asJsonArray.map { it.asJsonObject }

    /** Lays a list out (lists in the popup start GONE) and returns its row [position]. */
    private fun row(list: RecyclerView, position: Int, height: Int = 1200): View {
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, height)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun detailShowsTheDramaAndOpensOnTheSavedEpisode() {
        app.getSharedPreferences("playRecord", Context.MODE_PRIVATE).edit().putString("recordList",
            """[{"id":22,"typeId":301,"typeId1":3,"lineIndex":0,"playIndex":2,"playPosition":9}]""").commit()
        val fragment = openDetail(launchMain(), 22)
        // Drama 22 has six episodes, one pager page each.
        assertEquals(6, pager(fragment).adapter!!.itemCount)
        waitFor { pager(fragment).currentItem == 2 }
        val item = page(fragment, pager(fragment), 2)
        waitFor { item.exoPlayer.playWhenReady }
        // The page's player holds the episode list at index 2, shown as 第3集, which is the index +
        // 1.
        assertEquals(2, item.exoPlayer.currentMediaItemIndex)
        assertEquals("第3集", item.binding.playName.text.toString())
        assertEquals("重生之逆袭人生", fragment.binding.videoName.text.toString())
        assertEquals("大陆", fragment.binding.videoArea.text.toString())
        assertEquals("2024", fragment.binding.videoYear.text.toString())
    }

    @Test
    fun theEpisodeAFinishedDownloadHandsOverWinsOverTheRecord() {
        app.getSharedPreferences("playRecord", Context.MODE_PRIVATE).edit().putString("recordList",
            """[{"id":22,"typeId":301,"typeId1":3,"lineIndex":0,"playIndex":2,"playPosition":9}]""").commit()
        // playIndex 4, passed as an argument, wins over the record's 2.
        val fragment = openDetail(launchMain(), 22, mapOf("playIndex" to 4, "lineIndex" to 0))
        waitFor { pager(fragment).currentItem == 4 && page(fragment, pager(fragment), 4).exoPlayer.playWhenReady }
    }

    @Test
    fun pagingToAnotherEpisodeSavesItAsThePlayRecord() {
        val fragment = openDetail(launchMain(), 22)
        val first = page(fragment, pager(fragment), 0)
        waitFor { first.exoPlayer.playWhenReady }
        first.exoPlayer.seekTo(0, 5000)
        pager(fragment).setCurrentItem(1, false)
        waitFor { records().isNotEmpty() }
        val record = records().single()
        // There is a single record, and it stores the new page's index 1 with the drama's id and
        // type ids.
        assertEquals(listOf(22, 301, 3, 1), listOf("id", "typeId", "typeId1", "playIndex").map { record[it].asInt })
        assertTrue(page(fragment, pager(fragment), 1).exoPlayer.playWhenReady)
        // Leaving a page stops its player, so only the current episode plays.
        assertFalse(first.exoPlayer.playWhenReady)
    }

    @Test
    fun theSelectSheetJumpsToThePickedEpisode() {
        val activity = launchMain()
        val fragment = openDetail(activity, 22)
        val first = page(fragment, pager(fragment), 0)
        click(first.binding.selectBtn)
        // Opening the sheet pauses the current episode.
        waitFor { fragment.binding.selectPopupBox.visibility == View.VISIBLE && !first.exoPlayer.playWhenReady }
        val select = fragment.childFragmentManager.fragments.first { it is SkitsDetailSelectFragment }
        val list = select.requireView().findViewById<RecyclerView>(R.id.select_list)!!
        assertEquals(6, list.adapter!!.itemCount)
        // Picking row 3 moves the pager to index 3 and closes the sheet.
        click(row(list, 3))
        waitFor { pager(fragment).currentItem == 3 && !fragment.viewModel.uiState.value.showSelectPopup }
        waitFor { page(fragment, pager(fragment), 3).exoPlayer.playWhenReady }

        // Back closes the open sheet and stays on the detail.
        click(page(fragment, pager(fragment), 3).binding.selectBtn)
        waitFor { fragment.viewModel.uiState.value.showSelectPopup }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { !fragment.viewModel.uiState.value.showSelectPopup }
        // The sheet consumed Back, so the detail is still the primary navigation fragment.
        assertSame(fragment, host(activity).childFragmentManager.primaryNavigationFragment)
        // After a visit to search, the sheet opens on the new view.
        click(fragment.binding.searchIcon)
        // Search puts another fragment on top. navigateUp() returns to a detail whose view was
        // rebuilt, so it is fetched again with detail().
        waitFor { host(activity).childFragmentManager.primaryNavigationFragment !== fragment }
        host(activity).navController.navigateUp()
        val back = detail(activity)
        // The sheet must open on the rebuilt view, not on the view from before search.
        click(page(back, pager(back), back.binding.videoList.currentItem).binding.selectBtn)
        waitFor { back.binding.selectPopupBox.visibility == View.VISIBLE }
    }

    @Test
    fun recommendationsListTheDramasTypeAndLoadMore() {
        val activity = launchMain()
        // 8 more 都市短剧 like drama 22, so that the recommendations fill more than one page of 12
        val seed = JsonParser.parseString(File(ApiStub.defaultDataDir(), "seed.json").readText()).asJsonObject
        val seedVideos = seed.getAsJsonArray("videos")
        val model = seedVideos.first { it.asJsonObject["id"].asInt == 22 }.asJsonObject
        (1..8).forEach { n -> seedVideos.add(model.deepCopy().apply { addProperty("id", 900 + n); addProperty("name", "短剧$n") }) }
        // The extended seed goes to a temp file, which is loaded into the server before the detail
        // opens.
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        TestSupport.server.load(file)

        val fragment = openDetail(activity, 22)
        click(page(fragment, pager(fragment), 0).binding.selectBtn)
        val titles = (fragment.binding.tabs.navigator as CommonNavigator).titleContainer
        // Tab 1 of the sheet's navigator is 更多, which opens the recommendations.
        assertEquals("更多", (titles.getChildAt(1) as TextView).text.toString())
        click(titles.getChildAt(1))
        waitFor { fragment.childFragmentManager.fragments.any { it is SkitsDetailRecommendFragment && it.view != null } }
        val recommend = fragment.childFragmentManager.fragments.first { it is SkitsDetailRecommendFragment }
        val list = recommend.requireView().findViewById<RecyclerView>(R.id.video_list)!!
        // The list uses a ConcatAdapter whose first adapter holds the video rows, so the counts
        // below cover only those rows.
        val videos = (list.adapter as ConcatAdapter).adapters.first() as ItemSkitsVideoColumn3Adapter
        waitFor { videos.itemCount == 12 }
        // Every recommendation shares drama 22's type id 301, area 大陆 and language 国语.
        assertTrue(videos.items.all { it.typeId == 301 && it.area == "大陆" && it.lang == "国语" })
        row(list, 0, 200)
        // A layout with a 200 pixel viewport followed by a large scroll reaches the end and loads
        // the next page, which brings 12 to 14 rows.
        list.scrollBy(0, 100_000)
        waitFor { videos.itemCount == 14 }

        // pull-to-refresh starts again from the first page
        val refresh = recommend.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh reloads page one, so the count drops back to 12 and the spinner stops.
        waitFor { videos.itemCount == 12 && !refresh.isRefreshing }
    }

    @Test
    fun aLockedEpisodeStaysLockedWithoutTheRewardAndUnlocksWithIt() {
        // showAdGlobal set to true turns on the ad lock for this test.
        val fragment = openDetail(launchMain(""""showAdGlobal":true"""), 22)
        val adFree = app.getSharedPreferences("adFree", Context.MODE_PRIVATE)
        pager(fragment).setCurrentItem(1, false)
        waitFor { page(fragment, pager(fragment), 1).exoPlayer.playWhenReady }
        // Episode index 1 plays without an ad prompt.
        assertEquals(View.GONE, fragment.binding.adTipsBox.visibility)
        // showAdSkitsNumber 3: the third episode on needs an ad
        pager(fragment).setCurrentItem(2, false)
        val locked = page(fragment, pager(fragment), 2)
        waitFor { fragment.binding.adTipsBox.visibility == View.VISIBLE }
        // The locked episode does not play while the prompt shows.
        assertFalse(locked.exoPlayer.playWhenReady)

        // no ad delivered: still locked
        click(fragment.binding.watchAd)
        waitFor { ShadowToast.getTextOfLatestToast() == "未获得奖励" }
        assertEquals(View.VISIBLE, fragment.binding.adTipsBox.visibility)
        // Without a reward, no adFree key 22_2 is written. Keys take the form drama id,
        // underscore, episode index.
        assertFalse(adFree.contains("22_2"))

        // "×" goes back to the last open episode
        click(fragment.binding.clearAd)
        // clearAd returns to index 1, the last open episode, and hides the prompt.
        waitFor { pager(fragment).currentItem == 1 && fragment.binding.adTipsBox.visibility == View.GONE }

        // the reward unlocks showAdSkitsNumber episodes from this one
        pager(fragment).setCurrentItem(2, false)
        waitFor { fragment.binding.adTipsBox.visibility == View.VISIBLE }
        ATAdStandIn.deliver = true
        click(fragment.binding.watchAd)
        waitFor { fragment.binding.adTipsBox.visibility == View.GONE && locked.exoPlayer.playWhenReady }
        // With showAdSkitsNumber 3, the reward at index 2 frees indexes 2, 3 and 4, while index 5
        // stays locked.
        assertEquals(listOf(true, true, true, false), (2..5).map { adFree.getBoolean("22_$it", false) })
        pager(fragment).setCurrentItem(5, false)
        // Index 5 was not freed, so the prompt shows again.
        waitFor { fragment.binding.adTipsBox.visibility == View.VISIBLE }
    }
}
