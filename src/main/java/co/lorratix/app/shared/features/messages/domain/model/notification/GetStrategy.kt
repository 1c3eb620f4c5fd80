/*
 * Chooses the message strategy for a notification from its package name, passing the context to
 * Strategy.strategyForPackageName.
 */
package co.lorratix.app.shared.features.messages.domain.model.notification

import android.content.Context
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy

internal fun Notification.getStrategy(context: Context) = Strategy.strategyForPackageName(
    context = context,
    packageName = packageName,
)
