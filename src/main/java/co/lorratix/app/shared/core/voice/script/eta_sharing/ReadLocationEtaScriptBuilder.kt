/*
 * Turns location and ETA list items into a spoken script, adding at most one line per item. The
 * decoded payload type must be REQUEST_ETA, SHARED_ETA, REQUEST_LOCATION or SHARED_LOCATION; any
 * other type, or one that cannot be decoded, skips the item. Every line gets a bundle holding a
 * name. Only the string resource varies, and it is chosen by type and by whether the notification
 * is from the owner.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaItem

class ReadLocationEtaScriptBuilder(
    override var context: Context?,
    private val statuses: List<LocationEtaItem>
) : ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script("Read driver statuses")

        statuses.forEach { item ->
            val type =
                FlagsDataMessagePayload.fromJson(item.notification.notification.flagsMessagePayload)?.dataType

            // A null, empty or whitespace-only contact name is replaced by a generic user string
            // from resources, so a name of "  " uses the fallback. That path needs context, and
            // the !! throws if context is null.
            val contactParams = if (item.contact.name.isNullOrBlank()) {
                bundleOf(NAME_KEY to context!!.getString(R.string.script_widget_screen_readout_user))
            } else {
                bundleOf(NAME_KEY to item.contact.name)
            }

            // Eight branches cover the four types, each for owner or not. Their order does not
            // matter, since no two conditions can hold at once.
            val (params, spokenTextId) = when {
                item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_ETA -> {
                    contactParams to R.string.script_widget_screen_readout_request_eta_is_owner
                }

                !item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_ETA -> {
                    contactParams to R.string.script_widget_screen_readout_request_eta
                }

                item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.SHARED_ETA -> {
                    contactParams to R.string.script_widget_screen_readout_shared_eta_is_owner
                }

                !item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.SHARED_ETA -> {
                    contactParams to R.string.script_widget_screen_readout_shared_eta
                }

                item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_LOCATION -> {
                    contactParams to R.string.script_widget_screen_readout_request_location_is_owner
                }

                !item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_LOCATION -> {
                    contactParams to R.string.script_widget_screen_readout_request_location
                }

                item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.SHARED_LOCATION -> {
                    contactParams to R.string.script_widget_screen_readout_shared_location_is_owner
                }

                !item.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.SHARED_LOCATION -> {
                    contactParams to R.string.script_widget_screen_readout_shared_location
                }

                else -> return@forEach
            }

            // Lines are added only for matched items, and only if the script's lines list is not
            // null.
            script.lines?.add(ScriptLine(spokenTextId, params))
        }

        return script
    }

    private companion object {
        /**
         * The name key here is "name", unlike the "userName" key used by the driver status
         * builder.
         */
        const val NAME_KEY = "name"
    }
}
