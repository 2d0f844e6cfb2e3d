/*
 * Exercises the profile screen on Robolectric. The test logs in as a seeded user through
 * AccountTestSupport.launch, opens the profile destination and waits for the form to fill from
 * TestSupport.server. It then picks an avatar image, edits two fields and saves. The result is
 * checked in three places: the upload request on the server, the user info fetched back through
 * RetrofitClient, and the activity-scoped MainViewModel.
 */
package io.video.app.account

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.account.AccountTestSupport.click
import io.video.app.account.AccountTestSupport.destination
import io.video.app.account.AccountTestSupport.launch
import io.video.app.account.AccountTestSupport.open
import io.video.app.account.AccountTestSupport.pickImage
import io.video.app.account.AccountTestSupport.type
import io.video.app.data.network.RetrofitClient
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.ui.screen.profile.ProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before
    fun server() {
        // Only the side effect of reading TestSupport.server matters; it runs before launch, so
        // any setup done by the getter is in place before the first request.
        TestSupport.server
    }

    @Test
    fun theFormShowsTheUserAndSavesNewDetailsWithAnUploadedAvatar() {
        val activity = launch("tester01", "123456")
        val fragment = open(activity, R.id.profileFragment) as ProfileFragment
        val view = fragment.requireView()
        // The fields load asynchronously, so the test waits for the nickname first; user name and
        // mobile come from the same response and are ready by then.
        TestSupport.waitFor { view.findViewById<EditText>(R.id.nick_name_input).text.toString() == "测试用户" }
        assertEquals("tester01", view.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("13800000001", view.findViewById<EditText>(R.id.mobile_input).text.toString())

        click(view, R.id.user_avatar)
        pickImage(activity)
        // Two conditions are waited on: the upload request reached the server, and the fragment's
        // upload dialog has closed; the !! assumes the avatar tap created the dialog.
        TestSupport.waitFor { TestSupport.server.requests.any { it.startsWith("POST /api/uploadFile") } && !fragment.uploadDialog!!.isShowing }
        // The uploaded picture is what the avatar loads now.
        val avatar = view.findViewById<ImageView>(R.id.user_avatar)
        // Glide keeps its request target under this view tag. When its string contains /upload/,
        // the avatar is loading the uploaded file.
        TestSupport.waitFor { avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("/upload/") }
        type(view, R.id.nick_name_input, "新昵称")
        type(view, R.id.signature_input, "只看科幻")
        click(view, R.id.save_text)
        // Saving returns to the main screen, so reaching that destination means the save has
        // finished before the data is read back.
        TestSupport.waitFor { destination(activity) == R.id.mainFragment }

        // The user is read straight from the server, so the assertions check what was stored, not
        // only what the form shows.
        val saved = runBlocking { RetrofitClient.apiService.getUserInfo() }.body()!!.data!!
        assertEquals("新昵称", saved.nickname)
        assertEquals("只看科幻", saved.signature)
        assertTrue(saved.avatar!!, saved.avatar!!.contains("/upload/"))
        // The shared MainViewModel must hold the new nickname too, so other screens using it see
        // the change without reloading.
        assertEquals("新昵称", ViewModelProvider(activity)[MainViewModel::class.java].uiState.value.userInfo?.nickname)
    }
}
