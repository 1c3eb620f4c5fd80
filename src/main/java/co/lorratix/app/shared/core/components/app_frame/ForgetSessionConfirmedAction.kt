/*
 * Completes a confirmed forget-session request in three steps: it removes the session from secure
 * device preferences, shows a confirmation snackbar, then emits ForgetSessionSuccess.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.assets.R
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.synchronization.SynchronizationEvent
import co.lorratix.app.shared.features.synchronization.SynchronizationUiEvent

class ForgetSessionConfirmedAction(
    private val viewModel: AppFrameViewModel,
    private val event: ViewModelEvent
) : () -> Unit {
    override fun invoke() {
        // The event must be a SynchronizationEvent.ForgetSession. Any other ViewModelEvent makes
        // the cast throw before anything is removed or shown.
        viewModel.secureDevicePreferences.removeSession((event as SynchronizationEvent.ForgetSession).sessionId)
        viewModel.onEvent(ViewModelEvent.ShowSnackbar(viewModel.app.getString(R.string.forget_device_confirmation)))
        viewModel.emit(SynchronizationUiEvent.ForgetSessionSuccess)
    }
}
