/*
 * Lists the tile kinds a widget can show. Each kind maps to a theme colour through the given
 * ThemeColors and has a flag marking it static; both answers depend only on the enum value.
 */
package co.lorratix.app.shared.features.widget

import androidx.compose.ui.graphics.Color
import co.lorratix.app.ui.theme.ThemeColors

/**
 * Widgettile types
 */
enum class WidgetTileType {
    UnreadMessages,
    UnreadFlag,
    Tile,
    Note,
    Reminder,
    ShareLocation,
    ShareEta,
    Parked,
    RequestLocation,
    RequestEta,
    DriverStatus,
    RequestDriverStatus,
    LorratixFlagRegistration,
    FavoriteDestination,
    TelegramChannel,
    ShareCODVD19,
    Message;

    /**
     * Each constant sits in exactly one of three branches, so the when needs no else. A constant
     * added to the enum must be placed in one of the branches, or the exhaustive when stops
     * compiling.
     */
    fun getColor(themeColors: ThemeColors): Color {
        return when (this) {
            Tile, UnreadMessages, UnreadFlag, ShareEta, Parked, Reminder, RequestEta, DriverStatus, RequestDriverStatus, LorratixFlagRegistration,
            FavoriteDestination, TelegramChannel, ShareCODVD19, Message -> themeColors.widgetTileColor
            Note -> themeColors.widgetTileNoteColor
            ShareLocation, RequestLocation -> themeColors.widgetTileShareLocationColor
        }
    }

    /**
     * Returns true for UnreadMessages, UnreadFlag and Parked only.
     */
    fun isStaticItem(): Boolean {
        return this == UnreadMessages || this == UnreadFlag || this == Parked
    }
}
