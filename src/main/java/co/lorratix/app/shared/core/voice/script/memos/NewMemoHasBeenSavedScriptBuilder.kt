/*
 * Builds a one-line voice script that confirms a new memo was saved; the line has no input parser,
 * so nothing is expected back from the user.
 */
package co.lorratix.app.shared.core.voice.script.memos

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class NewMemoHasBeenSavedScriptBuilder(context: Context?): ScriptBuilder(context) {

    override fun build(): Script {
        return Script(
            name = "New Memo Has Been Saved"
        ).apply {
            // Nothing is added when the Script's lines list is null.
            lines?.add(
                element = ScriptLine(
                    contentRes = R.string.script_memos_new_has_been_saved
                )
            )
        }
    }
}
