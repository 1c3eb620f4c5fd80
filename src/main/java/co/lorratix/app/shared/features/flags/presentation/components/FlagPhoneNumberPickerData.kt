/*
 * Holds an AndroidPhoneNumber together with the FlagPhoneNumberPickerType that goes with it.
 */
package co.lorratix.app.shared.features.flags.presentation.components

import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber

class FlagPhoneNumberPickerData(
    val androidPhoneNumber: AndroidPhoneNumber,
    val type: FlagPhoneNumberPickerType
)
