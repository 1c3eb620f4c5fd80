package co.lorratix.app.shared.features.messages.domain.model

/**
 * Blank or whitespace-only text gives null; "  " gives null, "a" stays "a".
 */
fun String.toStringOrNull() = ifBlank { null }
