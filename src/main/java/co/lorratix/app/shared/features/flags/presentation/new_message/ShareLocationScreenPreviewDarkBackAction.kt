/*
 * A stateless no-op back callback: invoking it has no effect.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

internal data object ShareLocationScreenPreviewDarkBackAction : () -> Unit {
    override fun invoke() {}
}
