/*
 * launch resets the server, fixes the device ID and seeds the preferences the app reads at start
 * with real answers from the server, then builds MainActivity. The prefs must be written before
 * setup(). The other helpers navigate, type, click, lay out views and answer the image picker. The
 * ones that act idle the main looper afterwards, so listeners have run before the test asserts.
 */
package io.video.app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.video.app.TestSupport
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import io.video.app.ui.screen.mainActivity.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** MainActivity on the stand-in (prefs as WelcomeActivity leaves them), opened at one destination. */
object AccountTestSupport {
    val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Written into Settings.Secure.ANDROID_ID on every launch. Tests compare server-side
     * identification fields and message queries with it.
     */
    const val DEVICE = "account-device"

    fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Starts MainActivity; with [user]/[password] the stand-in's login answer is stored as the app stores it. */
    fun launch(user: String? = null, password: String = ""): MainActivity {
        // reset() runs first so data written by earlier tests does not carry into this one.
        TestSupport.server.reset()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
        // Fetched through the app's own RetrofitClient and stored as JSON, so the config pref has
        // the shape the app parses. commit() writes synchronously, before the activity starts.
        val config = runBlocking { RetrofitClient.apiService.getConfig() }.body()!!.data
        prefs("config").edit().putString("config", Gson().toJson(config)).commit()
        prefs("tips").edit().putBoolean("showNotice", false).commit()
        if (user != null) {
            // Only when a user is given: the login answer's data is stored as user_info, so the
            // activity starts logged in. A response without a body makes the !! throw.
            val info = runBlocking { RetrofitClient.apiService.login(ApiService.LoginType(user, password, DEVICE)) }.body()!!.data
            prefs("user").edit().putString("user_info", Gson().toJson(info)).commit()
        }
        // setup() takes the activity through create, start, resume and visible, so the NavHost
        // exists when this returns.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun navHost(activity: MainActivity) = TestSupport.navHost(activity)

    fun current(activity: MainActivity): Fragment? = TestSupport.current(activity)

    /** Navigates to [destination] and waits for its view. */
    fun open(activity: MainActivity, destination: Int, args: Bundle? = null): Fragment {
        navHost(activity).navController.navigate(destination, args)
        // Both conditions are needed: the destination id changes as soon as navigate is called,
        // before the fragment's view exists.
        TestSupport.waitFor { navHost(activity).navController.currentDestination?.id == destination && current(activity)?.view != null }
        return current(activity)!!
    }

    fun destination(activity: MainActivity) = navHost(activity).navController.currentDestination?.id

    fun type(view: View, id: Int, text: String) = view.findViewById<EditText>(id).setText(text)

    fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Lays [view] out on a 1080x2400 screen. */
    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 2400)
    }

    fun row(list: RecyclerView, position: Int): View = TestSupport.row(list, position)

    /** Lays [list] out and clicks row [position]. */
    fun clickRow(list: RecyclerView, position: Int) {
        row(list, position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the photo picker the last click opened with a small PNG file. */
    fun pickImage(activity: MainActivity) {
        val file = File(app.cacheDir, "picked.png").apply {
            // Written into the cache directory with a short header followed by 64 zero bytes. The
            // file is overwritten on every call.
            writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()) + ByteArray(64))
        }
        // The last click must have started an activity for result, otherwise request is null and
        // .intent throws.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Delivers RESULT_OK with the file's URI as the data, in the same form a picker returns.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
