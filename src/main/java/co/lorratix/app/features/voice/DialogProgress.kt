/*
 * Represents dialog progress as singleton states plus an Error state holding an integer code.
 */
package co.lorratix.app.features.voice

open class DialogProgress {
    object Idle : DialogProgress()
    object Start : DialogProgress()
    object Cancelled : DialogProgress()
    data class Error(val errorCode: Int) : DialogProgress()
    object Complete : DialogProgress()
}
