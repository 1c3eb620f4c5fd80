/*
 * Immutable pairing of an indicator's float list position with its index.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import androidx.compose.runtime.Immutable

@Immutable
data class SelectedIndices(
    val indicatorListPosition: Float = 0f,
    val indicatorIndex: Int = 0
)
