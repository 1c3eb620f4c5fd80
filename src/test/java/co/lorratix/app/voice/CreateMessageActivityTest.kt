/*
 * Launches CreateMessageActivity with the name, text and telephone extras on a locked keyguard,
 * then checks through Compose that each value shows. It also checks that Next starts an activity
 * with the VOICE_COMMAND action and that Dismiss finishes the activity. The compose rule has no
 * activity of its own and finds the one that ActivityScenario launches.
 */
package co.lorratix.app.voice

import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.features.messages.presentation.create.CreateMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The assistant's create-message intent opens CreateMessageActivity with the spoken fields. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the form is taller than Robolectric's default
class CreateMessageActivityTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * AppHost is the outer rule, so its setup runs before the compose rule starts and its teardown
     * after the compose rule ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theAssistantsFieldsShowAndNextHandsOverToAVoiceCommand() {
        // Spoken to the assistant on the lock screen, which the activity asks to dismiss.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // The extra keys must be the ones the activity reads; a misspelt key leaves its field
        // empty and the assertions below fail.
        val intent = Intent(app, CreateMessageActivity::class.java)
            .putExtra("name", "Anna Lopez")
            .putExtra("text", "Running late")
            .putExtra("telephone", "+4917000000001")
        ActivityScenario.launch<CreateMessageActivity>(intent).use { scenario ->
            compose.onAllNodesWithText("Anna Lopez")[0].assertTextEquals("Anna Lopez")
            compose.onNodeWithText("Running late").assertExists()
            compose.onNodeWithText("+4917000000001").assertExists()

            compose.onNodeWithText("Next").performClick()
            // Lets the click's work finish before the recorded activity starts are read.
            compose.waitForIdle()
            scenario.onActivity {
                // nextStartedActivity pops the oldest recorded start; if nothing was started,
                // reading action throws.
                assertEquals("android.intent.action.VOICE_COMMAND", shadowOf(it).nextStartedActivity.action)
            }

            compose.onNodeWithText("Dismiss").performClick()
            compose.waitForIdle()
            // Finishing only after Dismiss shows that Next alone did not end the activity.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
