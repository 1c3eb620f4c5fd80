/*
 * Builds a single-line script announcing that location sharing was cancelled, using only a content
 * resource with no params or input parser.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.send

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class ShareLocationHasBeenCancelledScriptBuilder(context: Context?) :
    ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script(
            name = "ShareLocationHasBeenCancelledScript"
        )

        script.lines?.add(
            ScriptLine(contentRes = R.string.script_location_sharing_send_has_been_cancelled)
        )

        return script
    }
}
