/*
 * Declares an inline function with an empty body, so calling it does nothing.
 */
package co.lorratix.app.shared.core.components.app_frame

@Suppress("NOTHING_TO_INLINE")
internal inline fun afterPermissionsGrantedCallback() {
}
