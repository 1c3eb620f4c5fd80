package co.lorratix.app.shared.service

/**
 * Third "|" field as a Long, e.g. "0|pkg|42|tag" gives 42; otherwise null.
 */
internal fun String.statusBarNotificationKeyToNotificationId() =
    this.split("|").getOrNull(2)?.toLongOrNull()
