/*
 * Handles a cancelled forget-session request by showing the cancellation snackbar through the view
 * model, then emitting ForgetSessionFailed, so the UI treats a cancellation as a failure.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.assets.R
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.synchronization.SynchronizationUiEvent

class ForgetSessionCanceledAction(
    private val viewModel: AppFrameViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(ViewModelEvent.ShowSnackbar(viewModel.app.getString(R.string.forget_device_canceled)))
        viewModel.emit(SynchronizationUiEvent.ForgetSessionFailed)
    }
}
