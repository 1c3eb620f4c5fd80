/*
 * Defines the events a timeline view model receives: refresh, paging and restore signals, label
 * filters, and per-item toggles and clicks. Every ShowOnlyMessages subclass is also a
 * FilterForMessageTypeLabels, pairing a type label with an assistant UI event built from limit and
 * offset, so a handler matching the base class catches them all.
 */
package co.lorratix.app.shared.features.messages.presentation.common

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.events.AssistantUIEvents
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemViewModel

sealed class TimelineEvent : ViewModelEvent() {
    object RefreshTimeline : TimelineEvent()
    object LoadMore : TimelineEvent()
    object RestoreTimeline : TimelineEvent()

    open class FilterForMessageTypeLabels(
        val typeLabel: String
    ) : TimelineEvent()

    open class ShowOnlyMessages(
        val assistantUIEvent: AssistantUIEvents.ShowOnlyMessages,
        typeLabel: String
    ) : FilterForMessageTypeLabels(typeLabel)

    /**
     * The defaults pass straight into the assistant event, so ShowOnlyUnreadMessages() carries
     * ShowOnlyUnreadMessages(5, 0).
     */
    class ShowOnlyUnreadMessages(
        limit: Int = 5,
        offset: Int = 0,
    ): ShowOnlyMessages(
        assistantUIEvent = AssistantUIEvents.ShowOnlyUnreadMessages(limit, offset),
        typeLabel = TimelineItemViewModel.CUSTOM_LABEL_TYPE_UNREAD
    )

    class ShowOnlyAllMessages(
        limit: Int = 5,
        offset: Int = 0,
    ): ShowOnlyMessages(
        assistantUIEvent = AssistantUIEvents.ShowOnlyAllMessages(limit, offset),
        typeLabel = SystemContact.Type.ALL.label
    )

    /**
     * Reuses the all-messages assistant event and label, adds only a timeframe, and unlike its
     * siblings has no defaults for limit and offset.
     */
    class ShowDigest(
        limit: Int,
        offset: Int,
        val timeframe: Long
    ): ShowOnlyMessages(
        assistantUIEvent = AssistantUIEvents.ShowOnlyAllMessages(limit, offset),
        typeLabel = SystemContact.Type.ALL.label
    )

    class ShowOnlyArchivedMessages(
        limit: Int = 5,
        offset: Int = 0,
    ): ShowOnlyMessages(
        assistantUIEvent = AssistantUIEvents.ShowOnlyArchivedMessages(limit, offset),
        typeLabel = "Parked"
    )

    /**
     * These data classes compare equal when their items are equal, while the object and plain
     * class events above compare by identity.
     */
    data class ToggleReadState(val item: MessageItem) : TimelineEvent()
    data class ToggleParkedState(val item: MessageItem) : TimelineEvent()
    data class ClickedTimelineItem(val item: MessageItem) : TimelineEvent()
}
