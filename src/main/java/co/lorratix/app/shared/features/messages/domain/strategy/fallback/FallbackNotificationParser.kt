/*
 * Adds no overrides, so every value comes from what the base NotificationParser reads from the
 * StatusBarNotification.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.fallback

import android.content.Context
import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class FallbackNotificationParser(
    context: Context,
    sbn: StatusBarNotification
) : NotificationParser(context, sbn)
