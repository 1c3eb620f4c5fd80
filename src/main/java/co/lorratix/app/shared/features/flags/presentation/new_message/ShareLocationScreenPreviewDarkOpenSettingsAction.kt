/*
 * A stateless no-op settings callback that opens nothing when invoked.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

internal data object ShareLocationScreenPreviewDarkOpenSettingsAction : () -> Unit {
    override fun invoke() {}
}
