/*
 * Builds the spoken Script for a "messages by sender" voice command. The spoken sender name is
 * resolved to candidate contacts, and their remote and Android contact ids are stored as query
 * parameters. The filtered notifications are then fetched and turned into one intro line plus one
 * line per notification, or into a single not-found line. buildNotificationLine produces each
 * per-message line. Contact resolution and the notification query both block the calling thread
 * through runBlocking.
 */
package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithMessageItemsBuilder
import co.lorratix.app.shared2.WithContacts
import co.lorratix.app.shared2.WithInputs
import co.lorratix.app.shared.features.contacts.domain.search.ContactResolver
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.presenters.ReadoutPresenter
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class MessagesBySenderScriptBuilder constructor(
	override var context: Context?,
	messageItems: List<MessageItem>
) :
	ScriptWithMessageItemsBuilder(context, messageItems), WithInputs, WithContacts {

	override fun <T : MatchedCommand> buildFrom(command: T): Script {

		// Any other command type makes the method throw, so callers must send only
		// GetMessagesBySender here.
		if (command !is MainMatchedCommands.GetMessagesBySender) {
			throw TypeNotPresentException("MatchedCommand.GetMessagesBySender", null)
		}

		val script = Script("message by sender")


		// Candidates are sorted by ascending distance. A missing sender name or a null resolver
		// result gives an empty list, so both id arrays below come out empty.
		val possibleContacts = if(command.senderName != null) {
			runBlocking {
				ContactResolver(context!!).resolveContact(command.senderName!!)
			}?.sortedBy {
				it.distance
			} ?: listOf()
		}
		else{
			listOf()
		}


		val remoteContactIds =
			possibleContacts.filter { it.isRemoteContact }
				.map { it.resolvedRemoteContact!!.remoteContact.remoteContactId.toString() }
				.toTypedArray()

		val androidContactIds =
			possibleContacts.filter { it.isSystemContact }
				.map { it.androidContactData!!.id }
				.toTypedArray()

		// These ids must be stored before getQueryParams is read for the notification query below.
		updateQueryParams(bundleOf(
			"remoteContactIds" to remoteContactIds,
			"androidContactIds" to androidContactIds,
		))

		// A name was given but matched no contact, so the reply is not-found and no query runs.
		// With no name, the query still runs, using empty id arrays.
		if (command.senderName != null && remoteContactIds.isEmpty() && androidContactIds.isEmpty()) {
			script.lines?.add(
				ScriptLine(
					R.string.script_get_messages_by_sender_not_found,
					bundleOf("contactName" to command.senderName!!.trim())
				)
			)
		} else {

			val notifications =
				runBlocking { inputUseCases.getFilteredNotifications(getQueryParams()).firstOrNull() }

			// Only the first flow emission is used. An empty list is not null, so it still yields
			// the intro line with number 0 and no message lines.
			if (notifications != null) {

				val params = bundleOf("number" to notifications.size, "contactName" to command.senderName)
				Log.d("MessageByPositionScriptBuilder", params.toString())

				val messageDumpScriptLine = ScriptLine(
					R.string.script_get_messages_by_sender,
					params
				)

				script.lines?.add(messageDumpScriptLine) ?: throw NotImplementedError("script lines are null")

				// Each line gets its zero-based position, which picks its ordinal word.
				for (index in notifications.indices) {
					script.lines?.add(buildNotificationLine(index, notifications[index])) ?: throw NotImplementedError("script lines are null")
				}
			} else {
				script.lines?.add(
					command.senderName?.let {
						ScriptLine(
							R.string.script_get_messages_by_sender_not_found,
							bundleOf("contactName" to it.trim())
						)
					} ?: ScriptLine(R.string.script_get_message_not_found)
				) ?: throw NotImplementedError("script lines are null")
			}

		}

		return script
	}

	@Suppress("SameParameterValue")
	private fun buildNotificationLine(index: Int, notificationWithRelation: NotificationWithRelation): ScriptLine {


		val params =
			ReadoutPresenter(context, notificationWithRelation).buildScriptParams(notificationWithRelation.notification.isFromOwner)

		// With five ordinals, index 4 gets the fifth entry and index 5 gets the "next" string.
		val ordinals = context!!.resources.getStringArray(R.array.ordinals)

		// past the known ordinals, say "next"
		if(index < ordinals.size) params.putString("ordinal", ordinals[index])
		else params.putString("ordinal", context!!.getString(R.string.next))


		val scriptLine = ScriptLine(R.string.script_get_overview_of_all, params)

		return scriptLine
	}



}
