/*
 * Result of parsing a location reply: share consent plus any address text.
 */
package co.lorratix.app.shared.receiver.matchers

data class LocationNotificationAnswer(val shareLocation: Boolean, val address: String)
