/*
 * Callback that does nothing when invoked, for required () -> Unit parameters.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

internal object EmptyLocationAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
