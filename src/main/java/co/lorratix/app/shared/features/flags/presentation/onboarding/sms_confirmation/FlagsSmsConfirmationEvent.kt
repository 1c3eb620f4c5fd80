/*
 * Events the SMS confirmation view model handles: submitting an entered one-time code, or
 * skipping, where the skip event has a default code value.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation

import co.lorratix.app.shared.core.ViewModelEvent

sealed class FlagsSmsConfirmationEvent : ViewModelEvent() {
    data class SubmitSmsOtp(val smsOtp: String) : FlagsSmsConfirmationEvent()
    data class SkipSmsOtp(val smsOtp: String = "123456") : FlagsSmsConfirmationEvent()
}
