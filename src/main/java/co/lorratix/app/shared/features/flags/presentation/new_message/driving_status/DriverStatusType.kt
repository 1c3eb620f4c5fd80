/*
 * Two driver status kinds, each with an integer code.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

enum class DriverStatusType(val value: Int) {
    DriverStatus(0),
    RequestDriverStatus(1);

    companion object {
        fun fromValue(value: Int): DriverStatusType {
            // Any code other than 0, such as 7 or -1, yields RequestDriverStatus.
            return if (value == 0) DriverStatus else RequestDriverStatus
        }
    }
}
