/*
 * Specializes the new-flags-message view model so that a sent message goes out as an invitation to
 * the current contact. sendMessage works on the inherited ioScope: it records an initiated
 * analytics action, calls flagsUseCases.sendMessage with the inherited contact and a true flag,
 * then reports the outcome through UI events. On success the screen shows a snackbar and navigates
 * back, while on error it stays open and shows the error text. All other state and behaviour come
 * from NewFlagsMessageViewModel, which receives every injected dependency.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite

import android.app.Application
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InviteContactsViewModel @Inject constructor(
     application: Application,
     savedStateHandle: SavedStateHandle,
     inputUseCases: InputUseCases,
     contactUseCases: ContactUseCases,
     flagsUseCases: FlagsUseCases,
     navigationInformationUseCases: NavigationInformationUseCases,
     preferencesManager: PreferencesManager,
     handsetPermissionManager: HandsetPermissionManager
) : NewFlagsMessageViewModel(application,
    savedStateHandle,
    inputUseCases,
    contactUseCases,
    flagsUseCases,
    preferencesManager,
    navigationInformationUseCases,
    handsetPermissionManager) {

    /**
     * Returns at once, and the outcome reaches the screen only through the events emitted later
     * from the coroutine.
     */
    override fun sendMessage(message: FlagsMessage) {
        val analyticsHandler = AnalyticsHandler.getInstance(getApplication())
        ioScope.launch {
            analyticsHandler.trackUserAction("flags_send_invitation_initiated")
            // Contact is read from inherited state when the coroutine runs, so it must be set
            // before the send starts.
            val result = flagsUseCases.sendMessage(message,
                contact,
                true)
            // A Resource that is neither Success nor Error falls to the empty branch and emits
            // nothing.
            when (result) {
                is Resource.Success -> {
                    analyticsHandler.trackUserAction("flags_send_invitation_success")
                    emit(UIEvent.ShowSnackbar("Invitation sent"))
                    // NavigateBack is emitted after the snackbar event, so the confirmation is
                    // queued before the screen closes.
                    emit(UIEvent.NavigateBack)
                }
                is Resource.Error -> {
                    Log.d("InviteContactsViewModel", "Error sending invitation: ${result.message}")
                    // The error message goes into the analytics bundle under the key "reason".
                    analyticsHandler.trackUserAction("flags_send_invitation_failed",
                        bundleOf("reason" to result.message)
                    )
                    emit(UIEvent.ShowSnackbar("Error sending invitation: ${result.message}"))
                }
                else -> {}
            }
        }
    }
}
