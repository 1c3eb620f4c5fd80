package co.lorratix.app.features.messages.domain.model

/**
 * Stored in the reminder's completed column; Active is set when its alarm fires.
 */
enum class ReminderState(val value: Int) {
    Inactive(0),
    Active(1)
}
