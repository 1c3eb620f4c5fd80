/*
 * Builds Slack deep links that open a direct chat with a user. Any resource id that is null, empty
 * or does not start with an uppercase 'U' raises InvalidNotificationResource.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.slack

import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy

class SlackStrategy(context: Context) : ConversationalStrategy(context) {
    override val packageName = "com.Slack"
    override val providerName = "Slack ${super.providerName}"

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        val notification = notificationWithRelation.notification
        val resourceId = notificationWithRelation.notification.resourceId
        if (resourceId.isNullOrEmpty()) {
            throw Strategy.InvalidNotificationResource()
        }

        if(resourceId.first() == 'U'){
            return "slack://user?team=${notification.profileId}&id=$resourceId"
        }
        throw Strategy.InvalidNotificationResource()
    }
}
