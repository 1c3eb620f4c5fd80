/*
 * Gives implementers a default label string for the unread custom label type.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

internal interface TimelineItemListViewModelCustomEvents {
    val CUSTOM_LABEL_TYPE_UNREAD: String
        get() = "Unread"

}
