/*
 * Builds an empty script named SelectFlagContactNumberScript, the same name
 * SendETASharingScriptBuilder uses. It passes null as the second argument and adds no lines.
 */
package co.lorratix.app.shared.core.voice.script.flags

import android.content.Context
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class SelectFlagRepeatContactScriptBuilder(context: Context?): ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script("SelectFlagContactNumberScript", null)

        return script
    }
}
