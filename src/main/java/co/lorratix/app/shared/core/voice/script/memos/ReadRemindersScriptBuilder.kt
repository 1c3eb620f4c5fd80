/*
 * Turns a list of reminders into a spoken script, read by title one page at a time. build() picks
 * lines by list size: a no-reminders line for zero, the single reminder's title for one, and
 * otherwise up to maxRemindersToRead titles from offset, each paired with an ordinal from
 * order_names. If reminders remain beyond the page, it reports how many and, while ordinals last,
 * adds a prompt whose ReadReminderInputParser holds the next offset and the full list, so each
 * later page is built by a new instance.
 */
package co.lorratix.app.shared.core.voice.script.memos

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.memos.ReadReminderInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem

/**
 * offset is the index of the first reminder read on this page and maxRemindersToRead the page
 * size; the complete list travels with each page.
 */
class ReadRemindersScriptBuilder(
    override var context: Context?,
    private val reminders: List<ReminderItem>,
    private val offset: Int = 0,
    private val maxRemindersToRead: Int = 5) : ScriptBuilder(context) {

    override fun build(): Script {
        return Script(
            name = "Read Reminders"
        ).apply {
            // Requires a non-null context; the !! throws otherwise.
            val contextResources = context!!.resources
            val orderNamesArray = contextResources.getStringArray(R.array.order_names)
            // The ordinal slice starts at offset so page index 0 maps to the reminder's overall
            // position; with offset 10 and page size 5 it covers entries 10 to 15, clipped to the
            // array's last index, or is empty if offset lies beyond it.
            val orderNames = orderNamesArray.slice(offset..minOf(offset + maxRemindersToRead, orderNamesArray.size - 1))
            when (reminders.size) {
                0 -> {
                    lines?.add(
                        element = ScriptLine(
                            contentRes = R.string.script_memos_no_reminders,
                        )
                    )
                }
                // A single reminder is read by title alone, without an ordinal and ignoring
                // offset.
                1 -> {
                    lines?.add(
                        element = ScriptLine(
                            contentRes = R.string.script_memos_read_reminder,
                            params = bundleOf("content" to reminders[0].title)
                        )
                    )
                }
                else -> {
                    // Clamping both ends to the list size keeps start <= end for subList; an
                    // offset beyond the list reads nothing, and a negative offset would throw.
                    val start = if (offset > reminders.size) reminders.size else offset
                    val end = if ((offset + maxRemindersToRead) > reminders.size) reminders.size else offset + maxRemindersToRead
                    // index is page-relative, matching the ordinal slice taken at offset.
                    reminders.subList(start, end).forEachIndexed { index, it ->
                        if (index >= maxRemindersToRead) {
                            lines?.add(
                                element = ScriptLine(
                                    contentRes = R.string.script_memos_read_reminder_and_more,
                                    params = bundleOf("count" to (reminders.size - maxRemindersToRead))
                                )
                            )
                        } else {
                            // When no ordinal is left for this index the reminder uses the plain
                            // single-reminder line.
                            val orderName = orderNames.getOrNull(index)
                            if (orderName != null) {
                                lines?.add(
                                    element = ScriptLine(
                                        contentRes = R.string.script_memos_read_reminders,
                                        params = bundleOf(
                                            "content" to it.title,
                                            "number" to orderName
                                        )
                                    )
                                )
                            } else {
                                lines?.add(
                                    element = ScriptLine(
                                        contentRes = R.string.script_memos_read_reminder,
                                        params = bundleOf(
                                            "content" to it
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // Example: 7 reminders, page size 5; offset 0 reads reminders 0 to 4 and
                    // reports 2 more, while offset 5 reads the last 2 and skips this block because
                    // 7 - 5 is not above 5.
                    if (reminders.size - offset > maxRemindersToRead) {
                        lines?.add(
                            element = ScriptLine(
                                contentRes = R.string.script_memos_read_reminder_and_more,
                                params = bundleOf("count" to (reminders.size - offset - maxRemindersToRead))
                            )
                        )
                        // The next-page prompt appears only if order_names has more than offset +
                        // page size + 1 entries, leaving ordinals for the following page; its
                        // parser resumes at offset + maxRemindersToRead.
                        if ((offset + maxRemindersToRead) + 1 < orderNamesArray.size) {
                            lines?.add(
                                element = ScriptLine(
                                    contentRes = R.string.script_memos_read_reminder_read_more,
                                    inputParser = ReadReminderInputParser(
                                        offset = offset + maxRemindersToRead,
                                        reminders = reminders
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
