/*
 * Pairs each driver status with its localized label, and maps a label back to its status.
 * availableList builds the four pairs from string resources, in enum order, on every call.
 * translatedStatusToDriverStatusContent searches that list for an exact label match.
 */
package co.lorratix.app.shared.features.flags.domain.model

import android.content.Context
import co.lorratix.app.shared.R

data class DrivingStatusUi(
    val status: DriverStatusPayloadType,
    val statusString: String
) {

    companion object {

        fun availableList(context: Context): List<DrivingStatusUi> = listOf(
            DrivingStatusUi(
                DriverStatusPayloadType.STARTING,
                context.getString(R.string.driver_status_status_starting)
            ),

            DrivingStatusUi(
                DriverStatusPayloadType.ARRIVING,
                context.getString(R.string.driver_status_status_arriving)
            ),

            DrivingStatusUi(
                DriverStatusPayloadType.DRIVING,
                context.getString(R.string.driver_status_status_driving)
            ),

            DrivingStatusUi(
                DriverStatusPayloadType.STUCK_IN_TRAFFIC,
                context.getString(R.string.driver_status_status_stuck)
            )

        )

        fun translatedStatusToDriverStatusContent(
            translatedStatus: String?,
            context: Context
        ): DrivingStatusUi? {
            // A null input gives null. Text that differs in any way from the current locale's
            // label, even by case or spacing, also gives null rather than a default.
            return translatedStatus?.let { status ->
                availableList(context)
                    .firstOrNull { it.statusString == status }
            }
        }
    }
}
