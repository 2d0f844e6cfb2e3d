/*
 * Drives PlayDetailFragment on videos from the test server. It covers the info tab, switching
 * lines and episodes, speed and picture size, per-video head and tail skipping, collecting and
 * chasing, downloads, saved play records and m3u8 playlists. Each test launches MainActivity and
 * opens the player by video id. It then checks the ExoPlayer's current media URL, the view model's
 * uiState, or what the server and SharedPreferences hold. Episode URLs count lines and episodes
 * from 1 (v<id>-l<line>-e<episode>), while uiState.playIndex counts from 0, so episode 3 has
 * playIndex 2.
 */
package io.video.app.play

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.play.PlayTestSupport.app
import io.video.app.play.PlayTestSupport.base
import io.video.app.play.PlayTestSupport.click
import io.video.app.play.PlayTestSupport.clickRow
import io.video.app.play.PlayTestSupport.episodeUrl
import io.video.app.play.PlayTestSupport.launchMain
import io.video.app.play.PlayTestSupport.openPlay
import io.video.app.play.PlayTestSupport.playerUrl
import io.video.app.play.PlayTestSupport.row
import io.video.app.play.PlayTestSupport.serverData
import io.video.app.play.PlayTestSupport.textOf
import io.video.app.ui.screen.playDetail.PlayDetailFragment
import io.video.app.ui.screen.playDetailInfo.PlayDetailInfoFragment
import io.video.app.utils.PlayUtils
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayDetailTest {
    /**
     * The info tab is a child fragment whose view may not exist yet when the player opens; waiting
     * first keeps requireView from throwing.
     */
    private fun info(fragment: PlayDetailFragment): View {
        TestSupport.waitFor { fragment.childFragmentManager.fragments.any { it is PlayDetailInfoFragment && it.view != null } }
        return fragment.childFragmentManager.fragments.first { it is PlayDetailInfoFragment }.requireView()
    }

    /**
     * Returns the stored records: a JSON array under playRecord/recordList, read as [] when the
     * key is absent, with each entry as an object holding id, playPosition and so on.
     */
    private fun records() = JsonParser.parseString(
        app.getSharedPreferences("playRecord", Context.MODE_PRIVATE).getString("recordList", "[]")
    ).asJsonArray.map { it.asJsonObject }

    @Test
    fun infoTabShowsTheVideoAndThePlayerGetsItsFirstEpisode() {
        val fragment = openPlay(launchMain(), 1)
        assertEquals(episodeUrl(1, 1, 1), playerUrl(fragment))
        // The line spinner has one entry per line, and video 1 has two lines.
        assertEquals(2, fragment.binding.lineSelect.adapter.count)
        val info = info(fragment)
        val video = fragment.viewModel.uiState.value.video!!
        assertEquals("长夜追凶", info.textOf(R.id.video_name))
        // The score text is the model's score followed by 分.
        assertEquals("${video.score}分", info.textOf(R.id.video_score))
        assertTrue(info.textOf(R.id.video_content).contains("长夜追凶"))
        assertEquals(video.actorList!!.size, info.findViewById<RecyclerView>(R.id.popup_video_actor_box)!!.adapter!!.itemCount)
        // Related videos load separately from the detail, so the test only checks that some
        // arrive.
        TestSupport.waitFor { (info.findViewById<RecyclerView>(R.id.video_list)!!.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun episodeLineAndNextEpisodeSwitchTheUrl() {
        val activity = launchMain()
        // A line beyond the video's lines is clamped to its last line.
        val fragment = openPlay(activity, 11, Bundle().apply { putInt("lineIndex", 5); putInt("playIndex", 0) })
        // Video 11 has two lines, so line index 5 is clamped to the last line: the URL has l2 and
        // e1.
        assertEquals(episodeUrl(11, 2, 1), playerUrl(fragment))

        // video_remarks opens the episode picker in bottomSelect. Row 2 there is episode 3, so the
        // URL becomes l2-e3.
        info(fragment).click(R.id.video_remarks)
        clickRow(fragment.binding.bottomSelect, 2, R.id.tag_text)
        TestSupport.waitFor { playerUrl(fragment) == episodeUrl(11, 2, 3) }

        // Changing the line keeps the episode: line index 0 with episode 3 gives l1-e3.
        fragment.binding.lineSelect.setSelection(0)
        TestSupport.waitFor { playerUrl(fragment) == episodeUrl(11, 1, 3) }

        // Next moves from episode 3 to episode 4 on the same line.
        fragment.binding.fullNextIcon.performClick()
        TestSupport.waitFor { playerUrl(fragment) == episodeUrl(11, 1, 4) }
        // No episode after the last one.
        fragment.binding.fullNextIcon.performClick()
        assertEquals(3, fragment.viewModel.uiState.value.playIndex)
    }

    @Test
    fun speedAndPictureSizeApplyToThePlayer() {
        val fragment = openPlay(launchMain(), 1)
        // Row 4 of the speed list is 1.5×. Both the player's playback speed and the full-screen
        // label follow it.
        clickRow(fragment.binding.speedList, 4)
        assertEquals(1.5f, fragment.exoPlayer.playbackParameters.speed)
        assertEquals("1.5X", fragment.binding.fullSpeedText.text.toString())
        // Row 1 of the size list maps to RESIZE_MODE_FILL on the player view.
        clickRow(fragment.binding.sizeList, 1)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, fragment.binding.playerView.resizeMode)
    }

    @Test
    fun headTailAreKeptPerVideoAndTheTailSkipsToTheEnd() {
        val activity = launchMain()
        var fragment = openPlay(activity, 1)
        val head = fragment.binding.headSeekBar
        // Calling the listener directly with fromUser true stands in for the user dragging the
        // head bar to 30.
        shadowOf(head).onSeekBarChangeListener.onProgressChanged(head, 30, true)
        TestSupport.waitFor { fragment.binding.headDurationText.text == "30 s" }
        // Setting a head length also turns head/tail skipping on.
        assertTrue(fragment.viewModel.uiState.value.skipHeadTail)

        fragment = openPlay(activity, 2)
        // The head length is kept per video: video 2 opens with 0, and reopening video 1 brings
        // back its 30.
        assertEquals(0, fragment.viewModel.uiState.value.head)
        fragment = openPlay(activity, 1)
        assertEquals(30, fragment.viewModel.uiState.value.head)

        // With a 10 s tail, reaching 95 of 100 s while playing ends the episode as its own end
        // does: at the end and paused, not started again (the real player is held still).
        fragment.exoPlayer.stop()
        val tail = fragment.binding.tailSeekBar
        shadowOf(tail).onSeekBarChangeListener.onProgressChanged(tail, 10, true)
        // Setting these flags by hand makes the view model see an initialised, playing episode of
        // 100 s.
        fragment.viewModel.setIsInitPlay(true)
        fragment.viewModel.setIsPlay(true)
        fragment.viewModel.setDuration(100)
        fragment.viewModel.setCurrentPosition(95)
        // 95 plus the 10 s tail reaches 100 s, so the position is moved to the duration of 100 and
        // play stops.
        TestSupport.waitFor { fragment.viewModel.uiState.value.currentPosition == 100 }
        TestSupport.waitFor { !fragment.viewModel.uiState.value.isPlay }
        // A position above 0 shows the player was left at the end and not restarted from the
        // beginning.
        assertTrue(fragment.exoPlayer.currentPosition > 0)
    }

    @Test
    fun collectAndChaseAreToggledOnTheServerAndShown() {
        // "追更时同时收藏" on: collecting a video already chased must leave the chase on.
        app.getSharedPreferences("settingsPreferences", Context.MODE_PRIVATE).edit().putBoolean("collectionByChasing", true).commit()
        // login true stores a user with TOKEN, so the server records collect and chase actions for
        // that user.
        val fragment = openPlay(launchMain(login = true), 2)
        val info = info(fragment)
        // Reads the server's own view of video 2 for the logged-in user, independent of the app's
        // state.
        val server = { serverData("video/getVideoDetail?id=2&identification=x") }
        // Counts only the chase-toggle POSTs, so a second toggle sent by collecting would show up.
        val chases = { TestSupport.server.requests.count { it.startsWith("POST /collection/updateChasingVideo") } }
        val chasesBefore = chases()
        info.click(R.id.chasing_box)
        TestSupport.waitFor { server()["isChasing"].asBoolean }
        info.click(R.id.collection_box)
        TestSupport.waitFor { server()["isCollection"].asBoolean }
        // Waiting a full second lets any late chase request arrive before the count is checked.
        val settled = System.currentTimeMillis() + 1000
        TestSupport.waitFor { System.currentTimeMillis() > settled }
        // Exactly one chase POST, the click on chasing_box: collecting did not send a second
        // toggle that would have turned the chase off.
        assertEquals(chasesBefore + 1, chases())
        assertTrue(server()["isChasing"].asBoolean)
        val state = fragment.viewModel.uiState.value
        assertTrue(state.isCollection && state.isChasing)

        // Sharing opens the invite popup and leaves the video playing.
        fragment.binding.notFullPlayMask.performClick()
        TestSupport.waitFor { fragment.viewModel.uiState.value.isPlay }
        info.click(R.id.share_box)
        // The invite popup flag lives in the activity-level MainViewModel, not the player's own
        // view model.
        assertTrue(fragment.mainViewModel.uiState.value.openInvitedPopup)
        // An always-true wait lets any posted work run before checking that sharing did not pause
        // playback.
        TestSupport.waitFor { true }
        assertTrue(fragment.viewModel.uiState.value.isPlay)
    }

    @Test
    fun downloadingAnEpisodeHandsItToTheDownloadManager() {
        val activity = launchMain()
        val fragment = openPlay(activity, 11)
        info(fragment).click(R.id.download_box)
        // The picker title changes when it opens in download mode, and picking in that mode
        // downloads instead of playing.
        TestSupport.waitFor { fragment.binding.bottomSelectTitleText.text == "下载" }
        clickRow(fragment.binding.bottomSelect, 2, R.id.tag_text)
        TestSupport.waitFor { activity.downloadManager.currentDownloads.any { it.request.id == episodeUrl(11, 1, 3) } }
        // The request data is JSON. Gson reads untyped numbers as Double, so playIndex 2 appears
        // as 2.0.
        val data = Gson().fromJson(String(activity.downloadManager.currentDownloads.first().request.data), Map::class.java)
        assertEquals(2.0, data["playIndex"])
        // Picking in download mode does not change the episode playing.
        assertEquals(episodeUrl(11, 1, 1), playerUrl(fragment))
        // The mark stays on episode 3 when the order is reversed.
        fragment.binding.bottomSelectSortText.performClick()
        // Only the first four rows are read. Exactly one row, the one labelled 3, must show the
        // download icon, so the mark follows the episode and not the row position.
        val marked = (0 until 4).map { row(fragment.binding.bottomSelect, it) }
            .filter { it.findViewById<View>(R.id.download_icon)!!.visibility == View.VISIBLE }
            .map { it.textOf(R.id.tag_text) }
        assertEquals(listOf("3"), marked)
    }

    @Test
    fun playPositionIsSavedNewestFirstAndOncePerVideo() {
        val activity = launchMain()
        // The records are cleared after launch, so only this test's saves are counted.
        app.getSharedPreferences("playRecord", Context.MODE_PRIVATE).edit().clear().commit()
        var fragment = openPlay(activity, 1)
        fragment.viewModel.setCurrentPosition(42)
        // Setting the position saves a record, and the newest record is first in the array.
        TestSupport.waitFor { records().firstOrNull()?.get("playPosition")?.asInt == 42 }
        fragment = openPlay(activity, 11)
        fragment.viewModel.setCurrentPosition(7)
        // The newly played video 11 moves to the front.
        TestSupport.waitFor { records().first()["id"].asInt == 11 }
        fragment = openPlay(activity, 1)
        fragment.viewModel.setCurrentPosition(50)
        TestSupport.waitFor { records().first()["id"].asInt == 1 }
        // Playing video 1 again moves its record to the front and does not add a second one,
        // leaving [1, 11].
        assertEquals(listOf(1, 11), records().map { it["id"].asInt })
        // Its position is updated from 42 to 50.
        assertEquals(50, records().first()["playPosition"].asInt)
    }

    @Test
    fun m3u8LinesPlayTheirSegmentsAndAForeignOneWithoutItsAd() {
        val activity = launchMain()
        var fragment = openPlay(activity, 9)
        // The own playlist: three 2 s segments.
        TestSupport.waitFor { fragment.exoPlayer.playbackState == Player.STATE_READY }
        // Three 2 s segments give 6000 ms.
        assertEquals(6000L, fragment.exoPlayer.duration)

        // Another site's playlist goes through the server's filter, which drops its 2 s ad.
        fragment = openPlay(activity, 10)
        // The player URL is replaced by one under the server's m3u8/ path, which means the
        // filtered copy is played.
        TestSupport.waitFor { playerUrl(fragment)!!.startsWith(base + "m3u8/") && fragment.exoPlayer.playbackState == Player.STATE_READY }
        // 4000 ms is what remains once the 2 s ad is dropped.
        assertEquals(4000L, fragment.exoPlayer.duration)
        assertTrue(TestSupport.server.requests.any { it.contains("/media/hls/v10/2.mp4") })
        assertFalse(TestSupport.server.requests.any { it.contains("/media/ad/") })
    }

    @Test
    fun foreignUrlsGoThroughTheServerFilter() {
        launchMain()
        // The same episode under another host name is not the own server's, so it is filtered.
        val foreign = episodeUrl(1, 1, 1).replace("127.0.0.1", "localhost")
        var source: MediaSource? = null
        // getMediaSource delivers its source through a callback, possibly after a server call,
        // hence the wait on source.
        PlayUtils.getMediaSource(app, foreign, MainScope()) { source = it }
        TestSupport.waitFor { source != null }
        // The media item keeps the foreign URL as given, while the filter request has still been
        // sent.
        assertEquals(foreign, source!!.mediaItem.localConfiguration!!.uri.toString())
        assertTrue(TestSupport.server.requests.any { it.startsWith("POST /api/filterM3u8") })
    }
}
