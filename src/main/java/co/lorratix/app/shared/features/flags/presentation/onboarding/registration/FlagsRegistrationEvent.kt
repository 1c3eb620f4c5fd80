/*
 * Defines the events the registration screen sends to its view model: a phone number submission
 * with its country code, or a skip. Both extend ViewModelEvent, so the base onEvent can receive
 * them.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.registration

import co.lorratix.app.features.flags.presentation.onboarding.registration.CountryCode
import co.lorratix.app.shared.core.ViewModelEvent

sealed class FlagsRegistrationEvent : ViewModelEvent() {
   data class SubmitPhoneNumber(val countryCode: CountryCode, val phoneNumber: String) : FlagsRegistrationEvent()

   object SkipRegistration : FlagsRegistrationEvent() {
      override fun toString(): String {
         return "SkipRegistration"
      }

      override fun hashCode(): Int {
         return 2120721862
      }

      /**
       * Equality is by type alone, so any SkipRegistration reference matches.
       */
      override fun equals(other: Any?): Boolean {
         return this === other || other is SkipRegistration
      }
   }
}
