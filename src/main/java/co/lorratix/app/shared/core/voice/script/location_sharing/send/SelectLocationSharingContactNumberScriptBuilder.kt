/*
 * Builds a fixed script named "SelectFlagContactNumberScript", passing null as the second Script
 * argument and adding no lines of its own.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.send

import android.content.Context
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class SelectLocationSharingContactNumberScriptBuilder(context: Context?) :
    ScriptBuilder(context) {
    override fun build(): Script {
        return Script(
            "SelectFlagContactNumberScript",
            null
        )
    }
}
