package co.lorratix.app.shared.features.flags.presentation.new_message

/**
 * A stateless () -> Unit placeholder whose invoke body is empty and does nothing.
 */
internal data object FlagMessageHeaderPreviewAction3 : () -> Unit {
    override fun invoke() {

    }
}
