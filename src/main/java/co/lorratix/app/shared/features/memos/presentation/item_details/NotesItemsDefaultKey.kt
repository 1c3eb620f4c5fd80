/*
 * Key function that returns null for every item.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private val notesItemsDefaultKeyL: (Any?) -> Any? = { null }
