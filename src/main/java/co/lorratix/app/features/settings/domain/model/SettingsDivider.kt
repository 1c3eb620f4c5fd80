/*
 * Holds one shared SettingsItem that marks a divider, told apart by its tag.
 */
package co.lorratix.app.features.settings.domain.model

val settingsDivider = SettingsItem(
    title = "Dividier",
    tag = "Settings:Divider"
)
