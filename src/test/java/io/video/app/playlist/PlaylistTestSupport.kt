/*
 * Gives the playlist tests their shared steps: launching MainActivity with a stored config and an
 * optional login, and navigating to and waiting for a fragment. It also reads and clicks rows in a
 * RecyclerView, answers a dialog, and reads or seeds server data through the app's own Retrofit
 * client. launch() must come first in every test, since it resets the server and writes the
 * preferences before the activity is built. Every UI step ends by idling the main looper or by
 * polling through TestSupport.waitFor, so callers can assert right after.
 */
package io.video.app.playlist

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import io.video.app.ui.screen.mainActivity.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response

/** MainActivity on the stand-in (seed users tester01 = id 1, viewer02 = id 2), its destinations and lists. */
object PlaylistTestSupport {
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** MainActivity with the stored config, and tester01 logged in as MainActivity stores a user. */
    fun launch(login: Boolean = true): MainActivity {
        TestSupport.server.reset()
        // The config is fetched with the app's own client and stored as JSON under key config in
        // the config preferences. commit() writes it synchronously, before the activity is built.
        val config = runBlocking { RetrofitClient.apiService.getConfig() }.body()!!.data
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("config", Gson().toJson(config)).commit()
        // With login false, no user is stored, and the screens behave as logged out.
        if (login) app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
            .putString("user_info", """{"id":1,"username":"tester01","nickname":"测试用户","token":"token-tester01"}""").commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun nav(activity: MainActivity) = TestSupport.navHost(activity).navController

    fun current(activity: MainActivity): Fragment? = TestSupport.current(activity)

    /**
     * reified lets shown() check the current fragment's type at runtime.
     */
    inline fun <reified T : Fragment> open(activity: MainActivity, destination: Int, args: Bundle? = null): T {
        nav(activity).navigate(destination, args)
        return shown(activity)
    }

    inline fun <reified T : Fragment> shown(activity: MainActivity): T {
        // The wait needs both the right fragment type and a created view, since callers read the
        // binding right away.
        TestSupport.waitFor { current(activity) is T && current(activity)!!.view != null }
        return current(activity) as T
    }

    /**
     * A fixed 1080 by 4000 layout makes the RecyclerView create view holders without a real
     * window, so findViewHolderForAdapterPosition finds rows.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /** The text of [childId] in each row of [list] that shows it, once [done] holds for them. */
    fun texts(list: RecyclerView, childId: Int, done: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        var texts = emptyList<String>()
        TestSupport.waitFor {
            layout(list)
            // Unbound rows give null and hidden views are skipped, so the result can be shorter
            // than itemCount.
            texts = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
                list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(childId)
                    ?.takeIf { v -> v.isShown }?.text?.toString()
            }
            // Layout and reading are repeated on every poll, so rows that arrive later are picked
            // up.
            done(texts)
        }
        return texts
    }

    /** Clicks row [position] of [list], or the view [childId] inside it. */
    fun clickRow(list: RecyclerView, position: Int, childId: Int = View.NO_ID) {
        val row = TestSupport.row(list, position, 4000)
        (if (childId == View.NO_ID) row else row.findViewById(childId)).performClick()
        // Idling runs whatever the click posted to the main thread before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the open Dialog.alertDialog (if any) and presses 确定 or 取消. */
    fun answerDialog(confirm: Boolean, text: String? = null) {
        // This fails with a null pointer exception if no dialog has been shown.
        val dialog = ShadowDialog.getLatestDialog()!!
        // With null, the edit field is left as it is, so dialogs without text input work too.
        text?.let { dialog.findViewById<TextView>(R.id.dialog_edit).text = it }
        dialog.findViewById<View>(if (confirm) R.id.dialog_confirm else R.id.dialog_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Server state as tester01 sees it, through the app's own client. */
    fun <T> api(call: suspend ApiService.() -> Response<ApiService.ApiResponse<T>>): T =
        runBlocking { RetrofitClient.apiService.call() }.body()!!.data

    /** A new playlist of tester01's without videos, with [tags] ("a,b"); returns its id. */
    fun newPlaylist(title: String, tags: String = ""): Int {
        api { addPlaylist(ApiService.AddPlaylistType(title = title, description = "", tags = tags, list = emptyList())) }
        // The first row with the title is taken from up to 50 of user 1's playlists, so titles
        // must be unique within a test.
        return api { getPlaylistByUserId(1, 50) }.list.first { it.title == title }.id!!
    }
}
