/*
 * Joins the first letters of the first and last space-separated words; an empty word adds "?"
 * instead.
 */
package co.lorratix.app.core.ext.string

fun String.initials(): String {
    var initials = ""
    try {
        val list = split(" ")
        initials = list.first()[0].toString()
        if (list.size > 1) initials += list.last()[0]
    } catch (e: StringIndexOutOfBoundsException) {
        initials += "?"
    }
    return initials
}
