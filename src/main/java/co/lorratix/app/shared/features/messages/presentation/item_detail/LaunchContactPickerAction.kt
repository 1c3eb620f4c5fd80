/*
 * Opens the contact picker at once on every call, with no permission step, by launching it inside
 * the given coroutine scope.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchContactPickerAction(
    private val coroutineScope: CoroutineScope,
    private val contactPickerLauncher: ManagedActivityResultLauncher<Void?, Uri?>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // The picked contact Uri, or null, goes to the launcher's registered result callback,
            // not back here.
            contactPickerLauncher.launch(null)
        }
    }
}
