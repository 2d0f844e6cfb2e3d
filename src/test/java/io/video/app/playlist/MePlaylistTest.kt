package io.video.app.playlist

import io.video.app.R
import io.video.app.TestSupport
import io.video.app.playlist.PlaylistTestSupport.answerDialog
import io.video.app.playlist.PlaylistTestSupport.api
import io.video.app.playlist.PlaylistTestSupport.clickRow
import io.video.app.playlist.PlaylistTestSupport.launch
import io.video.app.playlist.PlaylistTestSupport.open
import io.video.app.playlist.PlaylistTestSupport.texts
import io.video.app.data.network.ApiService
import io.video.app.ui.screen.mePlaylist.MePlaylistFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MePlaylistTest {
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun multiSelectDeletesTheSelectedPlaylistsAfterConfirming() {
        val activity = launch()
        val mine = open<MePlaylistFragment>(activity, R.id.mePlaylistFragment)
        val b = mine.binding
        assertEquals(listOf("韩剧入坑指南", "我的私藏"), texts(b.playListBox, R.id.title) { it.size == 2 })
        b.editText.performClick()

        b.selectAll.performClick()
        TestSupport.waitFor { b.selectDelete.text.toString() == "删除(2)" }
        b.selectDelete.performClick()
        answerDialog(confirm = false)
        assertEquals(2, api { getPlaylistByUserId(1, 10) }.list.size)

        b.selectAll.performClick()
        TestSupport.waitFor { b.selectDelete.text.toString() == "删除" }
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
        api { addPlaylist(ApiService.AddPlaylistType(title = "新片单", description = "", tags = "", list = emptyList())) }
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(b.refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(listOf("新片单", "韩剧入坑指南", "我的私藏"), texts(b.playListBox, R.id.title) { it.size == 3 })
    }
}
