package co.lorratix.app.shared.receiver

/**
 * The set of notification IDs that have already been displayed.
 */
internal val displayedNotifications = mutableSetOf<Long>()
