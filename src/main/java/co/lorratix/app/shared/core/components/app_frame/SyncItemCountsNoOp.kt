/*
 * A function object whose invoke does nothing.
 */
package co.lorratix.app.shared.core.components.app_frame

internal object SyncItemCountsNoOp : () -> Unit {
    override fun invoke() {
    }
}
