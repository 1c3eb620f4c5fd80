/*
 * Returns a script named "SelectFlagContactNumberScript" whose lines are null, so it has no spoken
 * content of its own.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.request

import android.content.Context
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class RequestETASharingContactNumberScriptBuilder(
    context: Context?
) : ScriptBuilder(
    context = context
) {
    override fun build() = Script(
        name = "SelectFlagContactNumberScript",
        lines = null
    )
}
