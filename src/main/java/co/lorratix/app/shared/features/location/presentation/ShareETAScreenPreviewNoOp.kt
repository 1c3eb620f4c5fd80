/*
 * An action that takes no argument and does nothing when run.
 */
package co.lorratix.app.shared.features.location.presentation

private object ShareETAScreenPreviewNoOp : () -> Unit {
    override fun invoke() = Unit
}
