package co.lorratix.app.shared.features.messages.presentation.item_detail

import androidx.compose.runtime.Composable
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact

/**
 * Content dialog for viewing contact details.
 * Only displays when participants are available.
 */
internal class ContactDetailDialogContent(
    private val participants: Set<ResolvedRemoteContact>?,
    private val viewModel: ItemDetailViewModel,
) {

    @Composable
    operator fun invoke() {
        // Only display if we have participants
        if (participants != null && participants.isNotEmpty()) {
            // Participants is smart-cast to non-null here; a null or empty set renders nothing, so
            // DialogSelectionComponent never receives an empty set.
            DialogSelectionComponent(
                participants,
                viewModel
            )
        }
    }

}
