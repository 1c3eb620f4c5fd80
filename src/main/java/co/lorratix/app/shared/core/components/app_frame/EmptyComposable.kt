/*
 * A composable lambda whose empty body adds nothing to the UI.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.runtime.Composable

val EmptyComposable: @Composable () -> Unit = {
}
