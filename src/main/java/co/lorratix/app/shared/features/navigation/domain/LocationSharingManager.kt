/*
 * Sorts a list of notifications into four lists of location and ETA messages and exposes them as
 * Compose state. fetchSharedDataMessages runs processMessage once for each message type, one after
 * another. Each pass filters, deduplicates and looks up contacts, then passes its list to a
 * callback that replaces only that type's field in state. This means state changes four times
 * during one fetch.
 */
package co.lorratix.app.shared.features.navigation.domain

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.core.util.timestampFromMidnight
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.core.util.fetchContact
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import javax.inject.Inject

class LocationSharingManager @Inject constructor(
    private val contactUseCases: ContactUseCases,
    private val inputUseCases: InputUseCases,
    private val preferencesManager: PreferencesManager,
) {
    /**
     * Only this class can replace the state, so the UI sees new lists only through the fetch
     * callbacks.
     */
    var state by mutableStateOf(SharedMessagesState())
        private set

    data class SharedMessageItem(
        val contactData: AndroidContactData?,
        val notification: NotificationWithSender,
        val etaTime: ETATime? = null,
    ) {
        fun contactName(): String {
            // A stored Android contact's name takes priority, and the notification's remote
            // contact name is the fallback.
            return contactData?.name ?: notification.resolvedRemoteContact.contactName
        }
    }

    data class SharedMessagesState(
        val sharedLocations: List<SharedMessageItem> = emptyList(),
        val sharedEtas: List<SharedMessageItem> = emptyList(),
        val requestLocations: List<SharedMessageItem> = emptyList(),
        val requestEtas: List<SharedMessageItem> = emptyList(),
    )

    suspend fun fetchSharedDataMessages(
        list: List<NotificationWithRelation>,
        context: Context,
    ) {
        processMessage(list, FlagsDataMessagePayload.Type.SHARED_LOCATION, context) {
            // Each callback copies the current state, so the lists written by earlier passes are
            // kept.
            state = state.copy(sharedLocations = it)
        }
        processMessage(list, FlagsDataMessagePayload.Type.SHARED_ETA, context) {
            state = state.copy(sharedEtas = it)
        }
        processMessage(list, FlagsDataMessagePayload.Type.REQUEST_LOCATION, context) {
            state = state.copy(requestLocations = it)
        }
        processMessage(list, FlagsDataMessagePayload.Type.REQUEST_ETA, context) {
            state = state.copy(requestEtas = it)
        }
    }

    private suspend fun processMessage(
        list: List<NotificationWithRelation>,
        type: FlagsDataMessagePayload.Type,
        context: Context,
        callback: suspend (List<SharedMessageItem>) -> Unit,
    ) {
        val messages = mutableListOf<SharedMessageItem>()

        // Read once per pass, so each type is filtered against one snapshot of the replied IDs.
        val repliedDrivingStatusRequest = preferencesManager.repliedDrivingStatusRequest

        // Elements that are not NotificationWithSender are dropped, and each one kept must have a
        // non-null flagsMessagePayload, because !! throws on null.
        list.asSequence()
            .filterIsInstance<NotificationWithSender>()
            .map { notification ->
                Pair(
                    FlagsDataMessagePayload.fromJson(notification.notification.flagsMessagePayload!!),
                    notification,
                )
            }
            .filter { (payload, sender) ->
                payload?.dataType == type && sender.notification.notificationId.toString().run {
                    // Replied requests are stored as ID strings, so the ID is turned into a string
                    // before the lookup.
                    !repliedDrivingStatusRequest.contains(this)
                } && sender.notification.lastUpdatedAt > timestampFromMidnight
            }
            .sortedByDescending { it.second.notification.lastUpdatedAt }
            // Keeps only the newest message per type, contact and direction
            .distinctBy {
                // If a message has no system contact, the ID part of the key is null, so all such
                // messages of one type and direction count as one. With sorting first, two
                // matching messages updated at 100 and 200 leave only the one at 200.
                val dataType = it.first?.dataType
                val androidContactId = it.second.resolvedRemoteContact.systemContact?.androidContactId
                val fromOwner = it.second.notification.isFromOwner
                "$dataType$androidContactId$fromOwner"
            }
            .forEach { (payload, sender) ->
                val data = fetchContact(
                    notification = sender,
                    contactUseCases = contactUseCases,
                    inputUseCases = inputUseCases,
                )
                // etaTime is set only when the payload is a SharedEta.
                messages.add(
                    SharedMessageItem(
                        contactData = data,
                        notification = sender,
                        etaTime = if (payload is FlagsDataMessagePayload.SharedEta) payload.etaTime else null,
                    ),
                )
            }
        // This runs even when no message matches, so an empty result clears that type's list.
        callback(messages)
    }
}
