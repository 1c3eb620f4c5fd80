/*
 * Stores a one-shot callback on the view model that opens the contact picker when the view model
 * later runs afterPermissionsGranted. Invoking this object opens nothing itself, and invoking it
 * again replaces any callback stored earlier.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GrantContactPickerAction(
    private val viewModel: ItemDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val contactPickerLauncher: ManagedActivityResultLauncher<Void?, Uri?>
) : () -> Unit {
    override fun invoke() {
        // Defer opening the contact picker until permissions are granted, then clear the callback
        viewModel.afterPermissionsGranted = {
            coroutineScope.launch {
                // The null argument is the only input, since the launcher's input type is Void?.
                contactPickerLauncher.launch(null)
            }
            viewModel.afterPermissionsGranted = {}
        }
    }
}
