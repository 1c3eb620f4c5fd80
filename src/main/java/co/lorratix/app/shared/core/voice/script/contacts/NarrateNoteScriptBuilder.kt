/*
 * Builds a one-line script that speaks the script_narrate_note prompt and attaches a new
 * NarrateNoteInputParser to handle the reply.
 */
package co.lorratix.app.shared.core.voice.script.contacts

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.contacts.NarrateNoteInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class NarrateNoteScriptBuilder(
	context: Context?,
) : ScriptBuilder(context) {

	override fun build(): Script {
		val script = Script("Narrate note")

		// No staticContent is set, so unlike the finish builder this line uses context only
		// through the base class.
		script.lines?.add(
			ScriptLine(
				contentRes = R.string.script_narrate_note,
				inputParser = NarrateNoteInputParser(),
			)
		)

		return script
	}

}
