/*
 * Lists the three picker modes: invite, new message and location sharing.
 */
package co.lorratix.app.shared.features.flags.presentation.components

enum class FlagPhoneNumberPickerType {
    INVITE,
    NEW_MESSAGE,
    SHARING_LOCATION
}
