/*
 * Builds a one-line script named "ShareLocationHasBeenSendScript" that speaks the notice that
 * location sharing was sent; the line attaches no input parser.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.request

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class ShareLocationRequestHasBeenSendScriptBuilder(context: Context): ScriptBuilder(context) {
    override fun build(): Script {
        return Script("ShareLocationHasBeenSendScript").apply {
            lines?.add(ScriptLine(R.string.script_location_sharing_send_has_been_sent))
        }
    }
}
