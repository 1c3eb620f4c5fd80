package co.lorratix.app.features.settings.domain.model

import androidx.compose.runtime.Composable

/**
 * Data-class equality also compares the onClick and rightContent lambdas, by reference.
 */
data class SettingsItem(
    val label: String,
    val key: String? = null,
    val value: Any? = null,
    val options: List<*>? = null,
    val tag: String,
    val onClick: ((String) -> Unit)? = null,
    val rightContent: (@Composable () -> Unit)? = null
)
