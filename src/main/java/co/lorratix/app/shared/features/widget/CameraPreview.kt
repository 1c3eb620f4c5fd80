/*
 * Lets the user type a QR code's text instead of scanning it: the text lives in remembered state
 * that the field rewrites on every edit, and the OK button hands the current text to the caller.
 */
package co.lorratix.app.shared.features.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * The QR code scanner. No camera is available here, so it shows a placeholder with a field for
 * the text of the code; OK hands that text on to onQrCodeScanned, as a scan would.
 */
@Composable
fun CameraPreview(onQrCodeScanned: (String) -> Unit) {
    // remember keeps the typed text across recompositions but not after the composable leaves the
    // composition; it starts empty, so OK starts disabled.
    var code by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.themeColors.background)
            .padding(MaterialTheme.dimensions.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.smallPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading reuses the pairing screen's scan prompt string.
        Text(
            text = stringResource(R.string.gui_screen_pairing_scan_qr_code),
            color = MaterialTheme.themeColors.onBackground,
        )
        // singleLine keeps the field to one horizontally scrolling line.
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
        // Disabled while the text is empty or only whitespace, e.g. "  "; otherwise the text goes
        // out exactly as typed, leading and trailing spaces included, since nothing here trims it.
        TextButton(onClick = { onQrCodeScanned(code) }, enabled = code.isNotBlank()) {
            Text(text = stringResource(R.string.gui_btn_ok), color = MaterialTheme.themeColors.highlight)
        }
    }
}
