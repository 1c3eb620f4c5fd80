/*
 * Three digest frequency choices: none, one per message, or custom.
 */
package co.lorratix.app.features.digest.presentation.settings

enum class DigestFrequency {
    NEVER,
    EVERY_MESSAGE,
    CUSTOM
}
