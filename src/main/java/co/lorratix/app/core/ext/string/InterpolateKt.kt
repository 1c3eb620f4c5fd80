/*
 * Replaces each "{key}" with its bundle value, handling keys in the order in which they first
 * appear in the text.
 */
package co.lorratix.app.core.ext.string

import android.os.BaseBundle

fun String.interpolate(params: BaseBundle): String {
    var i = 0
    var result = this
    val sorted = params.keySet().sortedBy { key -> indexOf(key) }
    for (key in sorted) {
        val replacement = params[key]
        // An Int or Long sets i, which picks the element of the next Array value (clamped to its
        // last index) before i resets; "{n} {w}" with n=3 and w=["one","many"] gives "3 many".
        val actual = when (replacement) {
            is Array<*> -> {
                if (i >= replacement.size) i = replacement.size - 1
                val actual = replacement[i]
                i = 0
                actual
            }
            is Int -> {
                i = replacement
                replacement
            }
            is Long -> {
                i = replacement.toInt()
                replacement
            }
            is String -> {
                replacement
            }
            else -> {
                // Other cases can be implemented as needed.
                throw NotImplementedError("Interpolation not implemented for replacements of type ${replacement?.javaClass?.name}")
            }
        }

        result = result.replace("{$key}", actual.toString())
    }

    return result
}
