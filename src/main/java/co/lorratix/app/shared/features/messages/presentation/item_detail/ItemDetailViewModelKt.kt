/*
 * Shared top-level values: case-insensitive patterns for mark-read and reply action labels, and a
 * mutable set of jobs.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import kotlinx.coroutines.Job

val MARK_AS_READ_PATTERN = Regex("mark.*read", RegexOption.IGNORE_CASE)

val REPLY_PATTERN = Regex("(reply|antworten)", RegexOption.IGNORE_CASE)
val notificationSet = mutableSetOf<Job>()
