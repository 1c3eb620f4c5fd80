package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

/**
 * Example: "42" becomes "42:drivingStatus", so it never equals the bare id.
 */
fun String.toUniqueDriverStatusId(): String = "$this:drivingStatus"
