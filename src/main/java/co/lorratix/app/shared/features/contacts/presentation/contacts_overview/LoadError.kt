package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.flow.FlowCollector

// Errors while loading contacts are ignored.
suspend fun ignoreLoadError(collector: FlowCollector<Set<AndroidContactData>>, error: Throwable) {
}
