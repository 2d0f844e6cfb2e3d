/*
 * Robolectric test of the About screen, reached from the Me tab's more-services list. It first
 * checks the version name. Then, for each of the three links, it taps the link and checks that the
 * started intent targets WebViewActivity with a URL built from RetrofitClient.BASE_URL. It builds
 * WebViewActivity from that intent to check the title and the loaded URL, and finally fetches the
 * URL to expect HTTP 200.
 */
package io.video.app.main

import android.widget.TextView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.data.network.RetrofitClient
import io.video.app.main.MainTestSupport.clickRow
import io.video.app.main.MainTestSupport.launch
import io.video.app.main.MainTestSupport.nav
import io.video.app.main.MainTestSupport.page
import io.video.app.ui.screen.webViewActivity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @Test
    fun aboutOpensFromMeAndItsLinksOpenTheStandInPages() {
        val activity = launch()
        // 我的 → 更多服务 "关于我们" (the fifth entry).
        clickRow(page(activity, 4)!!.requireView().findViewById(R.id.more_box), 4)
        TestSupport.waitFor { nav(activity).currentDestination?.id == R.id.aboutFragment }
        // The NavHost's primary navigation fragment is the destination on screen, which is the
        // About fragment once navigation lands there.
        val about = (activity.supportFragmentManager.findFragmentById(R.id.fragment)!!)
            .childFragmentManager.primaryNavigationFragment!!
        TestSupport.waitFor { about.view != null }
        val view = about.requireView()
        assertEquals("1.0.0", view.findViewById<TextView>(R.id.version_name).text.toString())

        for ((id, title, page) in listOf(
            Triple(R.id.privacy, "隐私政策", "影评隐私政策"),
            Triple(R.id.agreement, "用户协议", "影评用户协议"),
            Triple(R.id.copyright, "版权声明", "影评版权声明"),
        )) {
            view.findViewById<TextView>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each pass of the loop reads
            // the intent from its own click.
            val intent = shadowOf(activity).nextStartedActivity
            val url = "${RetrofitClient.BASE_URL}web/$page.html"
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            assertEquals(url, intent.getStringExtra("url"))

            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(title, web.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(url, shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
            // toASCIIString percent-encodes the Chinese page name so that URL can open the
            // connection.
            assertEquals(200, (URL(URI(url).toASCIIString()).openConnection() as HttpURLConnection).responseCode)
        }
    }
}
