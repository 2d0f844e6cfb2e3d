package io.video.app

import android.os.Looper
import io.video.stub.api.ApiStub
import org.robolectric.Shadows.shadowOf
import java.net.BindException
import java.net.URI

/** The API stand-in on the address the app reads (app.server, set by surefire), and main-looper waits. */
object TestSupport {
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
        server
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
