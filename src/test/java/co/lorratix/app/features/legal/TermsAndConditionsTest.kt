package co.lorratix.app.features.legal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.room.Room
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import co.lorratix.app.features.legal.domain.use_cases.GetTermsAndConditionsAgreementUseCase
import co.lorratix.app.features.legal.domain.use_cases.HasAgreedTermsAndConditionsUseCase
import co.lorratix.app.features.legal.domain.use_cases.InsertTermsAndConditionsAgreementUseCase
import co.lorratix.app.features.legal.domain.use_cases.RevokeTermsAndConditionsAgreementUseCase
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndConditionsTest {

    // Built as shared2.AppModule builds them (that module is still out of the build).
    private val repository = AgreementRepository(
        Room.databaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(),
            AgreementDatabase::class.java,
            AgreementDatabase.DATABASE_NAME
        ).build().agreementDao()
    )
    private val useCases = TermsAndConditionsUseCases(
        GetTermsAndConditionsAgreementUseCase(repository),
        InsertTermsAndConditionsAgreementUseCase(repository),
        HasAgreedTermsAndConditionsUseCase(repository),
        RevokeTermsAndConditionsAgreementUseCase(repository)
    )

    @Test
    fun agreeingToBothStoresTheAgreementAndRevokingRemovesIt() = runBlocking {
        assertFalse(useCases.hasAgreedTermsAndConditions())

        useCases.insertTermsAndConditionsAgreement(Agreement(agreedTermsAndConditions = true, agreedPrivacyPolicy = true))
        assertTrue(useCases.hasAgreedTermsAndConditions())

        // Revoking is a blocking DAO call, which Room refuses on the main thread.
        withContext(Dispatchers.IO) { useCases.revokeTermsAndConditionsAgreement() }
        assertFalse(useCases.hasAgreedTermsAndConditions())
    }

    @Test
    fun agreeingToTheTermsWithoutThePrivacyPolicyIsNotAnAgreement() = runBlocking {
        useCases.insertTermsAndConditionsAgreement(Agreement(agreedTermsAndConditions = true, agreedPrivacyPolicy = false))
        assertFalse(useCases.hasAgreedTermsAndConditions())
    }
}
