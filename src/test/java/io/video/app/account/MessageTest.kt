/*
 * Exercises the message list for the launch device: opening, reading, swipe-deleting and following
 * a message, comparing the adapter with the server's own list fetched through RetrofitClient. Each
 * test relaunches, and launch resets the server, so every test starts from four messages, ids 4,
 * 3, 2, 1, newest first. Two tests probe races: a refresh and a load-more issued together, and a
 * second swipe made while the first delete's answer is queued but not handled.
 */
package io.video.app.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.account.AccountTestSupport.DEVICE
import io.video.app.account.AccountTestSupport.clickRow
import io.video.app.account.AccountTestSupport.current
import io.video.app.account.AccountTestSupport.destination
import io.video.app.account.AccountTestSupport.launch
import io.video.app.account.AccountTestSupport.open
import io.video.app.data.network.RetrofitClient
import io.video.app.ui.screen.message.MessageFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @Before
    fun server() {
        TestSupport.server
    }

    /**
     * The server's ids on page 1 (size 10) for DEVICE, fetched outside the app so the UI can be
     * checked against them.
     */
    private fun serverIds() = runBlocking { RetrofitClient.apiService.getMessageByIdentification(1, 10, DEVICE) }
        .body()!!.data!!.list.map { it.id }

    /**
     * Returns child [id] of row [position], laying the list out until that row exists.
     */
    private fun row(list: RecyclerView, position: Int, id: Int) = AccountTestSupport.row(list, position).findViewById<View>(id)

    @Test
    fun messagesAreListedReadDeletedAndOpenTheirVideo() {
        val activity = launch()
        val fragment = open(activity, R.id.messageFragment) as MessageFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.message_list)
        // Four items means the first page has loaded.
        TestSupport.waitFor { fragment.messageListAdapter.items.size == 4 }

        // newest first: two 追更通知 (videos 22, 12), then two 系统消息
        clickRow(list, 2)
        assertEquals("追更通知", (row(list, 0, R.id.type) as TextView).text.toString())
        assertEquals("系统消息", (row(list, 2, R.id.type) as TextView).text.toString())
        // Row 2 still shows its unread dot here, because its dialog has not been confirmed yet.
        assertEquals("2024-06-02", (row(list, 2, R.id.time) as TextView).text.toString())
        assertEquals(View.VISIBLE, row(list, 2, R.id.icon_point).visibility)
        // the system message opened as a dialog with its usual labels; confirming marks it read
        assertEquals("取消", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_cancel).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm).performClick()
        // Confirming first flips isRead in the adapter, then the dot hides on rebind. The server's
        // unread count drops from 4 to 3.
        TestSupport.waitFor { fragment.messageListAdapter.items[2].isRead == true }
        TestSupport.waitFor { row(list, 2, R.id.icon_point).visibility == View.GONE }
        val unread = runBlocking { RetrofitClient.apiService.getMessageCount(DEVICE) }.body()!!.data!!.messageCount
        assertEquals(3, unread)

        // a swipe deletes message 1
        fragment.messageListAdapter.dataRemoveAt(3)
        // dataRemoveAt(3) stands for a swipe on the oldest row. Afterwards the server keeps 4, 3,
        // 2, without id 1.
        TestSupport.waitFor { fragment.messageListAdapter.items.size == 3 }
        assertEquals(listOf(4, 3, 2), serverIds())

        // the skits update (video 22) opens its detail and is deleted
        clickRow(list, 0)
        // The skits update navigates to skitsDetailFragment with id 22 in its arguments. Its
        // message is then deleted, leaving 3 and 2.
        TestSupport.waitFor { destination(activity) == R.id.skitsDetailFragment }
        assertEquals(22, current(activity)!!.requireArguments().getInt("id"))
        // Polled, because the delete's answer arrives after the navigation.
        TestSupport.waitFor { serverIds() == listOf(3, 2) }
    }

    @Test
    fun loadingMoreWhileAPageIsLoadingSendsNoSecondRequest() {
        val activity = launch()
        val fragment = open(activity, R.id.messageFragment) as MessageFragment
        TestSupport.waitFor { fragment.messageListAdapter.items.size == 4 }
        TestSupport.server.requests.clear()
        // refresh and loadMore are called back to back, so loadMore starts while the refresh is in
        // flight. Exactly one getMessageByIdentification request and an unchanged four items show
        // that loadMore sent nothing.
        fragment.viewModel.refresh()
        fragment.viewModel.loadMore()
        TestSupport.waitFor { !fragment.viewModel.uiState.value.isRefreshing }
        assertEquals(1, TestSupport.server.requests.count { it.contains("message/getMessageByIdentification") })
        assertEquals(4, fragment.messageListAdapter.items.size)
    }

    @Test
    fun twoQuickSwipesDeleteTheTwoSwipedMessages() {
        val activity = launch()
        val fragment = open(activity, R.id.messageFragment) as MessageFragment
        TestSupport.waitFor { fragment.messageListAdapter.items.size == 4 }
        // the second row is swiped before the first delete's answer is shown: both swiped messages go, no other
        fragment.messageListAdapter.dataRemoveAt(0)
        // The first delete's answer is due but unhandled, so the list still reads 4, 3, 2, 1 and
        // index 1 is id 3. The expected 2, 1 means ids 4 and 3 went, and nothing else.
        TestSupport.waitForQueuedAnswer()
        fragment.messageListAdapter.dataRemoveAt(1)
        TestSupport.waitFor { fragment.messageListAdapter.items.size == 2 }
        // The server and the adapter must agree on the same survivors and the same order.
        assertEquals(listOf(2, 1), serverIds())
        assertEquals(listOf(2, 1), fragment.messageListAdapter.items.map { it.id })
    }
}
