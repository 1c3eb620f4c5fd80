/*
 * Handles load failures by doing nothing: neither the collector nor the throwable is used, so no
 * fallback value is emitted downstream.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.FlowCollector

class LoadErrorHandler() {
    suspend operator fun invoke(collector: FlowCollector<List<ContactDetailWrapper>>, e: Throwable) {
        // Errors while loading are ignored.
    }

}
