/*
 * A lambda that accepts an AppFramePopupItem, ignores it and does nothing.
 */
package co.lorratix.app.shared.core.components.app_frame

val AppFramePopupItemNoOp: (AppFramePopupItem) -> Unit = {}
