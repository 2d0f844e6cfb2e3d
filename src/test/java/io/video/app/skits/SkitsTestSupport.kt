/*
 * Helpers shared by the skits tests. launchMain resets the server, writes the preferences
 * MainActivity reads at start and builds the activity, so it must run first in every test. page,
 * detail and openDetail return fragments only once their views exist, polling through waitFor with
 * a 30-second limit. click and serverData pair a UI tap with a check of the server's stored state
 * for the same logged-in token.
 */
package io.video.app.skits

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.skitsDetail.SkitsDetailFragment
import io.video.app.ui.screen.skitsVideoItem.SkitsVideoItemFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity on the stand-in, the skits pages and the stand-in's own answers. */
object SkitsTestSupport {
    /**
     * A getter, so every read returns the current test's application rather than one captured
     * earlier.
     */
    val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The same token goes into user_info and into serverData, so server answers reflect this
     * user's collections.
     */
    const val TOKEN = "token-viewer02"

    /** MainActivity with the config WelcomeActivity stores, a logged-in viewer02 (no collections). */
    fun launchMain(config: String = """"showAdGlobal":false"""): MainActivity {
        TestSupport.server.reset()
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(
            "config", """{"skitsTypeId":3,"movieTypeId":1,"versions":[1],"showAdSkitsNumber":3,$config}"""
        ).commit()
        app.getSharedPreferences("tips", Context.MODE_PRIVATE).edit().putBoolean("showNotice", false).commit()
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
            .putString("user_info", """{"id":2,"username":"viewer02","token":"$TOKEN"}""").commit()
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The page of [pager] at [position] once it is created and started. */
    fun page(owner: Fragment, pager: ViewPager2, position: Int): SkitsVideoItemFragment {
        var found: SkitsVideoItemFragment? = null
        waitFor {
            val id = pager.adapter?.takeIf { it.itemCount > position }?.getItemId(position)
            found = owner.childFragmentManager.fragments.filterIsInstance<SkitsVideoItemFragment>()
                .firstOrNull { it.hashCode().toLong() == id && it.view != null }
            found != null
        }
        return found!!
    }

    fun host(activity: MainActivity) = TestSupport.navHost(activity)

    /** The detail screen the app is on, once its episode pages are in. */
    fun detail(activity: MainActivity): SkitsDetailFragment {
        waitFor { (host(activity).childFragmentManager.primaryNavigationFragment as? SkitsDetailFragment)?.view != null }
        val fragment = host(activity).childFragmentManager.primaryNavigationFragment as SkitsDetailFragment
        waitFor { (fragment.binding.videoList.adapter?.itemCount ?: 0) > 0 }
        return fragment
    }

    /**
     * Puts id and every extra pair into the Bundle as ints, navigates, then waits exactly as
     * detail does.
     */
    fun openDetail(activity: MainActivity, id: Int, extra: Map<String, Int> = emptyMap()): SkitsDetailFragment {
        val args = android.os.Bundle().apply { putInt("id", id); extra.forEach { (k, v) -> putInt(k, v) } }
        host(activity).navController.navigate(R.id.skitsDetailFragment, args)
        return detail(activity)
    }

    /** TestSupport.waitFor with room for a loaded machine (players and pages are slow to build there). */
    fun waitFor(done: () -> Boolean) = TestSupport.waitFor(30_000, done)

    /**
     * Idling the main looper after the click runs the posted work before the next assertion; a
     * bare performClick leaves that work pending.
     */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The stand-in's answer (decrypted `data`) to a GET as viewer02. */
    fun serverData(path: String): JsonObject = TestSupport.serverData(path, TOKEN)
}
