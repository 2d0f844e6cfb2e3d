/*
 * Drives the first launch under Robolectric and prints what each screen shows. It waits for
 * WelcomeActivity's dialog, clicks confirm, and builds MainActivity from the intent
 * WelcomeActivity started, so MainActivity receives that same intent. MainActivity is printed only
 * after its view model holds an invitation code, followed by any dialog still showing.
 */
package io.video.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.welcomeActivity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start (`mvn -B test -Dtest=Start`): the API stand-in on this machine, the real App, and the
 * launcher activity under Robolectric, printing what the screen shows as a user agrees and goes on.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        println("API stand-in: " + TestSupport.server.baseUrl)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        show("WelcomeActivity, agreement dialog", dialog.window!!.decorView)
        dialog.findViewById<View>(R.id.dialog_confirm).performClick()
        // Either outcome ends the wait. If WelcomeActivity only finishes, next is null and the
        // class name prints as null.
        TestSupport.waitFor { shadowOf(welcome).peekNextStartedActivity() != null || welcome.isFinishing }
        val next = shadowOf(welcome).nextStartedActivity
        println("==== WelcomeActivity starts " + next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestSupport.waitFor { main.viewModel.uiState.value.invitationCode != null }
        show("MainActivity", main.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { show("MainActivity, dialog", it.window!!.decorView) }
    }

    private fun show(title: String, root: View) {
        println("==== $title")
        fun walk(view: View, depth: Int) {
            // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
            // skipped whole. Each text is indented two spaces per level of depth.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) println("  ".repeat(depth) + view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        println("(app: ${RuntimeEnvironment.getApplication().getString(R.string.app_name)})")
    }
}
