/*
 * Holds the state the app frame draws from in one immutable value: unread and parked counts, UI
 * mode and route, which bars, panels and overlays show, speech flags, and reminder, note and
 * driver status data. As a data class, it changes through copy() calls that name only the altered
 * fields.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.UiMode
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.features.flags.domain.model.DriverStatusItem
import co.lorratix.app.shared.features.memos.domain.models.NoteItem
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import co.lorratix.app.shared.features.messages.domain.model.AppEvent

/**
 * Every field has a default, so AppFrameUiState() gives a starting state with zero counts, empty
 * lists, a null event, note and route, handset mode, the bars shown, and isSummarizing true.
 */
data class AppFrameUiState(
    val latestEvent: AppEvent? = null,
    val unreadItemCount: Int = 0,
    val unreadFlagsCount: Int = 0,
    val parkedItemCount: Int = 0,
    val uiMode: UiMode = UiMode.HANDSET,
    val isSpeechOutputActive: Boolean = false,
    val isListeningForInput: Boolean = false,
    val isSummarizing: Boolean = true,
    val isVoiceHelpPanelExpanded: Boolean = false,
    val showBottomBar: Boolean = true,
    val showMainNav : Boolean = true,
    val isGeneralFeedbackPanelExpanded: Boolean = false,
    val isKeyboardOpen: Boolean = false,
    val currentRoute: Screen? = null,
    val isOnboardingComplete: Boolean = false,
    val showExpandedBottomBar : Boolean = false,
    val isCarConnectionPanelExpanded: Boolean = false,
    val showOverlay : Boolean = false,
    val showProgress : Boolean = false,


    val reminders: List<ReminderItem> = emptyList<ReminderItem>(),
    val note: NoteItem? = null,
    val driverStatus: List<DriverStatusItem> = emptyList<DriverStatusItem>(),
    val requestDriverStatus: List<DriverStatusItem> = emptyList<DriverStatusItem>(),
    val lorratixRegistrationTile: Boolean = false,

)
