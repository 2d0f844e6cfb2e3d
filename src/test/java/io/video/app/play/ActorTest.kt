/*
 * Clicks the first actor on a video's info tab, which opens ActorFragment. The test checks the
 * actor's name, label and video list. It then checks that a list that fits on one page sends no
 * further getVideoByActor request when scrolled to the end. It does this by counting those
 * requests in the server's request log before and after the scroll.
 */
package io.video.app.play

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.play.PlayTestSupport.clickRow
import io.video.app.play.PlayTestSupport.current
import io.video.app.play.PlayTestSupport.launchMain
import io.video.app.play.PlayTestSupport.openPlay
import io.video.app.play.PlayTestSupport.textOf
import io.video.app.ui.screen.actor.ActorFragment
import io.video.app.ui.screen.playDetailInfo.PlayDetailInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActorTest {
    @Test
    fun anActorOfTheInfoTabOpensTheirPageWithTheirVideos() {
        val activity = launchMain()
        val play = openPlay(activity, 1)
        TestSupport.waitFor { play.childFragmentManager.fragments.any { it is PlayDetailInfoFragment && it.view != null } }
        val info = play.childFragmentManager.fragments.first { it is PlayDetailInfoFragment }.requireView()
        // Video 1's first actor is 林墨.
        clickRow(info.findViewById<RecyclerView>(R.id.popup_video_actor_box)!!, 0)
        TestSupport.waitFor { (current(activity) as? ActorFragment)?.view != null }
        val view = current(activity)!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.video_list)!!
        // The name and the row count are awaited together, so the checks below run on the loaded
        // actor and not on an empty page.
        TestSupport.waitFor { view.textOf(R.id.actor_name) == "林墨 (Lin Mo)" && list.adapter!!.itemCount > 1 }
        assertTrue(view.textOf(R.id.actor_label).contains("动作片常客"))
        // 林墨 is in 10 videos: one page (12) holds them all.
        TestSupport.waitFor { view.findViewById<View>(R.id.page_loading_box)!!.visibility == View.GONE }
        val requests = { TestSupport.server.requests.count { it.startsWith("GET /video/getVideoByActor") } }
        val before = requests()
        // Scrolling to the end asks for no further page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        // 100000 px is far more than the list can scroll, so it stops at its last row.
        list.scrollBy(0, 100_000)
        // An always-true condition only lets pending work, including any page request the scroll
        // caused, run once before the count is taken.
        TestSupport.waitFor { true }
        assertEquals(before, requests())
    }
}
