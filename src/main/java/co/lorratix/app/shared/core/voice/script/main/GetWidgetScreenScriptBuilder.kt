/*
 * Turns the location-sharing state and the app frame state into one spoken script, one ScriptLine
 * per item. For every item an owner flag picks between two strings, so the user's own shares and
 * requests are worded apart from other people's. Names fall back differently in the two parts:
 * location lines replace a blank name, while status lines only replace a missing one.
 */
package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager

/**
 * Reads out the tiles of the widget screen: shared and requested locations and ETAs, then driver
 * statuses and driver status requests, one line each.
 */
class GetWidgetScreenScriptBuilder(
    override var context: Context?,
    private val uiState: AppFrameUiState,
    private val locationState: LocationSharingManager.SharedMessagesState
) : ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script("widget screen readout")

        // The local helper closes over script, so all four location lists append to the same line
        // list.
        fun addLocationLines(items: List<LocationSharingManager.SharedMessageItem>, @StringRes ownerRes: Int, @StringRes res: Int) =
            items.forEach { item ->
                // A blank name is read as the generic user.
                val name = item.contactName().ifBlank { context!!.getString(R.string.script_widget_screen_readout_user) }
                // An owner item takes the _is_owner string, but the name is bundled under "name"
                // in both cases.
                script.lines?.add(ScriptLine(if (item.notification.notification.isFromOwner) ownerRes else res, bundleOf("name" to name)))
            }
        // The order of these four calls is the order in which the lines are spoken.
        addLocationLines(locationState.sharedLocations, R.string.script_widget_screen_readout_shared_location_is_owner, R.string.script_widget_screen_readout_shared_location)
        addLocationLines(locationState.sharedEtas, R.string.script_widget_screen_readout_shared_eta_is_owner, R.string.script_widget_screen_readout_shared_eta)
        addLocationLines(locationState.requestLocations, R.string.script_widget_screen_readout_request_location_is_owner, R.string.script_widget_screen_readout_request_location)
        addLocationLines(locationState.requestEtas, R.string.script_widget_screen_readout_request_eta_is_owner, R.string.script_widget_screen_readout_request_eta)

        (uiState.driverStatus + uiState.requestDriverStatus).forEach { item ->
            val name = item.contacts.firstOrNull()?.name ?: item.notification.resolvedRemoteContact.contactName
            // Items come from the concatenated lists, so every driver status is read before any
            // request; the name is only replaced when null, so a blank name stays blank.
            val (params, contentRes) = if (item.driverStatusType == DriverStatusType.DriverStatus) {
                // A status line carries both the user name and the status text.
                bundleOf("userName" to name, "status" to item.status.statusString) to
                        if (item.isOwner) R.string.script_driver_status_readout_is_owner else R.string.script_driver_status_readout
            } else {
                // A request line is given only the user name.
                bundleOf("userName" to name) to
                        if (item.isOwner) R.string.script_request_driver_status_readout_is_owner else R.string.script_request_driver_status_readout
            }
            script.lines?.add(ScriptLine(contentRes, params))
        }

        // If every list is empty, the script has no lines at all; no "nothing to read" line is
        // added.
        return script
    }
}
