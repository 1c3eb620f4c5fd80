/*
 * Wraps the caller's rows in a platform Dialog drawn as a themed, rounded, padded column and adds
 * a right-aligned close button after them. One callback, onClose, covers both ways out, so the
 * caller decides when the dialog goes away.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * A dialog for contact actions: the caller's rows, then a Close button. Close and tapping outside
 * both call onClose.
 */
@Composable
fun ContactDialog(
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Dialog stays shown while this composable is in composition and does not hide itself on
    // dismiss, so onClose must take it out.
    Dialog(onDismissRequest = onClose) {
        // The background comes before the padding in the modifier chain, so the rounded color
        // fills the padded area too.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.themeColors.dialog,
                    RoundedCornerShape(MaterialTheme.dimensions.roundedBoxCorner)
                )
                .padding(MaterialTheme.dimensions.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.xSmallPadding),
        ) {
            // The caller's rows run in this ColumnScope, so the spacedBy gap falls between them
            // and before the button row.
            content()
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // The label is passed as the button's content lambda.
                TextButton(onClick = onClose, content = contactDialogCloseLabel)
            }
        }
    }
}
