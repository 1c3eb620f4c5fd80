/*
 * Sends NavigateBack to the view model each time this callback is invoked, with no other state.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import co.lorratix.app.shared.core.ViewModelEvent

class NavigateBackAction2(
    private val viewModel: ItemDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(ViewModelEvent.NavigateBack)
    }
}
