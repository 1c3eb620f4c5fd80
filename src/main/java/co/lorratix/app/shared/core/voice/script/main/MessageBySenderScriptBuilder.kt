/*
 * Turns a spoken sender name into a list index and then reuses the parent's readMessageAt, so the
 * ordinal and the question whether to respond come out the same as for a request by position.
 */
package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * Reads the first listed message whose sender's name holds the spoken name, numbered by its place
 * in the list, and asks whether to respond to it.
 */
class MessageBySenderScriptBuilder(
	override var context: Context?,
	messageItems: List<MessageItem>
) : MessageByPositionScriptBuilder(context, messageItems) {

	override fun <T : MatchedCommand> buildFrom(command: T): Script {
		// Any other command type is a caller error and throws instead of returning a script.
		if (command !is MainMatchedCommands.GetMessageBySender) {
			throw TypeNotPresentException("MatchedCommand.GetMessageBySender", null)
		}

		val script = Script("message by sender")
		// A missing name becomes empty, and the blank check below then finds no match.
		val senderName = command.senderName ?: ""
		// A case-insensitive substring test over all participants, e.g. "depot" matches "North
		// Depot"; the first item in the list with any match wins.
		val index = messageItems.indexOfFirst { item ->
			senderName.isNotBlank() && item.notificationWithRelation?.participants?.any { it.contactName.contains(senderName, ignoreCase = true) } == true
		}
		// indexOfFirst gives -1 on no match, and getOrNull(-1) is null, so that case lands in the
		// not-found branch.
		val notificationWithRelation = messageItems.getOrNull(index)?.notificationWithRelation
		if (notificationWithRelation == null) {
			// The not-found line repeats the spoken name, which is empty when none was heard.
			script.lines?.add(ScriptLine(R.string.script_get_messages_by_sender_not_found, bundleOf("contactName" to senderName)))
			return script
		}

		// index is the place in the whole list, so the ordinal equals what a request by that
		// position would say.
		readMessageAt(script, index, notificationWithRelation)
		return script
	}
}
