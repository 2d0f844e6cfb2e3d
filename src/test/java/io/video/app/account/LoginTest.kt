/*
 * Covers login and registration against the stub server. It registers a new account with a
 * security question, logs a seeded user in with remember-password, refuses a wrong password, and
 * checks that client-side rules stop a request from being sent. Results are read from the toast,
 * the current destination, the user and saveUserNameAndPassword prefs, and MainViewModel's
 * userInfo.
 */
package io.video.app.account

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.account.AccountTestSupport.click
import io.video.app.account.AccountTestSupport.clickRow
import io.video.app.account.AccountTestSupport.destination
import io.video.app.account.AccountTestSupport.launch
import io.video.app.account.AccountTestSupport.open
import io.video.app.account.AccountTestSupport.prefs
import io.video.app.account.AccountTestSupport.toast
import io.video.app.account.AccountTestSupport.type
import io.video.app.data.model.User
import io.video.app.ui.screen.mainActivity.MainViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun server() {
        TestSupport.server
    }

    /**
     * Null when no user_info has been stored, because Gson returns null for a null JSON string.
     */
    private fun storedUser() = Gson().fromJson(prefs("user").getString("user_info", null), User::class.java)

    @Test
    fun registerWithAQuestionThenLogInRememberingThePassword() {
        val activity = launch()
        var view = open(activity, R.id.loginFragment).requireView()
        // Switches to the register tab first, so the register fields are the ones filled.
        click(view, R.id.tab_register)
        type(view, R.id.register_user_name, "newuser7")
        type(view, R.id.register_password, "secret7")
        type(view, R.id.register_confirmed_password, "secret7")
        click(view, R.id.register_question)
        // Row 6 of the question list fills the question field with its text, which the next line
        // asserts.
        clickRow(view.findViewById<RecyclerView>(R.id.question_box), 6)
        assertEquals("您喜欢看的电影是?", view.findViewById<EditText>(R.id.register_question).text.toString())
        type(view, R.id.register_answer, "星际穿越")
        click(view, R.id.register_btn)
        // A successful registration returns to mainFragment and stores the new account as the
        // user.
        TestSupport.waitFor { destination(activity) == R.id.mainFragment }
        assertEquals("注册成功", toast())
        assertEquals("newuser7", storedUser()?.username)

        // log in as the seeded user with "remember password"
        view = open(activity, R.id.loginFragment).requireView()
        type(view, R.id.login_user_name, "tester01")
        type(view, R.id.login_password, "123456")
        // Ticks the remember-password box, which is why the saveUserNameAndPassword values are
        // checked afterwards.
        click(view, R.id.not_check_icon)
        click(view, R.id.login_btn)
        TestSupport.waitFor { destination(activity) == R.id.mainFragment }
        assertEquals("登录成功", toast())
        assertEquals("tester01", ViewModelProvider(activity)[MainViewModel::class.java].uiState.value.userInfo?.username)
        // The stored user is polled rather than read at once, which allows the pref to be written
        // after the navigation.
        TestSupport.waitFor { storedUser()?.username == "tester01" }
        val saved = prefs("saveUserNameAndPassword")
        assertEquals("tester01", saved.getString("userName", null))
        assertEquals("123456", saved.getString("password", null))
        // the next login screen is filled in
        view = open(activity, R.id.loginFragment).requireView()
        // A reopened login screen shows the remembered name and password already filled in.
        assertEquals("tester01", view.findViewById<EditText>(R.id.login_user_name).text.toString())
        assertEquals("123456", view.findViewById<EditText>(R.id.login_password).text.toString())
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val activity = launch()
        val view = open(activity, R.id.loginFragment).requireView()
        type(view, R.id.login_user_name, "tester01")
        type(view, R.id.login_password, "654321")
        click(view, R.id.login_btn)
        // Waits on the server's message as a toast, because a refusal leaves no navigation to wait
        // for.
        TestSupport.waitFor { toast() == "用户名或密码错误" }
        assertEquals(R.id.loginFragment, destination(activity))
        // launch() stored no user, so any user_info here could only have come from this refused
        // login.
        assertEquals(null, storedUser())
    }

    @Test
    fun aTooShortNameIsRefusedBeforeSendingAndOnlyLettersAndDigitsAreTaken() {
        val activity = launch()
        val view = open(activity, R.id.loginFragment).requireView()
        type(view, R.id.login_user_name, "ab_c!")
        // Setting text that contains non-alphanumerics leaves the field empty: the whole insertion
        // is dropped, not only the bad characters.
        assertEquals("", view.findViewById<EditText>(R.id.login_user_name).text.toString())
        type(view, R.id.login_user_name, "abc")
        type(view, R.id.login_password, "123456")
        // Cleared just before the click, so the check below sees only what this click sent.
        TestSupport.server.requests.clear()
        click(view, R.id.login_btn)
        // A 3-character name fails the 6-character minimum. The toast is read without waiting
        // because click already idled the looper and no request is made.
        assertEquals("用户名至少6位", toast())
        assertFalse(TestSupport.server.requests.any { it.contains("user/login") })
    }
}
