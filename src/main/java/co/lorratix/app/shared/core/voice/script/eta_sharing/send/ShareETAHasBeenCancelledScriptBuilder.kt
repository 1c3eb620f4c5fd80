/*
 * Builds a fixed, single-line script saying that ETA sharing was cancelled. The line has no input
 * parser attached, so it awaits no answer.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.send

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class ShareETAHasBeenCancelledScriptBuilder(context: Context?) : ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script("ShareETAHasBeenCancelledScript")

        script.lines?.add(ScriptLine(R.string.script_ETA_sharing_send_has_been_cancelled))

        return script
    }
}
