/*
 * Walks the registration screens: choose Germany in the country picker, enter a national number,
 * then on the SMS screen submit a wrong code and afterwards the one the flags server issued. The
 * token and identifier in the preferences are checked after each attempt. The server keys its code
 * by the full identifier, so the lookup only succeeds once the app has combined the chosen country
 * and the typed number into that identifier.
 */
package co.lorratix.app.flags

import co.lorratix.app.runUntil
import co.lorratix.app.agreeToTerms
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import co.lorratix.app.AppHost
import co.lorratix.app.core.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Registration with a phone number and the SMS code the flags server issued. */
@RunWith(RobolectricTestRunner::class)
class FlagsRegistrationTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val identifier = "004915112345678"


    @Test
    fun theIssuedCodeStoresTheTokenAndAWrongCodeIsRefused() {
        agreeToTerms()
        host.launch("flags_registration_screen").use { scenario ->
            lateinit var preferences: PreferencesManager
            // The preferences are taken from the activity once and read again after each confirm.
            scenario.onActivity { preferences = it.preferencesManager }
            compose.runUntil(what = "registration screen") {
                compose.onAllNodesWithTag("flags_registration_screen").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("flags_registration_screen_country_code_picker_button").performClick()
            // The unmerged tree is searched, since the item tags sit inside the list's merged
            // nodes.
            compose.onNodeWithTag("country_code_picker_dialog_lazy_column", useUnmergedTree = true)
                .performScrollToNode(hasTestTag("flags_registration_screen_country_code_picker_item_DE"))
            compose.onNodeWithTag("flags_registration_screen_country_code_picker_item_DE", useUnmergedTree = true).performClick()
            // The node that accepts text under the tagged container is the actual field, so typing
            // reaches it.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("flags_registration_screen_phone_number_input")))
                .performTextInput("015112345678")
            compose.onNodeWithTag("flags_registration_screen_next_button").performClick()
            compose.runUntil(what = "SMS confirmation screen") {
                compose.onAllNodesWithTag("flags_sms_confirmation_screen").fetchSemanticsNodes().isNotEmpty()
            }
            // Read from the server only once the SMS screen shows, since the code is issued when
            // the number is submitted.
            val code = host.flags.codeFor(identifier)!!
            val otp = compose.onNodeWithTag("flags_sms_confirmation_screen_basic_text_field_text_input")

            // The typed code always differs from the issued one: "111111" if the issued code is
            // "000000", otherwise "000000".
            otp.performTextInput(if (code == "000000") "111111" else "000000")
            compose.onNodeWithTag("flags_sms_confirmation_screen_confirm_button").performClick()
            compose.runUntil(what = "refusal") { compose.onAllNodesWithText("Error confirming user", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // A refused code must leave no token stored.
            assertNull(preferences.flagsAuthToken)

            // Cleared so the right code is not appended to the wrong one.
            otp.performTextClearance()
            otp.performTextInput(code)
            compose.onNodeWithTag("flags_sms_confirmation_screen_confirm_button").performClick()
            compose.runUntil(what = "token") { preferences.flagsAuthToken != null }
            // The stored token must equal the key the server holds for the user.
            assertEquals(host.flags.user(identifier)!!.key, preferences.flagsAuthToken)
            assertEquals(identifier, preferences.flagsIdentifier)
        }
    }
}
