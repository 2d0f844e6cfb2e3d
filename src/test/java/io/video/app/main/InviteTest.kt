/*
 * Robolectric tests of the invite tab, tab 3. openInvite() selects the tab through the bottom bar
 * and waits until the device's invite code A1B2C3 is shown. The tests check the invited count and
 * the QR image, and refresh after registering a new device through ApiService. They also drive the
 * share popup's rows for copy link, save image and share. shareUrl is the link expected on the
 * clipboard, carrying the invite code and DEVICE.
 */
package io.video.app.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import io.video.app.main.MainTestSupport.DEVICE
import io.video.app.main.MainTestSupport.app
import io.video.app.main.MainTestSupport.clickRow
import io.video.app.main.MainTestSupport.launch
import io.video.app.main.MainTestSupport.main
import io.video.app.main.MainTestSupport.page
import io.video.app.ui.screen.mainActivity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    /**
     * Built from BASE_URL, so it follows whatever address RetrofitClient uses; the query parameter
     * uildId is kept as the app sends it.
     */
    private val shareUrl = "${RetrofitClient.BASE_URL}web/promotion-h5.html?inviteCode=A1B2C3&uildId=$DEVICE"

    /** Opens tab 3 through the bottom bar and waits for the device's invite data. */
    private fun openInvite(): Pair<MainActivity, View> {
        val activity = launch()
        main(activity).requireView().findViewById<BottomNavigationView>(R.id.navigation)
            .selectedItemId = R.id.nav_invited
        val view = page(activity, 3)!!.requireView()
        // The tab's view exists before its data arrives, so the wait is on the shown code.
        TestSupport.waitFor { view.findViewById<TextView>(R.id.invitation_code).text.toString() == "A1B2C3" }
        return activity to view
    }

    @Test
    fun inviteTabShowsCodeCountAndQrAndRefreshes() {
        val (_, view) = openInvite()
        assertEquals("已邀请 2 人", view.findViewById<TextView>(R.id.invited_count).text.toString())
        assertNotNull(view.findViewById<ImageView>(R.id.invite_QR_code).drawable)

        // A new device registers with this code; pull to refresh shows the new count.
        runBlocking {
            // Registering one more device with this inviter moves the expected count from 2 to 3.
            // runBlocking is needed because postDevice is called as a suspending function.
            RetrofitClient.apiService.postDevice(ApiService.PostDeviceType(inviter = "A1B2C3", identification = "friend-1", version = 1))
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.refresh)
        // SwipeRefreshLayout fires its listener only from a pull gesture, so the private mListener
        // field is read by reflection and onRefresh is called directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // isRefreshing is true right after onRefresh and must return to false once the reloaded
        // count is shown.
        assertTrue(refresh.isRefreshing)
        TestSupport.waitFor { view.findViewById<TextView>(R.id.invited_count).text.toString() == "已邀请 3 人" }
        TestSupport.waitFor { !refresh.isRefreshing }
    }

    @Test
    fun copyLinkPutsTheShareTextOnTheClipboard() {
        val (activity, view) = openInvite()
        view.findViewById<View>(R.id.open_invited).performClick()
        TestSupport.waitFor { activity.findViewById<View>(R.id.invited_popup_box).visibility == View.VISIBLE }

        // Row 2 of the popup list copies the link.
        clickRow(activity.findViewById<RecyclerView>(R.id.invited_box), 2)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        TestSupport.waitFor { clipboard.primaryClip != null }
        // The clip is the app name in brackets, a fixed prompt, then shareUrl.
        assertEquals("【${app.getString(R.string.app_name)}】请在浏览器中打开下载：$shareUrl",
            clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Copying also closes the popup in the activity's state.
        assertEquals(false, activity.viewModel.uiState.value.openInvitedPopup)
        // The link is the stand-in's promotion page.
        assertEquals(200, (URL(shareUrl).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun saveImagePutsTheQrCardInTheGalleryAndMoreSharesIt() {
        val (activity, view) = openInvite()
        val box = activity.findViewById<RecyclerView>(R.id.invited_box)
        view.findViewById<View>(R.id.open_invited).performClick()
        // Row 4 saves the card image, confirmed by the 图片已保存 toast.
        clickRow(box, 4)
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast())

        view.findViewById<View>(R.id.open_invited).performClick()
        // Row 5 shares: a chooser wraps an inner intent whose EXTRA_STREAM is a content URI.
        clickRow(box, 5)
        TestSupport.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val image = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The URI's authority is the package name plus ".provider", and reading it through the
        // content resolver must give a non-empty file.
        assertEquals("${app.packageName}.provider", image.authority)
        // The shared file is the PNG the card was drawn into.
        assertTrue(app.contentResolver.openInputStream(image)!!.use { it.readBytes() }.size > 0)
    }
}
