/*
 * A no-argument callback that sends the OpenExternalApp event to the view model.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

class OpenExternalAppAction(private val viewModel: ItemDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(ItemDetailEvent.OpenExternalApp)
    }
}
