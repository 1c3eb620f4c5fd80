/*
 * Groups the drawable resource IDs for the menu icons into one value, with every field defaulting
 * to an entry in the assets module's R.drawable. Callers read an ID and pass it to whatever draws
 * the icon. No field changes after construction. The plain icons are the current set, while each
 * deprecated active/inactive pair names a separate drawable for each state.
 */
package co.lorratix.app.ui.theme

import co.lorratix.app.assets.R

/**
 * As a data class, copy can replace a single ID, for example copy(menuSearch = other), and keep
 * every other default, and equality compares all fields. The deprecations are at WARNING level, so
 * existing reads still compile and the IDE offers the ReplaceWith property. Both flags fields use
 * the same drawables as menuSearchInactive and menuSearchActive.
 */
data class AppIcons(
    val menuTimeline: Int = R.drawable.ic_timeline,
    val menuContacts: Int = R.drawable.ic_contacts,
    val menuParking: Int = R.drawable.ic_parking,
    val menuSearch: Int = R.drawable.ic_search,
    val menuSettings: Int = R.drawable.ic_settings,

    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuTimeline"), level = DeprecationLevel.WARNING)
    val menuTimelineInactive: Int = R.drawable.ic_menu_timeline_inactive,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuTimeline"), level = DeprecationLevel.WARNING)
    val menuTimelineActive: Int = R.drawable.ic_menu_timeline_active,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuContacts"), level = DeprecationLevel.WARNING)
    val menuContactsInactive: Int = R.drawable.ic_menu_contacts_inactive,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuContacts"), level = DeprecationLevel.WARNING)
    val menuContactsActive: Int = R.drawable.ic_menu_contacts_active,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuParking"), level = DeprecationLevel.WARNING)
    val menuParkingInactive: Int = R.drawable.ic_menu_parking_inactive,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuParking"), level = DeprecationLevel.WARNING)
    val menuParkingActive: Int = R.drawable.ic_menu_parking_active,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuSearch"), level = DeprecationLevel.WARNING)
    val menuSearchInactive: Int = R.drawable.ic_menu_searching_inactive,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuSearch"), level = DeprecationLevel.WARNING)
    val menuSearchActive: Int = R.drawable.ic_menu_searching_active,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuSettings"), level = DeprecationLevel.WARNING)
    val menuSettingsInactive: Int = R.drawable.ic_menu_settings_inactive,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuSettings"), level = DeprecationLevel.WARNING)
    val menuSettingsActive: Int = R.drawable.ic_menu_settings_active,

    val menuFlagsInactive: Int = R.drawable.ic_menu_searching_inactive,
    @Deprecated("Color the icon instead of using a separate one", ReplaceWith("menuSettings"), level = DeprecationLevel.WARNING)
    val menuFlagsActive: Int = R.drawable.ic_menu_searching_active,
)
