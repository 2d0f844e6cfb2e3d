/*
 * Shared Robolectric helpers: a lazily started ApiStub server, loops that drive the main looper
 * until a condition holds or until a coroutine answer is queued on it, and helpers for layout,
 * pulls and scrolls on RecyclerView and SwipeRefreshLayout. The server must be running before the
 * app reads the app.server property, so waitFor touches it first, and so does each test class's
 * @Before. Network answers arrive on real threads, so the waits alternate idling the shadow main
 * looper with short sleeps instead of relying on idle() alone.
 */
package io.video.app

import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.video.stub.api.ApiStub
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * The API stand-in on the address the app reads (app.server, set by surefire), main-looper waits,
 * and what every area's tests share: MainActivity's NavHost, list rows, the stand-in's own answers.
 */
object TestSupport {
    /**
     * Started once, on first access, at the port of the app.server URI. Only a BindException falls
     * back to a free port (0), and that port's baseUrl is written back into app.server. Any other
     * failure propagates.
     */
    val server: ApiStub by lazy {
        try {
            ApiStub().start(URI(System.getProperty("app.server")).port)
        } catch (e: BindException) {
            // The port is taken (another test run on this machine): any free one, before the app reads it.
            ApiStub().start(0).also { System.setProperty("app.server", it.baseUrl) }
        }
    }

    /** Runs the main looper until [done] holds; the app's requests answer on real threads. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // Reading server forces the lazy start before the first poll, so requests sent while
        // waiting have somewhere to go.
        server
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each pass runs due main-looper work and only then tests [done], so a result posted
            // back by a network thread is visible. With the default 10 000 ms and 20 ms sleeps,
            // that is about 500 passes before check throws IllegalStateException("timed out").
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun navHost(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment

    /** The fragment on top of the NavHost. */
    fun current(activity: FragmentActivity): Fragment? = navHost(activity).childFragmentManager.primaryNavigationFragment

    /** The stand-in's lock: while a test holds it, no API request is answered. */
    val serverLock: Any get() = ApiStub::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(server)

    /**
     * Waits, without running the main looper, until a request's answer (a coroutine resuming there) is due on it,
     * so a test can act before the app handles that answer.
     */
    fun waitForQueuedAnswer(timeoutMs: Long = 10_000) {
        val queue = Looper.getMainLooper().queue
        fun queued() = synchronized(queue) {
            // Walks MessageQueue's private mMessages chain through next while holding the queue's
            // monitor, so the chain is not read mid-insert. A message counts only if it is due now
            // and its callback is a DispatchedContinuation, which is a coroutine resumption rather
            // than any other posted Runnable.
            generateSequence(ReflectionHelpers.getField<Message?>(queue, "mMessages")) { ReflectionHelpers.getField(it, "next") }
                .any { it.`when` <= SystemClock.uptimeMillis() && it.callback?.javaClass?.name == "kotlinx.coroutines.internal.DispatchedContinuation" }
        }
        val end = System.currentTimeMillis() + timeoutMs
        // Polls every 10 ms without idling the looper, so the found message stays queued and the
        // caller can act before it runs.
        while (!queued()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** A pull on a SwipeRefreshLayout: its refresh listener, as the gesture would call it. */
    fun pull(refresh: SwipeRefreshLayout) {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        field.isAccessible = true
        // isRefreshing is set by hand because onRefresh is called directly, and nothing else would
        // show the spinner state the gesture leaves.
        refresh.isRefreshing = true
        (field.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls a list to its last row, as the user's fling does (the app listens to onScrolled). */
    fun scrollToEnd(list: RecyclerView) {
        // The list must be measured and laid out first, or scrollBy has no children to move. A 300
        // px tall viewport with a 100 000 px scroll reaches the last row and fires onScrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        list.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays [list] out at 1080 x [height] until row [position] exists (lists in popups start GONE), and returns it. */
    fun row(list: RecyclerView, position: Int, height: Int = 2400): View {
        // Measuring and laying out run inside the wait because a row can appear only after the
        // adapter has data. That may take several looper passes. Rows within [height] (default
        // 2400) are laid out.
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, height)
            list.findViewHolderForAdapterPosition(position) != null
        }
        // The !! holds because waitFor returned only after this same lookup was non-null.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The stand-in's own answer (decrypted `data`) to a GET sent with [token]. */
    fun serverData(path: String, token: String?): JsonObject {
        // A raw GET on the same base URL, bypassing the app's client. The token header is set only
        // when [token] is non-null.
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("token", it) }
        val envelope = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        // The envelope's data field is an encrypted string. ApiStub.decryptData turns it back into
        // JSON text, which is parsed again.
        return JsonParser.parseString(ApiStub.decryptData(envelope["data"].asString)).asJsonObject
    }
}
