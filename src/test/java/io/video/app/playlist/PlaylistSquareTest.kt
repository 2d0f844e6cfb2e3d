/*
 * Covers the public playlist square PlaylistFragment, its four tab pages of
 * PlaylistContentItemFragment, and the search screen PlaylistSearchFragment. The first test steps
 * through the tabs, finding each page by its type argument. It then searches from the square's box
 * and walks from search to detail and back, checking that each screen keeps its state. The second
 * test drives PlaylistSearchViewModel directly and holds TestSupport.serverLock around a new
 * search, so a page for the old key can come back only after that search has started. Each tab
 * lists the same four public playlists in its own order.
 */
package io.video.app.playlist

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.playlist.PlaylistTestSupport.clickRow
import io.video.app.playlist.PlaylistTestSupport.launch
import io.video.app.playlist.PlaylistTestSupport.nav
import io.video.app.playlist.PlaylistTestSupport.newPlaylist
import io.video.app.playlist.PlaylistTestSupport.open
import io.video.app.playlist.PlaylistTestSupport.shown
import io.video.app.playlist.PlaylistTestSupport.texts
import io.video.app.ui.screen.playlist.PlaylistFragment
import io.video.app.ui.screen.playlistContentItem.PlaylistContentItemFragment
import io.video.app.ui.screen.playlistSearch.PlaylistSearchFragment
import io.video.app.ui.screen.playlistSearch.PlaylistSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistSquareTest {
    @Before
    fun server() {
        // Reading TestSupport.server first makes sure the server object exists before launch()
        // resets it.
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
        // The page for a tab may not exist, or may have no view yet, right after currentItem
        // changes. It is therefore looked up by its type argument until its view is there.
        expected.keys.forEachIndexed { index, type ->
            square.binding.viewPager.currentItem = index
            lateinit var page: PlaylistContentItemFragment
            TestSupport.waitFor {
                square.childFragmentManager.fragments.filterIsInstance<PlaylistContentItemFragment>()
                    .firstOrNull { it.arguments?.getString("type") == type }?.also { page = it }?.view != null
            }
            val list = page.requireView().findViewById<RecyclerView>(R.id.playlist_list)
            // The type is passed as the assertion message, so a failure names the tab.
            assertEquals(type, expected[type], texts(list, R.id.title) { it.size == 4 })
        }

        square.binding.searchInput.setText("剧")
        // Any text in the box shows the clear icon.
        assertTrue(square.binding.clearInput.isShown)
        // The IME search action navigates to the results screen and passes the key as searchKey.
        square.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = shown<PlaylistSearchFragment>(activity)
        assertEquals("剧", nav(activity).currentBackStackEntry!!.arguments!!.getString("searchKey"))
        val list = search.requireView().findViewById<RecyclerView>(R.id.playlist_list)
        // 剧 matches three of the four titles. 周末必看动作片 does not contain it.
        assertEquals(listOf("上头短剧合集", "治愈系追剧清单", "韩剧入坑指南"), texts(list, R.id.title) { it.size == 3 })

        // typing in the middle of the key keeps the cursor after the typed character
        val input = search.requireView().findViewById<EditText>(R.id.search_input)
        input.setText("治愈")
        // The cursor sits after 治 and x is inserted at index 1. Once the looper has run, the
        // cursor must be at 2, right after the x, and not moved by any rewrite of the text.
        input.setSelection(1)
        input.text.insert(1, "x")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("治x愈", input.text.toString())
        assertEquals(2, input.selectionStart)

        // back from a result, the own search is still there
        input.setText("治愈")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("治愈系追剧清单"), texts(list, R.id.title) { it.size == 1 })
        clickRow(list, 0)
        TestSupport.waitFor { nav(activity).currentDestination?.id == R.id.playlistDetailFragment }
        // navigateUp() returns to the same search fragment instance, whose view must still show
        // its own key and result.
        nav(activity).navigateUp()
        shown<PlaylistSearchFragment>(activity)
        assertEquals("治愈", search.requireView().findViewById<EditText>(R.id.search_input).text.toString())
        assertEquals(listOf("治愈系追剧清单"), texts(search.requireView().findViewById(R.id.playlist_list), R.id.title))

        // back on the square, the pages are still there
        search.requireView().findViewById<android.view.View>(R.id.cancel_text).performClick()
        val back = shown<PlaylistFragment>(activity)
        val page = back.childFragmentManager.fragments.filterIsInstance<PlaylistContentItemFragment>()
            .first { it.arguments?.getString("type") == "collection" }
        TestSupport.waitFor { page.view != null }
        assertEquals(4, texts(page.requireView().findViewById(R.id.playlist_list), R.id.title) { it.size == 4 }.size)
    }

    @Test
    fun aNewSearchDropsTheOldKeysPageAnsweredAfterIt() {
        val activity = launch()
        // twelve more playlists with 剧 in the title give its search a second page
        repeat(12) { newPlaylist("剧单$it") }
        val search = open<PlaylistSearchFragment>(activity, R.id.playlistSearchFragment, bundleOf("searchKey" to "剧"))
        val viewModel = ViewModelProvider(search)[PlaylistSearchViewModel::class.java]
        // Twelve rows fill the first page, so loadMore() asks for the second.
        TestSupport.waitFor { viewModel.uiState.value.playlistList.size == 12 && !viewModel.uiState.value.isLoading }

        // a new search while the second page of the old key is on its way: that page's answer is dropped
        viewModel.loadMore()
        TestSupport.waitForQueuedAnswer()
        val input = search.requireView().findViewById<EditText>(R.id.search_input)
        // While TestSupport.serverLock is held, the new search for 治愈 runs on the main looper. It
        // must clear the list and set isLoading.
        synchronized(TestSupport.serverLock) {
            input.setText("治愈")
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<String>(), viewModel.uiState.value.playlistList.map { it.title })
            assertTrue(viewModel.uiState.value.isLoading)
        }
        // Once the lock is released, only the 治愈 result shows, so the late page for 剧 added none
        // of its rows.
        assertEquals(listOf("治愈系追剧清单"), texts(search.requireView().findViewById(R.id.playlist_list), R.id.title) { it.size == 1 })
    }
}
