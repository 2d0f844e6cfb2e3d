/*
 * Drives PlayDetailFragment's casting UI against an SSDP stub and two TvStub renderers. The stubs
 * start in field initializers; setUp registers both renderers and points the system property
 * app.ssdp at the SSDP stub, and tearDown clears the property and stops all three.
 * openPlayAndSearch seeds config, opens video 1, taps the TV icon and advances the main looper by
 * 500 ms. The tests then check the device rows and the chosen renderer's transport state, URI and
 * position.
 */
package io.video.app.tv

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.playDetail.ItemTvAdapter
import io.video.app.ui.screen.playDetail.PlayDetailFragment
import io.video.stub.tv.SsdpStub
import io.video.stub.tv.TvStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The play screen's TV button, device list and exit control, against two stand-in renderers. */
@RunWith(RobolectricTestRunner::class)
class TvCastTest {
    /**
     * JUnit builds a new instance for each test, so every test gets fresh stubs, and tearDown
     * stops them.
     */
    private val ssdp = SsdpStub().start()
    private val livingRoom = TvStub("Living room TV").start()
    private val bedroom = TvStub("Bedroom TV").start()

    @Before
    fun setUp() {
        TestSupport.server.reset()
        ssdp.renderers.addAll(listOf(livingRoom, bedroom))
        // The property is set before any activity is built, so every search in the test uses the
        // SSDP stub's address.
        System.setProperty("app.ssdp", ssdp.address)
    }

    @After
    fun tearDown() {
        System.clearProperty("app.ssdp")
        ssdp.stop(); livingRoom.stop(); bedroom.stop()
    }

    /** The player on video 1 (first episode), then a tap on the TV button. */
    private fun openPlayAndSearch(): PlayDetailFragment {
        // No server reset happens here because setUp already did it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putString("config", """{"skitsTypeId":3,"movieTypeId":1,"versions":[1],"showAdGlobal":false}""").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        host.navController.navigate(R.id.playDetailFragment, bundleOf("id" to 1))
        val fragment = { host.childFragmentManager.primaryNavigationFragment as? PlayDetailFragment }
        // Waits for both the view and the view model's video id 1, so the TV icon acts on a loaded
        // video.
        TestSupport.waitFor { fragment()?.view != null && fragment()!!.viewModel.uiState.value.video?.id == 1 }
        fragment()!!.binding.notFullTvIcon.performClick()
        // Moves the main looper clock 500 ms, the delay TvTest's search helper notes before the
        // search starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return fragment()!!
    }

    @Test
    fun tvButtonListsBothCastsTheEpisodeAtItsPositionAndExitStopsIt() {
        val fragment = openPlayAndSearch()
        val list = fragment.binding.tvList
        val adapter = list.adapter as ItemTvAdapter
        TestSupport.waitFor { adapter.itemCount == 2 }
        assertEquals(setOf("Living room TV", "Bedroom TV"), adapter.items.map { it.friendlyName }.toSet())
        // Setting the position to 95 before picking a row makes the cast start at 95 seconds,
        // which is then checked on the stub.
        fragment.viewModel.setCurrentPosition(95)
        val row = adapter.items.indexOfFirst { it.friendlyName == "Bedroom TV" }
        // Each poll measures and lays out the list at a fixed 1080x2400 so it binds view holders;
        // the row is clicked only once its holder exists.
        TestSupport.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2400)
            list.findViewHolderForAdapterPosition(row) != null
        }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        TestSupport.waitFor { bedroom.transportState == "PLAYING" && bedroom.positionSeconds == 95 }
        // The cast URI is the server's base URL joined with the episode's media path.
        assertEquals(TestSupport.server.baseUrl + "media/v1-l1-e1.mp4", bedroom.uri)
        assertTrue(livingRoom.actions.isEmpty())
        assertEquals(View.VISIBLE, fragment.binding.tvTipsBox.visibility)
        fragment.binding.exitTv.performClick()
        TestSupport.waitFor { bedroom.transportState == "STOPPED" }
        assertEquals(View.GONE, fragment.binding.tvTipsBox.visibility)
    }

    @Test
    fun tvButtonWithNoRendererSaysNoneFound() {
        // Cleared before the search starts, so the search finds nothing, the not-found text shows
        // and the list stays empty.
        ssdp.renderers.clear()
        val fragment = openPlayAndSearch()
        TestSupport.waitFor { fragment.binding.searchTvText.text.toString() == "未搜索到设备" }
        assertEquals(View.VISIBLE, fragment.binding.searchTvBox.visibility)
        assertEquals(0, fragment.binding.tvList.adapter!!.itemCount)
    }
}
