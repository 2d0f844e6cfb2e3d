package io.video.app.playlist

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.playlist.PlaylistTestSupport.launch
import io.video.app.playlist.PlaylistTestSupport.nav
import io.video.app.playlist.PlaylistTestSupport.open
import io.video.app.playlist.PlaylistTestSupport.shown
import io.video.app.playlist.PlaylistTestSupport.texts
import io.video.app.ui.screen.playlist.PlaylistFragment
import io.video.app.ui.screen.playlistContentItem.PlaylistContentItemFragment
import io.video.app.ui.screen.playlistSearch.PlaylistSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistSquareTest {
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun tabsListPublicPlaylistsByTypeAndTheSearchBoxGoesOnToResults() {
        val activity = launch(login = false)
        val square = open<PlaylistFragment>(activity, R.id.playlistFragment)
        val expected = mapOf(
            "recommend" to listOf("上头短剧合集", "周末必看动作片", "治愈系追剧清单", "韩剧入坑指南"),
            "new" to listOf("韩剧入坑指南", "上头短剧合集", "治愈系追剧清单", "周末必看动作片"),
            "hot" to listOf("上头短剧合集", "周末必看动作片", "治愈系追剧清单", "韩剧入坑指南"),
            "collection" to listOf("上头短剧合集", "周末必看动作片", "韩剧入坑指南", "治愈系追剧清单"),
        )
        expected.keys.forEachIndexed { index, type ->
            square.binding.viewPager.currentItem = index
            lateinit var page: PlaylistContentItemFragment
            TestSupport.waitFor {
                square.childFragmentManager.fragments.filterIsInstance<PlaylistContentItemFragment>()
                    .firstOrNull { it.arguments?.getString("type") == type }?.also { page = it }?.view != null
            }
            val list = page.requireView().findViewById<RecyclerView>(R.id.playlist_list)
            assertEquals(type, expected[type], texts(list, R.id.title) { it.size == 4 })
        }

        square.binding.searchInput.setText("剧")
        assertTrue(square.binding.clearInput.isShown)
        square.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = shown<PlaylistSearchFragment>(activity)
        assertEquals("剧", nav(activity).currentBackStackEntry!!.arguments!!.getString("searchKey"))
        val list = search.requireView().findViewById<RecyclerView>(R.id.playlist_list)
        assertEquals(listOf("上头短剧合集", "治愈系追剧清单", "韩剧入坑指南"), texts(list, R.id.title) { it.size == 3 })

        // back on the square, the pages are still there
        search.requireView().findViewById<android.view.View>(R.id.cancel_text).performClick()
        val back = shown<PlaylistFragment>(activity)
        val page = back.childFragmentManager.fragments.filterIsInstance<PlaylistContentItemFragment>()
            .first { it.arguments?.getString("type") == "collection" }
        TestSupport.waitFor { page.view != null }
        assertEquals(4, texts(page.requireView().findViewById(R.id.playlist_list), R.id.title) { it.size == 4 }.size)
    }
}
