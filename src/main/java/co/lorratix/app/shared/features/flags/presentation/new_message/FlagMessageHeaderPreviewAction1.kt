package co.lorratix.app.shared.features.flags.presentation.new_message

/**
 * A stateless callback that does nothing when invoked and returns immediately.
 */
internal data object FlagMessageHeaderPreviewAction1 : () -> Unit {
    override fun invoke() {

    }
}
