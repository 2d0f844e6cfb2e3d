/*
 * Covers PlaylistDetailFragment, opened by id through the navigation graph. It checks the header,
 * tags and video rows, collecting, playing a video, the owner actions and pull-to-refresh.
 * Playlist 2 belongs to another user and playlist 5 to the logged-in user 1, which decides whether
 * the edit and more icons show. Actions are checked both on the server through api() and on the
 * navigation controller. A test therefore fails if the screen changes without the request being
 * made, or the reverse.
 */
package io.video.app.playlist

import io.video.app.R
import io.video.app.TestSupport
import io.video.app.TestSupport.pull
import io.video.app.playlist.PlaylistTestSupport.answerDialog
import io.video.app.playlist.PlaylistTestSupport.api
import io.video.app.playlist.PlaylistTestSupport.clickRow
import io.video.app.playlist.PlaylistTestSupport.launch
import io.video.app.playlist.PlaylistTestSupport.nav
import io.video.app.playlist.PlaylistTestSupport.newPlaylist
import io.video.app.playlist.PlaylistTestSupport.open
import io.video.app.playlist.PlaylistTestSupport.texts
import io.video.app.ui.screen.playlistDetail.PlaylistDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.core.os.bundleOf

@RunWith(RobolectricTestRunner::class)
class PlaylistDetailTest {
    @Before
    fun server() {
        // Reading TestSupport.server first makes sure the server object exists before launch()
        // resets it.
        TestSupport.server
    }

    @Test
    fun detailShowsHeaderTagsAndVideosCollectsAndPlays() {
        val activity = launch()
        val detail = open<PlaylistDetailFragment>(activity, R.id.playlistDetailFragment, bundleOf("id" to 2))
        // Tags and rows load asynchronously, so each texts() call waits for its expected count.
        assertEquals(listOf("治愈", "温暖"), texts(detail.binding.playlistTag, R.id.text) { it.size == 2 })
        assertEquals(listOf("我们的小院", "海边咖啡馆", "归途"), texts(detail.binding.videoList, R.id.video_name) { it.size == 3 })
        assertEquals("推荐理由：《我们的小院》值得一看。", texts(detail.binding.videoList, R.id.recommendation_text)[0])
        assertEquals("治愈系追剧清单", detail.binding.playlistTitle.text.toString())
        // 共3部剧 counts the three video rows checked above.
        assertEquals("共3部剧", detail.binding.countText.text.toString())
        // viewer02's playlist: no owner actions for tester01
        assertFalse(detail.binding.editIcon.isShown)

        detail.binding.collectionBox.performClick()
        // Collecting is checked on the server: playlist 2 must appear in user 1's collection list.
        TestSupport.waitFor { api { getPlaylistCollection(1, 12) }.any { it.id == 2 } }

        clickRow(detail.binding.videoList, 0)
        TestSupport.waitFor { nav(activity).currentDestination?.id == R.id.playDetailFragment }
        // The first row opens the player and passes its video id, 15, as the id argument.
        assertEquals(15, nav(activity).currentBackStackEntry!!.arguments!!.getInt("id"))
    }

    @Test
    fun collectingWithoutLoginGoesToLogin() {
        val activity = launch(login = false)
        val detail = open<PlaylistDetailFragment>(activity, R.id.playlistDetailFragment, bundleOf("id" to 2))
        // Waiting for any video row makes sure the detail has loaded before the collect click.
        texts(detail.binding.videoList, R.id.video_name)
        detail.binding.collectionBox.performClick()
        TestSupport.waitFor { nav(activity).currentDestination?.id == R.id.loginFragment }
    }

    @Test
    fun pullToRefreshShowsTheFirstFiveTagsAgainAndStopsWithoutVideos() {
        val activity = launch()
        // Six tags are stored but the header shows at most five, so 己 is left out.
        val id = newPlaylist("六个标签", tags = "甲,乙,丙,丁,戊,己")
        val detail = open<PlaylistDetailFragment>(activity, R.id.playlistDetailFragment, bundleOf("id" to id))
        assertEquals(listOf("甲", "乙", "丙", "丁", "戊"), texts(detail.binding.playlistTag, R.id.text) { it.size == 5 })
        // a pull on a playlist without videos stops spinning, and the same five tags show again
        pull(detail.binding.refresh)
        // The wait ends only once isRefreshing turns false, which must happen even though the
        // playlist has no videos.
        TestSupport.waitFor { !detail.binding.refresh.isRefreshing }
        assertEquals(listOf("甲", "乙", "丙", "丁", "戊"), texts(detail.binding.playlistTag, R.id.text))
    }

    @Test
    fun ownerHidesShowsAndDeletesOnlyAfterConfirming() {
        val activity = launch()
        val detail = open<PlaylistDetailFragment>(activity, R.id.playlistDetailFragment, bundleOf("id" to 5))
        TestSupport.waitFor { detail.binding.playlistTitle.text.toString() == "韩剧入坑指南" }
        assertTrue(detail.binding.editIcon.isShown)
        detail.binding.moreIcon.performClick()

        detail.binding.hiddenText.performClick()
        // Hiding sets status 2 on the server, and showing further down sets it back to 1.
        TestSupport.waitFor { api { getPlaylistDetail(5) }.status == 2 }
        TestSupport.waitFor { detail.binding.showText.visibility == android.view.View.VISIBLE }
        // collected while hidden, it still offers 公开剧单, not 隐藏剧单
        detail.binding.collectionBox.performClick()
        // The collect click is confirmed by the filled icon, identified through Robolectric by the
        // resource id the drawable was created from.
        TestSupport.waitFor { shadowOf(detail.binding.collectionIcon.drawable).createdFromResId == R.drawable.icon_collection_filled }
        assertEquals(android.view.View.VISIBLE, detail.binding.showText.visibility)
        assertEquals(android.view.View.GONE, detail.binding.hiddenText.visibility)
        detail.binding.showText.performClick()
        TestSupport.waitFor { api { getPlaylistDetail(5) }.status == 1 }

        detail.binding.deleteText.performClick()
        answerDialog(confirm = false)
        // The pause gives any delete request time to reach the server before the status is
        // checked, so a cancel that still deleted would be caught.
        Thread.sleep(300)
        TestSupport.waitFor { true }
        assertEquals(1, api { getPlaylistDetail(5) }.status)
        assertEquals(R.id.playlistDetailFragment, nav(activity).currentDestination?.id)

        detail.binding.deleteText.performClick()
        answerDialog(confirm = true)
        TestSupport.waitFor { nav(activity).currentDestination?.id != R.id.playlistDetailFragment }
        // After the deletion, only playlist 4 of user 1 is left.
        assertEquals(listOf(4), api { getPlaylistByUserId(1, 10) }.list.map { it.id })
    }
}
