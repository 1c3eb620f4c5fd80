/*
 * A shared lambda that takes no argument and does nothing.
 */
package co.lorratix.app.shared.core.components.app_frame

val AppFrameNoOp8: () -> Unit = {}
