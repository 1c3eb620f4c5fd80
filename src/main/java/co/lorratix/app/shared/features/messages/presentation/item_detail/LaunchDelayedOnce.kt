/*
 * Suspends the calling coroutine until the view model's launchDelayed returns.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

suspend fun launchDelayedOnce(viewModel: ItemDetailViewModel) {
    viewModel.launchDelayed()
}
