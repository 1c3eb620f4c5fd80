package co.lorratix.app.features.messages.domain.model

/**
 * Stored in the Notification table's type column by value, which equals the constant's name, so
 * queries compare against 'MESSAGING', 'FLAG' and so on.
 */
enum class NotificationType(val value: String) {
    UNKNOWN("UNKNOWN"),
    MESSAGING("MESSAGING"),
    BIG_TEXT("BIG_TEXT"),
    PARTNER("PARTNER"),
    FLAG("FLAG"),
    FLAGS_INVITATION("FLAGS_INVITATION"),
    FLAGS_DATA("FLAGS_DATA"),
    NOT_IMPLEMENTED("NOT_IMPLEMENTED")
}
