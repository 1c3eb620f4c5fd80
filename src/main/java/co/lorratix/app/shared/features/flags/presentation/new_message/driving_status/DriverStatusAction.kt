/*
 * Returns a lambda rather than running it; calling it deletes a status sent by someone other than
 * the owner, or opens the owner's own status for editing.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

internal fun driverStatusAction(status: ExistingDriverStatus, viewModel: DrivingStatusViewModel) = {
    if (!status.notification.notification.isFromOwner) {
        viewModel.deleteDriverStatus(status.notification.notification)
    } else {
        viewModel.setDriverStatusScreenType(DrivingStatusScreenType.Edit, status)
    }
}
