/*
 * Builds one picker entry per phone map entry, in map order, typed as new message when the entry's
 * value is registered and as invite otherwise.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerData
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerType

internal suspend fun flagPhoneNumberPickerDataFlow(phones: Map<String, String>?, registered: List<String>): List<FlagPhoneNumberPickerData> {
    val results = ArrayList<FlagPhoneNumberPickerData>()

    // A null map gives an empty list, and the key, not the value, becomes the number.
    phones?.forEach { phone ->
        val model = FlagPhoneNumberPickerData(
            AndroidPhoneNumber(phone.key, 0),
            if (registered.contains(phone.value)) FlagPhoneNumberPickerType.NEW_MESSAGE else FlagPhoneNumberPickerType.INVITE
        )
        results.add(model)
    }
    return results
}
