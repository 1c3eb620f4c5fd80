/*
 * Names four connection outcomes, keeping a version mismatch apart from plain failure.
 */
package co.lorratix.app.shared.features.flags.domain

enum class FlagsConnectionState {
    OK,
    NOT_OK,
    VERSION_MISMATCH,
    UNKNOWN,
}
