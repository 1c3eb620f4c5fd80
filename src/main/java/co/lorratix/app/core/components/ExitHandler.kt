/*
 * Calls cleanup once on leaving composition; the Unit key never restarts the effect.
 */
package co.lorratix.app.core.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun ExitHandler(cleanup: () -> Unit) {
  DisposableEffect(Unit) { onDispose { cleanup() }}
}
