/*
 * Drives the user's own playlist screen, MePlaylistFragment, against the test server. It covers
 * multi-select delete with its confirm dialog, pull-to-refresh, and paging in MePlaylistViewModel.
 * Each test calls launch() first, which resets the server and logs user 1 in, then opens the
 * screen with open() and reads rows through texts(), which polls until its predicate holds.
 * Results are also checked on the server through api(), so a test fails if the list changes but
 * nothing was stored. The list starts with the two seeded playlists of user 1.
 */
package io.video.app.playlist

import android.view.View
import androidx.lifecycle.ViewModelProvider
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.playlist.PlaylistTestSupport.answerDialog
import io.video.app.playlist.PlaylistTestSupport.api
import io.video.app.playlist.PlaylistTestSupport.clickRow
import io.video.app.playlist.PlaylistTestSupport.launch
import io.video.app.playlist.PlaylistTestSupport.newPlaylist
import io.video.app.playlist.PlaylistTestSupport.open
import io.video.app.playlist.PlaylistTestSupport.texts
import io.video.app.data.network.ApiService
import io.video.app.ui.screen.mePlaylist.MePlaylistFragment
import io.video.app.ui.screen.mePlaylist.MePlaylistViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MePlaylistTest {
    /**
     * Reading TestSupport.server before each test makes sure the server object exists before
     * launch() calls reset() on it.
     */
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun multiSelectDeletesTheSelectedPlaylistsAfterConfirming() {
        val activity = launch()
        val mine = open<MePlaylistFragment>(activity, R.id.mePlaylistFragment)
        val b = mine.binding
        // The predicate waits for both seeded rows, since an earlier poll could see an empty list
        // while the first page loads.
        assertEquals(listOf("韩剧入坑指南", "我的私藏"), texts(b.playListBox, R.id.title) { it.size == 2 })
        b.editText.performClick()

        b.selectAll.performClick()
        // The delete button counts the selection, so 删除(2) shows that both rows were marked.
        TestSupport.waitFor { b.selectDelete.text.toString() == "删除(2)" }
        // leaving edit mode drops the selection: back in it nothing is marked, and 全选 selects all again
        b.cancelText.performClick()
        b.editText.performClick()
        TestSupport.waitFor { b.bottomBox.visibility == View.VISIBLE }
        assertEquals("全选", b.selectAll.text.toString())
        // Row 0 is laid out in a 4000 pixel viewport so it exists. Its check mark is GONE because
        // leaving edit mode cleared the selection.
        assertEquals(View.GONE, TestSupport.row(b.playListBox, 0, 4000).findViewById<View>(R.id.is_check).visibility)
        b.selectAll.performClick()
        TestSupport.waitFor { b.selectDelete.text.toString() == "删除(2)" }
        b.selectDelete.performClick()
        // Cancelling must leave the server untouched, so both playlists are still stored.
        answerDialog(confirm = false)
        assertEquals(2, api { getPlaylistByUserId(1, 10) }.list.size)

        // With everything selected, 全选 toggles the selection off, and the button falls back to
        // plain 删除 with no count.
        b.selectAll.performClick()
        TestSupport.waitFor { b.selectDelete.text.toString() == "删除" }
        // Only the second row, 我的私藏, is marked, so only that playlist goes. The one left has id 5.
        clickRow(b.playListBox, 1)
        TestSupport.waitFor { b.selectDelete.text.toString() == "删除(1)" }
        b.selectDelete.performClick()
        answerDialog(confirm = true)
        assertEquals(listOf("韩剧入坑指南"), texts(b.playListBox, R.id.title) { it == listOf("韩剧入坑指南") })
        assertEquals(listOf(5), api { getPlaylistByUserId(1, 10) }.list.map { it.id })
    }

    @Test
    fun pullToRefreshReloadsFromTheFirstPage() {
        val activity = launch()
        val b = open<MePlaylistFragment>(activity, R.id.mePlaylistFragment).binding
        assertEquals(2, texts(b.playListBox, R.id.title) { it.size == 2 }.size)
        // The playlist is added straight on the server, so the list shows it only after a refresh.
        api { addPlaylist(ApiService.AddPlaylistType(title = "新片单", description = "", tags = "", list = emptyList())) }
        // SwipeRefreshLayout keeps its listener in a private field, read here by reflection.
        // Calling onRefresh() on it runs what a user's pull runs.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(b.refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The new playlist comes first, so the reload started again from page one instead of
        // appending.
        assertEquals(listOf("新片单", "韩剧入坑指南", "我的私藏"), texts(b.playListBox, R.id.title) { it.size == 3 })
    }

    @Test
    fun loadingMoreTwiceWhileAPageIsLoadingAsksForItOnce() {
        val activity = launch()
        // Ten new playlists plus the two seeded ones make twelve. The first page shows 10, so
        // exactly one more page of 2 remains.
        repeat(10) { newPlaylist("片单$it") }
        val viewModel = ViewModelProvider(open<MePlaylistFragment>(activity, R.id.mePlaylistFragment))[MePlaylistViewModel::class.java]
        TestSupport.waitFor { viewModel.uiState.value.playlistList.size == 10 && !viewModel.uiState.value.isMoreLoading }
        // two scrolls to the end while the next page loads ask for it once
        TestSupport.server.requests.clear()
        viewModel.loadMore()
        viewModel.loadMore()
        TestSupport.waitFor { viewModel.uiState.value.isEnd && !viewModel.uiState.value.isMoreLoading }
        // Only one page request reached the server, so the second loadMore(), made while
        // isMoreLoading was set, asked for nothing. The 10 + 2 = 12 rows are then all there, and
        // isEnd is set.
        assertEquals(1, TestSupport.server.requests.count { it.contains("getPlaylistByUserId") })
        assertEquals(12, viewModel.uiState.value.playlistList.size)
    }
}
