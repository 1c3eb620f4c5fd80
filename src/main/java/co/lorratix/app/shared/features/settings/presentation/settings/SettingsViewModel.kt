/*
 * Builds the settings screen's list of rows and carries out what those rows ask for. fetchSettings
 * fills the observable listItems from string resources, preferences and the capture state, giving
 * each row a tag, a trailing composable and a click action. It runs once at construction and again
 * after every SettingChanged event. Row clicks either emit navigation, snackbar or SettingsUIEvent
 * values for the UI layer to act on, or route back through onEvent to private handlers that copy
 * to the clipboard or launch system intents from the application context. toggleMessageCapture
 * flips the capture preference and tells the UI which command to run.
 */
package co.lorratix.app.shared.features.settings.presentation.settings

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.runtime.mutableStateListOf
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope

import co.lorratix.app.core.CaptureState
import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.R
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.settings.domain.model.settingsDivider
import co.lorratix.app.features.settings.domain.model.SettingsItem
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt-injected view model: events arrive through onEvent, and outward UI events leave through
 * emit from EventedViewModel. versionName comes from the "VersionName" qualifier and is both shown
 * and copied by the version row.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    val preferencesManager: PreferencesManager,
    val handsetPermissionManager: HandsetPermissionManager,
    val messageUseCases: InputUseCases,
    private val subscriptionUseCases: SubscriptionUseCases,
    @Named("VersionName") val versionName: String = "",
    private val appStateManager: AppStateManager
) : EventedViewModel<SettingsEvent, UIEvent>(application) {

    /**
     * Compose snapshot list observed by the screen; fetchSettings replaces its contents in full
     * each time, so row order always matches the order built there.
     */
    val listItems = mutableStateListOf<SettingsItem>()
    /**
     * Evaluated once when the view model is created, so it does not follow later changes to
     * appStateManager.captureState.
     */
    val isReceivingMessages = appStateManager.captureState == CaptureState.ENABLED

    init {
        fetchSettings()
    }

    /**
     * Settings events are handled here; any other event falls through to the base class handler.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is SettingsEvent.SettingChanged -> {
                // The preference is written before the list is rebuilt, so the rebuilt rows read
                // the updated value.
                preferencesManager.updateSetting(event.key, event.value)
                fetchSettings()
            }
            is SettingsEvent.ContactSupport -> {
                onContactSupport()
            }
            is SettingsEvent.RequestDeletion -> {
                onRequestDeletion()
            }
            is SettingsEvent.CopyVersionString -> {
                onCopyVersionString()
            }
            is SettingsEvent.Unsubscribe -> {
                onUnsubscribe()
            }
            else -> super.onEvent(event)
        }
    }

    /**
     * Mapping of current settings to a list we can represent the users
     * settings as a user interface form.
     */
    private fun fetchSettings() {
        // Clearing first keeps repeated calls, from init and from SettingChanged, from appending a
        // second copy of every row.
        listItems.clear()
        val context = getApplication<Application>()
        // Local copy captured by the capture row's checkbox and click lambdas; each toggle
        // overwrites it with the value toggleMessageCapture returns.
        var receivingNotifications = appStateManager.captureState == CaptureState.ENABLED

        // Rows are listed in display order and end with a divider; the list is made mutable so the
        // identifier row can be dropped below.
        val settings = listOf(
            SettingsItem(
                title = context.getString(R.string.gui_settings_label_receiving_new_messages),
                tag = "setting:MessageCapture",
                trailingContent = {
                    Checkbox(
                        checked = receivingNotifications,
                        onCheckedChange = { receivingNotifications = toggleMessageCapture() }
                    )
                },
                onClick = { receivingNotifications = toggleMessageCapture() }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_label_choose_apps),
                tag = "setting:ChooseApplications",
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                },
                onClick = {
                    emit(UIEvent.NavigateAway(Screen.PackagesScreen.route + "?showContinueButton=false"))
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_label_digest),
                tag = "setting:DigestSettings",
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                },
                onClick = {
                    emit(UIEvent.NavigateAway(Screen.DigestSettingsScreen.route))
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_label_notification_prefs),
                tag = "setting:NotificationPerms",
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                },
                onClick = {
                    emit(SettingsUIEvent.OpenNotificationPreferences)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_label_open_app_permissions),
                tag = "setting:ApplicationPerms",
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                },
                onClick = {
                    emit(SettingsUIEvent.OpenApplicationPreferences)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_label_delete_all),
                tag = "setting:DeleteMessages",
                onClick = {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Runs on the IO dispatcher; the snackbar is emitted only after
                        // deleteAllNotifications returns, and if that call throws, the following
                        // lines are skipped and no snackbar appears.
                        messageUseCases.deleteAllNotifications()
                        val message = context.getString(R.string.gui_settings_label_all_deleted)
                        emit(UIEvent.ShowSnackbar(message))
                    }
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_shutdown),
                tag = "setting:Shutdown",
                onClick = {
                    emit(SettingsUIEvent.ShutdownApplication)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_terms_and_conditions),
                tag = "setting:TermsAndConditions",
                onClick = { emit(UIEvent.NavigateAway(Screen.TermsAndConditions.route)) },
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_personal_data_connected_apps),
                tag = "setting:PersonalDataConnectedApps",
                onClick = { emit(UIEvent.NavigateAway(Screen.PersonalDataConnectedAppsScreen.route)) },
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_personal_data_flags_messages),
                tag = "setting:PersonalDataFlagsMessages",
                onClick = { emit(UIEvent.NavigateAway(Screen.PersonalDataFlagsMessagesScreen.route)) },
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_contact),
                tag = "setting:Contact",
                onClick = { onEvent(SettingsEvent.ContactSupport) },
                trailingContent = {
                    Icon(Icons.Default.MailOutline, contentDescription = null)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_version),
                tag = "setting:Version",
                onClick = { onEvent(SettingsEvent.CopyVersionString) },
                trailingContent = {
                    Text(versionName)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_api_version),
                tag = "setting:ApiVersion",
                onClick = { },
                trailingContent = {
                    Icon(Icons.Default.Code, contentDescription = null)
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_my_number),
                tag = "setting:MyNumber",
                onClick = { },
                trailingContent = {
                    val identifier = preferencesManager.flagsIdentifier
                    Text(identifier ?: "Not Registered")
                }
            ),
            SettingsItem(
                title = context.getString(R.string.gui_settings_request_delete),
                tag = "setting:RequestDelete",
                onClick = { onEvent(SettingsEvent.RequestDeletion) },
                trailingContent = {
                    Icon(Icons.Default.ChevronRight, contentDescription = null)
                }
            ),
            settingsDivider
        ).toMutableList()

        // If no flags identifier has been selected, remove this setting from the list
        preferencesManager.flagsIdentifier.takeIf { !it.isNullOrBlank() } ?: run {
            // takeIf yields null for a null or blank identifier, so run executes and removes the
            // row tagged "setting:MyNumber"; for example an identifier of "" removes it, while
            // "abc" keeps it.
            settings.removeIf { it.tag == "setting:MyNumber" }
        }

        // Rows are added in one call, after filtering, so observers never see the identifier row
        // appear and then vanish.
        listItems.addAll(settings)
    }

    /**
     * Decides from the live capture state, not from the stored preference. When captureState is
     * ENABLED it emits command "stop", tracks "toggle_notification_capture_state_stop", stores
     * false and returns false; otherwise it uses "start" and true. The method itself only emits
     * events and writes the preference; the actual start or stop happens wherever
     * ToggleNotificationCaptureState is handled.
     */
    fun toggleMessageCapture(): Boolean {
        val (command, enabled) = if (appStateManager.captureState == CaptureState.ENABLED) {
            Pair("stop", false)
        } else {
            Pair("start", true)
        }
        emit(SettingsUIEvent.ToggleNotificationCaptureState(command))
        emit(UIEvent.TrackUserAction("toggle_notification_capture_state_$command"))
        preferencesManager.shouldCaptureNotifications = enabled
        return enabled
    }

    /**
     * Handle support emails by generating an intent to send to a third party email provider
     */
    private fun onContactSupport() {
        val context = getApplication<Application>()
        // ACTION_SENDTO with a mailto URI restricts the handlers to email apps.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:support@company.example".toUri()
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
            // context rather than on an activity; the other flags keep the launched screen out of
            // history and recents.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // resolveActivity returns null when no installed app can handle the intent, and in that
        // case nothing is started and the user gets no feedback.
        intent.resolveActivity(context.packageManager)?.let {
            context.startActivity(intent)
        }
    }

    /**
     * Copy the current version string to the clipboard.
     */
    private fun onCopyVersionString() {
        // Uses the application context, so the clipboard can be reached without any activity
        // reference.
        val clipboard = getApplication<Application>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled "Version" and holds versionName as plain text, the same value the
        // version row displays.
        val clip = ClipData.newPlainText("Version", versionName)
        clipboard.setPrimaryClip(clip)
        emit(UIEvent.ShowSnackbar("Application version has been copied to the clipboard"))
    }

    /**
     * Open the web page where the user can request deletion of their flags data.
     */
    private fun onRequestDeletion() {
        val context = getApplication<Application>()
        // Opens the deletion request page in whichever app handles the web URI, using the same
        // flag set as the support intent.
        val intent = Intent(Intent.ACTION_VIEW, "https://company.example/flags-deletion".toUri()).apply {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Fire off an intent to the users app store to handle unregistering their subscription.
     */
    private fun onUnsubscribe() {
        val context = getApplication<Application>()
        // Opens the Play Store account subscriptions page, where the user manages or cancels the
        // subscription outside the app.
        val intent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/account/subscriptions".toUri()).apply {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // As in onContactSupport, the intent is started only when some app resolves it.
        intent.resolveActivity(context.packageManager)?.let {
            context.startActivity(intent)
        }
    }

    /**
     * Screen-specific UI events emitted alongside the shared UIEvent values; the collector of this
     * view model's events carries them out, for example by opening system settings screens or
     * shutting the app down.
     */
    sealed class SettingsUIEvent : UIEvent() {
        object OpenNotificationPreferences : SettingsUIEvent()
        object OpenApplicationPreferences : SettingsUIEvent()
        /**
         * command is "start" or "stop", as chosen by toggleMessageCapture from the current capture
         * state.
         */
        data class ToggleNotificationCaptureState(val command: String) : SettingsUIEvent()
        object ShutdownApplication : SettingsUIEvent()
    }
}
