/*
 * Renames a remote contact by passing the unallocated entry's identifier and the given name to the
 * helper's remote name update use case.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class AllocateUnallocatedContactName(private val helper: ContactsHelper, private val unallocated: ContactDetailWrapper, private val name: String) {
    suspend operator fun invoke() {
        // The !! throws a NullPointerException when the entry has no identifier.
        helper.inputUseCases.updateRemoteContactNameUseCase(unallocated.identifier!!, name)
    }
}
