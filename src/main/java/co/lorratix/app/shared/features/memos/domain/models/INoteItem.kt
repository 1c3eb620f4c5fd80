/*
 * Note properties shared by note items; isSelected alone is a var, so it can change after
 * construction.
 */
package co.lorratix.app.shared.features.memos.domain.models

import java.util.Date

interface INoteItem {
    val id: Long
    val text: String
    val completed: Boolean
    val updated: Date
    val isRead: Boolean
    val notificationState: Int
    var isSelected: Boolean
}
