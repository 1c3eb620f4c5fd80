/*
 * Backs the detail screen for a flags message thread. It loads three things into Compose state:
 * the sender's contact, any shared location in the message body, and the thread's messages. It
 * also turns screen events into navigation events. prepareThread is the entry point and starts
 * independent coroutines in viewModelScope, so contactData, sharedLocation and threadedMessages
 * fill in asynchronously and in no fixed order. launchDigest reads threadedMessages at call time,
 * so the spoken digest covers only what has loaded by then. Dialog and navigation requests leave
 * through emit as UIEvents.
 */
package co.lorratix.app.shared.features.flags.presentation.detail_view

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.AdHocDigest
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.digest.GetDigestScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageInvitation
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

class FlagsDetailViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val flagsUseCases: FlagsUseCases,
    private val inputUseCases: InputUseCases,
    private val contactUseCases: ContactUseCases
) : EventedViewModel<ViewModelEvent, UIEvent>(application, savedStateHandle), AdHocDigest {

    /**
     * Holds the collector of the current thread flow so a later prepareThread call can cancel it
     * first; otherwise two threads' emissions could overwrite threadedMessages in turn.
     */
    private var threadLoadJob: Job? = null

    /**
     * Stays null until a system contact is found for the sender.
     */
    var contactData: AndroidContactData? by mutableStateOf(null)

    /**
     * Set only when the notification is FLAGS_DATA and its body parses to a SharedLocation;
     * otherwise it keeps its earlier value.
     */
    var sharedLocation: FlagsDataMessagePayload.SharedLocation? by mutableStateOf(null)

    /**
     * A plain MutableState rather than a delegate, so readers go through .value.
     */
    val threadedMessages = mutableStateOf<List<NotificationWithSender>>(emptyList())

    /**
     * Handles the three navigation events here, then passes every event, handled or not, to the
     * base class.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ItemDetailEvent.NavigateToLocationMapScreen -> onShowLocationMap(event)
            is ItemDetailEvent.NavigateToShareLocationScreen -> onNavigateToShareLocationScreen()
            is ItemDetailEvent.NavigateToShareETAScreen -> onNavigateToShareETAScreen()
            else -> {
                // NO-OP
            }
        }
        super.onEvent(event)
    }

    override fun launchDigest(params: Bundle) {
        Log.d(this::class.simpleName, "Launching digest with params: $params")
        // The params bundle is only logged; the script comes from buildDigestScript, which does
        // not read it.
        buildDigestScript(params).build().let { script ->
            emit(UIEvent.StartDialog(script))
        }
    }

    override fun buildDigestScript(params: Bundle): ScriptBuilder {
        val context = getApplication<Application>().applicationContext
        // Uses threadedMessages as loaded at this moment; before the thread flow first emits, this
        // is the empty initial list.
        val messagesToRead = MessageItem.fromNotifications(context, threadedMessages.value)
        return GetDigestScriptBuilder(
            context = context,
            messageItems = messagesToRead
        )
    }

    @Deprecated("This method is considered obsolete as the digest script is now built with the already queried message items.", replaceWith = ReplaceWith(""))
    override fun buildDigestQueryParams(params: Bundle): Bundle {
        // Returns an empty bundle whatever params holds.
        return bundleOf()
    }

    fun prepareThread(notificationWithSender: NotificationWithSender) {
        // Contact lookup and shared-location setup run in separate coroutines so neither waits on
        // the other.
        viewModelScope.launch {
            loadContactPhoto(notificationWithSender)
        }
        viewModelScope.launch {
            setupSharedLocation(notificationWithSender)
        }
        // The old collector is cancelled even when the new notification has no thread id;
        // threadedMessages is not cleared then and keeps the last list.
        threadLoadJob?.cancel()
        // Each emission of the flow replaces the whole list rather than appending to it.
        notificationWithSender.notification.flagsMessageThreadId?.let { threadId ->
            threadLoadJob = flagsUseCases.loadThread(threadId).onEach { msgs ->
                // The thread comes newest first; the conversation lists it oldest first and ends
                // on the latest message.
                threadedMessages.value = msgs.reversed()
            }.launchIn(viewModelScope)
        }
    }

    private suspend fun loadContactPhoto(notificationWithSender: NotificationWithSender) {
        // Runs only when the sender resolved to a system contact; otherwise contactData is left
        // unchanged.
        notificationWithSender.resolvedRemoteContact.systemContact?.let {
            contactData = contactUseCases.getContact(Uri.parse(it.androidContactData?.uri), inputUseCases)
        }
    }

    private fun setupSharedLocation(notificationWithSender: NotificationWithSender) {
        // Only FLAGS_DATA notifications carry a payload in defaultBody, so other types return
        // before any parsing.
        if (notificationWithSender.notification.type != NotificationType.FLAGS_DATA) return
        val payload = FlagsDataMessagePayload.fromJson(notificationWithSender.notification.defaultBody)
        // Payload kinds other than SharedLocation are ignored.
        when (payload) {
            is FlagsDataMessagePayload.SharedLocation -> {
                sharedLocation = payload
            }
            else -> {}
        }
    }

    private fun onShowLocationMap(event: ItemDetailEvent.NavigateToLocationMapScreen) {
        // Packs the event's latitude, longitude, sender name and notification id into the map
        // screen's route.
        emit(UIEvent.NavigateAway(
            Screen.LocationMapScreen.createRoute(
                event.latitude,
                event.longitude,
                event.senderName,
                event.notificationId
            )
        ))
    }

    private fun onNavigateToShareLocationScreen() {
        // A fixed route with no arguments, unlike the map screen.
        emit(UIEvent.NavigateAway(Screen.ShareLocationTimeoutScreen.route))
    }

    private fun onNavigateToShareETAScreen() {
        emit(UIEvent.NavigateAway(Screen.ShareETAScreen.route))
    }

    // Builds a local placeholder message (id -10) holding the invitation text
    fun lorratixInvitationMessages(timestamp: Long, resolvedRemoteContact: ResolvedRemoteContact): List<MessageWithSender> {
        // Returns one message whose body is the three invitation strings joined by newlines, so
        // strings A, B and C become "A\nB\nC". It carries the given timestamp and is attributed to
        // resolvedRemoteContact.
        return listOf(
            MessageWithSender(
                Message(
                    FlagsMessageInvitation.INVITATION_ID,
                    timestamp = timestamp,
                    body = listOf(
                        application.getString(R.string.gui_flags_invitation_text_1),
                        application.getString(R.string.gui_flags_invitation_text_2),
                        application.getString(R.string.gui_flags_invitation_text_3)
                    ).joinToString("\n")
                ),
                resolvedRemoteContact
            )
        )
    }

}
