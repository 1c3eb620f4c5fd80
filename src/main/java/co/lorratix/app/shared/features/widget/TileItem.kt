package co.lorratix.app.shared.features.widget

/**
 * One tile of the widget dashboard. WidgetScreen builds tiles from name, iconRes, date and the
 * reminder flags; WidgetView reads them as tileTitle, tileIcon, tileCornerText, attentionMarker,
 * isReminderExpired and isReminderExpireSpecific, which default to those values.
 */
data class TileItem(
    val tileType: WidgetTileType,
    val name: String = "",
    val iconRes: Int = -1,
    val badgeCount: Int? = null,
    val date: String? = null,
    val isGreyedOut: Boolean? = null,
    val isSpecificTime: Boolean? = null,
    val isHighlighted: Boolean = false,
    val tileUsers: List<TileUser>? = null,
    val notificationId: Long? = null,
    val isFromOwner: Boolean = false,
    val order: Long = 0L,
    val tileId: String = notificationId.toString(),
    val tileTitle: String = name,
    val tileIcon: Int = iconRes,
    val tileCornerText: String? = date,
    val attentionMarker: Boolean = isHighlighted,
    val isReminderExpired: Boolean? = isGreyedOut,
    val isReminderExpireSpecific: Boolean? = isSpecificTime,
    val tileCountDown: String? = null,
)
