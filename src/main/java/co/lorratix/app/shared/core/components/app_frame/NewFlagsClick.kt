/*
 * Click handler that sends NewFlagMessageButtonTapped to the app frame view model.
 */
package co.lorratix.app.shared.core.components.app_frame

class NewFlagsClick(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(AppFrameEvent.NewFlagMessageButtonTapped)
    }
}
