package co.lorratix.app.features.settings.domain.model

/**
 * One shared instance with only a label and tag, and no key, value or onClick.
 */
val SettingsDivider = SettingsItem(
    label = "Dividier",
    tag = "Settings:Divider"
)
