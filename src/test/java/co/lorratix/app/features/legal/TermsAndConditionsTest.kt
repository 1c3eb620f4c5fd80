package co.lorratix.app.features.legal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.shared2.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndConditionsTest {

    private val useCases = AppModule.provideTermsAndConditionsUseCases(
        AppModule.provideAgreementRepository(
            AppModule.provideAgreementDatabase(ApplicationProvider.getApplicationContext())
        )
    )

    @Test
    fun agreeingToBothStoresTheAgreementAndRevokingRemovesIt() = runBlocking {
        assertFalse(useCases.hasAgreedTermsAndConditions())

        useCases.insertTermsAndConditionsAgreement(Agreement(agreedTermsAndConditions = true, agreedPrivacyPolicy = true))
        assertTrue(useCases.hasAgreedTermsAndConditions())

        useCases.revokeTermsAndConditionsAgreement()
        assertFalse(useCases.hasAgreedTermsAndConditions())
    }

    @Test
    fun agreeingToTheTermsWithoutThePrivacyPolicyIsNotAnAgreement() = runBlocking {
        useCases.insertTermsAndConditionsAgreement(Agreement(agreedTermsAndConditions = true, agreedPrivacyPolicy = false))
        assertFalse(useCases.hasAgreedTermsAndConditions())
    }
}
