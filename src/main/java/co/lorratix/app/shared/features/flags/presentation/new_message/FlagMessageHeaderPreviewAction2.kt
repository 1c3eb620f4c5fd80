package co.lorratix.app.shared.features.flags.presentation.new_message

/**
 * A no-op callback object: invoking it has no effect and keeps no state.
 */
internal data object FlagMessageHeaderPreviewAction2 : () -> Unit {
    override fun invoke() {

    }
}
