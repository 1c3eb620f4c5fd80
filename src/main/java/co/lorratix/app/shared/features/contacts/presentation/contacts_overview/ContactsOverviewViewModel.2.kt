package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * A contact counts as VIP only when its type labels include TYPE_KEY_CONTACTS.
 */
fun ContactDetailWrapper.isVip() = typeLabels.contains(SystemContact.TYPE_KEY_CONTACTS)
