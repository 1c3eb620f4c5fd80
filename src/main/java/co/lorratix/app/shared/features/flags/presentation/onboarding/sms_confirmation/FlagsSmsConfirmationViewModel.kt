/*
 * Drives SMS code confirmation: onEvent handles the submit and skip events and passes any other
 * event to the base class. Submitting reads the phone number from saved state, tracks masked
 * values and shows an overlay before calling confirmUser. On success it emits reload, navigation,
 * snackbar and tracking events; on failure it reports to Sentry and shows an error. Skipping
 * records the skip in preferences and then navigates. Both paths get their destination from
 * onNavigateEvent, which depends on a saved-state flag read once at construction.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class FlagsSmsConfirmationViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val flagsUseCases: FlagsUseCases,
    private val preferencesManager: PreferencesManager,
) : EventedViewModel<ViewModelEvent, UIEvent>(application, savedStateHandle) {

    /**
     * Read once from the saved-state arguments. When the key is absent the value is false, so
     * navigation goes to the splash route instead of back.
     */
    private val navigateBackOnComplete: Boolean =
        savedStateHandle.get<Boolean>("navigateBackOnComplete") ?: false

    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is FlagsSmsConfirmationEvent.SubmitSmsOtp -> onSubmitSmsOtp(event.smsOtp)
            is FlagsSmsConfirmationEvent.SkipSmsOtp -> onSkipSmsOtp()

            else -> super.onEvent(event)
        }
    }

    private fun onSubmitSmsOtp(smsOtp: String) {
        viewModelScope.launch {
            // The phone number comes from saved state, not from the event. When it is null or
            // empty, the coroutine emits an error snackbar and a tracking event and returns, so
            // the non-null assertion below only sees a present value.
            val phoneNumber = savedStateHandle?.get<String>("phoneNumber").also {
                if (it.isNullOrEmpty()) {
                    emit(UIEvent.ShowSnackbar("Error confirming user: No phone number found"))
                    emit(UIEvent.TrackUserAction("flags_confirm_phone_number_null_or_empty"))
                    return@launch
                }
            }!!

            // replaceRange needs at least 9 characters here or it throws. For example,
            // +15551234567 becomes +155******567, with indices 4 through 8 replaced.
            val maskedPhone = phoneNumber.replaceRange(4, 9, "******")
            // The code needs at least 4 characters. For example, 987654 becomes 98***54, with
            // three stars in place of two digits.
            val maskedOtp = smsOtp.replaceRange(2, 4, "***")

            emit(
                UIEvent.TrackUserAction(
                    "flags_confirm_submit",
                    bundleOf("phoneNumber" to maskedPhone, "smsOtp" to maskedOtp),
                ),
            )

            // The overlay stays on through a fixed two-second wait and the confirmUser call, and
            // both branches below turn it off again.
            emit(UIEvent.ToggleOverlay(true))
            delay(2000L)

            // Any result other than Success takes the failure branch.
            when (val confirmUserResult = flagsUseCases.confirmUser(phoneNumber, smsOtp)) {
                is Resource.Success -> emit(
                    UIEvent.ReloadContacts,
                    UIEvent.ToggleOverlay(false),
                    onNavigateEvent(),
                    UIEvent.ShowSnackbar(getApplication<Application>().getString(co.lorratix.app.shared.R.string.user_confirmed)),
                    UIEvent.TrackUserAction(
                        "flags_confirm_success",
                        bundleOf("phoneNumber" to maskedPhone),
                    ),
                )
                else -> {
                    // Sentry gets the message plus the returned identifier, while the snackbar
                    // shows only the message.
                    Sentry.captureMessage(
                        "Error confirming user: ${confirmUserResult.message} (${confirmUserResult.data?.identifier})",
                        SentryLevel.ERROR,
                    )

                    emit(
                        UIEvent.ToggleOverlay(false),
                        UIEvent.ShowSnackbar("Error confirming user: ${confirmUserResult.message}"),
                        UIEvent.TrackUserAction(
                            "flags_confirm_error",
                            bundleOf("phoneNumber" to maskedPhone),
                        ),
                    )
                }
            }
        }
    }

    private fun onSkipSmsOtp() {
        // Stored before the navigation event is emitted.
        preferencesManager.flagsRegistrationSkipped = true
        emit(
            onNavigateEvent(),
            UIEvent.TrackUserAction("flags_confirm_skip"),
        )
    }

    /**
     * Returns the appropriate navigation event based on the navigateBackOnComplete flag.
     */
    private fun onNavigateEvent(): UIEvent {
        return if (navigateBackOnComplete) {
            UIEvent.NavigateBack
        } else {
            UIEvent.NavigateAway(Screen.SplashScreen.route)
        }
    }
}
