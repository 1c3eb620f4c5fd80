/*
 * Produces a script named "SelectFlagContactNumberScript" by passing null as the second Script
 * constructor argument and adding nothing to it.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.request

import android.content.Context

import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class RequestLocationSharingContactNumberScriptBuilder(context: Context): ScriptBuilder(context) {
    // Script without any lines
    override fun build(): Script {
        return Script("SelectFlagContactNumberScript", null)
    }
}
