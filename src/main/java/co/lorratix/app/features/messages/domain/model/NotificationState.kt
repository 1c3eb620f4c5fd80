/*
 * Models notification state as bit flags that can be combined. The helpers below set or clear the
 * read and parked bits on an Int mask and leave the other bits as they are.
 */
package co.lorratix.app.features.messages.domain.model

@Suppress("RoomUnknownTable")
enum class NotificationState(val value: Int) {
    NEW(0x1),
    READ(0x2),
    LOGGED(0x4),
    PARKED(0x8);

    infix fun and(other: NotificationState): Int {
        return this.value and other.value
    }

    infix fun or(other: NotificationState): Int {
        return this.value or other.value
    }

    infix fun and(other: Int): Int {
        return this.value and other
    }

    infix fun or(other: Int): Int {
        return this.value or other
    }

    fun toInt(): Int {
        return value
    }
}

/**
 * Swaps NEW and READ only when READ must change. For example, 1 with isRead true becomes (1 or 2)
 * and not 1 = 2, and 2 with false becomes 1.
 */
fun Int.createIsReadState(isRead: Boolean): Int {
    var newState = this
    if (isRead && !newState.hasState(NotificationState.READ)) {
        newState = newState or NotificationState.READ.value
        newState = newState and NotificationState.NEW.value.inv()
    } else if (!isRead && newState.hasState(NotificationState.READ)) {
        newState = newState or NotificationState.NEW.value
        newState = newState and NotificationState.READ.value.inv()
    }
    return newState
}

/**
 * Only bit 8 changes. For example, 3 becomes 11 when parked.
 */
fun Int.createParkedState(isParked: Boolean): Int {
    return if (isParked) {
        this or NotificationState.PARKED.value
    } else {
        this and NotificationState.PARKED.value.inv()
    }
}
