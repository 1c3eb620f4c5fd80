package co.lorratix.app.shared.core.components.app_frame.components.bottom_bar

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/** Previews on a small phone screen. */
@Preview(device = "spec:width=320dp,height=568dp", showBackground = true)
annotation class PreviewSmallScreen

/** Previews on a large phone screen. */
@Preview(device = Devices.PIXEL_7_PRO, showBackground = true)
annotation class PreviewBigScreen
