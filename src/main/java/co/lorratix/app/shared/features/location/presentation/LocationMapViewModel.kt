/*
 * Backs a map screen that shows a location shared through a notification. Route arguments seed the
 * coordinates, sender name and notification id when the view model is built. A single setup call
 * then reads the notification once and, if its shared location is still valid and did not come
 * from the owner, sends an UpdateLocation request to the remote contact. A separate collector on
 * the same notification keeps the latitude and longitude flows current. Whenever a payload's
 * timeout has passed, a snackbar event and then a back-navigation event are emitted.
 */
package co.lorratix.app.shared.features.location.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class LocationMapViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val flagsUseCases: FlagsUseCases,
    private val inputUseCases: InputUseCases,
    private val preferencesManager: PreferencesManager
) : EventedViewModel<ViewModelEvent, UIEvent>(
    application, savedStateHandle
) {
    private fun processRouteParams() {
        savedStateHandle?.get<String>("latitude")?.let {
            _latitude.value = it.toDouble()
        }
        savedStateHandle?.get<String>("longitude")?.let {
            _longitude.value = it.toDouble()
        }
        savedStateHandle?.get<String>("senderName")?.let {
            senderName = it
        }
        savedStateHandle?.get<Long>("notificationId")?.let {
            notificationId = it
        }
    }

    var senderName: String? = null
    var notificationId: Long? = null

    /**
     * Stays 0.0 until a route argument or a notification payload supplies a value.
     */
    private val _latitude = MutableStateFlow(0.0)
    val latitude = _latitude.asStateFlow()
    private val _longitude = MutableStateFlow(0.0)
    val longitude = _longitude.asStateFlow()

    /**
     * This init block must stay below the field declarations, because Kotlin runs initializers in
     * text order; placed earlier, processRouteParams would write to flows that do not exist yet.
     */
    init {
        processRouteParams()
    }

    /**
     * Makes setup run once, so repeated calls start no duplicate read, request or collector.
     */
    private var isSetUp = false

    fun setup() {
        if (isSetUp) return
        isSetUp = true
        // A null id, or an id of -1000, skips all loading, so the coordinates keep their
        // route-argument values.
        notificationId?.let { id ->
            if (id != -1000L) {
                viewModelScope.launch {
                    delay(200)
                    // One-shot read taken 200 ms after setup, separate from the long-lived
                    // collector below.
                    val notification = inputUseCases.getNotification(id).firstOrNull()
                    val locationData = FlagsDataMessagePayload.fromJson(
                        notification?.notification?.flagsMessagePayload
                    ) as? FlagsDataMessagePayload.SharedLocation

                    // For example, a timeout of 100 with the clock at 200 triggers the snackbar
                    // and back navigation, and the check below then fails, so no request is sent.
                    // A timeout of -1 never expires.
                    showSnackBarOnExpiredAndGoBack(locationData)

                    // A timeout of -1 means the shared location never expires
                    if (locationData != null && (locationData.timeout == -1L || locationData.timeout >= Instant.now().epochSecond)) {
                        // The request goes only for a notification that carries sender details and
                        // was not sent by the owner. The recipient is the contact's uniqueId,
                        // sanitized with the stored country code; a null code or a null result
                        // falls back to an empty string.
                        if (notification is NotificationWithSender) {
                            if (!notification.notification.isFromOwner) {
                                flagsUseCases.sendMessage(
                                    FlagsMessage(
                                        content = FlagsDataMessage(
                                            data = FlagsDataMessagePayload.RequestLocation(
                                                message = "UpdateLocation"
                                            )
                                        ),
                                        recipient = FlagsUser(
                                            sanitizePhoneNumber(
                                                notification.resolvedRemoteContact.remoteContact.uniqueId,
                                                preferencesManager.flagsCountryCode ?: ""
                                            ) ?: ""
                                        ),
                                    ),
                                    notification.resolvedRemoteContact.systemContact,
                                    false,
                                    true
                                )
                            }
                        }
                    }
                }
                // Collects until viewModelScope is cancelled; only the first setup call starts
                // this collector.
                inputUseCases.getNotification(id).onEach { notification ->
                    val locationData = FlagsDataMessagePayload.fromJson(
                        notification?.notification?.flagsMessagePayload
                    ) as? FlagsDataMessagePayload.SharedLocation

                    // The expiry check runs again on every emission, so a payload that arrives
                    // already expired also leads back out of the screen.
                    showSnackBarOnExpiredAndGoBack(locationData)

                    // A null payload, or one that is not a SharedLocation, leaves the coordinates
                    // unchanged.
                    if (locationData != null) {
                        _latitude.value = locationData.latitude
                        _longitude.value = locationData.longitude
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Fires only when the timeout is not -1 and is strictly below the current epoch second. A
     * timeout equal to now still counts as valid, which matches the >= check in setup.
     */
    private fun showSnackBarOnExpiredAndGoBack(locationData: FlagsDataMessagePayload.SharedLocation?) {
        if (locationData != null) {
            if (locationData.timeout != -1L) {
                if (locationData.timeout < Instant.now().epochSecond) {
                    // Line breaks in the string resource are replaced by spaces, so the message
                    // shows as one line.
                    onEvent(
                        ViewModelEvent.ShowSnackbar(
                            getApplication<Application>().baseContext.getString(
                                R.string.location_eta_sharing_switched_off
                            ).replace(
                                "\n",
                                " "
                            )
                        )
                    )
                    // Sent after the snackbar event, so the message is queued before the screen
                    // closes.
                    onEvent(ViewModelEvent.NavigateBack)
                }
            }
        }
    }
}
