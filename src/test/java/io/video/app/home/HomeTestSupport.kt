/*
 * Shared helpers for the home-area tests, used as a fixed sequence. launchMain resets the test
 * server and its request log, writes a config into the "config" preferences, then builds
 * MainActivity through Robolectric, so every test starts from the same server data and settings.
 * The other helpers read that activity's navigation, wait for a fragment of a given type, filter
 * the URL-decoded request log, lay out list rows and read the server's seed file. click performs a
 * click and then drains the main looper so any posted work has run before the next assertion.
 */
package io.video.app.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.ui.screen.mainActivity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/** MainActivity on the stand-in, its NavController, list layout and the app's own gestures. */
object HomeTestSupport {
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** MainActivity with the config WelcomeActivity stores (skits type 3, ads off unless asked). */
    fun launchMain(ads: Boolean = false): MainActivity {
        // Both clears happen before the activity is built, so that requests() later counts only
        // what this launch sends.
        TestSupport.server.reset()
        TestSupport.server.requests.clear()
        // commit() writes synchronously, so the config is stored before setup() creates the
        // activity. $ads drops the boolean straight into the JSON as true or false.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putString("config", """{"skitsTypeId":3,"movieTypeId":1,"versions":[1],"showAdGlobal":$ads,"interstitialAdTime":30}""").commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun nav(activity: MainActivity) = TestSupport.navHost(activity).navController

    fun current(activity: MainActivity): Fragment? = TestSupport.current(activity)

    /** Waits until the NavHost shows a [T] with its view, and returns it. */
    inline fun <reified T : Fragment> shown(activity: MainActivity): T {
        // The view check matters because a fragment can already be current before its view exists,
        // and callers go straight on to read views.
        TestSupport.waitFor { current(activity) is T && current(activity)!!.view != null }
        return current(activity) as T
    }

    /** Requests the stand-in received so far whose "METHOD /path?query" contains [part]. */
    fun requests(part: String) = TestSupport.server.requests.toList().map { URLDecoder.decode(it, "UTF-8") }.filter { part in it }

    /** Lays a list out at phone size until row [position] exists, and returns that row. */
    fun row(list: RecyclerView, position: Int, height: Int = 2400): View = TestSupport.row(list, position, height)

    /** The names the rows of a video list show (rows without a name, e.g. the footer, left out). */
    fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).mapNotNull { i ->
        row(list, i, 30_000).findViewById<TextView?>(R.id.video_name)?.text?.toString()
    }

    /** The stand-in's seed videos. */
    fun seedVideos(): List<JsonObject> = JsonParser.parseString(TestSupport.server.dataDir.resolve("seed.json").readText())
        .asJsonObject["videos"].asJsonArray.map { it.asJsonObject }

    fun click(view: View) {
        view.performClick()
        // Idling the main looper runs what the click posted, such as navigation or adapter
        // updates, so callers can assert right after click returns.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
