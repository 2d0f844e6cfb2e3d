/*
 * Shared helpers for the play tests. launchMain writes a minimal config, and optionally a user
 * carrying TOKEN, into SharedPreferences and builds MainActivity. open navigates and waits for the
 * destination's view. openPlay adds the video id and also waits for the detail and a player URL.
 * The other helpers read the player's URL, build the server's episode URLs, lay out and click list
 * rows, and fetch the server's own data for a path. All of them work through the activity's nav
 * host, so launchMain must run first.
 */
package io.video.app.play

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.playDetail.PlayDetailFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Starting MainActivity on the stand-in, opening destinations, reading lists and server state. */
object PlayTestSupport {
    val app: Context get() = RuntimeEnvironment.getApplication()
    val base: String get() = TestSupport.server.baseUrl
    /**
     * This is the token in the stored user, so serverData by default asks as the same user the app
     * is logged in as.
     */
    const val TOKEN = "token-tester01"

    /** MainActivity with the stored config WelcomeActivity would leave (and a logged-in user). */
    fun launchMain(login: Boolean = false): MainActivity {
        TestSupport.server.reset()
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putString("config", """{"skitsTypeId":3,"movieTypeId":1,"versions":[1],"showAdGlobal":false}""").commit()
        if (login) app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
            .putString("user_info", """{"id":1,"username":"tester01","token":"$TOKEN"}""").commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun host(activity: MainActivity) = TestSupport.navHost(activity)

    fun current(activity: MainActivity): Fragment? = TestSupport.current(activity)

    inline fun <reified T : Fragment> open(activity: MainActivity, destination: Int, args: Bundle? = null): T {
        // navigate only queues the change, so the helper waits until the current fragment is a T
        // with a view; after that the cast cannot fail.
        host(activity).navController.navigate(destination, args)
        TestSupport.waitFor { current(activity) is T && current(activity)!!.view != null }
        return current(activity) as T
    }

    /** Opens the player on a video and waits until its detail and first URL are in. */
    fun openPlay(activity: MainActivity, id: Int, args: Bundle = Bundle()): PlayDetailFragment {
        // The caller's Bundle is changed: id is added to it.
        args.putInt("id", id)
        val fragment = open<PlayDetailFragment>(activity, R.id.playDetailFragment, args)
        // Checking the id keeps the helper from accepting state left from the video opened before,
        // and it also waits for the first URL to be set.
        TestSupport.waitFor { fragment.viewModel.uiState.value.video?.id == id && playerUrl(fragment) != null }
        return fragment
    }

    /**
     * Returns null until the player has a media item.
     */
    fun playerUrl(fragment: PlayDetailFragment): String? =
        fragment.exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * For example, episodeUrl(11, 2, 3) gives base + "media/v11-l2-e3.mp4".
     */
    fun episodeUrl(id: Int, line: Int, episode: Int) = base + "media/v$id-l$line-e$episode.mp4"

    /** Row [position] of a list, laid out first (lists in popups start GONE). */
    fun row(list: RecyclerView, position: Int): View = TestSupport.row(list, position)

    /** Clicks row [position], or the view [childId] inside it. */
    fun clickRow(list: RecyclerView, position: Int, childId: Int = View.NO_ID) {
        val row = row(list, position)
        (if (childId == View.NO_ID) row else row.findViewById(childId)).performClick()
        // Idling the main looper runs what the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! throws when the id is not in this view.
     */
    fun View.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    fun View.click(id: Int) {
        findViewById<View>(id)!!.performClick()
    }

    /** The stand-in's own answer (decrypted `data`) for a GET as the given user. */
    fun serverData(path: String, token: String? = TOKEN): JsonObject = TestSupport.serverData(path, token)
}
