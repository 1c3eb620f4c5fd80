package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.question.SendResponseInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithMessageItemsBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * Reads the message at the spoken position and asks whether to respond to it.
 */
open class MessageByPositionScriptBuilder(
	override var context: Context?,
	messageItems: List<MessageItem>
) : ScriptWithMessageItemsBuilder(context, messageItems) {

	override fun <T : MatchedCommand> buildFrom(command: T): Script {
		if (command !is MainMatchedCommands.GetMessageByPosition) {
			throw TypeNotPresentException("MatchedCommand.GetMessageByPosition", null)
		}

		val script = Script("message by position")
		val index = command.index
		// An unknown position gives -1, and a position past the list finds nothing either.
		val notificationWithRelation = messageItems.getOrNull(index)?.notificationWithRelation
		if (notificationWithRelation == null) {
			script.lines?.add(ScriptLine(R.string.script_get_message_not_found))
			return script
		}

		readMessageAt(script, index, notificationWithRelation)
		return script
	}

	/** Reads [notificationWithRelation], numbered by its [index] in the list, and asks whether to respond to it. */
	protected fun readMessageAt(script: Script, index: Int, notificationWithRelation: NotificationWithRelation) {
		val params = buildNotificationLineParams(notificationWithRelation)
		params.putString("ordinal", context!!.resources.getStringArray(R.array.ordinals).getOrElse(index) { context!!.getString(R.string.next) })
		script.lines?.add(ScriptLine(R.string.script_get_overview_of_all, params))
		script.lines?.add(
			ScriptLine(
				R.string.script_get_message_by_position_response_question,
				inputParser = SendResponseInputParser(notificationWithRelation.notification.key)
			)
		)
	}
}
