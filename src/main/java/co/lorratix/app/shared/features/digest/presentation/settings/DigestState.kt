/*
 * Default screen state, overwritten with stored preference values when the view model initialises.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import co.lorratix.app.features.digest.presentation.settings.DigestFrequency

data class DigestState(
    val frequency: DigestFrequency = DigestFrequency.EVERY_MESSAGE,
    val customInterval: Long = 2,
    val timeframe: Long = Long.MAX_VALUE
)
