/*
 * Builds a one-line script that asks the user to pick a contact, with a prompt chosen by whether
 * contacts exist. resultCallback is passed unchanged to SearchContactsInputParser, which reports
 * matched contact names through it.
 */
package co.lorratix.app.shared.core.voice.script.contacts

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.contacts.SearchContactsInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition

class SearchContactsScriptBuilder(
	context: Context?,
	private val hasContacts: Boolean,
	private val resultCallback: (contactNames: List<String>) -> Unit,
) : ScriptBuilder(context) {

	override fun build(): Script {
		val script = Script("search contacts")

		script.lines?.add(
			ScriptLine(
				contentRes = hasContacts.condition(
					isTrue = R.string.script_select_contact,
					isFalse = R.string.script_select_contact_retry,
				)!!,
				inputParser = SearchContactsInputParser(
					resultCallback = resultCallback,
				),
			)
		)

		return script
	}

}
