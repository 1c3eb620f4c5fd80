package co.lorratix.app.shared.features.flags.domain.model

/**
 * Driver status options.
 */
enum class DriverStatusPayloadType(
    val value: String
) {
    /**
     * value is the exact key matched when parsing, so changing it stops existing strings from
     * resolving.
     */
    STARTING("Starting"),
    ARRIVING("Arriving"),
    DRIVING("Driving"),
    STUCK_IN_TRAFFIC("Stuck in traffic");

    companion object {

        /**
         * Get DriverStatusPayloadType from a key string, defaulting to STARTING if not found.
         */
        fun fromStatusString(status: String?): DriverStatusPayloadType {
            return fromStatusStringNullable(status) ?: STARTING
        }

        /**
         * Get DriverStatusPayloadType from a key string, returning null if it is null or not found.
         */
        fun fromStatusStringNullable(status: String?): DriverStatusPayloadType? {
            return status?.let {
                // Exact, case-sensitive match. Null or unknown text yields null.
                entries.firstOrNull { driverStatus ->
                    driverStatus.value == it
                }
            }
        }
    }
}
