/*
 * Handler that accepts a Boolean and ignores it.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private val notesDetailsBooleanNoOpL: (Boolean) -> Unit = { _: Boolean -> }
