/*
 * Three stateless lookups that turn a DriverStatusPayloadType into a string resource id, each
 * drawing on its own set of strings for the same four statuses.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.flags

import androidx.annotation.StringRes

import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.flags.domain.model.DriverStatusPayloadType

class DrivingStatusForStrings {
   companion object {
       /**
        * Returns a resource id, not text, so callers resolve it through a Context. Because the
        * when is an expression with no else, adding a DriverStatusPayloadType value stops
        * compilation until a branch exists here.
        */
       @StringRes
       fun stringDriverStatusIam(status: DriverStatusPayloadType): Int {
           return when(status) {
               DriverStatusPayloadType.STARTING -> R.string.driver_status_user_i_am_starting_hub_item
               DriverStatusPayloadType.ARRIVING -> R.string.driver_status_user_i_am_arriving_hub_item
               DriverStatusPayloadType.DRIVING -> R.string.driver_status_user_i_am_driving_hub_item
               DriverStatusPayloadType.STUCK_IN_TRAFFIC -> R.string.driver_status_user_i_am_stuck_hub_item
           }
       }

       /**
        * Same four cases as the first lookup, mapped to the driver_status_user_is_* strings. For
        * example, DRIVING gives driver_status_user_is_driving.
        */
       @StringRes
       fun stringUserIs(status: DriverStatusPayloadType): Int {
           return when(status) {
               DriverStatusPayloadType.STARTING -> R.string.driver_status_user_is_starting
               DriverStatusPayloadType.ARRIVING -> R.string.driver_status_user_is_arriving
               DriverStatusPayloadType.DRIVING -> R.string.driver_status_user_is_driving
               DriverStatusPayloadType.STUCK_IN_TRAFFIC -> R.string.driver_status_user_is_stuck
           }
       }

       /**
        * Third parallel table. A new status needs a branch in all three lookups and a matching
        * string resource for each.
        */
       @StringRes
       fun stringStatus(status: DriverStatusPayloadType): Int {
           return when (status) {
               DriverStatusPayloadType.STARTING -> R.string.driver_status_status_starting
               DriverStatusPayloadType.ARRIVING -> R.string.driver_status_status_arriving
               DriverStatusPayloadType.DRIVING -> R.string.driver_status_status_driving
               DriverStatusPayloadType.STUCK_IN_TRAFFIC -> R.string.driver_status_status_stuck
           }
       }
   }
}
