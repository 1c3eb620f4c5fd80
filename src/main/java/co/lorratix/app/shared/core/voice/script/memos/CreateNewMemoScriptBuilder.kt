/*
 * Builds the voice script that asks the user for a new memo: a single line whose spoken text comes
 * from a string resource, with the reply handed to NewMemoContentInputParser.
 */
package co.lorratix.app.shared.core.voice.script.memos

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.memos.NewMemoContentInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class CreateNewMemoScriptBuilder(context: Context?): ScriptBuilder(context) {

    override fun build(): Script {
        return Script(
            name = "Create New Memo",
        ).apply {
            // The safe call means the line is silently dropped if the Script holds no lines list.
            lines?.add(
                element = ScriptLine(
                    contentRes = R.string.script_memos_new_ask_for_input,
                    inputParser = NewMemoContentInputParser(),
                )
            )

        }
    }
}
