/*
 * A stateless no-op duration callback that changes nothing when invoked.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

internal data object ShareLocationScreenPreviewDarkChangeDurationAction : () -> Unit {
    override fun invoke() {}
}
