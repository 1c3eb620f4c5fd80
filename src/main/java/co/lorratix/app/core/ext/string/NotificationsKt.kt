/*
 * Drops text from a colon on, then parenthesised parts: "Ann (work): hi" gives "Ann ".
 */
package co.lorratix.app.core.ext.string

fun String.notificationTitle() = this
    .replace(Regex(":.*"), "")
    .replace(Regex("\\([^)]*\\)"), "")
