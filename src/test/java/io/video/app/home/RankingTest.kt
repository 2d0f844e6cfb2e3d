/*
 * Robolectric test of the ranking screen, which is opened from the first shortcut of the home
 * page's visible content item. shownList() polls the ranking's child fragments for the resumed
 * page and waits until its rendered names equal a given order. The test switches between the day,
 * week and month ranges and between type tabs, checking both names and logged query strings.
 */
package io.video.app.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.home.HomeTestSupport.click
import io.video.app.home.HomeTestSupport.launchMain
import io.video.app.home.HomeTestSupport.requests
import io.video.app.home.HomeTestSupport.row
import io.video.app.home.HomeTestSupport.rows
import io.video.app.home.HomeTestSupport.seedVideos
import io.video.app.home.HomeTestSupport.shown
import io.video.app.ui.screen.homeContentItem.HomeContentItemFragment
import io.video.app.ui.screen.ranking.RankingFragment
import io.video.app.ui.screen.rankingContentItem.RankingContentItemFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * expected() rebuilds the server's order from the seed: videos of one typeId1, sorted by the given
 * play-count field descending, with ties broken by ascending id. For example, counts 80 (id 9), 50
 * (id 7) and 50 (id 3) order as id 9, 3, 7.
 */
@RunWith(RobolectricTestRunner::class)
class RankingTest {
    /** The seed's videos of [type] in the stand-in's ranking order for [count]. */
    private fun expected(type: Int, count: String) = seedVideos().filter { it["typeId1"].asInt == type }
        .sortedWith(compareByDescending<com.google.gson.JsonObject> { it[count].asInt }.thenBy { it["id"].asInt })
        .map { it["name"].asString }

    /** The list of the ranking page shown now, once it holds [names]. */
    private fun shownList(ranking: RankingFragment, names: List<String>): RecyclerView {
        lateinit var list: RecyclerView
        TestSupport.waitFor {
            // Several RankingContentItemFragment pages can exist in the pager at once, and only a
            // resumed one with a view is taken as the page on screen.
            val page = ranking.childFragmentManager.fragments.filterIsInstance<RankingContentItemFragment>()
                .firstOrNull { it.isResumed && it.view != null }
            // return@waitFor false keeps polling while no page or view is ready. list is
            // reassigned on each poll, and the returned value is the one whose names matched.
            list = page?.requireView()?.findViewById(R.id.video_list) ?: return@waitFor false
            rows(list) == names
        }
        return list
    }

    @Test
    fun rankingByTypeTabAndDayWeekMonth() {
        val a = launchMain()
        // The home tab can hold several content items, and the one whose funAreas is visible is
        // the one whose shortcut row is tapped.
        TestSupport.waitFor { a.supportFragmentManager.findFragmentByTag("f0")?.childFragmentManager?.fragments
            ?.filterIsInstance<HomeContentItemFragment>()?.any { it.view != null && it.binding.funAreas.visibility == View.VISIBLE } == true }
        val first = a.supportFragmentManager.findFragmentByTag("f0")!!.childFragmentManager.fragments
            .filterIsInstance<HomeContentItemFragment>().first { it.binding.funAreas.visibility == View.VISIBLE }
        click(row(first.binding.funAreas, 0))
        val ranking = shown<RankingFragment>(a)
        // Three pages, one for each of the three tab titles checked next.
        TestSupport.waitFor { ranking.binding.rankingViewPager.adapter?.itemCount == 3 }
        val titles = (ranking.binding.tabs.navigator as CommonNavigator).titleContainer
        assertEquals(listOf("电影", "电视剧", "短剧"), (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text })
        val day = shownList(ranking, expected(1, "playCountDay"))
        // numbered from 4 on, icons for the top three
        assertEquals(View.VISIBLE, row(day, 0).findViewById<View>(R.id.ranking_icon).visibility)
        assertEquals("4", row(day, 3).findViewById<TextView>(R.id.ranking_text).text)
        // Day is the range shown first, requested as page 1 with pageSize 12.
        assertEquals(1, requests("getSortList?typeId=1&timeRange=day&page=1&pageSize=12").size)
        // Child 1 of headerTypeBox switches to week, and child 2 switches to month, as the
        // expected() calls that follow show.
        click(ranking.binding.headerTypeBox.getChildAt(1))
        shownList(ranking, expected(1, "playCountWeek"))
        click(titles.getChildAt(1))
        assertEquals(1, ranking.binding.rankingViewPager.currentItem)
        // Changing the type tab keeps the week range, so type 2 is listed by playCountWeek.
        shownList(ranking, expected(2, "playCountWeek"))
        click(ranking.binding.headerTypeBox.getChildAt(2))
        shownList(ranking, expected(1, "playCountMonth"))
        assertEquals(1, requests("getSortList?typeId=2&timeRange=month").size)
    }
}
