/*
 * Arms a one-shot afterPermissionsGranted callback that sends PushToTalk, then resets itself to
 * empty so later grants send nothing.
 */
package co.lorratix.app.shared.core.components.app_frame

class RequestPushToTalkPermission(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.afterPermissionsGranted = {
            viewModel.onEvent(AppFrameEvent.PushToTalk)
            viewModel.afterPermissionsGranted = {}
        }
    }
}
