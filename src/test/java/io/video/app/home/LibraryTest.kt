/*
 * Robolectric tests of the library tab, tab 1 of the main screen. library() selects the tab, waits
 * for the fragment tagged f1 and for its first page, and pick() taps a tag inside a filter row,
 * then waits until both loading flags clear. The tests compare three things: the filter rows'
 * query keys, the exact query strings the server logged, and the rendered row names against the
 * seed videos. Together they cover filtering, paging to the end, the back-to-top button and the
 * native ad slot.
 */
package io.video.app.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.TestSupport.scrollToEnd
import io.video.app.home.HomeTestSupport.click
import io.video.app.home.HomeTestSupport.launchMain
import io.video.app.home.HomeTestSupport.requests
import io.video.app.home.HomeTestSupport.row
import io.video.app.home.HomeTestSupport.rows
import io.video.app.home.HomeTestSupport.seedVideos
import io.video.app.ui.screen.library.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /** Tab 1 of the main screen, once its filter rows and first page are in. */
    private fun library(ads: Boolean = false): LibraryFragment {
        val a = launchMain(ads)
        a.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_film
        // The tag "f1" only resolves once the film tab has been selected and its fragment's view
        // exists, hence the wait before the lookup.
        TestSupport.waitFor { (a.supportFragmentManager.findFragmentByTag("f1") as? LibraryFragment)?.view != null }
        val library = a.supportFragmentManager.findFragmentByTag("f1") as LibraryFragment
        TestSupport.waitFor { library.viewModel.uiState.value.videoList.isNotEmpty() }
        return library
    }

    /** Taps the tag [name] in filter row [row] (row 0 = parent types). */
    private fun pick(library: LibraryFragment, row: Int, name: String) {
        val tags = row(library.binding.videoList, row).findViewById<RecyclerView>(R.id.tag_list)
        // first throws if no tag in that row shows the name, so a misspelled tag fails here
        // instead of tapping some other tag.
        val index = (0 until tags.adapter!!.itemCount).first { row(tags, it).findViewById<TextView>(R.id.text).text == name }
        click(row(tags, index))
        // Both flags must be false before the next pick or request check, otherwise that step
        // could run against a list that is still reloading.
        TestSupport.waitFor { !library.viewModel.uiState.value.isListLoading && !library.viewModel.uiState.value.isPageLoading }
    }

    @Test
    fun eachFilterRowNarrowsTheListWithItsOwnQueryKey() {
        val library = library()
        val state = library.viewModel.uiState
        assertEquals(listOf("pid", "area", "lang", "year", "sort"), state.value.typeListArray.map { it.key })
        assertTrue(state.value.typeListArray.all { it.list[0].name == "全部" })
        pick(library, 0, "电影")
        assertEquals(1, requests("GET /type/getLibraryType?pid=1").size)
        // Picking the parent type inserts typeId after pid, which shifts later rows by one: pid 0,
        // typeId 1, area 2, lang 3, year 4, sort 5, so index 5 below is sort.
        assertEquals(listOf("pid", "typeId", "area", "lang", "year", "sort"), state.value.typeListArray.map { it.key })
        // typeId sends the type's id, every other row the tag's name; "全部" sends nothing
        pick(library, 1, "动作片")
        pick(library, 2, "大陆")
        pick(library, 5, "评分")
        // Expected query for the picks above: pid=1 from row 0, then typeId=101, which is an id.
        // area=大陆 and sort=评分 are sent as names, lang and year are still 全部 and so absent, and
        // page restarts at 1 with pageSize 12.
        assertEquals(1, requests("getLibraryList?pid=1&typeId=101&area=大陆&sort=评分&page=1&pageSize=12").size)
        val expected = seedVideos().filter { it["typeId"].asInt == 101 && it["area"].asString == "大陆" }
        // Compared as sets, so only which videos appear is checked, not the sort order.
        assertEquals(expected.map { it["name"].asString }.toSet(), rows(library.binding.videoList).toSet())
        pick(library, 2, "全部")
        // Resetting area to 全部 removes area from the query while typeId and sort stay. The match
        // is by substring, so the pattern may stop before pageSize.
        assertEquals(1, requests("getLibraryList?pid=1&typeId=101&sort=评分&page=1").size)
        assertEquals(seedVideos().count { it["typeId"].asInt == 101 }, rows(library.binding.videoList).size)
    }

    @Test
    fun loadMoreToTheLastPageAndBackToTop() {
        val library = library()
        val list = library.binding.videoList
        scrollToEnd(list)
        // With pageSize 12, a list size of 24 means the second page has been appended.
        TestSupport.waitFor { library.viewModel.uiState.value.videoList.size == 24 }
        scrollToEnd(list)
        TestSupport.waitFor { library.viewModel.uiState.value.isEnd }
        // rows() skips rows without a video name, so once isEnd is set its count equals the number
        // of seed videos.
        assertEquals(seedVideos().size, rows(list).size)
        scrollToEnd(list)
        // After isEnd, scrolling to the end again must not send a further page request.
        assertEquals(0, requests("getLibraryList?page=4").size)
        assertEquals(View.VISIBLE, library.binding.toTop.visibility)
        click(library.binding.toTop)
        assertEquals(View.GONE, library.binding.toTop.visibility)
        // Laying the list out again lets the scroll offset reflect the jump to the top.
        row(list, 0)
        assertEquals(0, list.computeVerticalScrollOffset())
    }

    @Test
    fun withAdsOnEachPageGetsAnAdSlotThatStaysHiddenWithoutAnAd() {
        val library = library(ads = true)
        val videos = library.viewModel.uiState.value.videoList
        // With ads on, one entry named nativeAd follows the first twelve videos, so dropping 12
        // leaves only it.
        assertEquals(listOf("nativeAd"), videos.drop(12).map { it.name })
        // rows: 5 filter rows, 12 videos, then the ad slot
        val ad = row(library.binding.videoList, 5 + 12).findViewById<View>(R.id.native_ad_view)
        // The slot stays in the list, but with no ad filled its ad view has to end up GONE.
        TestSupport.waitFor { ad.visibility == View.GONE }
    }
}
