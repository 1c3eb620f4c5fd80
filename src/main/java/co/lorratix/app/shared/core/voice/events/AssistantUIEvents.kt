package co.lorratix.app.shared.core.voice.events

import co.lorratix.app.shared.core.UIEvent

class AssistantUIEvents {
    class DialogAborted: UIEvent()
    /**
     * Trigered when user confirm that he want to send created message
     */
    object CreateNoteConfirmed: UIEvent()

    /**
     * Trigered when user not confirm the message
     */
    object CreateNoteCancel: UIEvent()

    /**
     * Trigered when user answer NO for restart message creating
     */
    object CreateNoteAnswerNo: UIEvent()
    /**
     * Subclasses fix the filter type. Each subclass defaults to limit 5 and offset 0.
     */
    open class ShowOnlyMessages(val type: FilterMessagesByType, val limit: Int, val offset: Int): UIEvent()
    /**
     * The type is always ALL. Timeframe defaults to Long.MAX_VALUE, the same default
     * MainInputParser uses.
     */
    class ShowDigest(limit: Int = 5, offset: Int = 0, val timeframe: Long= Long.MAX_VALUE): ShowOnlyMessages(FilterMessagesByType.ALL, limit, offset)
    class ShowOnlyAllMessages(limit: Int = 5, offset: Int = 0): ShowOnlyMessages(FilterMessagesByType.ALL, limit, offset)
    class ShowOnlyUnreadMessages(limit: Int = 5, offset: Int = 0): ShowOnlyMessages(FilterMessagesByType.UNREAD, limit, offset)
    class ShowOnlyArchivedMessages(limit: Int = 5, offset: Int = 0): ShowOnlyMessages(FilterMessagesByType.ARCHIVED, limit, offset)

    class OpenMessage(val messagePosition: Int?): UIEvent()

    enum class FilterMessagesByType {
        ALL, ARCHIVED, UNREAD
    }
}
