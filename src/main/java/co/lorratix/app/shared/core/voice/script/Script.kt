/*
 * A named, ordered list of script lines that can be checked by position and rendered to text.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context

data class Script(
    val name: String,
    val lines: MutableList<ScriptLine>? = mutableListOf()
) {
    /**
     * Returns false when lines is null or the index is out of range; the elements themselves are
     * non-null.
     */
    fun hasLineLeft(index: Int) = lines?.getOrNull(index) != null

    /**
     * Joins each line's output with newlines and trims the result; a null list, an empty list or
     * all-blank output gives null.
     */
    fun generateText(context: Context): String? {
        val output = lines?.fold("") { old: String, it ->
                old +
                        it.generateOutput(context) +
                        "\n"
            }?.trim() ?: ""

        return if (output.isBlank()) null else output
    }
}
