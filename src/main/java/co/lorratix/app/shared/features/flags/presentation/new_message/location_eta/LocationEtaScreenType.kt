/*
 * Defines two screen kinds keyed by an integer value. It provides a lookup that falls back to Eta
 * and a check of whether a data payload belongs to a given kind.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload

enum class LocationEtaScreenType(val value: Int) {

    Eta(0),
    Location(1);

    companion object {

        /**
         * Null or unmatched values map to Eta. For example, 1 gives Location, while 5 gives Eta.
         */
        fun fromValue(value: Int?): LocationEtaScreenType {
            return if (value == null) Eta else LocationEtaScreenType.entries.find {
                it.value == value
            } ?: Eta
        }
    }

    /**
     * Each kind accepts both its shared and its request payload. Null data matches neither kind.
     */
    @Suppress("SpellCheckingInspection")
    fun matchWithDataPayload(data: FlagsDataMessagePayload?): Boolean {
        return when (this) {
            Location -> {
                data is FlagsDataMessagePayload.SharedLocation ||
                        data is FlagsDataMessagePayload.RequestLocation
            }

            Eta -> {
                data is FlagsDataMessagePayload.SharedEta ||
                        data is FlagsDataMessagePayload.RequestEta
            }
        }
    }
}
