/*
 * Callback that ignores every call and just returns Unit.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private object EmptyReminderAction : () -> Unit {

    override fun invoke() = Unit
}
