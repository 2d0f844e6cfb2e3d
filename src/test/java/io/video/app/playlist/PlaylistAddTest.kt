/*
 * Exercises PlaylistAddFragment in two ways: as a new-playlist form reached from the user's own
 * list, and as an editor opened from a playlist's detail. The tests type into the form, add and
 * remove tags through the tag list and its text dialog, and pick videos in the search popup. They
 * then submit and read the saved playlist back with api(). Search paging is driven straight
 * through the fragment's view model, and the server's request log counts the page loads. After
 * submit, the navigation controller must return to the screen that opened the form.
 */
package io.video.app.playlist

import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.playlist.PlaylistTestSupport.answerDialog
import io.video.app.playlist.PlaylistTestSupport.api
import io.video.app.playlist.PlaylistTestSupport.clickRow
import io.video.app.playlist.PlaylistTestSupport.launch
import io.video.app.playlist.PlaylistTestSupport.nav
import io.video.app.playlist.PlaylistTestSupport.open
import io.video.app.playlist.PlaylistTestSupport.shown
import io.video.app.playlist.PlaylistTestSupport.texts
import io.video.app.ui.screen.mePlaylist.MePlaylistFragment
import io.video.app.ui.screen.playlistAdd.PlaylistAddFragment
import io.video.app.ui.screen.playlistDetail.PlaylistDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlaylistAddTest {
    /**
     * Reading TestSupport.server first makes sure the server object exists before launch() resets
     * it.
     */
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun createsAPlaylistWithTagsAndPickedVideos() {
        val activity = launch()
        val mine = open<MePlaylistFragment>(activity, R.id.mePlaylistFragment)
        mine.binding.addIcon.performClick()
        val add = shown<PlaylistAddFragment>(activity)
        val b = add.binding
        b.titleInput.setText("悬疑精选")
        b.descriptionInput.setText("烧脑")
        // the last tag row is the add slot; a new tag goes in front of the others
        for (tag in listOf("悬疑", "烧脑")) {
            // The index itemCount - 1 always hits the add slot, however many tags are already
            // there.
            clickRow(b.tagList, b.tagList.adapter!!.itemCount - 1)
            // The dialog's confirm button reads 确定, which is the button answerDialog(confirm =
            // true) presses.
            assertEquals("确定", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_confirm).text.toString())
            answerDialog(confirm = true, text = tag)
        }
        // The tags were added as 悬疑 and then 烧脑, but they show newest first, so 烧脑 is in row 0 and
        // the add slot stays last.
        assertEquals(listOf("烧脑", "悬疑", "添加标签"), texts(b.tagList, R.id.text) { it.size == 3 })
        // Clearing row 0 removes 烧脑, which leaves 悬疑 as the only tag saved with the playlist.
        clickRow(b.tagList, 0, R.id.clear_icon)
        assertEquals(listOf("悬疑", "添加标签"), texts(b.tagList, R.id.text) { it.size == 2 })

        // two scrolls to the end of the results while their next page loads ask for it once
        b.addVideoBtn.performClick()
        b.searchInput.setText("林墨")
        b.searchIcon.performClick()
        // The first page of results for 林墨 holds eight videos and the next page holds two, giving
        // the 10 checked below.
        TestSupport.waitFor { add.viewModel.uiState.value.searchVideoList.size == 8 && !add.viewModel.uiState.value.searchIsMoreLoading }
        TestSupport.server.requests.clear()
        add.viewModel.searchLoadMore()
        add.viewModel.searchLoadMore()
        TestSupport.waitFor { add.viewModel.uiState.value.searchIsEnd }
        // Only one request for page=2 reached the search endpoint, so the second searchLoadMore(),
        // made while the first was loading, was ignored.
        assertEquals(1, TestSupport.server.requests.count { it.contains("video/search") && it.contains("page=2") })
        assertEquals(10, add.viewModel.uiState.value.searchVideoList.size)

        // typing offers candidates; a candidate searches, and a result row is picked
        b.searchInput.requestFocus()
        b.searchInput.setText("雾港")
        // Typing alone fills the candidate list with the one matching title. Clicking that row
        // runs a search for it.
        assertEquals(listOf("雾港行动"), texts(b.searchCandidateList, R.id.text) { it == listOf("雾港行动") })
        clickRow(b.searchCandidateList, 0)
        assertEquals(listOf("雾港行动"), texts(b.searchVideoList, R.id.video_name) { it == listOf("雾港行动") })
        clickRow(b.searchVideoList, 0)
        // searchTitleRight confirms the pick and closes the popup. The wait makes sure the popup
        // is gone before it is opened again.
        b.searchTitleRight.performClick()
        TestSupport.waitFor { !b.addVideoPopupBox.isShown }
        b.addVideoBtn.performClick()
        b.searchInput.setText("长夜")
        b.cancelText.performClick()
        // After cancelText is clicked, the results show 长夜追凶, the match for the typed key.
        assertEquals(listOf("长夜追凶"), texts(b.searchVideoList, R.id.video_name) { it == listOf("长夜追凶") })
        clickRow(b.searchVideoList, 0)
        b.searchTitleRight.performClick()
        // The picked videos list the later pick first, because 长夜追凶 was chosen after 雾港行动.
        assertEquals(listOf("长夜追凶", "雾港行动"), texts(b.checkVideoList, R.id.video_name) { it.size == 2 })

        // Row 0 is 长夜追凶, so its recommendation is typed there. The other video keeps an empty
        // recommendation.
        val text = b.checkVideoList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.recommendation_text)
        text.requestFocus()
        text.setText("必看")
        b.submit.performClick()
        TestSupport.waitFor { nav(activity).currentDestination?.id == R.id.mePlaylistFragment }
        val created = api { getPlaylistByUserId(1, 10) }.list.first { it.title == "悬疑精选" }
        assertEquals("烧脑", created.description)
        assertEquals("悬疑", created.tags)
        // The saved list keeps the shown order, and only the first entry carries 必看.
        assertEquals(listOf(1, 2), created.list!!.map { it.id })
        assertEquals(listOf("必看", ""), created.list!!.map { it.recommendationText })
    }

    @Test
    fun editsAPlaylistFromItsDetail() {
        val activity = launch()
        // Playlist 5 belongs to user 1, which is why the detail offers the edit icon.
        val detail = open<PlaylistDetailFragment>(activity, R.id.playlistDetailFragment, bundleOf("id" to 5))
        TestSupport.waitFor { detail.binding.playlistTitle.text.toString() == "韩剧入坑指南" }
        detail.binding.editIcon.performClick()
        val add = shown<PlaylistAddFragment>(activity)
        val b = add.binding
        // The form fills from the loaded playlist asynchronously, so the title is waited for
        // before the other fields are read.
        TestSupport.waitFor { b.titleInput.text.toString() == "韩剧入坑指南" }
        assertEquals("从这几部开始入坑韩剧。", b.descriptionInput.text.toString())
        assertEquals(listOf("韩剧", "爱情", "添加标签"), texts(b.tagList, R.id.text) { it.size == 3 })
        assertEquals(listOf("首尔恋曲", "星光医院", "心动信号"), texts(b.checkVideoList, R.id.video_name) { it.size == 3 })

        b.titleInput.setText("韩剧入门")
        // Clearing tag row 1 drops 爱情 and leaves 韩剧 as the only tag.
        clickRow(b.tagList, 1, R.id.clear_icon)
        b.submit.performClick()
        // When the form was opened from the detail, submit returns to the detail and not to the
        // user's own list.
        TestSupport.waitFor { nav(activity).currentDestination?.id == R.id.playlistDetailFragment }
        val saved = api { getPlaylistDetail(5) }
        assertEquals("韩剧入门", saved.title)
        assertEquals("韩剧", saved.tags)
        // The videos keep their ids and recommendation text through an edit that changed only the
        // title and tags.
        assertEquals(listOf(13, 16, 20), saved.list!!.map { it.id })
        assertEquals("推荐理由：《首尔恋曲》值得一看。", saved.list!![0].recommendationText)
    }
}
