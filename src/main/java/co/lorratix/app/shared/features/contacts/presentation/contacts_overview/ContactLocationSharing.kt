/*
 * Turns a nullable integer code into a location-sharing mode.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

enum class ContactLocationSharing(val value: Int) {
    None(0),
    Share(1),
    Request(2);

    companion object {
        fun fromValue(value: Int?): ContactLocationSharing {
            if (value == null) return None
            // Indexes by ordinal rather than by value, so entry order must match the values; 2
            // gives Request, while 5 or -1 gives None.
            return values().getOrNull(value) ?: None
        }
    }
}
