/*
 * Drives the phone-number registration screen by loading country codes for the picker and turning
 * submit and skip events into preference writes, a registration call and UI events sent through
 * emit. A navigateBackOnSkip flag is read once from saved state. It decides whether skipping pops
 * back or goes to the splash screen, and it is passed on to SMS confirmation after a successful
 * submit.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.registration

import android.app.Application

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.Resource
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.flags.presentation.onboarding.registration.CountryCode
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases

import javax.inject.Inject

import io.sentry.Sentry
import io.sentry.SentryLevel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlagsRegistrationViewModel @Inject constructor(application: Application, private val flagsUseCases: FlagsUseCases,
   private val preferencesManager: PreferencesManager, savedStateHandle: SavedStateHandle) :
   EventedViewModel<ViewModelEvent, UIEvent>(application) {
   /**
    * The screen observes this list, which stays empty until loadCountryCodes finishes.
    */
   val countryCodes: SnapshotStateList<CountryCode> = mutableStateListOf<CountryCode>()
   private val navigateBackOnComplete: Boolean

   init {
      // A missing key yields false, so the default is to move forward instead of popping back.
      navigateBackOnComplete = savedStateHandle.get<Boolean>("navigateBackOnSkip") ?: false
   }

   fun loadCountryCodes() {
      // The CSV is read on the IO dispatcher, and the list is then updated back on
      // viewModelScope's dispatcher. Clearing first means a repeated call replaces the codes
      // instead of appending duplicates.
      viewModelScope.launch {
         val codes = withContext(Dispatchers.IO) {
            CountryCode.loadCountryCodesFromCSV(getApplication<Application>())
         }
         countryCodes.clear()
         countryCodes.addAll(codes)
      }
   }

   fun navigateBackOnComplete() {
      // Emits NavigateBack only when the flag is set and a non-blank identifier is already stored;
      // otherwise nothing happens.
      if (navigateBackOnComplete) {
         val identifier: String? = preferencesManager.flagsIdentifier
         if (identifier != null && identifier.isNotBlank()) {
            this.onEvent(ViewModelEvent.NavigateBack)
         }
      }
   }

   /**
    * Registration events are handled here, and every other event falls through to the base class.
    */
   override fun <T : ViewModelEvent> onEvent(event: T) {
      if (event is FlagsRegistrationEvent.SubmitPhoneNumber) {
         onSubmitPhoneNumber(event.countryCode, event.phoneNumber)
      } else if (event is FlagsRegistrationEvent.SkipRegistration) {
         onSkipRegistration()
      } else {
         super.onEvent(event)
      }
   }

   private fun onSubmitPhoneNumber(countryCode: CountryCode, phoneNumber: String) {
      // A null result means the number could not be sanitized for that country, so nothing is
      // stored or sent.
      val phone: String? = sanitizePhoneNumber(phoneNumber, countryCode.code)
      if (phone == null) {
         this.emit(
            UIEvent.ShowSnackbar("Invalid phone number"),
            UIEvent.TrackUserAction("flags_reg_phone_number_invalid")
         )
      } else {
         // The country is saved before the request, so it persists even if registration fails.
         preferencesManager.flagsCountryCode = countryCode.code
         viewModelScope.launch {
            // Only a masked number goes to the tracking events
            val maskedNumber = phone.replaceRange(4, 9, "******").toString()
            emit(UIEvent.TrackUserAction("flags_reg_submit",
               bundleOf("countryCode" to countryCode.code, "phoneNumber" to maskedNumber)))
            emit(UIEvent.ToggleOverlay(true))
            // The overlay stays up for two seconds before the request starts, and both the success
            // and error paths hide it.
            delay(2000L)
            val result = flagsUseCases.registerUser(phone)
            if (result is Resource.Success) {
               // The sanitized number and the flag go as query arguments, so the confirmation
               // screen can finish the same way.
               emit(
                  UIEvent.ToggleOverlay(false),
                  UIEvent.NavigateAway(Screen.FlagsSmsConfirmationScreen.route + "?phoneNumber=" + phone
                     + "&navigateBackOnComplete=" + navigateBackOnComplete),
                  UIEvent.TrackUserAction("flags_reg_success",
                     bundleOf("countryCode" to countryCode.code, "phoneNumber" to maskedNumber))
               )
            } else {
               Sentry.captureMessage("Error registering user: " + result.message + " ("
                  + result.data?.identifier + ")", SentryLevel.ERROR)
               emit(
                  UIEvent.ToggleOverlay(false),
                  UIEvent.ShowSnackbar("Error registering user: " + result.message),
                  UIEvent.TrackUserAction("flags_reg_error",
                     bundleOf("countryCode" to countryCode.code, "phoneNumber" to maskedNumber))
               )
            }
         }
      }
   }

   private fun onSkipRegistration() {
      preferencesManager.flagsRegistrationSkipped = true
      // The skip is recorded first. With the flag set, skipping pops back; otherwise it goes to
      // the splash screen.
      this.emit(
         listOf(
            if (navigateBackOnComplete) UIEvent.NavigateBack else UIEvent.NavigateAway(Screen.SplashScreen.route),
            UIEvent.TrackUserAction("flags_reg_skip"),
         )
      )
   }
}
