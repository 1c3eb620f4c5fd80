/*
 * Groups six notification use cases into one value, so a single object can be passed wherever
 * callers need them. It only holds references and adds no behaviour of its own. Being a data
 * class, it compares, copies and prints by these six fields.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.system_notifications

import co.lorratix.app.features.messages.domain.use_case.system_notifications.AddSystemNotificationUseCase
import co.lorratix.app.features.messages.domain.use_case.system_notifications.GetSystemNotificationUseCase
import co.lorratix.app.features.messages.domain.use_case.system_notifications.GetSystemNotificationsUseCase
import co.lorratix.app.features.messages.domain.use_case.system_notifications.RemoveSystemNotificationUseCase

data class SystemNotificationUseCases(
    val getSystemNotifications: GetSystemNotificationsUseCase,
    val getSystemNotification: GetSystemNotificationUseCase,
    val addSystemNotification: AddSystemNotificationUseCase,
    val removeSystemNotification: RemoveSystemNotificationUseCase,
    val cancelSystemNotification: CancelSystemNotificationUseCase,
    val respondToSystemNotification: RespondSystemToNotificationUseCase,
)
