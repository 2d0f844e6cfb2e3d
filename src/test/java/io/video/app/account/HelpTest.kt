/*
 * Walks the help screen: the FAQ page lists five questions, then the feedback tab sends text, a
 * contact number and an uploaded image. Each wait depends on the answer before it: first the
 * upload request, then the view model's imageUrl, then the submit returning to mainFragment. Only
 * after that does the test read what the server recorded and the toast shown.
 */
package io.video.app.account

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.account.AccountTestSupport.click
import io.video.app.account.AccountTestSupport.layout
import io.video.app.account.AccountTestSupport.row
import io.video.app.account.AccountTestSupport.destination
import io.video.app.account.AccountTestSupport.launch
import io.video.app.account.AccountTestSupport.open
import io.video.app.account.AccountTestSupport.pickImage
import io.video.app.account.AccountTestSupport.toast
import io.video.app.account.AccountTestSupport.type
import io.video.app.ui.screen.helpFeedback.HelpFeedbackFragment
import io.video.app.ui.screen.helpProblem.HelpProblemFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun theFaqListsItsQuestionsAndFeedbackIsSentWithAnImage() {
        val activity = launch()
        val help = open(activity, R.id.helpFragment)
        // pages are tagged by hashCode (ViewPagerFragmentAdapter.getItemId): find them by position
        fun page(i: Int): Fragment? = help.childFragmentManager.fragments.firstOrNull { it.javaClass == listOf(HelpProblemFragment::class.java, HelpFeedbackFragment::class.java)[i] }
        // page(i) maps 0 to HelpProblemFragment and 1 to HelpFeedbackFragment, and is null until
        // the pager has created that child. Layout runs on every pass so the pager has a size to
        // create pages in.
        TestSupport.waitFor { layout(help.requireView()); page(0)?.view != null }
        val faq = page(0)!!.requireView().findViewById<RecyclerView>(R.id.problem_box)
        assertEquals(5, faq.adapter!!.itemCount)
        assertEquals("视频下载不了问题？", row(faq, 0).findViewById<TextView>(R.id.title).text.toString())

        // tab 意见反馈
        val tabs = help.requireView().findViewById<MagicIndicator>(R.id.tabs).navigator as CommonNavigator
        // Clicks the second title view in the navigator's container directly, as a tap on that tab
        // would.
        tabs.titleContainer.getChildAt(1).performClick()
        TestSupport.waitFor { layout(help.requireView()); page(1)?.view != null }
        val feedback = page(1) as HelpFeedbackFragment
        val view = feedback.requireView()
        type(view, R.id.recommendations_input, "播放页希望能倍速")
        type(view, R.id.mobile_input, "13900000000")
        // The select click opens the picker, and pickImage answers it immediately.
        click(view, R.id.select)
        pickImage(activity)
        // Submit comes only after imageUrl is non-empty, so that the uploaded path is part of the
        // feedback sent.
        TestSupport.waitFor { TestSupport.server.requests.any { it.startsWith("POST /api/uploadFile") } }
        TestSupport.waitFor { feedback.viewModel.uiState.value.imageUrl.isNotEmpty() }
        click(view, R.id.submit)
        TestSupport.waitFor { destination(activity) == R.id.mainFragment }
        assertEquals("反馈成功，感谢您的建议", toast())
        // single() throws unless exactly one feedback was recorded, so a repeated submit would
        // also fail here.
        val sent = TestSupport.server.feedbacks().single()
        assertEquals(1, sent.get("type").asInt)
        assertEquals("播放页希望能倍速", sent.get("content").asString)
        assertEquals("13900000000", sent.get("mobile").asString)
        assertEquals(AccountTestSupport.DEVICE, sent.get("identification").asString)
        // Only the /upload/ path segment is checked, not the whole URL.
        assertTrue(sent.get("images").asString.contains("/upload/"))
    }
}
