/*
 * Closed set of settings events; only SettingChanged carries data, a string key and untyped value,
 * the others being singletons.
 */
package co.lorratix.app.shared.features.settings.presentation.settings

import co.lorratix.app.shared.core.ViewModelEvent

sealed class SettingsEvent : ViewModelEvent() {
    data class SettingChanged(val key: String, val value: Any) : SettingsEvent()
    object Unsubscribe : SettingsEvent()
    object CopyVersionString : SettingsEvent()
    object ContactSupport : SettingsEvent()
    object RequestDeletion : SettingsEvent()
}
