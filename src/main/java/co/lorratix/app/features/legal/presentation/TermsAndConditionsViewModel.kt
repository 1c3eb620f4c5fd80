/*
 * Keeps the two consent flags of a terms screen as state flows, fills them from a stored agreement
 * and saves them back. On construction a background coroutine reads the first stored agreement and
 * copies its two flags into the flows through the setters. The UI then changes the flags with the
 * setters and calls userAgrees to store a timestamped Agreement. The terms text is read from a
 * bundled asset.
 */
package co.lorratix.app.features.legal.presentation

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class TermsAndConditionsViewModel @Inject constructor(
    application: Application,
    private val termsAndConditionsUseCases: TermsAndConditionsUseCases
): AndroidViewModel(application) {


    val agreeTermsAndConditions = MutableStateFlow(false)

    val agreePrivacyPolicy = MutableStateFlow(false)

    private var hasAlreadyAgreed = MutableStateFlow(false)


    init {
        CoroutineScope(Dispatchers.IO).launch {
            // firstOrNull takes only the first emitted value, so later changes to the stored
            // agreement do not reach the flows; it is null when the flow completes without
            // emitting.
            val agreement = termsAndConditionsUseCases.getTermsAndConditionsAgreement().firstOrNull()
            if (agreement == null) {
                hasAlreadyAgreed.emit(false)
            } else {
                // Each setter launches its own coroutine, so the flows update asynchronously
                // rather than before this block continues.
                setAgreeTermAndConditions(agreement.agreedTermsAndConditions)
                setAgreePrivacyPolicy(agreement.agreedPrivacyPolicy)
                val result = agreement.agreedTermsAndConditions && agreement.agreedPrivacyPolicy
                hasAlreadyAgreed.emit(result)
            }
        }
    }


    fun userAgrees() {
        CoroutineScope(Dispatchers.IO).launch {
            // The timestamp is in whole seconds since the Unix epoch, and the flags are read when
            // this coroutine runs.
            val agreement = Agreement(
                Clock.System.now().epochSeconds,
                agreeTermsAndConditions.value,
                agreePrivacyPolicy.value
            )
            termsAndConditionsUseCases.insertTermsAndConditionsAgreement(agreement)
        }
    }


    fun getTermsAndConditions(): String {
        return try {
            val inputStream = getApplication<Application>().applicationContext.assets.open("terms_and_conditions.md")
            // The buffer is sized from available() and the bytes are decoded as UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)

            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            Log.e("TermsAndConditionsViewModel", "Could not load terms and conditions text.", e)
            ""
        }
    }


    fun setAgreeTermAndConditions(it: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            agreeTermsAndConditions.emit(it)
        }
    }

    fun setAgreePrivacyPolicy(it: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            agreePrivacyPolicy.emit(it)
        }
    }

}
