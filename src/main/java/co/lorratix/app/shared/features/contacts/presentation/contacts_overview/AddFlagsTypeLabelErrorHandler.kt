/*
 * Handles a throwable by writing it to the Android error log under the "ContactsHelper" tag, with
 * its stack trace attached.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import android.util.Log
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.FlowCollector

class AddFlagsTypeLabelErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<List<ContactDetailWrapper>>, t: Throwable) {
        Log.e("ContactsHelper", "addFlagsTypeLabel: ", t)
    }
}
