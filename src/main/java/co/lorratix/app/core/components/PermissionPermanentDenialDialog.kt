/*
 * Shows an alert with a caller-supplied title and message. Its only button, like tapping outside
 * or pressing back, just calls onDismiss, so the dialog offers no way to request the permission
 * again.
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

/**
 * Dialog informing user that permission is permanently denied.
 */
@Composable
internal fun PermissionPermanentDenialDialog(
    title: String,
    permanentlyDeniedMessage: String,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(permanentlyDeniedMessage) },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // The label comes from the core module's shared string resources, not from the
                // caller.
                Text(stringResource(id = core_R.string.ok))
            }
        },
        modifier = Modifier.testTag("permission-denied-dialog"),
    )
}
