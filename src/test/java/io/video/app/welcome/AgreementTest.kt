/*
 * Launches WelcomeActivity under Robolectric to check the agreement dialog: confirming stores
 * "agreed" in the "agreement" preferences and leads to a config fetch, while cancelling finishes
 * the activity and stores nothing. A second launch after agreeing must show no dialog. Robolectric
 * gives each test a fresh application, so both tests start with empty preferences.
 */
package io.video.app.welcome

import android.content.Context
import android.view.View
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.ui.screen.welcomeActivity.WelcomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    private val agreement = RuntimeEnvironment.getApplication().getSharedPreferences("agreement", Context.MODE_PRIVATE)
    private val config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)

    private fun launch(): WelcomeActivity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    @Test
    fun agreeingIsStoredAndTheNextLaunchSkipsTheDialog() {
        launch()
        // The dialog is polled for rather than read at once after setup.
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm).performClick()
        assertTrue(agreement.getBoolean("agreed", false))
        // Agreeing goes on to initConfig, which stores the stand-in's config.
        TestSupport.waitFor { config.getString("config", null) != null }

        // Resetting the dialog shadow means a null latest dialog afterwards proves the second
        // launch opened none.
        ShadowDialog.reset()
        launch()
        TestSupport.waitFor { true }
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    @Test
    fun refusingFinishesTheApp() {
        val activity = launch()
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_cancel).performClick()
        // Refusing finishes the activity and leaves "agreed" unset.
        assertTrue(activity.isFinishing)
        assertFalse(agreement.getBoolean("agreed", false))
    }
}
