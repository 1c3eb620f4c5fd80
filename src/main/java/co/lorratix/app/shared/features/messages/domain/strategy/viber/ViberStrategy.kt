/*
 * Ties the conversational strategy to the Viber package and offers a helper intent that opens a
 * direct chat with a prefilled draft.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.viber

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

internal class ViberStrategy(context: Context) :
    ConversationalStrategy(context) {
    companion object {
        const val PACKAGE_NAME = "com.viber.voip"

        /**
         * The recipient and message go straight into the query string, so the caller must
         * URI-encode the message; an unencoded & would split the draft into another parameter.
         */
        fun createDmIntent(
            recipient: String,
            uriEncodedMessage: String,
        ): Intent {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Restricting the package keeps other apps that handle the viber scheme from receiving
            // the intent.
            intent.setPackage(PACKAGE_NAME)
            intent.data = Uri.parse("viber://chat/?number=$recipient&draft=$uriEncodedMessage")
            // Needed when the intent is started from a non-activity Context, which Android
            // otherwise rejects.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    override val packageName = PACKAGE_NAME

    override fun getDataType(flagsMessagePayload: String?): MessageDataType = MessageDataType.Other

    /**
     * Opens the chat list for every message, whatever notification is passed in.
     */
    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation) = "viber://chats"
}
