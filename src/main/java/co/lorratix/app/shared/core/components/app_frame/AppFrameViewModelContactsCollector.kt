/*
 * Supplies a contact-detail list collector that accepts every emitted list and keeps nothing, so
 * collecting with it only drives the upstream flow.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.FlowCollector

private object AppFrameViewModelContactsCollector : FlowCollector<List<ContactDetailWrapper>> {
    override suspend fun emit(value: List<ContactDetailWrapper>) = Unit
}
