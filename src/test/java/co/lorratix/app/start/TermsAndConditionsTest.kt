package co.lorratix.app.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import co.lorratix.app.AppHost
import co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel
import co.lorratix.app.shared.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The agreement the app stores (Room AgreementDatabase) and what counts as agreed on the next start. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** The terms screen's own view model, as its destination created it through the app's Hilt graph. */
    private fun termsModel(scenario: ActivityScenario<MainActivity>): TermsAndConditionsViewModel {
        lateinit var model: TermsAndConditionsViewModel
        scenario.onActivity { activity ->
            val entry = entryOf("terms_and_conditions_screen")!!
            model = ViewModelProvider(entry, HiltViewModelFactory(activity, entry))[TermsAndConditionsViewModel::class.java]
        }
        return model
    }

    private fun routeOnNextStart(): String? = host.launch().use {
        compose.settle()
        currentRoute
    }

    @Test
    fun agreeingFromTheAppIsStoredAndTheNextStartSkipsTheTerms() {
        host.launch().use {
            compose.settle()
            // A double tap, both taps before the first is handled: two agreements in the same second.
            val agree = compose.onNodeWithText("Agree and continue").fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
            compose.runOnUiThread { agree(); agree() }
            compose.settle()
        }
        // The terms screen loads the stored agreement: both parts agreed.
        host.launch("terms_and_conditions_screen").use { scenario ->
            compose.settle()
            val model = termsModel(scenario)
            assertTrue(model.agreeTermsAndConditions.value && model.agreePrivacyPolicy.value)
        }
        assertEquals("packages_screen", routeOnNextStart())
    }

    @Test
    fun agreeingToTheTermsWithoutThePrivacyPolicyDoesNotCount() {
        host.launch("terms_and_conditions_screen").use { scenario ->
            compose.settle()
            val model = termsModel(scenario)
            model.setAgreeTermAndConditions(true)
            compose.settle(3)
            assertTrue(model.agreeTermsAndConditions.value)
            model.userAgrees()
            compose.settle()
        }
        // Stored as given, and still not an agreement: the next start shows the terms again.
        host.launch("terms_and_conditions_screen").use { scenario ->
            compose.settle()
            val model = termsModel(scenario)
            assertTrue(model.agreeTermsAndConditions.value && !model.agreePrivacyPolicy.value)
        }
        assertEquals("benefits_explainer_screen", routeOnNextStart())
    }
}
