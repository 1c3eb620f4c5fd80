/*
 * Holds the digest settings screen state, seeded from PreferencesManager when the view model is
 * created, and handles the three change events sent by the UI. Each handler first writes the new
 * value to PreferencesManager, then replaces digestState with a copy so Compose observers see the
 * change, and ends by emitting a snackbar event. Frequency and custom-interval changes also call
 * adjustWorkSchedule, which schedules the digest notification only for CUSTOM frequency and
 * cancels it otherwise. Timeframe changes leave the schedule as it is.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.digest.presentation.settings.DigestFrequency
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.digest.domain.worker.DigestNotifyScheduler
import javax.inject.Inject

class DigestSettingsViewModel @Inject constructor(
    application: Application,
    private val preferencesManager: PreferencesManager
) : EventedViewModel<DigestSettingsEvent, UIEvent>(application) {
    /**
     * Compose-observed state that is replaced whole through copy rather than mutated, so every
     * assignment reaches observers.
     */
    var digestState by mutableStateOf(DigestState())

    init {
        digestState = digestState.copy(
            frequency = preferencesManager.digestFrequency,
            customInterval = preferencesManager.digestCustomInterval,
            timeframe = preferencesManager.digestTimeframe,
        )
    }

    /**
     * Any event not handled here falls through to EventedViewModel's own handling.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is DigestSettingsEvent.ChangeDigestFrequency -> onChangeDigestFrequency(event.frequency)
            is DigestSettingsEvent.ChangeDigestCustomInterval -> onChangeDigestCustomInterval(event.interval)
            is DigestSettingsEvent.ChangeDigestTimeframe -> onChangeDigestTimeframe(event.interval)
            else -> super.onEvent(event)
        }
    }

    private fun onChangeDigestTimeframe(interval: Long) {
        preferencesManager.digestTimeframe = interval
        digestState = digestState.copy(timeframe = interval)
        emit(
            UIEvent.ShowSnackbar(
                message = getApplication<Application>().getString(R.string.gui_settings_alert_preferences_updated)
            )
        )
    }

    private fun onChangeDigestFrequency(frequency: DigestFrequency) {
        preferencesManager.digestFrequency = frequency
        digestState = digestState.copy(
            frequency = frequency,
        )
        adjustWorkSchedule()
        emit(
            UIEvent.ShowSnackbar(
                message = getApplication<Application>().getString(R.string.gui_settings_alert_preferences_updated)
            )
        )
    }

    private fun onChangeDigestCustomInterval(interval: Long) {
        // Setting a custom interval also switches the frequency to CUSTOM, so the
        // adjustWorkSchedule call below always schedules rather than cancels.
        preferencesManager.digestFrequency = DigestFrequency.CUSTOM
        preferencesManager.digestCustomInterval = interval
        digestState = digestState.copy(
            frequency = DigestFrequency.CUSTOM,
            customInterval = interval,
        )
        // Must run after digestState is updated, because adjustWorkSchedule reads the frequency
        // from the state.
        adjustWorkSchedule()
        emit(
            UIEvent.ShowSnackbar(
                message = "Digest custom interval has been updated"
            )
        )
    }

    private fun adjustWorkSchedule(){
        // Reads the state, not the preferences; both hold the same frequency because each handler
        // writes to both.
        if (digestState.frequency == DigestFrequency.CUSTOM) {
            DigestNotifyScheduler.scheduleDigestNotification(getApplication())
        } else {
            DigestNotifyScheduler.cancelScheduledDigestNotification(getApplication())
        }
    }
}
