/*
 * Builds a spoken digest that reads recent notifications one per line, each tagged with an ordinal
 * word, paging through messageItems by offset and limit. Lines stop at limit items or at the end
 * of the ordinals array, whichever comes first. A continue question, a limit-reached line or a
 * not-found line is then appended, and build() takes the same path through a GetDigest command.
 */
package co.lorratix.app.shared.core.voice.script.digest

import android.content.Context
import android.util.Log

import androidx.core.os.bundleOf

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.digest.GetDigestInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.digest.GetDigestMatchedCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithMessageItemsBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

import kotlinx.datetime.Clock

/**
 * Builds a digest [Script] for [MessageItem]s.
 */
open class GetDigestScriptBuilder(
	override var context: Context?,
	messageItems: List<MessageItem>,
	val limit: Int = 5,
	val offset: Int = 0,
	private val timeframe: Long = Long.MAX_VALUE,
) : ScriptWithMessageItemsBuilder(context, messageItems) {

	/**
	 * Read at construction, so context must be non-null by then; each line's ordinal is looked up
	 * at offset plus index, so the array size caps paging.
	 */
	private val ordinalsStringArray = context!!.resources.getStringArray(R.array.ordinals)

	/**
	 * Whether the ordinal for [index] shifted by [offset] lies beyond the available ordinals.
	 */
	private fun isLimitReached(index: Int): Boolean = ordinalsStringArray.size <= index + offset

	/** The digest the timeline launches (readDigest) is the one the GetDigest command builds. */
	override fun build(): Script = buildFrom(MainMatchedCommands.GetDigest("", context!!, messageItems, timeframe))

	override fun <T : MatchedCommand> buildFrom(command: T): Script {
		// Only GetDigest and AnswerYes are accepted; any other command throws before the clock is
		// read.
		if (command !is MainMatchedCommands.GetDigest &&
			command !is GetDigestMatchedCommands.AnswerYes
		) {
			throw TypeNotPresentException(
				this::class.simpleName,
				Throwable(this::class.simpleName)
			)
		}

		val now = Clock.System.now().toEpochMilliseconds()
		val script = Script("digest")

		// offset must not exceed messageItems.size or subList throws; items without a notification
		// are dropped, and a null timestamp falls back to lastUpdatedAt. With the default
		// Long.MAX_VALUE timeframe, now minus it is negative, so every notification passes.
		val notificationsWithRelationInTimeframe = messageItems
			.subList(offset, messageItems.size)
			.mapNotNull { item -> item.notificationWithRelation }
			.filter {
				(it.notification.timestamp ?: it.notification.lastUpdatedAt) >= now - timeframe
			}

		if (notificationsWithRelationInTimeframe.isNotEmpty()) {
			// Populate the script with lines and track if the limit was reached while building the script;
			// building stops at the first index past the limit
			val wasLimitReached =
				notificationsWithRelationInTimeframe.take(limit).withIndex().any { (index, notificationWithRelation) ->
					Log.d(script::class.simpleName, "index: $index, offset: $offset")
					// With 10 ordinals and offset 8, index 2 gives 10 <= 10, so any returns true
					// after two lines.
					if (isLimitReached(index)) {
						Log.d(
							script::class.simpleName,
							"limit of $limit messages for the script reached"
						)
						return@any true
					}
					script.lines?.add(buildNotificationLine(offset + index, notificationWithRelation))
							?: throw NotImplementedError("script lines are null")

					false
				}

			// Add question line to ask if the assistant should continue to the next overview lines
			if (!wasLimitReached && notificationsWithRelationInTimeframe.indices.max() >= limit - 1) {
				// Reached when the ordinals did not run out and at least limit entries matched,
				// e.g. limit 5 and 7 matches gives 6 >= 4; the parser gets this offset and the
				// unfiltered items.
				Log.d(script::class.simpleName, "assistant will ask to read more messages")
				script.lines?.add(
					ScriptLine(
						contentRes = R.string.script_get_overview_of_all_question,
						params = bundleOf(),
						inputParser = GetDigestInputParser(
							offset = offset,
							messageItems = messageItems,
							limit = limit,
							timeframe = timeframe,
						),
					)
				)
			}

			// Add a final line if the limit was reached
			if (wasLimitReached) script.lines?.add(buildLimitReachedLine())
		} else script.lines?.add(
			ScriptLine(
				contentRes = R.string.script_get_message_not_found,
				params = bundleOf(),
			)
		) ?: throw NotImplementedError("script lines are null")

		// The joined text is only logged and does not change the returned Script.
		val scriptText = script.lines?.joinToString("\n") { line ->
			line.generateOutput(context!!)
		} ?: ""
		Log.d(script::class.simpleName, scriptText)
		return script
	}

	/**
	 * The limit parameter is the ordinals array size, not the limit field.
	 */
	private fun buildLimitReachedLine() = ScriptLine(
		contentRes = R.string.script_get_overview_of_all_too_much,
		params = bundleOf(
			Pair("limit", ordinalsStringArray.size),
		),
	)

	private fun buildNotificationLine(
		ordinalIndex: Int,
		notificationWithRelation: NotificationWithRelation
	): ScriptLine {
		return ScriptLine(
			contentRes = R.string.script_get_overview_of_all,
			params = buildNotificationLineParams(notificationWithRelation).apply {
				// isLimitReached has already kept ordinalIndex below the array size.
				putString("ordinal", ordinalsStringArray[ordinalIndex])
			},
		)
	}

}
