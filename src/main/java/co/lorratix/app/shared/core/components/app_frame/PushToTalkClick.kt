/*
 * Click handler that forwards a PushToTalk event to the app frame view model.
 */
package co.lorratix.app.shared.core.components.app_frame

class PushToTalkClick(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(AppFrameEvent.PushToTalk)
    }
}
