package co.lorratix.app.features.settings.domain.model

import androidx.compose.runtime.Composable

/**
 * Data-class equality also compares the onClick and trailingContent lambdas, by reference.
 */
data class SettingsItem(
    val title: String,
    val key: String? = null,
    val value: Any? = null,
    val options: List<*>? = null,
    val tag: String,
    val onClick: ((String?) -> Unit)? = null,
    val trailingContent: (@Composable () -> Unit)? = null
)
