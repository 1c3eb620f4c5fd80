/*
 * Only logs the given contact data at debug level; it returns nothing and changes no state.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import android.util.Log

import co.lorratix.app.features.contacts.domain.model.AndroidContactData

internal suspend fun androidContactFlow(value: AndroidContactData) {
    Log.d("ShowContactViewModel", "androidContactFlow: $value")
}
