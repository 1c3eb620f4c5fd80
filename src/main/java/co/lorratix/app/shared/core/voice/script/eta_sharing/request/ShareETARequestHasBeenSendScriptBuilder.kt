/*
 * Builds a script with a single line telling the user that the ETA sharing request was sent. No
 * input parser is passed with that line, so the script only carries this message.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.request

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class ShareETARequestHasBeenSendScriptBuilder(context: Context?) : ScriptBuilder(
    context = context
) {
    override fun build(): Script {
        val script = Script(
            name = "ShareETAHasBeenSendScript"
        )

        script.lines?.add(
            ScriptLine(
                contentRes = R.string.script_ETA_sharing_send_has_been_sent,
            )
        )

        return script
    }
}
