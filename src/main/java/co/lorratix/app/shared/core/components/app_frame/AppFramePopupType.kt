package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType

/**
 * This enum class represents the popup type that will be displayed on the screen.
 */
enum class AppFramePopupType(val value: Int) {
    /**
     * The first two reuse DriverStatusType values. The rest are fixed by hand and must not clash
     * with them.
     */
    DriverStatus(DriverStatusType.DriverStatus.value),
    RequestDriverStatus(DriverStatusType.RequestDriverStatus.value),
    ShareLocation(2),
    RequestLocation(3),
    ShareEta(4),
    RequestEta(5),
    Flag(6),
    Reminder(7),
}
