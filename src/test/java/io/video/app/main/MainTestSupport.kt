/*
 * Launches MainActivity under Robolectric with the config preferences the app reads at start
 * already in place, and gives tests handles to its navigation, its MainFragment, its pager tabs
 * and its list rows. launch resets the server, fixes the device's ANDROID_ID to DEVICE so the app
 * reports the server's seeded device, stores the server's own config (optionally changed by edit)
 * and waits until pager tab 4 has a view. The other helpers only read an activity that is already
 * running, so launch must come first.
 */
package io.video.app.main

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.video.app.TestSupport
import io.video.app.data.model.Config
import io.video.app.data.network.RetrofitClient
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.mainFragment.MainFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity on the stand-in, with the prefs WelcomeActivity leaves behind. */
object MainTestSupport {
    val app: Context get() = RuntimeEnvironment.getApplication()
    /** The stand-in's seeded device: invitation code A1B2C3, 2 invited. */
    const val DEVICE = "seed-device-1"

    fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The stand-in's config as WelcomeActivity stores it (Gson JSON under config/config), after [edit]. */
    fun storeConfig(edit: (Config) -> Config = { it }) {
        // The config is fetched through the app's own Retrofit client, so the stored value is the
        // one the server serves; the !! makes the test fail if the response has no body.
        val config = runBlocking { RetrofitClient.apiService.getConfig() }.body()!!.data
        // commit writes synchronously, so the value is in place before the activity is built and
        // reads it.
        prefs("config").edit().putString("config", Gson().toJson(edit(config))).commit()
    }

    fun launch(edit: (Config) -> Config = { it }): MainActivity {
        TestSupport.server.reset()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
        storeConfig(edit)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 4 having a view is the sign that the main screen has finished building its pager.
        TestSupport.waitFor { page(activity, 4)?.view != null }
        return activity
    }

    fun nav(activity: MainActivity) = TestSupport.navHost(activity).navController

    /**
     * first throws if no MainFragment is in the nav host, for example after navigating to another
     * destination.
     */
    fun main(activity: MainActivity) =
        TestSupport.navHost(activity).childFragmentManager.fragments.first { it is MainFragment } as MainFragment

    /** Tab [index] of MainFragment's pager (FragmentStateAdapter tags them "f<position>"). */
    fun page(activity: MainActivity, index: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f$index")

    /** Lays [list] out and clicks row [position]. */
    fun clickRow(list: RecyclerView, position: Int) {
        TestSupport.row(list, position).performClick()
        // Idling the main looper runs any work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
