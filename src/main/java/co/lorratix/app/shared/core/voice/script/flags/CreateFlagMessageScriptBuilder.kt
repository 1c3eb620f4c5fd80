/*
 * Builds a script named CreateFlagMessageScript with null as its second argument. It adds no
 * lines.
 */
package co.lorratix.app.shared.core.voice.script.flags

import android.content.Context
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class CreateFlagMessageScriptBuilder(context: Context?): ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script("CreateFlagMessageScript", null)

        return script
    }
}
