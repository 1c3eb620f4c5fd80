/*
 * Turns a list of driver status entries into a spoken script, adding at most one line per entry.
 * Each entry's flags payload is decoded to a type, and only REQUEST_DRIVER_STATUS and
 * DRIVER_STATUS produce a line; any other type, or a payload that yields no type, skips the entry.
 * The string resource depends on three things: whether the notification is from the owner, the
 * type, and whether a contact name is known. DRIVER_STATUS lines also pass the entry's title.
 */
package co.lorratix.app.shared.core.voice.script.driver_status

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ExistingDriverStatus

class ReadDriverStatusScriptBuilder(
    override var context: Context?,
    private val statuses: List<ExistingDriverStatus>
) : ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script("Read driver statuses")

        statuses.forEach { driverStatus ->
            val type =
                FlagsDataMessagePayload.fromJson(driverStatus.notification.notification.flagsMessagePayload)?.dataType

            val contactName = driverStatus.contact?.name
            // Null when there is no contact or the contact has no name. When it is not null, it
            // selects the branches that speak a name and is also the bundle those branches pass
            // on.
            val contactParams = if (driverStatus.contact != null && contactName != null) {
                bundleOf(NAME_KEY to contactName)
            } else {
                null
            }
            // Each branch with a contact must stay above its branch without one, because the
            // latter's condition also holds when contactParams exists. For example, an owner's
            // REQUEST_DRIVER_STATUS with a named contact matches the first branch and gets the
            // userName bundle, not an empty one.
            val (params, spokenTextId) = when {
                driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS && contactParams != null -> {
                    contactParams to R.string.script_request_driver_status_readout_is_owner
                }

                driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS -> {
                    bundleOf() to R.string.script_request_status_readout_no_contact_is_owner
                }

                !driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS && contactParams != null -> {
                    contactParams to R.string.script_request_driver_status_readout
                }

                !driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS -> {
                    bundleOf() to R.string.script_request_status_readout_no_contact
                }

                driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.DRIVER_STATUS && contactParams != null -> {
                    // Putting the status into contactParams does not affect other lines, because a
                    // new bundle is built for each entry.
                    contactParams.also {
                        it.putString(DRIVER_STATUS_KEY, driverStatus.title)
                    } to R.string.script_driver_status_readout_is_owner
                }

                driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.DRIVER_STATUS -> {
                    bundleOf(DRIVER_STATUS_KEY to driverStatus.title) to R.string.script_driver_status_readout_no_contact_is_owner
                }

                !driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.DRIVER_STATUS && contactParams != null -> {
                    contactParams.also {
                        it.putString(DRIVER_STATUS_KEY, driverStatus.title)
                    } to R.string.script_driver_status_readout
                }

                !driverStatus.notification.notification.isFromOwner && type == FlagsDataMessagePayload.Type.DRIVER_STATUS -> {
                    bundleOf(DRIVER_STATUS_KEY to driverStatus.title) to R.string.script_driver_status_readout_no_contact
                }

                else -> return@forEach
            }

            // This line is reached only when a branch matched, since else returns from the lambda
            // and moves on to the next entry. If lines is null, nothing is added.
            script.lines?.add(ScriptLine(spokenTextId, params))
        }

        return script
    }

    /**
     * Keys for the values placed in each line's params bundle.
     */
    private companion object {
        const val NAME_KEY = "userName"
        const val DRIVER_STATUS_KEY = "status"
    }
}
