package co.lorratix.app.shared.features.messages.domain.model.message_item

import android.content.Context
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.MessageRenderer

// Onboarding and flags invitation items use a plain renderer instead of a package-specific strategy.
internal fun MessageItem.getRenderer(context: Context): MessageRenderer? {
    // Items with neither flag and no notification get null; each call builds a new plain renderer.
    return if (isOnboarding || isFlagsInvitation) object : MessageRenderer(context = context) {}
    else notification?.getStrategy(context)
}
