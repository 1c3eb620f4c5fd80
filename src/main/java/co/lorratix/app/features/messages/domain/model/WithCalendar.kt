package co.lorratix.app.features.messages.domain.model

/**
 * An item placed in time: a start and an optional end, both in epoch milliseconds.
 */
interface WithCalendar {
    var timestamp: Long?
    var endTimestamp: Long?
}
