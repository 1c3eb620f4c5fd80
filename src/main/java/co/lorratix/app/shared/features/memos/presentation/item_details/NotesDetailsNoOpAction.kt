/*
 * Handler that takes no arguments and does nothing.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private val notesDetailsNoOpActionL: () -> Unit = {}
