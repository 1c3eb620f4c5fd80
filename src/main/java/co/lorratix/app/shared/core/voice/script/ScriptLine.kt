/*
 * One spoken line, taken either from fixed text or from a string resource filled with params,
 * which may also ask the user a question.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import co.lorratix.app.core.ext.string.interpolate
import co.lorratix.app.shared.core.voice.input_parser.InputParser

data class ScriptLine(
    @StringRes val contentRes: Int,
    val params: Bundle = bundleOf(),
    val inputParser: InputParser? = null,
    val staticContent: String? = null
) {
    fun generateOutput(context: Context): String {
        // A non-null staticContent is returned as it is, and contentRes and params are then
        // ignored.
        return staticContent ?: context.resources.getString(contentRes).interpolate(params)
    }

    /**
     * A line counts as a question exactly when it carries an input parser.
     */
    fun isQuestion(): Boolean {
        return inputParser != null
    }
}
