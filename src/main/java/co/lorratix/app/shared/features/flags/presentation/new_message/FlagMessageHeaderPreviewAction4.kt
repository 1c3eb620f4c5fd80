package co.lorratix.app.shared.features.flags.presentation.new_message

/**
 * Invoking this has no effect; it exists only to fill a callback.
 */
internal data object FlagMessageHeaderPreviewAction4 : () -> Unit {
    override fun invoke() {

    }
}
