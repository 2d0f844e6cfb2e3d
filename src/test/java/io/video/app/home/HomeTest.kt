/*
 * Robolectric tests of the home screen. Tabs from the server fill a pager of
 * HomeContentItemFragment pages with swiper, hot, recommend and, on the first tab, a good list and
 * shortcut grid. The more screens page through hot and recommend. Assertions mostly compare the
 * request lines recorded by HomeTestSupport.requests, which show the typeId, page and pageSize
 * each list sends. The last test turns on ATAdStandIn.deliver and checks that HomeViewModel
 * records when an interstitial was shown.
 */
package io.video.app.home

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.anythink.core.api.ATAdStandIn
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.TestSupport.pull
import io.video.app.TestSupport.scrollToEnd
import io.video.app.home.HomeTestSupport.click
import io.video.app.home.HomeTestSupport.launchMain
import io.video.app.home.HomeTestSupport.nav
import io.video.app.home.HomeTestSupport.requests
import io.video.app.home.HomeTestSupport.row
import io.video.app.home.HomeTestSupport.rows
import io.video.app.home.HomeTestSupport.seedVideos
import io.video.app.home.HomeTestSupport.shown
import io.video.app.ui.screen.home.HomeFragment
import io.video.app.ui.screen.home.HomeViewModel
import io.video.app.ui.screen.homeContentItem.HomeContentItemFragment
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.moreVideo.MoreVideoFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun home(a: MainActivity): HomeFragment {
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so f0 is the
        // first page of the main pager, the home fragment.
        TestSupport.waitFor { a.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        return a.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
    }

    /** The page of home tab [index], once its hot list has arrived. */
    private fun page(home: HomeFragment, index: Int): HomeContentItemFragment {
        val pager = home.requireView().findViewById<ViewPager2>(R.id.home_viewPager)
        TestSupport.waitFor { pager.adapter != null }
        pager.currentItem = index
        // A lambda, so the lookup repeats on each wait try. The tag uses the adapter's item id for
        // the index, which need not equal the index.
        val page = { home.childFragmentManager.findFragmentByTag("f${pager.adapter!!.getItemId(index)}") as HomeContentItemFragment? }
        // Six hot items show the page's hot list has loaded.
        TestSupport.waitFor { page()?.view != null && page()!!.binding.hotList.adapter?.itemCount == 6 }
        return page()!!
    }

    private val MoreVideoFragment.list get() = requireView().findViewById<RecyclerView>(R.id.video_list)

    @Test
    fun tabsFromGetHomeTypeFillSwiperListsAndGrid() {
        val home = home(launchMain())
        val first = page(home, 0)
        val navigator = home.requireView().findViewById<MagicIndicator>(R.id.tabs).navigator as CommonNavigator
        // Tab titles must appear in the order the server returns the home types.
        assertEquals(listOf("推荐", "电影", "电视剧", "短剧"),
            (0 until navigator.titleContainer.childCount).map { (navigator.titleContainer.getChildAt(it) as TextView).text })
        // the null-id tab: swiper, hot and recommend of all types, the "good" list and the shortcut grid
        TestSupport.waitFor { first.binding.goodList.adapter!!.itemCount > 1 }
        assertEquals(6, rows(first.binding.recommendList).size)
        assertEquals(6, rows(first.binding.goodList).size)
        assertEquals(View.VISIBLE, first.binding.funAreas.visibility)
        assertEquals(View.GONE, first.binding.pageLoadingBox.visibility)
        assertTrue((first.binding.swiperView as View).findViewById<TextView>(R.id.swiper_text).text.isNotEmpty())
        // The good list requests page 3 with size 12, exactly once on first load.
        assertEquals(listOf("GET /video/getRecommendList?page=3&pageSize=12"), requests("page=3&"))
        // a type tab sends its id and has no good list
        val film = page(home, 1)
        // The second tab's requests carry typeId=1, and its recommend list starts on page 2 with
        // size 6.
        assertEquals(1, requests("getSwiper?typeId=1&").size)
        assertEquals(1, requests("getRecommendList?typeId=1&page=2&pageSize=6").size)
        assertEquals(View.GONE, film.binding.goodList.visibility)
    }

    @Test
    fun pullRefreshesAndGoodListStopsAtItsLastPage() {
        val first = page(home(launchMain()), 0)
        TestSupport.waitFor { first.binding.goodList.adapter!!.itemCount > 1 }
        pull(first.binding.refresh)
        // A pull repeats the hot list request, so two page=1 requests with refreshing off means
        // the refresh finished.
        TestSupport.waitFor { !first.binding.refresh.isRefreshing && requests("getHotList?page=1").size == 2 }
        TestSupport.waitFor { requests("getRecommendList?page=3&").size == 2 && rows(first.binding.goodList).size == 6 }
        assertEquals(2, requests("getSwiper?pageSize=6").size)
        // page 3 of 12 is the stand-in's last page: reaching the end asks for no page 4
        first.binding.scrollView.scrollTo(0, 100_000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, requests("page=4&").size)
    }

    @Test
    fun moreShowsHotAndRecommendForAllTypesWithLoadMore() {
        val a = launchMain()
        val first = page(home(a), 0)
        click(first.binding.hotMore)
        val hot = shown<MoreVideoFragment>(a)
        TestSupport.waitFor { hot.list.adapter!!.itemCount > 8 }
        assertEquals("正在热播", hot.requireView().findViewById<TextView>(R.id.title).text)
        // the tab without id sends no typeId (not -1)
        assertEquals(listOf("GET /video/getHotList?page=1&pageSize=8"), requests("getHotList?page=1&pageSize=8"))
        // Scrolling to the end loads the next page of 8, giving 16 rows.
        scrollToEnd(hot.list)
        TestSupport.waitFor { rows(hot.list).size == 16 }
        // a pull reloads from page 1
        pull(hot.requireView().findViewById(R.id.refresh))
        // After the pull, page 1 has been requested twice and only its 8 rows remain.
        TestSupport.waitFor { requests("getHotList?page=1&pageSize=8").size == 2 && rows(hot.list).size == 8 }
        nav(a).navigateUp()
        // The home page is looked up again after navigating up, because the earlier fragment
        // instance may have been replaced.
        click(page(home(a), 0).binding.recommendMore)
        val recommend = shown<MoreVideoFragment>(a)
        TestSupport.waitFor { rows(recommend.list).size == 8 }
        assertEquals("精选推荐", recommend.requireView().findViewById<TextView>(R.id.title).text)
        // The recommend more screen starts on page 2 with size 8.
        assertEquals(listOf("GET /video/getRecommendList?page=2&pageSize=8"), requests("getRecommendList?").filter { "pageSize=8" in it })
    }

    @Test
    fun tappingAVideoOpensPlayDetailOrSkitsDetail() {
        val a = launchMain()
        val first = page(home(a), 0)
        // Videos whose typeId1 is 3 are skits, and their names decide which hot row to tap.
        val skits = seedVideos().filter { it["typeId1"].asInt == 3 }.map { it["name"].asString }
        val names = rows(first.binding.hotList)
        // A non-skit row must open the play detail screen, and a skit row the skits detail screen
        // below.
        click(row(first.binding.hotList, names.indexOfFirst { it !in skits }))
        assertEquals(R.id.playDetailFragment, nav(a).currentDestination!!.id)
        nav(a).popBackStack()
        val hot = page(home(a), 0).binding.hotList
        click(row(hot, rows(hot).indexOfFirst { it in skits }))
        assertEquals(R.id.skitsDetailFragment, nav(a).currentDestination!!.id)
    }

    @Test
    fun interstitialIsShownOnResumeWhenAdsAreOnAndTheTimeIsRecorded() {
        // The flag is global, so finally resets it even if an assertion fails, keeping later tests
        // without ads.
        ATAdStandIn.deliver = true
        try {
            val a = launchMain(ads = true)
            val home = home(a)
            val viewModel = ViewModelProvider(home)[HomeViewModel::class.java]
            // Advances main-thread time by four seconds so delayed ad work can run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            TestSupport.waitFor { viewModel.uiState.value.showInterstitialAdTime > 0 }
            // The recorded time is in whole minutes since the epoch, so now divided by 60000 may
            // be at most one above it.
            assertTrue(System.currentTimeMillis() / 60_000 - viewModel.uiState.value.showInterstitialAdTime <= 1)
        } finally {
            ATAdStandIn.deliver = false
        }
    }
}
