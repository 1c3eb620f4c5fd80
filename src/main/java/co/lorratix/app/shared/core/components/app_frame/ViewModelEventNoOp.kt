/*
 * A lambda that accepts a ViewModelEvent, ignores it and does nothing.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.core.ViewModelEvent

val ViewModelEventNoOp: (ViewModelEvent) -> Unit = {}
