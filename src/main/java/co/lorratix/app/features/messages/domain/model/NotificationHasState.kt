/*
 * Checks notification state bit masks: the result is true only when every requested bit is set.
 */
package co.lorratix.app.features.messages.domain.model

fun Notification.hasState(flag: Int): Boolean {
    return (this.state and flag) == flag
}

fun Int.hasState(state: NotificationState): Boolean {
    return (state and this) == state.value
}
