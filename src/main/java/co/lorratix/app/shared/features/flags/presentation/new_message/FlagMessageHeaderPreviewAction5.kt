package co.lorratix.app.shared.features.flags.presentation.new_message

/**
 * A no-op callback singleton: calling it performs no work at all.
 */
internal data object FlagMessageHeaderPreviewAction5 : () -> Unit {
    override fun invoke() {

    }
}
