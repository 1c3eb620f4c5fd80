/*
 * Handles a forget-session request that hit a network error by showing the network error snackbar,
 * then emitting ForgetSessionFailed, the same UI event that a cancellation emits.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.assets.R
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.synchronization.SynchronizationUiEvent

class ForgetSessionNetworkErrorAction(
    private val viewModel: AppFrameViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(ViewModelEvent.ShowSnackbar(viewModel.app.getString(R.string.network_error)))
        viewModel.emit(SynchronizationUiEvent.ForgetSessionFailed)
    }
}
