/*
 * When invoked, takes the presenter's current link and link type and passes them to the view model
 * inside an OpenLink event.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import co.lorratix.app.shared.features.messages.domain.presenters.NotificationPresenter

class OpenNonMapsLinkAction(
    private val notificationPresenter: NotificationPresenter,
    private val viewModel: ItemDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            ItemDetailEvent.OpenLink(
                link = notificationPresenter.link!!,
                linkType = notificationPresenter.linkType!!
            )
        )
    }
}
