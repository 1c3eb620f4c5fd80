/*
 * Shows an alert explaining why a permission is needed, with a confirm button that starts the
 * Accompanist permission request and a cancel button that only closes. The caller owns visibility:
 * every button, and dismissal from outside, ends in onDismiss.
 */
package co.lorratix.app.core.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import co.lorratix.app.core.R as core_R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState

/**
 * Dialog showing permission rationale; confirming launches the permission request.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PermissionRationaleDialog(
    permissionState: Any?,
    title: String,
    rationaleMessage: String,
    onDismiss: () -> Unit,
) {
    // permissionState is untyped, so confirm checks at runtime whether it is a single or a
    // multiple permissions state. Any other value, including null, launches nothing but still
    // dismisses.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(rationaleMessage) },
        confirmButton = {
            TextButton(
                onClick = {
                    when (permissionState) {
                        is PermissionState -> permissionState.launchPermissionRequest()
                        is MultiplePermissionsState -> permissionState.launchMultiplePermissionRequest()
                    }
                    onDismiss() // dismiss initial dialog and show "real" one from system
                },
            ) { Text(stringResource(id = core_R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel, outside taps and confirm all reach the same onDismiss, so the caller
                // cannot tell which one closed the dialog.
                Text(stringResource(id = core_R.string.cancel))
            }
        },
        modifier = Modifier.testTag("permission-rationale-dialog"),
    )
}
