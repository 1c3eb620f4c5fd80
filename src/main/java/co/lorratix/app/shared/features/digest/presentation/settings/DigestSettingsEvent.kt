/*
 * Defines the three user actions the digest settings screen sends to its view model, each carrying
 * the newly chosen frequency or interval value.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import co.lorratix.app.features.digest.presentation.settings.DigestFrequency
import co.lorratix.app.shared.core.ViewModelEvent

sealed class DigestSettingsEvent : ViewModelEvent() {
    class ChangeDigestFrequency(val frequency: DigestFrequency) : DigestSettingsEvent()
    class ChangeDigestTimeframe(val interval: Long) : DigestSettingsEvent()
    class ChangeDigestCustomInterval(val interval: Long) : DigestSettingsEvent()
}
