/*
 * Checks the title-request form against TestSupport.server. An empty submit must only show a toast
 * and send nothing. A filled form with the second type tab selected must send one feedback record
 * and return to the main screen. The record is read back from the server's feedbacks list, and
 * each JSON field is compared, including the device identification from AccountTestSupport.DEVICE.
 */
package io.video.app.account

import io.video.app.R
import io.video.app.TestSupport
import io.video.app.account.AccountTestSupport.click
import io.video.app.account.AccountTestSupport.destination
import io.video.app.account.AccountTestSupport.launch
import io.video.app.account.AccountTestSupport.open
import io.video.app.account.AccountTestSupport.toast
import io.video.app.account.AccountTestSupport.type
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun aTitleIsRequestedWithItsTypeAndTheNameIsRequired() {
        val activity = launch()
        val view = open(activity, R.id.requestFragment).requireView()
        click(view, R.id.confirm_btn)
        assertEquals("剧名不能为空", toast())
        // Zero feedbacks proves that validation stopped the submit before any request.
        assertEquals(0, TestSupport.server.feedbacks().size)

        (view.findViewById<MagicIndicator>(R.id.tabs).navigator as CommonNavigator).titleContainer.getChildAt(1).performClick()
        type(view, R.id.name_input, "星际穿越")
        type(view, R.id.director_input, "诺兰")
        type(view, R.id.actor_input, "马修")
        click(view, R.id.confirm_btn)
        TestSupport.waitFor { destination(activity) == R.id.mainFragment }
        assertEquals("求片成功，我们会尽快上架", toast())
        // single() also fails if the earlier empty submit had sent a record.
        val sent = TestSupport.server.feedbacks().single()
        assertEquals(2, sent.get("type").asInt)
        assertEquals("星际穿越", sent.get("name").asString)
        assertEquals("电视剧", sent.get("typeName").asString)
        assertEquals("诺兰", sent.get("director").asString)
        assertEquals("马修", sent.get("actor").asString)
        assertEquals(AccountTestSupport.DEVICE, sent.get("identification").asString)
    }
}
