/*
 * Turns a list of memos into a spoken script, one page at a time. build() chooses lines by list
 * size: a no-memos line for zero, the lone memo's text for one, and otherwise up to maxNotesToRead
 * memos starting at offset, each tagged with an ordinal from the order_names string array. When
 * memos remain past this page, it adds a remaining-count line and, if ordinals still cover the
 * next page, a prompt whose ReadMemoInputParser carries the next offset and the full list, so the
 * following page comes from a fresh builder.
 */
package co.lorratix.app.shared.core.voice.script.memos

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.memos.ReadMemoInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.memos.domain.models.INoteItem

/**
 * offset is the list index of the first memo on this page and maxNotesToRead is the page size;
 * every page receives the whole list so later pages can be built from it.
 */
class ReadMemosScriptBuilder(
    override var context: Context?,
    private val notes: List<INoteItem>,
    private val offset: Int = 0,
    private val maxNotesToRead: Int = 5) : ScriptBuilder(context) {

    override fun build(): Script {
        return Script(
            name = "Read New Memo"
        ).apply {
            // context must be non-null here, or the !! throws before any line is added.
            val contextResources = context!!.resources
            val orderNamesArray = contextResources.getStringArray(R.array.order_names)
            // Ordinals are sliced starting at offset so that page index 0 gets the ordinal of its
            // absolute position; offset 5 with page size 5 takes entries 5 through 10, fewer if
            // the array is shorter, and none if offset is past its end.
            val orderNames = orderNamesArray.slice(offset..minOf(offset + maxNotesToRead, orderNamesArray.size - 1))
            when (notes.size) {
                0 -> {
                    lines?.add(
                        element = ScriptLine(
                            contentRes = R.string.script_memos_no_memos,
                        )
                    )
                }
                // With exactly one memo its text is read without an ordinal, regardless of offset.
                1 -> {
                    lines?.add(
                        element = ScriptLine(
                            contentRes = R.string.script_memos_read_memo,
                            params = bundleOf(
                                "content" to notes[0].text
                            )
                        )
                    )
                }
                else -> {
                    // Both bounds are clamped to the list size so subList always gets start <=
                    // end; an offset past the end gives an empty page, while a negative offset
                    // would make subList throw.
                    val start = if (offset > notes.size) notes.size else offset
                    val end = if ((offset + maxNotesToRead) > notes.size) notes.size else offset + maxNotesToRead
                    // index counts from the start of this page, not the list, which is what lines
                    // it up with the sliced ordinals.
                    notes.subList(start, end).forEachIndexed { index, it ->
                        if (index >= maxNotesToRead) {
                            lines?.add(
                                element = ScriptLine(
                                    contentRes = R.string.script_memos_read_memo_and_more,
                                    params = bundleOf("count" to (notes.size - maxNotesToRead))
                                )
                            )
                        } else {
                            // Once the ordinal slice runs out, the memo falls back to the plain
                            // single-memo line.
                            val orderName = orderNames.getOrNull(index)
                            if (orderName != null) {
                                lines?.add(
                                    element = ScriptLine(
                                        contentRes = R.string.script_memos_read_memos,
                                        params = bundleOf(
                                            "content" to it.text,
                                            "number" to orderName
                                        )
                                    )
                                )
                            } else {
                                lines?.add(
                                    element = ScriptLine(
                                        contentRes = R.string.script_memos_read_memo,
                                        params = bundleOf(
                                            "content" to it
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // Example: 12 memos with page size 5; offset 0 reads memos 0 to 4 and reports
                    // 7 more, offset 5 reads 5 to 9 and reports 2 more, offset 10 reads the last 2
                    // and adds nothing here.
                    if (notes.size - offset > maxNotesToRead) {
                        lines?.add(
                            element = ScriptLine(
                                contentRes = R.string.script_memos_read_memo_and_more,
                                params = bundleOf("count" to (notes.size - offset - maxNotesToRead))
                            )
                        )
                        // The read-more prompt is offered only when order_names has more than
                        // offset + page size + 1 entries, so the next page still has ordinals; its
                        // parser gets the next page's offset.
                        if ((offset + maxNotesToRead) + 1 < orderNamesArray.size) {
                            lines?.add(
                                element = ScriptLine(
                                    contentRes = R.string.script_memos_read_memo_read_more,
                                    inputParser = ReadMemoInputParser(
                                        offset = offset + maxNotesToRead,
                                        notes = notes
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
