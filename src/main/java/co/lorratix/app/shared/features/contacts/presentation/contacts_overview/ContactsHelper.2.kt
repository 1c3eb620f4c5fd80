package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps the list order and only contacts with a mobile number; an empty list stays empty.
 */
fun Flow<List<ContactDetailWrapper>>.filterForHasMobilePhoneNumber(): Flow<List<ContactDetailWrapper>> {
    return map {list ->
        list.filter { it.hasMobilePhoneNumber }
    }
}
