/*
 * Lists the events the app frame sends to its view model, covering car connection, push-to-talk,
 * navigation, keyboard, permissions, feedback and overlay actions.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.UiMode
import co.lorratix.app.shared.core.ViewModelEvent

open class AppFrameEvent : ViewModelEvent() {
    data class OpenPartnerApp(val packageName: String) : AppFrameEvent()

    object ToggleInformationDrawer : ViewModelEvent()

    object CarConnected: AppFrameEvent()
    object CarDisconnected: AppFrameEvent()
    object CarConnectionButtonClicked: AppFrameEvent()
    object CarConnectionPanelDismissed: AppFrameEvent()

    object PushToTalk : AppFrameEvent()
    object StopPushToTalk : AppFrameEvent()

    object BottomBarMoreClicked : AppFrameEvent()

    /**
     * True when the soft keyboard has just opened, false when it has closed.
     */
    data class KeyboardStateChanged(val keyboardOpen: Boolean) : AppFrameEvent()
    /**
     * The route is nullable, so a handler must cope with a missing destination.
     */
    data class Navigate(val route: String?) : AppFrameEvent()

    data class ToggleNotificationCaptureState(val command: String) : AppFrameEvent()
    object ReloadContacts: AppFrameEvent()

    data class SetUiMode(val uiMode: UiMode) : AppFrameEvent()

    /**
     * Marks the launch of a permission request, and PermissionsResultReceived marks its answer.
     */
    object PermissionsRequested : AppFrameEvent()
    object PermissionsResultReceived : AppFrameEvent()

    object ReadOutButtonClicked: AppFrameEvent()
    object NewFlagMessageButtonTapped : AppFrameEvent()
    object FeedbackToggleClicked: AppFrameEvent()
    object FeedbackCancelled: AppFrameEvent()
    object OverlayClicked : AppFrameEvent()

    object ToggleSummarizationOption : ViewModelEvent()
}
