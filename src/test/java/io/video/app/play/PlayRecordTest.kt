/*
 * Tests PlayRecordFragment against records written directly into playRecord/recordList after
 * launch. It covers how the saved episode and position are shown, paging when the end is reached,
 * edit mode with select-all and delete, and opening a record in the player. Each entry holds a
 * video id, type ids, a 0-based line and play index, and a position in seconds.
 */
package io.video.app.play

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.play.PlayTestSupport.app
import io.video.app.play.PlayTestSupport.click
import io.video.app.play.PlayTestSupport.clickRow
import io.video.app.play.PlayTestSupport.current
import io.video.app.play.PlayTestSupport.episodeUrl
import io.video.app.play.PlayTestSupport.launchMain
import io.video.app.play.PlayTestSupport.open
import io.video.app.play.PlayTestSupport.playerUrl
import io.video.app.play.PlayTestSupport.row
import io.video.app.play.PlayTestSupport.textOf
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.playDetail.PlayDetailFragment
import io.video.app.ui.screen.playRecord.PlayRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayRecordTest {
    /**
     * The getter fetches the preferences again on each use.
     */
    private val prefs get() = app.getSharedPreferences("playRecord", Context.MODE_PRIVATE)

    /** Two records, newest first: episode 3 of video 11 at 2:05, then video 1. */
    private fun openRecords(): Pair<MainActivity, RecyclerView> {
        val activity = launchMain()
        // The records are written before navigating, so the fragment finds them when it opens.
        prefs.edit().putString("recordList",
            """[{"id":11,"typeId":201,"typeId1":2,"lineIndex":0,"playIndex":2,"playPosition":125},
               {"id":1,"typeId":101,"typeId1":1,"lineIndex":0,"playIndex":0,"playPosition":30}]""").commit()
        val view = open<PlayRecordFragment>(activity, R.id.playRecordFragment).requireView()
        val list = view.findViewById<RecyclerView>(R.id.play_record_List)!!
        // The check uses at least 2 because the adapter can hold rows besides the records, as the
        // view-type count below assumes.
        TestSupport.waitFor { list.adapter!!.itemCount >= 2 }
        return activity to list
    }

    @Test
    fun aFullFirstPageStaysWhenTheEndIsReached() {
        val activity = launchMain()
        // Builds a JSON array of ten records with ids 1 to 10.
        prefs.edit().putString("recordList", (1..10).joinToString(",", "[", "]") {
            """{"id":$it,"typeId":101,"typeId1":1,"lineIndex":0,"playIndex":0,"playPosition":30}""" }).commit()
        val list = open<PlayRecordFragment>(activity, R.id.playRecordFragment).requireView().findViewById<RecyclerView>(R.id.play_record_List)!!
        TestSupport.waitFor { list.adapter!!.itemCount >= 10 }
        TestSupport.scrollToEnd(list)
        // Only rows with the first row's view type are counted, so the count covers records alone.
        // All 10 must still be there after the end has been reached.
        assertEquals(10, (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == list.adapter!!.getItemViewType(0) })
    }

    @Test
    fun editSelectAllAndDeleteClearTheRecords() {
        val (activity, list) = openRecords()
        // playIndex 2 is shown as 第3集, and 125 s as 02分05秒.
        assertEquals("第3集  02分05秒", row(list, 0).textOf(R.id.record_text))
        val page = current(activity)!!.requireView()
        page.click(R.id.edit_text)
        page.click(R.id.select_all)
        // After select-all, the delete button shows the number selected: 2.
        TestSupport.waitFor { page.textOf(R.id.select_delete) == "删除(2)" }
        page.click(R.id.select_delete)
        // Deleting everything stores an empty JSON array and does not remove the key.
        TestSupport.waitFor { prefs.getString("recordList", null) == "[]" }
        // Only the empty-list view is left.
        TestSupport.waitFor { list.adapter!!.itemCount <= 1 }
    }

    @Test
    fun openingARecordResumesItsEpisode() {
        val (activity, list) = openRecords()
        // Row 0 is video 11's record with line index 0 and playIndex 2.
        clickRow(list, 0)
        TestSupport.waitFor { (current(activity) as? PlayDetailFragment)?.view != null }
        val play = current(activity) as PlayDetailFragment
        TestSupport.waitFor { playerUrl(play) != null }
        assertEquals(2, play.viewModel.uiState.value.playIndex)
        // Line index 0 becomes l1 and playIndex 2 becomes e3.
        assertEquals(episodeUrl(11, 1, 3), playerUrl(play))
    }
}
